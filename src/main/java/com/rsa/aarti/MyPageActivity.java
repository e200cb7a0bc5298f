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
import com.rsa.aarti.MyPageFragments.MyExpancesFragment;
import com.rsa.aarti.MyPageFragments.MyMessageFragment;
import com.rsa.aarti.MyPageFragments.MyTargetFragment;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

/**
 * "My Page" (Home drawer): three tabs, my messages, my expenses and my target. Title and tab
 * labels come from the label table, with English fallbacks.
 */
public class MyPageActivity extends AppCompatActivity {

    Context context;
    DBHandler dbHandler;
    String lang_code;
    TextView txttitle;
    ViewPager viewPager;
    TabLayout tabLayout;
    String mypage = "My Page", mymessage = "My Messages", myexpenses = "My Expenses", mytarget = "My Target";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypage);
        context = this;
        dbHandler = new DBHandler(context);
        // Must run before the title and the pager, which read the label fields.
        initiatelangconstants();
        Toolbar toolbar = findViewById(R.id.mypage_toolbar);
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
        txttitle = findViewById(R.id.txtmypagetitle);
        txttitle.setText(mypage);

        viewPager = findViewById(R.id.mypage_container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        // Keeps all three pages loaded from any position.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.mypage_tabs);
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
                    return new MyMessageFragment();
                case 1:
                    return new MyExpancesFragment();
                default:
                    return new MyTargetFragment();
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
                    return mymessage;
                case 1:
                    return myexpenses;
                default:
                    return mytarget;
            }
        }
    }

    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "my_page").equals("")) {
            mypage = dbHandler.getLabelName(lang_code, "my_page");
        } else {
            mypage = "My Page";
        }
        if (!dbHandler.getLabelName(lang_code, "my_message").equals("")) {
            mymessage = dbHandler.getLabelName(lang_code, "my_message");
        } else {
            mymessage = "My Messages";
        }
        if (!dbHandler.getLabelName(lang_code, "my_expenses").equals("")) {
            myexpenses = dbHandler.getLabelName(lang_code, "my_expenses");
        } else {
            myexpenses = "My Expenses";
        }
        if (!dbHandler.getLabelName(lang_code, "my_target").equals("")) {
            mytarget = dbHandler.getLabelName(lang_code, "my_target");
        } else {
            mytarget = "My Target";
        }
    }
}
