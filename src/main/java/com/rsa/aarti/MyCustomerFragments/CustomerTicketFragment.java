/*
 * Shows the customer-ticket list. onCreateView returns the inflated fragment_customerticket, and
 * onActivityCreated, which the lifecycle calls after the view exists, finds the RecyclerView,
 * builds a CustomerTicketAdapter over an empty list and the fragment's context, and sets a
 * vertical LinearLayoutManager. Tapping a row leads on to CustomerTicketListActivity.
 */
package com.rsa.aarti.MyCustomerFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rsa.aarti.Model.CustomerTicket;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class CustomerTicketFragment extends Fragment
{
    RecyclerView customerTicketRecyclerView;
    FloatingActionButton fab;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_customerticket,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ArrayList<CustomerTicket> customerTickets = new ArrayList<>();
        // getView() is non-null here because onCreateView returned a view. The id must be present
        // in fragment_customerticket.
        customerTicketRecyclerView = getView().findViewById(R.id.fragcustomerticket_rv_list);


        //To connect adapter with recyclerview
        CustomerTicketAdapter customerTicketAdapter = new CustomerTicketAdapter(customerTickets,getContext());
        customerTicketRecyclerView.setAdapter(customerTicketAdapter);
        customerTicketRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));



    }
}
