/*
 * Lists challenges with an image, a title and a delay text, each with accept and reject controls
 * that report the choice through putChaAct. On an accepted reply, submitAct stores the quiz
 * context in SharedPref and opens Cha_Quiz_Frag. On a rejected reply it opens Challenge_Viewall
 * instead. filter rebuilds the shown list from arraylist, a snapshot copied when the adapter is
 * built. The shown list is the caller's own list, so filtering changes it in place.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.AchaModel;
import com.rsa.aarti.challenge.pojo.PutActModel;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class ActChaAdapter extends RecyclerView.Adapter<ActChaAdapter.AskMeHolder> {

    /**
     * The constructor replaces this with the caller's list; the initial empty list is only cleared
     * and then dropped.
     */
    List<AchaModel.Message.Data.Result> approveModels = new ArrayList<>();
    Context context;
    APIInterface apiInterface;
    SharedData sharedData;
    int calltype;
    /**
     * An unfiltered copy taken at construction. filter never changes it, so items added to the
     * caller's list later do not appear in search results.
     */
    List<AchaModel.Message.Data.Result> arraylist;

    public ActChaAdapter(Context context, List<AchaModel.Message.Data.Result> approveModels, int calltype) {
        this.approveModels.clear();
        this.approveModels = approveModels;
        arraylist = new ArrayList<AchaModel.Message.Data.Result>();
        arraylist.addAll(approveModels);
        this.context = context;
        this.calltype = calltype;
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cha_acha_item, parent, false);
        AskMeHolder holder = new AskMeHolder(itemView);
        // The copy used by filter() is taken in the constructor, and here only if it is missing.
        if (arraylist == null) {
            arraylist = new ArrayList<AchaModel.Message.Data.Result>();
            arraylist.addAll(approveModels);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final AskMeHolder holder, final int position) {
        // submitAct reads sharedData for the user id, so a row is bound before its controls can
        // submit.
        sharedData = new SharedData(context);

        final AchaModel.Message.Data.Result data = approveModels.get(position);

        String quiz_image = "https://lms.example/prod/web/" + data.getThumbnail_image_path();
        Log.i("", " Question_View quiz_image : " + quiz_image);

        Glide.with(context).asBitmap().load(quiz_image).into(holder.acha_iv);

        holder.acha_head_tv.setText(data.getTitle());
        holder.acha_td_tv.setText(data.getTime_delay());


        // Both listeners capture this row's data, and a rebind replaces them with listeners for
        // the new row's challenge.
        holder.acha_ac_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAct(data.getCha_id(), "Accepted", data);
            }
        });

        holder.acha_re_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAct(data.getCha_id(), "Rejected", data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return approveModels.size();
    }

    /**
     * act_flag is the literal "Accepted" or "Rejected", and the reply branch compares against that
     * same string.
     */
    private void submitAct(String cha_id, final String act_flag, final AchaModel.Message.Data.Result data) {
        apiInterface.putChaAct("putChaAct", sharedData.getUserId(), cha_id, act_flag).enqueue(new Callback<PutActModel>() {
            @Override
            public void onResponse(Call<PutActModel> call, Response<PutActModel> response) {

                // Success is the string "true". A missing body is treated as a failed reply.
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    if (act_flag.equals("Accepted")) {
                        // The Intent carries no extras. The challenge id, coworker id, subject and
                        // title reach the next screen only through these SharedPref entries, and
                        // all of them are written before startActivity.
                        Intent in = new Intent(context, Cha_Quiz_Frag.class);
                        SharedPref.saveToPrefs(context, "screen_from", "SubAct");
                        SharedPref.saveToPrefs(context, "tab_id", data.getCha_id());

                        // Reads cowrk_id from the first entry of the reply's result list.
                        String cowrk_id = response.body().getMessage().getData().getResult().get(0).getCowrk_id();
                        SharedPref.saveToPrefs(context, "parent_id", cowrk_id);
                        SharedPref.saveToPrefs(context, "child_id", data.getSubject_id());
                        SharedPref.saveToPrefs(context, "tab_cflag", "subject");
                        SharedPref.saveToPrefs(context, "child_cflag", "topic");
                        SharedPref.saveToPrefs(context, "video_url", "");
                        SharedPref.saveToPrefs(context, "extension", "");
                        SharedPref.saveToPrefs(context, "schedulecourse_id", "2");
                        SharedPref.saveToPrefs(context, "content_Id", "");
                        SharedPref.saveToPrefs(context, "quiz_time", "");
                        SharedPref.saveToPrefs(context, "toolbartitle", data.getSubject_name());
                        context.startActivity(in);
                    } else {
                        notifyDataSetChanged();
                        Toast.makeText(context, "Challenge rejected", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, Challenge_Viewall.class);
                        context.startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "Something wrong. .", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PutActModel> call, Throwable t) {
                Toast.makeText(context, "Something wrong. .", Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Filters the shown challenges by title
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on the title, using the default locale.
        // Example: "QUIZ" becomes "quiz", which keeps "Daily Quiz" and drops "Puzzle". An empty
        // string restores every item in the snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        // This also clears the caller's list, because approveModels is that same object.
        approveModels.clear();
        if (charText.length() == 0) {
            approveModels.addAll(arraylist);
        } else {
            for (AchaModel.Message.Data.Result wp : arraylist) {
                if (wp.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    approveModels.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The accept and reject controls are TextViews used as buttons.
     */
    public class AskMeHolder extends RecyclerView.ViewHolder {
        TextView acha_head_tv, acha_ac_bt, acha_re_bt, acha_td_tv;
        CircleImageView acha_iv;

        public AskMeHolder(View view) {
            super(view);
            acha_iv = (CircleImageView) view.findViewById(R.id.acha_iv);
            acha_head_tv = (TextView) view.findViewById(R.id.acha_head_tv);
            acha_ac_bt = (TextView) view.findViewById(R.id.acha_ac_bt);
            acha_re_bt = (TextView) view.findViewById(R.id.acha_re_bt);
            acha_td_tv = (TextView) view.findViewById(R.id.acha_td_tv);
        }
    }

}
