/*
 * Shows each approval as a row with a title, formatted start and end dates, and accept and reject
 * buttons, and sends the user's decision to the server. Click handlers store the chosen plan id,
 * status and module name in shared fields. submitFeedback reads those fields to build a
 * one-element JSON array for putParticipant. Accepting goes through a confirmation dialog first;
 * rejecting checks connectivity and submits at once. Every server response makes the hosting
 * ApprovalActivity reload its list, so the context passed in must be that activity.
 */
package com.rsa.aarti;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.ApproveModel;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.ConverterUtils;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalAdapter extends RecyclerView.Adapter<ApprovalAdapter.AskMeHolder> {
    private static final String TAG = "ApprovalAdapter";
    Context context;
    List<ApproveModel.Message.Data.Result> approveModels = new ArrayList<>();
    APIInterface apiInterface;
    String module;
    DBHandler dbHandler;
    SharedData sharedData;
    /**
     * Shared between the click handlers and submitFeedback; the last button tapped decides what is
     * sent.
     */
    String participant_status, participant_comments;
    Integer planId;
    String feedback;
    int calltype;
    AlertDialog dialog;
    String checkInternettoast = "", checktryagaintoast = "";

    /*-------------------------Language Constant-----------------------------*/
    String lang_code;

    /*-------------------------Language Constant-----------------------------*/

    public ApprovalAdapter(Context context, List<ApproveModel.Message.Data.Result> approveModels, int calltype) {
        this.approveModels.clear();
        // Keeps the caller's list itself, so ApprovalActivity's later clear() of that list empties
        // these rows as well.
        this.approveModels = approveModels;
        this.context = context;
        this.calltype = calltype;
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public AskMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.approval_item, parent, false);
        return new AskMeHolder(v);
    }

    @Override
    public void onBindViewHolder(AskMeHolder holder, final int position) {
        // sharedData is set here and used later by submitFeedback, so a submit can only work after
        // at least one row has been bound.
        sharedData = new SharedData(context);
        ApproveModel.Message.Data.Result approveModel = approveModels.get(position);

        dbHandler = new DBHandler(context);
        String startdate = ConverterUtils.formatDate(approveModel.getStartDate());
        String enddate = ConverterUtils.formatDate(approveModel.getEndDate());


        holder.approvetitle.setText(approveModel.getTitle());
        holder.txtstartdate.setText(startdate);
        holder.txtenddate.setText(enddate);

        // Must follow the DBHandler creation above, since the label lookups go through it; the
        // strings are reloaded on every bind.
        initiatelangconstants();


        holder.txtapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                participant_status = "Accepted";
                participant_comments = "Accepted the course";
                // The position was captured when the row was bound, and the list is read again at
                // tap time.
                planId = approveModels.get(position).getPlanId();
                module = "putApprovals";
                // Nothing is sent yet; submitFeedback runs only when the user taps Yes in the
                // dialog. Unlike reject, this path does not check connectivity first.
                alertdialog(1, "RA Approval", "Do you want to Accept the Course ?");
            }
        });

        holder.txtreject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject skips the confirmation dialog and submits straight away when a connection
                // is present.
                if (UtilityManager.isConnectingToInternet(context)) {
                    planId = approveModels.get(position).getPlanId();
                    module = "putApprovals";
                    participant_status = "Rejected";
                    submitFeedback();
                } else {
                    Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });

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

    }

    /**
     * Builds the request body from the fields set by the last tap. For plan 12 rejected, dataaray
     * is a one-element array whose object holds the user id, plan_id 12, participant_status
     * "Rejected" and an empty participant_comments.
     */
    private void submitFeedback() {
        JSONArray jsonArray = null;
        String dataaray = "";
        try {
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", sharedData.getUserId());
            jsonObject.put("plan_id", planId);
            jsonObject.put("participant_status", participant_status);
            jsonObject.put("participant_comments", "");
            jsonArray.put(jsonObject);
            dataaray = jsonArray.toString();

        } catch (JSONException e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }
        Log.d(TAG, "onClick: " + dataaray);

        // Any response, whatever its status, reloads the list; the submit toast only when it took it.
        apiInterface.putParticipant(module, sharedData.getUserId(), dataaray).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                ((ApprovalActivity) context).getApprovelist();
                // Success here needs the exact text "true"; "True" counts as failure, unlike the
                // case-insensitive check in ApprovalActivity.
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    Toast.makeText(context, sharedData.getSubmit(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                // A failed call shows the retry toast and does not reload the list.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return approveModels.size();
    }


    /**
     * Holds the five text views of one approval_item row, looked up once per created view.
     */
    public class AskMeHolder extends RecyclerView.ViewHolder {

        TextView txtapprove, txtreject,approvetitle,txtstartdate,txtenddate;

        public AskMeHolder(View itemView) {
            super(itemView);
            approvetitle=itemView.findViewById(R.id.txtapprovetitlera);
            txtapprove = itemView.findViewById(R.id.txtapprove);
            txtreject = itemView.findViewById(R.id.txtreject);
            txtstartdate = itemView.findViewById(R.id.txtstartdatera);
            txtenddate = itemView.findViewById(R.id.txtenddatera);
        }
    }
    /**
     * Builds a modal dialog from custom_alert that back presses and outside taps cannot dismiss,
     * so only Yes or Cancel close it. Yes submits with the current fields, then dismisses.
     */
    public void alertdialog(final int from, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.custom_alert, null);
        builder.setView(view);
        builder.setCancelable(false);
        final TextView txtOk = view.findViewById(R.id.txt_ok);
        final TextView txtCancel = view.findViewById(R.id.txt_cancel);
        final TextView txttitle = view.findViewById(R.id.txt_title);
        final TextView txtMsg = view.findViewById(R.id.txt_msg);
        txttitle.setText(title);
        txtMsg.setText(message);
        dialog = builder.create();
        dialog.show();
        txtOk.setText("Yes");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
                dialog.dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
