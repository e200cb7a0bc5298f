/*
 * Lists messages addressed to the user and opens a detail screen on tap. Each bound row shows the
 * title, created date and description of its Result. It also gets a click listener that copies the
 * same three values into Intent extras under the keys "title", "date" and "description", which
 * MyMessageDetailActivity reads back.
 */
package com.rsa.aarti.MyPageFragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.MessageForMeData;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.MyMessagesHolder> {

    ArrayList<MessageForMeData.Message.Data.Result> myMessages;
    Context context;

    /**
     * MyMessageFragment passes its activity as context, and the click listener uses it to start
     * the detail activity.
     */
    public MyMessageAdapter(Context context,ArrayList<MessageForMeData.Message.Data.Result> myMessages) {
        this.myMessages = myMessages;
        this.context = context;
    }

    @NonNull
    @Override
    public MyMessagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_mymessage,parent,false);
        return new MyMessagesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyMessagesHolder holder, int position) {
        MessageForMeData.Message.Data.Result data = myMessages.get(position);
        holder.message_title.setText(data.getTitle());
        holder.message_date.setText(data.getCreatedDate());
        holder.message_desc.setText(data.getDescription());

        // A new listener replaces the old one on each bind, so a recycled row always opens the
        // message it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iIntent = new Intent(context,MyMessageDetailActivity.class);
                // Values are copied at tap time from the captured Result, so the detail screen
                // needs no access to this adapter's list.
                iIntent.putExtra("title",data.getTitle());
                iIntent.putExtra("date",data.getCreatedDate());
                iIntent.putExtra("description",data.getDescription());
                context.startActivity(iIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myMessages.size();
    }

    public class MyMessagesHolder extends RecyclerView.ViewHolder {
        TextView message_title,message_date,message_desc;
        public MyMessagesHolder(@NonNull View itemView) {
            super(itemView);

            message_title = itemView.findViewById(R.id.message_title);
            message_date = itemView.findViewById(R.id.message_date);
            message_desc = itemView.findViewById(R.id.message_desc);
        }
    }

}
