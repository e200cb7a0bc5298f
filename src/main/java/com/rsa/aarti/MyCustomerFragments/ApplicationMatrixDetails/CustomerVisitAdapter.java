/*
 * Feeds the customer-visit RecyclerView twenty rows inflated from singleitem_customervisit,
 * whatever the stored list holds. Each row's LinearLayout gets a click listener that starts
 * CustomerVisitDetailActivity with the constructor's context, so that context must be able to
 * start activities.
 */
package com.rsa.aarti.MyCustomerFragments.ApplicationMatrixDetails;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.CustomerVisit;
import com.rsa.aarti.R;

import java.util.List;

public class CustomerVisitAdapter extends RecyclerView.Adapter<CustomerVisitAdapter.CustomerVisitHolder>
{
    List<CustomerVisit> activitiesDetails;
    Context context;

    public CustomerVisitAdapter(List<CustomerVisit> activitiesDetails,Context context)
    {
        this.activitiesDetails = activitiesDetails;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomerVisitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singleitem_customervisit, parent, false);
        return new CustomerVisitHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerVisitHolder holder, final int position)
    {

        holder.customervisit_rv_ll_singleitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras and the listener ignores position, so each row
                // opens the same detail screen.
                context.startActivity(new Intent(context,CustomerVisitDetailActivity.class));
            }
        });

    }

    @Override
    public int getItemCount()
    {
        // The count is fixed, so RecyclerView asks for rows 0 to 19 even when activitiesDetails is
        // empty. onBindViewHolder never indexes the list, so no position goes out of range.
        return 20;

    }

    public class CustomerVisitHolder extends RecyclerView.ViewHolder
    {
        LinearLayout customervisit_rv_ll_singleitem;

        public CustomerVisitHolder(View view)
        {
            super(view);

            customervisit_rv_ll_singleitem = view.findViewById(R.id.customervisit_rv_singleitem);

        }
    }

}
