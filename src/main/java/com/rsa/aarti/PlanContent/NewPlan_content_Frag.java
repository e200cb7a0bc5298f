/*
 * Shows the sessions of one plan as swipeable tabs. onCreate reads the plan id, title, origin
 * screen, user id and offset from SharedPref, loads localized toast text, then requests the plan's
 * sessions through Retrofit. The callback keeps the result list, and getSessionData copies each
 * row's tab name, tab id, schedule course id, user id and flag into parallel arrays indexed by tab
 * position. The pager adapter reads those arrays in getItem to build each page's fragment
 * arguments. The search box selects tabs whose names contain the query, and both back paths depend
 * on screen_from.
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
import com.rsa.aarti.DashboardFragment;
import com.rsa.aarti.MyActivitynew;
import com.rsa.aarti.Pojo.PlanContentResponse;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.attendance.AttendanceFragment;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPlan_content_Frag extends AppCompatActivity {

    Context context;
    SharedData sharedData;
    Quiz_Sqlfile quiz_sqlfile;
    APIInterface apiInterface;
    DBHandler dbHandler;
    String lang_code;


    private ViewPager viewPager;

    /**
     * Holds one placeholder name until getSessionData replaces it with one entry per result. Until
     * then tabLayout is unset, and the search listener's catch absorbs the exception a typed query
     * would raise.
     */
    String[] tabName = {"sessions"};
     /**
      * These arrays are filled together with tabName, so index i in every array describes the same
      * tab and page i.
      */
     String[] tab_id = null;
    String[] schedulecourseId=null;
    String[] emp_id=null;
    String[] tab_cFlag;
    String  userId;
    List<PlanContentResponse.Message.Data.Result> plancontentModels;
    List<Question_model> quesList;
    String planId,screen_from,toolbartitle;

    TextView txttool;

    Toolbar toolbar;


    private TabLayout tabLayout;

    String checkInternettoast = "", checktryagaintoast = "";
    SearchView searchView;

    /**
     * Read from prefs and passed unchanged as a request parameter.
     */
    String offset="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plancontent);

        context = this;
        sharedData =new SharedData(context);
        quiz_sqlfile=new Quiz_Sqlfile(context);
        dbHandler=new DBHandler(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar_content);
        txttool = (TextView) findViewById(R.id.txttool);

        setSupportActionBar(toolbar);

        // Each preference falls back to an empty string. An empty screen_from takes the plain
        // finish branch in both back handlers.
        planId = (String)SharedPref.getFromPrefs(context,"plan_id","");
        toolbartitle = (String)SharedPref.getFromPrefs(context,"toolbartitle","");
        screen_from = (String)SharedPref.getFromPrefs(context,"screen_from","");
        userId = (String)SharedPref.getFromPrefs(context,"userid","");
        offset = (String)SharedPref.getFromPrefs(context,"offset","");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_backarrow));

        // This must run before getPlanSession: it sets lang_code, which the request sends, and the
        // try-again text that the callback's toasts show.
        initiatelangconstants();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow differs from the back key for "action". Here it only finishes,
                // while onBackPressed also opens MyActivitynew.
                if (screen_from.equals("batch")){
                    Intent intent = new Intent(NewPlan_content_Frag.this, AuditListActivity.class);
                    startActivity(intent);
                    finish();
                }else if (screen_from.equals("action")) {
                    finish();
                }else{
                    finish();
                }

            }
        });

        txttool.setText(toolbartitle);
        apiInterface = APIClient.getClient().create(APIInterface.class);
            getPlanSession();

    }

    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");


        // When the label table has no text for the key in this language (empty string), the
        // English default below is used instead.
        if (!dbHandler.getLabelName(lang_code,"t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        }else{
            checkInternettoast =  "Check Your Internet Connection !";
        }

        if (!dbHandler.getLabelName(lang_code,"t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        }else{
            checktryagaintoast = "Try Again .";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchmenu, menu);


        // The search item is forced visible, and its action view is wired to select tabs by name.
        MenuItem menuItem = menu.findItem(R.id.search_icon);
        menuItem.setVisible(true);
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        search(searchView);
        return true;

    }

    /**
     * Builds the tabs only when the response's success flag equals "true". A null body shows the
     * try-again toast, and the screen stays without tabs.
     */
    private void getPlanSession() {
        // The user id sent comes from SharedData, not from the userId field read in onCreate. The
        // role is fixed to "trainer".
        apiInterface.getPlanSession("getPlanSession",sharedData.getUserId(),"trainer",planId,offset,lang_code).enqueue(new Callback<PlanContentResponse>() {
            @Override
            public void onResponse(Call<PlanContentResponse> call, Response<PlanContentResponse> response) {
                try {
                    if (response.body() == null) {
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        plancontentModels = response.body().getMessage().getData().getResult();
                        getSessionData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<PlanContentResponse> call, Throwable t) {
                // A transport failure shows the try-again toast. A response with success other
                // than "true" is silent.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void search(SearchView searchView) {

        try {
            searchView.setIconified(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    try {
                        // An empty query, such as after clearing the box, returns to the first
                        // tab.
                        if (!s.isEmpty()) {
                            for (int i = 0; i < tabName.length; i++) {
                                // Tab names and the query are both lowercased before matching.
                                // Each match is selected in turn, so the last
                                // matching tab wins.
                                if (tabName[i].toLowerCase().contains(s.toLowerCase())) {
                                    tabLayout.getTabAt(i).select();
                                }

                            }

                        } else {
                            tabLayout.getTabAt(0).select();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds every tab array from plancontentModels, then creates the pager and tab views. It
     * runs only from a successful response, and any exception in it is printed and leaves the
     * screen partly set up.
     */
    private void getSessionData() {
        try {

            // All five arrays are sized to the result count, so an empty result produces no tabs.
            tabName = new String[plancontentModels.size()];
            tab_id = new String[plancontentModels.size()];
            tab_cFlag = new String[plancontentModels.size()];
            schedulecourseId=new String[plancontentModels.size()];
            emp_id=new String[plancontentModels.size()];


            for (int i = 0; i < plancontentModels.size(); i++) {

                String plan_name = plancontentModels.get(i).getTabName();
                String tab_id_name=String.valueOf(plancontentModels.get(i).getTabId());
                String scheduleid=String.valueOf(plancontentModels.get(i).getScheduleCourseId());
                // This local shadows the emp_id field, which is why the array is written through
                // this.emp_id below.
                String emp_id=String.valueOf(plancontentModels.get(i).getUserId());
                String tabcflag=plancontentModels.get(i).getTabCFlag();
                tabName[i] = plan_name;
                tab_id[i] = tab_id_name;
                schedulecourseId[i]=scheduleid;
                this.emp_id[i]=emp_id;
                tab_cFlag[i] =tabcflag;

            }

            // The pager and tabLayout are looked up only once data exists. tabLayout stays null
            // before this point.
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(viewPager);
            tabLayout=(TabLayout)findViewById(R.id.plantabs);
            // The offscreen limit equals the tab count, so the pager keeps every page's fragment
            // alive instead of recreating them while swiping.
            viewPager.setOffscreenPageLimit(tabName.length);
            // setupWithViewPager creates one tab per adapter page, titled by getPageTitle. That is
            // why setupTabIcons can call getTabAt(i) for each name.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);


            // With one or two tabs they are stretched to fill the width. With three or more, the
            // mode set in the layout is kept.
            if(tabName.length<3) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }


            try {
                setupTabIcons();
            } catch (Exception e) {
                e.printStackTrace();
            }


            viewPager.setCurrentItem(0);


            // All three callbacks are empty, so page changes trigger no extra work.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The fragments added here only fix the page count and titles. getItem builds its own fragment
     * for each position from the arrays.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter viewPageradapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabName.length; i++) {
            viewPageradapter.addFragment(new ContentFrgament(), tabName[i]);
        }
        viewPageradapter.notifyDataSetChanged();
        viewPager.setAdapter(viewPageradapter);
    }

    /**
     * Replaces each tab's default view with an inflated layout showing the name in white.
     * getTabAt(i) relies on the tabs already created by setupWithViewPager.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabName.length; i++) {
            tabLayout.getTabAt(i).setCustomView(prepareTabView(i));
        }
    }

    private View prepareTabView(int pos) {
        // Inflated without a parent, so the layout's root parameters are not applied. The tab
        // itself sizes the view.
        View view = getLayoutInflater().inflate(R.layout.fragment_tab, null);
        TextView tv_title = (TextView) view.findViewById(R.id.textView);
        tv_title.setTextColor(Color.WHITE);
        tv_title.setText(tabName[pos]);
        return view;

    }


    @Override
    public void onBackPressed() {
        // The back key returns to AuditListActivity for "batch" and opens MyActivitynew for
        // "action". Any other value just closes this screen.
        if (screen_from.equals("batch")){
            Intent intent = new Intent(this, AuditListActivity.class);
            startActivity(intent);
            finish();
        }else if (screen_from.equals("action")){
            Intent intent = new Intent(this, MyActivitynew.class);
            startActivity(intent);
            finish();
        }else{
            finish();
        }
    }

    /**
     * Keeps parallel lists of fragments and titles. getCount and getPageTitle use them, while
     * getItem creates fresh fragments by position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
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
         * The page type depends only on position, not on tab data. Page 0 is attendance, page 1 is
         * the dashboard, and pages 2 and up are content. For example, with three results, page 2
         * gets a ContentFrgament built from tab_id[2], schedulecourseId[2], emp_id[2] and
         * tab_cFlag[2].
         */
        @Override
        public Fragment getItem(int position) {
            Bundle data;
            switch (position) {
                case 0:

                    //add the values which are being passed to the attendance fragment
                    data = new Bundle();
                    Log.i("", " Fragments positions: " + position);
                    data.putString("tab_id", tab_id[position]);
                    // The attendance page receives the schedule course id under the key "planId",
                    // while content pages receive it under "schedulecourseId".
                    data.putString("planId", schedulecourseId[position]);
                    data.putString("user_id", emp_id[position]);
                    data.putString("tab_cFlag",tab_cFlag[position]);

                    AttendanceFragment fragonstar = new AttendanceFragment();
                    fragonstar.setArguments(data);
                    return fragonstar;


                case 1:

                    data=new Bundle();
                    DashboardFragment dashboard=new DashboardFragment();
                    // The dashboard page gets only the schedule course id for its position, under
                    // "planId".
                    data.putString("planId",schedulecourseId[position]);
                    dashboard.setArguments(data);
                    return dashboard;


                default:
                    //add the values which are being passed to the tab_content_fragment

                     data = new Bundle();
                    Log.i("", " Fragments positions: " + position);
                    data.putString("tab_id", tab_id[position]);
                    data.putString("schedulecourseId", schedulecourseId[position]);
                    data.putString("user_id", emp_id[position]);
                    data.putString("tab_cFlag",tab_cFlag[position]);

                    //passing data to the tab_content fragment

                    ContentFrgament frag = new ContentFrgament();
                    frag.setArguments(data);
                    return frag;

            }

        }
        /**
         * Titles come from the names passed to addFragment, which are the tabName values in order.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
