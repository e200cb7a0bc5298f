/*
 * Displays a report page in a WebView inside an activity whose toolbar shows a title taken from
 * the launching Intent. The Intent must carry extras for the URL, the local report directory and,
 * optionally, the title. JavaScript, DOM storage and database storage are enabled, and a bridge
 * object is exposed to page scripts under the name "Android". If the page fails to load, the
 * report directory is deleted and an error view replaces the WebView. The WebView's navigation
 * history is saved and restored with the activity state.
 */
package com.rsa.aarti.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.aarti.R;

import java.io.File;

public class Wep_View_Report extends AppCompatActivity {

    WebView web;
    Context context;
    Toolbar toolbarweb;
    TextView txtweb;
    String toolbartitle;
    String infourl = "";
    String flag;
    TextView page_error;
    String directoryname = "";

    public Wep_View_Report(Context context) {
        this.context = context;
    }


    public Wep_View_Report() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_report);


        toolbarweb = findViewById(R.id.toolbarweb);
        txtweb = findViewById(R.id.txtweb);

        web = findViewById(R.id.webView);
        // This overrides any context given through the one-argument constructor, so the activity
        // itself is used from here on.
        context = this;

        setSupportActionBar(toolbarweb);


        Log.i("flagchk", "flagchk " + flag);

        final Intent myIntent = getIntent();
        // getExtras() is not null-checked here, so the activity expects to be started with extras
        // present.
        infourl = myIntent.getExtras().getString("infourl");
        directoryname = myIntent.getExtras().getString("directoryname");
        // Only the title lookup is guarded, so a missing title is logged and the toolbar text is
        // left unchanged.
        try {
            toolbartitle = myIntent.getExtras().getString("toolbartitle");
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
                // Toolbar navigation first walks back through the WebView's page history and
                // closes the activity only when no earlier page exists.
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    Wep_View_Report.super.onBackPressed();
                }
            }
        });

        // The history saved in onSaveInstanceState is reloaded here; onRestoreInstanceState
        // restores it again later.
        if (savedInstanceState != null)
            ((WebView) findViewById(R.id.webView)).restoreState(savedInstanceState);

        Log.i("Tuneem", "WebURL :-" + infourl);


        page_error = (TextView)findViewById(R.id.page_error);

        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient());
        web.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = web.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Page scripts reach the methods marked @JavascriptInterface as window.Android.
        web.addJavascriptInterface(new JavaScriptInterface(this),
                "Android");

        getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();


        // This client replaces the plain WebViewClient set above, so only this error-handling
        // client stays active.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Remove the downloaded report directory and show the error view
                File dir = new File(directoryname);
                // Children are deleted recursively, so nested subdirectories go too and the final
                // delete of the directory can succeed.
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++) {
                        deleteRecursive(new File(dir, children[i]));
                    }
                }
                // Also removes directoryname when it names a plain file; for a directory, this
                // only succeeds once its children are gone.
                dir.delete();

                Log.i("Page Error", "Page Error");
                web.setVisibility(View.GONE);
                page_error.setVisibility(View.VISIBLE);

            }
        });

        web.loadUrl(infourl);
    }


    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showPdf(String string) {
        }

        @JavascriptInterface
        public void showToast(String string) {
        }

    }


    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Works depth-first: listFiles returns null for a non-directory or on a read error, in which
     * case only the file itself is deleted.
     */
    private void deleteRecursive(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the WebView state keeps the back-navigation history across configuration changes.
        web.saveState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        web.restoreState(savedInstanceState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
