/*
 * Shows the collection detail screen from its layout, and its one handler opens the collection
 * update screen on top of it.
 */
package com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

public class CollectionDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectiondetail);
    }

    /**
     * Takes a View so it can serve as a click handler; it starts the update screen with an empty
     * intent, so no record data is passed along.
     */
    public void collectionDetailForUpdate(View view) {
        Intent intent = new Intent(this,CollectionDetailUpdateActivity.class);
        startActivity(intent);
    }
}
