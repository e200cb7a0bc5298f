/*
 * Binds MobileMenuModel entries to item_homedata tiles in list order. Each holder looks up its
 * icon and name views once, and binding only sets the name, the icon's visibility and its image.
 */
package com.rsa.aarti;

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

import java.util.List;

/**
 * Tiles of the home grid ("HM" menu): icon from the local path in getImage() when icon_visible is
 * "1", and the menu name. MyHomeFragment handles taps through RecyclerItemClickListener.
 */
public class HomeDataAdapter extends RecyclerView.Adapter<HomeDataAdapter.HomeDataHolder> {
    Context context;
    /**
     * Held by reference, so changes made to this list show only after the adapter is notified.
     */
    List<MobileMenuModel> menuList;

    public HomeDataAdapter(Context context, List<MobileMenuModel> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @NonNull
    @Override
    public HomeDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeDataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homedata, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDataHolder holder, int position) {
        MobileMenuModel menu = menuList.get(position);
        holder.homedata_tv_name.setText(menu.getMenu_name());
        // Only the exact string "1" shows the icon. Null or any other value hides it, since equals
        // is called on the literal.
        if ("1".equals(menu.getIcon_visible())) {
            holder.homedata_iv_icon.setVisibility(View.VISIBLE);
            // createFromPath returns null for a file it cannot decode, which leaves the tile with
            // no image.
            holder.homedata_iv_icon.setImageDrawable(Drawable.createFromPath(menu.getImage()));
        } else {
            // Both branches set visibility because holders are recycled. GONE also frees the
            // icon's space.
            holder.homedata_iv_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class HomeDataHolder extends RecyclerView.ViewHolder {
        ImageView homedata_iv_icon;
        TextView homedata_tv_name;

        public HomeDataHolder(View itemView) {
            super(itemView);
            this.homedata_iv_icon = (ImageView) itemView.findViewById(R.id.homedata_iv_icon);
            this.homedata_tv_name = (TextView) itemView.findViewById(R.id.homedata_tv_name);
        }
    }
}
