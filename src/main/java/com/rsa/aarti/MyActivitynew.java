/*
 * Shows a two-page tab screen whose labels and page order come from the RbacDB menu rows fetched
 * with "MACT". Each page is built as either a course catalog fragment, which is handed the
 * "Filter" extra, or an action centre fragment. onCreate reads the intent extras and preferences
 * and relabels tabName from the CCAT and AC rows, then setTab builds the pager, the custom tab
 * views and the starting page. A filter dialog path loads grouped parent and child options over
 * Retrofit into a FilterMainRecyclerAdapter that is handed finalMap. offlinedownload fetches plan
 * sessions and stores them in PlanContentDB.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.Pojo.FilterResponse;
import com.rsa.aarti.Pojo.PlanContentResponse;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.coursecatalogue.CourseCatalogActivity;
import com.rsa.aarti.database.tuneemv5Db.ContentTabDB;
import com.rsa.aarti.database.tuneemv5Db.PlanContentDB;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.filter.FilterActivity;
import com.rsa.aarti.filter.FilterChildAdapterModel;
import com.rsa.aarti.filter.FilterContent;
import com.rsa.aarti.filter.FilterMainRecyclerAdapter;
import com.rsa.aarti.filter.FilterMainRecyclerModel;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyActivitynew extends AppCompatActivity {
    Toolbar toolbar;

    Context context;
    TextView txtTitle;
    String filter;
    String batch;
    ImageView imgbackarrow, imgfilter;
    Button btn_clear;
    RecyclerView parentRV;
    public RecyclerView childRV;
    Button btn_filter;

    SharedData sharedData;
    private TabLayout tabLayout;
    APIInterface apiInterface;
    String tooltitle;
    /**
     * These are the default tab labels. onCreate overwrites the entry at a menu row's order minus
     * one, and the array length sets the page count, the offscreen limit and the tab-view loop.
     */
    String[] tabName = {"Course Catalog", "Action centre"};
    String[] tab_id = {"0", "1"};
    private ViewPager viewPager;
    FilterMainRecyclerAdapter adapter;
    ArrayList<FilterMainRecyclerModel> allSampleData;
    boolean isShow = true;
    ContentTabDB contentTabDB;
    PlanContentDB planContentDB;
    RbacDB rbacDB;
    /**
     * Both values are read from preferences with an empty default and are passed unchanged to
     * getPlanSession in offlinedownload.
     */
    String offset, lang_code;
    List<PlanContentResponse.Message.Data.Result> plancontentModels;
    /**
     * These are zero-based page indexes taken from the CCAT and AC menu orders. Both stay 0 when
     * no row matches, and getItem reads that case as course catalog first and action centre
     * second.
     */
    int actionposition, courseposition;
    private static final String TAG = "FFFFFFF";
    /**
     * Holds the selected filter values keyed by group. It is passed to every
     * FilterMainRecyclerAdapter built here, serialized by the filter button and emptied by the
     * clear button, and filterdata can swap in another map.
     */
    Map<String, List<String>> finalMap = new HashMap<>();
    List<MobileMenuModel> mobileMenuModels = new ArrayList<>();

    /**
     * actionenable receives the AC row's icon_visible value in onCreate, and both flags start at
     * "0".
     */
    String courseenable = "0";
    String actionenable = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activitynew);
        context = this;
        rbacDB = new RbacDB(context);
        contentTabDB = new ContentTabDB(context);
        planContentDB = new PlanContentDB(context);
        offset = (String) SharedPref.getFromPrefs(context, "offset", "");
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");

        // If the extras bundle is missing, the exception is caught and printed, and filter, batch
        // and tooltitle stay null. setTab then skips the batch check through its own catch.
        try {
            Intent intent = getIntent();
            filter = intent.getExtras().getString("Filter");
            batch = intent.getExtras().getString("BATCH");
            tooltitle = intent.getExtras().getString("TitleHead");
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgbackarrow = findViewById(R.id.imgbackarrow);
        sharedData = new SharedData(context);
        // This client is created once here, and filteralert creates another before it requests
        // filter options.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        toolbar = findViewById(R.id.activitylist_toolbar);
        imgfilter = findViewById(R.id.imgfilter);
        txtTitle = findViewById(R.id.txtTitle);

        setSupportActionBar(toolbar);
        // The back arrow opens HomeActivity and finishes this screen, the same as onBackPressed,
        // so this screen is not left on the back stack.
        imgbackarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyActivitynew.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        imgfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FilterActivity.class));
            }
        });

        txtTitle.setText(tooltitle);

        // menu_order is 1-based and must be 1 or 2 to index tabName. For example, a CCAT row with
        // order 2 gives courseposition 1 and puts its menu_name into tabName[1]. A non-numeric
        // order makes Integer.parseInt throw.
        mobileMenuModels = rbacDB.getMobileMenu("MACT");
        if (mobileMenuModels.size() > 0) {
            for (MobileMenuModel model : mobileMenuModels) {

                if (model.getMenu_code().equals("CCAT")) {
                    courseposition = Integer.parseInt(model.getMenu_order());
                    courseposition = courseposition - 1;
                    tabName[courseposition] = model.getMenu_name();
                }
                if (model.getMenu_code().equals("AC")) {
                    actionenable = model.getIcon_visible();
                    actionposition = Integer.parseInt(model.getMenu_order());
                    actionposition = actionposition - 1;
                    tabName[actionposition] = model.getMenu_name();
                }

            }
        }
        // This call must come after the menu loop, because the tab labels, the page titles and
        // getItem all read tabName and the two positions.
        setTab();
    }

    /**
     * Builds a full-screen dialog from activity_mainfilter, binds its parent and child lists and
     * its two buttons, starts the filter-option request and shows the dialog with an empty list
     * until the response arrives.
     */
    private void filteralert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FullScreenDialogStyle);
        View viewInflated = getLayoutInflater().inflate(R.layout.activity_mainfilter, null);
        builder.setView(viewInflated);
        builder.setCancelable(true);
        // Applies MATCH_PARENT to the activity's own window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentRV = (RecyclerView) viewInflated.findViewById(R.id.filter_dialog_listview);
        childRV = (RecyclerView) viewInflated.findViewById(R.id.recycler_view_list);
        btn_filter = (Button) viewInflated.findViewById(R.id.btn_filter);
        btn_clear = (Button) viewInflated.findViewById(R.id.btn_clear);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The request is only enqueued here. Retrofit delivers the callback later on the main
        // thread, after this method returns, so allSampleData and parentRV are set by the time
        // onResponse appends to the list.
        getFilteredData();

        allSampleData = new ArrayList<FilterMainRecyclerModel>();
        // This adapter starts with the empty list so the dialog can show at once. onResponse
        // replaces it with one built from the filled list.
        adapter = new FilterMainRecyclerAdapter(context, allSampleData, finalMap);

        parentRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        parentRV.setAdapter(adapter);

        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes finalMap three ways (compact Gson, pretty-printed Gson and
                // JSONObject) and shows all three in a non-cancelable dialog. Nothing is sent or
                // applied.
                Gson googleJson = new GsonBuilder().create();
                String finaldat = googleJson.toJson(finalMap);
                Log.i(TAG, "Method 1, Using Google GSON: " + finaldat);

                Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
                String prettyJson = prettyGson.toJson(finalMap);
                Log.i(TAG, "Method 2, Pretty JSON: " + prettyJson);

                JSONObject jsonObject = new JSONObject(finalMap);
                Log.i(TAG, "Method 3, Using New JSONObject(): " + jsonObject);

                AlertDialog.Builder builder1 = new AlertDialog.Builder(MyActivitynew.this);
                builder1.setTitle("Selected Data")
                        .setMessage("Google JSON: \n \n " + finaldat + "\n \n \n Pretty JSON: \n \n" + prettyJson +
                                "\n \n \n New JSON Object: \n \n" + jsonObject)
                        .setCancelable(false)
                        .setPositiveButton("OK", null);
                AlertDialog alert11 = builder1.create();
                alert11.show();

            }


        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when something is selected. It empties the map, then finishes and
                // relaunches this activity with the same intent, so the screen is rebuilt with its
                // original extras.
                if (finalMap.size() != 0) {
                    finalMap.clear();
                    finish();
                    startActivity(getIntent());
                    Toast.makeText(context, "Filter cleared", Toast.LENGTH_SHORT).show();
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.dismiss();
        dialog.show();

    }

    /**
     * Requests "getFilterDet" for the current user and "CCAT". Each result row is a flat parent
     * and child pair, and the callback regroups the rows into one section per parent code.
     */
    private void getFilteredData() {
        apiInterface.getFilteredData("getFilterDet", sharedData.getUserId(), "CCAT").enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {

                if (response.isSuccessful()) {
                    // success is compared as the string "true". Any other value leaves
                    // allSampleData and the adapter unchanged.
                    if (response.body().getMessage().getSuccess().equals("true")) {

                        String previousCon = "";

                        for (FilterResponse.Message.Data.Result content : response.body().getMessage().getData().getResult()) {
                            String parCode = content.getParCode();
                            String parName = content.getParName();
                            String compare_field = content.getCompareField();


                            // A new section starts only when parCode differs from the previous
                            // section's code, and the inner loop then gathers every row with that
                            // code. For rows A/x, A/y, B/z, A/w this gives A{x,y,w}, B{z} and a
                            // second A{x,y,w}, so rows must arrive sorted by parent code to give
                            // one section per parent.
                            if (!previousCon.equals(parCode)) {
                                FilterMainRecyclerModel sampleQnsModel = new FilterMainRecyclerModel();
                                sampleQnsModel.setPlan_title(parName);
                                sampleQnsModel.setPlan_id(parCode);
                                sampleQnsModel.setCompare_field(compare_field);
                                Log.d("called", "onResponse:planId" + parCode);
                                ArrayList<FilterChildAdapterModel> allItemsInSamplingSection = new ArrayList<>();
                                for (FilterResponse.Message.Data.Result conResult : response.body().getMessage().getData().getResult()) {
                                    String cParId = conResult.getParCode();
                                    String cParName = conResult.getParName();
                                    String contentId = conResult.getChildKey();
                                    String contentTitle = conResult.getChildValue();


                                    if (parCode.equals(cParId)) {
                                        Log.d("called", "samecon: ");
                                        FilterChildAdapterModel singleItemNot = new FilterChildAdapterModel(cParId, cParName, contentId, contentTitle, "", "", "");

                                        allItemsInSamplingSection.add(singleItemNot);
                                    }
                                }
                                sampleQnsModel.setAllItemsInSection(allItemsInSamplingSection);
                                allSampleData.add(sampleQnsModel);
                                previousCon = parCode;

                            }
                        }

                        // The adapter is rebuilt on the filled list and the same finalMap, then
                        // reattached.
                        adapter = new FilterMainRecyclerAdapter(context, allSampleData, finalMap);
                        parentRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        parentRV.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // This loop only logs each section title and its child titles.
                        for (int i = 0; i < allSampleData.size(); i++) {
                            Log.d("TTTTT", "Main Title: " + allSampleData.get(i).getPlan_title());
                            for (int j = 0; j < allSampleData.get(i).getAllItemsInSection().size(); j++) {
                                Log.d("TTTTT", "Child Title: " + ((FilterChildAdapterModel) allSampleData.get(i).getAllItemsInSection().get(j)).getContent_title());
                            }
                        }


                    }
                }
            }

            // Failures are ignored, so the dialog keeps whatever list it already shows.
            @Override
            public void onFailure(Call<FilterResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Uses the same adjacent-code grouping as getFilteredData on "getCourseCont" rows keyed by
     * plan id, and its children also carry a description and a thumbnail path. It appends to
     * allSampleData and sets parentRV, so filteralert must have created both first.
     */
    private void getFilterData(String filter) {

        apiInterface.getFilterData("getCourseCont", sharedData.getUserId(), "FilterContent").enqueue(new Callback<FilterContent>() {
            @Override
            public void onResponse(Call<FilterContent> call, Response<FilterContent> response) {

                if (response.isSuccessful()) {
                    if (response.body().getMessage().getSuccess().equals("true")) {

                        String previousCon = "";

                        for (FilterContent.Message.Data.Result content : response.body().getMessage().getData().getResult()) {
                            String planId = content.getPlanId();
                            String planTitle = content.getPlanTitle();


                            if (!previousCon.equals(planId)) {
                                FilterMainRecyclerModel sampleQnsModel = new FilterMainRecyclerModel();
                                sampleQnsModel.setPlan_title(planTitle);
                                sampleQnsModel.setPlan_id(planId);
                                Log.d("called", "onResponse:planId" + planId);
                                ArrayList<FilterChildAdapterModel> allItemsInSamplingSection = new ArrayList<>();
                                for (FilterContent.Message.Data.Result conResult : response.body().getMessage().getData().getResult()) {
                                    String cPlanId = conResult.getPlanId();
                                    String cPlanTitle = conResult.getPlanTitle();
                                    String contentId = conResult.getContentId();
                                    String cont_title = conResult.getContentTitle();
                                    String cont_description = conResult.getContentDescription();
                                    String cont_image = conResult.getThumbPath();


                                    if (planId.equals(cPlanId)) {
                                        Log.d("called", "samecon: ");
                                        FilterChildAdapterModel singleItemNot = new FilterChildAdapterModel(cPlanId, cPlanTitle, contentId, cont_title, cont_description, cont_image, "");

                                        allItemsInSamplingSection.add(singleItemNot);
                                    }
                                }
                                sampleQnsModel.setAllItemsInSection(allItemsInSamplingSection);
                                allSampleData.add(sampleQnsModel);
                                previousCon = planId;

                            }
                        }

                        adapter = new FilterMainRecyclerAdapter(context, allSampleData, finalMap);
                        parentRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        parentRV.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        for (int i = 0; i < allSampleData.size(); i++) {
                            Log.d("TT", "Main Title: " + allSampleData.get(i).getPlan_title());
                            for (int j = 0; j < allSampleData.get(i).getAllItemsInSection().size(); j++) {
                                Log.d("TT", "Child Title: " + ((FilterChildAdapterModel) allSampleData.get(i).getAllItemsInSection().get(j)).getContent_title());
                            }
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<FilterContent> call, Throwable t) {

            }
        });


    }

    private void setTab() {
        try {
            viewPager = (ViewPager) findViewById(R.id.viewpageractivitynew);
            setupViewPager(viewPager);
            tabLayout = (TabLayout) findViewById(R.id.activitynewtab);
            // With the limit equal to the tab count, every page stays alive instead of being
            // rebuilt when the user swipes back.
            viewPager.setOffscreenPageLimit(tabName.length);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            // With two labels this is always true, so tabs share the width rather than scroll.
            if (tabName.length < 3) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The custom views rely on the tabs that setupWithViewPager has just created from the
            // adapter's count.
            setupTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // batch "1" opens the second tab directly
        try {
            // A null batch throws here and is caught, so the pager stays on page 0.
            if (batch.equals("1")) {
                viewPager.setCurrentItem(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Adds one fragment per label only to size the adapter and record the titles. getItem builds
     * the real page fragments and never reads these instances.
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabName.length; i++) {
            Fragment mainFragment = new CourseCatalogActivity();
            adapter.addFragment(mainFragment, tabName[i]);
        }
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
    }

    //tab view
    private void setupTabIcons() {
        // getTabAt(j) needs at least tabName.length tabs, which setupWithViewPager provides from
        // getCount.
        for (int j = 0; j < tabName.length; j++) {
            tabLayout.getTabAt(j).setCustomView(prepareTabView(j));
        }
    }

    private View prepareTabView(int pos) {
        View view = getLayoutInflater().inflate(R.layout.fragment_tab, null);
        TextView tab_title = (TextView) view.findViewById(R.id.textView);
        tab_title.setTextColor(Color.WHITE);

        tab_title.setText(tabName[pos]);
        return view;
    }

    /**
     * Replaces the map reference that the filter and clear buttons, and any adapter built
     * afterwards, use.
     */
    public void filterdata(Map<String, List<String>> finalMap) {
        this.finalMap = finalMap;
    }


    /**
     * Keeps the page count and the titles in two parallel lists filled by addFragment, while
     * getItem picks each page's fragment from courseposition and actionposition.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        /**
         * Page 0 is the course catalog only when CCAT sits at index 0, and page 1 is the action
         * centre when AC sits at index 1 or CCAT does not. For example, CCAT order 2 and AC order 1
         * give courseposition 1 and actionposition 0, so page 0 is ActioncentreFragment and page 1
         * is CourseCatalogActivity. With no menu rows, both positions are 0, so page 0 is the
         * course catalog and page 1 the action centre.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment rowFragment = null;
            switch (position) {
                case 0:
                    if (position == courseposition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Filter", filter);
                        rowFragment = new CourseCatalogActivity();
                        rowFragment.setArguments(bundle);

                    } else {
                        rowFragment = new ActioncentreFragment();
                    }
                    break;
                case 1:
                    Fragment planFragment;
                    if (position == actionposition || position != courseposition) {
                        planFragment = new ActioncentreFragment();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("Filter", filter);
                        planFragment = new CourseCatalogActivity();
                        planFragment.setArguments(bundle);

                    }

                    return planFragment;
            }
            // A position other than 0 or 1 falls through to this line and returns null.
            return rowFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the list filled in setupViewPager, so it is the tabName entry
            // as it stood when the pager was set up.
            return mFragmentTitleList.get(position);
        }

    }

    /**
     * Back opens a new HomeActivity and finishes this one instead of returning to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MyActivitynew.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Shows a loading dialog and requests the "Learning" plan sessions for planId with the stored
     * offset and language code. The dialog is closed on both success and failure. On success the
     * results are inserted into PlanContentDB before offlinecontent is called with planId and the
     * two positions.
     */
    public void offlinedownload(final String type, final String planId, final String title, final String description, final int position, final int expandedListPosition) {
        Constants.callDialog(context, "Loading. .");
        Log.i("", sharedData.getUserId());
        apiInterface.getPlanSession("getPlanSession", sharedData.getUserId(), "Learning", planId, offset, lang_code).enqueue(new Callback<PlanContentResponse>() {
            @Override
            public void onResponse(Call<PlanContentResponse> call, Response<PlanContentResponse> response) {
                // The dialog is closed before the body is read, so a parse failure caught below
                // still leaves it closed.
                Constants.closeDialog(context);
                try {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        plancontentModels = response.body().getMessage().getData().getResult();
                        planContentDB.insertPlanContent(plancontentModels);
                        ((AuditListActivity) context).offlinecontent(planId, position, expandedListPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PlanContentResponse> call, Throwable error) {
                Constants.closeDialog(context);
            }
        });
    }


}
