/*
 * Binds each batch of the given list to five text views of an item_calalert row, chosen by adapter
 * position. The adapter keeps the caller's list reference rather than a copy. Any change the
 * caller makes to the list appears only after a notify call.
 */
package com.rsa.aarti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Batches of one calendar day, shown in AuditListActivity's day dialog. AreaLead and Rgm hold the
 * start and end date-times (see AuditListActivity.getDataCalender).
 */
public class CalalertAdapter extends RecyclerView.Adapter<CalalertAdapter.CalalertHolder> {
    /**
     * Read on every bind and by getItemCount, so it must not be null when the RecyclerView first
     * asks for its size.
     */
    List<ExpandableListDataModel> batchList;
    Context context;

    public CalalertAdapter(List<ExpandableListDataModel> batchList, Context context) {
        this.batchList = batchList;
        this.context = context;
    }

    @NonNull
    @Override
    public CalalertHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalalertHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calalert, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CalalertHolder holder, int position) {
        // The getters do not map one-to-one to the view names. Location goes into the title view,
        // audit name into the mode view, and AreaLead and Rgm into the start and end views.
        ExpandableListDataModel batch = batchList.get(position);
        holder.calalert_tv_course.setText(batch.getCourse_name());
        holder.calalert_tv_title.setText(batch.getLocation());
        holder.calalert_tv_mode.setText(batch.getAuditName());
        holder.calalert_tv_start.setText(batch.getAreaLead());
        holder.calalert_tv_end.setText(batch.getRgm());
    }

    @Override
    public int getItemCount() {
        return batchList.size();
    }

    public class CalalertHolder extends RecyclerView.ViewHolder {
        TextView calalert_tv_course, calalert_tv_title, calalert_tv_mode, calalert_tv_start, calalert_tv_end;

        /**
         * Looks up all five views once per holder so that binding only sets text.
         */
        public CalalertHolder(View itemView) {
            super(itemView);
            this.calalert_tv_course = (TextView) itemView.findViewById(R.id.calalert_tv_course);
            this.calalert_tv_title = (TextView) itemView.findViewById(R.id.calalert_tv_title);
            this.calalert_tv_mode = (TextView) itemView.findViewById(R.id.calalert_tv_mode);
            this.calalert_tv_start = (TextView) itemView.findViewById(R.id.calalert_tv_start);
            this.calalert_tv_end = (TextView) itemView.findViewById(R.id.calalert_tv_end);
        }
    }
}
