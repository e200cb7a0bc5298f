/*
 * Shows the collection-and-deposit list screen. onCreateView only inflates
 * fragment_collectionandeposit, and onActivityCreated then does the wiring on that inflated view.
 * It finds the RecyclerView, gives it a CollectionAndDepositAdapter and a vertical
 * LinearLayoutManager, and sets up the floating add button. A tap on the button opens
 * NewCollectionDetail, a long press hides it, and UIUtils.autoHideFab receives both the list and
 * the button.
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
import com.rsa.aarti.Model.CollectionAndDeposit;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails.NewCollectionDetail;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.UIUtils;

import java.util.ArrayList;

public class CollectionAndDepositFragment extends Fragment {

    RecyclerView collectionAndDepositRecyclerView;
    FloatingActionButton fab;

    /**
     * Kept public and argument-free because the fragment framework re-creates fragments through
     * this constructor.
     */
    public CollectionAndDepositFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collectionandeposit,container,false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView has returned, which is why getView() below is non-null
        // here.
        super.onActivityCreated(savedInstanceState);

        // New and empty on every call, so the adapter starts with no model data.
        ArrayList<CollectionAndDeposit> collectionAndDepositList = new ArrayList<CollectionAndDeposit>();
        collectionAndDepositRecyclerView = getView().findViewById(R.id.fragcollectionanddeposit_rv_list);

        // getContext() is the hosting activity at this point, and the adapter uses it to start
        // activities from row clicks.
        CollectionAndDepositAdapter cda = new CollectionAndDepositAdapter(collectionAndDepositList, getContext());
        collectionAndDepositRecyclerView.setAdapter(cda);

        // Without a layout manager the RecyclerView lays out no rows, so this line is what makes
        // the adapter's rows appear.
        collectionAndDepositRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        fab = getView().findViewById(R.id.collectionanddeposit_fab_addbutton);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity( new Intent(getContext(), NewCollectionDetail.class));
            }
        });

        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only hides the button. Nothing in this file shows it again.
                fab.hide();
                // Returning true reports the long click as consumed.
                return true;
            }
        });


        // Called last, after the adapter and both listeners are in place on the two views it
        // receives.
        UIUtils.autoHideFab(collectionAndDepositRecyclerView, fab);
    }
}
