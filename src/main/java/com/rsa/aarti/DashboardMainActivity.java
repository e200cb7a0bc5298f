/*
 * Fetches the user's dashboard report list from the server and shows each report title in a
 * RecyclerView. Tapping a row opens WebActivity with that report's title and link. onCreate first
 * loads the localized toast and loading labels, sets up the toolbar from the "TitleHead" extra,
 * and registers the click listener before starting the request. A successful response replaces
 * resultArrayList and attaches a new DashboardmainAdapter built on that same list. The click
 * listener, which reads resultArrayList by position, therefore indexes the same list the adapter
 * shows.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.DashboardDataResponse;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.RecyclerItemClickListener;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardMainActivity extends AppCompatActivity {

    Context context;
    APIInterface apiInterface;
    RecyclerView recycler_view_maindash;
    String lang_code,checkInternettoast,checktryagaintoast,dloadingmsg;
    Toolbar toolbar;
    DashboardmainAdapter mAdapter;
    SharedData sharedData;
    DBHandler dbHandler;
    /**
     * Starts empty, so no rows exist to tap before a response arrives. It is replaced, not
     * appended to, when data comes back.
     */
    List<DashboardDataResponse.Message.Data.Result> resultArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_main);

        context = this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // Reset before initiatelangconstants fills them. That must happen before getData, because
        // the loading dialog and error toasts read these values.
        checkInternettoast = "";
        checktryagaintoast = "";
        dloadingmsg = "";
        initiatelangconstants();
        // getExtras() is used without a check, so the activity has to be started with an extras
        // bundle carrying "TitleHead".
        String titleHead = getIntent().getExtras().getString("TitleHead");
        toolbar = (Toolbar) findViewById(R.id.toolbar_dash);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titleHead);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_backarrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycler_view_maindash = (RecyclerView) findViewById(R.id.recycler_view_maindash);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        recycler_view_maindash.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler_view_maindash, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(context, WebActivity.class);
                // Reads the activity field rather than the adapter; this works because both
                // reference the same list after a successful getData.
                intent.putExtra("toolbartitle", resultArrayList.get(position).getTitle());
                intent.putExtra("url", resultArrayList.get(position).getUrlLink());
                startActivity(intent);

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Runs last so the labels and views that the callbacks use are already set.
        getData();
    }

    /**
     * Shows the loading dialog, then asynchronously requests "getMobReports" for the stored user
     * id.
     */
    private void getData() {
        Constants.callDialog(context, dloadingmsg);
        apiInterface.getDashReports("getMobReports", sharedData.getUserId()).enqueue(new Callback<DashboardDataResponse>() {
            @Override
            public void onResponse(Call<DashboardDataResponse> call, Response<DashboardDataResponse> response) {
                // The dialog is closed before the body is parsed, so it goes away whether the body
                // is usable, unsuccessful or throws.
                Constants.closeDialog(context);

                try {
                    // Only the exact string "true" counts as success. Any other value leaves the
                    // current list and rows unchanged with no message. A null body or a missing
                    // nested object throws and lands in the catch, which shows the try-again
                    // toast.
                    if (response.body().getMessage().getSuccess().equals("true")) {

                        resultArrayList = response.body().getMessage().getData().getResult();
                            mAdapter = new DashboardmainAdapter(resultArrayList, context);
                            // A fresh layout manager and adapter are attached on each successful
                            // response.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                            recycler_view_maindash.setLayoutManager(mLayoutManager);
                            recycler_view_maindash.setItemAnimator(new DefaultItemAnimator());
                            recycler_view_maindash.setAdapter(mAdapter);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DashboardDataResponse> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For each of three keys, looks up a label by the stored language code in the local database.
     * The English fallback is used when the lookup returns an empty string. For example, if the
     * lookup for "d_loading" returns an empty string, the loading dialog shows "Loading. .". A
     * found label is queried twice, once for the test and once for the value.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals(""))
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        else
            checkInternettoast = "Check Your Internet Connection !";
        if (!dbHandler.getLabelName(lang_code, "t_try_agn").equals(""))
            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");
        else
            checktryagaintoast = "Try Again .";
        if (!dbHandler.getLabelName(lang_code, "d_loading").equals(""))
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        else
            dloadingmsg = "Loading. .";

    }
}
