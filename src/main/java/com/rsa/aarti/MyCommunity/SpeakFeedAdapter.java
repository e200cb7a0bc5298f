/*
 * Binds EmployeeSpeak results to item_wespeak rows and runs the like flow they share. Each bind
 * builds full URLs, two one-element arrays for the like count and flag, and three click handlers.
 * The like handler reaches sendLike, which flips the arrays and queues the request; the subclass
 * callback then repaints the row and may call getOffisocioData, which swaps in a new list and
 * redraws every row. userid is static, so all instances share the value read by the latest
 * constructor, and labels are read once at construction.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.TuneemConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the feeds of EmployeeSpeak posts share (WeSpeakAdapter, WeSpeaknewAdapter,
 * WeSpeakuploadAdapter, PaceCornerAdapter): the post row, a tap opening SpeakDetailActivity, the
 * like request and the feed reload. Each feed adds its holder type, its like callbacks and its
 * comment dialog.
 */
public abstract class SpeakFeedAdapter<H extends SpeakFeedAdapter.SpeakHolder> extends RecyclerView.Adapter<H> {
    /**
     * Each constructor overwrites this shared value. The like callbacks read it through the
     * subclass name when they reload.
     */
    static String userid;
    Context context;
    List<EmployeeSpeak.Message.Data.Result> speakList;
    APIInterface apiInterface;
    /**
     * Defaults used when the label table has no text for the key in the saved language.
     */
    String like = "Like";
    String likes = "Likes";
    String no_like = "No Like";
    String comment = "Comment";
    String comments = "Comments";
    String no_comment = "No Comments";
    String checktryagaintoast = "Try Again .";

    SpeakFeedAdapter(Context context, List<EmployeeSpeak.Message.Data.Result> speakList) {
        this.context = context;
        this.speakList = speakList;
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        // Read once here. An unsaved id becomes "" and is sent as is in every like and reload.
        userid = (String) SharedPref.getFromPrefs(context, "userid", "");
        // Runs after context is set, because the label lookup opens DBHandler with it.
        initiatelangconstants();
    }

    abstract H createHolder(View itemView);

    /**
     * The feed's like click listener; it ends in the feed's onLikeClicked.
     */
    abstract View.OnClickListener likeListener(int[] likeCount, int[] selfLike, String empspkId, H holder);

