/*
 * Shows a list of VideoCmntModel results as rows of three text views, one row per list element.
 * The list comes in through the constructor or later through notifyData. RecyclerView then calls
 * getItemCount, onCreateViewHolder and onBindViewHolder to draw and recycle the rows.
 */
package com.rsa.aarti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.VideoCmntModel;

import java.util.List;

public class Alertvideoadapter extends RecyclerView.Adapter<Alertvideoadapter.CollectionAndDepositHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size, so it must not be null once the
     * adapter is attached.
     */
    List<VideoCmntModel.Message.Data.Result> collectionAndDepositList;
    Context context;

    public Alertvideoadapter(List<VideoCmntModel.Message.Data.Result> collectionAndDepositList, Context context) {
        this.collectionAndDepositList = collectionAndDepositList;
        this.context = context;
    }



    @NonNull
    @Override
    public Alertvideoadapter.CollectionAndDepositHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_videocmnt, parent, false);
        return new Alertvideoadapter.CollectionAndDepositHolder(v);
    }

    /**
     * Swaps in the new list and redraws every row; no item-level change events are sent.
     */
    public void notifyData(List<VideoCmntModel.Message.Data.Result> collectionAndDepositList) {
        this.collectionAndDepositList = collectionAndDepositList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull Alertvideoadapter.CollectionAndDepositHolder holder, int position) {
        try {
            // The file URL goes to the comment view, the description to the date-time view and the
            // name to the duration view. Any exception is printed, and the views not yet set keep
            // what the recycled holder last showed.
            VideoCmntModel.Message.Data.Result collectionAndDepositModel = collectionAndDepositList.get(position);
            holder.txtcmnt.setText(collectionAndDepositModel.getExpFileUrl());
            holder.txtdatetime.setText(collectionAndDepositModel.getExpDesc());
            holder.txtdura.setText(collectionAndDepositModel.getExpName());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return collectionAndDepositList.size();
    }


    public class CollectionAndDepositHolder extends RecyclerView.ViewHolder {
        TextView txtcmnt, txtdatetime,txtdura;


        public CollectionAndDepositHolder(View itemView) {
            super(itemView);

            txtcmnt = itemView.findViewById(R.id.txt_videocmnt);
            txtdatetime = itemView.findViewById(R.id.txt_videodatetime);
            txtdura = itemView.findViewById(R.id.txt_videoduration);

        }
    }
}
