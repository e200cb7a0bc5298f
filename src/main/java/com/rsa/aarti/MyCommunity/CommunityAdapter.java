/*
 * Binds a list of MobileMenuModel items to RecyclerView rows, each showing the item's menu name
 * and, when its flag allows, an icon read from a local file path. Rows are inflated from
 * singleitem_community, and their views are looked up once in the holder. notifyData swaps in a
 * new list and redraws every row.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.R;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CollectionAndDepositHolder>
{
    /**
     * Held by reference, so the row count and bound data always come from the list passed in most
     * recently.
     */
    List<MobileMenuModel>  collectionAndDepositList;
    Context context;
    public CommunityAdapter( List<MobileMenuModel> CollectionAndDepositList, Context context)
    {
        this.collectionAndDepositList =CollectionAndDepositList;
        this.context =context;
    }

    @NonNull
    @Override
    public CollectionAndDepositHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.singleitem_community, viewGroup, false);
        return new CollectionAndDepositHolder(view);
    }

    /**
     * Replaces the list reference and refreshes every row at once rather than item by item.
     */
    public void notifyData( List<MobileMenuModel>  CollectionAndDepositList) {
        this.collectionAndDepositList = CollectionAndDepositList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final CollectionAndDepositHolder Holder, final int position)
    {
        // Any exception while binding, such as a null flag, is printed and leaves the row with
        // whatever it already showed, so one bad item does not crash the list.
        try {
            final MobileMenuModel collectionAndDepositModel = collectionAndDepositList.get(position);
            Holder.txt_community.setText(collectionAndDepositModel.getMenu_name());

            // Only the exact string "1" shows the icon; createFromPath decodes the file and yields
            // no image when the file cannot be read.
            if(collectionAndDepositModel.getIcon_visible().equals("1")) {
                Drawable d = Drawable.createFromPath(collectionAndDepositModel.getImage());
                Holder.img_community.setImageDrawable(d);
                Holder.img_community.setVisibility(View.VISIBLE);
            }
            else
            { Holder.img_community.setVisibility(View.GONE);}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        return collectionAndDepositList.size();
    }

    public class CollectionAndDepositHolder extends RecyclerView.ViewHolder
    {
        TextView txt_community ;
        ImageView img_community;
        public CollectionAndDepositHolder(@NonNull View view)
        {
            super(view);
            this.txt_community = view.findViewById(R.id.txt_community);
            this.img_community = view.findViewById(R.id.img_community);
        }
    }
}