    /**
     * Opens the feed's comment dialog with {profile image URL, author, post id, comment count}.
     */
    abstract void showCommentBox(String[] data, H holder);

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder is inflated from item_wespeak, whatever the subclass, and gets its adapter
        // here. showCommentCount reads the labels through that field.
        H holder = createHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wespeak, parent, false));
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final H holder, int position) {
        final EmployeeSpeak.Message.Data.Result speak = speakList.get(position);
        // The server sends paths relative to the web roots.
        final String profileImageUrl = "https://portal.example/prod/web/" + speak.getProfileImageUrl();
        // File and thumbnail paths go under the constant web root, which is a different root from
        // the profile image's.
        final String filePath = TuneemConstants.HTTPS_TUNEEM_COM_TUNEEMPRO_WEB + speak.getFilePath();
        final String thumbPath = TuneemConstants.HTTPS_TUNEEM_COM_TUNEEMPRO_WEB + speak.getThumbPath();
        final String fileType = String.valueOf(speak.getFileType());
        // One-element holders shared with the like listener and the like callbacks, which change
        // them.
        final int[] likeCount = {speak.getNoOfLike()};
        final int[] selfLike = {speak.getSelfLike()};

        Glide.with(context).load(profileImageUrl).into(holder.wespeak_iv_profilepic);
        holder.wespeak_tv_username.setText(speak.getCreatedBy());
        holder.wespeak_tv_datetime.setText(speak.getDatetime());
        holder.wespeak_tv_title.setText(speak.getTitle());
        holder.wespeak_tv_desc.setText(speak.getDesc());

        // Type names are compared ignoring case, so "JPG" and "jpg" both show the thumbnail. Audio
        // and video also use thumbPath, pdf uses a fixed icon, and any other type hides the view.
        if (fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpeg")
                || fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("mp3")) {
            holder.wespeak_iv_file.setVisibility(View.VISIBLE);
            Glide.with(context).load(thumbPath).into(holder.wespeak_iv_file);
        } else if (fileType.equalsIgnoreCase("pdf")) {
            holder.wespeak_iv_file.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.speak_iv_pdf).into(holder.wespeak_iv_file);
        } else {
            // Every branch sets visibility, since a recycled row may still show the previous
            // post's file view.
            holder.wespeak_iv_file.setVisibility(View.GONE);
        }

        // The icon and text follow the arrays at bind time. After a click, only the callbacks
        // repaint them until the row is bound again.
        holder.wespeak_tv_like.setCompoundDrawablesWithIntrinsicBounds(selfLike[0] == 1 ? R.drawable.ic_rv_likedup : R.drawable.ic_rv_likeup, 0, 0, 0);
        // With the default labels, 3 gives "   3 Likes", 1 gives "   1 Like" and 0 gives "   No
        // Like".
        holder.wespeak_tv_like.setText(countText(likeCount[0], like, likes, no_like));
        holder.wespeak_tv_comment.setText(countText(speak.getNoOfComment(), comment, comments, no_comment));

        // A later bind builds fresh arrays from the model, which sendLike never changes. A like
        // therefore survives a rebind only if a reload brings it back in the new list.
        holder.wespeak_tv_like.setOnClickListener(likeListener(likeCount, selfLike, speak.getEmpspkId(), holder));
        holder.wespeak_tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count sent is the model's value from bind time, not any count shown later by
                // showCommentCount.
                showCommentBox(new String[]{profileImageUrl, speak.getCreatedBy(), speak.getEmpspkId(), "" + speak.getNoOfComment()}, holder);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpeakDetailActivity.class);
                intent.putExtra("profile_image_url", profileImageUrl);
                intent.putExtra("created_by", speak.getCreatedBy());
                intent.putExtra("datetime", speak.getDatetime());
                intent.putExtra("title", speak.getTitle());
                intent.putExtra("no_of_comment", speak.getNoOfComment());
                // The like values come from the arrays at click time, so a like toggled on this
                // row since binding reaches the detail screen.
                intent.putExtra("no_of_like", likeCount[0]);
                intent.putExtra("self_like", selfLike[0]);
                intent.putExtra("empspk_id", speak.getEmpspkId());
                intent.putExtra("file_type", fileType);
                intent.putExtra("thumb_path", thumbPath);
                intent.putExtra("file_path", filePath);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return speakList.size();
    }

    // Above 1 the plural label, exactly 1 the singular, below 1 the "no" label, as on
    // SpeakDetailActivity.
    private String countText(int count, String one, String many, String none) {
        if (count > 1) {
            return "   " + count + " " + many;
        } else if (count == 1) {
            return "   " + count + " " + one;
        }
        // Zero and any negative count both give the "none" label with no number, for example "
        // No Comments".
        return "   " + none;
    }

    /**
     * Flips the like at once (flag and count) and sends the new state, "1" or "0"; the callback
     * repaints the row on success and undoes the flip on failure.
     */
    void sendLike(int[] likeCount, int[] selfLike, String empspkId, Callback<PutOffisocioLike> callback) {
        // The flip happens before the request: selfLike 1 with count 5 becomes 0 and 4, and "0" is
        // sent.
        if (selfLike[0] == 1) {
            selfLike[0] = 0;
            likeCount[0]--;
        } else {
            selfLike[0] = 1;
            likeCount[0]++;
        }
        // The call is queued, so this method returns before any answer. The callback reads and
        // changes the same arrays later.
        apiInterface.putOffisocioLike("putOffiLike", userid, empspkId, "" + selfLike[0]).enqueue(callback);
    }

    /**
     * Reloads the feed of the given type ("OFFI", "ES", "LS", ...) into this adapter. A failed
     * reload leaves the rows as they are.
     */
    public void getOffisocioData(String userId, String type) {
        apiInterface.getOffisocio("getOffisocio", userId, type).enqueue(new Callback<EmployeeSpeak>() {
            @Override
            public void onResponse(Call<EmployeeSpeak> call, Response<EmployeeSpeak> response) {
                // A successful HTTP reply whose message is not "true" (in any case) is ignored,
                // just like a failure.
                if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    // The list reference is replaced, not refilled, so the list given to the
                    // constructor is no longer read. Every row is then rebound from the new data.
                    speakList = response.body().getMessage().getData().getResult();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<EmployeeSpeak> call, Throwable t) {
            }
        });
    }

    /**
     * Each key is looked up twice, once to test for "" and once to assign, so an empty label keeps
     * the English default. With no saved language, the code is "".
     */
    private void initiatelangconstants() {
        DBHandler dbHandler = new DBHandler(context);
        String lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "like").equals("")) {
            like = dbHandler.getLabelName(lang_code, "like");
        }
        if (!dbHandler.getLabelName(lang_code, "likes").equals("")) {
            likes = dbHandler.getLabelName(lang_code, "likes");
        }
        if (!dbHandler.getLabelName(lang_code, "no_like").equals("")) {
            no_like = dbHandler.getLabelName(lang_code, "no_like");
        }
        if (!dbHandler.getLabelName(lang_code, "comment").equals("")) {
            comment = dbHandler.getLabelName(lang_code, "comment");
        }
        if (!dbHandler.getLabelName(lang_code, "comments").equals("")) {
            comments = dbHandler.getLabelName(lang_code, "comments");
        }
        if (!dbHandler.getLabelName(lang_code, "no_comment").equals("")) {
            no_comment = dbHandler.getLabelName(lang_code, "no_comment");
        }
        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        }
    }

    public static class SpeakHolder extends RecyclerView.ViewHolder {
        /**
         * Set only in onCreateViewHolder. showCommentCount needs it for countText and the labels.
         */
        SpeakFeedAdapter<?> adapter;
        CircleImageView wespeak_iv_profilepic;
        TextView wespeak_tv_username;
        TextView wespeak_tv_datetime;
        TextView wespeak_tv_title;
        TextView wespeak_tv_desc;
        ImageView wespeak_iv_file;
        TextView wespeak_tv_like;
        TextView wespeak_tv_comment;

        public SpeakHolder(View itemView) {
            super(itemView);
            this.wespeak_iv_profilepic = (CircleImageView) itemView.findViewById(R.id.wespeak_iv_profilepic);
            this.wespeak_tv_username = (TextView) itemView.findViewById(R.id.wespeak_tv_username);
            this.wespeak_tv_datetime = (TextView) itemView.findViewById(R.id.wespeak_tv_datetime);
            this.wespeak_tv_title = (TextView) itemView.findViewById(R.id.wespeak_tv_title);
            this.wespeak_tv_desc = (TextView) itemView.findViewById(R.id.wespeak_tv_desc);
            this.wespeak_iv_file = (ImageView) itemView.findViewById(R.id.wespeak_iv_file);
            this.wespeak_tv_like = (TextView) itemView.findViewById(R.id.wespeak_tv_like);
            this.wespeak_tv_comment = (TextView) itemView.findViewById(R.id.wespeak_tv_comment);
        }

        /**
         * Shows a new comment count on this row (what the comment popups report to their host).
         */
        public void showCommentCount(int count) {
            // Uses the adapter's current labels: 2 gives "   2 Comments" and 0 gives the
            // no-comment text.
            wespeak_tv_comment.setText(adapter.countText(count, adapter.comment, adapter.comments, adapter.no_comment));
        }
    }
}
