/*
 * Feeds a RecyclerView of manifest rows built from singleitem_manifest, with one MyManifestHolder
 * caching each row's five views. onBindViewHolder attaches a handler to each of those views. The
 * row itself and its activities button both toast the bound position, then open
 * MyManifestDetailActivity or ActivitiesDetailActivity. The call, mail and location buttons pass
 * fixed arguments to FeatureUtils. getItemCount returns a constant, so no binding step reads
 * ManifestList.
 */
package com.rsa.aarti.MyActivitiesFragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.Manifest;
import com.rsa.aarti.MyActivitiesFragments.MyManifestDetails.ActivitiesDetailActivity;
import com.rsa.aarti.MyActivitiesFragments.MyManifestDetails.MyManifestDetailActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.FeatureUtils;

import java.util.List;

public class MyManifestAdapter extends RecyclerView.Adapter<MyManifestAdapter.MyManifestHolder> {

    /**
     * Filled from the constructor's cartItems argument; it is stored as given and never read here.
     */
    List<Manifest> ManifestList;
    /**
     * Source of the toasts, the activity starts and the FeatureUtils calls, so it has to outlive
     * every clickable row.
     */
    Context context;

    public MyManifestAdapter(List<Manifest> cartItems, Context context) {
        this.ManifestList = cartItems;
        this.context = context;
    }

    @NonNull
    @Override
    public MyManifestAdapter.MyManifestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_manifest, parent, false);

        return new MyManifestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyManifestAdapter.MyManifestHolder holder, final int position) {
        // Every bind replaces the listeners of a reused holder, so each view carries exactly one
        // handler for its current position.
        holder.mymanifest_rv_ll_singleitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so tapping row 7 shows "manifest 7
                // clicked".
                Toast.makeText(context, "manifest "+ position+ " clicked", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, MyManifestDetailActivity.class);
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

        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arguments are fixed strings, so every row sends the same values to
                // FeatureUtils.location.
                FeatureUtils.location("26.286816", "82.995195", context);
            }
        });

        holder.activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same toast text as the row tap but opens a different screen, so the
                // two are told apart only by the activity that starts.
                Toast.makeText(context, "manifest "+ position+ " clicked", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, ActivitiesDetailActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at 20, so rows 0 to 19 are bound whatever the list contains.
        return 20;
    }

    /**
     * The fields are private, but the outer adapter still reads them because this is an inner
     * class of it.
     */
    public class MyManifestHolder extends RecyclerView.ViewHolder{
        private LinearLayout mymanifest_rv_ll_singleitem;
        private TextView call;
        private TextView mail;
        private TextView location;
        private TextView activities;


        public MyManifestHolder(@NonNull View itemView) {
            super(itemView);

            // Every id must be present in singleitem_manifest; a missing one leaves its field
            // null, and setting its listener in onBindViewHolder then throws.
            mymanifest_rv_ll_singleitem = itemView.findViewById(R.id.mymanifest_rv_singleitem);
            call = itemView.findViewById(R.id.rvmanifest_btn_call);
            mail = itemView.findViewById(R.id.rvmanifest_btn_mail);
            location = itemView.findViewById(R.id.rvmanifest_btn_location);
            activities = itemView.findViewById(R.id.rvmanifest_btn_Activities);
        }
    }

}
