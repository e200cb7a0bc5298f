/*
 * Dialog whose message and button text come from localized labels, looked up by the saved language
 * code, with English text when a label is empty. Retry dismisses it only after UtilityManager
 * reports a connected network.
 */
package com.rsa.aarti.internet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.rsa.aarti.R;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;

/**
 * Tells the user that there is no network. Retry closes it when the device is connected again;
 * otherwise it stays and repeats the message as a toast.
 */
public class InternetPopUp extends Dialog {

    /**
     * Filled by initiatelangconstants, which must run before the texts are set in onCreate; until
     * then both are empty.
     */
    String checkInternettoast = "", retrytxt = "";

    public InternetPopUp(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.internet_pop_up);
        initiatelangconstants();
        ((TextView) findViewById(R.id.internet_popup_msg)).setText(checkInternettoast);
        Button retry = findViewById(R.id.internet_popup_retry);
        retry.setText(retrytxt);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at each tap, so the dialog stays up as long as no
                // network is active.
                if (UtilityManager.isConnectingToInternet(getContext())) {
                    dismiss();
                } else {
                    Toast.makeText(getContext(), checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initiatelangconstants() {
        DBHandler dbHandler = new DBHandler(getContext());
        String lang_code = (String) SharedPref.getFromPrefs(getContext(), "lang_code", "");
        // An empty label means there is no translation for lang_code, so the English fallback is
        // used. The lookup is made twice: once to test and once to read.
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code, "retry").equals("")) {
            retrytxt = dbHandler.getLabelName(lang_code, "retry");
        } else {
            retrytxt = "Retry";
        }
    }
}
