/*
 * Shows skills as RecyclerView rows. Each position pairs an image resource id, loaded through
 * Glide as a bitmap, with a name, using the same knowledge_center_data_item layout and view ids as
 * the product rows. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder, and a
 * tap shows the skill name in a short toast. The row count comes from the name list alone, so the
 * image list must hold at least that many entries.
 */
package com.rsa.aarti.KnowledgeCentreFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class KnowledgeCenterSkillsAdapter extends RecyclerView.Adapter<KnowledgeCenterSkillsAdapter.ViewHolder> {
    private static final String TAG = "KnowledgeCenterSkillsAdapter";
    private Context mContext;

    private ArrayList<String> mSkillsName;
    private ArrayList<Integer> mSkillsImage;


    /**
     * The parameters are named for products, but they are stored as the skill images and names, by
     * reference, with no check that the two lengths match.
     */
    public KnowledgeCenterSkillsAdapter(Context context, ArrayList<Integer> Images, ArrayList<String> productName) {
        mSkillsName = productName;
        mSkillsImage = Images;
        mContext = context;
    }

    @NonNull
    @Override
    public KnowledgeCenterSkillsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.knowledge_center_data_item, parent, false);
        KnowledgeCenterSkillsAdapter.ViewHolder holder = new KnowledgeCenterSkillsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeCenterSkillsAdapter.ViewHolder holder, final int position) {

        Glide.with(mContext)
                .asBitmap()
                .load(mSkillsImage.get(position))
                .into(holder.skillsImage);

        holder.skillsName.setText(mSkillsName.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, mSkillsName.get(position), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSkillsName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView skillsImage;
        TextView skillsName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids productImage and productName come from the shared layout, so changing them
            // there breaks every adapter here that inflates it.
            skillsImage = itemView.findViewById(R.id.productImage);
            skillsName = itemView.findViewById(R.id.productName);

        }
    }
}
