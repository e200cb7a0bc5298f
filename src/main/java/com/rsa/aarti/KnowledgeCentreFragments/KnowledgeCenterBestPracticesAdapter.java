/*
 * Turns two parallel lists, image resource ids and names, into RecyclerView rows built from the
 * shared knowledge_center_data_item layout. The constructor keeps the caller's lists and context.
 * onCreateViewHolder inflates a row and caches its two views in a ViewHolder, and onBindViewHolder
 * fills the row by position: Glide loads the image as a bitmap and the name is set as text.
 * Tapping a row shows its name in a short toast. getItemCount reads only the name list, so the
 * image list must hold at least as many entries, or binding throws IndexOutOfBoundsException.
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

public class KnowledgeCenterBestPracticesAdapter extends RecyclerView.Adapter<KnowledgeCenterBestPracticesAdapter.ViewHolder> {
    private static final String TAG = "KnowledgeCenterBestPracticesAdapter";
    private Context mContext;

    /**
     * Both lists are stored by reference and read by position, so index 0 of each describes the
     * same row.
     */
    private ArrayList<String> mPracticeName;
    private ArrayList<Integer> mImages;


    public KnowledgeCenterBestPracticesAdapter(Context context, ArrayList<Integer> Images, ArrayList<String> productName) {
        mPracticeName = productName;
        mImages = Images;
        mContext = context;
    }

    @NonNull
    @Override
    public KnowledgeCenterBestPracticesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.knowledge_center_data_item, parent, false);
        KnowledgeCenterBestPracticesAdapter.ViewHolder holder = new KnowledgeCenterBestPracticesAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeCenterBestPracticesAdapter.ViewHolder holder, final int position) {

        Glide.with(mContext)
                .asBitmap()
                .load(mImages.get(position))
                .into(holder.practiceImage);

        holder.practiceName.setText(mPracticeName.get(position));

        // A new listener is set on every bind, so a recycled row toasts its current name; it uses
        // the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, mPracticeName.get(position), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPracticeName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView practiceImage;
        TextView practiceName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            practiceImage = itemView.findViewById(R.id.productImage);
            practiceName = itemView.findViewById(R.id.productName);

        }
    }
}
