/*
 * Turns a menu code into a screen launch. Both public entry points go through open, which
 * refreshes the localized toast texts and builds at most one Intent by matching the code. It then
 * starts that Intent, warns that the code has no screen, or warns that there is no connection. The
 * menu name goes along as an extra whose key differs by target screen, and a few targets start
 * even when offline.
 */
package com.rsa.aarti;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.rsa.aarti.MyCommunity.AskMeActivity;
import com.rsa.aarti.MyCommunity.SurveyActivity;
import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.challenge.Challenge_content_Frag;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.helper.UtilityManager;

/**
 * Router for the server-driven menus: the home grid ("HM", MyHomeFragment) and the drawer list
 * ("LM", HomeActivity). Each menu code opens one screen; the menu name goes along as the screen's
 * title. Screens that only work online are opened only with a connection.
 */
public class NextActivity {

    Context context;
    DBHandler dbHandler;
    String lang_code;
    /**
     * Localized toast texts, refilled from DBHandler on every open so that a language change shows
     * up at the next tap.
     */
    String checkInternettoast = "", notavailabletoast = "";

    public NextActivity(Context context) {
        this.context = context;
        dbHandler = new DBHandler(context);
    }

    /**
     * Home grid entry.
     */
    public void next(String menu_code, Context context, String menu_name) {
        open(menu_code, context, menu_name);
    }

    /**
     * Drawer entry. The drawer opens the same screens as the home grid.
     */
    public void nextactivity_nav(String menu_code, String menu_name, Fragment fragment, Context context, String userid) {
        open(menu_code, context, menu_name);
    }

    /**
     * The context argument, not the field, is used for the intents and toasts. menu_code must not
     * be null, since every test calls equals on it.
     */
    private void open(String menu_code, Context context, String menu_name) {
        initiatelangconstants(context);
        Intent intent = null;
        // Screens that load everything from the server need a connection.
        boolean needsInternet = true;

        // Each branch puts the title under the key its target screen reads: "TitleHead",
        // "titlename" or "title". AE, LET, CUST, MYPAGE and FACT get no title.
        if (menu_code.equals("DASH")) {
            intent = new Intent(context, DashboardMainActivity.class).putExtra("TitleHead", menu_name);
        } else if (menu_code.equals("OFFI")) {
            intent = new Intent(context, MyCommunityActivity.class).putExtra("titlename", menu_name);
        } else if (menu_code.equals("SUR")) {
            intent = new Intent(context, SurveyActivity.class).putExtra("titlename", menu_name);
        } else if (menu_code.equals("AE")) {
            intent = new Intent(context, AskMeActivity.class);
        } else if (menu_code.equals("FAQ")) {
            intent = new Intent(context, FaqActivity.class).putExtra("TitleHead", menu_name);
        } else if (menu_code.equals("CCAT")) {
            intent = new Intent(context, MyActivitynew.class).putExtra("TitleHead", menu_name);
            // CCAT, AC, BL and KC are the only codes that clear needsInternet, so only they open
            // while offline.
            needsInternet = false;
        } else if (menu_code.equals("AC")) {
            // "BATCH" "1" makes MyActivitynew open its second tab, the action centre.
            intent = new Intent(context, MyActivitynew.class).putExtra("TitleHead", menu_name).putExtra("BATCH", "1");
            needsInternet = false;
        } else if (menu_code.equals("PART")) {
            intent = new Intent(context, ParticipantActivity.class).putExtra("title", menu_name).putExtra("Call", 0);
        } else if (menu_code.equals("RA")) {
            intent = new Intent(context, ApprovalActivity.class).putExtra("title", menu_name).putExtra("Call", 1);
        } else if (menu_code.equals("BL")) {
            // Batch list; it shows its cached courses when offline.
            intent = new Intent(context, AuditListActivity.class).putExtra("TitleHead", menu_name);
            needsInternet = false;
        } else if (menu_code.equals("KC")) {
            // Knowledge centre, opened the way the drawer's static item opens it.
            SharedPref.saveToPrefs(context, "screen_from", "knowledge");
            // The preference is written before the launch, and because KC needs no connection, the
            // launch always follows.
            intent = new Intent(context, Plan_content_Frag.class).putExtra("KnowledgeCentre", "1");
            needsInternet = false;
        } else if (menu_code.equals("LET")) {
            intent = new Intent(context, LettersActivity.class);
        } else if (menu_code.equals("CUST")) {
            intent = new Intent(context, CustomerActivity.class);
        } else if (menu_code.equals("MYPAGE")) {
            intent = new Intent(context, MyPageActivity.class);
        } else if (menu_code.equals("CHAL")) {
            intent = new Intent(context, Challenge_content_Frag.class).putExtra("TitleHead", menu_name);
        } else if (menu_code.equals("FACT")) {
            intent = new Intent(context, MyActivitiesActivity.class);
        }

        // The unknown-code check comes first, so an unmatched code such as "XYZ" shows the
        // not-available toast even when offline. "DASH" while offline reaches the second branch
        // and shows the connection toast instead.
        if (intent == null) {
            Toast.makeText(context, notavailabletoast, Toast.LENGTH_SHORT).show();
        } else if (needsInternet && !UtilityManager.isConnectingToInternet(context)) {
            Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Each label is fetched by the stored lang_code, and an empty result keeps the English
     * fallback. getLabelName must not return null, since equals is called on its result.
     */
    private void initiatelangconstants(Context context) {
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        if (!dbHandler.getLabelName(lang_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(lang_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check Your Internet Connection !";
        }
        if (!dbHandler.getLabelName(lang_code, "t_not_available").equals("")) {
            notavailabletoast = dbHandler.getLabelName(lang_code, "t_not_available");
        } else {
            notavailabletoast = "Not available .";
        }
    }
}
