package com.rsa.aarti;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositFragment;
import com.rsa.aarti.MyActivitiesFragments.MyAttendanceFragment;
import com.rsa.aarti.MyActivitiesFragments.MyManifestFragment;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

/**
 * The field activities: three tabs, my manifest, collection and deposit, and my attendance. Title
 * and tab labels come from the label table, with English fallbacks.
 */
public class MyActivitiesActivity extends AppCompatActivity {

    Context context;
    DBHandler dbHandler;
    String lang_code;
    TextView txttitle;
    ViewPager viewPager;
    TabLayout tabLayout;
    String myactivities = "My Activities", mymanifest = "My Manifest", collectiondeposit = "Collection & Deposit",
            myattendance = "My Attendance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myactivities);
        context = this;
        dbHandler = new DBHandler(context);
        // Must run before the title and the pager, which read the label fields.
        initiatelangconstants();
        Toolbar toolbar = findViewById(R.id.myactivities_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txttitle = findViewById(R.id.txtmyactivitiestitle);
        txttitle.setText(myactivities);

        viewPager = findViewById(R.id.myactivities_container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        // Keeps all three pages loaded from any position.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.myactivities_tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new MyManifestFragment();
                case 1:
                    return new CollectionAndDepositFragment();
                default:
                    return new MyAttendanceFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return mymanifest;
                case 1:
                    return collectiondeposit;
                default:
                    return myattendance;
            }
        }
    }

    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "my_activities").equals("")) {
            myactivities = dbHandler.getLabelName(lang_code, "my_activities");
        } else {
            myactivities = "My Activities";
        }
        if (!dbHandler.getLabelName(lang_code, "my_manifest").equals("")) {
            mymanifest = dbHandler.getLabelName(lang_code, "my_manifest");
        } else {
            mymanifest = "My Manifest";
        }
        if (!dbHandler.getLabelName(lang_code, "collection_deposit").equals("")) {
            collectiondeposit = dbHandler.getLabelName(lang_code, "collection_deposit");
        } else {
            collectiondeposit = "Collection & Deposit";
        }
        if (!dbHandler.getLabelName(lang_code, "my_attendance").equals("")) {
            myattendance = dbHandler.getLabelName(lang_code, "my_attendance");
        } else {
            myattendance = "My Attendance";
        }
    }
}
