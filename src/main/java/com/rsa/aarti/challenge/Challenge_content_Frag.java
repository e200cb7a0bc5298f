/*
 * Loads the user's challenge sessions from the server and shows each one as a
 * Challenge_ContentFrgament page in a ViewPager. onCreate reads a few prefs, fixes the challenge
 * mode and schedule id, and calls getPlanSession. Its Retrofit callback stores the result list and
 * calls getSessionData, which copies each result's fields into parallel arrays indexed by tab
 * position. setupViewPager and the adapter's getItem then read those arrays by page index, so the
 * arrays must be filled before the adapter is set. The toolbar back arrow and the system back
 * button both return to HomeActivity and close this screen.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Slide;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.HomeActivity;
import com.rsa.aarti.Pojo.PlanContentResponse;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Challenge_content_Frag extends AppCompatActivity {
    private TabLayout tabLayout;
    Context context;
    private ViewPager viewPager;
    Toolbar toolbar;
    SearchView searchView;
    /**
     * Filled in onCreate from prefs or fixed values; dmodecode and sch_id are sent with the
     * session request.
     */
    String planId, sch_id, screen_from, toolbartitle, userId, dmodecode, knowledge;
    SharedData sharedData;

    String[] tabName = {"sessions"};
    /**
     * Parallel per-tab arrays that stay null until getSessionData sizes them to the result count;
     * index i in each holds the fields of result i.
     */
    String[] tab_id = null;
    String[] tab_cFlag = null;
    String[] schedulecourseId = null;
    String[] emp_id = null;
    /**
     * Per-tab progress code: 2 shows a tick, 0 shows an exclamation mark and wins the opening-tab
     * choice, and 1 is what the first selection pass looks for.
     */
    int[] tab_status = null;
    int[] tab_pass_lock = null;
    int[] tab_ses_lock = null;
    String[] tab_password = null;
    Quiz_Sqlfile quiz_sqlfile;
    List<Question_model> quesList;
    List<PlanContentResponse.Message.Data.Result> plancontentModels;
    APIInterface apiInterface;
    DBHandler dbHandler;
    TextView txttool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plancontent);
        setupWindowAnimations();
        context = this;
        sharedData = new SharedData(context);
        quiz_sqlfile = new Quiz_Sqlfile(context);

        dbHandler = new DBHandler(context);
        toolbar = findViewById(R.id.toolbar_content);
        txttool = findViewById(R.id.txttool);
        setSupportActionBar(toolbar);
        planId = (String) SharedPref.getFromPrefs(context, "plan_id", "");
        toolbartitle = (String) SharedPref.getFromPrefs(context, "toolbartitle", "");
        screen_from = (String) SharedPref.getFromPrefs(context, "screen_from", "");
        userId = (String) SharedPref.getFromPrefs(context, "userid", "");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_backarrow));
        // Same effect as onBackPressed: opens HomeActivity, then finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, HomeActivity.class));
                finish();
            }
        });
        // The extra is shown briefly, but the fixed "Challenge" title set a few lines below
        // replaces it.
        String TitleHead = getIntent().getStringExtra("TitleHead");
        txttool.setText(TitleHead);

        // Fixed mode code and schedule id that getPlanSession passes to getChallengeSession.
        dmodecode = "challenge";
        sch_id = "1";
        toolbartitle = "Challenge";
        txttool.setText(toolbartitle);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The request is asynchronous, so the tabs are only built once the response arrives.
        getPlanSession();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.searchmenu, menu);
        MenuItem searchItem = menu.findItem(R.id.search_icon);
        // The shared search menu is inflated but its search item is hidden, so no search action
        // shows on this screen.
        searchItem.setVisible(false);

        return true;
    }

    private void getPlanSession() {

        // The loading dialog stays up until one of the two callbacks closes it.
        Constants.callDialog(context, "Loading..");
        // Sends the action name, the user id from SharedData rather than the userId pref field,
        // the mode code and the schedule id.
        apiInterface.getChallengeSession("getChaSession", sharedData.getUserId(), dmodecode, sch_id)
                .enqueue(new Callback<PlanContentResponse>() {
                    @Override
                    public void onResponse(Call<PlanContentResponse> call, Response<PlanContentResponse> response) {
                        Constants.closeDialog(context);
                        try {
                            // Success is the string "true"; any other value leaves the screen
                            // without tabs. A null body or message throws here, and the catch only
                            // prints it.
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
                        // On network failure the dialog is closed and no tabs are built.
                        Constants.closeDialog(context);
                    }
                });
    }

    private void getSessionData() {
        try {
            // All arrays are reallocated to the result count, so an empty result gives zero tabs
            // and a pager with no pages.
            tabName = new String[(plancontentModels.size())];
            tab_id = new String[(plancontentModels.size())];
            tab_cFlag = new String[(plancontentModels.size())];
            schedulecourseId = new String[(plancontentModels.size())];
            emp_id = new String[(plancontentModels.size())];
            tab_status = new int[(plancontentModels.size())];
            tab_pass_lock = new int[(plancontentModels.size())];
            tab_password = new String[(plancontentModels.size())];
            tab_ses_lock = new int[(plancontentModels.size())];

            int j = 0;
            int k = 0;
            // j and k rise in step with i, so every array receives result i at index i.
            for (int i = 0; i < (plancontentModels.size()); i++) {
                String TabName = plancontentModels.get(i).getTabName();
                String tabId = String.valueOf(plancontentModels.get(i).getTabId());
                String scheduleCourseId = String.valueOf(plancontentModels.get(i).getScheduleCourseId());
                String userId = String.valueOf(plancontentModels.get(i).getUserId());
                String tab_CFlag = plancontentModels.get(i).getTabCFlag();
                int tabState = plancontentModels.get(i).getTab_status();
                int tab_pass_lock_enable = plancontentModels.get(i).getPass_lock_enable();
                String tab_password_text = plancontentModels.get(i).getPassword_text();
                int tabs_ses_lock = plancontentModels.get(i).getSes_lock();


                tabName[i] = TabName;
                tab_id[j] = tabId;
                schedulecourseId[j] = scheduleCourseId;
                emp_id[j] = userId;
                tab_cFlag[k] = tab_CFlag;
                tab_status[j] = tabState;
                tab_pass_lock[j] = tab_pass_lock_enable;
                tab_password[j] = tab_password_text;
                tab_ses_lock[j] = tabs_ses_lock;

                j++;
                k++;


            }

            // The pager is set up only after the arrays are full, because getItem reads them by
            // position.
            viewPager = findViewById(R.id.viewpager);
            setupViewPager(viewPager);

            tabLayout = findViewById(R.id.plantabs);
            // The tab strip is hidden but still bound to the pager, so selecting its tabs below
            // still chooses the opening page.
            tabLayout.setVisibility(View.GONE);
            // Keeps every page alive, one per tab, instead of recreating pages while swiping.
            viewPager.setOffscreenPageLimit(tabName.length);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            // Fewer than three tabs use fixed mode so they share the width; with more, the mode
            // from the layout is kept.
            if (tabName.length < 3) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }

            try {
                // Custom tab views are optional; a failure here is printed and the pager still
                // works.
                setupTabIcons();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Page 0 is kept when no tab has status 1 or 0. Example with statuses [2, 1, 0]: the
            // first loop selects tab 1, then the second selects tab 2, so the undone tab wins;
            // with [2, 1, 2], tab 1 stays selected.
            viewPager.setCurrentItem(0);
            // select the first in-progress tab, then prefer the first undone one
            for (int i = 0; i < tab_status.length; i++) {
                if (tab_status[i] == 1) {

                    tabLayout.getTabAt(i).select();
                    break;

                }
            }
            // Runs after the first loop so that its selection overrides the earlier one.
            for (int i = 0; i < tab_status.length; i++) {
                if (tab_status[i] == 0) {

                    tabLayout.getTabAt(i).select();
                    break;

                }
            }
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one placeholder fragment per tab name. The adapter uses this list only for the page
     * count and titles, while getItem builds the fragments that are actually shown.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());


        for (int i = 0; i < tabName.length; i++) {
            Challenge_ContentFrgament fragment = new Challenge_ContentFrgament();
            adapter.addFragment(fragment, tabName[i]);
        }

        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
    }

    /**
     * Relies on setupWithViewPager having made one tab per page, so getTabAt(i) exists for every
     * name.
     */
    private void setupTabIcons() {

        for (int i = 0; i < (tabName.length); i++) {
            tabLayout.getTabAt(i).setCustomView(prepareTabView(i));
        }
    }

    /**
     * Builds one tab's custom view: white title text plus an icon chosen from tab_status at the
     * same position.
     */
    private View prepareTabView(int pos) {
        View view = getLayoutInflater().inflate(R.layout.fragment_tab, null);
        TextView txttab = view.findViewById(R.id.textView);
        ImageView tick_mark = view.findViewById(R.id.tick_mark);


        txttab.setTextColor(Color.WHITE);
        txttab.setText(tabName[pos]);
        if (tab_status[pos] == 2) {
            //entirely done
            tick_mark.setVisibility(View.VISIBLE);
            tick_mark.setBackgroundResource(R.drawable.tick_mark);
        } else if (tab_status[pos] == 0) {
            //Entirely undone
            tick_mark.setVisibility(View.VISIBLE);
            tick_mark.setBackgroundResource(R.drawable.exclamation);
        } else {
            // Any other status, such as 1, hides the icon.
            tick_mark.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Serves pages from the activity's parallel arrays, so it must only be attached after
     * getSessionData has filled them.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment whose arguments come from this position's array
            // entries; toolbartitle is the same for every page.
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
            Challenge_ContentFrgament f = new Challenge_ContentFrgament();
            f.setArguments(bundle);
            return f;
        }

        @Override
        public int getCount() {
            // The count is the number of placeholders added in setupViewPager, which equals
            // tabName.length.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tabName in the order they were added, and setupWithViewPager uses
            // them as tab labels.
            return mFragmentTitleList.get(position);
        }

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        this.finish();
    }

    private void setupWindowAnimations() {
        Fade fade = new Fade();
        // The window fades in over 1000 ms on entry and slides out over 1000 ms when it returns.
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);

        Slide slide = new Slide();
        slide.setDuration(1000);
        getWindow().setReturnTransition(slide);

    }
}
