/*
 * Turns parallel lists of image resource ids and product names into RecyclerView rows from the
 * knowledge_center_data_item layout, with Glide loading each image as a bitmap. Rows are inflated
 * in onCreateViewHolder and filled by position in onBindViewHolder. The row count comes from the
 * name list alone, so the image list must be at least as long. Tapping a row opens
 * KnowledgeCenterContent and passes that row's image id and name as intent extras.
 */
package com.rsa.aarti.KnowledgeCentreFragments;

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
import com.rsa.aarti.R;

import java.util.ArrayList;

public class KnowledgeCenterProductsAdapter extends RecyclerView.Adapter<KnowledgeCenterProductsAdapter.ViewHolder> {
    private static final String TAG = "KnowledgeCenterProductsAdapter";
    private Context mContext;

    /**
     * The constructor always overwrites these empty lists with the caller's lists, which are
     * stored by reference rather than copied.
     */
    private ArrayList<String> mProductName = new ArrayList<>();
    private ArrayList<Integer> mImages = new ArrayList<>();


    public KnowledgeCenterProductsAdapter(Context context, ArrayList<Integer> Images, ArrayList<String> productName) {
        mProductName = productName;
        mImages = Images;
        mContext = context;
    }

    @NonNull
    @Override
    public KnowledgeCenterProductsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.knowledge_center_data_item, parent, false);
        KnowledgeCenterProductsAdapter.ViewHolder holder = new KnowledgeCenterProductsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeCenterProductsAdapter.ViewHolder holder, final int position) {

        Glide.with(mContext)
                .asBitmap()
                .load(mImages.get(position))
                .into(holder.productImage);

        holder.productName.setText(mProductName.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras go under the keys prod_image and prod_name, and the receiving screen
                // has to read those exact keys.
                Intent intent = new Intent(mContext, KnowledgeCenterContent.class);
                intent.putExtra("prod_image",mImages.get(position));
                intent.putExtra("prod_name",mProductName.get(position));
                // Starting an activity this way expects mContext to be an Activity context; from
                // other contexts Android requires FLAG_ACTIVITY_NEW_TASK.
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mProductName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            productName = itemView.findViewById(R.id.productName);

        }
    }
}
