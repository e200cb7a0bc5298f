/*
 * Subclasses provide a label table and a fragment factory, and onCreate builds the whole screen
 * from them. Row 0 of the table titles the toolbar. Each later row names one tab, so the table's
 * length fixes the page count. Every label is looked up for the saved language and falls back to
 * its English text when the lookup returns "".
 */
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
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

/**
 * A host of three tabs (My Page, My Customer, My Activities): a title and one fragment a tab. The
 * title and tab names are labels, each given as {label key, English fallback}.
 */
public abstract class TabsActivity extends AppCompatActivity {

    Context context;
    DBHandler dbHandler;
    String lang_code;
    TextView txttitle;
    ViewPager viewPager;
    TabLayout tabLayout;

    /** {key, fallback} of the title, then of each tab. */
    protected abstract String[][] labels();

    /**
     * The pager calls this for positions 0 to count-1. FragmentPagerAdapter keeps each created
     * fragment in the FragmentManager, so it may not be called again for a position.
     */
    protected abstract Fragment page(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        context = this;
        dbHandler = new DBHandler(context);
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // This is read once, and the pager adapter captures the same array.
        final String[][] labels = labels();
        Toolbar toolbar = findViewById(R.id.tabs_toolbar);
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
        txttitle = findViewById(R.id.txttabstitle);
        txttitle.setText(label(labels[0]));

        viewPager = findViewById(R.id.tabs_container);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return page(i);
            }

            @Override
            public int getCount() {
                // Row 0 is the title, so it is not a page. With 4 rows there are 3 tabs and the
                // offscreen limit is 2.
                return labels.length - 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The offset skips the title row, so tab 0 uses labels[1].
                return label(labels[position + 1]);
            }
        });
        // Keeps all pages loaded from any position.
        viewPager.setOffscreenPageLimit(labels.length - 2);
        tabLayout = findViewById(R.id.tabs_tabs);
        // The tabs take their text from getPageTitle, so this must run after the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Expects a {key, fallback} pair and returns the fallback when the lookup gives "".
     */
    private String label(String[] keyAndFallback) {
        String label = dbHandler.getLabelName(lang_code, keyAndFallback[0]);
        return label.equals("") ? keyAndFallback[1] : label;
    }
}
