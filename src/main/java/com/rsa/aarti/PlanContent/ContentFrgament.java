/*
 * Shows the content of one course tab as sections of parent items, each holding its child items.
 * The data comes from the server when online and from the local content table otherwise.
 * onCreateView reads the tab's arguments and picks one of three panels: session lock, password
 * prompt or list. For the list, it fills the shared allSampleData list through getContentData or
 * loadContent. Both loaders walk flat rows, open a new section whenever the parent id differs from
 * the previous section's, and attach every row with that parent id as a child, while the password
 * button unlocks the same list path once the typed text matches.
 */
package com.rsa.aarti.PlanContent;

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
import com.rsa.aarti.ContentMainRecyclerAdapter;
import com.rsa.aarti.ContentMainRecyclerModel;
import com.rsa.aarti.Model.ContentModel;
import com.rsa.aarti.Pojo.ContentTab;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.ContentTabDB;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.SharedData;
import com.rsa.aarti.stepform.VerticalStepperFormView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentFrgament extends Fragment {
    RecyclerView my_recycler_view;
    /**
     * Section models shared by both loaders and the adapter; each loader clears it before
     * refilling, so a reload replaces the sections rather than appending to them.
     */
    ArrayList<ContentMainRecyclerModel> allSampleData = new ArrayList<>();
    ContentMainRecyclerAdapter adapter;
    String isShow;
    String tab_id, tab_cflag,schedule_course_id,user_id,toolbartitle;
    Context context;
    APIInterface apiInterface;
    List<ContentModel> contentModels = new ArrayList<>();
    ContentTabDB contentTabDB;
    View rootView;

    /**
     * Holds the file path of the last row a loader processed, since every row overwrites it.
     */
    String videourl;
    SharedData sharedData;
    /**
     * The label texts stay empty until initiatelangconstants fills them; offset is read from
     * shared preferences and sent with the content request.
     */
    String lang_code,checkInternettoast = "",checktryagaintoast = "",offset = "";
    DBHandler dbHandler;
    private VerticalStepperFormView verticalStepperForm;
    /**
     * Read from the arguments, where a value of 1 turns the matching lock on; a missing key leaves
     * 0, which counts as unlocked.
     */
    int tab_pass_lock, tab_ses_lock;
    String tab_password;

    /**
     * Decides which panel shows only once, when the view is created; afterwards only the password
     * button changes panels.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_content, container, false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        context = getActivity();
        contentTabDB = new ContentTabDB(context);
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // Must run after dbHandler is created, because it reads labels through it, and before any
        // request, because it sets the lang_code that getContentData sends.
        initiatelangconstants();

        Bundle bundle = getArguments();
        // isShow is set to "0" here, is not changed anywhere in this class, and is passed straight
        // to each adapter.
        isShow = "0";
        // Without arguments every string stays null and both locks stay 0, so the list panel is
        // chosen.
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
        offset = (String) SharedPref.getFromPrefs(context, "offset", "");
        sharedData.setCourseId(schedule_course_id);
         Toolbar toolbar = rootView.findViewById(R.id.content_toolbar);
        // The toolbar is hidden, so its title and its empty navigation handler have no visible
        // effect.
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle(toolbartitle);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        my_recycler_view = rootView.findViewById(R.id.my_recycler_view);
        LinearLayout list_ll = rootView.findViewById(R.id.list_ll);
        LinearLayout pass_ll = rootView.findViewById(R.id.pass_ll);
        LinearLayout sesLl=rootView.findViewById(R.id.ses_ll);
        EditText pass_et = rootView.findViewById(R.id.pass_et);
        Button button = rootView.findViewById(R.id.pass_bt);
        // The connection check only chooses the data source for the unlocked case; the lock panels
        // are chosen the same way online and offline. The session lock is tested first, so a tab
        // with both locks shows the session panel and never the password prompt.
        if (UtilityManager.isConnectingToInternet(context))
        {
            if (tab_ses_lock == 1)
            {
                sesLl.setVisibility(View.VISIBLE);
                list_ll.setVisibility(View.GONE);
                pass_ll.setVisibility(View.GONE);
            }
            else if (tab_pass_lock == 1)
            {
                list_ll.setVisibility(View.GONE);
                sesLl.setVisibility(View.GONE);
                pass_ll.setVisibility(View.VISIBLE);
            }
            else
            {
                list_ll.setVisibility(View.VISIBLE);
                pass_ll.setVisibility(View.GONE);
                sesLl.setVisibility(View.GONE);
                // getContentData only enqueues the request, so the adapter below is created before
                // the response arrives; onResponse then refreshes that adapter with
                // notifyDataSetChanged.
                getContentData();
                my_recycler_view.setHasFixedSize(true);
                adapter = new ContentMainRecyclerAdapter(context, allSampleData, schedule_course_id,  isShow, tab_id, tab_cflag,toolbartitle);
                my_recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                my_recycler_view.setAdapter(adapter);
            }
        }
        else
        {
            if (tab_ses_lock == 1)
            {
                sesLl.setVisibility(View.VISIBLE);
                list_ll.setVisibility(View.GONE);
                pass_ll.setVisibility(View.GONE);
            }
            else if (tab_pass_lock == 1)
            {
                list_ll.setVisibility(View.GONE);
                sesLl.setVisibility(View.GONE);
                pass_ll.setVisibility(View.VISIBLE);
            }
            else
            {
                list_ll.setVisibility(View.VISIBLE);
                pass_ll.setVisibility(View.GONE);
                sesLl.setVisibility(View.GONE);
                // Offline path: rows come from the local table for this course and tab, and
                // loadContent builds the sections and binds the adapter itself.
                contentModels = contentTabDB.getContent(schedule_course_id, tab_id);
                loadContent();
            }
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is trimmed before comparing, so " abc " matches a password "abc".
                // A null tab password never matches, which leads to the wrong-password toast.
                if (pass_et.getText().toString().trim().equals(tab_password)) {
                    list_ll.setVisibility(View.VISIBLE);
                    pass_ll.setVisibility(View.GONE);
                    Toast.makeText(context, "Password is verified", Toast.LENGTH_SHORT).show();
                    // Connectivity is checked again at tap time, since it may have changed after
                    // the view was created.
                    if (UtilityManager.isConnectingToInternet(context))
                    {
                        getContentData();
                    }
                    else
                    {
                        contentModels = contentTabDB.getContent(schedule_course_id, tab_id);
                        loadContent();
                    }

                    // The adapter is rebuilt here for both branches. On the offline branch
                    // loadContent has already bound one, and this replaces it with a new one over
                    // the same list.
                    my_recycler_view.setHasFixedSize(true);
                    adapter = new ContentMainRecyclerAdapter(context, allSampleData, schedule_course_id, isShow, tab_id, tab_cflag,toolbartitle);
                    my_recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    my_recycler_view.setAdapter(adapter);
                } else {
                    Toast.makeText(context, "Password is Wrong/Empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    private void initiatelangconstants() {
        // Each label is looked up for the saved language code, and an empty result falls back to
        // the built-in English text. For example, if no "t_try_agn" label exists for the code, the
        // text becomes "Try Again .".
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if(!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")){
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else
            checkInternettoast = "Check Your Internet Connection !";
        if(!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")){
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        } else
            checktryagaintoast = "Try Again .";
    }

    /**
     * Turns contentModels into sections in allSampleData and binds a new adapter. For each row
     * whose parent id differs from the last opened section's, it builds a section from that row's
     * parent fields. It then scans the whole list for rows with the same parent id to use as
     * children. Rows of one parent must be adjacent: ids A, A, B give two sections, with two
     * children under A and one under B. Ids A, B, A give three, and the last A section again holds
     * both A children. An empty list clears the data and binds no adapter.
     */
    private void loadContent() {
        // Starts empty, so the first row always opens a section unless its own parent id is empty.
        String tempParent = "";
        allSampleData.clear();
        for (ContentModel model : contentModels)
        {
            String planId = model.getParentId();
            String planTitle = model.getParentName();
            String planCFlag = model.getParentCFlag();
            String status = model.getStatus();
            String progress = model.getProgress();
            String per = model.getPercentage();
            String video_url = model.getFile_path();
            int parent_pass_lock = model.getPass_lock_enable();
            String parent_password = model.getPassword_text();
            int parent_ses_lock = model.getSes_lock();

            int quiz_enable = model.getQuiz_enable();
            String quiz_text = model.getQuiz_text();
            String quiz_time = model.getQuiz_time();
            String maxAttempts = model.getMax_att();
            String cutOffScore = model.getCut_off_score();
            String rw_indi = model.getRw_indi();
            String score_enable = model.getScore_enable();
            videourl = video_url;
            Log.v("VIDEOURL",""+videourl);

            // Build one section per new parent, collecting all its children
            if (!tempParent.equals(planId)) {

                ContentMainRecyclerModel contentMainRecyclerModel = new ContentMainRecyclerModel();
                contentMainRecyclerModel.setParentName(planTitle);
                contentMainRecyclerModel.setParentFlag(planCFlag);
                contentMainRecyclerModel.setParentId(planId);
                contentMainRecyclerModel.setUser_Id(user_id);
                contentMainRecyclerModel.setPercentage(per);
                contentMainRecyclerModel.setStatus(status);
                contentMainRecyclerModel.setProgress(progress);
                contentMainRecyclerModel.setVideourl(video_url);

                contentMainRecyclerModel.setQuiz_enable(quiz_enable);
                contentMainRecyclerModel.setQuiz_text(quiz_text);
                contentMainRecyclerModel.setParent_pass_lock(parent_pass_lock);
                contentMainRecyclerModel.setParent_password(parent_password);
                contentMainRecyclerModel.setParent_ses_lock(parent_ses_lock);
                contentMainRecyclerModel.setMax_att(maxAttempts);
                contentMainRecyclerModel.setCut_off_score(cutOffScore);
                contentMainRecyclerModel.setQuiz_time(quiz_time);
                contentMainRecyclerModel.setRw_indi(rw_indi);
                contentMainRecyclerModel.setScore_enable(score_enable);

                Log.d("called", "onResponse:planId" + planId);


                ArrayList<ContentChildAdapterModel> singleItemModels = new ArrayList<>();
                for (ContentModel contentModel : contentModels)
                {
                    String parentId = contentModel.getParentId();
                    String parentName = contentModel.getParentName();
                    String childId = contentModel.getChildId();
                    String childName = contentModel.getChildName();
                    String contentDescription = contentModel.getContentDescription();
                    String thumbPath = contentModel.getThumbPath();
                    String parentCFlag = contentModel.getParentCFlag();
                    String downpath = contentModel.getDownload_path();
                    String childCFlag = contentModel.getChildCFlag();
                    String isoffline = contentModel.getIsoffline();

                    if (planId.equals(parentId)) {
                        Log.d("called", "samecon: ");
                        // Offline children take their download path from the stored row, whereas
                        // the online loader passes an empty one.
                        singleItemModels.add(new ContentChildAdapterModel(parentId, parentName, childId, childName, contentDescription, thumbPath, parentCFlag, childCFlag, schedule_course_id,tab_id,downpath,isoffline));
                    }
                }


                contentMainRecyclerModel.setAllItemsInSection(singleItemModels);
                allSampleData.add(contentMainRecyclerModel);

                tempParent = planId;
            }
            // This runs once per row inside the loop, so the adapter bound last covers the
            // finished list.
            my_recycler_view.setHasFixedSize(true);
            adapter = new ContentMainRecyclerAdapter(context, allSampleData, schedule_course_id,  isShow,tab_id, tab_cflag,toolbartitle);
            my_recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            my_recycler_view.setAdapter(adapter);

        }
    }

    /**
     * Appends five sections named "Section 1" to "Section 5", each with an empty child list,
     * without clearing allSampleData first; nothing in this class calls it.
     */
    public void createDummyData() {
        for (int i = 1; i <= 5; i++) {

            ContentMainRecyclerModel dm = new ContentMainRecyclerModel();

            dm.setParentName("Section " + i);

            ArrayList<ContentChildAdapterModel> singleItem = new ArrayList<>();
            for (int j = 0; j <= 5; j++) {
            }

            dm.setAllItemsInSection(singleItem);

            allSampleData.add(dm);

        }
    }

    /**
     * Requests the tab's content for the user, course, tab, language and offset, then fills
     * allSampleData in the callback with the same grouping as loadContent. It builds no adapter of
     * its own and relies on the one its caller binds being in place when the response arrives.
     */
    private void getContentData() {
        Call<ContentTab> call = apiInterface.getPlanDataTab("getPlanContent", user_id, "Content", schedule_course_id, tab_id, lang_code,offset);
        call.enqueue(new Callback<ContentTab>() {
            @Override
            public void onResponse(Call<ContentTab> call, Response<ContentTab> response) {
                // The list is replaced only when the HTTP call succeeded and the body reports
                // success as the string "true". Any other response leaves the current sections
                // untouched and shows no message.
                if (response.isSuccessful() && response.body().getMessage().getSuccess().equals("true")) {
                    String tempParent = "";
                    allSampleData.clear();
                    // Each result carries both its parent's fields and its own child fields; a
                    // section takes its parent fields from the first row of each run of equal
                    // parent ids.
                    for (ContentTab.Message.Data.Result result : response.body().getMessage().getData().getResult()) {
                        String planId = result.getParentId();
                        String planTitle = result.getParentName();
                        String planCFlag = result.getParentCFlag();
                        String status = result.getStatus();
                        String progress = result.getProgress();
                        String per = result.getPercentage();
                        String video_url = result.getFile_path();
                        int parent_pass_lock = result.getPass_lock_enable();
                        String parent_password = result.getPassword_text();
                        int parent_ses_lock = result.getSes_lock();
                        int quiz_enable = result.getQuiz_enable();
                        String quiz_text = result.getQuiz_text();
                        String max_att = result.getMax_att();
                        String cut_off_score = result.getCut_off_score();
                        String quiz_time = result.getQuiz_time();
                        String rw_indi = result.getRw_indi();
                        String score_enable = result.getScore_enable();
                        String isoff = result.getIs_offline();
                        videourl = video_url;
                        Log.v("VIDEOURL",""+videourl);

                        // Build one section per new parent, collecting all its children
                        if (!tempParent.equals(planId)) {

                            ContentMainRecyclerModel contentMainRecyclerModel = new ContentMainRecyclerModel();
                            contentMainRecyclerModel.setParentName(planTitle);
                            contentMainRecyclerModel.setParentFlag(planCFlag);
                            contentMainRecyclerModel.setParentId(planId);
                            contentMainRecyclerModel.setUser_Id(user_id);
                            contentMainRecyclerModel.setPercentage(per);
                            contentMainRecyclerModel.setStatus(status);
                            contentMainRecyclerModel.setProgress(progress);
                            contentMainRecyclerModel.setVideourl(video_url);
                            contentMainRecyclerModel.setQuiz_enable(quiz_enable);
                            contentMainRecyclerModel.setQuiz_text(quiz_text);
                            contentMainRecyclerModel.setParent_pass_lock(parent_pass_lock);
                            contentMainRecyclerModel.setParent_password(parent_password);
                            contentMainRecyclerModel.setParent_ses_lock(parent_ses_lock);
                            contentMainRecyclerModel.setMax_att(max_att);
                            contentMainRecyclerModel.setCut_off_score(cut_off_score);
                            contentMainRecyclerModel.setRw_indi(rw_indi);
                            contentMainRecyclerModel.setScore_enable(score_enable);
                            contentMainRecyclerModel.setQuiz_time(quiz_time);
                            // Only the online path sets the section's offline flag; loadContent
                            // leaves it unset.
                            contentMainRecyclerModel.setIs_offline(isoff);


                            Log.d("called", "onResponse:planId" + planId);


                            ArrayList<ContentChildAdapterModel> singleItemModels = new ArrayList<>();
                            for (ContentTab.Message.Data.Result contentModel : response.body().getMessage().getData().getResult()) {
                                String parentId = contentModel.getParentId();
                                String parentName = contentModel.getParentName();
                                String childId = contentModel.getChildId();
                                String childName = contentModel.getChildName();
                                String contentDescription = contentModel.getContentDescription();
                                String thumbPath = contentModel.getThumbPath();
                                String parentCFlag = contentModel.getParentCFlag();
                                String childCFlag = contentModel.getChildCFlag();
                                String isoffline = contentModel.getIs_offline();
                                if (planId.equals(parentId)) {
                                    Log.d("called", "samecon: ");
                                    // Online children always carry an empty download path.
                                    String download_path="";
                                    singleItemModels.add(new ContentChildAdapterModel(parentId, parentName, childId, childName, contentDescription, thumbPath, parentCFlag, childCFlag, schedule_course_id,tab_id,download_path,isoffline));
                                }
                            }


                            contentMainRecyclerModel.setAllItemsInSection(singleItemModels);
                            allSampleData.add(contentMainRecyclerModel);

                            tempParent = planId;
                        }

                    }
                    // A single refresh after all sections are built; the adapter holds this same
                    // allSampleData list, so it picks up the new sections.
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<ContentTab> call, Throwable t) {
                // Network failures show the localized try-again text chosen by
                // initiatelangconstants, or its English fallback.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });

    }
}
