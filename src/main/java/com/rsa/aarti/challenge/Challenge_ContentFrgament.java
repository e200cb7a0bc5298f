/*
 * Fragment for one challenge content tab: the tab's ids, title and lock settings arrive as
 * arguments, and the view shows exactly one of three panels. A session lock shows the session
 * panel and loads nothing, and a password lock shows the password panel until the typed text
 * matches the tab password; otherwise the list panel appears at once. Whenever the list opens,
 * getContentData requests the tab's rows and groups them into one ContentMainRecyclerModel per
 * parent, holding its child rows. These sections are appended to allSampleData, which the
 * ChaContMainRecyclerAdapter built right after the request displays. The course id from the
 * arguments is also saved to SharedData.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.ContentChildAdapterModel;
import com.rsa.aarti.ContentMainRecyclerModel;
import com.rsa.aarti.Pojo.ContentTab;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.quiz.SharedData;
import com.rsa.aarti.stepform.VerticalStepperFormView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Challenge_ContentFrgament extends Fragment {
    View rootView;
    APIInterface apiInterface;
    Context context;
    /**
     * Tab identity and title come from the fragment arguments; videourl ends up holding the file
     * path of the last row processed in getContentData.
     */
    String user_id, tab_id, tab_cflag, schedule_course_id, toolbartitle, videourl, isShow;
    /**
     * A value of 1 switches on the session lock or the password lock; the session lock is checked
     * first and takes precedence when both are 1.
     */
    int tab_pass_lock, tab_ses_lock;
    String tab_password;
    /**
     * Sections shown by the list; the same list instance is handed to the adapter, so sections
     * appended by getContentData appear once the adapter is notified.
     */
    ArrayList<ContentMainRecyclerModel> allSampleData;
    ChaContMainRecyclerAdapter adapter;
    private VerticalStepperFormView verticalStepperForm;
    SharedData sharedData;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_content, container, false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        context = getActivity();
        sharedData = new SharedData(context);

        Bundle bundle = this.getArguments();
        // Set before the arguments are read and never changed here, so the adapter always receives
        // "0".
        isShow = "0";
        // Without arguments every string stays null and both locks stay 0, so the list panel opens
        // and the request is sent with null ids.
        if (bundle != null) {
            user_id = bundle.getString("user_id");
            tab_id = bundle.getString("tab_id");
            tab_cflag = bundle.getString("tab_cFlag");
            schedule_course_id = bundle.getString("schedulecourseId");
            toolbartitle = bundle.getString("toolbartitle");
            tab_pass_lock = bundle.getInt("tabpasslock");
            tab_password = bundle.getString("tabpassword");
            tab_ses_lock = bundle.getInt("tabseslock");

        }
        // Saves the course id, which may be null, to SharedData before the view is built.
        sharedData.setCourseId(schedule_course_id);
        Toolbar toolbar = rootView.findViewById(R.id.content_toolbar);
        // The toolbar is hidden, and its navigation listener is empty, so setting its title has no
        // visible effect here.
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle(toolbartitle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        allSampleData = new ArrayList<>();
        final RecyclerView my_recycler_view = rootView.findViewById(R.id.my_recycler_view);
        final LinearLayout list_ll = rootView.findViewById(R.id.list_ll);
        final LinearLayout pass_ll = rootView.findViewById(R.id.pass_ll);
        final LinearLayout ses_ll = rootView.findViewById(R.id.ses_ll);
        final EditText pass_et = rootView.findViewById(R.id.pass_et);
        Button button = rootView.findViewById(R.id.pass_bt);

        // Panel choice: a session lock of 1 shows only the session panel and sends no request;
        // otherwise a password lock of 1 shows only the password panel; otherwise the list is
        // shown and loads immediately.
        if (tab_ses_lock == 1) {
            ses_ll.setVisibility(View.VISIBLE);
            list_ll.setVisibility(View.GONE);
            pass_ll.setVisibility(View.GONE);
        } else {
            if (tab_pass_lock == 1) {

                list_ll.setVisibility(View.GONE);
                ses_ll.setVisibility(View.GONE);
                pass_ll.setVisibility(View.VISIBLE);
            } else {
                list_ll.setVisibility(View.VISIBLE);
                pass_ll.setVisibility(View.GONE);
                ses_ll.setVisibility(View.GONE);
                // The request is queued before the adapter exists; Retrofit delivers the response
                // later on the main thread, and by then adapter has been assigned below, so the
                // callback's notifyDataSetChanged has a target.
                getContentData();
                my_recycler_view.setHasFixedSize(true);
                adapter = new ChaContMainRecyclerAdapter(context, allSampleData, schedule_course_id, isShow, tab_id, tab_cflag, toolbartitle);
                RecyclerView.LayoutManager eLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                my_recycler_view.setLayoutManager(eLayoutManager);
                my_recycler_view.setAdapter(adapter);
            }
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pass = pass_et.getText().toString().trim();
                // The trimmed input must equal the tab password exactly, case included; an empty
                // field matches only an empty password, and a null tab_password never matches.
                if (pass.equals(tab_password)) {
                    list_ll.setVisibility(View.VISIBLE);
                    pass_ll.setVisibility(View.GONE);
                    Toast.makeText(context, "Password is verified", Toast.LENGTH_SHORT).show();
                    // Unlocking repeats the same load-and-attach sequence as an unlocked tab,
                    // again queuing the request before the adapter is created.
                    getContentData();
                    my_recycler_view.setHasFixedSize(true);
                    adapter = new ChaContMainRecyclerAdapter(context, allSampleData, schedule_course_id, isShow, tab_id, tab_cflag, toolbartitle);
                    RecyclerView.LayoutManager eLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    my_recycler_view.setLayoutManager(eLayoutManager);
                    my_recycler_view.setAdapter(adapter);

                } else {
                    Toast.makeText(context, "Password is Wrong/Empty", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return rootView;
    }

    public void createDummyData() {
        for (int i = 1; i <= 5; i++) {

            ContentMainRecyclerModel dm = new ContentMainRecyclerModel();

            dm.setParentName("Section " + i);

            ArrayList<ContentChildAdapterModel> singleItem = new ArrayList<ContentChildAdapterModel>();

            for (int j = 0; j <= 5; j++) {
            }

            dm.setAllItemsInSection(singleItem);

            allSampleData.add(dm);

        }
    }

    /**
     * Requests the tab's rows, passing the module name "challenge" with the user, course and tab
     * ids, then turns the flat result rows into sections.
     */
    private void getContentData() {
        Call<ContentTab> call = apiInterface.getChallengeDataTab("getChaContent", user_id, "challenge", schedule_course_id, tab_id);
        call.enqueue(new Callback<ContentTab>() {
            @Override
            public void onResponse(Call<ContentTab> call, Response<ContentTab> response) {
                // Only a successful HTTP status with a success value of exactly "true", compared
                // case-sensitively, is processed; anything else, like a failure, leaves the list
                // unchanged and shows nothing.
                if (response.isSuccessful() && response.body().getMessage().getSuccess().equals("true")) {
                    // Parent id of the most recent section built; a new section starts only when a
                    // row's parent id differs from it.
                    String lastPlanToShow = "";
                    for (ContentTab.Message.Data.Result result : response.body().getMessage().getData().getResult()) {

                        String parentId = result.getParentId();
                        String parentName = result.getParentName();
                        String parentCflag = result.getParentCFlag();
                        final String status = result.getStatus();
                        final String progress = result.getProgress();
                        final String percentage = result.getPercentage();
                        String videourl_file = result.getFile_path();
                        int pass_lock = result.getPass_lock_enable();
                        String password = result.getPassword_text();
                        int ses_lock = result.getSes_lock();
                        int quiz_enable = result.getQuiz_enable();
                        String quiz_text = result.getQuiz_text();
                        String quiz_time = result.getQuiz_time();
                        videourl = videourl_file;
                        Log.v("VIDEOURL", "" + videourl);
                        // Rows are expected to arrive grouped by parent: for parent ids A, A, B,
                        // the first A row builds section A with both A rows as children, the
                        // second A row is skipped, and B builds its own section; if A appeared
                        // again after B, a further A section with the same children would be
                        // built.
                        if (!lastPlanToShow.equals(parentId)) {

                            // one section per parent, holding all rows with the same parent id

                            ContentMainRecyclerModel contentMainRecyclerModel = new ContentMainRecyclerModel();
                            // Section-level fields such as status, progress, percentage, video
                            // path, quiz and lock settings are all taken from the first row of
                            // that parent.
                            contentMainRecyclerModel.setParentName(parentName);
                            contentMainRecyclerModel.setParentFlag(parentCflag);
                            contentMainRecyclerModel.setParentId(parentId);
                            contentMainRecyclerModel.setUser_Id(user_id);
                            contentMainRecyclerModel.setPercentage(percentage);
                            contentMainRecyclerModel.setStatus(status);
                            contentMainRecyclerModel.setProgress(progress);
                            contentMainRecyclerModel.setVideourl(videourl_file);
                            contentMainRecyclerModel.setQuiz_enable(quiz_enable);
                            contentMainRecyclerModel.setQuiz_text(quiz_text);
                            contentMainRecyclerModel.setParent_pass_lock(pass_lock);
                            contentMainRecyclerModel.setParent_password(password);
                            contentMainRecyclerModel.setParent_ses_lock(ses_lock);
                            contentMainRecyclerModel.setQuiz_time(quiz_time);
                            Log.d("called", "onResponse:planId" + parentId);


                            ArrayList<ContentChildAdapterModel> allItmes = new ArrayList<>();
                            // Scans the whole result again and keeps every row with this parent
                            // id, so children are collected wherever they sit in the response.
                            for (ContentTab.Message.Data.Result result1 : response.body().getMessage().getData().getResult()) {
                                String parentIdChild = result1.getParentId();
                                String parentNameChild = result1.getParentName();
                                String childId = result1.getChildId();
                                String childName = result1.getChildName();
                                String childDesc = result1.getContentDescription();
                                String childThump = result1.getThumbPath();
                                String childParentCflag = result1.getParentCFlag();
                                String childCflag = result1.getChildCFlag();
                                String filepath = result1.getFile_path();
                                if (parentId.equals(parentIdChild)) {
                                    Log.d("called", "samecon: ");
                                    // Each child carries its row's own schedule course id rather
                                    // than the fragment's, plus this tab's id; the last two fields
                                    // are passed as empty strings.
                                    allItmes.add(new ContentChildAdapterModel(parentIdChild, parentNameChild, childId, childName, childDesc, childThump, childParentCflag, childCflag, result1.getSchedule_course_id(), tab_id, "", ""));
                                }
                            }
                            contentMainRecyclerModel.setAllItemsInSection(allItmes);
                            allSampleData.add(contentMainRecyclerModel);
                            // Remembering this parent id is what makes the following rows of the
                            // same parent skip section creation.
                            lastPlanToShow = parentId;
                        }

                    }
                    // A single refresh after every section has been appended.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ContentTab> call, Throwable t) {

            }
        });
    }


}
