/*
 * Drives the community screen's three ViewPager tabs and the post detail screen,
 * SpeakDetailActivity, through Robolectric against the server returned by AppTestSupport.server().
 * Tests read feeds, like and unlike posts, add and delete comments and create posts with pickers
 * and an attached file, then check both the rows on screen and the server's JSON arrays
 * community_posts and community_comments. open() starts MyCommunityActivity, page() finds a tab's
 * fragment once pending work has run, list() waits for an exact row count, and row() forces a
 * layout so a row's views can be read. Because list() waits for the exact count, the count a test
 * passes must match the data the server holds at that moment.
 */
package com.rsa.aarti.MyCommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.rsa.aarti.AppTestSupport;
import com.rsa.aarti.ImageDetailsActivity;
import com.rsa.aarti.MyCommunityActivity;
import com.rsa.aarti.R;
import com.rsa.aarti.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.BackendServer;

/** Community (MyCommunityActivity's tabs, SpeakDetailActivity): feeds, likes, comments and new posts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * Reassigned in startServer() before every test; post() and the comment checks read its live
     * data.
     */
    private BackendServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
        AppTestSupport.loggedIn();
    }

    @Test
    public void eachTabListsItsTypeOfPosts() {
        // Tab 0 is the user's own uploads, expected to hold one post at this point.
        MyCommunityActivity activity = open();
        View mine = row(list(page(activity, NewMyUploadnewFragment.class), R.id.wespeak_rv_list, 1), 0);
        assertEquals("My first training batch", text(mine, R.id.wespeak_tv_title));
        assertEquals("Twelve participants finished Product Basics today.", text(mine, R.id.wespeak_tv_desc));
        assertEquals("Asha Rao", text(mine, R.id.wespeak_tv_username));
        assertEquals("2024-05-09 18:20:00", text(mine, R.id.wespeak_tv_datetime));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.wespeak_iv_file).getVisibility());
        // Counts are shown with three leading spaces, with "Like" or "Comment" in the singular for
        // one.
        assertEquals("   2 Likes", text(mine, R.id.wespeak_tv_like));
        assertEquals("   1 Comment", text(mine, R.id.wespeak_tv_comment));
        // likeIcon compares the like label's left drawable; this row expects ic_rv_likeup while
        // the We Speak and leader rows below expect ic_rv_likedup.
        assertEquals(R.drawable.ic_rv_likeup, likeIcon(mine));

        // Selecting the page before calling page() makes the pager create that tab's fragment,
        // which page() can then find.
        pager(activity).setCurrentItem(1);
        View pdf = row(list(page(activity, NewWeSpeakFragment.class), R.id.wespeak_rv_list, 3), 1);
        assertEquals("New safety policy", text(pdf, R.id.wespeak_tv_title));
        assertEquals("Meena Iyer", text(pdf, R.id.wespeak_tv_username));
        assertEquals("   No Comments", text(pdf, R.id.wespeak_tv_comment));
        assertEquals(R.drawable.ic_rv_likedup, likeIcon(pdf));

        // The leader tab uses its own list id, leaderspeak_rv_list, but the same row layout ids.
        pager(activity).setCurrentItem(2);
        View leader = row(list(page(activity, NewLeaderSpeakFragment.class), R.id.leaderspeak_rv_list, 1), 0);
        assertEquals("Message from the leadership", text(leader, R.id.wespeak_tv_title));
        assertEquals(R.drawable.ic_rv_likedup, likeIcon(leader));
    }

    @Test
    public void likingARowChangesItsCountIconAndTheStandIn() throws JSONException {
        RecyclerView feed = weSpeak(open());
        // Tapping the like label on We Speak row 0 sends a like, and the row is expected to update
        // in place.
        row(feed, 0).findViewById(R.id.wespeak_tv_like).performClick();

        AppTestSupport.waitFor(() -> text(row(feed, 0), R.id.wespeak_tv_like).equals("   2 Likes"));
        assertEquals(R.drawable.ic_rv_likedup, likeIcon(row(feed, 0)));
        // The liking user's id "101" is expected to be appended after the existing "102" in the
        // post's liked_by array.
        assertEquals("[\"102\",\"101\"]", post("1").getJSONArray("liked_by").toString());
    }

    @Test
    public void aRowOpensItsPostWhereCommentsAreReadAndAdded() throws JSONException {
        MyCommunityActivity activity = open();
        // Row 0 of We Speak is post "1", whose detail screen shows its author, text, like count
        // and two comments.
        SpeakDetailActivity detail = openPost(activity, weSpeak(activity), 0);
        assertEquals("Meena Iyer", ((TextView) detail.findViewById(R.id.comment_iv_senderusername)).getText().toString());
        assertEquals("Quarterly town hall", ((TextView) detail.findViewById(R.id.comment_iv_sendercomment)).getText().toString());
        assertEquals("   1 Like", ((TextView) detail.findViewById(R.id.comment_tv_likecount)).getText().toString());
        RecyclerView comments = list(detail.findViewById(R.id.speak_rv_comment), 2);
        assertEquals("I will join from the Delhi office", text(row(comments, 0), R.id.comment_iv_comment));
        assertEquals("Looking forward to it", text(row(comments, 1), R.id.comment_iv_comment));

        ((EditText) detail.findViewById(R.id.comment_et_mycomment)).setText("See you there");
        detail.findViewById(R.id.comment_btn_send).performClick();
        // The list is waited on for three rows, and the new comment is expected at the top.
        list(detail.findViewById(R.id.speak_rv_comment), 3);
        assertEquals("See you there", text(row(detail.findViewById(R.id.speak_rv_comment), 0), R.id.comment_iv_comment));
        assertEquals("   3 Comments", ((TextView) detail.findViewById(R.id.comment_tv_commentcount)).getText().toString());
        // The new comment is expected at index 4 of community_comments; joining three fields lets
        // one assertion check them together.
        JSONObject added = server.data().getJSONArray("community_comments").getJSONObject(4);
        assertEquals("1|101|See you there", added.getString("empspk_id") + "|" + added.getString("user_id") + "|" + added.getString("cmnt"));

        // Tapping the post's image opens ImageDetailsActivity with the image's URL in the "IMAGE"
        // extra.
        detail.findViewById(R.id.wespeak_iv_thumbnail).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("IMAGE").endsWith("/uploads/royce/townhall.jpg"));
    }

    @Test
    public void aPdfOpensInTheWebViewAndAVideoPlaysInThePlayer() {
        MyCommunityActivity activity = open();
        RecyclerView feed = weSpeak(activity);
        // Row 1 holds a PDF, so its thumbnail opens WebViewActivity with the file's URL and the
        // file type "pdf".
        SpeakDetailActivity pdf = openPost(activity, feed, 1);
        pdf.findViewById(R.id.wespeak_iv_thumbnail).performClick();
        Intent web = shadowOf(pdf).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/uploads/royce/safety_policy.pdf"));
        assertEquals("pdf", web.getStringExtra("filetype"));

        // Row 2 holds a video: its card is visible, and tapping it gives the player an
        // ExtractorMediaSource whose URI ends with the video's path.
        SpeakDetailActivity video = openPost(activity, feed, 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.wespeak_video_card_thumbnail).getVisibility());
        video.findViewById(R.id.wespeak_video_card_thumbnail).performClick();
        SimpleExoPlayer player = (SimpleExoPlayer) ((SimpleExoPlayerView) video.findViewById(R.id.wespeak_video_thumbnail)).getPlayer();
        assertTrue(((ExtractorMediaSource) player.getMediaSource()).getUri().toString().endsWith("/uploads/royce/saver_demo.mp4"));
    }

    @Test
    public void aCommentFromARowsPopupShowsTheNewCountOnTheRow() throws JSONException {
        RecyclerView feed = weSpeak(open());
        row(feed, 0).findViewById(R.id.wespeak_tv_comment).performClick();
        // Idling lets the comment popup show before ShadowDialog reads the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.commentboxpopup_et_comment)).setText("Count me in");
        popup.findViewById(R.id.commentboxpopup_ib_send).performClick();

        // The feed row's comment count is expected to update to three without reopening the list.
        AppTestSupport.waitFor(() -> text(row(feed, 0), R.id.wespeak_tv_comment).equals("   3 Comments"));
        assertEquals("Count me in", server.data().getJSONArray("community_comments").getJSONObject(4).getString("cmnt"));
    }

    @Test
    public void aNewPostWithPickersAndAFileShowsInMyUploads() throws Exception {
        MyCommunityActivity activity = open();
        NewMyUploadnewFragment form = page(activity, NewMyUploadnewFragment.class);
        RecyclerView mine = list(form, R.id.wespeak_rv_list, 1);
        View v = form.getView();
        // Tapping this area opens the new-post form inside the same fragment view.
        v.findViewById(R.id.wespeak_ll_postcomment).performClick();
        Spinner values = v.findViewById(R.id.speak_ms_values);
        // The values picker is expected to fill with two entries from the server before the others
        // are used.
        AppTestSupport.waitFor(() -> values.getAdapter() != null && values.getAdapter().getCount() == 2);
        Spinner business = v.findViewById(R.id.speak_ms_business);
        AppTestSupport.waitFor(() -> business.getAdapter() != null);
        // Picking a business unit makes the circle and role pickers appear, so the test waits for
        // both before choosing in them.
        choose(business, 0);
        AppTestSupport.waitFor(() -> v.findViewById(R.id.speak_ms_circle).getVisibility() == View.VISIBLE
                && v.findViewById(R.id.speak_ms_role).getVisibility() == View.VISIBLE);
        choose(v.findViewById(R.id.speak_ms_circle), 0);
        choose(v.findViewById(R.id.speak_ms_role), 1);

        // A small file in the app's cache stands for the attachment; storage permissions are
        // granted so the attach button goes on to request a file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "team_plan.pdf");
        Files.write(file.toPath(), "%PDF-1.4 team plan".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        v.findViewById(R.id.speakattach_btn_attachotherfile).performClick();
        // Answers the pending file-pick request with the file's URI as a successful result, as a
        // file chooser would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals("team_plan.pdf", ((TextView) v.findViewById(R.id.speakattach_tv_preview)).getText().toString());
        ((EditText) v.findViewById(R.id.speak_et_title)).setText("Team plan");
        ((EditText) v.findViewById(R.id.speak_et_discription)).setText("Our plan for June.");
        v.findViewById(R.id.speakattach_btn_upload).performClick();

        AppTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 2);
        assertEquals("Team plan", text(row(mine, 0), R.id.wespeak_tv_title));
        // The seeded data holds seven posts, as aPostWithoutATitleIsRefused asserts, and this new
        // post is expected under id "8".
        JSONObject post = post("8");
        // Eleven stored fields are joined with "|" so one assertion checks them all in order.
        assertEquals("ES|101|Our plan for June.|team_plan.pdf|pdf|1|11|31|21|41|52", post.getString("type_code") + "|"
                + post.getString("user_id") + "|" + post.getString("desc") + "|" + post.getString("file_name") + "|"
                + post.getString("file_type") + "|" + post.getString("valueid") + "|" + post.getString("category") + "|"
                + post.getString("timeline") + "|" + post.getString("publish_to") + "|" + post.getString("circle") + "|"
                + post.getString("role"));
        // The uploaded bytes the server kept must equal the file written above.
        assertEquals("%PDF-1.4 team plan", new String(server.file("team_plan.pdf"), StandardCharsets.UTF_8));

        // the next post (it asks for a file again), with no business unit picked, goes to none
        v.findViewById(R.id.wespeak_ll_postcomment).performClick();
        // The form asks for a file again for the second post, so the same file is picked once
        // more.
        v.findViewById(R.id.speakattach_btn_attachotherfile).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        ((EditText) v.findViewById(R.id.speak_et_title)).setText("Follow-up");
        ((EditText) v.findViewById(R.id.speak_et_discription)).setText("Dates to follow.");
        v.findViewById(R.id.speakattach_btn_upload).performClick();
        AppTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 3);
        // With no business unit picked, publish_to is stored as an empty string, so the joined
        // value starts with "|".
        assertEquals("|Dates to follow.", post("9").getString("publish_to") + "|" + post("9").getString("desc"));
    }

    @Test
    public void aPostWithoutAFileIsPostedAndOpens() {
        MyCommunityActivity activity = open();
        NewMyUploadnewFragment form = page(activity, NewMyUploadnewFragment.class);
        RecyclerView mine = list(form, R.id.wespeak_rv_list, 1);
        View v = form.getView();
        v.findViewById(R.id.wespeak_ll_postcomment).performClick();
        ((EditText) v.findViewById(R.id.speak_et_title)).setText("Thank you all");
        ((EditText) v.findViewById(R.id.speak_et_discription)).setText("A great first month.");
        v.findViewById(R.id.speakattach_btn_upload).performClick();
        // Waits until the uploads list grows from one row to two.
        list(mine, 2);

        assertEquals("A great first month.", text(row(mine, 0), R.id.wespeak_tv_desc));
        // A post without a file hides the row's file icon.
        assertEquals(View.GONE, row(mine, 0).findViewById(R.id.wespeak_iv_file).getVisibility());
        SpeakDetailActivity detail = openPost(activity, mine, 0);
        assertEquals("Thank you all", ((TextView) detail.findViewById(R.id.comment_iv_sendercomment)).getText().toString());
        assertEquals("This file type currently not allowed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostWithoutATitleIsRefused() throws JSONException {
        NewMyUploadnewFragment form = page(open(), NewMyUploadnewFragment.class);
        View v = form.getView();
        v.findViewById(R.id.wespeak_ll_postcomment).performClick();
        ((EditText) v.findViewById(R.id.speak_et_discription)).setText("No title here");
        // Submitting with a description but no title is refused before anything is sent.
        v.findViewById(R.id.speakattach_btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal appears as an error on the title field.
        assertEquals("Please enter title name", ((EditText) v.findViewById(R.id.speak_et_title)).getError().toString());
        // The server still holds its seven seeded posts.
        assertEquals(7, server.data().getJSONArray("community_posts").length());
    }

    @Test
    public void aLikeThenAnUnlikeRestoresTheCount() throws JSONException {
        MyCommunityActivity activity = open();
        SpeakDetailActivity detail = openPost(activity, weSpeak(activity), 0);
        TextView likes = detail.findViewById(R.id.comment_tv_likecount);

        // The first tap likes the post and the second unlikes it, each awaited on the count label.
        likes.performClick();
        AppTestSupport.waitFor(() -> likes.getText().toString().equals("   2 Likes"));
        assertEquals(2, post("1").getJSONArray("liked_by").length());
        likes.performClick();
        AppTestSupport.waitFor(() -> likes.getText().toString().equals("   1 Like"));
        // After the unlike, only the original liker "102" remains.
        assertEquals("[\"102\"]", post("1").getJSONArray("liked_by").toString());
    }

    @Test
    public void onlyMyOwnCommentCanBeDeleted() throws JSONException {
        MyCommunityActivity activity = open();
        SpeakDetailActivity detail = openPost(activity, weSpeak(activity), 0);
        RecyclerView comments = list(detail.findViewById(R.id.speak_rv_comment), 2);
        // Only the current user's comment, row 0, shows the delete icon; row 1 belongs to someone
        // else and hides it.
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.imgdelcomment).getVisibility());
        View mine = row(comments, 0).findViewById(R.id.imgdelcomment);
        assertEquals(View.VISIBLE, mine.getVisibility());

        mine.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.speak_rv_comment)).getAdapter().getItemCount() == 1);
        JSONArray left = server.data().getJSONArray("community_comments");
        // Three of the four comments remain, and the loop checks that none of them has cmnt_id
        // "2", the comment deleted here.
        assertEquals(3, left.length());
        for (int i = 0; i < left.length(); i++) {
            assertFalse(left.getJSONObject(i).getString("cmnt_id").equals("2"));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The community screen as MyCommunityFragment starts it from the "OFFI" menu row. */
    private static MyCommunityActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommunityActivity.class).putExtra("titlename", "We Speak");
        return Robolectric.buildActivity(MyCommunityActivity.class, intent).setup().get();
    }

    /**
     * The ViewPager holding the three community tabs.
     */
    private static ViewPager pager(MyCommunityActivity activity) {
        return activity.findViewById(R.id.myactivities_container);
    }

    private static <F extends Fragment> F page(MyCommunityActivity activity, Class<F> type) {
        // Idling first lets pending fragment transactions from the pager finish, so the fragment
        // is attached when the manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when no attached fragment has the requested type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView weSpeak(MyCommunityActivity activity) {
        // We Speak is page 1 and is expected to hold three posts from the seeded data.
        pager(activity).setCurrentItem(1);
        return list(page(activity, NewWeSpeakFragment.class), R.id.wespeak_rv_list, 3);
    }

    private static RecyclerView list(Fragment fragment, int id, int rows) {
        // The fragment's view must already exist, so page() is called before this.
        return list((RecyclerView) fragment.getView().findViewById(id), rows);
    }

    /** Waits until the list shows the given number of rows. */
    private static RecyclerView list(RecyclerView list, int rows) {
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The laid-out row at a position. */
    private static View row(RecyclerView list, int position) {
        // The 4000-pixel height is tall enough to lay out every row these lists use; a row outside
        // the laid-out area has no holder, and its itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int likeIcon(View row) {
        // Index 0 of getCompoundDrawables is the left drawable, and Robolectric's shadow reports
        // the resource id it was created from.
        return shadowOf(((TextView) row.findViewById(R.id.wespeak_tv_like)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Taps a feed row and starts the post screen with the intent the row sends. */
    private static SpeakDetailActivity openPost(MyCommunityActivity activity, RecyclerView feed, int position) {
        row(feed, position).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checks that the row's intent targets SpeakDetailActivity before building the screen from
        // it.
        assertEquals(SpeakDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SpeakDetailActivity.class, intent).setup().get();
    }

    /** Opens a multi-select picker, ticks one row and confirms. */
    private static void choose(Spinner picker, int position) {
        // The multi-select picker opens an AlertDialog on click, and idling lets it show.
        picker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View content = shadowOf(dialog).getView();
        // The dialog's content is either the ListView itself or a ViewGroup whose second child is
        // the list.
        ListView rows = content instanceof ListView ? (ListView) content
                : (ListView) ((android.view.ViewGroup) content).getChildAt(1);
        // Passing the position as both position and id ticks that row as a user tap would.
        rows.performItemClick(null, position, position);
        // Pressing the positive button confirms the choice, and the idle that follows lets any
        // dependent pickers react.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject post(String id) throws JSONException {
        // Reads the server's current posts on every call, so it sees posts added during the test.
        JSONArray posts = server.data().getJSONArray("community_posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("empspk_id").equals(id)) {
                return posts.getJSONObject(i);
            }
        }
        // Fails the test when no post has the given empspk_id.
        throw new AssertionError("no post " + id);
    }
}
