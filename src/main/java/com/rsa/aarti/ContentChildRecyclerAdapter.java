/*
 * For each item, sets the title and picks a thumbnail source by connectivity: the remote image
 * through Glide when online, the downloaded file when offline. On tap it first saves the item's id
 * in the "video_cmnt" preferences and then starts the content screen. The parent and child fields
 * of the item go along as extras. The full thumbnail address built during bind, rather than the
 * relative path, is what reaches the content screen as thumb_path.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.KnowledgeCentreFragments.KnowledgeCenterContent;
import com.rsa.aarti.helper.UtilityManager;

import java.util.ArrayList;

/**
 * Horizontal row of the content items of one plan section. A tap opens KnowledgeCenterContent
 * with the extras it reads.
 */
public class ContentChildRecyclerAdapter extends RecyclerView.Adapter<ContentChildRecyclerAdapter.SingleItemRowHolder> {
    /**
     * A null list is tolerated only by getItemCount. It yields zero rows, so onBindViewHolder is
     * never reached.
     */
    private ArrayList<ContentChildAdapterModel> itemsList;
    private Context mContext;

    public ContentChildRecyclerAdapter(Context context, ArrayList<ContentChildAdapterModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public SingleItemRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SingleItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contentchild, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SingleItemRowHolder holder, int position) {
        // Final so the click listener created below can read the item bound at this moment.
        final ContentChildAdapterModel item = itemsList.get(position);
        // Same host that ContentTabDB downloads the thumbnail from for offline use.
        final String thumbUrl = "https://learning.example/prod/web/" + item.getThumbPath();
        holder.contentchild_tv_title.setText(item.getChildName());
        if (UtilityManager.isConnectingToInternet(mContext)) {
            Glide.with(mContext).asBitmap().load(thumbUrl).into(holder.contentchild_iv_thumb);
        } else {
            // Drawable.createFromPath returns null when the file cannot be decoded, and
            // setImageDrawable(null) then leaves the view empty.
            holder.contentchild_iv_thumb.setImageDrawable(Drawable.createFromPath(item.getDownloadpath()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content screen keys the item's saved watch position by this stored id.
                mContext.getSharedPreferences("video_cmnt", 0).edit().putString("content_id", item.getChildId()).apply();
                Intent intent = new Intent(mContext, KnowledgeCenterContent.class);
                intent.putExtra("plan_id", item.getParentId());
                intent.putExtra("plan_title", item.getParentName());
                intent.putExtra("content_id", item.getChildId());
                intent.putExtra("content_title", item.getChildName());
                intent.putExtra("content_description", item.getContentDescription());
                // Carries the full address built above, not the relative thumb path held by the
                // item.
                intent.putExtra("thumb_path", thumbUrl);
                intent.putExtra("shc_id", item.getSchedule_course_id());
                intent.putExtra("tab_id", item.getTab_id());
                intent.putExtra("download_path", item.getDownloadpath());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A section whose item list was never set therefore shows as an empty row instead of
        // failing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView contentchild_iv_thumb;
        TextView contentchild_tv_title;

        public SingleItemRowHolder(View itemView) {
            super(itemView);
            this.contentchild_iv_thumb = (ImageView) itemView.findViewById(R.id.contentchild_iv_thumb);
            this.contentchild_tv_title = (TextView) itemView.findViewById(R.id.contentchild_tv_title);
        }
    }
}
