/*
 * Shows a screen of customer visits: it inflates activity_customervisit, then connects a
 * CustomerVisitAdapter built over an empty list and this activity to the RecyclerView, with a
 * vertical LinearLayoutManager.
 */
package com.rsa.aarti.MyCustomerFragments.ApplicationMatrixDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.CustomerVisit;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class CustomerVisitActivity extends AppCompatActivity
{
    RecyclerView CustomerVisitRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setContentView must run before findViewById, or the lookup finds no view and leaves the
        // RecyclerView null.
        setContentView(R.layout.activity_customervisit);

        ArrayList<CustomerVisit> customerVisits = new ArrayList<>();
        CustomerVisitRecyclerView = findViewById(R.id.customervisit_rv_list);


        //To connect adapter with recyclerview
        CustomerVisitAdapter customerVisitAdapter = new CustomerVisitAdapter(customerVisits,this);
        CustomerVisitRecyclerView.setAdapter(customerVisitAdapter);
        CustomerVisitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
