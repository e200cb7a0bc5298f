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
import com.rsa.aarti.MyCustomerFragments.ApplicationMatrixFragment;
import com.rsa.aarti.MyCustomerFragments.CustomerInfoFragment;
import com.rsa.aarti.MyCustomerFragments.CustomerTicketFragment;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

/**
 * "My Customer" (Home drawer): three tabs, customer info, customer tickets and the application
 * matrix. Title and tab labels come from the label table, with English fallbacks.
 */
public class CustomerActivity extends AppCompatActivity {

    Context context;
    DBHandler dbHandler;
    String lang_code;
    TextView txttitle;
    ViewPager viewPager;
    TabLayout tabLayout;
    String mycustomer = "My Customer", customerinfo = "Customer Info", customerticket = "Customer Ticket",
            applicationmatrix = "Application Matrix";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        context = this;
        dbHandler = new DBHandler(context);
        // Must run before the title and the pager, which read the label fields.
        initiatelangconstants();
        Toolbar toolbar = findViewById(R.id.customer_toolbar);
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
        txttitle = findViewById(R.id.txtcustomertitle);
        txttitle.setText(mycustomer);

        viewPager = findViewById(R.id.customer_container);
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        // Keeps all three pages loaded from any position.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.customer_tabs);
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
                    return new CustomerInfoFragment();
                case 1:
                    return new CustomerTicketFragment();
                default:
                    return new ApplicationMatrixFragment();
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
                    return customerinfo;
                case 1:
                    return customerticket;
                default:
                    return applicationmatrix;
            }
        }
    }

    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "my_customer").equals("")) {
            mycustomer = dbHandler.getLabelName(lang_code, "my_customer");
        } else {
            mycustomer = "My Customer";
        }
        if (!dbHandler.getLabelName(lang_code, "customer_info").equals("")) {
            customerinfo = dbHandler.getLabelName(lang_code, "customer_info");
        } else {
            customerinfo = "Customer Info";
        }
        if (!dbHandler.getLabelName(lang_code, "customer_ticket").equals("")) {
            customerticket = dbHandler.getLabelName(lang_code, "customer_ticket");
        } else {
            customerticket = "Customer Ticket";
        }
        if (!dbHandler.getLabelName(lang_code, "application_matrix").equals("")) {
            applicationmatrix = dbHandler.getLabelName(lang_code, "application_matrix");
        } else {
            applicationmatrix = "Application Matrix";
        }
    }
}
