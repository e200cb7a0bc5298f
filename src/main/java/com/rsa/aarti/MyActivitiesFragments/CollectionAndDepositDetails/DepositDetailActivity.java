/*
 * Shows the deposit detail screen from its layout, and its one handler opens the deposit update
 * screen on top of it.
 */
package com.rsa.aarti.MyActivitiesFragments.CollectionAndDepositDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

public class DepositDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depositdetail);
    }

    /**
     * Takes a View so it can serve as a click handler; the intent carries no extras, so the update
     * screen gets no deposit data.
     */
    public void depositDetailForUpdate(View view) {

        Intent intent = new Intent(this,DepositDetailUpdateActivity.class);
        startActivity(intent);
    }
}
