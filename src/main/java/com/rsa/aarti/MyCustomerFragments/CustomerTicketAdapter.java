/*
 * Backs the customer-ticket RecyclerView with twenty rows inflated from singleitem_customerticket.
 * Each row's LinearLayout is found once per holder, and on bind it gets a listener that starts
 * CustomerTicketListActivity through the constructor's context. The ticket list is kept but never
 * read, so all rows look and behave alike.
 */
package com.rsa.aarti.MyCustomerFragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.CustomerTicket;
import com.rsa.aarti.MyCustomerFragments.CustomerTicketDetails.CustomerTicketListActivity;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class CustomerTicketAdapter extends RecyclerView.Adapter<CustomerTicketAdapter.CustomerTicketHolder>
{
    ArrayList<CustomerTicket> customerTickets;
    Context context;

    public CustomerTicketAdapter(ArrayList<CustomerTicket> customerTickets, Context context)
    {
        this.customerTickets = customerTickets;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomerTicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_customerticket, parent, false);
        return new CustomerTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerTicketHolder holder, final int position)
    {



        // Position is unused and the intent carries no extras, so the list screen cannot tell
        // which row was tapped.
        holder.customerticket_rv_ll_singleitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CustomerTicketListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return 20;
    }

    public class CustomerTicketHolder extends RecyclerView.ViewHolder
    {
        TextView name, color;
        LinearLayout customerticket_rv_ll_singleitem;

        public CustomerTicketHolder(View view)
        {
            super(view);


            // Looked up once per holder and reused on every rebind. A missing id leaves it null
            // and makes binding throw.
            customerticket_rv_ll_singleitem = (LinearLayout) view.findViewById(R.id.customerticket_rv_singleitem);

        }
    }

}
