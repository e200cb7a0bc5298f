/*
 * Adapter for a message-thread list with a fixed row count of 20. Every view type inflates the
 * same row layout, and the holder looks up two LinearLayouts by id. The constructor's list is
 * stored, but neither the count nor the binding reads it.
 */
package com.rsa.aarti.MyPageFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.R;

import java.util.List;

public class MyMessageDetailAdapter extends RecyclerView.Adapter<MyMessageDetailAdapter.MyMessageDetailHolder>{
    /**
     * Elements are of the empty MyMessageDetail type.
     */
    List<MyMessageDetail>myMessageDetailList;
    Context context;

    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    public MyMessageDetailAdapter(List<MyMessageDetail>myMessageDetailList,Context context) {
        this.myMessageDetailList = myMessageDetailList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyMessageDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses singleitem_mymessagesdetail.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_mymessagesdetail,parent,false);
        return new MyMessageDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyMessageDetailHolder holder, int position) {
        for (int i = 0; i <=20; i++) {
            long itemId = this.getItemId(i);
            if ((i/2) == 0) {
                itemId = this.getItemId(i);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at 20, giving bound positions 0 through 19.
        return 20;
    }

    public class MyMessageDetailHolder extends  RecyclerView.ViewHolder{
        LinearLayout mymessagedetail_rv_ll_singleitem,mymessagedetailchat_rv_ll_singleitem;
        public MyMessageDetailHolder(@NonNull View itemView) {
            super(itemView);
           // findViewById returns null if the row layout lacks either id, so both fields may be
           // null.
           mymessagedetail_rv_ll_singleitem = itemView.findViewById(R.id.mymessagedetail_rv_singleitem);
            mymessagedetailchat_rv_ll_singleitem = itemView.findViewById(R.id.mymessagedetailchat_rv_singleitem);

        }
    }
}
