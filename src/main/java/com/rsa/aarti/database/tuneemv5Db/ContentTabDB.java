/*
 * Keeps course content entries in ContentTable. It bulk-writes server results, reads them by tab
 * and course or all at once, reports a course's last sync value, updates a row's download path or
 * a course item's status and percentage, and deletes rows. Every method opens the database through
 * this instance's own DBHelper, sets the database field, and closes the helper at the end, so the
 * field is only usable between Open and Close. During insertion, downloadFile fetches thumbnails
 * in the background and the local path it predicts is stored straight away.
 */
package com.rsa.aarti.database.tuneemv5Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.rsa.aarti.Model.ContentModel;
import com.rsa.aarti.Pojo.ContentTab;
import com.rsa.aarti.quiz.Constants;

import java.util.ArrayList;
import java.util.List;

public class ContentTabDB extends TableDetails.ContentTable {
    private SQLiteDatabase database;
    private DBHelper dbHelper;
    private Context context;

    public ContentTabDB(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context);
    }


    /**
     * The table's UNIQUE(parent_id, child_id, tab_id) ON CONFLICT REPLACE rule, together with
     * replace(), means an incoming result with an existing triple deletes the old row and inserts
     * a new one. The new row gets a fresh autoincrement id, so ids read earlier for updateImage or
     * delete_TablebyMenuId no longer point at it. Returns the last row id written, or 0 for an
     * empty list.
     */
    public long insertContent(List<ContentTab.Message.Data.Result> medicList) {
        long result = 0;
        Open();
        for (ContentTab.Message.Data.Result flag : medicList) {
            ContentValues values = new ContentValues();
            values.put("parent_id", flag.getParentId());
            values.put("parent_name", flag.getParentName());
            values.put("parent_c_flag", flag.getParentCFlag());

            values.put("child_id", flag.getChildId());
            values.put("child_name", flag.getChildName());
            values.put("child_c_flag", flag.getChildCFlag());

            values.put("content_description", flag.getContentDescription());

            // A thumbnail download starts only when the thumb path is non-null, from a fixed
            // server base address joined with that path. Otherwise download_path is stored as an
            // empty string.
            values.put("download_path", flag.getThumbPath() != null?downloadFile("https://learning.example/prod/web/"+flag.getThumbPath()):"");
            values.put("thumb_path", flag.getThumbPath());
            values.put("progress", flag.getProgress());
            values.put("status", flag.getStatus());
            values.put("percentage", flag.getPercentage());
            values.put("file_path", flag.getFile_path());
            values.put("quiz_enable", flag.getQuiz_enable());
            values.put("quiz_text", flag.getQuiz_text());
            values.put("pass_lock_enable", flag.getPass_lock_enable());
            values.put("quiz_time", flag.getQuiz_time());
            values.put("password_text", flag.getPassword_text());
            values.put("ses_lock", flag.getSes_lock());
            values.put("tab_id", flag.getTab_id());
            values.put("schedule_course_id", flag.getSchedule_course_id());
            values.put("max_att", flag.getMax_att());
            values.put("cut_off_score", flag.getCut_off_score());
            values.put("last_sync", flag.getLast_sync());
            values.put("rw_indi", flag.getRw_indi());
            values.put("is_offline", flag.getIs_offline());
            values.put("score_enable", flag.getScore_enable());


            result = database.replace("ContentTable", null, values);
            Log.v("DB_Filter_Insert", "" + result);
        }
        Close();
        return result;
    }

    public List<ContentModel> getContent(String schedule_course_id, String tabId) {
        List<ContentModel> saveList = new ArrayList<>();
        Open();
        String selectQuery = "SELECT  * FROM ContentTable WHERE tab_id = ? and schedule_course_id=?";
        // Only rows matching both ids are returned. The bound array lists tabId first because that
        // is the order of the placeholders, even though the method takes the course id first.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(tabId), String.valueOf(schedule_course_id)});
        if (cursor.moveToFirst()) {
            do {
                ContentModel flag = new ContentModel();

                flag.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")));
                flag.setParentName(cursor.getString(cursor.getColumnIndex("parent_name")));
                flag.setParentCFlag(cursor.getString(cursor.getColumnIndex("parent_c_flag")));

                flag.setChildId(cursor.getString(cursor.getColumnIndex("child_id")));
                flag.setChildName(cursor.getString(cursor.getColumnIndex("child_name")));
                flag.setChildCFlag(cursor.getString(cursor.getColumnIndex("child_c_flag")));

                flag.setContentDescription(cursor.getString(cursor.getColumnIndex("content_description")));

                flag.setThumbPath(cursor.getString(cursor.getColumnIndex("thumb_path")));
                flag.setProgress(cursor.getString(cursor.getColumnIndex("progress")));
                flag.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                flag.setPercentage(cursor.getString(cursor.getColumnIndex("percentage")));
                flag.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
                // quiz_enable, pass_lock_enable and ses_lock are TEXT columns parsed as int, so
                // each stored value must be a numeric string. A null or other text throws
                // NumberFormatException and the whole read fails.
                flag.setQuiz_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_enable"))));
                flag.setQuiz_time(cursor.getString(cursor.getColumnIndex("quiz_time")));
                flag.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                flag.setPass_lock_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("pass_lock_enable"))));
                flag.setPassword_text(cursor.getString(cursor.getColumnIndex("password_text")));
                flag.setSes_lock(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ses_lock"))));
                flag.setDownload_path(cursor.getString(cursor.getColumnIndex("download_path")));

                flag.setMax_att(cursor.getString(cursor.getColumnIndex("max_att")));
                // This read fills last_sync, while getAllContent fills sno instead.
                flag.setLast_sync(cursor.getString(cursor.getColumnIndex("last_sync")));
                flag.setCut_off_score(cursor.getString(cursor.getColumnIndex("cut_off_score")));
                flag.setRw_indi(cursor.getString(cursor.getColumnIndex("rw_indi")));
                flag.setIsoffline(cursor.getString(cursor.getColumnIndex("is_offline")));
                flag.setScore_enable(cursor.getString(cursor.getColumnIndex("score_enable")));

                saveList.add(flag);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Close();
        return saveList;
    }

    /**
     * Returns every row regardless of course or tab, with the same int-parsing rule for the quiz
     * and lock columns.
     */
    public List<ContentModel> getAllContent() {
        List<ContentModel> saveList = new ArrayList<>();
        Open();
        String selectQuery = "SELECT  * FROM ContentTable";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ContentModel flag = new ContentModel();

                flag.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")));
                flag.setParentName(cursor.getString(cursor.getColumnIndex("parent_name")));
                flag.setParentCFlag(cursor.getString(cursor.getColumnIndex("parent_c_flag")));

                flag.setChildId(cursor.getString(cursor.getColumnIndex("child_id")));
                flag.setChildName(cursor.getString(cursor.getColumnIndex("child_name")));
                flag.setChildCFlag(cursor.getString(cursor.getColumnIndex("child_c_flag")));

                flag.setContentDescription(cursor.getString(cursor.getColumnIndex("content_description")));

                flag.setThumbPath(cursor.getString(cursor.getColumnIndex("thumb_path")));
                flag.setProgress(cursor.getString(cursor.getColumnIndex("progress")));
                flag.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                flag.setPercentage(cursor.getString(cursor.getColumnIndex("percentage")));
                flag.setFile_path(cursor.getString(cursor.getColumnIndex("file_path")));
                flag.setQuiz_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("quiz_enable"))));
                flag.setQuiz_time(cursor.getString(cursor.getColumnIndex("quiz_time")));
                flag.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                flag.setPass_lock_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("pass_lock_enable"))));
                flag.setPassword_text(cursor.getString(cursor.getColumnIndex("password_text")));
                flag.setSes_lock(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ses_lock"))));
                flag.setDownload_path(cursor.getString(cursor.getColumnIndex("download_path")));

                flag.setMax_att(cursor.getString(cursor.getColumnIndex("max_att")));
                flag.setCut_off_score(cursor.getString(cursor.getColumnIndex("cut_off_score")));
                flag.setRw_indi(cursor.getString(cursor.getColumnIndex("rw_indi")));
                flag.setIsoffline(cursor.getString(cursor.getColumnIndex("is_offline")));
                flag.setScore_enable(cursor.getString(cursor.getColumnIndex("score_enable")));
                // The row's autoincrement id is exposed as sno. This is the id value that
                // updateImage and delete_TablebyMenuId match against.
                flag.setSno(cursor.getString(cursor.getColumnIndex("id")));

                saveList.add(flag);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Close();
        return saveList;
    }

    /**
     * Walks every row for the course and keeps overwriting lastSync, so the result is the
     * last_sync of the final row the cursor yields; no ORDER BY fixes that order. It is "" when
     * the course has no rows, and null if that row's value is null.
     */
    public String getLastsync(String courseID) {
        Open();
        String  lastSync = "";
        String selectQuery = "SELECT  * FROM ContentTable WHERE schedule_course_id = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(courseID)});
        if (cursor.moveToFirst()) {
            do {
                lastSync  = cursor.getString(cursor.getColumnIndex("last_sync"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        Close();
        return lastSync;
    }

    /**
     * Sets download_path for the row with this id and returns the count of rows changed, 0 or 1
     * because id is the primary key.
     */
    public long updateImage(String path,int id) {
        Open();
        ContentValues values=new ContentValues();
        values.put("download_path",path);
        long update= database.update("ContentTable", values, "id"+"=" + id, null);
        Log.v("UPDATE", "" + update);
        Close();
        return update;
    }






    public void delete_TablebyMenuId(int wshlist_id) {
        Open();
        // Removes the row whose autoincrement id equals wshlist_id; the deleted count is only
        // logged.
        String where = "id = " + wshlist_id;
        int delete_wish_list = database.delete("ContentTable", where, null);
        Log.i("Deleted_WishList", "" + delete_wish_list);
        Close();
    }

    public void Delete_Table() {
        Open();
        // A null where clause removes every content row for every course.
        String where = null;
        int delete_wish_list = database.delete("ContentTable", where, null);
        Log.i("Deleted", "" + delete_wish_list);
        Close();

    }


    public void Open() {
        // This must run before any use of the database field.
        database = dbHelper.getWritableDatabase();
    }

    public void Close() {
        dbHelper.close();
    }


    // Starts the download in the background and returns the local path the file is saved to.
    public String downloadFile(String url) {
        // For example, a thumb path images/c12.png gives the file name c12.png, saved to <files
        // dir>/tuneemcontent/c12.png, which is also the returned value.
        String am = url.substring(url.lastIndexOf('/') + 1);
        String filePath = context.getApplicationContext().getFilesDir().getAbsolutePath()+"/tuneemcontent";
        PRDownloader.download(url, filePath, am)
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.v("IMAGEDOW", "URL" + url + " downloaded");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure it calls Constants.closeDialog, logs the error and shows a
                        // toast; the stored path stays as it was returned.
                        Constants.closeDialog(context);
                        Log.v("IMAGEDOW", "URL" + url + " Notdownloaded"+error.toString());
                        Toast.makeText(context, "Try Again. .", Toast.LENGTH_SHORT).show();
                    }
                });
        return filePath+"/" + am;
    }


    /**
     * Writes status and percentage onto the rows matching the course id, tab id and parent_id
     * (passed as content_id). status is "2" when update_indi is 1 and "0" otherwise, but nothing
     * is written when update_indi is 0. Examples: update_indi 1 with per 80 gives status "2" and
     * percentage 80; update_indi 3 gives status "0"; update_indi 0 leaves the rows untouched.
     */
    public void Course_cont_per_Update(int id, int tabid, int content_id, int update_indi, int per) {

        Open();
        ContentValues values = new ContentValues();
        Log.i("ContentSync", "count u_flag " + update_indi);
        if (update_indi == 1) {
            values.put("status", "2");
        } else {
            values.put("status", "0");
        }
        values.put("percentage", per);
        if (update_indi != 0) {
            // Several rows can match, because the table's unique key also includes child_id. The
            // log line appears only when at least one row changed.
            int update_flag = this.database.update("ContentTable", values, "schedule_course_id = " + id + " and tab_id = " + tabid + " and parent_id = " + content_id, null);
            if (update_flag > 0) {
                Log.i("DevLog", "Update ContentTable set " + values + " where schedule_course_id=" + id + " and tab_id = " + tabid + " and parent_id = " + content_id);
            }
        }

        Close();
    }


}
