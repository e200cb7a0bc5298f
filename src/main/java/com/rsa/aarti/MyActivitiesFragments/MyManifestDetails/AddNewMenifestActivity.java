/*
 * Shows the add-manifest screen by inflating its layout; it keeps no state and reads nothing from
 * its launching intent.
 */
package com.rsa.aarti.MyActivitiesFragments.MyManifestDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rsa.aarti.R;

public class AddNewMenifestActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myactivities_addnewmanifest);
    }
}
