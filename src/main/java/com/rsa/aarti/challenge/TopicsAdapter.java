/*
 * Shows subject cards, each with a thumbnail, name, description and star, and lets the user search
 * them, mark favourites and open one. Each bind re-reads the parent_cflag preference into pflag.
 * When it equals "PWCW", a tap stores quiz context in SharedPref and starts Cha_Quiz_Frag, and the
 * star is hidden for non-favourites. Otherwise a tap stores the subject under cha_sub_* keys and
 * starts Cha_tpilead. Star taps go through submitFav, which changes the row's flag only after the
 * server confirms. filter() narrows approveModels in place against the unfiltered copy in
 * arraylist.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.TopicModel;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.AskMeHolder> {

    /**
     * The constructor swaps this initial empty list for the caller's own list, so filter() clears
     * and refills the caller's list itself.
     */
    List<TopicModel.Message.Data.Result> approveModels = new ArrayList<>();
    Context context;
    List<TopicModel.Message.Data.Result> arraylist;
    SharedData sharedData;
    /**
     * Click listeners read this field when clicked, not when bound, so they see the value from the
     * most recent bind of any row.
     */
    String pflag;
    int calltype;
    APIInterface apiInterface;


    public TopicsAdapter(Context context, List<TopicModel.Message.Data.Result> approveModels, int calltype) {

        // This empties only the field initializer's fresh list; the list passed in is then kept as
        // the same object, not copied.
        this.approveModels.clear();
        this.approveModels = approveModels;
        this.context = context;
        this.calltype = calltype;
        apiInterface = APIClient.getClient().create(APIInterface.class);


    }

    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cha_topics_item, parent, false);
        AskMeHolder askMeHolder = new AskMeHolder(view);

        // Unfiltered copy used by filter()
        if (arraylist == null) {
            arraylist = new ArrayList<>();
            // This is taken once, when the first holder is created, from approveModels as it
            // stands at that moment. filter() takes it itself if no holder exists yet.
            arraylist.addAll(approveModels);
        }

        return askMeHolder;
    }

    @Override
    public void onBindViewHolder(AskMeHolder holder, int position) {

        // submitFav reads the user id from sharedData, and submitFav is reached only from a star
        // listener set in this method, so sharedData is always set by then.
        sharedData = new SharedData(this.context);

        TopicModel.Message.Data.Result data = approveModels.get(position);

        pflag = (String) SharedPref.getFromPrefs(context, "parent_cflag", "");

         // The thumbnail path from the model is appended to a fixed base URL, and Glide loads the
         // result into the row asynchronously.
         String image = "https://portal.example/prod/web/"+data.getThumbnail_image_path();

        Log.i("", " Question_View quiz_image : "+ image);

        Glide.with(context).asBitmap().load(image).into(holder.top_iv);

        holder.top_head_tv.setText(data.getSubject_name());

        holder.top_desc_tv.setText(data.getSubject_description());

        // fav_flag 1 tints the star yellow in every mode. fav_flag 0 hides the star in "PWCW" mode
        // and tints it grey otherwise.
        if(data.getFav_flag() == 1){
            holder.top_star_iv.setVisibility(View.VISIBLE);
            holder.top_star_iv.getDrawable().setColorFilter(Color.parseColor("#F9D24C"), PorterDuff.Mode.SRC_ATOP);

        } else {
            if(pflag.equals("PWCW")){
                holder.top_star_iv.setVisibility(View.GONE);

            } else {
                holder.top_star_iv.setVisibility(View.VISIBLE);
                holder.top_star_iv.getDrawable().setColorFilter(context.getResources().getColor(R.color.grey300), PorterDuff.Mode.SRC_ATOP);

            }

        }


        holder.top_main_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In "PWCW" mode the subject id is stored as both tab_id and child_id, and
                // parent_id is copied from cha_cowrkid. The media, content and timer keys are
                // reset to empty or fixed values before the quiz screen starts.
                if (pflag.equals("PWCW")) {
                    Intent questionview = new Intent(context, Cha_Quiz_Frag.class);

                    SharedPref.saveToPrefs(context, "screen_from","");
                    SharedPref.saveToPrefs(context,"tab_id",data.getSubject_id() );
                    String copkid  =(String) SharedPref.getFromPrefs(context,"cha_cowrkid","");
                    SharedPref.saveToPrefs(context,"parent_id",copkid );
                    SharedPref.saveToPrefs(context,"child_id",data.getSubject_id() );
                    SharedPref.saveToPrefs(context,"tab_cflag","subject" );
                    SharedPref.saveToPrefs(context,"parent_cflag",pflag );
                    SharedPref.saveToPrefs(context,"child_cflag","topic" );
                    SharedPref.saveToPrefs(context,"video_url","" );
                    SharedPref.saveToPrefs(context,"extension","" );
                    SharedPref.saveToPrefs(context,"schedulecourse_id","1" );
                    SharedPref.saveToPrefs(context,"content_Id","");
                    SharedPref.saveToPrefs(context,"quiz_time","");
                    SharedPref.saveToPrefs(context,"toolbartitle",data.getSubject_name());
                    context.startActivity(questionview);

                } else {

                    SharedPref.saveToPrefs(context,"cha_sub_id",data.getSubject_id());
                    SharedPref.saveToPrefs(context,"cha_sub_name",data.getSubject_name());
                    SharedPref.saveToPrefs(context,"cha_sub_desc",data.getSubject_description());
                    SharedPref.saveToPrefs(context,"cha_sub_thump",data.getThumbnail_image_path());
                    SharedPref.saveToPrefs(context,"cha_from","Sub");

                    // The intent carries no extras, so the chosen subject reaches the next screen
                    // only through the cha_sub_* preferences saved just above.
                    Intent tpilist = new Intent(context, Cha_tpilead.class);
                    context.startActivity(tpilist);
                }


            }
        });



        if(pflag.equals("PWCW")){

        } else {
            holder.top_star_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   String fav_flag = "";
                    // The request sends the opposite of the current flag, e.g. fav_flag 0 sends
                    // "1". The model itself is not changed until the server replies.
                    if(data.getFav_flag() == 0){
                        fav_flag = "1";
                    } else {
                        fav_flag = "0";
                    }

                    submitFav(data.getSubject_id(),fav_flag,data);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return approveModels.size();
    }

    public class AskMeHolder extends RecyclerView.ViewHolder {
        ImageView top_iv, top_star_iv;
        TextView top_head_tv, top_desc_tv;
        LinearLayout top_main_ll;

        public AskMeHolder(View itemView) {
            super(itemView);
            top_iv = itemView.findViewById(R.id.top_iv);
            top_star_iv = itemView.findViewById(R.id.top_star_iv);
            top_head_tv = itemView.findViewById(R.id.top_head_tv);
            top_desc_tv = itemView.findViewById(R.id.top_desc_tv);
            top_main_ll = itemView.findViewById(R.id.top_main_ll);
        }
    }


    /**
     * Sends the new favourite state. The local flag changes only after the server answers "true",
     * and a network failure leaves the star as it was and shows a message.
     */
    private void submitFav(String subId, String flag, TopicModel.Message.Data.Result data) {

       String fav_flag = flag;

        // The call runs asynchronously, so the callbacks act on the data object captured at click
        // time, even if this holder has since been rebound to another row.
        apiInterface.putFavSubject("putFavSubject", sharedData.getUserId(),subId,flag).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // On a "true" reply the sent string is parsed back into the model ("1" becomes 1),
                // and the whole list is rebound so the star tint is redrawn.
                if(response.body() != null && response.body().getMessage().getSuccess().equals("true")){
                    data.setFav_flag(Integer.parseInt(fav_flag));
                    TopicsAdapter.this.notifyDataSetChanged();
                } else {
                    Toast.makeText(context,"Something wrong. .",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Toast.makeText(context,"Something wrong. .",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Lower-cases the query with the default locale, then rebuilds approveModels from arraylist in
     * its original order. An empty query restores every row; otherwise only subjects whose
     * lower-cased name contains the query stay, e.g. "mat" keeps "Mathematics".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        if (arraylist == null) {
            // The copy must be taken before the clear below; taken after it, nothing would remain
            // to restore or search.
            arraylist = new ArrayList<>(approveModels);
        }
        approveModels.clear();

        if (charText.length() == 0) {
            approveModels.addAll(arraylist);
        } else {

            for (TopicModel.Message.Data.Result rl : arraylist) {
                // Each subject name must be non-null, or toLowerCase throws here.
                if (rl.getSubject_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    approveModels.add(rl);
                }
            }
        }
        // Rebinds everything, because rows may have been both removed and re-added.
        notifyDataSetChanged();
    }
}
