/*
 * Drives LettersActivity under Robolectric against the seeded data of a local BackendServer. Each
 * test picks a zone, store, employee and letter type through searchable spinner dialogs, attaches
 * an image through the gallery picker, saves, and then checks the letter record the server stored.
 * Most helpers act on a view and then idle the main looper, so posted work and dialog updates run
 * before anything is asserted. Spinner lists arrive from asynchronous calls that can chain (zone,
 * then stores, then employees), so waitForItem watches both the letter client's OkHttp dispatcher
 * and the spinner adapter.
 */
package com.rsa.aarti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rsa.aarti.Model.MobileMenuModel;
import com.rsa.aarti.Retrofit.APIClientLetter;
import com.rsa.aarti.SearchableSpinner.SearchableSpinner;
import com.rsa.aarti.Utils.SharedPref;
import com.rsa.aarti.database.tuneemv5Db.RbacDB;
import com.rsa.aarti.quiz.SharedData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.BackendServer;

/** LettersActivity against the stand-in's letters web app: a manager issues a letter to an employee. */
@RunWith(RobolectricTestRunner.class)
public class LettersTest {

    /**
     * Set in start(); tests read and extend its data() JSON directly, and the saved letter and
     * uploaded file are read back from it.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // The server is obtained and loggedIn() runs before userid is overwritten, so the manager
        // id below is the one the screen reads.
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
        // meena (103), a manager: the Letters menu is for managers
        SharedPref.saveToPrefs(context, "userid", "103");
        // SharedData gets the same id as SharedPref; the first test later expects issued_by to be
        // "103".
        new SharedData(context).setUserId("103");
    }

    private static void settle() {
        // Advances the main looper by 50 ms of simulated time, running posted tasks that are due,
        // such as dialog shows and adapter callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Depth-first, pre-order search: it returns root itself if it matches, otherwise the first
     * match among the children in index order, or null if none matches.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves end the
        // recursion.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the one item matching {@code search} in the spinner's search dialog. */
    private static void pick(LettersActivity letters, int spinnerId, String search) {
        // Clicking the SearchableSpinner opens its search dialog, which is then taken as the
        // latest dialog.
        letters.findViewById(spinnerId).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(dialog, EditText.class).setText(search);
        ListView list = first(dialog, ListView.class);
        // The search text must narrow the list to exactly one entry, so position 0 is the wanted
        // item; a search that matches more than one fails here.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        settle();
    }

    /**
     * Waits until the spinner shows the item and no call is running (Robolectric's spinner reports a
     * selection twice, so a list may be asked for twice).
     */
    private static void waitForItem(LettersActivity letters, int spinnerId, int position, String name) {
        Spinner spinner = letters.findViewById(spinnerId);
        Dispatcher calls = ((OkHttpClient) APIClientLetter.getClient().callFactory()).dispatcher();
        AppTestSupport.waitFor(() -> {
            // The dispatcher is checked before and after settle(), because a delivered response
            // can start the next chained call; requiring zero both times stops the wait from
            // ending between two calls.
            boolean idle = calls.runningCallsCount() == 0;
            settle();
            return idle && calls.runningCallsCount() == 0
                    && spinner.getAdapter().getCount() > position && name.equals(spinner.getAdapter().getItem(position));
        });
    }

    /** Picks an image file through the image view's picker (gallery). */
    private static File pickImage(LettersActivity letters) throws Exception {
        // The temp file holds known bytes, which the first test compares with what the server
        // received.
        File image = File.createTempFile("letter", ".jpg");
        Files.write(image.toPath(), "jpeg bytes".getBytes());
        letters.findViewById(R.id.letterImageOne).performClick();
        settle();
        // The fragment is looked up only after settle(), because the dialog fragment's commit runs
        // on the looper.
        DialogFragment picker = (DialogFragment) letters.getSupportFragmentManager().findFragmentByTag("PickImageDialog");
        picker.getDialog().findViewById(R.id.pick_image_gallery).performClick();
        // The gallery choice must have started a GET_CONTENT request for a result; receiveResult
        // hands back the file's Uri as if the user had chosen it.
        Intent request = shadowOf(letters).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(letters).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
        return image;
    }

    private JSONObject savedLetter(LettersActivity letters) throws Exception {
        letters.findViewById(R.id.btnSave).performClick();
        // The array is fetched once and then polled, so the wait relies on the server appending to
        // this same JSONArray; the save must also finish the activity.
        JSONArray saved = server.data().getJSONArray("letters");
        AppTestSupport.waitFor(() -> saved.length() == 1 && letters.isFinishing());
        return saved.getJSONObject(0);
    }

