/*
 * A fragment that loads the course catalogue from the server into a RecyclerView through
 * CourseCatalogAdapter. It also shows two buttons that open the participant-confirmation and
 * RA-approval screens, each only when the role menu for "CCAT" holds the matching code.
 * onCreateView loads the localized labels first, sets up the buttons and then starts the fetch. On
 * success the fetch clears the stored filter data and attaches a new adapter.
 */
package com.rsa.aarti.coursecatalogue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.ApprovalActivity;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.ParticipantActivity;
import com.rsa.aarti.Pojo.CourseCatalog;
import com.rsa.aarti.R;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseCatalogActivity extends Fragment {

    View rootView;
    Context myContext;
    RecyclerView rvCourseCatalog;
    CourseCatalogAdapter courseCatalogAdapter;
    SharedData sharedData;
    APIInterface apiInterface;
    /**
     * Replaced by the server's result list on a successful response, and cleared at the start of
     * each response.
     */
    List<CourseCatalog.Message.Data.Result> askMeList = new ArrayList<>();
    List<CourseCatalog.Message.Data.Result> askMeListfilterData = new ArrayList<>();
    RbacDB rbacDB;
    Button btnra, btnparticipant;
    List<MobileMenuModel> mobileMenuModels = new ArrayList<>();
    /**
     * Visibility flags read by init; only "1" shows a button, and both start at "0".
     */
    String raenable = "0";
    String partenable = "0";
    ProgressDialog progressDialog;
    /**
     * Set from the "Filter" argument only when arguments are present.
     */
    String filter;
    DBHandler dbHandler;
    String lang_code;
    String checkInternettoast = "";
    String checktryagaintoast = "";
    String dloadingmsg = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_course_catalog, container, false);
        myContext = getActivity();
        sharedData = new SharedData(myContext);
        rbacDB = new RbacDB(myContext);

        dbHandler = new DBHandler(myContext);

        // Must run before getCourseCatalog, which shows dloadingmsg in its loading dialog.
        initiatelangconstants();

        mobileMenuModels = rbacDB.getMobileMenu("CCAT");
        btnparticipant = rootView.findViewById(R.id.btn_particiant);
        btnra = rootView.findViewById(R.id.btn_ra);

        // Both buttons start hidden; the menu loop below reveals only the ones the role menu
        // lists.
        btnra.setVisibility(View.GONE);
        btnparticipant.setVisibility(View.GONE);


        Bundle bundle = this.getArguments();
        if (bundle != null) {
            filter = bundle.getString("Filter");
        }

        // A menu row with code "PART" shows the participant button and one with "RA" shows the
        // approval button; for example, codes [PART] leave the RA button hidden.
        for (MobileMenuModel menuModel : mobileMenuModels) {

            if (menuModel.getMenu_code().equals("PART")) {
                btnparticipant.setVisibility(View.VISIBLE);
            }

            if (menuModel.getMenu_code().equals("RA")) {
                btnra.setVisibility(View.VISIBLE);
            }
        }
        progressDialog = new ProgressDialog(myContext);

        rvCourseCatalog = rootView.findViewById(R.id.rv_course_catalog);

        getCourseCatalog();

        btnparticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before launching; the "Call" extra is 0 here and 1 for
                // the approval screen.
                if (UtilityManager.isConnectingToInternet(myContext)) {
                    Intent intent = new Intent(myContext, ParticipantActivity.class);
                    intent.putExtra("title", "Participant Confirmation");
                    intent.putExtra("Call", 0);
                    startActivity(intent);
                } else {
                    Toast.makeText(myContext, checkInternettoast, Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilityManager.isConnectingToInternet(myContext)) {
                    Intent intent = new Intent(myContext, ApprovalActivity.class);
                    intent.putExtra("title", "RA Approval");
                    intent.putExtra("Call", 1);
                    startActivity(intent);
                } else {
                    Toast.makeText(myContext, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    /**
     * Same lookup as the batch adapter: each label for the stored language, with an English text
     * when the label is empty.
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(myContext, "lang_code", "");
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
     * Sets each button's visibility from raenable and partenable.
     */
    private void init() {
        if (raenable.equals("1")) {
            btnra.setVisibility(View.VISIBLE);
        } else {
            btnra.setVisibility(View.GONE);
        }
        if (partenable.equals("1")) {
            btnparticipant.setVisibility(View.VISIBLE);
        } else {
            btnparticipant.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the catalogue for the stored user id and filter data, showing a loading dialog until
     * a response or failure arrives.
     */
    public void getCourseCatalog() {

        Constants.callDialog(myContext, dloadingmsg);
        // SharedData and the Retrofit service are recreated on each call.
        sharedData = new SharedData(myContext);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getCourseCatalog("getCourseCatelog", sharedData.getUserId(), sharedData.getFilterdata()).enqueue(new Callback<CourseCatalog>() {
            @Override
            public void onResponse(Call<CourseCatalog> call, Response<CourseCatalog> response) {
                Constants.closeDialog(myContext);
                // Cleared before the result is checked, so a response that is not successful
                // leaves askMeList empty.
                askMeList.clear();

                // Here success is compared ignoring case, and a non-null body must also have a
                // message.
                if (response.body() != null && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    // The stored filter is cleared only after a successful response, so after a
                    // failure the next request sends the same filter.
                    sharedData.setFilterData("");

                    askMeList = response.body().getMessage().getData().getResult();

                    // An empty result attaches no adapter, so the RecyclerView keeps whatever it
                    // showed before.
                    if (askMeList.size() > 0) {
                        courseCatalogAdapter = new CourseCatalogAdapter(myContext, askMeList);

                        rvCourseCatalog.setLayoutManager(new LinearLayoutManager(myContext));
                        rvCourseCatalog.setAdapter(courseCatalogAdapter);
                        courseCatalogAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<CourseCatalog> call, Throwable t) {
                Constants.closeDialog(myContext);
                Toast.makeText(myContext, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs each filter key with its values and the current row count, then compares every row's
     * mode id against each value of that key.
     */
    public void filterdata(Map<String, List<String>> map) {
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {

            String key = entry.getKey();
            List<String>values = entry.getValue();
            Log.i("SSSSSSS", "Sc :-" +key +values+"  LIST"+askMeList.size());

            for (CourseCatalog.Message.Data.Result result : askMeList) {
                    for (int i = 0; i < values.size(); i++) {
                        result.getModeId().contains(values.get(i));
                    }
            }
        }

    }
}
