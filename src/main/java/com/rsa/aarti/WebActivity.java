/*
 * Loads the "url" extra into a WebView under a toolbar whose text comes from title(), which
 * subclasses such as WebViewActivity override. onCreate reads the localized messages first,
 * because the loading dialog and the offline toast use them. It then wires the views and loads the
 * page only when a connection exists. The dialog opened before loadUrl is closed in
 * onPageFinished; offline, neither happens and the page stays blank behind a toast.
 */
package com.rsa.aarti;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;

/**
 * Shows the page of the "url" extra (report links, zipped web content) in a WebView, titled with
 * the "toolbartitle" extra when the caller passes one.
 */
public class WebActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle;
    WebView webview;
    DBHandler dbHandler;
    String url, lang_code;
    /**
     * Empty until initiatelangconstants fills them; each falls back to English text.
     */
    String checkInternettoast = "", dloadingmsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        context = this;
        // Must exist before initiatelangconstants runs, since that method reads every label
        // through it.
        dbHandler = new DBHandler(context);
        initiatelangconstants();

        toolbar = findViewById(R.id.web_toolbar);
        txttitle = findViewById(R.id.txtwebtitle);
        webview = findViewById(R.id.web_page);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is shown in txttitle, so the action bar's own title is hidden to avoid showing
        // it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        url = getIntent().getStringExtra("url");
        txttitle.setText(title());

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setAllowFileAccess(true);
        // The loading dialog stays until the page has finished loading.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Constants.closeDialog(context);
            }
        });

        // The connection is checked once, at creation; a connection lost later is not reported
        // here.
        if (UtilityManager.isConnectingToInternet(context)) {
            Constants.callDialog(context, dloadingmsg);
            webview.loadUrl(url);
        } else {
            Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
        }
    }

    /** The toolbar title: the "toolbartitle" extra. */
    protected String title() {
        return getIntent().getStringExtra("toolbartitle");
    }

    private void initiatelangconstants() {
        // With no stored language the key is "". An empty result from getLabelName selects the
        // English text; a non-empty one is fetched a second time to be kept.
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }
    }
}
