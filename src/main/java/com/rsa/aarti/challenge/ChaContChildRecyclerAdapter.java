/*
 * Binds a list of ContentChildAdapterModel items into challenge cards and picks each row's layout
 * from the item's parent flag: an accept/reject card for "ACHA", a colored history row for "GHIS",
 * a placeholder when the child id is "0", and a plain content row otherwise. During binding, row
 * values are copied into the holder's TextViews, and the click handlers later read them back from
 * those views to fill SharedPref keys before starting the next screen. The accept and reject
 * buttons go through submitAct, which sends the choice to the API. On success it either stores
 * quiz setup keys and opens the quiz screen, or refreshes and opens the challenge list.
 * apiInterface is built in the constructor and sharedData on every bind, so both exist before any
 * button can call submitAct.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.ContentChildAdapterModel;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.pojo.PutActModel;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter for challenge cards, with one SingleItemRowHolder per inflated row.
 */
public class ChaContChildRecyclerAdapter extends  RecyclerView.Adapter<ChaContChildRecyclerAdapter.SingleItemRowHolder>{
    private ArrayList<ContentChildAdapterModel> itemsList;
    private Context mContext;
    /**
     * Full image address of the row being bound, rebuilt on each bind by adding the item's thumb
     * path to a fixed web prefix, so a path "a.png" becomes that prefix followed by "a.png". It is
     * shared by all rows and only meaningful during the current bind.
     */
    String thumPath="";
    /**
     * Item last bound, overwritten by every bind; the row click handler fetches its own item by
     * adapter position instead of using this field.
     */
    ContentChildAdapterModel singleItem;
    APIInterface apiInterface;
    SharedData sharedData;
    /**
     * Keeps the caller's list reference rather than a copy, and creates the Retrofit API interface
     * once for every row.
     */
    public ChaContChildRecyclerAdapter(Context context, ArrayList<ContentChildAdapterModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public ChaContChildRecyclerAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chalist_single_card, viewGroup, false);
        ChaContChildRecyclerAdapter.SingleItemRowHolder mh = new ChaContChildRecyclerAdapter.SingleItemRowHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ChaContChildRecyclerAdapter.SingleItemRowHolder holder, int i) {
        // Created here so that submitAct can read the user id; the accept and reject buttons only
        // get listeners later in this method.
        sharedData=new SharedData(mContext);
        singleItem = itemsList.get(i);
        // A null child name hides the title instead of showing empty text.
        if (singleItem.getChildName() != null) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(singleItem.getChildName());
        } else
            holder.tvTitle.setVisibility(View.GONE);
        thumPath="https://content.example/web/" +singleItem.getThumbPath();
        // These values are stored in views so the click handlers can read them back from the
        // holder after binding ends.
        holder.tvThumbPath.setText(singleItem.getThumbPath());
        holder.tvplan_id.setText(singleItem.getParentId());
        holder.tvplan_title.setText(singleItem.getParentName());
        holder.tvcontent_id.setText(singleItem.getChildId());
        holder.tvshc_id.setText(singleItem.getSchedule_course_id());
        holder.tvtab_id.setText(singleItem.getTab_id());
        holder.tvcontent_title.setText(singleItem.getChildName());
        holder.tvcontent_description.setText(singleItem.getContentDescription());

        // "FTOP" rows load into the rectangular itemImage and all other flags into the circular
        // userImage, with only that one visible; a null thumb path hides both.
        if (singleItem.getThumbPath() != null) {
            if (singleItem.getParentCFlag().equals("FTOP")) {
                holder.itemImage.setVisibility(View.VISIBLE);
                holder.userImage.setVisibility(View.GONE);

                Glide.with(mContext).asBitmap()
                        .load(thumPath)
                        .into(holder.itemImage);
            } else {
                holder.userImage.setVisibility(View.VISIBLE);
                holder.itemImage.setVisibility(View.GONE);
                Glide.with(mContext).asBitmap()
                        .load(thumPath)
                        .into(holder.userImage);
            }
        }else{
            holder.itemImage.setVisibility(View.GONE);
            holder.userImage.setVisibility(View.GONE);
    }
        //parent para width & height change
        if (singleItem.getParentCFlag().equals("ACHA")){

            // The "ACHA" card takes the full width, hides the main row and shows the accept/reject
            // section. Width and all three sections are reset on every bind because recycled
            // holders keep whatever state a previous flag left.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.main_cont_ll.setLayoutParams(layoutParams);
            holder.mainLilay.setVisibility(View.GONE);
            holder.actcha_ll.setVisibility(View.VISIBLE);
            holder.nodata_ll.setVisibility(View.GONE);
            Glide.with(mContext).asBitmap()
                    .load(thumPath)
                    .into(holder.acha_iv);
            holder.acha_head_tv.setText(singleItem.getChildName());
            holder.acha_td_tv.setText(singleItem.getContentDescription());
            // IDs are read from the holder's views when the button is clicked. For "ACHA" rows
            // tvshc_id still holds the whole schedule course id, since only "GHIS" rows rewrite it
            // below.
            holder.acha_ac_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitAct(holder.tvshc_id.getText().toString(),"Accepted",holder.tvcontent_id.getText().toString());
                }
            });
            holder.acha_re_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitAct(holder.tvshc_id.getText().toString(),"Rejected",holder.tvcontent_id.getText().toString());
                }
            });

        }

        else{
            // Every flag other than "ACHA" wraps its content width and shows only the main row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.main_cont_ll.setLayoutParams(layoutParams);
            holder.mainLilay.setVisibility(View.VISIBLE);
            holder.actcha_ll.setVisibility(View.GONE);
            holder.nodata_ll.setVisibility(View.GONE);
        }

        // For "GHIS" the schedule course id holds two parts joined by "-rsa-": part 0 picks the
        // color and part 1 is displayed. For example "2-rsa- Hall A" shows "Hall A" on col_inp,
        // "1" gives col_com and any other status gives red. Other flags hide both views and reset
        // the row to white so a recycled history row loses its color.
        if (singleItem.getParentCFlag().equals("GHIS")){
            holder.tvshc_id.setVisibility(View.VISIBLE);
            holder.tvcontent_description.setVisibility(View.VISIBLE);
            holder.tvshc_id.setText(Opt_sub(singleItem.getSchedule_course_id(), 1));
            if (Opt_sub(singleItem.getSchedule_course_id(), 0).equals("1")) {
                holder.mainLilay.setBackgroundResource(R.color.col_com);
                holder.tvshc_id.setBackgroundResource(R.color.col_com);
            }
                else if (Opt_sub(singleItem.getSchedule_course_id(), 0).equals("2")){
                    holder.mainLilay.setBackgroundResource(R.color.col_inp);
                    holder.tvshc_id.setBackgroundResource(R.color.col_inp);
                }
                else {
                    holder.mainLilay.setBackgroundResource(R.color.red);
                    holder.tvshc_id.setBackgroundResource(R.color.red);
            }
        }else{
            holder.tvshc_id.setVisibility(View.GONE);
            holder.tvcontent_description.setVisibility(View.GONE);
            holder.mainLilay.setBackgroundResource(R.color.colorWhite);
        }

        // Runs after the layout choices above, so a child id of "0" overrides them, even the
        // "ACHA" card, and shows the child name as placeholder text.
        if (holder.tvcontent_id.getText().equals("0")){
            //parent para width & height change
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.main_cont_ll.setLayoutParams(layoutParams);
            holder.mainLilay.setVisibility(View.GONE);
            holder.actcha_ll.setVisibility(View.GONE);
            holder.nodata_ll.setVisibility(View.VISIBLE);
            holder.nodata_tv.setText(singleItem.getChildName());
        }
        // The item is looked up by the holder's current adapter position because the singleItem
        // field may already point at another row. Each branch saves this row's values under cha_
        // keys, sets cha_from to "Main" and starts a screen; flags not matched here, such as
        // "ACHA", do nothing on click.
        holder.mainLilay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentChildAdapterModel singleItem = itemsList.get(holder.getAdapterPosition());
                if (singleItem.getParentCFlag().equals("PWCW")){
                    // cha_cowrkloc takes tvshc_id's text, which for a "PWCW" row is the unsplit
                    // schedule course id.
                    SharedPref.saveToPrefs(mContext, "cha_cowrkid", holder.tvcontent_id.getText());
                    SharedPref.saveToPrefs(mContext, "cha_cowrkname", holder.tvcontent_title.getText());
                    SharedPref.saveToPrefs(mContext, "cha_cowrkdep", holder.tvcontent_description.getText());
                    SharedPref.saveToPrefs(mContext, "cha_cowrkloc", holder.tvshc_id.getText());
                    SharedPref.saveToPrefs(mContext, "cha_cowrkthump", holder.tvThumbPath.getText());
                    SharedPref.saveToPrefs(mContext, "cha_from", "Main");
                    SharedPref.saveToPrefs(mContext, "parent_cflag", singleItem.getParentCFlag());
                    Intent intent=new Intent(mContext, Cha_emptop_cho.class);
                    mContext.startActivity(intent);
                }else if (singleItem.getParentCFlag().equals("GHIS")){
                    // A history row stores its child id as cha_plan_id and its description as
                    // cha_sub_name, with no cha_cowrkid.
                    SharedPref.saveToPrefs(mContext, "cha_cowrkname", holder.tvcontent_title.getText());
                    SharedPref.saveToPrefs(mContext, "cha_cowrkthump", holder.tvThumbPath.getText());
                    SharedPref.saveToPrefs(mContext, "cha_plan_id", holder.tvcontent_id.getText());
                    SharedPref.saveToPrefs(mContext, "cha_sub_name", holder.tvcontent_description.getText());
                    SharedPref.saveToPrefs(mContext, "cha_from", "Main");
                    Intent intent=new Intent(mContext, Cha_Result.class);
                    mContext.startActivity(intent);
                } else if (singleItem.getParentCFlag().equals("FTOP")){
                    // A topic row saves its id, title, description and thumb path under the
                    // cha_sub_ keys.
                    SharedPref.saveToPrefs(mContext, "cha_sub_id", holder.tvcontent_id.getText());
                    SharedPref.saveToPrefs(mContext, "cha_sub_name", holder.tvcontent_title.getText());
                    SharedPref.saveToPrefs(mContext, "cha_sub_desc", holder.tvcontent_description.getText());
                    SharedPref.saveToPrefs(mContext, "cha_sub_thump", holder.tvThumbPath.getText());
                    SharedPref.saveToPrefs(mContext, "cha_from", "Main");
                    Intent intent=new Intent(mContext, Cha_tpilead.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list is counted as empty, so no rows are created.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Looks up every view once per inflated row so binding only sets text, images and visibility.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView tvTitle,tvThumbPath,tvplan_id,tvplan_title,tvcontent_id,tvshc_id,tvtab_id,tvcontent_title,tvcontent_description;
        protected ImageView itemImage;
        protected CircleImageView userImage;
        protected LinearLayout mainLilay;

        protected LinearLayout nodata_ll, actcha_ll,main_cont_ll;
        TextView nodata_tv,acha_head_tv,acha_td_tv;
        CircleImageView acha_iv;
        TextView acha_ac_bt,acha_re_bt;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            this.userImage = (CircleImageView) view.findViewById(R.id.userImage);
            this.mainLilay = (LinearLayout) view.findViewById(R.id.mainLilay);
            this.tvThumbPath = (TextView) view.findViewById(R.id.thumb_path);
            this.tvplan_id = (TextView) view.findViewById(R.id.tvplan_id);
            this.tvplan_title = (TextView) view.findViewById(R.id.tvplan_title);
            this.tvcontent_id = (TextView) view.findViewById(R.id.tvcontent_id);
            this.tvshc_id = (TextView) view.findViewById(R.id.tvshc_id);
            this.tvtab_id = (TextView) view.findViewById(R.id.tvtab_id);
            this.tvcontent_title = (TextView) view.findViewById(R.id.tvcontent_title);
            this.tvcontent_description = (TextView) view.findViewById(R.id.tvcontent_description);
            this.actcha_ll = view.findViewById(R.id.actcha_ll);
            this.main_cont_ll = view.findViewById(R.id.main_cont_ll);
            this.nodata_ll= view.findViewById(R.id.nodata_ll);
            this.nodata_tv = view.findViewById(R.id.nodata_tv);
            // itemView is the same view passed to super, so these lookups search the same row.
            acha_iv = itemView.findViewById(R.id.acha_iv);
            acha_head_tv = itemView.findViewById(R.id.acha_head_tv);
            acha_ac_bt = itemView.findViewById(R.id.acha_ac_bt);
            acha_re_bt = itemView.findViewById(R.id.acha_re_bt);
            acha_td_tv = itemView.findViewById(R.id.acha_td_tv);

            //  itemview layout click
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }
    //challenge accept / reject
    private void submitAct(String plan_id,String act_flag,String subject_id) {
        // Sends the user id, the row's schedule course id and the "Accepted" or "Rejected" flag.
        // The call is queued asynchronously and Retrofit delivers the callback on the main thread
        // on Android, so starting activities and showing toasts there is allowed.
        apiInterface.putChaAct("putChaAct",sharedData.getUserId(),plan_id,act_flag).enqueue(new Callback<PutActModel>() {
            @Override
            public void onResponse(Call<PutActModel> call, Response<PutActModel> response) {
                // Success needs a non-null body whose message success value is the string "true";
                // any other reply shows the same toast as a network failure.
                if(response.body() != null && response.body().getMessage().getSuccess().equals("true")){
                    if(act_flag.equals("Accepted")) {
                        Intent intent = new Intent(mContext, Cha_Quiz_Frag.class);
                        SharedPref.saveToPrefs(mContext, "screen_from", "MainAct");
                        // The schedule course id becomes tab_id and the row's child id becomes
                        // child_id, while parent_id comes from the reply.
                        SharedPref.saveToPrefs(mContext, "tab_id", plan_id);
                        //sub or cowrk id from subject call result
                        String cowrk_id=response.body().getMessage().getData().getResult().get(0).getCowrk_id();
                        SharedPref.saveToPrefs(mContext, "parent_id", cowrk_id);
                        SharedPref.saveToPrefs(mContext, "child_id", subject_id);

                        SharedPref.saveToPrefs(mContext, "tab_cflag", "subject");
                        SharedPref.saveToPrefs(mContext, "child_cflag", "topic");
                        // Empty strings overwrite any values left under these keys by an earlier
                        // quiz launch.
                        SharedPref.saveToPrefs(mContext, "video_url", "");
                        SharedPref.saveToPrefs(mContext, "extension", "");
                        SharedPref.saveToPrefs(mContext, "schedulecourse_id", "2");
                        //content id for result
                        SharedPref.saveToPrefs(mContext, "content_Id", "");
                        //quiz time
                        SharedPref.saveToPrefs(mContext, "quiz_time","");
                        //toolbar title
                        String subject_name=response.body().getMessage().getData().getResult().get(0).getSubject_name();
                        SharedPref.saveToPrefs(mContext, "toolbartitle",subject_name);

                        // Started only after every key above is written, so the quiz screen can
                        // read a complete set of keys.
                        mContext.startActivity(intent);
                    }else{//rejected call
                        // Rebinds the rows from the unchanged list before the challenge list
                        // screen is opened.
                        notifyDataSetChanged();
                        Toast.makeText(mContext,"Challenge rejected",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, Challenge_content_Frag.class);
                        mContext.startActivity(intent);
                    }
                }else{
                    Toast.makeText(mContext,"Something wrong. .",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<PutActModel> call, Throwable t) {
                Toast.makeText(mContext,"Something wrong. .",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Splits s on the literal "-rsa-" and returns part 0 for num 0 or part 1 for any other num,
     * trimmed; "1-rsa- Hall A" gives "1" and "Hall A". Part 1 exists only when s contains the
     * separator, because otherwise split returns a single element.
     */
    public String Opt_sub(String s,int num){
        String sin=s;
        String[] opt_sub =sin.split("-rsa-");
        if (num == 0)
            return opt_sub[0].trim();
        else
            return opt_sub[1].trim();
    }
}