    @Test
    public void aManagerIssuesALetterFromTheHomeGrid() throws Exception {
        // Set before HomeActivity is built, so its setup sees the flag.
        new SharedData(context).setIsEnableloadingMenu("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_home);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        // The grid rows follow the order of the "HM" menu list, which the size check supports; the
        // loop then finds the row with code "LET" and throws IndexOutOfBoundsException if there is
        // none.
        List<MobileMenuModel> menus = new RbacDB(context).getMobileMenu("HM");
        assertEquals(menus.size(), grid.getAdapter().getItemCount());
        int row = 0;
        while (!menus.get(row).getMenu_code().equals("LET")) {
            row++;
        }
        AppTestSupport.tapRow(grid, row);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LettersActivity.class.getName(), started.getComponent().getClassName());
        // LettersActivity is built from Home's recorded intent, so it receives whatever extras
        // Home put in it.
        LettersActivity letters = Robolectric.buildActivity(LettersActivity.class, started).setup().get();

        waitForItem(letters, R.id.spZone, 1, "South");
        waitForItem(letters, R.id.spLetterTitle, 1, "Warning");
        // the first zone, North, is shown with its stores
        waitForItem(letters, R.id.spStores, 1, "Lucknow Mall");
        pick(letters, R.id.spStores, "luck");
        waitForItem(letters, R.id.spEmployee, 0, "Arjun Das");
        pick(letters, R.id.spEmployee, "arjun");
        pick(letters, R.id.spLetterTitle, "appre");
        // This type shows the comment box and hides the sub-type spinner; the second test shows
        // the reverse for "D" types.
        assertEquals(View.VISIBLE, letters.findViewById(R.id.linearcomment).getVisibility());
        assertEquals(View.GONE, letters.findViewById(R.id.linearspin).getVisibility());
        ((EditText) letters.findViewById(R.id.etDescription)).setText("Best sales of the month");
        pickImage(letters);

        JSONObject letter = savedLetter(letters);
        assertEquals("503", letter.getString("emp_id"));
        assertEquals("12", letter.getString("store_id"));
        assertEquals("1", letter.getString("letter_type"));
        assertEquals("Best sales of the month", letter.getString("reason"));
        assertEquals("103", letter.getString("issued_by"));
        // Only the last path segment of file_name is used as the key for the uploaded bytes.
        String uploaded = new File(letter.getString("file_name")).getName();
        assertEquals("jpeg bytes", new String(server.file(uploaded)));
    }

    @Test
    public void theLetterGoesToTheStoreEmployeeAndReasonShown() throws Exception {
        // a second "D" type with a reason of its own
        server.data().getJSONArray("letter_types").put(new JSONObject().put("id", "3").put("name", "Notice").put("convert_flag", "D"));
        // The sub-type is linked to the new type through type_id "3".
        server.data().getJSONArray("letter_subtypes").put(new JSONObject().put("id", "301").put("name", "Final notice").put("type_id", "3"));
        LettersActivity letters = Robolectric.buildActivity(LettersActivity.class).setup().get();
        waitForItem(letters, R.id.spZone, 1, "South");
        waitForItem(letters, R.id.spLetterTitle, 2, "Notice");
        // the first zone's first store and its employees are shown
        waitForItem(letters, R.id.spEmployee, 1, "Priya Singh");

        // no image yet: the form is refused
        letters.findViewById(R.id.btnSave).performClick();
        assertEquals("Kindly fill all the field . .", ShadowToast.getTextOfLatestToast());

        // a zone's stores replace the earlier ones, and the employees follow the store shown
        pick(letters, R.id.spZone, "sou");
        waitForItem(letters, R.id.spEmployee, 0, "Lakshmi Nair");
        // Choosing the south zone leaves exactly two stores.
        assertEquals(2, ((Spinner) letters.findViewById(R.id.spStores)).getAdapter().getCount());
        pick(letters, R.id.spStores, "beng");
        waitForItem(letters, R.id.spEmployee, 0, "Divya Menon");
        assertEquals(1, ((Spinner) letters.findViewById(R.id.spEmployee)).getAdapter().getCount());

        // a "D" letter takes the reason shown for its type
        pick(letters, R.id.spLetterTitle, "warn");
        assertEquals(View.VISIBLE, letters.findViewById(R.id.linearspin).getVisibility());
        // Choosing a "D" type loads that type's sub-types into spinnerDsub; switching type
        // replaces them.
        waitForItem(letters, R.id.spinnerDsub, 1, "Absence");
        pick(letters, R.id.spLetterTitle, "noti");
        waitForItem(letters, R.id.spinnerDsub, 0, "Final notice");
        pickImage(letters);

        JSONObject letter = savedLetter(letters);
        assertEquals("506", letter.getString("emp_id"));
        assertEquals("22", letter.getString("store_id"));
        assertEquals("3", letter.getString("letter_type"));
        // For a "D" type the reason sent is the chosen sub-type's id, not free text.
        assertEquals("301", letter.getString("reason"));
    }
}
