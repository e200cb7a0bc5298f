/*
 * Lists community questions for the stored user. On create it sets up the toolbar, loads localized
 * toast and dialog texts, builds the Retrofit service and then fetches the question list once. The
 * fetch shows a loading dialog, closes it in both callbacks, and on a reply whose success flag is
 * "true" builds an AskMeAdapter from the result list. The floating button opens the question entry
 * screen and finishes this one, and a long press hides the button.
 */
package com.rsa.aarti.MyCommunity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rsa.aarti.Pojo.AskMeListData;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.Utils.UIUtils;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskMeActivity extends AppCompatActivity
{

    /**
     * Localized messages start empty and are filled by initiatelangconstants, which must run
     * before any fetch because the loading dialog uses dloadingmsg.
     */
    String lang_code,checkInternettoast="",checktryagaintoast="",dloadingmsg="";
    DBHandler dbHandler;
    APIInterface apiInterface;
    RecyclerView askmeRecyclerView;
    String userId;
    Context context;
    SharedData sharedData;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askme);

        // Reads the saved user id with an empty-string default, so a missing value is still sent
        // to the server as an empty id.
        userId = (String) SharedPref.getFromPrefs(this, "userid", "");

        Toolbar toolbar = findViewById(R.id.askme_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        // context and dbHandler are set here because initiatelangconstants uses both to read the
        // language code and the labels.
        context = AskMeActivity.this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        initiatelangconstants();

        apiInterface = APIClient.getClient().create(APIInterface.class);

        askmeRecyclerView = findViewById(R.id.askme_rv_list);
        fab = findViewById(R.id.askme_fab_addbutton);

        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Calling finish after starting the question screen takes this activity off the
                // back stack, so backing out of that screen does not return to this list.
                startActivity(new Intent(AskMeActivity.this,AskMeQuestionActivity.class));
                finish();


            }
        });

        fab.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                fab.hide();
                // Returning false leaves the long press unconsumed after the button is hidden.
                return false;
            }
        });

       UIUtils.autoHideFab(askmeRecyclerView, fab);

        // Runs once per creation; the list is not reloaded in onStart, so it only refreshes when
        // the activity is created again.
        getAskMeList(userId);



    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    private void getAskMeList(String userId)
    {
        // The dialog opened here is closed in both onResponse and onFailure, so every finished
        // call dismisses it.
        Constants.callDialog(context,dloadingmsg);
        apiInterface.getAskMeList("getAskExpert",userId).enqueue(new Callback<AskMeListData>()
        {
            @Override
            public void onResponse(Call<AskMeListData> call, Response<AskMeListData> response) {

                // Closing first means the dialog is gone even on an HTTP error or a success flag
                // other than "true", cases that show no list and no toast.
                Constants.closeDialog(context);
                if (response.isSuccessful()) {
                    // The success flag is a string compared ignoring case, so "TRUE" also counts;
                    // any other value leaves the RecyclerView with no adapter.
                    if (response.body().getMessage().getSuccess().equalsIgnoreCase("true"))
                    {

                        // A new adapter is built on each successful reply instead of updating an
                        // existing one.
                        AskMeAdapter askMeAdapter = new AskMeAdapter(context, response.body().getMessage().getData().getResult());
                        askmeRecyclerView.setAdapter(askMeAdapter);
                        askmeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    }

                }
            }

            @Override
            public void onFailure(Call<AskMeListData> call, Throwable t) {

                Constants.closeDialog(context);
                // onFailure covers only transport errors such as no connection or timeout; HTTP
                // error replies arrive in onResponse.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();;


            }
        });
    }

    /**
     * Fills each message from the label table for the saved language code and falls back to
     * built-in English when the lookup returns an empty string; for example, with no "t_try_agn"
     * label the failure toast says "Try Again .".
     */
    private void initiatelangconstants() {

        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");


        // Each key is looked up twice, once for the empty check and once for the value.
        if (!(dbHandler.getLabelName(lang_code,"t_chec_internet").equals(""))) {

            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");

        }else{
            checkInternettoast = "Check Your Internet Connection !";
        }

        if (!(dbHandler.getLabelName(lang_code,"t_try_agn").equals(""))) {

            checktryagaintoast = dbHandler.getLabelName(lang_code, "t_try_agn");

        }else{
            checktryagaintoast = "Try Again .";
        }

        if (!(dbHandler.getLabelName(lang_code,"d_loading").equals(""))) {

            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");

        }else{
            dloadingmsg = "Loading. .";
        }

    }

    /**
     * Sends the toolbar's up arrow through the back handling and returns true to mark the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    //when back button is pressed
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
}
