/*
 * Builds the action-centre view from the locally stored menu rows. onCreateView loads the
 * localized texts first, hides both buttons, and then reveals each button whose code appears among
 * the rows. The empty-state text is shown only when neither button was revealed. The titles picked
 * up while scanning the rows are the ones the click handlers later pass on as the "title" extra.
 * Each tap checks connectivity at that moment and either starts the next screen or shows the
 * localized no-internet toast.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.helper.UtilityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * "Action centre" tab of MyActivitynew: the user's pending course actions, i.e. confirming a
 * nomination as participant (ParticipantActivity, "Call" 0) and approving nominations as RA
 * (ApprovalActivity, "Call" 1). Each entry shows only when the "CCAT" menu rows hold its code
 * (PART, RA), and is titled with that row's menu name.
 */
public class ActioncentreFragment extends Fragment {

    View rootView;
    Context myContext;
    RbacDB rbacDB;
    DBHandler dbHandler;
    Button btnparticipant, btnra;
    TextView txtnodata;
    List<MobileMenuModel> mobileMenuModels = new ArrayList<>();
    String lang_code;
    String checkInternettoast = "", nodatamsg = "";
    /**
     * Overwritten with the menu name of the matching row, so a revealed button always launches its
     * screen under the same text it displays.
     */
    String parttitle = "Participant Confirmation", ratitle = "RA Approval";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_actioncentre, container, false);
        myContext = getActivity();
        rbacDB = new RbacDB(myContext);
        dbHandler = new DBHandler(myContext);
        // Must run before the empty text is set below, and after myContext and dbHandler exist,
        // because it fills nodatamsg and the toast text from the label table.
        initiatelangconstants();

        btnparticipant = rootView.findViewById(R.id.btn_actioncentre_participant);
        btnra = rootView.findViewById(R.id.btn_actioncentre_approval);
        txtnodata = rootView.findViewById(R.id.txt_actioncentre_nodata);
        // Both buttons start hidden so the visibility check after the loop can tell whether any
        // row matched.
        btnparticipant.setVisibility(View.GONE);
        btnra.setVisibility(View.GONE);
        txtnodata.setText(nodatamsg);

        mobileMenuModels = rbacDB.getMobileMenu("CCAT");
        // If two rows carry the same code, the later row's name wins, because each match
        // overwrites the title and button text.
        for (MobileMenuModel menuModel : mobileMenuModels) {
            if (menuModel.getMenu_code().equals("PART")) {
                parttitle = menuModel.getMenu_name();
                btnparticipant.setText(parttitle);
                btnparticipant.setVisibility(View.VISIBLE);
            }
            if (menuModel.getMenu_code().equals("RA")) {
                ratitle = menuModel.getMenu_name();
                btnra.setText(ratitle);
                btnra.setVisibility(View.VISIBLE);
            }
        }
        // This only ever turns the empty text on. If either button was revealed, the text keeps
        // whatever visibility the layout gives it.
        if (btnparticipant.getVisibility() == View.GONE && btnra.getVisibility() == View.GONE) {
            txtnodata.setVisibility(View.VISIBLE);
        }

        btnparticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is tested at tap time, not at creation, so a button stays visible
                // offline and only shows the toast.
                if (UtilityManager.isConnectingToInternet(myContext)) {
                    startActivity(new Intent(myContext, ParticipantActivity.class).putExtra("title", parttitle).putExtra("Call", 0));
                } else {
                    Toast.makeText(myContext, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilityManager.isConnectingToInternet(myContext)) {
                    startActivity(new Intent(myContext, ApprovalActivity.class).putExtra("title", ratitle).putExtra("Call", 1));
                } else {
                    Toast.makeText(myContext, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }

    /**
     * Each label is looked up and, when non-empty, looked up again to use it. An empty result
     * falls back to English, e.g. an empty "no_pending_action" gives "No pending actions".
     */
    private void initiatelangconstants() {
        lang_code = (String) SharedPref.getFromPrefs(myContext, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code, "no_pending_action").equals("")) {
            nodatamsg = dbHandler.getLabelName(lang_code, "no_pending_action");
        } else {
            nodatamsg = "No pending actions";
        }
    }
}
