/*
 * Shows the manifest list screen. onCreateView inflates fragment_mymanifest, and
 * onActivityCreated, which runs after it, looks views up through getView(). It attaches a
 * MyManifestAdapter over a new empty list and adds a vertical LinearLayoutManager. A tap on the
 * floating button opens AddNewMenifestActivity, and a long press hides the button. Last, the
 * RecyclerView and button are passed to UIUtils.autoHideFab.
 */
package com.rsa.aarti.MyActivitiesFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rsa.aarti.Model.Manifest;
import com.rsa.aarti.MyActivitiesFragments.MyManifestDetails.AddNewMenifestActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.UIUtils;

import java.util.ArrayList;

public class MyManifestFragment extends Fragment {
    RecyclerView manifestRecyclerView;
    FloatingActionButton fab;

    /**
     * Needed because the framework re-creates fragments through a public no-argument constructor.
     */
    public MyManifestFragment() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mymanifest,container,false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Rebuilt empty each time this runs, so the adapter gets no manifest data from here.
        ArrayList<Manifest> manifestList = new ArrayList<Manifest>();
        manifestRecyclerView = getView().findViewById(R.id.fragmymanifest_rv_list);

        MyManifestAdapter ma = new MyManifestAdapter(manifestList, getContext());
        manifestRecyclerView.setAdapter(ma);

        // Rows are laid out only once a layout manager is set, and this one stacks them
        // vertically.
        manifestRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fab = getView().findViewById(R.id.mymanifest_fab_addbutton);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity( new Intent(getContext(), AddNewMenifestActivity.class));
            }
        });

        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Hides the button without showing it again. This file has no call that brings it
                // back.
                fab.hide();
                // Returning true reports the long click as consumed.
                return true;
            }
        });
        UIUtils.autoHideFab(manifestRecyclerView, fab);
    }
}
