/*
 * Shows a three-page community screen (My Upload, We Speak and Leader Speak fragments) whose tab
 * labels are localized through DBHandler, with English fallbacks. The pager and the TabLayout are
 * kept in step by a pair of listeners rather than setupWithViewPager. The activity also acts as
 * the comment-count listener for four comment popup types and passes each new count to the row
 * holder it is given. initiatelangconstants must run before the tab texts are set, because those
 * texts read the fields it fills.
 */
package com.rsa.aarti;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.MyCommunity.NewLeaderSpeakFragment;
import com.rsa.aarti.MyCommunity.NewMyUploadnewFragment;
import com.rsa.aarti.MyCommunity.NewWeSpeakFragment;
import com.rsa.aarti.MyCommunity.PaceCornerAdapter;
import com.rsa.aarti.MyCommunity.PaceCornerFragment;
import com.rsa.aarti.MyCommunity.WeSpeakAdapter;
import com.rsa.aarti.MyCommunity.WeSpeaknewAdapter;
import com.rsa.aarti.MyCommunity.WeSpeakuploadAdapter;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.CommentBoxPopUp;
import com.rsa.aarti.helper.CommentBoxPopUpPace;
import com.rsa.aarti.helper.CommentBoxPopUpnew;
import com.rsa.aarti.helper.CommentBoxPopUpupload;

public class MyCommunityActivity extends AppCompatActivity implements CommentBoxPopUp.CommentCountListner,
        CommentBoxPopUpnew.CommentCountListner, CommentBoxPopUpupload.CommentCountListner, CommentBoxPopUpPace.CommentCountListner {




    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    DBHandler dbHandler;
    Context context;
    String lang_code;
    TextView txtmycommunity;
    /**
     * These defaults are overwritten by initiatelangconstants, which restores the same English
     * text when no label is found.
     */
    String Myupload = "My Upload", wespeak = "We Speak", leaderspeak = "Leader Speak";
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", batcnotstarted = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycommunity);
        context = this;
        dbHandler = new DBHandler(context);
        Toolbar toolbar = findViewById(R.id.myactivities_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txtmycommunity = findViewById(R.id.txtmycommunity);
        // Every caller passes the screen's title as the "titlename" extra.
        String titlename = getIntent().getExtras().getString("titlename");
        txtmycommunity.setText(titlename);
        initiatelangconstants();
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.myactivities_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        final TabLayout tabLayout = findViewById(R.id.myactivities_tabs);
        // The two listeners sync the pager and the tabs in both directions but do not create tabs,
        // so the layout must already hold at least three tabs, or getTabAt below returns null.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // A limit of 2 on each side keeps all three pages alive.
        mViewPager.setOffscreenPageLimit(2);
        tabLayout.getTabAt(0).setText(Myupload);
        tabLayout.getTabAt(1).setText(wespeak);
        tabLayout.getTabAt(2).setText(leaderspeak);

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * getCount returns 3, so the pager only asks for indexes 0 to 2, and any other index
         * returns null.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new NewMyUploadnewFragment();
                case 1:
                    return new NewWeSpeakFragment();
                case 2:
                    return new NewLeaderSpeakFragment();
                case 3:
                    return new PaceCornerFragment();
            }
            return null;
        }

        @Override
        public int getCount() {


            return 3;
        }


    }

    // The feeds' comment popups report a posted comment's new count for its row.
    @Override
    public void applyCommentCount(int count, WeSpeakAdapter.WeSpeakAdapterHolder holder) {
        holder.showCommentCount(count);
    }

    @Override
    public void applyCommentCount(int count, WeSpeaknewAdapter.WeSpeaknewAdapterHolder holder) {
        holder.showCommentCount(count);
    }

    @Override
    public void applyCommentCount(int count, WeSpeakuploadAdapter.WeSpeakuploadAdapterHolder holder) {
        holder.showCommentCount(count);
    }

    @Override
    public void applyCommentCount(int count, PaceCornerAdapter.WeSpeaknewAdapterHolder holder) {
        holder.showCommentCount(count);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Looks up each label for the stored language and falls back to English text when the lookup
     * returns an empty string. For example, with no "we_speak" label wespeak becomes "We Speak".
     * The calls to equals require getLabelName to return a non-null string.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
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
        if (!dbHandler.getLabelName(lang_code, "my_upload").equals("")) {
            Myupload = dbHandler.getLabelName(lang_code, "my_upload");
        } else {
            Myupload = "My Upload";
        }
        if (!dbHandler.getLabelName(lang_code, "we_speak").equals("")) {
            wespeak = dbHandler.getLabelName(lang_code, "we_speak");
        } else {
            wespeak = "We Speak";
        }
        if (!dbHandler.getLabelName(lang_code, "leader_speak").equals("")) {
            leaderspeak = dbHandler.getLabelName(lang_code, "leader_speak");
        } else {
            leaderspeak = "Leader Speak";
        }

    }


}
