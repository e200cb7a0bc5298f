/*
 * Shows a list of plain strings in a RecyclerView, one row per string. Each holder is made by
 * inflating a row layout, and each bind writes the string at that position into the row's title
 * view. The list is kept by reference, so the item count follows whatever the caller's list holds.
 */
package com.rsa.aarti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewHolder> {

    ArrayList<String> titlearray = new ArrayList<>();
    APIInterface apiInterface;
    SharedData sharedData;
    Context context;

    /**
     * Holds the row's title TextView, found once when the row is inflated so that each bind only
     * sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titlename;
        public MyViewHolder(View view) {
            super(view);
            titlename = (TextView) view.findViewById(R.id.txttitle);
        }
    }

    /**
     * Stores the caller's list and context as given.
     */
    public DashboardAdapter(ArrayList<String> titlearray, Context context) {
        this.titlearray = titlearray;
        this.context = context;
    }

    @Override
    public DashboardAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dash_list_row, parent, false);

        return new DashboardAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DashboardAdapter.MyViewHolder holder, final int position) {
        final String titlearray1 = titlearray.get(position);
        holder.titlename.setText(titlearray1);

    }

    @Override
    public int getItemCount() {
        return titlearray.size();
    }
}
