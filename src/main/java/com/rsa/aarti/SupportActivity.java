/*
 * onCreate resolves the localised strings before inflating anything, then wires a toolbar whose up
 * arrow just finishes the activity. A non-empty "TitleHead" extra replaces the label title. The
 * message always comes from the label table or its fallback.
 */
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
 * Support page: a title and the contact text, both from the label table with English fallbacks.
 * LoginActivity passes its own support label as "TitleHead"; the Home drawer passes nothing.
 */
public class SupportActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle, txtmsg;
    DBHandler dbHandler;
    String lang_code;
    String supporttitle = "", supportmsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        context = this;
        dbHandler = new DBHandler(context);
        // This must follow the DBHandler creation because it reads labels through it.
        initiatelangconstants();

        toolbar = findViewById(R.id.support_toolbar);
        txttitle = findViewById(R.id.txtsupporttitle);
        txtmsg = findViewById(R.id.txtsupportmsg);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String titlehead = getIntent().getStringExtra("TitleHead");
        // An empty extra is treated like a missing one and falls back to the label title.
        if (titlehead != null && !titlehead.equals("")) {
            txttitle.setText(titlehead);
        } else {
            txttitle.setText(supporttitle);
        }
        txtmsg.setText(supportmsg);
    }

    private void initiatelangconstants() {
        // The cast assumes lang_code was saved as a String. With none saved, the label lookups run
        // with "".
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // This relies on getLabelName returning a non-null string, with "" meaning no label.
        // Otherwise equals would throw.
        if (!dbHandler.getLabelName(lang_code, "support_tv").equals("")) {
            supporttitle = dbHandler.getLabelName(lang_code, "support_tv");
        } else {
            supporttitle = "Support";
        }
        if (!dbHandler.getLabelName(lang_code, "support_msg").equals("")) {
            supportmsg = dbHandler.getLabelName(lang_code, "support_msg");
        } else {
            supportmsg = "For help with the app, please contact your administrator.";
        }
    }
}
