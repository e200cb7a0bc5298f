/*
 * Shows one row per course batch with its plan details and two buttons, each shown or hidden by
 * that row's flags. The nomination button saves the row's plan id and name in adapter fields and
 * opens a confirmation dialog. Its Yes button calls putNomination, which posts the user, course
 * and plan ids and, on success, opens a result dialog whose OK starts MyActivitynew. The
 * select-participant button opens SelectPartDialogFragment with the plan and course ids. The bind,
 * click and network code share the planId, coursename and userid fields, so a request sends
 * whatever the last bind and click stored there.
 */
package com.rsa.aarti.coursecatalogue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.MyActivitynew;
import com.rsa.aarti.Pojo.CourseBatch;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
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

public class CourseBatchAdapter extends RecyclerView.Adapter<CourseBatchAdapter.BatchViewHolder> {

    private static final String TAG = "CourseCatalogAdapter";
    /**
     * Row data, held by the reference passed in; getItemCount returns its size, so each element
     * becomes one row.
     */
    List<CourseBatch.Message.Data.Result> askMeList;
    Context context;
    APIInterface apiInterface;
    /**
     * One course id for every row; it goes into the nomination body and into the participant
     * dialog arguments.
     */
    String courseid;
    /**
     * Set only by a nomination click and read later by putNomination, so it holds the plan of the
     * row clicked most recently.
     */
    String planId;
    String userid;
    /**
     * Overwritten on every bind and again on a nomination click; the success message reads it when
     * the response arrives.
     */
    String coursename;
    /**
     * Holds the dialog most recently built by alertdialog; the dialog's own button listeners
     * dismiss it through this field.
     */
    AlertDialog dialog;
    ArrayAdapter<String> adapter;
    SharedData sharedData;
    DBHandler dbHandler;
    AppCompatActivity activity = (AppCompatActivity) this.context;
    String lang_code;
    /**
     * Localized user texts, filled by initiatelangconstants with English fallbacks.
     */
    String checkInternettoast = "";
    String checktryagaintoast = "";
    String dloadingmsg = "";

    /**
     * The Retrofit service and database handler are created once here and reused for every row and
     * request.
     */
    public CourseBatchAdapter(Context context, List<CourseBatch.Message.Data.Result> askMeList, String courseid) {
        this.askMeList = askMeList;
        this.context = context;
        this.courseid = courseid;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        dbHandler = new DBHandler(context);
    }

