/*
 * Lists filter sections as tappable rows. Tapping a row builds a FilterChildRecyclerAdapter from
 * that section's items and compare field. That adapter is installed in the static
 * FilterActivity.childRV list. The same selection map object is handed to every child adapter, so
 * ticks made in one section are still seen when another section is opened.
 */
package com.rsa.aarti.filter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterMainRecyclerAdapter extends RecyclerView.Adapter<FilterMainRecyclerAdapter.ItemRowHolder> {
    /**
     * This is the caller's map, passed unchanged into every child adapter this adapter creates.
     */
    Map<String, List<String>> finalMap;
    private ArrayList<FilterMainRecyclerModel> dataList;
    private Context mContext;
    ArrayList singleSectionItems;
    int temp;

    public FilterMainRecyclerAdapter(Context context, ArrayList<FilterMainRecyclerModel> dataList, Map<String, List<String>> finalHashMapAdapter) {
        this.dataList = dataList;
        this.mContext = context;
        this.finalMap = finalHashMapAdapter;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listfilter_item, viewGroup, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {
        final String sectionName = dataList.get(i).getPlan_title();
        final String planid = dataList.get(i).getPlan_id();
        // singleSectionItems and temp are overwritten on each bind and so hold the last-bound row;
        // the click handler reads dataList.get(i) directly.
        singleSectionItems = dataList.get(i).getAllItemsInSection();
        Log.d("called", "onBindViewHolder:planId" + planid);

        itemRowHolder.itemTitle.setText(sectionName);


        temp = i;
        itemRowHolder.item_linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // i is captured when the row is bound. The section's compare field becomes the
                // child adapter's category key in the selection map.
                FilterChildRecyclerAdapter itemListDataAdapter = new FilterChildRecyclerAdapter(mContext, dataList.get(i).getAllItemsInSection(), dataList.get(i).getCompare_field(), finalMap);
                // childRV is a static field of FilterActivity and must already hold its
                // RecyclerView when a row is tapped.
                FilterActivity.childRV.setHasFixedSize(true);
                FilterActivity.childRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                FilterActivity.childRV.setAdapter(itemListDataAdapter);
                FilterActivity.childRV.setNestedScrollingEnabled(false);
                itemListDataAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero sections.
        return (null != dataList ? dataList.size() : 0);

    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle;
        LinearLayout item_linear_layout;

        public ItemRowHolder(View view) {
            super(view);
            this.itemTitle = view.findViewById(R.id.itemTitlemain);

            item_linear_layout = view.findViewById(R.id.item_linear_layout);
        }
    }
}
