/*
 * Shows one filter section's values as checkbox rows and records which values are ticked, keyed by
 * the section's category string, in a map shared with the host screen. The constructor takes the
 * selection map built so far and casts the context to PassHashmap. Each bind reads that category's
 * id list back out of the map. Each checkbox change adds or removes the row's content id and sends
 * the whole map to the host through TransferData. The context passed in must implement
 * PassHashmap, or construction throws ClassCastException.
 */
package com.rsa.aarti.filter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterChildRecyclerAdapter extends RecyclerView.Adapter<FilterChildRecyclerAdapter.SingleItemRowHolder> {
    private static final String TAG = FilterChildRecyclerAdapter.class.getSimpleName();
    private ArrayList<FilterChildAdapterModel> itemsList;
    private Context mContext;
    FilterChildAdapterModel singleItem;
    /**
     * Gains map1 on every tick and loses one reference to it on every untick.
     */
    List<Map<String, List<String>>> list = new ArrayList<>();
    /**
     * map1, arraylist1 and categoryFilter start as fresh empty containers. Once a bind finds the
     * category in the shared map, they are replaced by that map and its list. Until then, ticks go
     * into these fresh containers.
     */
    Map<String, List<String>> map1 = new HashMap<>();
    List<String> arraylist1 = new ArrayList<>();
    Map<String, List<String>> finalMap = new HashMap<>();
    List<String> categoryFilter = new ArrayList<>();
    private String category;
    PassHashmap passHashmap;

    public FilterChildRecyclerAdapter(Context context, ArrayList<FilterChildAdapterModel> planDataList, String category_lis, Map<String, List<String>> finalHashMap) {
        this.itemsList = planDataList;
        this.mContext = context;
        this.category = category_lis;
        // Throws ClassCastException when the context does not implement PassHashmap.
        this.passHashmap = (PassHashmap) mContext;
        // The caller's map object is kept, not a copy, so edits made through map1 after it is
        // pointed here reach the caller.
        this.finalMap = finalHashMap;
    }


    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_list_val_item_layout, parent, false);
        SingleItemRowHolder sh = new SingleItemRowHolder(v);
        return sh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {
        // Overwritten on every bind, so this field holds the last-bound row; the listener below
        // reads the row through position instead.
        singleItem = itemsList.get(position);
        holder.tvTitle.setText(singleItem.getContent_title());
        Log.i(TAG, "SubItemsList Size: " + itemsList.size());
        Log.i(TAG, "AdapterFinalMap: " + finalMap.toString());
        // When the shared map already has a list for this category, map1 becomes the shared map
        // itself. arraylist1 and categoryFilter both become that one list, so later adds and
        // removes edit the caller's data directly.
        if (finalMap.size() != 0) {
            if (finalMap.get(category) != null) {
                map1 = finalMap;
                categoryFilter = map1.get(category);
                arraylist1 = categoryFilter;
                Log.i(TAG, "finalMap (if-else): " + map1);
                Log.i(TAG, "finalMap (if-else) category size: " + finalMap.get(category));
            }
        }

        // True only for an empty shared map, since an empty map has no entry for any category. In
        // that case every row in the section has its checked flag cleared, so no earlier ticks are
        // shown.
        if (finalMap.size() == 0 && finalMap.get(category) == null) {
            for (int i = 0; i < itemsList.size(); i++) {
                itemsList.get(i).setChecked(false);
            }
        }


        // The old listener is detached before setChecked, so restoring a recycled row's state does
        // not fire the previous row's handler and add or remove an id.
        holder.cbSelected.setOnCheckedChangeListener(null);
        holder.cbSelected.setChecked(singleItem.isChecked());
        // position is captured at bind time, so the handler acts on the row that was bound here.
        holder.cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (finalMap.size() != 0 && finalMap.get(category) != null) {
                        Log.i(TAG, "finalMap add condition Map Size: " + finalMap.get(category));
                        itemsList.get(position).setChecked(true);
                        // arraylist1 and categoryFilter are the same list here, so inserting at
                        // categoryFilter.size() appends. For example, with ["a","b"] the new id
                        // goes to index 2.
                        arraylist1.add(categoryFilter.size(), itemsList.get(position).getContent_id());
                        map1.put(category, arraylist1);
                        Log.i(TAG, "map1.get(category): " + map1.get(category).size());
                        list.add(map1);
                    } else {
                        itemsList.get(position).setChecked(true);
                        // Reached while map1 is still the adapter's own map, so the first tick
                        // creates the category entry in that map.
                        arraylist1.add(itemsList.get(position).getContent_id());
                        map1.put(category, arraylist1);
                        Log.i(TAG, "map1.get(category): " + map1.get(category).size());
                        list.add(map1);
                    }
                }

                if (isChecked == false) {

                    itemsList.get(position).setChecked(false);
                    // remove(Object) drops only the first id equal to this row's content id.
                    arraylist1.remove(itemsList.get(position).getContent_id());
                    map1.get(category).remove(itemsList.get(position).getContent_id());
                    Log.i(TAG, "map1.get(category): " + map1.get(category).size());
                    list.remove(map1);
                }

                for (int i = 0; i < map1.size(); i++) {
                    Log.i(TAG, "Map Data: " + map1.toString());
                }

                // The full map is handed to the host after every change, whether it was a tick or
                // an untick.
                passHashmap.TransferData(map1);


            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Looks up the title and checkbox once per inflated row so binds can reuse them.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;

        CheckBox cbSelected;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tvTitle = (TextView) view.findViewById(R.id.txt_item_list_title);
            this.cbSelected = (CheckBox) view.findViewById(R.id.cbSelected);


        }

    }

}
