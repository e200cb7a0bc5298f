/*
 * Fragment that only inflates fragment_myattendance and returns it, with no further setup.
 */
package com.rsa.aarti.MyActivitiesFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rsa.aarti.R;

public class MyAttendanceFragment extends Fragment {

    /**
     * Public no-argument constructor that the framework uses to re-create the fragment.
     */
    public MyAttendanceFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_myattendance,container,false);
        return v;
    }
}
