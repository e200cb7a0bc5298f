/*
 * Stores content-detail records in ContentDetailTable of the shared SQLite database and reads them
 * back by content id. Each public database method calls Open to set the database field from its
 * own DBHelper, runs its statement or loop, then calls Close, so the field is only usable between
 * those two calls. While inserting, each record's file path goes to downloadFile. That method
 * starts a background download and returns the local path at once, so the stored download path can
 * name a file that is not complete yet.
 */
package com.rsa.aarti.database.tuneemv5Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.rsa.aarti.Model.ContentDetailsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContentDetailDB extends TableDetails.ContentDetailTable {
    private SQLiteDatabase database;
    private DBHelper dbHelper;
    private Context context;

    public ContentDetailDB(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context);
    }

    /**
     * Returns the first app-specific external files directory when the storage state is "mounted",
     * and the internal files directory otherwise. Both come from the application context.
     */
    public static String getRootDirPath(Context context) {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0];
            return file.getAbsolutePath();
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
    }


    /**
     * Returns the row id of the last replace call, 0 for an empty list, or -1 if that last write
     * failed. ContentDetailTable has no unique column besides the autoincrement id, which is never
     * supplied, so each record becomes a new row.
     */
    public long insertContent(List<ContentDetailsModel> medicList) {
        long result = 0;
        Open();
        for (ContentDetailsModel flag : medicList) {
            ContentValues values = new ContentValues();
            values.put("content_title", flag.getContentTitle());
            values.put("content_description", flag.getContentDescription());
            values.put("file_mime_type", flag.getFileMimeType());
            values.put("file_path", flag.getFilePath());
            // One download starts per record, and the value stored here is the predicted path
            // under the tuneemcontent folder.
            values.put("download_file_path", downloadFile(flag.getFilePath()));
            values.put("deliver_by", flag.getDeliverBy());
            values.put("created_date", flag.getCreatedDate());
            values.put("review_det", flag.getReview_det());
            values.put("content_id", flag.getContent_id());
            result = database.replace("ContentDetailTable", null, values);
            Log.v("DB_Filter_Insert", "" + result);
        }
        Close();
        return result;
    }

    /**
     * Collects every row whose content_id equals id, in cursor order; an empty list means no
     * match.
     */
    public List<ContentDetailsModel> getContentdetails(String id) {
        List<ContentDetailsModel> saveList = new ArrayList<>();
        Open();
        String selectQuery = "SELECT  * FROM ContentDetailTable WHERE content_id = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                ContentDetailsModel model = new ContentDetailsModel();
                model.setContentTitle(cursor.getString(cursor.getColumnIndex("content_title")));
                model.setContentDescription(cursor.getString(cursor.getColumnIndex("content_description")));
                model.setFileMimeType(cursor.getString(cursor.getColumnIndex("file_mime_type")));
                model.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
                model.setDeliverBy(cursor.getString(cursor.getColumnIndex("deliver_by")));
                model.setDownload_file_path(cursor.getString(cursor.getColumnIndex("download_file_path")));
                model.setCreatedDate(cursor.getString(cursor.getColumnIndex("created_date")));
                model.setReview_det(cursor.getString(cursor.getColumnIndex("review_det")));
                model.setContent_id(cursor.getString(cursor.getColumnIndex("content_id")));
                saveList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Close();
        return saveList;
    }

    public void delete_TablebyMenuId(int wshlist_id) {
        Open();
        // Only the row whose autoincrement id equals wshlist_id is removed; the deleted count is
        // only logged.
        String where = "id = " + wshlist_id;
        int delete_wish_list = database.delete("ContentDetailTable", where, null);
        Log.i("Deleted_WishList", "" + delete_wish_list);
        Close();
    }

    public void Delete_Table() {
        Open();
        // A null where clause makes delete remove every row in the table.
        String where = null;
        int delete_wish_list = database.delete("ContentDetailTable", where, null);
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
        // The file name is the text after the last '/'. For a url ending in /media/intro.mp4 it is
        // intro.mp4, saved as <files dir>/tuneemcontent/intro.mp4. With no '/', lastIndexOf gives
        // -1, so the whole url is used.
        String am = url.substring(url.lastIndexOf('/') + 1);
        String filePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/tuneemcontent";
        PRDownloader.download(url, filePath, am)
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.v("IMAGEDOW", "URL" + url + " downloaded");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure only a toast is shown; the path already returned and stored
                        // stays unchanged.
                        Toast.makeText(context, "Try Again. .", Toast.LENGTH_SHORT).show();
                    }
                });

        return filePath + "/" + am;
    }

}
