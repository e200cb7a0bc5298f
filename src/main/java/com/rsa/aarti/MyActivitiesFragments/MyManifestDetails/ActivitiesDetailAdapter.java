/*
 * Supplies rows for the activities detail list: each row is inflated from the single-item layout
 * and wrapped in a holder that keeps no view references, and binding leaves the inflated row
 * unchanged.
 */
package com.rsa.aarti.MyActivitiesFragments.MyManifestDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.ActivitiesDetail;
import com.rsa.aarti.R;

import java.util.List;

public class ActivitiesDetailAdapter extends RecyclerView.Adapter<ActivitiesDetailAdapter.ActivitiesDetailHolder> {

    List<ActivitiesDetail> activitiesDetails;
    Context context;

    public ActivitiesDetailAdapter(List<ActivitiesDetail> activitiesDetails){

        this.activitiesDetails=activitiesDetails;
    }
    @NonNull
    @Override
    public ActivitiesDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false gives the row the parent's layout params but leaves
        // attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_activitiesdetail, parent, false);
        return new ActivitiesDetailHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 20, so the list shows 20 rows whatever the size of
        // activitiesDetails, and the list is never read by index.
        return 20;
    }

    @Override
    public void onBindViewHolder(@NonNull ActivitiesDetailHolder holder, int position) {

    }

    public class ActivitiesDetailHolder extends RecyclerView.ViewHolder{

        public ActivitiesDetailHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
