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
 * Shows a file or page from the "url" extra in a WebView: a post's pdf (SpeakDetailActivity, which
 * also passes "filetype") or a quiz's pdf content (Quiz_Frag). The title is the label "document".
 */
public class WebViewActivity extends AppCompatActivity {

    Context context;
    Toolbar toolbar;
    TextView txttitle;
    WebView webview;
    DBHandler dbHandler;
    String url, filetype, lang_code;
    String checkInternettoast = "", dloadingmsg = "", documenttitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        context = this;
        dbHandler = new DBHandler(context);
        initiatelangconstants();

        toolbar = findViewById(R.id.webview_toolbar);
        txttitle = findViewById(R.id.txtwebviewtitle);
        webview = findViewById(R.id.webview_page);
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

        url = getIntent().getStringExtra("url");
        filetype = getIntent().getStringExtra("filetype");
        // Quiz_Frag passes no file type; a post's type (e.g. "pdf") is shown beside the title.
        if (filetype != null && !filetype.equals("")) {
            txttitle.setText(documenttitle + " (" + filetype.toUpperCase() + ")");
        } else {
            txttitle.setText(documenttitle);
        }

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

        if (UtilityManager.isConnectingToInternet(context)) {
            Constants.callDialog(context, dloadingmsg);
            webview.loadUrl(url);
        } else {
            Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
        }
    }

    private void initiatelangconstants() {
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
        if (!dbHandler.getLabelName(lang_code, "document").equals("")) {
            documenttitle = dbHandler.getLabelName(lang_code, "document");
        } else {
            documenttitle = "Document";
        }
    }
}
