/*
 * Lists the courses the user is nominated to and records the user's answer for each. onCreate
 * reads the localized labels and user id, then loads the list only when online. getParticipantlist
 * shows either the rows or the no-data text, with a loading dialog while the request runs. Tapping
 * accept (after a yes in a dialog) or reject calls submitDecision, which posts one JSON decision
 * and, when the server answers, reloads the list so the rows reflect the server's current state.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.ApproveModel;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.ConverterUtils;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Participant confirmation ("Call" 0), the twin of ApprovalActivity ("Call" 1): lists the courses
 * the user was nominated to (module "getParticipant") and sends the user's accept or reject
 * (module "putParticipant"), then reloads the list.
 */
public class ParticipantActivity extends AppCompatActivity {
    private static final String TAG = "ParticipantActivity";
    Toolbar toolbar;
    TextView txtnodata, texttitle;
    Context context;
    RecyclerView rv_participant;
    String toolbartitle;
    ParticipantAdapter participantAdapter;
    /**
     * Starts empty and is replaced, not filled, by each successful load; the adapter holds the
     * list object it was built with.
     */
    List<ApproveModel.Message.Data.Result> participantModels = new ArrayList<>();
    APIInterface apiInterface;
    SharedData sharedData;
    DBHandler dbHandler;
    String userid, lang_code;
    /**
     * These label texts are filled once in onCreate by initiatelangconstants, each from the label
     * table or an English fallback. Toasts, dialogs and every row bind read them later.
     */
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", nodatamsg = "";
    String accepttxt = "", rejecttxt = "", startdatetxt = "", enddatetxt = "", confirmmsg = "", yes = "", no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_confirm);
        // context must be set before SharedData, DBHandler and the label lookups, which all take
        // it.
        context = this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // Runs before the views are bound, so nodatamsg is ready for txtnodata below.
        initiatelangconstants();
        userid = (String) SharedPref.getFromPrefs(context, "userid", "");
        apiInterface = APIClient.getClient().create(APIInterface.class);
        txtnodata = findViewById(R.id.txtparticipantconfirmnodata);
        rv_participant = findViewById(R.id.rv_participantconfirm);
        toolbar = findViewById(R.id.participantconfirm_toolbar);
        texttitle = findViewById(R.id.txtparticipantconfirmtitle);
        setSupportActionBar(toolbar);
        // These act on the toolbar only because setSupportActionBar has just installed it as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtnodata.setText(nodatamsg);

        // NextActivity puts the menu name under "title". Without that extra this is null, so the
        // title shows empty and the accept dialog gets no title either.
        toolbartitle = getIntent().getStringExtra("title");
        texttitle.setText(toolbartitle);

        // Like ApprovalActivity, up returns to MyActivitynew, which holds the course catalogue.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up starts a new MyActivitynew rather than returning to the caller, then finishes
                // this screen.
                startActivity(new Intent(ParticipantActivity.this, MyActivitynew.class));
                finish();
            }
        });

        // When offline, nothing is loaded and neither view's visibility is changed here, so the
        // screen keeps whatever the layout sets.
        if (UtilityManager.isConnectingToInternet(context)) {
            getParticipantlist();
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
        if (!dbHandler.getLabelName(lang_code, "no_data").equals("")) {
            nodatamsg = dbHandler.getLabelName(lang_code, "no_data");
        } else {
            nodatamsg = "No data Found ..";
        }
        if (!dbHandler.getLabelName(lang_code, "accept").equals("")) {
            accepttxt = dbHandler.getLabelName(lang_code, "accept");
        } else {
            accepttxt = "Accept";
        }
        if (!dbHandler.getLabelName(lang_code, "reject").equals("")) {
            rejecttxt = dbHandler.getLabelName(lang_code, "reject");
        } else {
            rejecttxt = "Reject";
        }
        if (!dbHandler.getLabelName(lang_code, "start_date").equals("")) {
            startdatetxt = dbHandler.getLabelName(lang_code, "start_date");
        } else {
            startdatetxt = "Start Date";
        }
        if (!dbHandler.getLabelName(lang_code, "end_date").equals("")) {
            enddatetxt = dbHandler.getLabelName(lang_code, "end_date");
        } else {
            enddatetxt = "End Date";
        }
        if (!dbHandler.getLabelName(lang_code, "d_part_confirm").equals("")) {
            confirmmsg = dbHandler.getLabelName(lang_code, "d_part_confirm");
        } else {
            confirmmsg = "Do you want to Accept the Course ?";
        }
        if (!dbHandler.getLabelName(lang_code, "yes").equals("")) {
            yes = dbHandler.getLabelName(lang_code, "yes");
        } else {
            yes = "yes";
        }
        if (!dbHandler.getLabelName(lang_code, "no").equals("")) {
            no = dbHandler.getLabelName(lang_code, "no");
        } else {
            no = "no";
        }
    }

    public void getParticipantlist() {
        // The dialog opens before the call, and each callback closes it, whether the result is
        // success, an error body or a failure.
        Constants.callDialog(context, dloadingmsg);
        // The request goes through getApprovelist with the module "getParticipant" and the stored
        // user id.
        apiInterface.getApprovelist("getParticipant", userid).enqueue(new Callback<ApproveModel>() {
            @Override
            public void onResponse(Call<ApproveModel> call, Response<ApproveModel> response) {
                Constants.closeDialog(context);
                // A response counts only if it has a body, a success value of "true" in any letter
                // case and at least one result. An empty result list or an HTTP error body shows
                // the no-data text.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")
                        && response.body().getMessage().getData().getResult().size() > 0) {
                    participantModels = response.body().getMessage().getData().getResult();
                    // Every load builds a new adapter and layout manager, so the reload after a
                    // decision redraws from the new list.
                    participantAdapter = new ParticipantAdapter(participantModels);
                    rv_participant.setLayoutManager(new LinearLayoutManager(context));
                    rv_participant.setAdapter(participantAdapter);
                    rv_participant.setVisibility(View.VISIBLE);
                    txtnodata.setVisibility(View.GONE);
                } else {
                    txtnodata.setVisibility(View.VISIBLE);
                    rv_participant.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ApproveModel> call, Throwable t) {
                // A transport failure also shows the no-data text, hiding any rows from an earlier
                // load.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(context);
                txtnodata.setVisibility(View.VISIBLE);
                rv_participant.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends one decision, e.g. [{"user_id":"7","plan_id":12,"participant_status":"Accepted",
     * "participant_comments":""}], tells whether the server took it, and reloads the list whatever
     * the answer.
     */
    private void submitDecision(Integer planId, String participant_status) {
        // If a JSONException occurs it is only logged, and the request still goes out with
        // dataarray as it stood.
        String dataarray = "";
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userid);
            // planId is put as the row's Integer, so it appears as a JSON number. A null planId
            // leaves the key out, since JSONObject.put with a null value removes the mapping.
            jsonObject.put("plan_id", planId);
            jsonObject.put("participant_status", participant_status);
            jsonObject.put("participant_comments", "");
            jsonArray.put(jsonObject);
            dataarray = jsonArray.toString();
        } catch (JSONException e) {
            Log.d(TAG, "submitDecision: " + e.getMessage());
        }

        Constants.callDialog(context, dloadingmsg);
        // The status is "Accepted" or "Rejected", passed in by the row's buttons.
        apiInterface.putParticipant("putParticipant", userid, dataarray).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                Constants.closeDialog(context);
                // Unlike the list load, only the exact lowercase "true" counts as success here;
                // for example, "True" shows the try-again toast.
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    Toast.makeText(context, sharedData.getSubmit(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                }
                // Reloads on any HTTP response, accepted or not, so the rows match the server
                // after every answer.
                getParticipantlist();
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                // On failure the list is not reloaded, so the rows stay as they were and the user
                // can tap again.
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rows of nominated courses with accept (after a confirmation) and reject.
     */
    class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantHolder> {
        /**
         * This is the same list object as participantModels at build time; the adapter reads it
         * for the count and the rows.
         */
        List<ApproveModel.Message.Data.Result> models;

        ParticipantAdapter(List<ApproveModel.Message.Data.Result> models) {
            this.models = models;
        }

        @NonNull
        @Override
        public ParticipantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ParticipantHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participant_confirm, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ParticipantHolder holder, int position) {
            // Declared final so the click listeners below capture this row's model. Because they
            // are set again on every bind, a reused holder never keeps an earlier row's plan id.
            final ApproveModel.Message.Data.Result model = models.get(position);
            holder.txttitle.setText(model.getTitle());
            // Dates pass through ConverterUtils.formatDate and are prefixed with the localized
            // label, giving text like "Start Date : " followed by the formatted date.
            holder.txtstartdate.setText(startdatetxt + " : " + ConverterUtils.formatDate(model.getStartDate()));
            holder.txtenddate.setText(enddatetxt + " : " + ConverterUtils.formatDate(model.getEndDate()));
            holder.txtaccept.setText(accepttxt);
            holder.txtreject.setText(rejecttxt);

            holder.txtaccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept asks first. setCancelable(false) means back or an outside tap can't
                    // dismiss the dialog, so only yes or no closes it.
                    new AlertDialog.Builder(context)
                            .setTitle(toolbartitle)
                            .setMessage(confirmmsg)
                            .setCancelable(false)
                            .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The connection is checked when yes is pressed, not when the
                                    // row was bound.
                                    if (UtilityManager.isConnectingToInternet(context)) {
                                        submitDecision(model.getPlanId(), "Accepted");
                                    } else {
                                        Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton(no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

            holder.txtreject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reject sends at once, with no confirmation, after the same connection check.
                    if (UtilityManager.isConnectingToInternet(context)) {
                        submitDecision(model.getPlanId(), "Rejected");
                    } else {
                        Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is only built after a load with at least one result, so this count
            // starts above zero.
            return models.size();
        }

        class ParticipantHolder extends RecyclerView.ViewHolder {
            TextView txttitle, txtstartdate, txtenddate, txtaccept, txtreject;

            ParticipantHolder(View itemView) {
                super(itemView);
                txttitle = itemView.findViewById(R.id.txtparticipanttitle);
                txtstartdate = itemView.findViewById(R.id.txtparticipantstartdate);
                txtenddate = itemView.findViewById(R.id.txtparticipantenddate);
                txtaccept = itemView.findViewById(R.id.txtparticipantaccept);
                txtreject = itemView.findViewById(R.id.txtparticipantreject);
            }
        }
    }
}
