/*
 * Feeds the ticket RecyclerView by inflating each row from one layout; the holder finds the row's
 * LinearLayout, and binding only sets a tap listener that opens CustomerTicketListDetailActivity
 * with no extras. getItemCount returns a constant, so the number of rows is the same whatever list
 * the constructor receives.
 */
package com.rsa.aarti.MyCustomerFragments.CustomerTicketDetails;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.CustomerTicketList;
import com.rsa.aarti.R;

import java.util.List;

public class CustomerTicketListAdapter extends RecyclerView.Adapter<CustomerTicketListAdapter.CustomerTicketListHolder> {
    List<CustomerTicketList>customerTicketLists;
    /**
     * Used in onClick to build and launch the detail Intent; CustomerTicketListActivity passes
     * itself here.
     */
    Context context;
    public CustomerTicketListAdapter(List<CustomerTicketList>customerTicketLists,Context context){
    this.customerTicketLists =customerTicketLists;
    this.context = context;
    }
    @NonNull
    @Override
    public CustomerTicketListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false so the RecyclerView can measure and
        // attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_customerticketlist,parent,false);
        return new CustomerTicketListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerTicketListHolder holder, int position) {
      holder.customerticketlist_ll_singleitem.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              context.startActivity(new Intent(context,CustomerTicketListDetailActivity.class));
          }
      });
    }

    @Override
    public int getItemCount() {
        // Fixed at 20, so positions 0 through 19 are bound, and no list element is read for any of
        // them.
        return 20;
    }

    public class CustomerTicketListHolder extends RecyclerView.ViewHolder {
        LinearLayout customerticketlist_ll_singleitem;
        public CustomerTicketListHolder(@NonNull View itemView) {
            super(itemView);
            customerticketlist_ll_singleitem = itemView.findViewById(R.id.customerticketlist_ll_singleitem);
        }
    }
}
