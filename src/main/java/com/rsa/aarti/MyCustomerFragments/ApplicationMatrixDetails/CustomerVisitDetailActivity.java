/*
 * Opened by a tap on a customer-visit row, this screen only inflates activity_customervisitdetail
 * and reads no intent data.
 */
package com.rsa.aarti.MyCustomerFragments.ApplicationMatrixDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

public class CustomerVisitDetailActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customervisitdetail);
    }
}
