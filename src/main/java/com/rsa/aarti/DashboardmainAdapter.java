/*
 * Binds server report results to RecyclerView rows, showing only each result's title in a row
 * inflated from its own layout. The adapter holds the caller's list by reference, so its count and
 * rows follow that list. Positions map one to one to list indices, which lets
 * DashboardMainActivity look up the tapped result using the same position.
 */
package com.rsa.aarti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.DashboardDataResponse;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

public class DashboardmainAdapter extends RecyclerView.Adapter<DashboardmainAdapter.MyViewHolder> {

    List<DashboardDataResponse.Message.Data.Result> resultArrayList = new ArrayList<>();
    APIInterface apiInterface;
    SharedData sharedData;
    Context context;

    /**
     * Caches the title TextView found once per inflated row, so each bind only sets its text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titlename;

        public MyViewHolder(View view) {
            super(view);
            titlename = (TextView) view.findViewById(R.id.txttitlemain);
        }
    }

    /**
     * Stores the given list reference and context without copying.
     */
    public DashboardmainAdapter(List<DashboardDataResponse.Message.Data.Result> resultArrayList, Context context) {
        this.resultArrayList = resultArrayList;
        this.context = context;
    }

    @Override
    public DashboardmainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dash_listmain_row, parent, false);

        return new DashboardmainAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DashboardmainAdapter.MyViewHolder holder, final int position) {
        // The position comes from RecyclerView and lies between 0 and getItemCount() minus one.
        DashboardDataResponse.Message.Data.Result result = resultArrayList.get(position);
        holder.titlename.setText(result.getTitle());

    }

    @Override
    public int getItemCount() {
        return resultArrayList.size();
    }
}
