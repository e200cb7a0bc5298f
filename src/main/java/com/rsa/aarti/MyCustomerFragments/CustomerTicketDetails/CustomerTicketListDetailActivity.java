/*
 * Detail screen opened from a ticket row; onCreate only sets its layout and reads no Intent
 * extras.
 */
package com.rsa.aarti.MyCustomerFragments.CustomerTicketDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

public class CustomerTicketListDetailActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerticketlistdetail);
    }

}
