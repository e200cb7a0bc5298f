/*
 * Shows people as rows with a round avatar, a name and a points total, and supports searching them
 * by name. approveModels is the caller's own list. arraylist is an unfiltered copy, taken when the
 * first holder is created or on the first filter() call, whichever comes first. filter() rebuilds
 * approveModels from that copy. Rows have no click handling.
 */
package com.rsa.aarti.challenge;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rsa.aarti.challenge.pojo.TpiLead;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TpiLeadAdapter extends RecyclerView.Adapter<TpiLeadAdapter.AskMeHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, not a copy, so filtering
     * changes the caller's list too.
     */
    List<TpiLead.Message.Data.Result> approveModels = new ArrayList<>();
    Context context;
    List<TpiLead.Message.Data.Result> arraylist;
    SharedData sharedData;
    String pflag;
    int calltype;
    APIInterface apiInterface;


    public TpiLeadAdapter(Context context, List<TpiLead.Message.Data.Result> approveModels, int calltype) {

        // Clears only the initializer's fresh list, just before the field is pointed at the list
        // passed in.
        this.approveModels.clear();
        this.approveModels = approveModels;
        this.context = context;
        this.calltype = calltype;
        apiInterface = APIClient.getClient().create(APIInterface.class);


    }

    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cha_tpilead_item, parent, false);
        AskMeHolder askMeHolder = new AskMeHolder(view);

        // Unfiltered copy used by filter()
        if (arraylist == null) {
            arraylist = new ArrayList<>();
            // This is taken once, when the first holder is created, from approveModels as it is
            // then. filter() takes it itself if no holder exists yet.
            arraylist.addAll(approveModels);
        }

        return askMeHolder;
    }

    @Override
    public void onBindViewHolder(AskMeHolder holder, int position) {

        sharedData = new SharedData(this.context);

        TpiLead.Message.Data.Result data = approveModels.get(position);

        pflag = (String) SharedPref.getFromPrefs(context, "parent_cflag", "");

         // The avatar URL is the fixed base URL followed by the model's thumbnail path, loaded
         // asynchronously by Glide.
         String image = "https://portal.example/prod/web/"+data.getEmpThump();

        Log.i("", " Question_View quiz_image : "+ image);

        Glide.with(context).asBitmap().load(image).into(holder.top_iv);

        holder.top_head_tv.setText(data.getEmpName());

       holder.top_point_tv.setText(data.getTotalpoint());


    }

    @Override
    public int getItemCount() {
        return approveModels.size();
    }

    public class AskMeHolder extends RecyclerView.ViewHolder {
        CircleImageView top_iv;
        TextView top_head_tv, top_point_tv;
        LinearLayout m_ll;

        public AskMeHolder(View itemView) {
            super(itemView);
            top_iv = itemView.findViewById(R.id.top_iv);
            top_head_tv = itemView.findViewById(R.id.top_head_tv);
            top_point_tv = itemView.findViewById(R.id.top_point_tv);
            m_ll = itemView.findViewById(R.id.m_ll);
        }
    }


    /**
     * Sends a favourite flag for a subject model. On a non-null reply whose success value is
     * "true", it stores the flag as an int and rebinds the list; other replies show a toast.
     */
    private void submitFav(String subId, String flag, TopicModel.Message.Data.Result data) {

       String fav_flag = flag;

        apiInterface.putFavSubject("putFavSubject", sharedData.getUserId(),subId,flag).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                if(response.body().getMessage().getSuccess().equals("true")){
                    data.setFav_flag(Integer.parseInt(fav_flag));
                    TpiLeadAdapter.this.notifyDataSetChanged();
                } else {
                    Toast.makeText(context,"Something wrong. .",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<Success> call, Throwable t) {
            }
        });

    }

    /**
     * Lower-cases the query with the default locale and rebuilds approveModels from arraylist,
     * keeping the original order. An empty query restores everyone; otherwise a row stays only if
     * its lower-cased name contains the query, e.g. "ra" keeps both "Ravi" and "Kiran".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        if (arraylist == null) {
            // Taken before the clear below, so the full list survives even when filter() runs
            // before any holder exists.
            arraylist = new ArrayList<>(approveModels);
        }
        approveModels.clear();

        if (charText.length() == 0) {
            approveModels.addAll(arraylist);
        } else {

            for (TpiLead.Message.Data.Result rl : arraylist) {
                // Each name must be non-null, or toLowerCase throws here.
                if (rl.getEmpName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    approveModels.add(rl);
                }
            }
        }
        // Rebinds every row, since the filtered list may differ anywhere from the previous one.
        notifyDataSetChanged();
    }
}
