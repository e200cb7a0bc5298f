package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Pojo.AuditCourseResponse;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Action centre" tab of MyActivitynew: the user's batches to act on (module "getActionList", delivery mode
 * "Learning"), grouped as the batch list groups them (AuditListActivity.getData) and shown through
 * CustomExpandableAdapter, whose rows take the batch photo, download the course (MyActivitynew.offlinedownload)
 * and join the virtual classroom. A batch opens in Plan_content_Frag inside its dates, with screen_from
 * "action" so that its back returns to MyActivitynew.
 */
public class ActioncentreFragment extends Fragment {

    View rootView;
    Context myContext;
    ExpandableListView expandableListView;
    TextView txtnodata;
    CustomExpandableAdapter expandableListAdapter;
    List<ExpandableListDataModel> expandableListTitle = new ArrayList<>();
    HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail = new HashMap<>();
    APIInterface apiInterface;
    SharedData sharedData;
    DBHandler dbHandler;
    String lang_code;
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "", batcnotstarted = "", nodatamsg = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_actioncentre, container, false);
        myContext = getActivity();
        sharedData = new SharedData(myContext);
        dbHandler = new DBHandler(myContext);
        initiatelangconstants();
        apiInterface = APIClient.getClient().create(APIInterface.class);

        expandableListView = rootView.findViewById(R.id.expandable_actioncentre);
        txtnodata = rootView.findViewById(R.id.txt_actioncentre_nodata);
        txtnodata.setText(nodatamsg);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openBatch(expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition));
                return false;
            }
        });

        if (UtilityManager.isConnectingToInternet(myContext)) {
            getActionList();
        } else {
            txtnodata.setVisibility(View.VISIBLE);
            Toast.makeText(myContext, checkInternettoast, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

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
        if (!dbHandler.getLabelName(lang_code, "t_bn_started").equals("")) {
            batcnotstarted = dbHandler.getLabelName(lang_code, "t_bn_started");
        } else {
            batcnotstarted = "Batch yet not started.";
        }
        if (!dbHandler.getLabelName(lang_code, "no_data").equals("")) {
            nodatamsg = dbHandler.getLabelName(lang_code, "no_data");
        } else {
            nodatamsg = "No data Found ..";
        }
    }

    private void getActionList() {
        Constants.callDialog(myContext, dloadingmsg);
        apiInterface.getActionList("getActionList", sharedData.getUserId(), "Learning").enqueue(new Callback<AuditCourseResponse>() {
            @Override
            public void onResponse(Call<AuditCourseResponse> call, Response<AuditCourseResponse> response) {
                Constants.closeDialog(myContext);
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")
                        && response.body().getMessage().getData().getResult().size() > 0) {
                    expandableListDetail = AuditListActivity.getData(response.body().getMessage().getData().getResult());
                    // The titles come from the same map, as the child click indexes them by group position.
                    expandableListTitle = new ArrayList<ExpandableListDataModel>(expandableListDetail.keySet());
                    expandableListAdapter = new CustomExpandableAdapter(myContext, expandableListTitle, expandableListDetail, expandableListView);
                    expandableListView.setAdapter(expandableListAdapter);
                    txtnodata.setVisibility(View.GONE);
                } else {
                    txtnodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AuditCourseResponse> call, Throwable t) {
                Constants.closeDialog(myContext);
                Toast.makeText(myContext, checktryagaintoast, Toast.LENGTH_SHORT).show();
                txtnodata.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens the batch inside its start and end (AreaLead and Rgm, "yyyy-MM-dd HH:mm:ss"), as the batch list does.
     */
    private void openBatch(ExpandableListDataModel batch) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        try {
            if (now.after(sdf.parse(batch.getAreaLead())) && !now.after(sdf.parse(batch.getRgm()))) {
                SharedPref.saveToPrefs(myContext, "plan_id", batch.getPlanId());
                SharedPref.saveToPrefs(myContext, "toolbartitle", batch.getLocation());
                SharedPref.saveToPrefs(myContext, "screen_from", "action");
                SharedPref.saveToPrefs(myContext, "tr_crt", "");
                startActivity(new Intent(myContext, Plan_content_Frag.class));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Toast.makeText(myContext, batcnotstarted, Toast.LENGTH_SHORT).show();
    }
}
