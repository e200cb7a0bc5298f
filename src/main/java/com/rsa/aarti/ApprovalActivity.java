/*
 * Lists the approval items of the signed-in user and lets the user act on them through
 * ApprovalAdapter. onCreate loads localized strings, wires the views and toolbar, and reads the
 * title and call type from the launching intent before calling getApprovelist. That method shows a
 * loading dialog and asks the server for "getApprovals" with the stored user id. It then either
 * attaches a fresh ApprovalAdapter or shows the no-data text. ApprovalAdapter calls getApprovelist
 * again after each submit, so the list reloads from the server rather than being edited in place.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.ApproveModel;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Value of the "Call" extra, passed on unchanged to every ApprovalAdapter built here.
     */
    int calltype;
    TextView txtnodata,texttitle;
    Context context;
    RecyclerView rv_approval;
    String toolbartitle;
    ApprovalAdapter approvalAdapter;
    /**
     * The same list object is handed to the adapter, so clearing it here also empties the
     * adapter's rows.
     */
    List<ApproveModel.Message.Data.Result> approveModels = new ArrayList<>();
    APIInterface apiInterface;
    String module;
    SharedData sharedData;
    DBHandler dbHandler;
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "";
     /*-------------------------Language Constant-----------------------------*/

    String lang_code;

    /*-------------------------Language Constant-----------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        context = this;
        sharedData = new SharedData(context);
        dbHandler=new DBHandler(context);
        // Must run before getApprovelist, because the loading dialog and the failure toast use the
        // strings it sets.
        initiatelangconstants();
        apiInterface = APIClient.getClient().create(APIInterface.class);
        txtnodata = findViewById(R.id.txtnodata);
        rv_approval = findViewById(R.id.rv_approval);
        toolbar = findViewById(R.id.approval_list_toolbar);
        texttitle = findViewById(R.id.txttitleapprove);
        setSupportActionBar((androidx.appcompat.widget.Toolbar) toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try {
            Intent intent = getIntent();
            // If the intent has no extras, the exception is printed, the title stays unset and
            // calltype keeps 0.
            toolbartitle = intent.getExtras().getString("title");
            calltype = intent.getExtras().getInt("Call");
            texttitle.setText(toolbartitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation opens MyActivitynew and finishes this screen instead of popping
                // the back stack.
                Intent i=new Intent(ApprovalActivity.this,MyActivitynew.class);
                startActivity(i);
                finish();

            }
        });


        module = "getApprovals";
        getApprovelist();
    }

    /**
     * Each label is looked up for the saved language code, which is empty if none was saved. When
     * the lookup gives an empty string, a built-in English text is used instead; a label that is
     * found is queried twice.
     */
    private void initiatelangconstants() {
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

    public void getApprovelist() {
        Constants.callDialog(context, dloadingmsg);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<ApproveModel> versionCodeCall = apiInterface.getApprovelist("getApprovals", sharedData.getUserId());
        versionCodeCall.enqueue(new Callback<ApproveModel>() {
            @Override
            public void onResponse(Call<ApproveModel> call, Response<ApproveModel> response) {
                Constants.closeDialog(context);
                // Empties the list the current adapter still holds; the reference is then replaced
                // by the response's list below.
                approveModels.clear();
                // A missing body shows the no-data text. Success is the text "true", compared
                // ignoring case.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    rv_approval.setVisibility(View.VISIBLE);
                    approveModels = response.body().getMessage().getData().getResult();
                    // A successful response with zero results is treated like a failure: the
                    // no-data text shows and the list hides.
                    if (approveModels.size() > 0) {
                        // A new adapter is built on every successful load, so row state from the
                        // previous adapter is not kept.
                        approvalAdapter = new ApprovalAdapter(context, approveModels,calltype);
                        rv_approval.setLayoutManager(new LinearLayoutManager(context));
                        rv_approval.setAdapter(approvalAdapter);
                        approvalAdapter.notifyDataSetChanged();
                    } else {
                        txtnodata.setVisibility(View.VISIBLE);
                        rv_approval.setVisibility(View.GONE);
                    }
                } else {
                    txtnodata.setVisibility(View.VISIBLE);
                    rv_approval.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ApproveModel> call, Throwable t) {
                // Reached on network or conversion errors; the dialog is closed here too so it
                // does not stay on screen.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(context);
                txtnodata.setVisibility(View.VISIBLE);
                rv_approval.setVisibility(View.GONE);
            }
        });
    }


}
