/*
 * Logs a user in and sends them to HomeActivity. On first use it registers the device with the
 * server, and when offline it checks the typed values against credentials saved in SharedPref.
 * Before login it makes sure DBHandler holds a language list and localized labels, fetching them
 * through APIInterface; init() then copies those labels into the button, the hints and the toast
 * strings. The "reg_msg" preference picks the path: false runs putRegistration, which calls
 * putLogin on success, and true runs putLogin, or putLoginoffline without a connection. A
 * successful online login saves the profile, then setTimeZone opens HomeActivity directly or first
 * posts the device time zone through putTimeZone.
 */
package com.rsa.aarti;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.FirebaseApp;
import com.rsa.aarti.Model.Languagemodel;
import com.rsa.aarti.Model.LastModifiedModel;
import com.rsa.aarti.Pojo.LabelModel;
import com.rsa.aarti.Pojo.LanguageModel;
import com.rsa.aarti.Pojo.Login;
import com.rsa.aarti.Pojo.Registration;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.GenerateOTP;
import com.rsa.aarti.Utils.Permissions;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.LastModifiedDB;
import com.rsa.aarti.helper.RecyclerItemClickListener;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.SharedData;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    EditText edMobileNo, edpassword;
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Key for every DBHandler label lookup, loaded from the "lang_code" preference; it stays empty
     * until a language has been picked and saved.
     */
    String Language_code = "";
    String Language, os;
    ImageView imgoption;
    AlertDialog dialogStore;
    SharedData sharedData;
    /**
     * version is null if the package lookup in onCreate fails; userid is read from prefs and is
     * only tested by checklanguage.
     */
    String app_version, version, userid;
    TextView txtversion, txtsupport;
    LanguageAdapter languageAdapter;
    List<Languagemodel> languagelist = new ArrayList<>();
    DBHandler dbHandler;
    RecyclerView recycler_language;
    ProgressDialog progressDialog;
    APIInterface apiInterface;
    BottomSheetBehavior sheetBehavior;
    Button btnGetOtp, btnretrybtm, btncancelbtm;
    /**
     * Rows from getLangDropDown; the "lang" entry of each map becomes one popup menu title, which
     * must contain the code in parentheses for LanguageSel to parse it.
     */
    ArrayList<HashMap<String, String>> Lang_HM;
    LastModifiedDB lastModifiedDB;
    /**
     * last_sync is sent with every getLabel request. onCreate blanks it when no sync rows exist or
     * when a "getLabel" row exists, so the placeholder survives only when rows exist but none is
     * for getLabel. invalid_user and invalid_pass are replaced by init with labels or fallback
     * text.
     */
    String last_sync = "0000-00-00 00:00:00", invalid_user = "Invalid Username", invalid_pass = "Invalid password";
    /**
     * These toast and dialog texts start as defaults and are overwritten by init, so they follow
     * the chosen language once labels are stored.
     */
    String supporttxt = "",
            checkInternettoast = "Check Your Internet Connection !",
            checkblanktoast = "",
            checktryagaintoast = "Try Again !",
            dloadingmsg = "", dregloading = "", dvalidationloading = "";
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        context = LoginActivity.this;
        sharedData = new SharedData(context);
        dbHandler = new DBHandler(context);
        // Holds one last-sync row per module name; it is read just below and written by getLabel.
        lastModifiedDB = new LastModifiedDB(context);
        toolbar = findViewById(R.id.login_toolbar);
        setSupportActionBar(toolbar);
        progressDialog = new ProgressDialog(context);
         /* initializations */
        apiInterface = APIClient.getClient().create(APIInterface.class);
        imgoption = findViewById(R.id.imgoption);
        btnGetOtp = findViewById(R.id.btnGetOtp);
        txtversion = findViewById(R.id.txtversion);
        txtsupport = findViewById(R.id.txtsupport);
        edpassword = findViewById(R.id.edpassword);
        edMobileNo = findViewById(R.id.edMobileNo);
        btnGetOtp.setText("Login");
        // The button does not act on its own; btnGetOtp validates the fields and then chooses
        // registration, online login or offline login.
        btnGetOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGetOtp();
            }
        });
        FirebaseApp.initializeApp(this);
        try {
            version = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        app_version = version;
        txtversion.setText(app_version);
        os = "Android";
        // After a successful login has saved reg_msg as true, the stored username and password
        // pre-fill the fields, so the user only has to tap Login.
        if (SharedPref.getFromPrefs(LoginActivity.this, "reg_msg", false).equals(true)) {
            String get_username = (String) SharedPref.getFromPrefs(LoginActivity.this, "user_name", "");
            edMobileNo.setText(get_username);
            String get_userpass = (String) SharedPref.getFromPrefs(LoginActivity.this, "user_password", "");
            edpassword.setText(get_userpass);
            btnGetOtp.setText("Login");
        }
        // Decide which stamp the first getLabel call sends. With no sync rows, or with a
        // "getLabel" row, last_sync becomes empty.
        List<LastModifiedModel> lastModifiedModels = lastModifiedDB.getLastSync();
        if (lastModifiedModels.size() > 0) {
            for (LastModifiedModel model : lastModifiedModels) {
                if (model.getModulename().equals("getLabel")) {
                    last_sync = "";
                }
            }
        } else {
            last_sync = "";
        }
        // Permission is only requested here. getDeviceIMEI later reads the telephony id only if
        // READ_PHONE_STATE was granted, and otherwise uses ANDROID_ID.
        if (!Permissions.hasAllPermission(LoginActivity.this)) {
            Permissions.askForPermission(LoginActivity.this, Permissions.ASK_FOR_PERMISSION_REQUEST_CODE);
        }
        txtsupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, com.rsa.aarti.SupportActivity.class).putExtra("TitleHead", supporttxt));
            }
        });
        // Both values must be read before checklanguage, which tests each of them.
        userid = (String) SharedPref.getFromPrefs(context, "userid", "");
        Language_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        checklanguage();
        // init runs whether or not a user id is stored, so the screen always shows whatever labels
        // DBHandler already holds for the saved language.
        if (userid != null && !userid.equals("")) {
            init();
        } else {
            init();
        }
        // Online, the icon opens the language popup. Offline with stored languages, it restarts
        // this activity so that init reloads labels for the current lang_code. Offline with none
        // stored, it only shows a toast.
        imgoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilityManager.isConnectingToInternet(context))
                    LanguageSel();
                else {
                    if (dbHandler.getLangCount() > 0) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), checkInternettoast, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fetches the language list only when no user is stored or no language has been chosen.
     * Offline it just shows a toast, so the screen keeps the default English texts.
     */
    public void checklanguage() {
        if (userid.equals("") || Language_code.equals("")) {
            if (UtilityManager.isConnectingToInternet(context))
                getlanguage();
            else
                Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares the device's zone id and current UTC offset with the "timezone" and "offset" that
     * putLogin saved. If both match, it opens HomeActivity at once. Otherwise putTimeZone sends
     * the device values and opens HomeActivity when the request ends.
     */
    private void setTimeZone() {
        String tz = java.util.TimeZone.getDefault().getID();
        TimeZone timeZone = TimeZone.getDefault();
        // The offset is taken at the current instant, so it includes any daylight-saving shift in
        // effect now.
        int offsetInMillis = timeZone.getOffset(GregorianCalendar.getInstance(timeZone).getTimeInMillis());
        String time_zone = (String) SharedPref.getFromPrefs(this, "timezone", "");
        String offset = (String) SharedPref.getFromPrefs(this, "offset", "");
        // Worked example: 19800000 ms gives 19800000/3600000 = 5 and 19800000/60000 = 330, 330 %
        // 60 = 30, so "05:30" becomes "+05:30". For -12600000, -3 and -210 % 60 = -30 give "03:30"
        // after Math.abs, then "-03:30". Math.abs is needed because Java division and remainder
        // keep the dividend's sign.
        String offset1 = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        offset1 = (offsetInMillis >= 0 ? "+" : "-") + offset1;
        if (offset1.equalsIgnoreCase(offset) && tz.equalsIgnoreCase(time_zone)) {
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            Log.i("aaaaaaa offset if", time_zone + ":" + offset + " ::" + tz + ":" + offset1);
        } else {
            Log.wtf("aaaaaaa offset else", time_zone + " : " + offset + " ::" + tz + ":" + offset1);
            putTimeZone(tz, offset1);
        }
    }

    /**
     * For each label key, a non-empty DBHandler label wins and otherwise an English fallback is
     * used. login_bt, uname_et and pass_et have no fallback, so they keep the layout or onCreate
     * text. lang_code is re-read because LanguageSel or languageAlert may just have saved a new
     * code, and getLabel calls init again after storing fresh labels.
     */
    private void init() {

        Language_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // Each key is looked up twice, once to test for an empty label and once to use it.
        if (!dbHandler.getLabelName(Language_code, "login_bt").equals("")) {
            btnGetOtp.setText(dbHandler.getLabelName(Language_code, "login_bt"));
        }
        if (!dbHandler.getLabelName(Language_code, "support_tv").equals("")) {
            txtsupport.setText(dbHandler.getLabelName(Language_code, "support_tv"));
            supporttxt = dbHandler.getLabelName(Language_code, "support_tv");
        } else {
            txtsupport.setText("Support");
            supporttxt = "Support";
        }
        if (!dbHandler.getLabelName(Language_code, "uname_et").equals("")) {
            edMobileNo.setHint(dbHandler.getLabelName(Language_code, "uname_et"));
        }
        if (!dbHandler.getLabelName(Language_code, "pass_et").equals("")) {
            edpassword.setHint(dbHandler.getLabelName(Language_code, "pass_et"));
        }
        if (!dbHandler.getLabelName(Language_code, "t_chec_internet").equals("")) {
            checkInternettoast = dbHandler.getLabelName(Language_code, "t_chec_internet");
        } else {
            checkInternettoast = "Check your Internet Connection !";
        }
        if (!dbHandler.getLabelName(Language_code, "t_lcnt_blnk").equals("")) {
            checkblanktoast = dbHandler.getLabelName(Language_code, "t_lcnt_blnk");
        } else {
            checkblanktoast = "Please Enter Valid UserName and Password";
        }
        if (!dbHandler.getLabelName(Language_code, "t_try_agn").equals("")) {
            checktryagaintoast = dbHandler.getLabelName(Language_code, "t_try_agn");
        } else {
            checktryagaintoast = "Try Again ! Server is Busy";
        }
        if (!dbHandler.getLabelName(Language_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(Language_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }
        if (!dbHandler.getLabelName(Language_code, "d_reg_loading").equals("")) {
            dregloading = dbHandler.getLabelName(Language_code, "d_reg_loading");
        } else {
            dregloading = "Registering. .";
        }
        if (!dbHandler.getLabelName(Language_code, "d_validation_loading").equals("")) {
            dvalidationloading = dbHandler.getLabelName(Language_code, "d_validation_loading");
        } else {
            dvalidationloading = "Please wait validating. .";
        }
        if (!dbHandler.getLabelName(Language_code, "invalid_user").equals("")) {
            invalid_user = dbHandler.getLabelName(Language_code, "invalid_user");
        } else {
            invalid_user = "Invalid Username";
        }
        if (!dbHandler.getLabelName(Language_code, "invalid_pass").equals("")) {
            invalid_pass = dbHandler.getLabelName(Language_code, "invalid_pass");
        } else {
            invalid_pass = "Invalid Password";
        }
        // The version line is the "ver" label, a space and app_version, or "Version " plus
        // app_version when no label is stored.
        if (!dbHandler.getLabelName(Language_code, "ver").equals("")) {
            txtversion.setText(dbHandler.getLabelName(Language_code, "ver") + " " + app_version);
        } else txtversion.setText("Version " + app_version);
        // This fixed English message is stored in SharedData on every init call, whatever the
        // language.
        sharedData.setSubmit("Data has Submitted Successfully. .");
    }

    /**
     * Restarts this activity and finishes the current instance; the View parameter gives it the
     * signature Android needs for a layout onClick handler.
     */
    public void loginIntentGotootp(View view) {
        startActivity(new Intent(LoginActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Registers the device under the typed credentials. It builds a one-element JSON array holding
     * a pin from GenerateOTP.getOTP(4), the device id, the OS name, the SDK level, the messaging
     * token and app_version, and sends it as a string. On success it hands the same credentials to
     * putLogin.
     */
    private void putRegistration(final String uname, final String upass) {
        Constants.callDialog(context, dregloading);
        Log.d(TAG, "error in json object");
        String IMEI_Number_Holder = getDeviceIMEI();
        Log.d(TAG, "error in json object");
        final String OS = "Android";
        Log.d(TAG, "error in json object");
        final String android_os_versionCode = "" + android.os.Build.VERSION.SDK_INT;
        Log.d(TAG, "error in json object");
        final GenerateOTP generateOTP = new GenerateOTP();
        Log.d(TAG, "error in json object");
        String pin = "";
        Log.d(TAG, "error in json object");
        pin = generateOTP.getOTP(4);
        Log.d(TAG, "error in json object");
        // The messaging token is read from the "ah_firebase" preferences under "regId" and is
        // empty when nothing was stored.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String refreshedToken = prefs.getString("regId", "");
        JSONObject row = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            row.put("pin_no", pin);
            row.put("imei", IMEI_Number_Holder);
            row.put("os", OS);
            row.put("os_version", android_os_versionCode);
            row.put("fcm_id", refreshedToken);
            row.put("app_version", app_version);
            array.put(row);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "error in json object");
        }
        String t1 = array.toString();
        Log.d(TAG, "putRegistration: Arraystring" + t1);
        retrofit2.Call<Registration> call1 = apiInterface.putRegistration("putRegistartion", uname, upass, array.toString());
        call1.enqueue(new Callback<Registration>() {

            @Override
            public void onResponse(Call<Registration> call, Response<Registration> response) {
                try {
                    // Success needs both an HTTP success and a message success of "true". A
                    // missing body throws inside the try, so the catch closes the dialog and shows
                    // the try-again toast.
                    if (response.isSuccessful() && response.body().getMessage().getSuccess().equals("true")) {
                        Constants.closeDialog(context);
                        // For each result row, the typed credentials are saved and putLogin is
                        // started, so one login request runs per row. reg_msg is not set here;
                        // only a successful putLogin sets it.
                        for (Registration.Message.Data.Result t2 : response.body().getMessage().getData().getResult()) {
                            Log.d(TAG, "onResponse t2: " + t2.getPin().toString());
                            SharedPref.saveToPrefs(LoginActivity.this, "user_name", uname);
                            SharedPref.saveToPrefs(LoginActivity.this, "user_password", upass);
                            putLogin(uname, upass);
                        }
                    } else {
                        Constants.closeDialog(context);
                        // This is the server's own toast text; if the body is missing, the call
                        // throws and the catch below shows the try-again toast instead.
                        Toast.makeText(LoginActivity.this, response.body().getMessage().getToast_msg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Constants.closeDialog(context);
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Registration> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Online login. On success it saves every profile field to SharedPref and calls setTimeZone.
     * Setting reg_msg to true here sends every later button tap through login instead of
     * registration.
     */
    private void putLogin(String mobile, String pass) {

        Log.i(TAG, "mobile: called");
        Constants.callDialog(context, dvalidationloading);
        retrofit2.Call<Login> call1 = apiInterface.putLogin("login", mobile, pass, app_version, os);
        call1.enqueue(new Callback<Login>() {

            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {

                if (response.isSuccessful() && response.body().getMessage().getSuccess().equals("true")) {
                    progressDialog.dismiss();
                    Constants.closeDialog(context);
                    for (Login.Message.Data.Result t2 : response.body().getMessage().getData().getResult()) {
                        // Every key written below is read elsewhere in this class or by other
                        // screens through SharedPref. userid is also copied into SharedData.
                        sharedData.setIsEnableProfile("0");
                        Log.d(TAG, "onResponse t2: " + t2.getUserid().toString());
                        sharedData.setUserId(t2.getUserid().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "reg_msg", true);
                        SharedPref.saveToPrefs(LoginActivity.this, "userid", t2.getUserid().toString());
                        // The server's username and password replace the typed ones, and these
                        // stored values are what valid() and putLoginoffline compare against
                        // later.
                        SharedPref.saveToPrefs(LoginActivity.this, "user_name", t2.getUserName().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "user_password", t2.getUserPassword().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "user_display_name", t2.getUserDisplayName().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "user_role", t2.getUserRole().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "profile_img_path", t2.getProfileImgPath().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "version", t2.getVersion().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "leads", t2.getLeads().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "point", t2.getPoint().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "appstoreurl", t2.getAppstoreurl().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "ios_version", t2.getIosVersion().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "storeurl", t2.getStoreurl().toString());
                        // offset and timezone must be saved before setTimeZone, which reads them
                        // back to decide whether the server needs an update.
                        SharedPref.saveToPrefs(LoginActivity.this, "offset", t2.getOffset().toString());
                        SharedPref.saveToPrefs(LoginActivity.this, "timezone", t2.getTimezone().toString());
                        // setTimeZone runs inside the loop, so it runs once per result row.
                        setTimeZone();
                    }
                } else {
                    Constants.closeDialog(context);
                    // When no body was parsed, for example on an HTTP error status, the generic
                    // try-again text is shown instead of the server message.
                    Toast.makeText(LoginActivity.this, response.body() != null ? response.body().getMessage().getToast_msg() : checktryagaintoast, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * valid() must pass first. Online, reg_msg false registers and sets the menu loading time to
     * "5000", while true logs in with "1000". Offline, only a registered user gets the offline
     * check, and the no-internet toast appears in every offline case, even when offline login
     * succeeds.
     */
    public void btnGetOtp() {
        if (valid()) {
            if (UtilityManager.isConnectingToInternet(context)) {
                if (SharedPref.getFromPrefs(LoginActivity.this, "reg_msg", false).equals(false)) {
                    sharedData.setmenuloadingmilli("5000");
                    putRegistration(edMobileNo.getText().toString(), edpassword.getText().toString());
                    sharedData.setIsEnableloadingMenu("1");
                    Log.d(TAG, "onViewClicked: Register");
                } else if (SharedPref.getFromPrefs(LoginActivity.this, "reg_msg", false).equals(true)) {
                    putLogin(edMobileNo.getText().toString(), edpassword.getText().toString());
                    sharedData.setIsEnableloadingMenu("1");
                    sharedData.setmenuloadingmilli("1000");
                    Log.d(TAG, "onViewClicked: Login");
                }
            } else {
                if (SharedPref.getFromPrefs(LoginActivity.this, "reg_msg", false).equals(true)) {
                    putLoginoffline(edMobileNo.getText().toString(), edpassword.getText().toString());
                    sharedData.setIsEnableloadingMenu("1");
                    sharedData.setmenuloadingmilli("1000");
                    Log.d(TAG, "onViewClicked: Login");
                }
                Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compares the typed values with the saved ones using case-sensitive equals. A full match
     * opens HomeActivity without clearing the task and skips setTimeZone. Each field that differs
     * shows its own toast, so both toasts can appear.
     */
    private void putLoginoffline(String mobile, String pass) {
        String get_username = (String) SharedPref.getFromPrefs(context, "user_name", "");
        String get_userpass = (String) SharedPref.getFromPrefs(context, "user_password", "");
        if (mobile.equals(get_username) && pass.equals(get_userpass)) {
            startActivity(new Intent(context, HomeActivity.class));
        } else {
            if (!mobile.equals(get_username)) {
                Toast.makeText(context, invalid_user, Toast.LENGTH_SHORT).show();
            }
            if (!pass.equals(get_userpass)) {
                Toast.makeText(context, invalid_pass, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Either field empty shows the blank-fields toast and returns false. For a registered user, it
     * returns true when the typed username matches the stored one or the typed password matches
     * the stored one. Otherwise it shows the "t_linv_crd" label, which is an empty toast if no
     * label is stored. An unregistered user always passes.
     */
    private boolean valid() {

        if (edMobileNo.getText().toString().isEmpty() || edpassword.getText().toString().isEmpty()) {
            Toast.makeText(context, checkblanktoast, Toast.LENGTH_LONG).show();
            return false;
        } else if (SharedPref.getFromPrefs(this, "reg_msg", false).equals(true)) {
            if (SharedPref.getFromPrefs(this, "user_name", "").equals(edMobileNo.getText().toString())
                    || SharedPref.getFromPrefs(this, "user_password", "").equals(edpassword.getText().toString())) {
                return true;
            } else {
                String toastlogin = "";
                if (!dbHandler.getLabelName(Language_code, "t_linv_crd").equals("")) {
                    toastlogin = dbHandler.getLabelName(Language_code, "t_linv_crd");
                }
                Toast.makeText(context, toastlogin, Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Back from this screen ends the app instead of returning anywhere. It sends the Home intent,
     * finishes every activity of the task, moves the task back, then kills the process and exits.
     */
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
        finishAffinity();
        this.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Fetches the language list, stores it through insertLanguage and opens the languageAlert
     * picker. An empty list stores nothing and shows no picker. A failed or unsuccessful response
     * shows a fixed not-found toast.
     */
    private void getlanguage() {

        Constants.callDialog(context, dloadingmsg);
        Call<LanguageModel> call = apiInterface.getLanguage("getLanguage");
        call.enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                // The dialog is closed before any body check, so it closes on every response.
                Constants.closeDialog(context);
                if (response.isSuccessful() && response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    List<LanguageModel.Message.Data.Result> result = response.body().getMessage().getData().getResult();
                    if (result.size() > 0) {
                        dbHandler.insertLanguage(result);
                        languageAlert();
                    }
                } else {
                    Toast.makeText(context, "No Langauge Found ..", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests labels for one language code with the current last_sync stamp. On success it saves
     * the server's stamp as the "getLabel" row and, if any labels came back, stores them and
     * re-runs init to redraw the screen. A non-success response changes nothing and shows no
     * toast.
     */
    private void getLabel(String language) {

        Constants.callDialog(context, dloadingmsg);
        Call<LabelModel> call = apiInterface.getLabel("getLabel", language, last_sync);
        call.enqueue(new Callback<LabelModel>() {
            @Override
            public void onResponse(Call<LabelModel> call, Response<LabelModel> response) {
                Constants.closeDialog(context);
                if (response.isSuccessful() && response.body() != null && response.body().getMessage().getSuccess().equals("true")) {
                    // The new stamp also updates the field, so a later getLabel from this instance
                    // sends it. onCreate never reads the stored stamp back; it only checks whether
                    // a "getLabel" row exists.
                    last_sync = response.body().getMessage().getLastSync();
                    LastModifiedModel model = new LastModifiedModel();
                    model.setLast_sync(last_sync);
                    model.setModulename("getLabel");
                    lastModifiedDB.insertlastSync(model);
                    List<LabelModel.Message.Data.Result> result = response.body().getMessage().getData().getResult();
                    if (result.size() > 0) {
                        dbHandler.insertLable(result);
                        init();
                    }
                }

            }

            @Override
            public void onFailure(Call<LabelModel> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void LanguageSel() {
        PopupMenu popupMenu = new PopupMenu(context, imgoption);
        Lang_HM = dbHandler.getLangDropDown();
        for (int i = 0; i < Lang_HM.size(); i++) {
            popupMenu.getMenu().add(Lang_HM.get(i).get("lang"));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Language = item.getTitle().toString();
                Log.i("Language", "Language :- " + Language);
                // The log line runs the same substring as the next statement, so a title without
                // parentheses makes both indexes -1 and substring(0, -1) throws
                // StringIndexOutOfBoundsException here.
                Log.i("Language", "Language Code:- " + Language.substring(Language.lastIndexOf("(") + 1, Language.lastIndexOf(")")));
                // The language code is the text inside the last pair of parentheses of the menu title
                Language_code = Language.substring(Language.lastIndexOf("(") + 1, Language.lastIndexOf(")"));
                // Worked example: for "Marathi (mr)", "(" is at index 8 and ")" at 11, so
                // substring(9, 11) gives "mr", which is saved as the new language.
                SharedPref.saveToPrefs(context, "lang_code", Language_code);
                // Offline, a new instance of this activity starts without finishing this one, and
                // its init reads the saved code. Online, stored labels are applied now, and fresh
                // ones arrive through getLabel, which runs init again.
                if (!UtilityManager.isConnectingToInternet(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    init();
                    getLabel(Language_code);
                }
                return onOptionsItemSelected(item);
            }
        });
        popupMenu.show();
    }

    /**
     * Shows a cancelable dialog listing the stored languages with its close text hidden. Tapping a
     * row fetches labels for that code, saves it as lang_code and dismisses the dialog. Back or an
     * outside tap closes it without a choice.
     */
    private void languageAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View customView = getLayoutInflater().inflate(R.layout.lanuage_alert, null);
        alertDialogBuilder.setView(customView);
        alertDialogBuilder.setCancelable(true);
        // getWindow() here returns the activity's own window, not the dialog's.
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        recycler_language = customView.findViewById(R.id.recycler_language);
        TextView txtclose = customView.findViewById(R.id.txtclose);
        TextView txtselectlang = customView.findViewById(R.id.txtselectlang);
        txtclose.setVisibility(View.GONE);
        languagelist = dbHandler.getLangList();
        // An adapter is set only when languages are stored; with none, the list stays empty.
        if (languagelist.size() > 0) {
            languageAdapter = new LanguageAdapter(languagelist, this);
            recycler_language.setAdapter(languageAdapter);
            recycler_language.setLayoutManager(new LinearLayoutManager(this));
        }
        recycler_language.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler_language,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes languagelist, the same list that was passed to the
                        // adapter.
                        String langcode = languagelist.get(position).getLang_code();
                        // getLabel is started before lang_code is saved. That is enough because
                        // Retrofit delivers the callback later on the main thread, so init reads
                        // the new code.
                        getLabel(langcode);
                        SharedPref.saveToPrefs(context, "lang_code", langcode);
                        dialogStore.dismiss();
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));

        // dialogStore is assigned here, after the click listener referring to it was registered;
        // it is only used once a row can be tapped.
        dialogStore = alertDialogBuilder.create();
        dialogStore.dismiss();
        dialogStore.show();
    }

    /**
     * Sends the saved userid with the device zone id and offset. Every outcome opens HomeActivity
     * and clears the task, so login finishes even when this update fails; a failure also shows the
     * try-again toast.
     */
    public void putTimeZone(String city, String offset) {
        Constants.callDialog(context, dloadingmsg);
        // userid comes from the preference that putLogin saved just before calling setTimeZone.
        Call<Success> call = apiInterface.putTimezone("putUserTimezone", (String) SharedPref.getFromPrefs(context, "userid", ""), city, offset);
        call.enqueue(new Callback<Success>() {
            @Override
            public void onResponse(Call<Success> call, Response<Success> response) {

                if (response.isSuccessful() && response.body().getMessage().getSuccess().equalsIgnoreCase("true")) {
                    Constants.closeDialog(context);
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Constants.closeDialog(context);
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<Success> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Device id sent with registration. With READ_PHONE_STATE granted, it uses getImei on API 26
     * or higher and getDeviceId below that. If the result is null or empty, for example with no
     * permission or no telephony service, it falls back to Settings.Secure.ANDROID_ID.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getDeviceIMEI() {
        String deviceUniqueIdentifier = null;
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 26) {
                    deviceUniqueIdentifier = tm.getImei();
                } else {
                    deviceUniqueIdentifier = tm.getDeviceId();
                }
            }
        }
        if (null == deviceUniqueIdentifier || 0 == deviceUniqueIdentifier.length()) {
            deviceUniqueIdentifier = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceUniqueIdentifier;
    }
}
