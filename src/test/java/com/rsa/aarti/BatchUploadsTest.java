/*
 * Drives the screens that upload files for a batch against the test backend. It covers the batch
 * photo with the device location, a participant file with a comment, the upload-all screen, and a
 * quiz answer's attachment through two failing uploads and then a working one. It also covers the
 * trainer's attendance and dashboard tabs of a batch. File and camera pickers are answered by
 * taking the screen's started intents and feeding a file URI back as the result. After waiting for
 * the screen to move on, each check reads what the server stored in its data arrays or files, or
 * what the app wrote to its local database.
 */
package com.rsa.aarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rsa.aarti.PlanContent.NewPlan_content_Frag;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.DBHandler;
import com.rsa.aarti.database.TuneemDb;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.BackendServer;

/** The batch photo, participant and quiz uploads, and the trainer's attendance and dashboard tabs. */
@RunWith(RobolectricTestRunner.class)
public class BatchUploadsTest {

    private BackendServer server;
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
        // Location and storage permissions, which the photo and file flows use to read the
        // position and the picked files.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static JSONObject last(JSONArray rows) throws Exception {
        // The row added by the upload under test is taken to be the last one in the server's
        // array.
        return rows.getJSONObject(rows.length() - 1);
    }

    private static File file(String name) throws Exception {
        // Writes a small file with a PDF header into the app's files directory, replacing any file
        // of the same name, so the upload has real bytes to send.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), "%PDF-1.4 notes".getBytes("UTF-8"));
        return file;
    }

    /** Answers the screen's file picker (or camera) with the file. */
    private static void pick(Activity screen, File file) {
        // Removes the picker from the plain started list, so a later check of started activities
        // sees only what the upload itself starts.
        shadowOf(screen).getNextStartedActivity();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private AuditListActivity batchList() {
        AuditListActivity list = Robolectric.buildActivity(AuditListActivity.class,
                new Intent(context, AuditListActivity.class).putExtra("TitleHead", "Batch List")).setup().get();
        ExpandableListView view = list.findViewById(R.id.expandableListView);
        // The photo button's behaviour depends on the fetched batch, so the adapter has to be
        // there first.
        AppTestSupport.waitFor(() -> view.getExpandableListAdapter() != null);
        return list;
    }

    /** The photo button of the batch 401 row. */
    private static View photoButton(AuditListActivity list) {
        ExpandableListView view = list.findViewById(R.id.expandableListView);
        CustomExpandableListAdapter adapter = (CustomExpandableListAdapter) view.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((ExpandableListDataModel) adapter.getChild(g, c)).getPlanId().equals("401")) {
                    // Builds 401's row from the adapter, as BatchListTest does, to reach its
                    // upload button.
                    return adapter.getChildView(g, c, false, null, view).findViewById(R.id.upload_bt);
                }
            }
        }
        throw new AssertionError("no batch 401");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo's preview decodes it
    public void aBatchPhotoIsUploadedWithTheLocationAndThenShown() throws Exception {
        AuditListActivity list = batchList();
        // On a batch with no photo yet, the button starts the upload screen; that intent is
        // captured to build the screen.
        photoButton(list).performClick();
        Intent upload = shadowOf(list).getNextStartedActivity();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the screen can resolve its capture
        // intent.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.61);
        here.setLongitude(77.21);
        here.setTime(System.currentTimeMillis());
        // Feeds a GPS fix at 28.61, 77.21 to the shadow LocationManager; the saved row's latitude
        // is checked against it below.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        UploadBatchActivity screen = Robolectric.buildActivity(UploadBatchActivity.class, upload).setup().get();
        // Lets the screen's queued setup run so the capture path is stored in SharedData before it
        // is read.
        ShadowLooper.idleMainLooper();
        File photo = new File(new SharedData(context).getIsbatchpath());
        // Writes image bytes to the path the screen chose, so the preview can decode the file and
        // the upload can send it.
        Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        pick(screen, photo);
        screen.findViewById(R.id.btnupload).performClick();
        // peek leaves the intent queued so that the next line can take it.
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("BATCH"));
        JSONObject saved = last(server.data().getJSONArray("batch_photos"));
        assertEquals("401", saved.getString("plan_id"));
        assertEquals("28.61", saved.getString("latitude"));
        // The server records the file under its uploads folder, followed by the file's own name.
        assertEquals("uploads/royce/" + photo.getName(), saved.getString("file_path"));
        // A fresh list fetches again. Plan 401 now has a photo, so the same button opens the image
        // preview instead of the upload screen.
        AuditListActivity again = batchList();
        photoButton(again).performClick();
        Intent preview = shadowOf(again).getNextStartedActivity();
        assertEquals(ImagepreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("IMAGE").endsWith("uploads/royce/" + photo.getName()));
    }

    /** The participant-file screens, with the extras KnowledgeCenterContent holds for an item of batch 401. */
    private Intent participantFile(Class<?> screen) {
        // These extras carry the item's own id as plan_id, the batch 401 as shc_id and the session
        // 4011 as tab_id.
        return new Intent(context, screen).putExtra("plan_id", "40111").putExtra("plan_title", "Product Range")
                .putExtra("shc_id", "401").putExtra("tab_id", "4011");
    }

    @Test
    public void aParticipantFileIsUploadedWithAComment() throws Exception {
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class, participantFile(UploadActivity.class)).setup().get();
        pick(screen, file("notes.pdf"));
        // After the pick, the preview label shows the picked file's name.
        assertEquals("notes.pdf", ((TextView) screen.findViewById(R.id.uploadattach_tv_preview)).getText().toString());
        ((EditText) screen.findViewById(R.id.part_cmnt_et)).setText("Day 1 notes");
        screen.findViewById(R.id.btnupload).performClick();
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // A successful upload returns to the batch list.
        assertEquals(AuditListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONObject saved = last(server.data().getJSONArray("participant_files"));
        assertEquals("401", saved.getString("plan_id"));
        assertEquals("Day 1 notes", saved.getString("comment"));
        assertEquals("notes.pdf", saved.getString("file_name"));
    }

    @Test
    public void theUploadAllScreenUploadsAChosenFile() throws Exception {
        UploadAllActivity screen = Robolectric.buildActivity(UploadAllActivity.class, participantFile(UploadAllActivity.class)).setup().get();
        // This screen starts its picker only from the attach-other-file button.
        screen.findViewById(R.id.speakattach_btn_attachotherfile).performClick();
        pick(screen, file("homework.pdf"));
        ((EditText) screen.findViewById(R.id.part_cmnt_et)).setText("Homework");
        screen.findViewById(R.id.speakattach_btn_upload).performClick();
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        JSONObject saved = last(server.data().getJSONArray("participant_files"));
        assertEquals("homework.pdf", saved.getString("file_name"));
        // The saved session id comes from the tab_id extra, 4011.
        assertEquals("4011", saved.getString("session_id"));
        // The server kept the uploaded bytes under the file's name.
        assertTrue(server.file("homework.pdf") != null);
    }

    @Test
    public void aQuizAnswerGetsItsAttachment() throws Exception {
        // Parses a survey reply in the shape the server sends and stores its single question,
        // 9401, through DBHandler.
        Surveyquiz question = new Gson().fromJson("{\"message\":{\"success\":\"true\",\"data\":{\"result\":[{\"user_id\":\"101\","
                + "\"schedule_course_id\":\"401\",\"session_id\":\"4011\",\"question_id\":\"9401\",\"media_upload\":\"1\"}]}}}", Surveyquiz.class);
        new DBHandler(context).insertSurveyQuiz(question.getMessage().getData().getResult());
        // The local row id of that question is what the attachment screen takes as its PID extra.
        Cursor row = new TuneemDb(context).getReadableDatabase().rawQuery("SELECT mobile_p_id FROM course_quiz WHERE question_id = ?", new String[]{"9401"});
        row.moveToFirst();
        int pid = row.getInt(0);
        row.close();

        UploadQuizAttachActivity screen = Robolectric.buildActivity(UploadQuizAttachActivity.class,
                new Intent(context, UploadQuizAttachActivity.class).putExtra("PID", pid)).setup().get();
        screen.findViewById(R.id.speakattach_btn_attachotherfile).performClick();
        pick(screen, file("answer.pdf"));
        String root = System.getProperty("aarti.server");
        // Appending a path sends the upload to a URL the server answers with 404. The screen shows
        // its retry toast and stays open.
        System.setProperty("aarti.server", root + "missing/");   // the upload is answered 404
        screen.findViewById(R.id.speakattach_btn_upload).performClick();
        AppTestSupport.waitFor(() -> "Try Again .".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Nothing listens on port 1 on localhost, so the call fails. The toast then carries the
        // exception's text, and the loading dialog is closed.
        System.setProperty("aarti.server", "http://localhost:1/");   // no server: the upload fails
        screen.findViewById(R.id.speakattach_btn_upload).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast().startsWith("java."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the real root restored, the third upload succeeds and the screen finishes.
        System.setProperty("aarti.server", root);
        screen.findViewById(R.id.speakattach_btn_upload).performClick();
        AppTestSupport.waitFor(screen::isFinishing);

        // The server path of the upload is written back into the local quiz row that the PID
        // names.
        Cursor saved = new TuneemDb(context).getReadableDatabase().rawQuery("SELECT upload_file FROM course_quiz WHERE mobile_p_id = ?", new String[]{"" + pid});
        saved.moveToFirst();
        assertEquals("uploads/royce/answer.pdf", saved.getString(0));
        saved.close();
        assertTrue(server.file("answer.pdf") != null);
    }

    /** The trainer's view of his batch 405, with the prefs the batch list leaves for a course. */
    private NewPlan_content_Frag trainerView() {
        SharedPref.saveToPrefs(context, "plan_id", "405");
        SharedPref.saveToPrefs(context, "toolbartitle", "Product Basics - Chennai");
        // These prefs are what the batch list leaves when it opens a course; screen_from set to
        // batch marks where the screen was opened from.
        SharedPref.saveToPrefs(context, "screen_from", "batch");
        NewPlan_content_Frag plan = Robolectric.buildActivity(NewPlan_content_Frag.class).setup().get();
        // The tab layout is created and filled only after the screen's fetch returns, so both its
        // presence and its tab count are awaited.
        AppTestSupport.waitFor(() -> plan.findViewById(R.id.plantabs) != null
                && ((TabLayout) plan.findViewById(R.id.plantabs)).getTabCount() > 0);
        return plan;
    }

    private static View page(NewPlan_content_Frag plan, int tab) {
        ((ViewPager) plan.findViewById(R.id.viewpager)).setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the tab's fragment can be found once the idle has attached it.
        return plan.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    private static void layout(View view) {
        // Measures and lays out at 1080x1920 so the RecyclerView creates its rows for getChildAt.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theTrainerMarksAttendance() throws Exception {
        NewPlan_content_Frag plan = trainerView();
        // The trainer sees three tabs: attendance at position 0 and the dashboard at position 1.
        assertEquals(3, ((TabLayout) plan.findViewById(R.id.plantabs)).getTabCount());
        RecyclerView participants = page(plan, 0).findViewById(R.id.recycler_view_attendance);
        AppTestSupport.waitFor(() -> participants.getAdapter() != null);
        layout(participants);

        View ravi = participants.getChildAt(0);
        assertEquals("Ravi Kumar", ((TextView) ravi.findViewById(R.id.participant_name)).getText().toString());
        Switch mark = ravi.findViewById(R.id.attendance);
        assertEquals("Absent", mark.getText().toString());
        mark.performClick();
        // This is the server's stored record of the first participant of the batch at index 4. Its
        // attendance becomes 1 once the toggle reaches the server.
        JSONObject stored = server.data().getJSONArray("batches").getJSONObject(4).getJSONArray("participants").getJSONObject(0);
        AppTestSupport.waitFor(() -> stored.optInt("attendance") == 1);
        assertEquals("Present", mark.getText().toString());

        participants.getAdapter().notifyItemChanged(0);   // the row is bound again, as after scrolling away and back
        layout(participants);
        // The rebound row still reads Present, so the adapter keeps the toggled state and does not
        // reset it from the original data.
        assertEquals("Present", ((Switch) participants.getChildAt(0).findViewById(R.id.attendance)).getText().toString());
    }

    @Test
    public void theTrainersDashboardOpensAReport() {
        NewPlan_content_Frag plan = trainerView();
        RecyclerView reports = page(plan, 1).findViewById(R.id.recycler_view_dash);
        // A real touch is needed because the dashboard rows react through a touch listener.
        AppTestSupport.tapRow(reports, 0);

        Intent report = shadowOf(plan).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        // The report URL carries the report code, the logged-in user id 101 and the plan id 405.
        assertTrue(report.getStringExtra("url").contains("trainerparticipantreport&mobloginuserid=101&plan_id=405"));
    }
}
