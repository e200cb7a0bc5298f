/*
 * Shows the signed-in user's scheduled courses as an expandable list grouped by heading, with a
 * month calendar that the toolbar can show or hide, and caches course, session, content and quiz
 * data for offline use. Online, onCreate calls getAuditListData, whose callback stores the courses
 * in PlanCourseDB and then builds the list through getData and the calendar through
 * initialCalendarone. Offline, the courses are read from PlanCourseDB and go through
 * getDataoffline. Tapping a course checks its schedule window and opens the quiz screen or the
 * content screen, passing plan id, title and origin through SharedPref. offlinedownload starts a
 * chain of requests (sessions, then content, then quizzes), storing each reply before the next
 * step and reporting to the list adapter through updatedownload.
 */
package com.rsa.aarti;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.rsa.aarti.Model.AuditCourseModel;
import com.rsa.aarti.Model.ContentModel;
import com.rsa.aarti.Model.PlanContentModel;
import com.rsa.aarti.PlanContent.Plan_content_Frag;
import com.rsa.aarti.Pojo.AuditCourseResponse;
import com.rsa.aarti.Pojo.ContentTab;
import com.rsa.aarti.Pojo.PlanContentResponse;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.Retrofit.APIClient;
import com.rsa.aarti.Retrofit.APIInterface;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.tuneemv5Db.ContentTabDB;
import com.rsa.aarti.database.tuneemv5Db.PlanContentDB;
import com.rsa.aarti.database.tuneemv5Db.PlanCourseDB;
import com.rsa.aarti.helper.UtilityManager;
import com.rsa.aarti.quiz.Constants;
import com.rsa.aarti.quiz.Quiz_Sqlfile;
import com.rsa.aarti.quiz.SharedData;
import com.rsa.aarti.quiztab.Quiz_Frag;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields shared by onCreate's listeners and the Retrofit callbacks. The
 * requests are enqueued, so fields that a callback fills, such as results, are still empty right
 * after onCreate makes the request.
 */
public class AuditListActivity extends AppCompatActivity {

    /**
     * Replaced each time the course data is rebuilt. The offline download chain calls
     * updatedownload on it, so it must exist before offlinedownload runs.
     */
    CustomExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;

    /**
     * Parent keys in display order, copied from expandableListDetail's key set. The click handlers
     * turn groupPosition into a key by indexing this list, so it must be rebuilt together with the
     * map.
     */
    List<ExpandableListDataModel> expandableListTitle;
    /**
     * Calendar parents, one per distinct start date, built by initialCalendarone from
     * getDataCalender.
     */
    List<ExpandableListDataModel> expandableListTitlecal;

    /**
     * Maps each heading parent to its course children. After getData it is normally the
     * LinkedHashMap from sortByValues, so its key order is the list's group order.
     */
    HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail;
    /**
     * Calendar map keyed by start-date parent. getDataCalender returns a plain HashMap, so its
     * iteration order is not fixed.
     */
    HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetailcal;

    APIInterface apiInterface;
    List<ContentModel> contentModels = new ArrayList<>();
    /**
     * Session rows from the latest getPlanSession reply, stored into PlanContentDB before the
     * content step runs.
     */
    List<PlanContentResponse.Message.Data.Result> plancontentModels = new ArrayList<>();

    Button btnViewAllAudit;
    LinearLayout linearcal;
    /**
     * empId, planId and conId are copied from the tapped child in onChildClick just before
     * navigation. offset is read once from SharedPref and sent with every request on this screen.
     */
    String planId, empId, conId, offset;
    ProgressDialog progressDialog, progressDialogoffline;
    SharedPreferences sharedPreferences;
    Context context;
    /**
     * True while the calendar panel is hidden. The toolbar item flips it, and any touch on the
     * list sets it back to true and hides the panel.
     */
    boolean isShow = true;
    SharedData sharedData;
    /**
     * Saved to SharedPref as screen_from, so the quiz or content screen knows it was opened from
     * this list.
     */
    String current_screen = "batch";
    RelativeLayout relativeLayout;
    String toolbartitle;
    /**
     * Courses from the latest online reply; empty until getAuditListData's callback replaces it.
     */
    List<AuditCourseResponse.Message.Data.Result> results = new ArrayList<>();
    /**
     * Courses read from PlanCourseDB when the device is offline at startup.
     */
    List<AuditCourseModel> resultsoffline = new ArrayList<>();

    private TextView tv_month;
    /**
     * cal_month is the month on display and the object handed to CalendarAdapter, so setNextMonth
     * and setPreviousMonth change what refreshCalendar draws. cal_month_copy is a clone taken when
     * the calendar is built.
     */
    public GregorianCalendar cal_month, cal_month_copy;
    private CalendarAdapter cal_adapter;
    /**
     * Used only to read the last quiz sync value for a course during the offline download.
     */
    Quiz_Sqlfile quiz_sqlfile;

    TextView txttitle_audit;
    String[] months = {"January", "February", "April", "May", "June", "July", "June", "August", "September", "October", "November", "December"};
    int selectedMonth = 1;
    Spinner spinnerMonth, spinnerYear;
    /**
     * Local stores: PlanCourseDB holds courses, PlanContentDB sessions, ContentTabDB content rows,
     * and DBHandler serves both the language labels and the survey quiz inserts.
     */
    PlanCourseDB planCourseDB;
    PlanContentDB planContentDB;
    ContentTabDB contentTabDB;
    DBHandler dbHandler;
    String lang_code;


