/*
 * Shows a web page in a WebView under a toolbar whose title comes from the launching Intent.
 * onCreate loads localized messages, reads the url and toolbartitle extras and sets up the
 * toolbar. init then enables JavaScript and wide-viewport settings, opens the loading dialog and
 * loads the url; the client attached in listener closes the dialog when the page finishes. Both
 * the toolbar's up button and the back key start LoginActivity and finish this activity.
 */
package com.rsa.aarti;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;

public class ChangePasswordWebActivity extends AppCompatActivity {

    Context context;

    String url, lang_code;
    WebView webview;
    TextView txtweb;
    Toolbar toolbarweb;
    String toolbartitle;
    ProgressDialog pDialog;
    DBHandler dbHandler;

    /**
     * Filled by initiatelangconstants from the label table for the saved language, with English
     * text as fallback.
     */
    String checkInternettoast = "";
    String checktryagaintoast = "";
    String dloadingmsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_changepassword);
        toolbarweb = (Toolbar) findViewById(R.id.toolbarweb);
        txtweb = (TextView) findViewById(R.id.txtweb);
        context = this;
        dbHandler = new DBHandler(context);
        // Must run after dbHandler is created, since the label lookups go through it, and before
        // init, which shows dloadingmsg.
        initiatelangconstants();
        setSupportActionBar(toolbarweb);
        // If the Intent has no extras, getExtras returns null and the exception is caught, leaving
        // url and the title null.
        try {
            Intent intent = getIntent();
            this.url = intent.getExtras().getString("url");
            this.toolbartitle = intent.getExtras().getString("toolbartitle");
            txtweb.setText(toolbartitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbarweb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarweb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        init();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    private void init() {
        webview = (WebView) findViewById(R.id.webViewshow);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setAllowFileAccess(true);

        // The dialog is opened before loadUrl and closed in onPageFinished, so it stays up until
        // the page finishes loading.
        Constants.callDialog(context, dloadingmsg);
        webview.loadUrl(url);
        listener();
    }

    private void listener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Constants.closeDialog(context);
            }
        });
    }

    private void initiatelangconstants() {

        // Each label is looked up once to test for empty and again to read it; an empty result
        // falls back to the English text.
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        } else {
            checktryagaintoast = "Try Again .";
        }
        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }
    }
}
