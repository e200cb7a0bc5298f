/*
 * Hosts the signed-in home screen. It has a toolbar, a drawer that opens from the end side, bottom
 * navigation that swaps fragments into one container, and a row of menu entries read from RbacDB
 * under "LM". On-screen text comes from DBHandler.getLabelName for the saved lang_code, with
 * English text used when a label is empty. initiatelangconstants caches most of these texts in
 * fields. Retrofit calls through APIInterface upload pending quiz answers and run the language
 * flow, which goes languageAlert, then getlanguage if needed, then getLabel, then
 * getMobileMenuData, then a reload of the home fragment. The shared field fragment records the
 * bottom-navigation fragment that onBackPressed checks. A "LOADMENU" local broadcast rebuilds the
 * drawer list.
 */
package com.rsa.aarti;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.rsa.aarti.HomeFragments.MyCommunityFragment;
import com.rsa.aarti.HomeFragments.MyHomeFragment;
import com.rsa.aarti.HomeFragments.MyNotificationFragment;
import com.rsa.aarti.Model.CourseQuiz;
import com.rsa.aarti.Model.Languagemodel;
import com.rsa.aarti.Model.LastModifiedModel;
import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.Model.QuizListData;
import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Pojo.LabelModel;
import com.rsa.aarti.Pojo.LanguageModel;
import com.rsa.aarti.Pojo.Login;
import com.rsa.aarti.Pojo.MenuModel;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.TuneemDb;
import com.rsa.aarti.database.tuneemv5Db.LastModifiedDB;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.helper.RecyclerItemClickListener;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Question_model;
import com.rsa.aarti.quiz.SharedData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set to this activity in onCreate before any helper is built, because DBHandler, the dialogs,
     * the toasts and the callbacks all take this context.
     */
    Context context;
    /**
     * Saved language code read from preferences. Every getLabelName lookup here and in the
     * bottom-navigation listener uses it, so it must be read again after a language change.
     */
    String lang_code;
    TextView txt_hometitle;
    NextActivity nextActivity;
    RbacDB rbacDB;

    TextView txt_nametraining;
    NavigationView navigationView;
    private DrawerLayout mDrawerLayout;
    private RecyclerView recycler_nav;

    SQLiteDatabase sb;
    SharedPreferences sharedPreferences;
    SharedData sharedData;

    /**
     * Source of the course_quiz rows that submitquizData reads through sb.
     */
    TuneemDb tuneemDb;


    /**
     * The texts from checktryagaintoast down to nodataupload are filled by initiatelangconstants.
     * Each holds a translated label, or an English default when the label is empty. They stay as
     * empty strings until that method has run once in onCreate.
     */
    String checktryagaintoast = "";
    String dloadingmsg = "";
    String txt_titlesync = "";
    String selectlang = "";

    String nodataupload = "";
    /**
     * Chooses whether submitquizData shows the "no data" toast when no rows are waiting. onCreate
     * sets 1 so the automatic upload at start stays silent. The sync menu item sets 0 so a manual
     * sync reports that nothing was sent.
     */
    int istoast = 0;
    DBHandler dbHandler;
    ProgressDialog progressDialog;
    APIInterface apiInterface;
    String userid;
    /**
     * Drawer menu rows in display order. The drawer click handler looks up an entry by adapter
     * position, so this list and the adapter built from it must stay in step.
     */
    List<MobileMenuModel> mobileMenuModels = new ArrayList<>();
    Navadapter navadapter;
    /**
     * Fragment last chosen in the bottom navigation or by back handling. onBackPressed compares
     * its class with MyHomeFragment to decide between leaving the app and going back to home.
     */
    Fragment fragment;

    String alertLanguage_code = "";
    RecyclerView recycler_language;
    LanguageAdapter languageAdapter;
    /**
     * Language picker dialog. It is created at the end of languageAlert, and the close and
     * item-click handlers dismiss it through this field.
     */
    AlertDialog dialogStore;
    List<Languagemodel> languagelist = new ArrayList<>();

    String Language_code;

    TextView txtclose, txtselectlang;
    LastModifiedDB lastModifiedDB;
    /**
     * Per-module sync timestamps. onCreate loads them from LastModifiedDB by module name. getLabel
     * and getMobileMenuData overwrite them from the server reply before storing them again.
     */
    String last_sync = "0000-00-00 00:00:00";
    String homemenu_last_sync = "0000-00-00 00:00:00";
    ArrayList<HashMap<String, String>> Lang_HM;

    /**
     * Total delay derived from menu icons in getMobileMenuData, 300 for each entry whose icon is
     * visible. It starts at 1000 until a menu reply arrives.
     */
    int menuseconds = 1000;

    String alertLanguage;

    String checkInternettoast = "";
    /**
     * Pending targets from a drawer selection. They are kept as fields so the delayed Runnables
     * posted in onNavigationItemSelected can read them when they run.
     */
    Intent selected_activity;
    Fragment selected_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        context = HomeActivity.this;
        // One progress dialog is shared by the quiz upload and its callbacks. The language and
        // menu calls use Constants.callDialog instead.
        progressDialog = new ProgressDialog(context);
        dbHandler = new DBHandler(context);
        userid = (String) SharedPref.getFromPrefs(context, "userid", "");
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        txt_hometitle = (TextView) findViewById(R.id.txt_hometitle);
        // Must run after dbHandler and txt_hometitle are assigned on the lines above, because it
        // reads labels through dbHandler and writes the home title into txt_hometitle.
        initiatelangconstants();
        sharedData = new SharedData(context);
        tuneemDb = new TuneemDb(context);
        rbacDB = new RbacDB(context);
        lastModifiedDB = new LastModifiedDB(context);
        nextActivity = new NextActivity(context);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Lets other screens ask for a drawer rebuild by sending "LOADMENU". The matching
        // unregister is in onDestroy, with the same context.
        LocalBroadcastManager.getInstance(context).
                registerReceiver(loadmenureceiver, new IntentFilter("LOADMENU"));
        Toolbar toolbar = (Toolbar) findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbar);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        recycler_nav = (RecyclerView) findViewById(R.id.recycler_nav);
        navigationView.setNavigationItemSelectedListener(this);

        BottomNavigationView bmn = findViewById(R.id.home_bn_bottomnavigation);
        bmn.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bmn.setActivated(false);

        // Picks timestamps by module name. With rows for "getLabel" and "getMobileMenu", each
        // field takes its own row. Rows with other names are ignored. A module with no row keeps
        // the default. An empty table clears both fields to "".
        List<LastModifiedModel> lastModifiedModelList = lastModifiedDB.getLastSync();
        if (lastModifiedModelList.size() > 0) {
            for (LastModifiedModel modifiedModel : lastModifiedModelList) {
                if (modifiedModel.getModulename().equals("getLabel")) {
                    last_sync = modifiedModel.getLast_sync();
                }
                if (modifiedModel.getModulename().equals("getMobileMenu")) {
                    homemenu_last_sync = modifiedModel.getLast_sync();
                }
            }
        } else {
            last_sync = "";
            homemenu_last_sync = "";
        }


        // Drawer rows are clicked through a touch listener rather than through the adapter. The
        // size check stops an index into an empty list. The drawer is closed even when nothing was
        // opened.
        recycler_nav.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler_nav, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mobileMenuModels.size() > 0) {
                    // Passes the clicked row's menu code and name, the current fragment and the
                    // user id to NextActivity, which decides where to go.
                    nextActivity.nextactivity_nav(mobileMenuModels.get(position).getMenu_code(), mobileMenuModels.get(position).getMenu_name(), fragment, context, userid);
                }
                mDrawerLayout.closeDrawer(GravityCompat.END);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        navigationView.setNavigationItemSelectedListener(this);
        Button btn = (Button) findViewById(R.id.home_btn_homemenuitemdashboard);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard needs a connection. Its title is the "LM"/"DASH" menu name from
                // RbacDB, so a translated menu gives a translated title.
                if (UtilityManager.isConnectingToInternet(context)) {
                    String mobileMenuname = rbacDB.getMobileMenuname("LM", "DASH");
                    startActivity(new Intent(context, DashboardMainActivity.class).putExtra("TitleHead", mobileMenuname));
                } else {
                    Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The home fragment is loaded first and stored in fragment, so onBackPressed has a value
        // to compare from the first back press.
        fragment = new MyHomeFragment();
        loadFragment(fragment);
        setNavData();
        // Inflates the drawer header once. A second call would add another header view.
        getDrawerHeaderData();
        autoupdate();

        // The automatic upload runs only for a stored user id with a live connection. istoast = 1
        // keeps it from showing the empty-upload toast.
        if (!userid.equals("") && UtilityManager.isConnectingToInternet(context)) {
            istoast = 1;
            submitquizData();
        }

    }


    /**
     * Shows a blocking update dialog when the stored store version is newer than this build's
     * R.string.version. The stored value is parsed as a float and truncated, so "5.7" becomes 5.
     * Against a build value of 4, 5 > 4 and the dialog appears. Equal or lower versions show
     * nothing. Float.parseFloat throws NumberFormatException on an empty or non-numeric string, so
     * a "version" preference must be present.
     */
    private void autoupdate() {
        String apkcurrent = (String) SharedPref.getFromPrefs(context, "version", "");
        String store_url = (String) SharedPref.getFromPrefs(context, "storeurl", "");
        int current_version = (int) Float.parseFloat(apkcurrent);
        Log.i("currentversion", "currentversion " + current_version);
        int previous_version = Integer.parseInt(getString(R.string.version));
        Log.i("previous_version", "previous_version " + previous_version);
        Log.i(" ", "Apk store_url " + store_url);

        if (current_version > previous_version) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.apk_update);
            // The dialog cannot be cancelled and its close icon is hidden below. The update button
            // is therefore the only action offered.
            dialog.setCancelable(false);

            Button btn = (Button) dialog.findViewById(R.id.submit);


            // A fresh DBHandler on the application context reads the button label. The update
            // label is looked up twice: once to test that it is not empty, once to set it.
            DBHandler dbHandler = new DBHandler(getApplicationContext());

            if (!dbHandler.getLabelName(lang_code, "update").equals("")) {
                btn.setText(dbHandler.getLabelName(lang_code, "update"));
            } else {
                btn.setText("Update");
            }

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the stored "storeurl" with ACTION_VIEW, so whichever installed app
                    // handles that URL takes over. The dialog stays open behind it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(store_url));
                    startActivity(intent);
                }
            });


            ImageView cancel_btn = (ImageView) dialog.findViewById(R.id.cancel);
            cancel_btn.setVisibility(View.INVISIBLE);
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            });

            dialog.show();
            // Attributes are copied from the shown dialog's window and only width and height are
            // replaced, so the rest of the window settings stay as they were.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Reloads cached UI texts for the current language. It reads lang_code from preferences again,
     * so a code saved after the picker sends its request is used when getLabel's callback calls
     * this. Each label is read twice: first to test it is not empty, then to use it. An empty
     * label falls back to a fixed English text.
     */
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
            checktryagaintoast = "Try Again";
        }

        if (!dbHandler.getLabelName(lang_code, "d_loading").equals("")) {
            dloadingmsg = dbHandler.getLabelName(lang_code, "d_loading");
        } else {
            dloadingmsg = "Loading. .";
        }

        // The home title is written straight to the view rather than cached, so it updates at once
        // when this method runs again after a language change.
        if (!dbHandler.getLabelName(lang_code, "home").equals("")) {
            txt_hometitle.setText(dbHandler.getLabelName(lang_code, "home"));
        } else {
            txt_hometitle.setText("Home");
        }

        if (!dbHandler.getLabelName(lang_code, "sync").equals("")) {
            txt_titlesync = dbHandler.getLabelName(lang_code, "sync");
        } else {
            txt_titlesync = "sync";
        }


        if (!dbHandler.getLabelName(lang_code, "d_s_lang").equals("")) {
            selectlang = dbHandler.getLabelName(lang_code, "d_s_lang");
        } else {
            selectlang = "Select Language";
        }


        if (!dbHandler.getLabelName(lang_code, "no_data_upload").equals("")) {
            nodataupload = dbHandler.getLabelName(lang_code, "no_data_upload");
        } else {
            nodataupload = "No data to Sync. .";
        }


        // Forces onCreateOptionsMenu to run again so the sync item takes the new txt_titlesync.
        invalidateOptionsMenu();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.home, menu);

        // The sync item title comes from the cached label, so initiatelangconstants must have run
        // before the menu is first built.
        menu.findItem(R.id.action_sync).setTitle(txt_titlesync);
        return super.onCreateOptionsMenu(menu);

    }

    /*
        Uploads the quiz answers filled in by the user;
        those rows are stored with sync_mode == RS
     */
    private void submitquizData() {

        // Every pending row becomes one JSONObject in this array. Its length decides below whether
        // a request is sent at all.
        JSONArray add_sync_course_quiz_arr = new JSONArray();
        try {

            JSONObject add_sync_course_quiz_obj;
            // The rows are read through TuneemDb. The server's answer is written back through
            // dbHandler.updateQuizNew.
            sb = tuneemDb.getReadableDatabase();

            String query = "select * from course_quiz where sync_mode='RS'";
            Cursor cursor = sb.rawQuery(query, null);
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList query: " + query);
            Log.i("Pro::- ", "Pro::- DBHandler getQuestionList cursor: " + cursor.getCount());

            ArrayList<Question_model> question_models_list = new ArrayList<>();
            Question_model question_model = new Question_model();

            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {
                        add_sync_course_quiz_obj = new JSONObject();
                        // Column values are copied one by one under the same key names the server
                        // expects. Integer columns use getInt and text columns use getString.
                        add_sync_course_quiz_obj.put("dmode_id", cursor.getInt(cursor.getColumnIndex("dmode_id")));
                        add_sync_course_quiz_obj.put("user_id", cursor.getInt(cursor.getColumnIndex("user_id")));
                        add_sync_course_quiz_obj.put("schedule_course_id", cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                        add_sync_course_quiz_obj.put("course_id", cursor.getInt(cursor.getColumnIndex("course_id")));
                        add_sync_course_quiz_obj.put("session_id", cursor.getInt(cursor.getColumnIndex("session_id")));
                        add_sync_course_quiz_obj.put("session_pro_id", cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                        add_sync_course_quiz_obj.put("subject_id", cursor.getInt(cursor.getColumnIndex("subject_id")));
                        add_sync_course_quiz_obj.put("question_id", cursor.getInt(cursor.getColumnIndex("question_id")));
                        add_sync_course_quiz_obj.put("option_type", cursor.getInt(cursor.getColumnIndex("option_type")));
                        add_sync_course_quiz_obj.put("comment_enable", cursor.getInt(cursor.getColumnIndex("comment_enable")));
                        add_sync_course_quiz_obj.put("user_response", cursor.getString(cursor.getColumnIndex("user_response")));
                        add_sync_course_quiz_obj.put("marks_gain", cursor.getInt(cursor.getColumnIndex("marks_gain")));
                        add_sync_course_quiz_obj.put("score_gain", cursor.getInt(cursor.getColumnIndex("score_gain")));
                        add_sync_course_quiz_obj.put("rating_gain", cursor.getInt(cursor.getColumnIndex("rating_gain")));
                        add_sync_course_quiz_obj.put("comments", cursor.getString(cursor.getColumnIndex("comments")));
                        add_sync_course_quiz_obj.put("attempt_status", cursor.getString(cursor.getColumnIndex("attempt_status")));
                        add_sync_course_quiz_obj.put("no_of_attempts", cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                        add_sync_course_quiz_obj.put("user_response_time", cursor.getString(cursor.getColumnIndex("user_response_time")));
                        add_sync_course_quiz_obj.put("sync_mode", cursor.getInt(cursor.getColumnIndex("sync_mode")));
                        add_sync_course_quiz_obj.put("upload_file", cursor.getString(cursor.getColumnIndex("upload_file")));



                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz MOBILE_P_ID id: " + cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz question id: " + cursor.getInt(cursor.getColumnIndex("question_id")));
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_obj: " + add_sync_course_quiz_obj);

                        add_sync_course_quiz_arr.put(add_sync_course_quiz_obj);
                        Log.i("Pro::- ", "Pro::- DBHandler syncCourseQuiz inside add_sync_course_quiz_arr: " + add_sync_course_quiz_arr);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The progress dialog appears only when there is something to send. With no rows, the
        // method goes straight to the optional toast.
        if (add_sync_course_quiz_arr.length() > 0) {
            progressDialog.setMessage(dloadingmsg);
            progressDialog.show();
        }

        String add_sync_course_quiz_val = add_sync_course_quiz_arr.toString();

        Log.i("", "Pro::- Uploading add_sync_course_quiz_val Json " + add_sync_course_quiz_val);
        if (add_sync_course_quiz_arr.length() > 0) {
            // Sends the whole array as one JSON string with the action name "putCourseQuiz" and
            // the user id. The reply arrives on the main thread through the callback.
            apiInterface.putQuizData("putCourseQuiz",userid,add_sync_course_quiz_val).enqueue(new Callback<Surveyquiz>() {
                @Override
                public void onResponse(Call<Surveyquiz> call, Response<Surveyquiz> response) {
                    progressDialog.dismiss();
                    try {
                        // A success string of "true" is the only case that writes back. The
                        // returned result rows go to dbHandler.updateQuizNew, which applies the
                        // server's answer to the local rows. A null body throws inside the try and
                        // lands in the catch, which only closes the dialog.
                        if (response.body().getMessage().getSuccess().equals("true")) {
                            Constants.closeDialog(context);
                            List<Surveyquiz.Message.Data.Result> quizanswerlist = response.body().getMessage().getData().getResult();
                            if (quizanswerlist.size() > 0) {
                                Log.v("ALLLL", "QUIZ RESPONSE" + quizanswerlist.toString());
                                dbHandler.updateQuizNew(quizanswerlist);
                            }
                        } else {
                            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Constants.closeDialog(context);
                    }
                }

                @Override
                public void onFailure(Call<Surveyquiz> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(HomeActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    Constants.closeDialog(context);
                }


            });
        } else {
            // Nothing is sent when no rows are waiting. The toast shows only for a manual sync,
            // where istoast is 0.
            if(istoast==0) {
                Toast.makeText(context, nodataupload, Toast.LENGTH_SHORT).show();
            }
        }


    }


    /**
     * Builds the drawer list from the "LM" rows in RbacDB, the same steps as setNavData. An empty
     * result leaves any earlier adapter in place while the field becomes empty.
     */
    private void init() {
        mobileMenuModels = rbacDB.getMobileMenu("LM");


        if (mobileMenuModels.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recycler_nav.setLayoutManager(linearLayoutManager);
            navadapter = new Navadapter(context, mobileMenuModels);
            recycler_nav.setItemAnimator(new DefaultItemAnimator());
            recycler_nav.setAdapter(navadapter);
        }
    }

    /**
     * Any "LOADMENU" local broadcast rebuilds the drawer from the database.
     */
    BroadcastReceiver loadmenureceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setNavData();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(loadmenureceiver);
        super.onDestroy();
    }

    /**
     * Rebuilds the drawer list from the "LM" rows with a new adapter and layout manager. With no
     * rows the old adapter is kept, but mobileMenuModels is now empty. The size check in the
     * drawer click handler then stops clicks from reaching NextActivity.
     */
    public void setNavData() {
        mobileMenuModels = rbacDB.getMobileMenu("LM");

        if (mobileMenuModels.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recycler_nav.setLayoutManager(linearLayoutManager);
            navadapter = new Navadapter(context, mobileMenuModels);
            recycler_nav.setItemAnimator(new DefaultItemAnimator());
            recycler_nav.setAdapter(navadapter);
        }

    }

    @Override
    public void onBackPressed() {
        // Back press order: close an open end drawer first. Otherwise, on the home fragment ask to
        // exit. On any other fragment, go back to home.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {


            // The check compares class names of the tracked fragment, not the fragment shown. A
            // new MyHomeFragment is stored after loading, so the next back press asks to exit.
            if (fragment.getClass().getName().equals(MyHomeFragment.class.getName())) {
                exit_alert();
            } else {
                selected_fragment = new MyHomeFragment();
                loadFragment(selected_fragment);
                fragment = new MyHomeFragment();
            }
            Log.v("FFFF", "ID " + fragment.getId());
        }


    }

    /**
     * Asks before leaving the app. Message and button texts come from labels with English
     * defaults. Confirming opens the home screen, finishes every activity in the task, moves the
     * task back, kills the process and exits the VM, in that order.
     */
    private void exit_alert() {
        dbHandler = new DBHandler(context);

        String exit_msg = "Do you want to exit ?";
        String yes = "yes";
        String no = "no";


        if (!dbHandler.getLabelName(lang_code, "d_exit_msg").equals("")) {
            exit_msg = dbHandler.getLabelName(lang_code, "d_exit_msg");
        }

        if (!dbHandler.getLabelName(lang_code, "yes").equals("")) {
            yes = dbHandler.getLabelName(lang_code, "yes");
        }

        if (!dbHandler.getLabelName(lang_code, "no").equals("")) {
            no = dbHandler.getLabelName(lang_code, "no");
        }


        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(exit_msg);
        builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The launcher intent starts first, so the user lands on the home screen before
                // the process is killed.
                Intent window = new Intent(Intent.ACTION_MAIN);
                window.addCategory(Intent.CATEGORY_HOME);
                window.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(window);
                finishAffinity();
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });

        builder.show();
    }


    /**
     * Fills the drawer header from stored preferences. The header is inflated into the
     * NavigationView, and its views are then found through the activity, since the header is part
     * of this activity's view tree.
     */
    public void getDrawerHeaderData() {
        String Username = (String) SharedPref.getFromPrefs(this, "user_display_name", "");
        String point = (String) SharedPref.getFromPrefs(this, "point", "");
        String leads = (String) SharedPref.getFromPrefs(this, "leads", "");
        String profile_picture = (String) SharedPref.getFromPrefs(this, "profile_img_path", "");


        navigationView.inflateHeaderView(R.layout.nav_header_home);
        TextView drawer_tv_username = findViewById(R.id.drawer_tv_username);
        TextView drawer_tv_userpoint = findViewById(R.id.drawer_tv_userpoint);
        TextView drawer_tv_leadcount = findViewById(R.id.drawer_tv_leadcount);

        CircleImageView drawer_iv_profilepicture = findViewById(R.id.drawer_iv_profilepicture);
        ImageView img_capture = findViewById(R.id.capture);

        drawer_tv_username.setText(Username);
        drawer_tv_userpoint.setText(point);
        drawer_tv_leadcount.setText(leads);
        String Img_URL = "https://app.example/web/" + profile_picture;
        // Picture source: when the SharedData profile flag is "1", the uploaded picture path from
        // SharedData is used. Otherwise a non-empty stored path is appended to a fixed web base
        // path. With no path, the bundled placeholder drawable is shown.
        if (sharedData.getIsEnableProfile().equals("1")) {
            Glide.with(context).load(sharedData.getIsProfileuploaded()).into(drawer_iv_profilepicture);
        } else {
            if (profile_picture != null && !profile_picture.isEmpty()) {
                Glide.with(context).load(Img_URL)
                        .into(drawer_iv_profilepicture);
            } else {
                drawer_iv_profilepicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_app_profilepicture));
            }
        }


        img_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the take-picture flag before opening UploadProfileActivity, so that screen
                // can tell it was opened to capture a new picture.
                sharedData.setIsTakeprofilepic("1");
                startActivity(new Intent(context, UploadProfileActivity.class));
            }
        });

    }

    /**
     * Confirms before finishing this activity alone, with fixed English texts and the platform yes
     * and no strings. Unlike exit_alert, the process keeps running.
     */
    private void exitdialog() {
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The sync item resets istoast to 0, so a manual sync with nothing pending shows the
        // no-data toast. Without a connection it only shows the connection toast.
        if (item.getItemId() == R.id.action_sync) {

            if (UtilityManager.isConnectingToInternet(context)) {
                istoast = 0;
                submitquizData();
            } else {
                Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();

            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Both pending targets are cleared first, so an earlier selection is not started again by
        // the delayed runs below.
        selected_activity = null;
        selected_fragment = null;
        if (id == R.id.drawer_nav_home) {
            selected_fragment = new MyHomeFragment();
        } else if (id == R.id.drawer_nav_dashboard) {
            selected_activity = new Intent(this, DashboardMainActivity.class).putExtra("TitleHead", rbacDB.getMobileMenuname("LM", "DASH"));
        } else if (id == R.id.drawer_nav_myactivities) {
            // My activities and support start at once. Logout opens its dialog at once. These
            // entries set neither pending target, so nothing is posted for them.
            startActivity(new Intent(this, MyActivitynew.class));
        } else if (id == R.id.drawer_nav_mycustomer) {
            selected_activity = new Intent(this, CustomerActivity.class);
        } else if (id == R.id.drawer_nav_mypage) {
            selected_activity = new Intent(this, MyPageActivity.class);
        } else if (id == R.id.drawer_nav_knowledgecenter) {
            // The "knowledge" screen_from value is saved before the content screen is opened, so
            // it can tell which entry point opened it.
            SharedPref.saveToPrefs(context, "screen_from", "knowledge");
            selected_activity = new Intent(this, Plan_content_Frag.class).putExtra("showquiz", "1").putExtra("KnowledgeCentre", "1");
        } else if (id == R.id.drawer_nav_mycommunity) {
            selected_fragment = new MyCommunityFragment();
        } else if (id == R.id.drawer_nav_notification) {
            selected_fragment = new MyNotificationFragment();
        } else if (id == R.id.drawer_nav_support) {
            startActivity(new Intent(context, SupportActivity.class));
        } else if (id == R.id.drawer_nav_logout) {
            logoutdialog();
        }

        // The drawer close call comes first. The fragment swap runs after 170 ms and the activity
        // start after 180 ms, both as posted main-thread tasks. This path does not assign the
        // fragment field, so onBackPressed keeps judging by the previously tracked fragment.
        mDrawerLayout.closeDrawer(GravityCompat.END);
        if (selected_fragment != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFragment(selected_fragment);
                }
            }, 170);

        }

        if (selected_activity != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(selected_activity);
                }
            }, 180);

        }


        return true;
    }

    /**
     * Reads the language code from preferences again for the dialog labels. Confirming starts
     * LoginActivity with NEW_TASK and CLEAR_TASK, which removes this activity and the rest of the
     * task. Nothing else is cleared here.
     */
    public void logoutdialog() {
        Language_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        String logout_title = "Logout";
        String logout_msg = "Are you sure you want to Logout?";
        String yes = "yes";
        String no = "no";


        if (!dbHandler.getLabelName(Language_code, "d_log_out_title").equals("")) {
            logout_title = dbHandler.getLabelName(Language_code, "d_log_out_title");
        }

        if (!dbHandler.getLabelName(Language_code, "d_log_out_msg").equals("")) {
            logout_msg = dbHandler.getLabelName(Language_code, "d_log_out_msg");
        }

        if (!dbHandler.getLabelName(Language_code, "yes").equals("")) {
            yes = dbHandler.getLabelName(Language_code, "yes");
        }

        if (!dbHandler.getLabelName(Language_code, "no").equals("")) {
            no = dbHandler.getLabelName(Language_code, "no");
        }


        new AlertDialog.Builder(this)
                .setTitle(logout_title)
                .setMessage(logout_msg)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Handles bottom navigation. Home, community and notifications each store a new fragment in
     * fragment and set the title from a label, with an English fallback.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.home_bn_home:
                    fragment = new MyHomeFragment();
                    Log.v("FFFF", "ID " + fragment.getId());
                    if (!dbHandler.getLabelName(lang_code, "home").equals("")) {
                        txt_hometitle.setText(dbHandler.getLabelName(lang_code, "home"));
                    } else {
                        txt_hometitle.setText("Home");
                    }

                    break;
                case R.id.home_bn_search:
                    // The search item only opens the drawer. It leaves fragment unchanged, so the
                    // shared return below commits the current fragment again.
                    mDrawerLayout.openDrawer(GravityCompat.END);
                    break;
                case R.id.home_bn_community:
                    fragment = new MyCommunityFragment();
                    Log.v("FFFF", "ID " + fragment.getId());
                    if (!dbHandler.getLabelName(lang_code, "comm").equals("")) {
                        txt_hometitle.setText(dbHandler.getLabelName(lang_code, "comm"));
                    } else {
                        txt_hometitle.setText("Community Talks");
                    }
                    break;
                case R.id.home_bn_notification:
                    fragment = new MyNotificationFragment();
                    Log.v("FFFF", "ID " + fragment.getId());
                    if (!dbHandler.getLabelName(lang_code, "noti").equals("")) {
                        txt_hometitle.setText(dbHandler.getLabelName(lang_code, "noti"));
                    } else {
                        txt_hometitle.setText("Notifications");
                    }
                    break;

                default:
                    break;
            }
            // Every case reaches this call. It returns true while fragment is set, so the tapped
            // item is shown as selected.
            return loadFragment(fragment);
        }
    };


    /**
     * Replaces the container's content with the given fragment. commit is asynchronous, so the
     * swap takes effect on a later main-thread pass. A null fragment does nothing and returns
     * false.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.home_container_bottomnavigationfragments, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Builds six CourseQuiz entries with fixed field values and sync mode "RU". It wraps them in a
     * QuizListData and hands them to dbHandler.insertQuiz in one call.
     */
    private void InsertData() {
        ArrayList<CourseQuiz> list = new ArrayList<>();

        CourseQuiz courseQuiz = new CourseQuiz();

        courseQuiz.setUser_id(627);
        courseQuiz.setChildid(2);
        courseQuiz.setParentid(0);
        courseQuiz.setComments("");
        courseQuiz.setComment_enable(0);
        courseQuiz.setCorrect_answer("A,B");
        courseQuiz.setCourse_id(154);
        courseQuiz.setDmode_id(2);
        courseQuiz.setIsSub(1);
        courseQuiz.setMarks_gain("0");
        courseQuiz.setMax_marks(1);
        courseQuiz.setMax_rating(0);
        courseQuiz.setMin_score(0);
        courseQuiz.setNo_of_attempts(0);
        courseQuiz.setNo_of_option(2);
        courseQuiz.setOption_A("Yes");
        courseQuiz.setOption_B("No");
        courseQuiz.setOption_type_code("OPT");
        courseQuiz.setQuestion_id(280);
        courseQuiz.setQuestion_type(1);
        courseQuiz.setQuestion_type_code("TXT");
        courseQuiz.setQuestion_end_time("9999-99-99 99:99:99");
        courseQuiz.setQuiz_image_filepath("");
        courseQuiz.setQuiz_text("Training is Mandatory ?");
        courseQuiz.setQuiz_time(0);
        courseQuiz.setRating_gain("0");
        courseQuiz.setSchedule_course_id(341);
        courseQuiz.setScore_gain("0");
        courseQuiz.setSession_id(7);
        courseQuiz.setSession_pro_id(2);
        courseQuiz.setAttempt_status("NEW");
        courseQuiz.setSync_mode("RU");
        courseQuiz.setUser_response("");

        list.add(courseQuiz);

        CourseQuiz courseQuiz1 = new CourseQuiz();
        courseQuiz1.setUser_id(627);
        courseQuiz1.setChildid(2);
        courseQuiz1.setParentid(0);
        courseQuiz1.setComments("");
        courseQuiz1.setComment_enable(0);
        courseQuiz1.setCorrect_answer("A,B");
        courseQuiz1.setCourse_id(154);
        courseQuiz1.setDmode_id(2);
        courseQuiz1.setIsSub(1);
        courseQuiz1.setMarks_gain("0");
        courseQuiz1.setMax_marks(1);
        courseQuiz1.setMax_rating(0);
        courseQuiz1.setMin_score(0);
        courseQuiz1.setNo_of_attempts(0);
        courseQuiz1.setNo_of_option(2);
        courseQuiz1.setOption_A("YES");
        courseQuiz1.setOption_B("NO");
        courseQuiz1.setOption_type_code("OPT");
        courseQuiz1.setQuestion_id(281);
        courseQuiz1.setQuestion_type(1);
        courseQuiz1.setQuestion_type_code("TXT");
        courseQuiz1.setQuestion_end_time("9999-99-99 99:99:99");
        courseQuiz1.setQuiz_image_filepath("");
        courseQuiz1.setQuiz_text("Sofware Traning is Mandatory ?");
        courseQuiz1.setQuiz_time(0);
        courseQuiz1.setRating_gain("0");
        courseQuiz1.setSchedule_course_id(341);
        courseQuiz1.setScore_gain("0");
        courseQuiz1.setSession_id(7);
        courseQuiz1.setSession_pro_id(2);
        courseQuiz1.setAttempt_status("NEW");
        courseQuiz1.setSync_mode("RU");
        courseQuiz1.setUser_response("");

        list.add(courseQuiz1);

        CourseQuiz courseQuizctx = new CourseQuiz();
        courseQuizctx.setUser_id(627);
        courseQuizctx.setChildid(2);
        courseQuizctx.setParentid(0);
        courseQuizctx.setComments("");
        courseQuizctx.setComment_enable(0);
        courseQuizctx.setCorrect_answer("A,B");
        courseQuiz1.setCourse_id(154);
        courseQuiz1.setDmode_id(2);
        courseQuizctx.setIsSub(1);
        courseQuizctx.setMarks_gain("0");
        courseQuizctx.setMax_marks(1);
        courseQuizctx.setMax_rating(0);
        courseQuizctx.setMin_score(0);
        courseQuizctx.setNo_of_attempts(0);
        courseQuizctx.setNo_of_option(2);
        courseQuizctx.setOption_A("YES");
        courseQuizctx.setOption_B("NO");
        courseQuizctx.setOption_type_code("OPT");
        courseQuizctx.setQuestion_id(282);
        courseQuizctx.setQuestion_type(1);
        courseQuizctx.setQuestion_type_code("TXT");
        courseQuizctx.setQuestion_end_time("9999-99-99 99:99:99");
        courseQuizctx.setQuiz_image_filepath("");
        courseQuizctx.setQuiz_text("Environment is Good for training");
        courseQuizctx.setQuiz_time(0);
        courseQuizctx.setRating_gain("0");
        courseQuizctx.setSchedule_course_id(341);
        courseQuizctx.setScore_gain("0");
        courseQuiz1.setSession_id(7);
        courseQuiz1.setSession_pro_id(2);
        courseQuizctx.setAttempt_status("NEW");
        courseQuizctx.setSync_mode("RU");
        courseQuizctx.setUser_response("");

        list.add(courseQuizctx);


        CourseQuiz courseQuizctx1 = new CourseQuiz();
        courseQuizctx1.setUser_id(627);
        courseQuizctx1.setChildid(2);
        courseQuizctx1.setParentid(0);
        courseQuizctx1.setComments("");
        courseQuizctx1.setComment_enable(0);
        courseQuizctx1.setCorrect_answer("A,B");
        courseQuizctx1.setCourse_id(154);
        courseQuiz1.setDmode_id(2);
        courseQuizctx1.setIsSub(1);
        courseQuizctx1.setMarks_gain("0");
        courseQuizctx1.setMax_marks(1);
        courseQuizctx1.setMax_rating(0);
        courseQuizctx1.setMin_score(0);
        courseQuizctx1.setNo_of_attempts(0);
        courseQuizctx1.setNo_of_option(2);
        courseQuizctx1.setOption_A("YES");
        courseQuizctx1.setOption_B("NO");
        courseQuizctx1.setOption_type_code("OPT");
        courseQuizctx1.setQuestion_id(283);
        courseQuizctx1.setQuestion_type(1);
        courseQuizctx1.setQuestion_type_code("TXT");
        courseQuizctx1.setQuestion_end_time("9999-99-99 99:99:99");
        courseQuizctx1.setQuiz_image_filepath("");
        courseQuizctx1.setQuiz_text("Traning Environment is Good ?");
        courseQuizctx1.setQuiz_time(0);
        courseQuizctx1.setRating_gain("0");
        courseQuizctx1.setSchedule_course_id(341);
        courseQuizctx1.setScore_gain("0");
        courseQuiz1.setSession_id(7);
        courseQuiz1.setSession_pro_id(2);
        courseQuizctx1.setAttempt_status("NEW");
        courseQuizctx1.setSync_mode("RU");
        courseQuizctx1.setUser_response("");

        list.add(courseQuizctx1);


        CourseQuiz courseQuizMM = new CourseQuiz();
        courseQuizMM.setUser_id(627);
        courseQuizMM.setChildid(2);
        courseQuizMM.setParentid(0);
        courseQuizMM.setComments("");
        courseQuizMM.setComment_enable(0);
        courseQuizMM.setCorrect_answer("A,B");
        courseQuizMM.setCourse_id(154);
        courseQuiz1.setDmode_id(2);
        courseQuizMM.setIsSub(1);
        courseQuizMM.setMarks_gain("0");
        courseQuizMM.setMax_marks(1);
        courseQuizMM.setMax_rating(0);
        courseQuizMM.setMin_score(0);
        courseQuizMM.setNo_of_attempts(0);
        courseQuizMM.setNo_of_option(1);
        courseQuizMM.setOption_A("yes ,it is ..");
        courseQuizMM.setOption_B("no ,It is not important. .");
        courseQuizMM.setOption_C("Good ,Need to trained");
        courseQuizMM.setOption_D("All");
        courseQuizMM.setOption_type_code("OPT");
        courseQuizMM.setQuestion_id(284);
        courseQuizMM.setQuestion_type(1);
        courseQuizMM.setQuestion_type_code("TXT");
        courseQuizMM.setQuestion_end_time("9999-99-99 99:99:99");
        courseQuizMM.setQuiz_image_filepath("");
        courseQuizMM.setQuiz_text("Sofware Traning is Mandatory ?");
        courseQuizMM.setQuiz_time(0);
        courseQuizMM.setRating_gain("0");
        courseQuizMM.setSchedule_course_id(341);
        courseQuizMM.setScore_gain("0");
        courseQuiz1.setSession_id(7);
        courseQuiz1.setSession_pro_id(2);
        courseQuizMM.setAttempt_status("NEW");
        courseQuizMM.setSync_mode("RU");
        courseQuizMM.setUser_response("");

        list.add(courseQuizMM);


        CourseQuiz courseQuizMM1 = new CourseQuiz();
        courseQuizMM1.setUser_id(627);
        courseQuizMM1.setChildid(2);
        courseQuizMM1.setParentid(0);
        courseQuizMM1.setComments("");
        courseQuizMM1.setComment_enable(0);
        courseQuizMM1.setCorrect_answer("A,B");
        courseQuizMM1.setCourse_id(154);
        courseQuiz1.setDmode_id(2);
        courseQuizMM1.setIsSub(1);
        courseQuizMM1.setMarks_gain("0");
        courseQuizMM1.setMax_marks(1);
        courseQuizMM1.setMax_rating(0);
        courseQuizMM1.setMin_score(0);
        courseQuizMM1.setNo_of_attempts(0);
        courseQuizMM1.setNo_of_option(1);
        courseQuizMM1.setOption_A("yes ,it is ..");
        courseQuizMM1.setOption_B("no ,It is not important. .");
        courseQuizMM1.setOption_C("Good ,Need to trained");
        courseQuizMM1.setOption_D("All");
        courseQuizMM1.setOption_type_code("OPT");
        courseQuizMM1.setQuestion_id(285);
        courseQuizMM1.setQuestion_type(1);
        courseQuizMM1.setQuestion_type_code("TXT");
        courseQuizMM1.setQuestion_end_time("9999-99-99 99:99:99");
        courseQuizMM1.setQuiz_image_filepath("");
        courseQuizMM1.setQuiz_text("Sofware Traning is Mandatory ?");
        courseQuizMM1.setQuiz_time(0);
        courseQuizMM1.setRating_gain("0");
        courseQuizMM1.setSchedule_course_id(341);
        courseQuizMM1.setScore_gain("0");
        courseQuiz1.setSession_id(7);
        courseQuiz1.setSession_pro_id(2);
        courseQuizMM1.setAttempt_status("NEW");
        courseQuizMM1.setSync_mode("RU");
        courseQuizMM1.setUser_response("");

        list.add(courseQuizMM1);


        // The list is placed in a QuizListData because insertQuiz takes that wrapper rather than a
        // bare list.
        QuizListData quizListData = new QuizListData();

        quizListData.setResult(list);

        dbHandler.insertQuiz(quizListData);
    }



    /**
     * Shows the language picker from languages stored locally. With none stored, it dismisses any
     * earlier picker and calls getlanguage. On a non-empty reply, getlanguage stores the list and
     * calls back here, so the picker opens with data.
     */
    public void languageAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = getLayoutInflater().inflate(R.layout.lanuage_alert, null);
        builder.setView(view);
        builder.setCancelable(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        recycler_language = view.findViewById(R.id.recycler_language);
        txtclose = (TextView) view.findViewById(R.id.txtclose);
        txtselectlang = (TextView) view.findViewById(R.id.txtselectlang);
        txtselectlang.setText(selectlang);

        // A size of zero is the test for fetching. If the server also returns an empty list,
        // getlanguage does not call back, so no picker appears.
        languagelist = dbHandler.getLangList();
        if (languagelist.size() > 0) {
            languageAdapter = new LanguageAdapter(languagelist, HomeActivity.this);
            recycler_language.setAdapter(languageAdapter);
            recycler_language.setLayoutManager(new LinearLayoutManager(this));
        } else {
            if (dialogStore != null) {
                dialogStore.dismiss();
            }
            getlanguage();
            return;
        }

        txtclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogStore.dismiss();
            }
        });

        recycler_language.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler_language, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The code comes from the row at the tapped position. getLabel is sent first, and
                // the code is saved to preferences before the reply can arrive.
                // initiatelangconstants in that callback then reads the new code.
                String lang_code = languagelist.get(position).getLang_code();

                if (UtilityManager.isConnectingToInternet(context)) {
                    getLabel(lang_code);
                    SharedPref.saveToPrefs(context, "lang_code", lang_code);
                } else {
                    Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                }
                // The picker closes on any tap, with or without a connection, so the user must
                // reopen it to retry.
                dialogStore.dismiss();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // The dialog is created after the listeners are set up. They read dialogStore when tapped,
        // so they dismiss this instance.
        dialogStore = builder.create();
        dialogStore.dismiss();
        dialogStore.show();
    }


    /**
     * Fetches the mobile menu for a language. On success it stores the menu's last sync time,
     * saves the language code, writes the menu rows, removes deleted menus and reloads the home
     * fragment after 500 ms. This method does not rebuild the drawer list.
     */
    public void getMobileMenuData(final String language_code) {
        Constants.callDialog(context,dloadingmsg);
        apiInterface.getMobileMenu("getMobileMenu", userid, language_code, "").enqueue(new Callback<MenuModel>() {
            @Override
            public void onResponse(Call<MenuModel> call, Response<MenuModel> response) {
                Constants.closeDialog(context);
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")
                ) {

                    // The server's last sync time is kept in the field and stored in
                    // LastModifiedDB under "getMobileMenu", matching the name onCreate looks up.
                    homemenu_last_sync = response.body().getMessage().getLastSync();
                    LastModifiedModel modifiedModel = new LastModifiedModel();
                    modifiedModel.setLast_sync(homemenu_last_sync);
                    modifiedModel.setModulename("getMobileMenu");
                    lastModifiedDB.insertlastSync(modifiedModel);

                    SharedPref.saveToPrefs(context, "lang_code", language_code);

                    List<MenuModel.Message.Data.Result> lanuageModels = response.body().getMessage().getData().getResult();
                    if (lanuageModels.size() > 0) {

                        rbacDB.insertMobileMenu(lanuageModels);

                        // 300 ms for every menu entry whose icon is visible
                        int count = 0;
                        for (MenuModel.Message.Data.Result object : lanuageModels) {
                            String iconvisible = object.getIconVisible();
                            if (iconvisible.equals("1")) {
                                count += 300;
                            }
                        }

                        menuseconds = count;

                        // Removals are applied after the inserts, so a menu listed both as a
                        // result and as deleted ends up removed.
                        deleteData(response.body().getMessage().getData().getDeleted());

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fragment = new MyHomeFragment();
                                loadFragment(fragment);
                            }
                        }, 500);
                    }
                } else {
                    // A missing body or a success other than "true" still reloads the home
                    // fragment after 500 ms, but nothing is stored. A transport failure in
                    // onFailure only shows the retry toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment = new MyHomeFragment();
                            loadFragment(fragment);
                        }
                    }, 500);
                }
            }

            @Override
            public void onFailure(Call<MenuModel> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(HomeActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes local menu rows for each id the server reports as deleted. Ids arrive as strings and
     * are parsed, so "12" deletes by 12. A non-numeric id throws NumberFormatException and stops
     * the loop at that entry.
     */
    private void deleteData(List<MenuModel.Message.Data.Deleted> deleted) {
        for (MenuModel.Message.Data.Deleted obj : deleted) {
            int menuid=Integer.parseInt(obj.getMenuId());
            rbacDB.delete_TablebyMenuId(menuid);
        }

    }

    /**
     * Fetches the language list with action "getLanguage". A non-empty result is stored through
     * dbHandler and reopens languageAlert. A reply with success "true" but no results closes the
     * loading dialog and shows nothing else.
     */
    private void getlanguage() {
        Constants.callDialog(context,dloadingmsg);
        apiInterface.getLanguage("getLanguage").enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                Constants.closeDialog(context);
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")
                ) {

                    List<LanguageModel.Message.Data.Result> lanuageModels = response.body().getMessage().getData().getResult();
                    if (lanuageModels.size() > 0) {
                        dbHandler.insertLanguage(lanuageModels);
                        languageAlert();
                    }
                } else {
                    Toast.makeText(context, "No Langauge Found ..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(HomeActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Fetches labels for the chosen language. On success it stores the label sync time under
     * "getLabel", writes the labels, starts the menu request and refreshes the cached texts. A
     * reply that is not successful closes the dialog without a message.
     */
    private void getLabel(final String language_code) {
        Constants.callDialog(context,dloadingmsg);
        apiInterface.getLabel("getLabel", language_code, "").enqueue(new Callback<LabelModel>() {
            @Override
            public void onResponse(Call<LabelModel> call, Response<LabelModel> response) {
                Constants.closeDialog(context);
                if (response.body() != null && response.body().getMessage().getSuccess().equals("true")
                ) {
                    last_sync = response.body().getMessage().getLastSync();
                    LastModifiedModel modifiedModel = new LastModifiedModel();
                    modifiedModel.setLast_sync(last_sync);
                    modifiedModel.setModulename("getLabel");
                    lastModifiedDB.insertlastSync(modifiedModel);
                    List<LabelModel.Message.Data.Result> labelModelList = response.body().getMessage().getData().getResult();
                    if (labelModelList.size() > 0) {
                        // Labels must be written before initiatelangconstants runs, since that
                        // method reads them from dbHandler.
                        dbHandler.insertLable(labelModelList);
                        // load menu
                        getMobileMenuData(language_code);
                        // Runs straight after getMobileMenuData sends its asynchronous request.
                        // Titles and toasts therefore switch language before the menu reply
                        // arrives.
                        initiatelangconstants();
                    }
                }

            }

            @Override
            public void onFailure(Call<LabelModel> call, Throwable t) {
                Constants.closeDialog(context);
                Toast.makeText(HomeActivity.this, checktryagaintoast, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
