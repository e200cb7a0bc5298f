/*
 * Gives TabsActivity the label table and the fragment for each tab position of "My Page".
 */
package com.rsa.aarti;

import androidx.fragment.app.Fragment;

import com.rsa.aarti.MyPageFragments.MyExpancesFragment;
import com.rsa.aarti.MyPageFragments.MyMessageFragment;
import com.rsa.aarti.MyPageFragments.MyTargetFragment;

/**
 * "My Page" (Home drawer): three tabs, my messages, my expenses and my target.
 */
public class MyPageActivity extends TabsActivity {

    @Override
    protected String[][] labels() {
        // Each pair holds a label key and its English text; the last three pairs are in the same
        // order as page() positions 0 to 2.
        return new String[][]{{"my_page", "My Page"},
                {"my_message", "My Messages"},
                {"my_expenses", "My Expenses"},
                {"my_target", "My Target"}};
    }

    @Override
    protected Fragment page(int position) {
        // Any position other than 0 or 1, for example 2, falls to default and gets
        // MyTargetFragment; each call builds a new fragment.
        switch (position) {
            case 0:
                return new MyMessageFragment();
            case 1:
                return new MyExpancesFragment();
            default:
                return new MyTargetFragment();
        }
    }
}
