/*
 * Builds a fixed three-entry menu of report types and opens the chosen report in WebActivity.
 * onCreateView fills the string list and hands it to DashboardAdapter. It reads planId from the
 * fragment arguments and the user id from shared preferences, then registers a touch listener that
 * maps the tapped row position to a report route. The built address is passed as the "url" extra.
 * The embedded WebView helpers load the url field behind a progress dialog that is dismissed when
 * the page finishes.
 */
package com.rsa.aarti;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.helper.RecyclerItemClickListener;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;

public class DashboardFragment extends Fragment {

    View rootView;
    Context context;
    /**
     * Filled by prepareData before the adapter is built, and shared with the adapter by reference,
     * so the rows appear in insertion order: Participant, Subject, Question.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    String titlearray[] = {"Participant", "Subject", "Question"};
    private DashboardAdapter mAdapter;
    WebView webview;
    String url;
    ProgressDialog pDialog;
    RecyclerView recycler_view_dash;
    String planId, user_id;
    SharedData sharedData;

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.dashboard_fragment, container, false);
        context = getActivity();

        // Must run before the adapter is created and attached so the first layout already has
        // three rows. The click positions 0 to 2 below depend on this order.
        prepareData();

        recycler_view_dash = (RecyclerView) rootView.findViewById(R.id.recycler_view_dash);
        mAdapter = new DashboardAdapter(stringArrayList, context);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recycler_view_dash.setLayoutManager(mLayoutManager);
        recycler_view_dash.setItemAnimator(new DefaultItemAnimator());
        recycler_view_dash.setAdapter(mAdapter);
        sharedData = new SharedData(context);

        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // When no arguments bundle was supplied, planId stays null, and string
                // concatenation then appends it as the text "null" in the report address.
                planId = bundle.getString("planId");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Falls back to "0" when no user id is stored. The cast assumes the stored value is a
        // String.
        user_id = (String) SharedPref.getFromPrefs(context, "userid", "0");

        recycler_view_dash.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler_view_dash, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Each position picks a different report route, and the user id and plan id are
                // appended as query parameters. For example, a tap on row 1 opens the second route
                // for the current user and plan. Positions beyond 2 match no branch and do
                // nothing.
                if (position == 0) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "https://reports.example/portal/web/index.php?r=portal-reports/trainerparticipantreport"+"&mobloginuserid="+user_id+"&plan_id="+planId);
                    startActivity(intent);
                }
                if (position == 1) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "https://reports.example/portal/web/index.php?r=portal-reports/trainersubjectwisereport"+"&mobloginuserid="+user_id+"&plan_id="+planId);
                    startActivity(intent);

                }
                if (position == 2) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", "https://reports.example/portal/web/index.php?r=portal-reports/trainerquestionreport"+"&mobloginuserid="+user_id+"&plan_id="+planId);
                    startActivity(intent);

                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        return rootView;
    }

    private void prepareData() {
        stringArrayList.add("Participant");
        stringArrayList.add("Subject");
        stringArrayList.add("Question");
    }

    /**
     * Enables JavaScript, overview-mode scaling, wide viewport and file access on the embedded
     * WebView. It then shows a non-cancelable progress dialog and loads the url field. The dialog
     * is only closed by the client that listener() installs.
     */
    private void init() {

        webview = (WebView) rootView.findViewById(R.id.webViewshow);
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setAllowFileAccess(true);

        pDialog = new ProgressDialog(context);
        pDialog.setTitle("PDF");
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();
        webview.loadUrl(url);

        listener();
    }

    /**
     * Installs the client whose onPageFinished dismisses pDialog. This needs pDialog to exist
     * already, so it must follow the dialog creation in init.
     */
    private void listener() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pDialog.dismiss();
            }
        });
    }
}
