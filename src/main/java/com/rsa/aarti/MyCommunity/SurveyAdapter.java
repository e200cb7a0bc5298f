/*
 * Binds a list of survey results to RecyclerView rows. Each row is inflated from singleitem_survey
 * and shows the plan title, schedule start date and schedule end date. The list is kept by
 * reference. notifyData swaps it and rebinds every row, and getItemCount reads its size, so the
 * list must not be null.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.Survey;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.CollectionAndDepositHolder> {

    /**
     * Set by the constructor and by notifyData. It is not copied, so edits the caller makes show
     * on the next rebind.
     */
    ArrayList<Survey.Message.Data.Result> collectionAndDepositList;
    Context context;

    public SurveyAdapter(ArrayList<Survey.Message.Data.Result> collectionAndDepositList, Context context) {
        this.collectionAndDepositList = collectionAndDepositList;
        this.context = context;
    }

    @NonNull
    @Override
    public CollectionAndDepositHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_survey, parent, false);
        CollectionAndDepositHolder viewHolder = new CollectionAndDepositHolder(listItem);
        return viewHolder;
    }

    /**
     * Replaces the list and signals a full data change, so each visible row rebinds without
     * per-item animations.
     */
    public void notifyData(ArrayList<Survey.Message.Data.Result> myList) {
        collectionAndDepositList = myList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionAndDepositHolder holder, int position) {
        // Any exception here, such as an out-of-range position, is printed, and the row keeps
        // whatever text it held before.
        try {
            Survey.Message.Data.Result model = collectionAndDepositList.get(position);
            holder.name.setText(model.getPlanTitle());
            holder.startdate.setText(model.getScheduleStartDate());
            holder.enddate.setText(model.getScheduleEndDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return collectionAndDepositList.size();
    }

    public class CollectionAndDepositHolder extends RecyclerView.ViewHolder {
        TextView name, startdate, enddate, color;


        public CollectionAndDepositHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txttile);
            startdate = itemView.findViewById(R.id.txtstartdate);
            enddate = itemView.findViewById(R.id.txtenddate);
        }
    }


}
