/*
 * Binds notification results to rows of a vertical list, where each row shows the title, the
 * delivery time and the message body rendered from HTML. The adapter keeps the list it is given
 * and reads it by position on every bind. The holder looks up its three text views once, when the
 * row is inflated.
 */
package com.rsa.aarti.HomeFragments;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.Notification;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class MyNotificationAdapter extends RecyclerView.Adapter<MyNotificationAdapter.MyNotificationHolder> {

    ArrayList<Notification.Message.Data.Result> myNotifications;
    Context context;

    public MyNotificationAdapter(ArrayList<Notification.Message.Data.Result> myNotifications, Context context){
        this.myNotifications = myNotifications;
        this.context = context;
    }

    @NonNull
    @Override
    public MyNotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_mynotification, parent, false);
        return new MyNotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotificationHolder holder, int position) {
        // The list is read by position on every bind, so its order is the order shown.
        Notification.Message.Data.Result myNotification = myNotifications.get(position);
        holder.tvNotficationTitle.setText(myNotification.getTitle());
        holder.tvNotificationDate.setText(myNotification.getDeliveryTime());

        // From API 24 the overload taking a mode flag is used with compact mode; older releases
        // use the single-argument overload, which is deprecated from API 24 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.tvNotficationMsg.setText(Html.fromHtml(myNotification.getText(), Html.FROM_HTML_MODE_COMPACT));
        else
            holder.tvNotficationMsg.setText(Html.fromHtml(myNotification.getText().toString()));

    }

    @Override
    public int getItemCount() {
        return myNotifications.size();
    }

    /**
     * The three text views are found once per inflated row and reused on every later bind.
     */
    public class MyNotificationHolder extends RecyclerView.ViewHolder{

        TextView tvNotficationTitle, tvNotficationMsg, tvNotificationDate;
        public MyNotificationHolder(View itemView) {
            super(itemView);
            tvNotficationTitle = itemView.findViewById(R.id.tvNotficationTitle);
            tvNotificationDate = itemView.findViewById(R.id.tvNotificationDate);
            tvNotficationMsg = itemView.findViewById(R.id.tvNotficationMsg);

        }
    }
}
