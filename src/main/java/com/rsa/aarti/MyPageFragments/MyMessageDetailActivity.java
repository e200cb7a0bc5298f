/*
 * Shows one message's date, title and description taken from the launching Intent's extras, with a
 * toolbar whose Up arrow goes back.
 */
package com.rsa.aarti.MyPageFragments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.R;

public class MyMessageDetailActivity extends AppCompatActivity {
    TextView messageDate,messageTitle,messageDescription;
    String date;
    String title;
    String description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessagesdetail);
        // getStringExtra returns null for a missing key, so a launch without these extras leaves
        // these fields null.
        date = getIntent().getStringExtra("date");
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");

        Toolbar toolbar = findViewById(R.id.messagechat_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar here returns
        // it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        messageDate=findViewById(R.id.message_date);
        messageTitle=findViewById(R.id.message_title);
        messageDescription=findViewById(R.id.message_description);
        messageDate.setText(date);
        messageTitle.setText(title);
        messageDescription.setText(description);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed to back, which returns to whatever screen launched this one rather than to
        // a declared parent activity.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
