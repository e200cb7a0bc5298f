/*
 * Shows a full-screen dialog where the user picks one or more participants for a course plan and
 * submits them as a nomination. The plan and course ids come from the fragment arguments, and the
 * user id comes from shared preferences. Each time the dialog starts, it fetches the participant
 * list for the plan from the server and fills a multi-select spinner with employee names. As the
 * selection changes, the matching employee ids are joined into one comma-separated string. On
 * submit, that string is wrapped in a one-element JSON array with the course and plan ids and sent
 * to the server.
 */
package com.rsa.aarti.coursecatalogue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.CourseBatch;
import com.rsa.aarti.Pojo.SelectParticipant;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.SharedData;

import io.apptik.widget.multiselectspinner.BaseMultiSelectSpinner;
import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPartDialogFragment extends DialogFragment {

    private static final String TAG = SelectPartDialogFragment.class.getSimpleName();
    RecyclerView rvLeadContacts;
    CourseBatchAdapter courseBatchAdapter;
    ArrayList<CourseBatch.Message.Data.Result> courseBatches;
    Context context;
    APIInterface apiInterface;
    SharedData sharedData;
    /**
     * multiUserId holds the comma-separated employee ids of the current spinner selection and
     * starts empty, so submitting before any selection sends an empty user_id.
     */
    String planId, courseId, userid, multiUserId = "";
    DBHandler dbHandler;
    Button btn_submit, btnSubmit;
    MultiSelectSpinner spSelectParticipant;
    /**
     * These hold localized toast texts and are filled in initiatelangconstants, which falls back
     * to English when no label exists.
     */
    String checkInternettoast="";
    String checktryagaintoast="";
    String lang_code;


    /**
     * The Bundle is empty, so a caller must add "planId" and "courseId" before showing the dialog;
     * otherwise getString leaves both fields null.
     */
    public static SelectPartDialogFragment newInstance() {
        SelectPartDialogFragment frag = new SelectPartDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_participant, container, false);

        // Later callbacks use this activity context for toasts, the adapter and the database
        // helper.
        context = getActivity();

        Toolbar toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        toolbar.setTitle("Select Participant");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            planId = bundle.getString("planId");
            courseId = bundle.getString("courseId");
        }

        // An empty string is the default when no user is stored.
        userid = (String) SharedPref.getFromPrefs(getActivity(), "userid", "");

        Log.i(TAG, "Dialog leadID: " + planId);

        // The handler must be created here, because onViewCreated runs after this method and reads
        // labels through it.
        dbHandler = new DBHandler(context);

        sharedData = new SharedData(context);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        btn_submit = v.findViewById(R.id.btn_submit);
        spSelectParticipant = v.findViewById(R.id.sp_select_participant);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putParticipants();
            }
        });
        return v;

    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The fetch runs on every start, after onViewCreated has set the fallback toast text that
        // onFailure shows.
        getSelectParticipant();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initiatelangconstants();
    }

    private void initiatelangconstants() {
        lang_code=  (String) SharedPref.getFromPrefs(context,"lang_code", "");
        // The label is looked up twice, once to test it and once to assign it; an empty result
        // selects the English fallback.
        if(!dbHandler.getLabelName(lang_code,"t_chec_internet").equals("")) {
            checkInternettoast  =dbHandler.getLabelName(lang_code,"t_chec_internet");
        } else {
            checkInternettoast   = "Check Your Internet Connection !";
        }
        if(!dbHandler.getLabelName(lang_code,"t_try_agn").equals("")) {
            checktryagaintoast  =dbHandler.getLabelName(lang_code,"t_try_agn");
        }
        else {
            checktryagaintoast  = "Try Again .";
        }
    }

    /**
     * Builds the spinner's name list from the server reply, in the reply's order, so that index i
     * of the spinner refers to element i of the result list.
     */
    private void getSelectParticipant() {

        final ArrayList<String> spinnerArray = new ArrayList<String>();

        Call<SelectParticipant> selectParticipantCall = apiInterface.getBatchPart("getBatchPart", userid, planId);
        selectParticipantCall.enqueue(new Callback<SelectParticipant>() {

            @Override
            public void onResponse(Call<SelectParticipant> call, final Response<SelectParticipant> response) {

                // The adapter is only set when the body exists and its success flag is "true"
                // (case-insensitive); any other reply leaves the spinner empty without a toast.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {

                    for (SelectParticipant.Message.Data.Result object : response.body().getMessage().getData().getResult()) {
                        spinnerArray.add(object.getEmpName());
                    }

                    ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, spinnerArray);

                    spSelectParticipant.setListAdapter(adapter).setAllCheckedText("All")
                            .setAllUncheckedText("Select Participant")
                            .setTitle("Select Participant").setListener(new BaseMultiSelectSpinner.MultiSpinnerListener() {
                        @Override
                        public void onItemsSelected(boolean[] selected) {
                            // The id string is rebuilt from scratch on every selection change, so
                            // deselected entries drop out.
                            multiUserId = "";
                            // Worked example: selected {true, false, true} with result ids 11, 12,
                            // 13 gives "11" after i=0, skips i=1, then "11,13" after i=2.
                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    if (multiUserId.equals("")) {
                                        // The id is read from the same response captured by the
                                        // callback, which is why the response parameter is
                                        // declared final.
                                        multiUserId = String.valueOf(response.body().getMessage().getData().getResult().get(i).getEmpId().toString());
                                        Log.d(TAG, "onItemsSelectedelse: " + multiUserId);
                                    } else {
                                        multiUserId = multiUserId + "," + response.body().getMessage().getData().getResult().get(i).getEmpId().toString();
                                        Log.d(TAG, "onItemsSelectedelse: " + multiUserId);
                                    }
                                }
                            }
                        }
                    });

                }

            }

            @Override
            public void onFailure(Call<SelectParticipant> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the request payload from the current selection and the argument ids, then posts it as
     * a nomination.
     */
    public void putParticipants() {
        // If put throws JSONException, this stays null and the call below is still made with a
        // null payload.
        String response = null;

        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("user_id", multiUserId);
            object.put("course_id", courseId);
            object.put("plan_id", planId);
            // The payload is an array holding one object, for example
            // [{"user_id":"11,13","course_id":"…","plan_id":"…"}].
            jsonArray.put(object);

            response = jsonArray.toString();
        } catch (JSONException e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }

        Log.d(TAG, "onClick: " + response);

        Call<Success> successCall = apiInterface.putSelfNomination("PutNomination", "ra", userid, response);
        successCall.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {
                // A null body, such as one from an error status, counts as failure and keeps the
                // dialog open.
                if (response != null && response.body() != null) {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        Toast.makeText(context, sharedData.getSubmit(), Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes whenever a reply with a body arrives, whether or not its
                    // success flag is "true".
                    dismiss();
                } else {
                   Toast.makeText(context,checktryagaintoast, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
             Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
