/*
 * Shows the manifest detail screen and makes the layout's toolbar the action bar, so that title
 * and menu handling for this screen go through that toolbar.
 */
package com.rsa.aarti.MyActivitiesFragments.MyManifestDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.R;

public class MyManifestDetailActivity extends AppCompatActivity
{
   Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myactivities_manifestdetail);

        toolbar= findViewById(R.id.mymanifest_toolbar_maintoolbar);

        // The toolbar must be looked up after setContentView, or findViewById returns null.
        setSupportActionBar(toolbar);
    }
}
