/*
 * Shows the collection update screen by inflating its layout; it keeps no state and reads nothing
 * from the launching intent.
 */
package com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

public class CollectionDetailUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectiondetailupdate);
    }
}
