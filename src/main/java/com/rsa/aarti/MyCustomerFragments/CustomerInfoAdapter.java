/*
 * Fills a RecyclerView with twenty customer-info rows, each with a call button and a mail button.
 * Binding wires both buttons to FeatureUtils with fixed literal arguments and the constructor's
 * context, so every row calls and mails the same values. The stored customerInfo list is never
 * read.
 */
package com.rsa.aarti.MyCustomerFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.CustomerInfo;
import com.rsa.aarti.R;
import com.rsa.aarti.Utils.FeatureUtils;

import java.util.ArrayList;

public class CustomerInfoAdapter extends RecyclerView.Adapter<CustomerInfoAdapter.CustomerInfoHolder>
{
    ArrayList<CustomerInfo> customerInfo;
    Context context;

    public CustomerInfoAdapter(ArrayList<CustomerInfo> customerInfo, Context context)
    {
        this.customerInfo = customerInfo;
        this.context = context;
    }

    @NonNull
    @Override
    public CustomerInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleitem_customerinfo, parent, false);
        return new CustomerInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerInfoHolder holder, final int position)
    {

        // Both listeners are replaced on each bind, so a recycled holder never keeps an earlier
        // row's handler.
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               /* TODO 1 :
               Call Button needs contact no
                */
                FeatureUtils.call("5550100000",context);
            }
        });

        holder.mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*TODO 1 :
                * Mail Button needs subject , body
                * */
                FeatureUtils.mail("toto","subjectsubject","bodybodybody",context);
            }
        });

    }

    @Override
    public int getItemCount()
    {

        // The count ignores customerInfo.size(). Binding never indexes the list, so an empty list
        // still gives twenty rows.
        return 20;
    }

    public class CustomerInfoHolder extends RecyclerView.ViewHolder
    {


        Button call,mail;

        public CustomerInfoHolder(View view)
        {
            super(view);

            // Both ids must exist in singleitem_customerinfo. Otherwise the buttons are null and
            // setOnClickListener throws during binding.
            call = (Button) view.findViewById(R.id.rvcustomerinfo_btn_call);
            mail = (Button) view.findViewById(R.id.rvcustomerinfo_btn_mail);
        }
    }

}
