/*
 * Shows a vertical ticket list: onCreate sets the layout, builds an empty list of
 * CustomerTicketList, passes it with this activity to CustomerTicketListAdapter, and gives the
 * RecyclerView a LinearLayoutManager.
 */
package com.rsa.aarti.MyCustomerFragments.CustomerTicketDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.CustomerTicketList;
import com.rsa.aarti.R;

import java.util.ArrayList;

public class CustomerTicketListActivity extends AppCompatActivity {
    RecyclerView CustomerTicketListRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerticketlist);
        ArrayList<CustomerTicketList> customerTicketLists= new ArrayList<>();
        CustomerTicketListRecyclerView =findViewById(R.id.customerticketlist_rv_list);
        // The activity is passed as the adapter's context so that row taps can start
        // CustomerTicketListDetailActivity; the row count comes from the adapter, not from this
        // list.
        CustomerTicketListAdapter adapter = new CustomerTicketListAdapter(customerTicketLists,this);
        CustomerTicketListRecyclerView.setAdapter(adapter);
        CustomerTicketListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
