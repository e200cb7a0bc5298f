/*
 * Fragment that only inflates the customer-info layout and does no further setup.
 */
package com.rsa.aarti.MyPageFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.R;

public class MyTargetFragment extends Fragment {
    RecyclerView customerInfoRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_customerinfo, container, false);

    }
}
