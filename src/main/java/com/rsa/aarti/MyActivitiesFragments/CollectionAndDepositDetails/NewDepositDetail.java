/*
 * Shows the new deposit entry screen by inflating its layout; it has no fields, listeners or
 * intent handling of its own.
 */
package com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

public class NewDepositDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdepositdetail);
    }
}
