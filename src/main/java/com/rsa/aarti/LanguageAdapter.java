/*
 * Binds each Languagemodel to an item_language row in list order, showing only its display name;
 * the code and status are not shown.
 */
package com.rsa.aarti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.Languagemodel;

import java.util.List;

/**
 * Rows of the language picker dialog. The callers handle taps through RecyclerItemClickListener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    /**
     * Held by reference. The row count and each bound name come straight from this list at bind
     * time.
     */
    List<Languagemodel> languageList;
    Context context;

    public LanguageAdapter(List<Languagemodel> languageList, Context context) {
        this.languageList = languageList;
        this.context = context;
    }

    @NonNull
    @Override
    public LanguageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageHolder holder, int position) {
        // Only getLang is shown, and a null name leaves the text empty.
        holder.language_tv_name.setText(languageList.get(position).getLang());
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public class LanguageHolder extends RecyclerView.ViewHolder {
        TextView language_tv_name;

        public LanguageHolder(View itemView) {
            super(itemView);
            // The view is found once per inflated row, so rebinding only sets its text.
            this.language_tv_name = (TextView) itemView.findViewById(R.id.language_tv_name);
        }
    }
}
