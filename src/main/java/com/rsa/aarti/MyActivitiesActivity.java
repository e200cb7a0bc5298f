/*
 * Fills in TabsActivity's two hooks: the label pairs for the screen and its tabs, and the fragment
 * for each tab position.
 */
package com.rsa.aarti;

import androidx.fragment.app.Fragment;

import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositFragment;
import com.rsa.aarti.MyActivitiesFragments.MyAttendanceFragment;
import com.rsa.aarti.MyActivitiesFragments.MyManifestFragment;

/**
 * The field activities: three tabs, my manifest, collection and deposit, and my attendance.
 */
public class MyActivitiesActivity extends TabsActivity {

    @Override
    protected String[][] labels() {
        // Each pair is a label key and its default text. The three tab pairs follow the first pair
        // in the same order as the positions in page().
        return new String[][]{{"my_activities", "My Activities"},
                {"my_manifest", "My Manifest"},
                {"collection_deposit", "Collection & Deposit"},
                {"my_attendance", "My Attendance"}};
    }

    @Override
    protected Fragment page(int position) {
        // Each call builds a new fragment. Position 2 and any other unmatched position get the
        // attendance page.
        switch (position) {
            case 0:
                return new MyManifestFragment();
            case 1:
                return new CollectionAndDepositFragment();
            default:
                return new MyAttendanceFragment();
        }
    }
}
