/*
 * Builds a list screen: an empty list of ActivitiesDetail items goes to an
 * ActivitiesDetailAdapter, which is set on the RecyclerView from the layout along with a vertical
 * LinearLayoutManager.
 */
package com.rsa.aarti.MyActivitiesFragments.MyManifestDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.ActivitiesDetail;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class ActivitiesDetailActivity extends AppCompatActivity {

    RecyclerView ActivitiesDetailRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myactivities_activitiesdetail);

        // Nothing is ever added to this list, so the rows depend only on the adapter's own count
        // and row layout.
        ArrayList<ActivitiesDetail> activitiesDetails = new ArrayList<ActivitiesDetail>();
        ActivitiesDetailRecyclerView = findViewById(R.id.activitiesdetail_rv_list);

        ActivitiesDetailAdapter activitiesDetailAdapter = new ActivitiesDetailAdapter(activitiesDetails);
        ActivitiesDetailRecyclerView.setAdapter(activitiesDetailAdapter);
        // The layout manager is set after the adapter; both must be present before the
        // RecyclerView lays out any rows.
        ActivitiesDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }
}
