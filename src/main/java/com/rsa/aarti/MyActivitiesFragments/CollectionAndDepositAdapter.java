/*
 * Feeds a RecyclerView of collection-and-deposit rows, one inflated
 * singleitem_collectionanddeposit layout per row. onCreateViewHolder builds a
 * CollectionAndDepositHolder that looks up its views once, and onBindViewHolder attaches click
 * handlers to those views. A row tap shows a toast with the position and opens
 * CollectionDetailActivity. The call and mail buttons pass fixed arguments to FeatureUtils. The
 * row count is the constant from getItemCount, so binding never reads collectionAndDepositList.
 */
package com.rsa.aarti.MyActivitiesFragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.CollectionAndDeposit;
import com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails.CollectionDetailActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.FeatureUtils;

import java.util.ArrayList;

public class CollectionAndDepositAdapter extends RecyclerView.Adapter<CollectionAndDepositAdapter.CollectionAndDepositHolder> {

    /**
     * List handed in by the constructor; it is stored as given and not read by any method here.
     */
    ArrayList<CollectionAndDeposit> collectionAndDepositList;
    /**
     * Used for toasts, for starting activities and as the FeatureUtils argument, so it must stay
     * valid as long as rows can be clicked.
     */
    Context context;

    public CollectionAndDepositAdapter(ArrayList<CollectionAndDeposit> collectionAndDepositList, Context context) {
        this.collectionAndDepositList = collectionAndDepositList;
        this.context = context;
    }

    @NonNull
    @Override
    public CollectionAndDepositAdapter.CollectionAndDepositHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent supplies the layout params, and attachToRoot is false because
        // RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_collectionanddeposit, parent, false);

        return new CollectionAndDepositAdapter.CollectionAndDepositHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionAndDepositAdapter.CollectionAndDepositHolder holder, final int position) {
        // Listeners are set on every bind, so a recycled holder's old listener is replaced instead
        // of stacked.
        holder.collectionanddeposit_rv_ll_singleitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was bound, so row 3 shows
                // "manifest 3 clicked".
                Toast.makeText(context, "manifest "+ position+ " clicked", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, CollectionDetailActivity.class);
                context.startActivity(intent);
            }
        });

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureUtils.call("5550100123", context);
            }
        });

        holder.mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureUtils.mail("toto", "subjectsubject","bodybodybody", context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for exactly this many rows, indices 0 to 19, whatever the list holds.
        return 20;
    }

    /**
     * Inner (non-static) class, so the adapter can read its package-private view fields directly
     * in onBindViewHolder.
     */
    public class CollectionAndDepositHolder extends RecyclerView.ViewHolder{

        TextView color;
        TextView name;
        LinearLayout collectionanddeposit_rv_ll_singleitem;
        Button call;
        Button mail;

        public CollectionAndDepositHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in singleitem_collectionanddeposit, or the field stays null and
            // setting its listener in onBindViewHolder throws.
            collectionanddeposit_rv_ll_singleitem = itemView.findViewById(R.id.collectionanddeposit_rv_singleitem);
            call = itemView.findViewById(R.id.rvcollectionanddeposit_btn_call);
            mail = itemView.findViewById(R.id.rvcollectionanddeposit_btn_mail);


        }
    }
}
