/*
 * Shows one drawer row per MobileMenuModel with the menu name and, only when the row's
 * icon_visible is the string "1", an icon decoded directly from the file path that getImage()
 * returns. The adapter keeps a reference to the list it was given, so the row count follows
 * whatever that list holds when RecyclerView asks.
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
 * Drawer rows of the "LM" menu: name and, when icon_visible is "1", the icon downloaded to the
 * local path in getImage(). HomeActivity handles taps through RecyclerItemClickListener.
 */
public class Navadapter extends RecyclerView.Adapter<Navadapter.NavHolder> {
    Context context;
    List<MobileMenuModel> menuList;

    public Navadapter(Context context, List<MobileMenuModel> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @NonNull
    @Override
    public NavHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavHolder holder, int position) {
        MobileMenuModel menu = menuList.get(position);
        holder.nav_tv_name.setText(menu.getMenu_name());
        // Comparing from the literal means a null icon_visible just hides the icon. Both branches
        // set visibility because holders are reused, so a row without an icon has to undo an
        // earlier VISIBLE.
        if ("1".equals(menu.getIcon_visible())) {
            holder.nav_iv_icon.setVisibility(View.VISIBLE);
            // createFromPath returns null when the file can't be decoded, which leaves the icon
            // visible but blank.
            holder.nav_iv_icon.setImageDrawable(Drawable.createFromPath(menu.getImage()));
        } else {
            holder.nav_iv_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class NavHolder extends RecyclerView.ViewHolder {
        ImageView nav_iv_icon;
        TextView nav_tv_name;

        public NavHolder(View itemView) {
            super(itemView);
            this.nav_iv_icon = (ImageView) itemView.findViewById(R.id.nav_iv_icon);
            this.nav_tv_name = (TextView) itemView.findViewById(R.id.nav_tv_name);
        }
    }
}
