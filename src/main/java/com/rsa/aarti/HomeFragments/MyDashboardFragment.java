/*
 * Shows the dashboard tab by inflating fragment_mydashboard unattached to its container, keeping
 * no state and setting no listeners or data on the view.
 */
package com.rsa.aarti.HomeFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rsa.aarti.R;

public class MyDashboardFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mydashboard, container, false);
        return rootView;
    }
}