    GestureDetector gestureDetector;
    /**
     * A horizontal fling longer than 50 pixels in either direction calls a swipe handler, and
     * vertical distance is ignored. Returning true marks every fling as handled, including ones
     * too short to trigger anything.
     */
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
            // Finger moved leftwards: start x minus end x, for example 300 - 200 = 100, which is
            // above 50.
            if (e1.getX() - e2.getX() > 50) {
                SwipeLeft();
            } else if (e2.getX() - e1.getX() > 50) {
                SwipeRight();
            }
            return true;
        }
    };
    String last_sync_plancontent = "";
    /**
     * Localized messages filled by initiatelangconstants. Each falls back to English text when no
     * label is stored for the language.
     */
    String checkInternettoast = "", checktryagaintoast = "", dloadingmsg = "",batcnotstarted="";


    /**
     * Builds the parent-to-children map from the online courses. A new parent is made when an
     * item's extHead differs from the last head seen, and the inner loop then collects every item
     * in the whole list with that head. For heads A, A, B the result has parent A with two
     * children and parent B with one. Parents carry the head text, order id, icon and three
     * progress counts, and the returned map is ordered by sortByValues.
     */
    public static HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> getData(List<AuditCourseResponse.Message.Data.Result> data) {

        HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail = new HashMap<ExpandableListDataModel, List<ExpandableListDataModel>>();

        String extname = "";
        for (AuditCourseResponse.Message.Data.Result item : data) {
            // A fresh list is made for every item, but it is only stored when that item starts a
            // new head.
            List<ExpandableListDataModel> group = new ArrayList<>();
            // Compares only with the previous head, not with every head seen so far.
            if (!extname.equals(item.getExtHead())) {
                ExpandableListDataModel date = new ExpandableListDataModel();
                date.setDate(item.getExtHead());
                date.setOrd_id(item.getOrd_id());
                date.setHead_icon(item.getHead_icon());
                extname = item.getExtHead();
                int inp_cnt = 0;
                int new_cnt = 0;
                int com_cnt = 0;
                Log.v("AUDITT", "TITLE  " + item.getExtHead());

                // Scans the whole input again for each new parent, so n parents over m items cost
                // n×m comparisons.
                for (AuditCourseResponse.Message.Data.Result result : data) {
                    if (result.getExtHead().equals(item.getExtHead())) {
                        Log.v("AUDITT", "TITLECHILDCREATE  " + item.getExtHead());
                        ExpandableListDataModel model = new ExpandableListDataModel();
                        model.setAuditName(result.getDeliveryMode());
                        model.setAreaLead(result.getTrainerName());
                        model.setPlanId(result.getPlanId());
                        model.setEmpId(result.getEmpId());
                        model.setConId(result.getContentCnt());
                        model.setLocation(result.getTitle());
                        model.setRgm(result.getCoName());
                        model.setComp_per(result.getComp_per());
                        model.setCourse_name(result.getCourse_name());
                        model.setSchedule_start_date(result.getSchedule_start_date());
                        model.setSchedule_end_date(result.getSchedule_end_date());
                        model.setVcrt_en(result.getVcrt_en());
                        model.setVcrt_url(result.getVcrt_url());
                        model.setBatch_image(result.getBatch_image());
                        model.setTake_photo(result.getTake_photo());
                        model.setIs_offline(result.getIs_offline());
                        // Online children start with is_download "0"; getDataoffline does not set
                        // this value.
                        model.setIs_download("0");
                        // Keeps only the text before the first space, or the whole string if it
                        // has none. getTrainerName holds the start value that onChildClick parses
                        // as yyyy-MM-dd HH:mm:ss, so this gives the yyyy-MM-dd part. Edate is
                        // taken the same way from the end value in getCoName.
                        model.setDate(result.getTrainerName().split(" ")[0]);
                        model.setEdate(result.getCoName().split(" ")[0]);
                        model.setColor("green");

                        // Progress buckets: 0 counts as new, above 0 and below 100 as in progress,
                        // and exactly 100 as complete. For example, percentages 0, 40, 100, 100
                        // give new 1, in progress 1, complete 2. A value below 0 or above 100
                        // lands in no bucket.
                        if ((result.getComp_per() > 0) && (result.getComp_per() < 100)) {
                            inp_cnt++;
                        }
                        if (result.getComp_per() == 0) {
                            new_cnt++;
                        }
                        if (result.getComp_per() == 100) {
                            com_cnt++;
                        }
                        group.add(model);

                    }
                }
                Log.v("AUDITT", "inp_cnt  " + inp_cnt);
                date.setNew_cnt(new_cnt);
                date.setInp_cnt(inp_cnt);
                date.setCom_cnt(com_cnt);
                try {

                    // Both branches sort the children in ascending getOrd_id order with the same
                    // comparison. The lambda form is used only on API levels above 25.
                    if (Build.VERSION.SDK_INT > 25) {
                        Collections.sort(group, (cat1, cat2) -> cat1.getOrd_id() > cat2.getOrd_id() ? 1 : (cat1.getOrd_id() < cat2.getOrd_id() ? -1 : 0));
                    } else {
                        Collections.sort(group, new Comparator<ExpandableListDataModel>() {
                            @Override
                            public int compare(ExpandableListDataModel cat1, ExpandableListDataModel cat2) {
                                return cat1.getOrd_id() > cat2.getOrd_id() ? 1 : (cat1.getOrd_id() < cat2.getOrd_id() ? -1 : 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                expandableListDetail.put(date, group);

                try {
                    // Re-sorting after each put keeps the map ordered as parents are added. If the
                    // key comparison throws, the variable keeps its previous map and order.
                    expandableListDetail = sortByValues(expandableListDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.v("AUDITT", "PARENT  " + date);
            }
            Log.d("called", "getData:count" + expandableListDetail.size());
        }

        return expandableListDetail;
    }

    /**
     * Same grouping, counting and ordering as getData, but over the courses cached in
     * PlanCourseDB. Children built here get no is_download value.
     */
    public static HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> getDataoffline(List<AuditCourseModel> data) {

        HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail = new HashMap<ExpandableListDataModel, List<ExpandableListDataModel>>();

        String extname = "";
        // Input order matters in the same way as in getData: a parent is started only when the
        // head differs from the previous one.
        for (AuditCourseModel item : data) {
            List<ExpandableListDataModel> group = new ArrayList<>();
            if (!extname.equals(item.getExtHead())) {
                ExpandableListDataModel date = new ExpandableListDataModel();
                date.setDate(item.getExtHead());
                date.setOrd_id(item.getOrd_id());
                date.setHead_icon(item.getHead_icon());
                extname = item.getExtHead();
                int inp_cnt = 0;
                int new_cnt = 0;
                int com_cnt = 0;
                Log.v("AUDITT", "TITLE  " + item.getExtHead());

                for (AuditCourseModel result : data) {
                    if (result.getExtHead().equals(item.getExtHead())) {
                        Log.v("AUDITT", "TITLECHILDCREATE  " + item.getExtHead());
                        ExpandableListDataModel model = new ExpandableListDataModel();
                        model.setAuditName(result.getDeliveryMode());
                        model.setAreaLead(result.getTrainerName());
                        model.setPlanId(result.getPlanId());
                        model.setEmpId(result.getEmpId());
                        model.setConId(result.getContentCnt());
                        model.setLocation(result.getTitle());
                        model.setRgm(result.getCoName());
                        model.setComp_per(result.getComp_per());
                        model.setCourse_name(result.getCourse_name());
                        model.setSchedule_start_date(result.getSchedule_start_date());
                        model.setSchedule_end_date(result.getSchedule_end_date());
                        model.setVcrt_en(result.getVcrt_en());
                        model.setVcrt_url(result.getVcrt_url());
                        model.setBatch_image(result.getBatch_image());
                        model.setTake_photo(result.getTake_photo());
                        model.setIs_offline(result.getIs_offline());
                        model.setDate(result.getTrainerName().split(" ")[0]);
                        model.setEdate(result.getCoName().split(" ")[0]);
                        model.setColor("green");

                        if ((result.getComp_per() > 0) && (result.getComp_per() < 100)) {
                            inp_cnt++;
                        }
                        if (result.getComp_per() == 0) {
                            new_cnt++;
                        }
                        if (result.getComp_per() == 100) {
                            com_cnt++;
                        }
                        group.add(model);

                    }
                }
                Log.v("AUDITT", "inp_cnt  " + inp_cnt);
                date.setNew_cnt(new_cnt);
                date.setInp_cnt(inp_cnt);
                date.setCom_cnt(com_cnt);
                try {

                    if (Build.VERSION.SDK_INT > 25) {
                        Collections.sort(group, (cat1, cat2) -> cat1.getOrd_id() > cat2.getOrd_id() ? 1 : (cat1.getOrd_id() < cat2.getOrd_id() ? -1 : 0));
                    } else {
                        Collections.sort(group, new Comparator<ExpandableListDataModel>() {
                            @Override
                            public int compare(ExpandableListDataModel cat1, ExpandableListDataModel cat2) {
                                return cat1.getOrd_id() > cat2.getOrd_id() ? 1 : (cat1.getOrd_id() < cat2.getOrd_id() ? -1 : 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                expandableListDetail.put(date, group);

                try {
                    expandableListDetail = sortByValues(expandableListDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.v("AUDITT", "PARENT  " + date);
            }
            Log.d("called", "getData:count" + expandableListDetail.size());
        }

        return expandableListDetail;
    }

    /**
     * Orders entries by key even though the name says values. Each key is cast to Comparable, so
     * the keys' own compareTo decides the group order. The sorted entries are copied into a
     * LinkedHashMap so that iteration follows that order. A key that cannot be compared raises an
     * exception, which both callers catch.
     */
    private static HashMap sortByValues(HashMap map) {
        List list = new LinkedList(map.entrySet());
        // Defined Custom Comparator here
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Comparable) ((Map.Entry) (o1)).getKey())
                        .compareTo(((Map.Entry) (o2)).getKey());
            }
        });

        // Copy the sorted list into a LinkedHashMap to preserve the insertion order
        HashMap sortedHashMap = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }
        return sortedHashMap;
    }

    /**
     * Groups courses by the date part of their start value, for the calendar. A new parent is made
     * when that date differs from the last one seen; it holds the full start value as date and the
     * end value as edate, and every course starting on that date becomes a child. Unlike getData,
     * it counts no progress, sorts nothing and returns a plain HashMap.
     */
    public static HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> getDataCalender(List<AuditCourseResponse.Message.Data.Result> data) {

        HashMap<ExpandableListDataModel, List<ExpandableListDataModel>> expandableListDetail = new HashMap<ExpandableListDataModel, List<ExpandableListDataModel>>();


        String extname = "";
        for (AuditCourseResponse.Message.Data.Result item : data) {
            List<ExpandableListDataModel> group = new ArrayList<>();

            String dateSting = item.getTrainerName();
            String[] parts = dateSting.split(" ");
            String part1 = parts[0];
            // part1 is the yyyy-MM-dd part of the start value, compared only with the previous
            // item's date.
            if (!extname.equals(part1)) {
                ExpandableListDataModel date = new ExpandableListDataModel();
                date.setDate(item.getTrainerName());
                date.setEdate(item.getCoName());
                extname = item.getTrainerName().split(" ")[0];

                for (AuditCourseResponse.Message.Data.Result result : data) {
                    if (result.getTrainerName().split(" ")[0].equals(part1)) {

                        ExpandableListDataModel model = new ExpandableListDataModel();
                        model.setAuditName(result.getDeliveryMode());
                        model.setAreaLead(result.getTrainerName());
                        model.setPlanId(result.getPlanId());
                        model.setBatch_image(result.getBatch_image());
                        model.setEmpId(result.getEmpId());
                        model.setConId(result.getContentCnt());
                        model.setLocation(result.getTitle());
                        model.setRgm(result.getCoName());
                        model.setComp_per(result.getComp_per());
                        model.setCourse_name(result.getCourse_name());
                        model.setVcrt_en(result.getVcrt_en());
                        model.setVcrt_url(result.getVcrt_url());
                        model.setBatch_image(result.getBatch_image());
                        model.setTake_photo(result.getTake_photo());
                        model.setIs_offline(result.getIs_offline());
                        model.setColor("green");

                        group.add(model);

                    }
                }
                expandableListDetail.put(date, group);

            }
            Log.d("called", "getData:count" + expandableListDetail.size());
        }

        return expandableListDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_list);
        context = AuditListActivity.this;
        sharedData = new SharedData(context);

        planCourseDB = new PlanCourseDB(context);
        planContentDB = new PlanContentDB(context);
        contentTabDB = new ContentTabDB(context);
        quiz_sqlfile = new Quiz_Sqlfile(context);
        dbHandler = new DBHandler(context);
        progressDialogoffline = new ProgressDialog(context);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        lang_code = (String) SharedPref.getFromPrefs(context, "lang_code", "");
        // Must run after dbHandler is created above, because every label lookup goes through it.
        initiatelangconstants();

        // Heading passed in by the opening screen, shown as the toolbar title.
        String auditname = getIntent().getStringExtra("TitleHead");


        apiInterface = APIClient.getClient().create(APIInterface.class);
        linearcal = findViewById(R.id.linearcalendar);
        txttitle_audit = findViewById(R.id.txttitle_audit);
        relativeLayout = findViewById(R.id.relativecalender);
        Toolbar toolbar = findViewById(R.id.audit_list_toolbar);
        // Used by onTouchEvent, which only receives touches that no child view consumed.
        gestureDetector = new GestureDetector(simpleOnGestureListener);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        txttitle_audit.setText(auditname);

        progressDialog = new ProgressDialog(context);
        offset = (String) SharedPref.getFromPrefs(context, "offset", "");
        // Up navigation restarts HomeActivity and closes this screen, the same as onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuditListActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        expandableListView = findViewById(R.id.expandableListView);
        // A touch on the list hides an open calendar panel. Returning false lets the list still
        // scroll and handle clicks.
        expandableListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isShow) {
                    isShow = true;
                    linearcal.setVisibility(View.GONE);
                }
                return false;
            }
        });
        try {
            // The request is asynchronous, so the list and calendar are built in its callback
            // rather than here.
            if (UtilityManager.isConnectingToInternet(context)) {
                getAuditListData();
                if (results.size() > 0)
                    expandableListDetail = getData(results);

            } else {
                // When offline, the current time in yyyy-MM-dd HH:mm:ss form is passed to
                // getPlanCourse, which decides how it filters the cached courses.
                String mDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                resultsoffline = planCourseDB.getPlanCourse(mDate1);
                // An empty cache leaves the list without an adapter.
                if (resultsoffline.size() > 0) {
                    expandableListDetail = getDataoffline(resultsoffline);
                    initialCalendarone(results);
                    // Group order comes from the map's key order, which sortByValues set.
                    expandableListTitle = new ArrayList<ExpandableListDataModel>(expandableListDetail.keySet());
                    expandableListAdapter = new CustomExpandableListAdapter(AuditListActivity.this, expandableListTitle, expandableListDetail, expandableListView);
                    expandableListView.setAdapter(expandableListAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

// ExpandableListView Click Listeners
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }

        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a group collapses the group expanded before it, so normally only one
                // is open. lastExpandedPosition is -1 before the first expansion.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override

            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Tapping a course checks its schedule window. Both bounds are parsed as
                // yyyy-MM-dd HH:mm:ss, and the course opens only if now is after the start and not
                // after the end; otherwise the not-started message appears.
                Date CurrentDate = new Date();
                Date SheduleStartDate = new Date();
                Date Scheduleendate = new Date();
                String lb_sta_date = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getAreaLead();

                String lb_end_date = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getRgm();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Now is formatted and parsed back, so it has whole-second precision like the
                // schedule values.
                String mDate = sdf.format(new Date());

                // If a parse fails, that date and the ones parsed after it keep the value from new
                // Date() above.
                try {
                    CurrentDate = sdf.parse(mDate);
                    SheduleStartDate = sdf.parse(lb_sta_date);
                    Scheduleendate = sdf.parse(lb_end_date);


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // All four values come from the same child as the dates. toolbartitle is the
                // child's location, which getData filled from the course title.
                empId = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getEmpId();
                planId = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getPlanId();
                conId = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getConId();
                toolbartitle = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition).getLocation();

                // The online and offline branches take the same steps; offline also shows the
                // check-internet message afterwards.
                if (UtilityManager.isConnectingToInternet(context)) {


                    // Example: a start of 09:00 and an end of 17:00 on the same day. At 12:00 the
                    // course opens; at 08:00 or 18:00 the not-started message appears.
                    if (!CurrentDate.after(Scheduleendate)) {
                        if (CurrentDate.after(SheduleStartDate)) {
                            // A content count of "0" opens the quiz screen directly (it reads the
                            // plan id and title from SharedPref; the extras are for QuizTabActivity);
                            // anything else opens the content screen, which also gets plan id, title
                            // and origin through SharedPref. conId must not be null here.
                            if (empId != null && planId != null && conId.equals("0")) {

                                Intent intent = new Intent(context, Quiz_Frag.class);
                                SharedPref.saveToPrefs(context, "plan_id", planId);
                                SharedPref.saveToPrefs(context, "toolbartitle", toolbartitle);
                                SharedPref.saveToPrefs(context, "screen_from", current_screen);
                                // The whole course's quiz: no session, section or item of an earlier one.
                                for (String key : new String[]{"tab_id", "parent_id", "child_id", "tab_cflag", "parent_cflag", "child_cflag",
                                        "video_url", "extension", "schedulecourse_id", "content_Id", "quiz_time", "max_att", "rw_indi", "scoreenable"}) {
                                    SharedPref.saveToPrefs(context, key, "");
                                }
                                intent.putExtra("planId", planId);
                                intent.putExtra("empId", empId);
                                intent.putExtra("cont", "0");

                                intent.putExtra("toolbartitle", toolbartitle);
                                startActivity(intent);
                            } else {
                                // On the content path only tr_crt is cleared; the other keys
                                // cleared on the quiz path keep whatever earlier screens saved.
                                Intent intent = new Intent(context, Plan_content_Frag.class);
                                SharedPref.saveToPrefs(context, "plan_id", planId);
                                SharedPref.saveToPrefs(context, "toolbartitle", toolbartitle);
                                SharedPref.saveToPrefs(context, "screen_from", current_screen);
                                SharedPref.saveToPrefs(context, "tr_crt", "");
                                startActivity(intent);
                            }
                        } else {

                            Toast.makeText(context, batcnotstarted, Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(context, batcnotstarted, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Same date checks and navigation as the online branch above.
                    if (!CurrentDate.after(Scheduleendate)) {
                        if (CurrentDate.after(SheduleStartDate)) {
                            if (empId != null && planId != null && conId.equals("0")) {

                                Intent intent = new Intent(context, Quiz_Frag.class);
                                SharedPref.saveToPrefs(context, "plan_id", planId);
                                SharedPref.saveToPrefs(context, "toolbartitle", toolbartitle);
                                SharedPref.saveToPrefs(context, "screen_from", current_screen);
                                // The whole course's quiz: no session, section or item of an earlier one.
                                for (String key : new String[]{"tab_id", "parent_id", "child_id", "tab_cflag", "parent_cflag", "child_cflag",
                                        "video_url", "extension", "schedulecourse_id", "content_Id", "quiz_time", "max_att", "rw_indi", "scoreenable"}) {
                                    SharedPref.saveToPrefs(context, key, "");
                                }
                                intent.putExtra("planId", planId);
                                intent.putExtra("empId", empId);
                                intent.putExtra("cont", "0");

                                intent.putExtra("toolbartitle", toolbartitle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, Plan_content_Frag.class);
                                SharedPref.saveToPrefs(context, "plan_id", planId);
                                SharedPref.saveToPrefs(context, "toolbartitle", toolbartitle);
                                SharedPref.saveToPrefs(context, "screen_from", current_screen);
                                SharedPref.saveToPrefs(context, "tr_crt", "");
                                startActivity(intent);
                            }
                        } else {

                            Toast.makeText(context, batcnotstarted, Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(context, batcnotstarted, Toast.LENGTH_SHORT).show();
                    }
                    // Shown in addition to the navigation or the not-started message from above.
                    Toast.makeText(context, checkInternettoast, Toast.LENGTH_SHORT).show();
                }

                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        // The single menu item shows or hides the calendar panel. It exists only when online, as
        // onCreateOptionsMenu inflates the menu only then.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.menu_main_setting) {
                    try {

                        if (isShow) {
                            isShow = false;

                            linearcal.setVisibility(View.VISIBLE);
                        } else {
                            isShow = true;

                            linearcal.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });


        // Builds the calendar over an empty collection and wires its buttons. In the online path,
        // initialCalendarone later replaces the adapter with one that holds the courses.
        initialCalendar();

    }

    /**
     * Loads each message for the current language from the label table and keeps the English
     * default when the label is empty. Each label is looked up twice, once to test it and once to
     * use it.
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
    }

    /**
     * Resets the static lists in CalenderDateModel and CalendarCollection, then points the
     * calendar at the current month with no events.
     */
    private void initialCalendar() {
        CalenderDateModel.date_data_array = new ArrayList<CalenderDateModel>();
        CalenderDateModel.date_data_array.add(new CalenderDateModel("REV", "1"));

        CalenderDateModel.date_data_array1 = new ArrayList<CalenderDateModel>();
        CalenderDateModel.date_data_array1.add(new CalenderDateModel("REV", "1"));
        CalenderDateModel.date_data_array1.add(new CalenderDateModel("FOUN", "2"));
        CalenderDateModel.date_data_array1.add(new CalenderDateModel("BUDDY", "3"));


        CalendarCollection.date_collection_arr = new ArrayList<CalendarCollection>();

        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        cal_month_copy = (GregorianCalendar) cal_month.clone();
        // The adapter receives the same cal_month object that the arrow buttons move, so
        // refreshCalendar can show the new month.
        cal_adapter = new CalendarAdapter(this, cal_month, CalendarCollection.date_collection_arr);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_month.setText(DateFormat.format("MMMM yyyy", cal_month));

        ImageButton previous = (ImageButton) findViewById(R.id.ib_prev);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPreviousMonth();
                refreshCalendar();
            }
        });

        ImageButton next = (ImageButton) findViewById(R.id.Ib_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNextMonth();
                refreshCalendar();
            }
        });
        GridView gridview = (GridView) findViewById(R.id.gv_calendar);
        gridview.setAdapter(cal_adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CalendarAdapter) parent.getAdapter()).setSelected(view, position);

                // day_string holds each cell's date as yyyy-MM-dd. The day is the third part with
                // leading zeros removed, so 02 becomes 2 before parsing.
                String selectedGridDate = CalendarAdapter.day_string.get(position);
                String[] separatedTime = selectedGridDate.split("-");
                String gridvalueString = separatedTime[2].replaceFirst("^0*", "");// taking last part of date. ie; 2 from 2012-12-02.
                int gridvalue = Integer.parseInt(gridvalueString);
                // The grid also shows days of the neighbouring months. A day above 10 in the first
                // 8 cells belongs to the previous month, and a day below 7 after cell 28 belongs
                // to the next, so tapping one moves the calendar there. For example, day 30 at
                // position 3 moves back one month.
                if ((gridvalue > 10) && (position < 8)) {
                    setPreviousMonth();
                    refreshCalendar();
                } else if ((gridvalue < 7) && (position > 28)) {
                    setNextMonth();
                    refreshCalendar();
                }
                ((CalendarAdapter) parent.getAdapter()).setSelected(view, position);

                ((CalendarAdapter) parent.getAdapter()).getPositionList(selectedGridDate, AuditListActivity.this);

            }


        });
    }


    /**
     * Index of the group opened last; -1 means none yet.
     */
    private int lastExpandedPosition = -1;

    /**
     * Only shows a toast; the fling listener calls it for a rightward fling.
     */
    public void SwipeRight() {
        Toast.makeText(this, "RIGHT", Toast.LENGTH_LONG).show();
    }

    private void SwipeLeft() {
        Toast.makeText(this, "LEFT", Toast.LENGTH_LONG).show();
    }

    /**
     * Touches that no child view consumed reach the gesture detector, which reports flings to
     * simpleOnGestureListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Fills CalendarCollection with one entry per start date from getDataCalender, each holding
     * the start value, the end value and that day's courses. It then rebuilds the calendar adapter
     * over those entries and wires the same month buttons and cell click as initialCalendar.
     */
    private void initialCalendarone(List<AuditCourseResponse.Message.Data.Result> result) {
        CalenderDateModel.date_data_array = new ArrayList<CalenderDateModel>();
        CalenderDateModel.date_data_array.add(new CalenderDateModel("REV", "1"));
        // Also keeps the calendar map and its key list in fields, one key per distinct start date.
        expandableListDetailcal = getDataCalender(result);
        expandableListTitlecal = new ArrayList<ExpandableListDataModel>(expandableListDetailcal.keySet());
        CalendarCollection.date_collection_arr = new ArrayList<CalendarCollection>();

        for (int i = 0; i < expandableListTitlecal.size(); i++) {

            List<ExpandableListDataModel> model = expandableListDetailcal.get(expandableListTitlecal.get(i));
            CalendarCollection.date_collection_arr.add(new CalendarCollection(expandableListTitlecal.get(i).getDate(), expandableListTitlecal.get(i).getEdate(), "John Birthday", model));

        }


        // The calendar returns to the current month each time the courses are loaded again.
        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        cal_month_copy = (GregorianCalendar) cal_month.clone();
        cal_adapter = new CalendarAdapter(context, cal_month, CalendarCollection.date_collection_arr);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_month.setText(DateFormat.format("MMMM yyyy", cal_month));

        ImageButton previous = (ImageButton) findViewById(R.id.ib_prev);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPreviousMonth();
                refreshCalendar();
            }
        });

        ImageButton next = (ImageButton) findViewById(R.id.Ib_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNextMonth();
                refreshCalendar();
            }
        });
        GridView gridview = (GridView) findViewById(R.id.gv_calendar);
        gridview.setAdapter(cal_adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CalendarAdapter) parent.getAdapter()).setSelected(view, position);

                String selectedGridDate = CalendarAdapter.day_string.get(position);
                String[] separatedTime = selectedGridDate.split("-");
                String gridvalueString = separatedTime[2].replaceFirst("^0*", "");// taking last part of date. ie; 2 from 2012-12-02.
                int gridvalue = Integer.parseInt(gridvalueString);
                if ((gridvalue > 10) && (position < 8)) {
                    setPreviousMonth();
                    refreshCalendar();
                } else if ((gridvalue < 7) && (position > 28)) {
                    setNextMonth();
                    refreshCalendar();
                }
                ((CalendarAdapter) parent.getAdapter()).setSelected(view, position);

                ((CalendarAdapter) parent.getAdapter()).getPositionList(selectedGridDate, AuditListActivity.this);

            }


        });
    }

    /**
     * From the last month it wraps to the first month of the next year on day 1; otherwise the
     * month moves on, keeping the day or the month's last day if it is shorter.
     */
    protected void setNextMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMaximum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1), cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.add(GregorianCalendar.MONTH, 1);
        }

    }

    /**
     * From the first month it wraps to the last month of the previous year on day 1; otherwise
     * the month moves back, keeping the day or the month's last day. year1 only feeds the log.
     */
    protected void setPreviousMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month.getActualMinimum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) - 1), cal_month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            cal_month.add(GregorianCalendar.MONTH, -1);
        }
        Log.d("called", "setPreviousMonth:" + cal_month.getActualMaximum(GregorianCalendar.MONTH));
        int year = cal_month.get(GregorianCalendar.YEAR);
        int year1 = year - 1;
        Log.d("called", "setPreviousYear:" + year1);
    }

    /**
     * Call after moving cal_month: the adapter recomputes its day cells, the grid redraws, and the
     * heading shows the full month name and year.
     */
    public void refreshCalendar() {
        cal_adapter.refreshDays();
        cal_adapter.notifyDataSetChanged();
        tv_month.setText(DateFormat.format("MMMM yyyy", cal_month));
    }



    /**
     * When offline no menu is inflated, so the calendar toggle is not offered.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        if (UtilityManager.isConnectingToInternet(context)) {
            getMenuInflater().inflate(R.menu.mainmenu, menu);
        }

        return true;
    }

    /**
     * Requests the user's plan courses for the current language and offset. On success, the
     * courses are cached in PlanCourseDB and the list, calendar and adapter are rebuilt. Any other
     * reply only closes the loading dialog, and a network failure shows the try-again message.
     */
    private void getAuditListData() {
        Constants.callDialog(context, dloadingmsg);
        apiInterface.getAuditList("getPlanCourses", sharedData.getUserId(), lang_code, offset).enqueue(new Callback<AuditCourseResponse>() {
            @Override
            public void onResponse(Call<AuditCourseResponse> call, Response<AuditCourseResponse> response) {
                try {
                    Constants.closeDialog(context);
                    // A null body throws here; the exception is caught below, and the dialog has
                    // already been closed.
                    if (response.body().getMessage().getSuccess().equals("true")) {

                        results = response.body().getMessage().getData().getResult();
                        // Cached before the views are built, so a later offline start can show
                        // these courses.
                        planCourseDB.insertPlanCourse(results);
                        expandableListDetail = getData(results);
                        initialCalendarone(results);
                        progressDialog.dismiss();
                        expandableListTitle = new ArrayList<ExpandableListDataModel>(expandableListDetail.keySet());
                        expandableListAdapter = new CustomExpandableListAdapter(AuditListActivity.this, expandableListTitle, expandableListDetail, expandableListView);
                        expandableListView.setAdapter(expandableListAdapter);

                    } else {
                        Constants.closeDialog(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AuditCourseResponse> call, Throwable t) {
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

                Constants.closeDialog(context);
            }
        });
    }

    /**
     * Sets the list's height to fit every row as it will be after group `group` toggles. All
     * headers count; children count for expanded groups other than `group`, and for `group` itself
     * only if it is collapsed now. Example: three 50-pixel headers, with group 1 collapsed and
     * holding two 40-pixel children, called with group 1, gives 150 + 80 plus two divider heights.
     * A total below 10 becomes 200.
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured at the list's current width with unconstrained height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));

        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }


    /**
     * Shows a full-screen dialog listing the given courses for one day. The title is the date
     * converted from yyyy-MM-dd to dd MMM yyyy form. A date that does not parse throws
     * ParseException to the caller before anything is shown.
     */
    public void alertdialog(List<ExpandableListDataModel> ess, String date) throws ParseException {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FullScreenDialogStyle);
        View inflate = getLayoutInflater().inflate(R.layout.cal_alertfrag, null);

        builder.setView(inflate);
        builder.setCancelable(true);

        String original = date;
        java.text.DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date_s = inputFormat.parse(original);
        java.text.DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        String goal = outputFormat.format(date_s);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_alertcal);
        Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.toolbarcalalert);
        toolbar.setTitle(goal);
        CalalertAdapter mAdapter = new CalalertAdapter(ess, context);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        AlertDialog alertDialog = builder.create();
        alertDialog.dismiss();
        alertDialog.show();

    }


    /**
     * Back goes to HomeActivity and finishes this screen instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AuditListActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the offline download of one scheduled course by fetching its learning sessions.
     * position and expandedroperty identify the list row and are passed unchanged through every
     * step to updatedownload.
     */
    public void offlinedownload(String scheduleid, String schduledcurseid, String img_path, String name_of_course, int position, int expandedroperty) {
        Constants.callDialog(context, dloadingmsg);
        apiInterface.getPlanSession("getPlanSession", sharedData.getUserId(), "Learning", schduledcurseid, offset, lang_code).enqueue(new Callback<PlanContentResponse>() {
            @Override
            public void onResponse(Call<PlanContentResponse> call, Response<PlanContentResponse> response) {
                Constants.closeDialog(context);
                //fetch latest data
                try {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        plancontentModels = response.body().getMessage().getData().getResult();
                        planContentDB.insertPlanContent(plancontentModels);
                        // Runs only after the sessions are stored, because offlinecontent reads
                        // them back from PlanContentDB.
                        offlinecontent(schduledcurseid, position, expandedroperty);


                    } else {
                        // A reply without success ends the chain: the adapter is notified through
                        // updatedownload and the try-again message is shown.
                        expandableListAdapter.updatedownload(position, expandedroperty);
                        Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PlanContentResponse> call, Throwable t) {

                Constants.closeDialog(context);
                expandableListAdapter.updatedownload(position, expandedroperty);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Continues the download only if sessions for this course are stored. The content request
     * includes this course's last-sync value from ContentTabDB.
     */
    public void offlinecontent(String schduledcurseid, int position, int expandedroperty) {
        List<PlanContentModel> plancontent = planContentDB.getPlanContent("Learning", schduledcurseid);
        if (plancontent.size() > 0) {
            String last = contentTabDB.getLastsync(schduledcurseid);
            getContentData(schduledcurseid, last, position, expandedroperty);
        }
    }

    /**
     * Continues to the quiz step only when the content table holds any rows at all, not only rows
     * for this course. It then requests quizzes with the last sync value stored for this
     * schedule_course_id.
     */
    private void getQuizdata(String schduledcurseid, int position, int expandedroperty) {
        List<PlanContentModel> plancontent = planContentDB.getPlanContent("Learning", schduledcurseid);
        if (contentTabDB.getAllContent().size() > 0) {
            String filter = "schedule_course_id=" + schduledcurseid;
            String last = quiz_sqlfile.getLastSyncQuiz(filter);
            getAuditQuiz(schduledcurseid, last, position, expandedroperty);
        }
    }

    private void getContentData(String schedule_course_id, String last, int position, int expandedroperty) {
        Constants.callDialog(context, dloadingmsg);
        // Requests the course's content rows, sending the last-sync value and offset along with
        // the user, course and language.
        apiInterface.getPlanDataTaboffline("getPlanContent_offline", sharedData.getUserId(), "Content", schedule_course_id, lang_code, last, offset).enqueue(new Callback<ContentTab>() {
            @Override
            public void onResponse(Call<ContentTab> call, Response<ContentTab> response) {
                ContentTab mPlanTabResponse = response.body();
                // A failed HTTP status, or a success flag other than "true", ends the chain with
                // the try-again message.
                if (response.isSuccessful() && mPlanTabResponse.getMessage().getSuccess().equals("true")) {
                    contentTabDB.insertContent(mPlanTabResponse.getMessage().getData().getResult());
                    // Waits 3000 ms per content row before the quiz step, with the loading dialog
                    // still open; for example, 4 rows wait 12 seconds.
                    int timer = 3000 * mPlanTabResponse.getMessage().getData().getResult().size();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Constants.closeDialog(context);

                            getQuizdata(schedule_course_id, position, expandedroperty);

                        }
                    }, timer);

                } else {
                    Constants.closeDialog(context);
                    expandableListAdapter.updatedownload(position, expandedroperty);
                    Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ContentTab> call, Throwable t) {
                Constants.closeDialog(context);
                expandableListAdapter.updatedownload(position, expandedroperty);
                Toast.makeText(context, checktryagaintoast, Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Last step of the chain: fetches the course's quizzes, tells the adapter the download is done
     * and stores the quizzes through DBHandler. A reply without success or a network failure also
     * calls updatedownload.
     */
    private void getAuditQuiz(String schedule_course_id, String last, int position, int expandedroperty) {
        Constants.callDialog(context, dloadingmsg);
        apiInterface.getAuditScheduledCoursesoffline("getPlanQuiz_offline", sharedData.getUserId(), "audit", sharedData.getUserId(), schedule_course_id, lang_code, last, offset).enqueue(new Callback<Surveyquiz>() {
            @Override
            public void onResponse(Call<Surveyquiz> call, Response<Surveyquiz> response) {
                Constants.closeDialog(context);
                try {
                    if (response.body().getMessage().getSuccess().equals("true")) {
                        // updatedownload runs before the insert, so the row changes even if
                        // storing the quizzes throws.
                        expandableListAdapter.updatedownload(position, expandedroperty);
                        List<Surveyquiz.Message.Data.Result> surveyquiz = response.body().getMessage().getData().getResult();
                        Log.v("Quiz insert ", "inserting " + response.body().getMessage().getData().getResult().toString());
                        dbHandler.insertSurveyQuiz(surveyquiz);
                    } else {
                        expandableListAdapter.updatedownload(position, expandedroperty);
                        Constants.closeDialog(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Surveyquiz> call, Throwable t) {
                expandableListAdapter.updatedownload(position, expandedroperty);
                Constants.closeDialog(context);

            }
        });

    }

    /**
     * Starts a background download of link into the app's files directory under tuneemmenu, naming
     * the file after the text after the last slash; a link ending in /a.png is saved as a.png, and
     * a link without a slash keeps its whole text. The path is returned at once, so the file may
     * not exist yet when the caller receives it.
     */
    public String downloadFile(String link) {
        String filename = link.substring(link.lastIndexOf('/') + 1);
        String pathname = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/tuneemmenu";
        PRDownloader.download(link, pathname, filename)
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.v("IMAGEDOW", "URL" + link + " downloaded");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On error the loading dialog is closed and the failure is logged and
                        // shown as a toast.
                        Constants.closeDialog(context);
                        Log.v("IMAGEDOW", "URL" + link + " Notdownloaded" + error.toString());
                        Toast.makeText(context, "Try Again. .", Toast.LENGTH_SHORT).show();
                    }
                });
        String path = pathname + "/" + filename;
        return path;
    }
}
