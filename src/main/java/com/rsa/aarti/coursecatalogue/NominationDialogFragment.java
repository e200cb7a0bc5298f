/*
 * Shows a full-screen dialog listing the scheduled batches of one course so the user can nominate.
 * newInstance puts the course id into the fragment arguments. onCreateView reads that id, the user
 * id from preferences and the localized messages, sets up the toolbar close action, and then
 * fetches the batches. On a successful response it attaches a CourseBatchAdapter built from the
 * result to rv_course_batch; otherwise the list stays empty.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Pojo.CourseBatch;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened from the catalogue's nomination button with the module id of the tapped row.
 */
public class NominationDialogFragment extends DialogFragment {
    private static final String TAG = "NominationDialogFragment";

    Context context;
    APIInterface apiInterface;
    RecyclerView rvLeadContacts;
    /**
     * Read from the arguments in onCreateView just before the batch request that sends it.
     */
    String courseid;
    RecyclerView rvCourseBatch;
    DBHandler dbHandler;
    /**
     * A copy of the fetched batches; the adapter itself gets the response list rather than this
     * copy.
     */
    ArrayList<CourseBatch.Message.Data.Result> courseBatches;
    CourseBatchAdapter courseBatchAdapter;
    SharedData sharedData;
    TextView addBtn;
    String userid;
    String lang_code;
    String checkInternettoast="";
    String checktryagaintoast="";
    String dloadingmsg="";

    public NominationDialogFragment() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Passing the id through arguments lets the fragment manager restore it if it recreates the
     * fragment with the empty constructor.
     */
    public static NominationDialogFragment newInstance(String courseid) {
        NominationDialogFragment fragment = new NominationDialogFragment();
        Bundle args = new Bundle();
        args.putString("courseid", courseid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_nomination, container, false);
        // The hosting activity serves as context for the database, preferences, loading dialog and
        // toasts.
        context = getActivity();
        dbHandler = new DBHandler(context);
        // The batch request uses this preference value, defaulting to "", rather than the user id
        // from SharedData.
        userid= (String) SharedPref.getFromPrefs(getActivity(), "userid", "");
        rvCourseBatch = view.findViewById(R.id.rv_course_batch);

        Log.i(TAG, "Dialog leadID: " + courseid);
        sharedData = new SharedData(context);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Must come after dbHandler and context are set, since the label lookups need both.
        initiatelangconstants();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        toolbar.setTitle("Nomination");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        // Must run before getCourseBatch, which sends this id.
        courseid= getArguments().getString("courseid");
        getCourseBatch();
        return view;
    }

    /**
     * Uses the same label-or-English-default fallback as the catalogue adapter. For example, an
     * empty "d_loading" label gives "Loading. .".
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

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the resize is skipped
        // then. In onStart the dialog window exists, so setting MATCH_PARENT both ways makes it
        // full screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden on the host activity's window while this dialog is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rvLeadContacts = view.findViewById(R.id.rvLeadContacts);
    }
    /**
     * Fetches the batches for courseid and userid. The loading dialog closes in both callbacks; a
     * failure shows the check-internet message.
     */
    private void getCourseBatch() {
        Constants.callDialog(context, dloadingmsg);


        // Arguments are the action name, the preference user id and the course id, in that order.
        apiInterface.getCourseBatch("getCourseBatch",userid,courseid).enqueue(new Callback<CourseBatch>() {
            @Override
            public void onResponse(Call<CourseBatch> call, Response<CourseBatch> response) {
                Constants.closeDialog(context);

                // Here the success flag is matched case-insensitively. A null body or any other
                // flag leaves the recycler without an adapter.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {

                    courseBatches= new ArrayList<>(response.body().getMessage().getData().getResult());
                    courseBatchAdapter = new CourseBatchAdapter(context, response.body().getMessage().getData().getResult(),courseid);
                    // The layout manager is set only here, so on failure the recycler never gets
                    // one.
                    rvCourseBatch.setLayoutManager(new LinearLayoutManager(context));
                    rvCourseBatch.setAdapter(courseBatchAdapter);
                }
            }


            @Override
            public void onFailure(Call<CourseBatch> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
