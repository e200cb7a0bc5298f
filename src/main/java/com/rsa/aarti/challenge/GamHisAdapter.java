/*
 * Shows a challenge history list: each row has a coworker's photo and name, a subject's image and
 * name, and a result label coloured by result id. Rows can be filtered by coworker name, subject
 * name or result text. The filtered flag controls when arraylist, the full copy that filter()
 * draws from, is taken again. Tapping a row's ana_bt stores that row's details in shared prefs and
 * opens Cha_Result.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.GamHisModel;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GamHisAdapter extends RecyclerView.Adapter<GamHisAdapter.AskMeHolder> {
    List<GamHisModel.Message.Data.Result> approveModels = new ArrayList<>();
    Context context;
    SharedData sharedData;
    APIInterface apiInterface;
    int calltype;
    List<GamHisModel.Message.Data.Result> arraylist;
    /**
     * True while a non-empty query is applied; while it is set, the snapshot is kept, so the full
     * list is not overwritten by the filtered subset.
     */
    boolean filtered;


    /**
     * The empty default list is cleared and then replaced by the caller's list, so filter()
     * changes the caller's list as well.
     */
    public GamHisAdapter(Context context, List<GamHisModel.Message.Data.Result> approveModels, int calltype) {
        this.approveModels.clear();
        this.approveModels = approveModels;
        this.context = context;
        this.calltype = calltype;
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }


    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cha_gamhis_item, parent, false);
        AskMeHolder pvh = new AskMeHolder(v);
        // copy of the current items used as the source for filter()
        if (!filtered) {
            arraylist = new ArrayList<>();
            arraylist.addAll(approveModels);
        }
        return pvh;
    }

    @Override
    public void onBindViewHolder(AskMeHolder holder, int position) {
        sharedData = new SharedData(context);
        final GamHisModel.Message.Data.Result data = approveModels.get(position);


        // Both images use the same fixed server base joined with the row's relative path.
        String cowork_image = "https://portal.example/web/" +
                data.getCowrk_image_path();
        Glide.with(context).asBitmap().load(cowork_image).into(holder.cowork_iv);
        holder.cowork_name_tv.setText(data.getCowrk_name());


        String sub_image = "https://portal.example/web/" +
                data.getSub_image_path();

        Glide.with(context).asBitmap().load(sub_image).into(holder.sub_iv);
        holder.sub_name_tv.setText(data.getSubject_name());

        holder.status_tv.setText(data.getCha_result());
        // Result id "1" colours the label and its container col_com, "2" colours them col_inp, and
        // any other id colours them red.
        if (data.getCha_result_id().equals("1")) {
            holder.status_tv.setBackgroundResource(R.color.col_com);
            holder.status_ll.setBackgroundResource(R.color.col_com);
        } else if (data.getCha_result_id().equals("2")) {
            holder.status_tv.setBackgroundResource(R.color.col_inp);
            holder.status_ll.setBackgroundResource(R.color.col_inp);
        } else {
            holder.status_tv.setBackgroundResource(R.color.red);
            holder.status_ll.setBackgroundResource(R.color.red);
        }

        holder.ana_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the row's coworker name, coworker image path, plan id and subject name,
                // with cha_from set to "Sub", before opening Cha_Result.
                SharedPref.saveToPrefs(context, "cha_cowrkname", data.getCowrk_name());
                SharedPref.saveToPrefs(context, "cha_cowrkthump", data.getCowrk_image_path());
                SharedPref.saveToPrefs(context, "cha_plan_id", data.getPlan_id());
                SharedPref.saveToPrefs(context, "cha_sub_name", data.getSubject_name());
                SharedPref.saveToPrefs(context, "cha_from", "Sub");
                Intent intent = new Intent(context, Cha_Result.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return approveModels.size();
    }

    /**
     * Example: a first call with "Math" while unfiltered copies the full list, sets filtered, and
     * keeps rows whose coworker name, subject name or result text contains "math". A later call
     * with "Mat" reuses that copy, and a call with "" restores every row and clears filtered, so
     * the next call copies again.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        if (!filtered) {
            arraylist = new ArrayList<>(approveModels);
        }
        // Set before the list is cleared, so an empty query marks the list as complete again and
        // the next call takes a fresh snapshot.
        filtered = charText.length() != 0;
        approveModels.clear();
        if (charText.length() == 0) {
            approveModels.addAll(arraylist);
        } else {
            for (GamHisModel.Message.Data.Result wp : arraylist) {
                if (wp.getCowrk_name().toLowerCase(Locale.getDefault()).contains(charText) || wp.getSubject_name().toLowerCase(Locale.getDefault()).contains(charText) || wp.getCha_result().toLowerCase(Locale.getDefault()).contains(charText)) {

                    approveModels.add(wp);
                }

            }
        }
        // Redraws every row, since the filtered set may differ anywhere in the list.
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one cha_gamhis_item row; status_ll is the container coloured together
     * with status_tv.
     */
    public class AskMeHolder extends RecyclerView.ViewHolder {
        CircleImageView cowork_iv;
        ImageView sub_iv;
        TextView cowork_name_tv, sub_name_tv, status_tv, ana_bt;
        LinearLayout status_ll;


        public AskMeHolder(View itemView) {
            super(itemView);
            cowork_iv = itemView.findViewById(R.id.cowork_iv);
            sub_iv = itemView.findViewById(R.id.sub_iv);
            cowork_name_tv = itemView.findViewById(R.id.cowork_name_tv);
            sub_name_tv = itemView.findViewById(R.id.sub_name_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            status_ll = itemView.findViewById(R.id.status_ll);
            ana_bt = itemView.findViewById(R.id.ana_bt);
        }
    }


}
