/*
 * Shows a plan's sessions as swipeable tabs, with each page a ContentFrgament configured from one
 * row of session data. onCreate reads the plan, title, caller screen and offset from shared
 * preferences, and picks the Learning or content mode from the launching intent. When online it
 * fetches sessions through Retrofit; otherwise it reads the locally stored copy from
 * PlanContentDB. Both paths end in getSessionData, which copies every row into parallel arrays
 * indexed by tab position. The adapter, tab views, search and initial tab choice all read those
 * arrays, so the arrays must be filled before the pager is built.
 */
package com.rsa.aarti.PlanContent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.AuditListActivity;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.Model.PlanContentModel;
import com.rsa.aarti.MyActivitynew;
import com.rsa.aarti.Pojo.PlanContentResponse;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.PlanContentDB;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Plan_content_Frag extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds one placeholder name until getSessionData replaces it; a search typed before data
     * arrives matches against this entry and then reaches a null tabLayout, whose exception is
     * caught.
     */
    String[] tabName = {"sessions"};
    /**
     * These arrays and tabName are parallel: index i in each describes the same tab, and
     * getSessionData reallocates all of them at one common length.
     */
    String[] tab_id =null;
    String[] schedulecourseId =null;
    String[] emp_id =null;
    String[] tab_cFlag =null;
    int[] tab_status =null;
    int[] tab_pass_lock =null;
    int[] tab_ses_lock =null;
    String[] tab_password =null;
    Toolbar toolbar;
    TextView txttool;
    SearchView searchView;
    Context context;
    List<Question_model> quesList;
    String planId;
    SharedData sharedData;
    String userId,sch_id;
    APIInterface apiInterface;
    /**
     * Rows from the server; getSessionData prefers this list whenever it is non-empty and
     * otherwise falls back to the offline list below.
     */
    List<PlanContentResponse.Message.Data.Result> plancontentModels = new ArrayList<>();
    List<PlanContentModel> plancontentModelsoffline = new ArrayList<>();
    DBHandler dbHandler;
    String dmodecode,toolbartitle,screen_from,lang_code,knowledge,offset;
    String checktryagaintoast = "";
    String checkInternettoast = "";
    String dloadingmsg="";
    PlanContentDB planContentDB;
    Quiz_Sqlfile quiz_sqlfile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plancontent);
        context = this;
        sharedData = new SharedData(context);
        planContentDB = new PlanContentDB(context);
        quiz_sqlfile = new Quiz_Sqlfile(context);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        dbHandler = new DBHandler(context);
        toolbar= findViewById(R.id.toolbar_content);
        txttool= findViewById(R.id.txttool);
        setSupportActionBar(toolbar);
        // Each preference read passes an empty-string default for a missing key.
        planId = (String)SharedPref.getFromPrefs(context, "plan_id", "");
        toolbartitle = (String)SharedPref.getFromPrefs(context, "toolbartitle", "");
        screen_from = (String) SharedPref.getFromPrefs(context, "screen_from", "");
        userId = (String)SharedPref.getFromPrefs(context, "userid", "");
        offset = (String)SharedPref.getFromPrefs(context, "offset","");
        // Must run after dbHandler and context are set, since it reads labels through them; it
        // also sets lang_code, which the server request sends later.
        initiatelangconstants();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_backarrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A screen_from value matching none of these cases simply closes this screen,
                // returning to whatever is beneath it in the back stack.
                if (screen_from.equals("batch")) {
                    Intent intent = new Intent(context, AuditListActivity.class);
                    startActivity(intent);
                    finish();
                } else if (screen_from.equals("action")) {
                    Intent intent = new Intent(context, MyActivitynew.class);
                    startActivity(intent);
                    finish();
                }else if (screen_from.equals("knowledge")) {
                    startActivity(new Intent(context, HomeActivity.class));
                    finish();
                }
                else
                    finish();
            }
        });
        try{
            // With no extras, getExtras() returns null and this call throws; with no
            // "KnowledgeCentre" key, knowledge is null and equals throws first. Both cases land in
            // the catch, which applies the same Learning defaults as the else branch.
            knowledge = getIntent().getExtras().getString("KnowledgeCentre");
        if (knowledge.equals("1") && knowledge!=null){
            // The knowledge-centre mode overrides the title read from preferences and requests a
            // fixed schedule id instead of the plan id.
            dmodecode = "content";
            sch_id="17";
            toolbartitle="E-Gyanvriksh";
        }else{
            dmodecode="Learning";
            sch_id = planId;
        }
    }catch (Exception e){
            e.printStackTrace();
        dmodecode="Learning";
        sch_id = planId;
    }
        txttool.setText(toolbartitle);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // When offline with nothing stored, getSessionData is never called, so no pager or tabs
        // are set up and the screen stays empty.
        if (UtilityManager.isConnectingToInternet(context)) {
            getPlanSession();
        } else {
            plancontentModelsoffline = planContentDB.getPlanContent(dmodecode, sch_id);
            if (plancontentModelsoffline.size() > 0) {
                getSessionData();
            }
        }
    }
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // Each label is looked up in the local label table for the current language, and an empty
        // result falls back to a built-in English text; the retry and loading messages below
        // follow the same pattern.
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        } else {
            checktryagaintoast = "Try Again .";
        }
        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchmenu, menu);
        MenuItem item = menu.findItem(R.id.search_icon);
        item.setVisible(true);
        // The search view is wired on every menu creation and can appear before any tabs exist;
        // search copes with that by catching the resulting exception.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        search(searchView);
        return true;
    }

    /**
     * The loading dialog is closed in both callbacks. A failure or a null body shows a toast. A
     * success flag other than "true", or a null field, leaves the screen empty with no message,
     * because the exception is only logged.
     */
    private void getPlanSession() {
        Constants.callDialog(context, dloadingmsg);
         // The user id here comes from SharedData, not from the preference-based userId field;
         // dmodecode, sch_id, offset and lang_code are the values settled in onCreate and
         // initiatelangconstants.
         apiInterface.getPlanSession("getPlanSession", sharedData.getUserId(),dmodecode,sch_id,offset,lang_code).enqueue(new Callback<PlanContentResponse>() {
            @Override
            public void onResponse(Call<PlanContentResponse> call, Response<PlanContentResponse> response) {
                Constants.closeDialog(context);
                try {
                    if (response.body() == null) {
                        Toast.makeText(Plan_content_Frag.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        // If the server returns an empty result, getSessionData finds this list
                        // empty and uses plancontentModelsoffline instead. The online path never
                        // loads that list, so zero tabs are built.
                        plancontentModels = response.body().getMessage().getData().getResult();
                        getSessionData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<PlanContentResponse> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(Plan_content_Frag.this, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });

    }
    private void search(SearchView searchView) {
        try {
            searchView.setIconified(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    try {
                        if (!query.isEmpty()) {
                            for (int i = 0; i < tabName.length; i++) {
                                // The title is hidden on every loop pass, so it stays hidden even
                                // when no tab matches; only clearing the query shows it again.
                                txttool.setVisibility(View.GONE);
                                if (tabName[i].toLowerCase().contains(query.toLowerCase())) {
                                    tabLayout.getTabAt(i).select();
                                    return true;
                                }
                            }
                        } else {
                            // Clearing the query returns to the first tab; this throws if no tabs
                            // were built, and the exception is caught below.
                            tabLayout.getTabAt(0).select();
                            txttool.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSessionData() {
        try {
            // Arrays are rebuilt from scratch on each call, so the placeholder tabName and any
            // earlier data are replaced at the chosen list's length.
            if (plancontentModels.size() > 0) {
                tabName = new String[plancontentModels.size()];
                tab_id = new String[plancontentModels.size()];
                tab_cFlag = new String[plancontentModels.size()];
                schedulecourseId = new String[plancontentModels.size()];
                emp_id = new String[plancontentModels.size()];
                tab_status = new int[plancontentModels.size()];
                tab_pass_lock = new int[plancontentModels.size()];
                tab_password = new String[plancontentModels.size()];
                tab_ses_lock = new int[plancontentModels.size()];
                for (int i = 0; i < plancontentModels.size(); i++) {
                    String tbName = plancontentModels.get(i).getTabName();
                    String tbid = String.valueOf(plancontentModels.get(i).getTabId());
                    String schId = String.valueOf(plancontentModels.get(i).getScheduleCourseId());
                    String empId = String.valueOf(plancontentModels.get(i).getUserId());
                    String tabcFlag = plancontentModels.get(i).getTabCFlag();
                    int tabstatus = plancontentModels.get(i).getTab_status();
                    int tabpasslock = plancontentModels.get(i).getPass_lock_enable();
                    String tabpassword = plancontentModels.get(i).getPassword_text();
                    int tabseslock = plancontentModels.get(i).getSes_lock();
                    tabName[i] = tbName;
                    tab_id[i] = tbid;
                    schedulecourseId[i] = schId;
                    emp_id[i] = empId;
                    tab_cFlag[i] = tabcFlag;
                    tab_status[i] = tabstatus;
                    tab_pass_lock[i] = tabpasslock;
                    tab_password[i] = tabpassword;
                    tab_ses_lock[i] = tabseslock;

                }
            } else {
                tabName = new String[plancontentModelsoffline.size()];
                tab_id = new String[plancontentModelsoffline.size()];
                tab_cFlag = new String[plancontentModelsoffline.size()];
                schedulecourseId = new String[plancontentModelsoffline.size()];
                emp_id = new String[plancontentModelsoffline.size()];
                tab_status = new int[plancontentModelsoffline.size()];
                tab_pass_lock = new int[plancontentModelsoffline.size()];
                tab_password = new String[plancontentModelsoffline.size()];
                tab_ses_lock = new int[plancontentModelsoffline.size()];
                for (int i = 0; i < plancontentModelsoffline.size(); i++) {
                    String tbName = plancontentModelsoffline.get(i).getTabName();
                    String tbid = String.valueOf(plancontentModelsoffline.get(i).getTabId());
                    String schId = String.valueOf(plancontentModelsoffline.get(i).getScheduleCourseId());
                    String empId = String.valueOf(plancontentModelsoffline.get(i).getUserId());
                    String tabcFlag = plancontentModelsoffline.get(i).getTabCFlag();
                    int tabstatus = plancontentModelsoffline.get(i).getTab_status();
                    int tabpasslock = plancontentModelsoffline.get(i).getPass_lock_enable();
                    String tabpassword = plancontentModelsoffline.get(i).getPassword_text();
                    int tabseslock = plancontentModelsoffline.get(i).getSes_lock();
                    tabName[i] = tbName;
                    tab_id[i] = tbid;
                    schedulecourseId[i] = schId;
                    emp_id[i] = empId;
                    tab_cFlag[i] = tabcFlag;
                    tab_status[i] = tabstatus;
                    tab_pass_lock[i] = tabpasslock;
                    tab_password[i] = tabpassword;
                    tab_ses_lock[i] = tabseslock;
                }
            }

            viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(viewPager);

            tabLayout = (TabLayout) findViewById(R.id.plantabs);
            // Keeping as many off-screen pages as there are tabs means every page's fragment stays
            // alive once created, instead of being destroyed when swiped away.
            viewPager.setOffscreenPageLimit(tabName.length);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            // Fewer than three tabs are laid out fixed so they share the width; otherwise the
            // layout's own tab mode applies.
            if (tabName.length < 3) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            try {
                setupTabIcons();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Later selections override this one. The first loop picks the first tab with status
            // 1, then the second loop picks the first tab with status 0, which wins if present.
            // For statuses {2, 1, 0} the pager ends on index 2, for {2, 1, 2} it ends on index 1,
            // and for {2, 2} it stays on index 0.
            viewPager.setCurrentItem(0);
            for (int i = 0; i < tab_status.length; i++) {
                if (tab_status[i] == 1) {
                    tabLayout.getTabAt(i).select();
                    break;
                }

            }
            for (int i = 0; i < tab_status.length; i++) {
                if (tab_status[i] == 0) {
                    tabLayout.getTabAt(i).select();
                    break;
                }

            }
            // The listener's callbacks are empty, so page changes trigger no extra work here.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                public void onPageSelected(int position) {

                }
                public void onPageScrollStateChanged(int state) {


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * getCount comes from the fragments added in setupViewPager, one per tab name, while getItem
     * builds each page's fragment fresh from the parallel arrays at that position. The array
     * lengths and the number of added fragments therefore have to agree.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its tab's ids, flag, lock settings and password, plus the shared
            // toolbar title; tab_status is not passed to the page.
            Bundle bundle = new Bundle();
            Log.i("", " Fragments positions: " + position);
            bundle.putString("tab_id", tab_id[position]);
            bundle.putString("schedulecourseId", schedulecourseId[position]);
            bundle.putString("user_id", emp_id[position]);
            bundle.putString("tab_cFlag", tab_cFlag[position]);
            bundle.putString("toolbartitle", toolbartitle);
            bundle.putInt("tabpasslock", tab_pass_lock[position]);
            bundle.putString("tabpassword", tab_password[position]);
            bundle.putInt("tabseslock", tab_ses_lock[position]);

            Fragment fragment = new ContentFrgament();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Must run after the arrays are filled, since the page count comes from tabName.length at this
     * point and getItem later indexes the other arrays.
     */
    private void setupViewPager(ViewPager viewPager) {
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabName.length; i++) {
            adapter.addFragment(new ContentFrgament(), tabName[i]);
        }
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
    }

    /**
     * Runs after setupWithViewPager so that a tab exists at every index; any failure here is
     * caught by the caller and the default tab labels remain.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabName.length; i++) {
            tabLayout.getTabAt(i).setCustomView(prepareTabView(i));
        }
    }

    private View prepareTabView(int pos) {
        // The inflated view replaces the default tab label, so the text colour and the status icon
        // are set here.
        View view = getLayoutInflater().inflate(R.layout.fragment_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        ImageView tick = (ImageView) view.findViewById(R.id.tick_mark);
        tv.setTextColor(Color.WHITE);
        tv.setText(tabName[pos]);
        // Status 2 shows the tick drawable, status 0 shows the exclamation drawable, and any other
        // value hides the icon.
        if (tab_status[pos] == 2) {
            tick.setVisibility(View.VISIBLE);
            tick.setBackgroundResource(R.drawable.tick_mark);
        } else if (tab_status[pos] == 0) {
            tick.setVisibility(View.VISIBLE);
            tick.setBackgroundResource(R.drawable.exclamation);

        } else {
            tick.setVisibility(View.GONE);

        }

        return view;

    }
    @Override
    public void onBackPressed() {
        // Unlike the toolbar arrow, this handler has no "knowledge" branch, so that caller value
        // just closes the screen.
        if (screen_from.equals("batch")) {
            startActivity(new Intent(this, AuditListActivity.class));
            finish();
        } else if (screen_from.equals("action")) {
            startActivity(new Intent(this, MyActivitynew.class));
            finish();
        }else
            finish();
    }
}
