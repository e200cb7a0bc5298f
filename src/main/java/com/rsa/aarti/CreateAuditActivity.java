package com.rsa.aarti;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;

/**
 * Opened by the "+" of a batch-list header (CustomExpandableAdapter) to create an audit. Nothing in
 * the app sends a new audit to the server, so the screen holds only its title and the way back.
 */
public class CreateAuditActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle;
    DBHandler dbHandler;
    String lang_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_audit);
        context = this;
        dbHandler = new DBHandler(context);

        toolbar = findViewById(R.id.create_audit_toolbar);
        txttitle = findViewById(R.id.txtcreateaudittitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "create_audit").equals("")) {
            txttitle.setText(dbHandler.getLabelName(lang_code, "create_audit"));
        } else {
            txttitle.setText("Create Audit");
        }
    }
}
