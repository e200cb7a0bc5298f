/*
 * Shows challenge answers. Each row has the question, the user's given response and the
 * coworker's, and each response is coloured by whether its flag is "1". filter narrows the shown
 * list by question text, working from arraylist, an unfiltered snapshot kept in step with the
 * shown list while no filter is active. The filtered flag stops onCreateViewHolder from
 * overwriting that snapshot with a filtered subset.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.ChaAnsModel;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("ALL")
public class ChaAnsAdapter extends RecyclerView.Adapter<ChaAnsAdapter.AskMeHolder> {

    List<ChaAnsModel.Message.Data.Result> approveModels = new ArrayList<>();
    Context context;
    APIInterface apiInterface;
    String pflag;
    SharedData sharedData;
    int calltype;
    List<ChaAnsModel.Message.Data.Result> arraylist;
    /**
     * True while a non-empty filter is applied; it decides whether onCreateViewHolder may retake
     * the snapshot.
     */
    private boolean filtered;

    public ChaAnsAdapter(Context context, List<ChaAnsModel.Message.Data.Result> approveModels, int calltype) {
        this.approveModels.clear();
        this.approveModels = approveModels;
        this.context = context;
        this.calltype = calltype;
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cha_ans_item, parent, false);
        AskMeHolder holder = new AskMeHolder(itemView);
        // The unfiltered copy is retaken from the current items each time a holder is created
        // while no filter is applied.
        if (arraylist == null || !filtered) {
            // If the snapshot were retaken while filtered, clearing the filter would bring back
            // only the rows that had matched.
            arraylist = new ArrayList<ChaAnsModel.Message.Data.Result>();
            arraylist.addAll(approveModels);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final AskMeHolder holder, final int position) {
        sharedData = new SharedData(context);

        final ChaAnsModel.Message.Data.Result data = approveModels.get(position);

        pflag = (String) SharedPref.getFromPrefs(context, "parent_cflag", "");
        holder.ques_tv.setText(data.getQuestion());
        holder.giv_res_tv.setText(data.getEmp_giv_res());
        holder.cowrk_res_tv.setText(data.getCowrk_giv_res());

        // The flags are compared as strings: only "1" gets col_com, while "0", "" or any other
        // value gets red.
        if (data.getEmp_res().equals("1")) {
            holder.giv_res_tv.setTextColor(context.getResources().getColor(R.color.col_com));
        } else {
            holder.giv_res_tv.setTextColor(context.getResources().getColor(R.color.red));
        }

        if (data.getCowrk_res().equals("1")) {
            holder.cowrk_res_tv.setTextColor(context.getResources().getColor(R.color.col_com));
        } else {
            holder.cowrk_res_tv.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    @Override
    public int getItemCount() {
        return approveModels.size();
    }

    // Filters the shown answers by question text
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Takes the snapshot here if no holder has been created yet, so a filter applied before
        // the first layout still has a source.
        if (arraylist == null) {
            arraylist = new ArrayList<ChaAnsModel.Message.Data.Result>(approveModels);
        }
        // Set before the rebuild, so a holder created during the coming refresh does not replace
        // the snapshot with the filtered rows.
        filtered = charText.length() != 0;
        approveModels.clear();
        // Example: with the questions "What is Java" and "Define class", the filter "JAVA" keeps
        // only the first, and an empty filter brings both back.
        if (charText.length() == 0) {
            approveModels.addAll(arraylist);
        } else {
            for (ChaAnsModel.Message.Data.Result wp : arraylist) {
                if (wp.getQuestion().toLowerCase(Locale.getDefault()).contains(charText)) {
                    approveModels.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class AskMeHolder extends RecyclerView.ViewHolder {
        TextView ques_tv, giv_res_tv, cowrk_res_tv;

        public AskMeHolder(View view) {
            super(view);
            ques_tv = (TextView) view.findViewById(R.id.ques_tv);
            giv_res_tv = (TextView) view.findViewById(R.id.giv_res_tv);
            cowrk_res_tv = (TextView) view.findViewById(R.id.cowrk_res_tv);
        }
    }

}
