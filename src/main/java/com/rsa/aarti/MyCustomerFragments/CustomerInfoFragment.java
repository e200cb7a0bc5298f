/*
 * Hosts the customer-info list. onCreateView inflates fragment_customerinfo, and
 * onActivityCreated, called after it, finds the RecyclerView and attaches a CustomerInfoAdapter
 * with a vertical LinearLayoutManager.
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

import com.rsa.aarti.Model.CustomerInfo;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class CustomerInfoFragment extends Fragment
{
    RecyclerView customerInfoRecyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_customerinfo,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // This list starts and stays empty. The adapter still shows rows because its count is
        // fixed rather than taken from the list.
        ArrayList<CustomerInfo> customerinfos = new ArrayList<>();
        customerInfoRecyclerView = getView().findViewById(R.id.fragcustomerinfo_rv_list);


        //To connect adapter with recyclerview
        CustomerInfoAdapter customerInfoAdapter = new CustomerInfoAdapter(customerinfos, getContext());
        customerInfoRecyclerView.setAdapter(customerInfoAdapter);
        // A LinearLayoutManager built with the fragment's context lays the rows out in one
        // vertical scrolling column.
        customerInfoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


    }

}