    @NonNull
    @Override
    public BatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_batch_item, parent, false);

        return new BatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatchViewHolder holder, int position) {

        // Read again on every bind; the default "" is used when the preference is missing.
        sharedData = new SharedData(context);
        userid = (String) SharedPref.getFromPrefs(context, "userid", "");
        // Reloaded on each bind so the loading and toast texts are set before any button on a row
        // can be clicked.
        initiatelangconstants();

        CourseBatch.Message.Data.Result model = askMeList.get(position);
        List<String> mList = new ArrayList<>();


        holder.tvTrannigName.setText("Training Name :" + model.getPlanName());
        holder.tvStartDate.setText("Start Date :" + model.getScheduleStartDate());
        holder.tvEndDate.setText("End Date :" + model.getScheduleEndDate());
        holder.tvAllowcatedSize.setText("Allocated Size :" + model.getAllocSize());
        holder.tvAvilableSize.setText("Available Size :" + model.getAvaSize());
        holder.tvBatchSize.setText("Batch Size :" + model.getBatchSize());
        holder.tvTrainerProfileSize.setText("Trainer Profile Size :" + model.getBatchSize());
        holder.tv_venue.setText("Venue :"+model.getVenue());
        holder.tv_tr_name.setText("Trainer Name :"+model.getTr_name());
        coursename = model.getPlanName();

        // Both branches set visibility because holders are recycled and may still carry the
        // previous row's state; only "1", in any letter case, shows the button.
        if (model.getSelectPart().equalsIgnoreCase("1")) {
            holder.btnSelectParticipant.setVisibility(View.VISIBLE);
        } else {
            holder.btnSelectParticipant.setVisibility(View.GONE);
        }

        if (model.getSelfNom().equalsIgnoreCase("1")) {
            holder.btnNomination.setVisibility(View.VISIBLE);
        }else {
            holder.btnNomination.setVisibility(View.GONE);
        }

        holder.btnNomination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, while the list is read at click time.
                planId = askMeList.get(position).getPlanId();
                coursename = askMeList.get(position).getPlanName();
                // Mode 1 is the confirmation dialog; its Yes button calls putNomination.
                alertdialog(1, "Nomination", "Are you sure you want to Nominate this " + askMeList.get(position).getPlanName() + " ?");
            }
        });

        holder.btnSelectParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This cast needs the adapter's context to be an AppCompatActivity, or it throws
                // ClassCastException.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();

                SelectPartDialogFragment alertDialog = SelectPartDialogFragment.newInstance();
                Bundle bundle = new Bundle();
                // SelectPartDialogFragment receives the plan and course ids under the keys
                // "planId" and "courseId".
                bundle.putString("planId", askMeList.get(position).getPlanId());
                bundle.putString("courseId", courseid);
                alertDialog.setArguments(bundle);
                alertDialog.show(fm, "test");
            }
        });

    }

    /**
     * Each label is looked up for the stored language code, and an empty result falls back to
     * English; for example, "" for "t_try_agn" makes checktryagaintoast "Try Again .".
     */
    private void initiatelangconstants(){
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

    /**
     * Shows the loading dialog, then sends a one-element JSON array such as
     * [{"user_id":"7","course_id":"3","plan_id":"12"}] as a string.
     */
    private void putNomination() {
        Constants.callDialog(context, dloadingmsg);
        String json = null;

        try {
            JSONArray array = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("user_id", userid);
            jsonObject.put("course_id", courseid);
            jsonObject.put("plan_id", planId);

            array.put(jsonObject);

            json = array.toString();
        } catch (JSONException e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }

        Log.d(TAG, "onClick: " + json);

        // The request carries the action name "PutNomination", the type "self", the user id and
        // the JSON body.
        apiInterface.putSelfNomination("PutNomination", "self", userid, json).enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // The loading dialog is closed before the result is checked, so both outcomes
                // clear it.
                Constants.closeDialog(context);
                // Success requires a body, a message, and a success value exactly equal to "true"
                // (case-sensitive); anything else shows the try-again toast.
                if (response.body() == null || response.body().getMessage() == null
                        || !"true".equals(response.body().getMessage().getSuccess())) {
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mode 2 shows only the result; coursename is read at this point, after the
                // response arrives.
                alertdialog(2, "Nomination", "You nominated " + coursename + " has been received .");
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                // Covers network errors and responses that cannot be converted into Success.
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Constants.closeDialog(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return askMeList.size();
    }

    /**
     * Looks up each row view once per holder so binding only sets text and visibility.
     */
    public class BatchViewHolder extends RecyclerView.ViewHolder {
        TextView tvTrannigName, tvStartDate, tvEndDate, tvBatchSize, tvAllowcatedSize, tvAvilableSize, tvTrainerProfileSize,
                tv_venue,tv_tr_name;
        Button btnNomination, btnSelectParticipant;

        public BatchViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTrannigName = itemView.findViewById(R.id.tv_trannig_name);
            tvStartDate = itemView.findViewById(R.id.tv_start_date);
            tvEndDate = itemView.findViewById(R.id.tv_end_date);
            tvBatchSize = itemView.findViewById(R.id.tv_batch_size);
            tvAllowcatedSize = itemView.findViewById(R.id.tv_allowcated_size);
            tvAvilableSize = itemView.findViewById(R.id.tv_avilable_size);
            tvTrainerProfileSize = itemView.findViewById(R.id.tv_trainer_profile_size);
            tv_tr_name=itemView.findViewById(R.id.tv_tr_name);
            tv_venue=itemView.findViewById(R.id.tv_venue);

            btnNomination = itemView.findViewById(R.id.btn_nomination);

            btnSelectParticipant = itemView.findViewById(R.id.btn_select_participant);

        }
    }

    /**
     * Builds a dialog from custom_alert that cannot be cancelled, so only its two buttons close
     * it; from selects confirmation (1) or result (2) behaviour.
     */
    public void alertdialog(int from, String Title, String Message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.custom_alert, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        TextView txt_ok = (TextView) dialogView.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) dialogView.findViewById(R.id.txt_cancel);
        TextView txt_dialog_msg = (TextView) dialogView.findViewById(R.id.txt_msg);
        TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_title);

        txt_title.setText(Title);
        txt_dialog_msg.setText(Message);
        dialog = dialogBuilder.create();
        dialog.show();

        // 1 asks for confirmation, 2 only reports the result
        if (from == 2) {
            txt_cancel.setVisibility(View.GONE);
        } else {
            // In confirmation mode the OK view is relabelled "Yes" and the cancel view is shown.
            txt_ok.setText("Yes");
            txt_cancel.setVisibility(View.VISIBLE);
        }

        txt_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mode 1 only enqueues the nomination request; any other mode opens MyActivitynew.
                if (from == 1) {
                    putNomination();
                } else {
                    context.startActivity(new Intent(context, MyActivitynew.class));
                }
                // The dismiss runs after putNomination returns, and the result dialog only appears
                // once the response arrives, so this field still refers to the current dialog.
                dialog.dismiss();
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
