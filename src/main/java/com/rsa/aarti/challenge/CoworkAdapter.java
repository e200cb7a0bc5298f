/*
 * Shows coworkers in a RecyclerView with photo, name, department and location, and lets the list
 * be narrowed by name. The adapter works on the caller's list directly: filter() clears that list
 * and refills it from arraylist, a snapshot taken the first time a view holder is created or
 * filter() runs. Tapping a row's button stores that coworker in shared prefs and opens
 * Cha_emptop_cho.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.CoworkModel;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoworkAdapter extends RecyclerView.Adapter<CoworkAdapter.AskMeHolder> {
    List<CoworkModel.Message.Data.Result> approveModels = new ArrayList<>();
    Context context;
    SharedData sharedData;
    APIInterface apiInterface;
    int calltype;
    List<CoworkModel.Message.Data.Result> arraylist;


    /**
     * The empty default list is cleared and then replaced by the caller's list, so filtering later
     * changes the caller's list as well.
     */
    public CoworkAdapter(Context context, List<CoworkModel.Message.Data.Result> approveModels, int calltype) {
        this.approveModels.clear();
        this.approveModels = approveModels;
        this.context = context;
        this.calltype = calltype;
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }


    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cha_cowork_item, parent, false);
        AskMeHolder pvh = new AskMeHolder(v);
        // copy of the current items used as the source for filter()
        if (arraylist == null) {
            arraylist = new ArrayList<>(approveModels);
        }
        return pvh;
    }

    @Override
    public void onBindViewHolder(AskMeHolder holder, int position) {
        sharedData = new SharedData(context);
        final CoworkModel.Message.Data.Result data = approveModels.get(position);

        // The image address is a fixed server base joined with the item's thumbnail path.
        String sub_image = "https://portal.example/web/" +
                data.getThumbnail_image_path();

        Glide.with(context).asBitmap().load(sub_image).into(holder.cowork_iv);
        holder.cowork_head_tv.setText(data.getEmp_name());
        holder.cowork_dep_tv.setText(data.getEmp_dep());
        holder.cowork_loc_tv.setText(data.getEmp_loc());
        holder.cowork_pl_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the chosen coworker's id, name, department, location and thumbnail path
                // under cha_ keys, with cha_from set to "Sub", before opening the next screen.
                SharedPref.saveToPrefs(context, "cha_cowrkid", data.getEmp_id());
                SharedPref.saveToPrefs(context, "cha_cowrkname", data.getEmp_name());
                SharedPref.saveToPrefs(context, "cha_cowrkdep", data.getEmp_dep());
                SharedPref.saveToPrefs(context, "cha_cowrkloc", data.getEmp_loc());
                SharedPref.saveToPrefs(context, "cha_cowrkthump", data.getThumbnail_image_path());
                SharedPref.saveToPrefs(context, "cha_from", "Sub");
                Intent intent = new Intent(context, Cha_emptop_cho.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return approveModels.size();
    }

    /**
     * Case-insensitive substring match on the employee name only, using the default locale.
     * Example: the query "RA" becomes "ra" and keeps any name containing "ra" in any case; an
     * empty string restores the whole snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Covers filter() being called before any view holder has been created.
        if (arraylist == null) {
            arraylist = new ArrayList<>(approveModels);
        }
        approveModels.clear();
        if (charText.length() == 0) {
            approveModels.addAll(arraylist);
        } else {
            for (CoworkModel.Message.Data.Result wp : arraylist) {
                if (wp.getEmp_name().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    approveModels.add(wp);
                }

            }
        }
        // Redraws the full list, since rows may have been removed or added at any position.
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one cha_cowork_item row; cowork_pl_bt is a TextView that acts as the
     * button.
     */
    public class AskMeHolder extends RecyclerView.ViewHolder {
        CircleImageView cowork_iv;
        TextView cowork_head_tv,cowork_dep_tv,cowork_loc_tv,cowork_pl_bt;

        public AskMeHolder(View itemView) {
            super(itemView);
            cowork_iv=itemView.findViewById(R.id.cowork_iv);
            cowork_head_tv=itemView.findViewById(R.id.cowork_head_tv);
            cowork_dep_tv=itemView.findViewById(R.id.cowork_dep_tv);
            cowork_loc_tv=itemView.findViewById(R.id.cowork_loc_tv);
            cowork_pl_bt=itemView.findViewById(R.id.cowork_pl_bt);
        }
    }

}
