/*
 * Binds comment results into rows that show the comment text, the commenter and a profile picture.
 * Glide loads the picture from a fixed base address followed by the result's relative path. The
 * delete icon appears only on comments created by the current user that carry the deletable flag
 * "1". Tapping the icon passes that comment's id to commentDel on the hosting SpeakDetailActivity,
 * so the context given to the constructor must be that activity or the click fails with a
 * ClassCastException.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.Pojo.Comment;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Retrofit.App;
import com.rsa.aarti.Utils.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SpeakCommentAdapter extends RecyclerView.Adapter<SpeakCommentAdapter.CommentAdapterHolder> {
    private APIInterface apiInterface;
    List<Comment.Message.Data.Result> commentList;
    Context context;
    static String likestatustosent = "";
    String userid;

    /**
     * The list is kept by reference, so getItemCount reflects whatever the caller's list holds.
     */
    public SpeakCommentAdapter(Context context2, List<Comment.Message.Data.Result> commentList2) {
        this.commentList = commentList2;
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        this.context = context2;
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CommentAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_comment, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull CommentAdapterHolder holder, int position) {
        // The user id is read from preferences on every bind so it can be compared with each
        // comment's creator.
        this.userid = (String) SharedPref.getFromPrefs(App.getContext(), "userid", "");
        Comment.Message.Data.Result forumCommentList = this.commentList.get(position);
        String profileImageUrl = "https://portal.example/prod/web/" + forumCommentList.getProfileImageUrl();
        // Both conditions must hold for the icon to show. Example: a comment created by "42",
        // viewed by user "42", with flag "0" gets GONE. Every other branch also sets GONE, which
        // clears the icon from recycled rows.
        if (forumCommentList.getCreated_by().equals(this.userid)) {
            if (forumCommentList.getIsdeletecomment().equals("1")) {
                holder.imgdelcomment.setVisibility(View.VISIBLE);
            } else {
                holder.imgdelcomment.setVisibility(View.GONE);
            }
        } else {
            holder.imgdelcomment.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null comment into the text "null" instead of throwing.
        holder.comment_iv_comment.setText("" + forumCommentList.getCmnt());
        // Despite the view's name, this shows getCommentedBy.
        holder.comment_iv_datetime.setText(forumCommentList.getCommentedBy());
        Glide.with(App.getContext()).load(profileImageUrl).into(holder.comment_iv_profilepic);
        // The click looks up the comment at the bound position and forwards its getCmntId to the
        // activity.
        holder.imgdelcomment.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ((SpeakDetailActivity) SpeakCommentAdapter.this.context).commentDel(SpeakCommentAdapter.this.commentList.get(position).getCmntId());
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.commentList.size();
    }

    /**
     * Finds the four row views once per inflated row so binds do not search the layout again.
     */
    public class CommentAdapterHolder extends RecyclerView.ViewHolder {
        ImageView imgdelcomment;
        CircleImageView comment_iv_profilepic;
        TextView comment_iv_datetime;
        TextView comment_iv_comment;

        public CommentAdapterHolder(View itemView) {
            super(itemView);
            this.imgdelcomment = (ImageView) itemView.findViewById(R.id.imgdelcomment);
            this.comment_iv_profilepic = (CircleImageView) itemView.findViewById(R.id.comment_iv_profilepic);
            this.comment_iv_datetime = (TextView) itemView.findViewById(R.id.comment_iv_datetime);
            this.comment_iv_comment = (TextView) itemView.findViewById(R.id.comment_iv_comment);
        }
    }
}
