/*
 * Stores and reads per-video playback records in the TimeTable SQLite table, keyed by a text id.
 * Each public operation opens the writable database through the helper and closes the helper when
 * done. insertseektime first counts the rows with the model's id, then either inserts or delegates
 * to updateDetails, which uses the already-open connection. Reads turn rows into TimeModel
 * objects, either every row as a list or the row for one id.
 */
package com.rsa.aarti.mediaPlayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * Extends the table class only to reach its protected column and table-name constants.
 */
public class TimeDB extends TableData.VideoCapturetimeTable {

    /**
     * Set by Open; updateDetails uses it without opening it, so a call to it must follow an Open.
     */
    SQLiteDatabase database;
    DbHelper dbHelper;
    Context context;

    public TimeDB(Context context) {
        this.context = context;
        dbHelper = new DbHelper(context);
    }


    public void insertseektime(TimeModel timemodel) {
        Open();
        try {
            // getTaskCount calls Open itself and does not close, so the single Close at the end
            // covers it.
            int count = getTaskCount(timemodel.getId());
            // Zero matches inserts all six columns; because id is UNIQUE, any other count means
            // exactly one row to update.
            if (count == 0) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(ID, timemodel.getId());
                contentValues.put(VIDEONAME, timemodel.getName());
                contentValues.put(ISPLAYED, timemodel.getIsplayed());
                contentValues.put(DATETIME, timemodel.getElapsedtime());
                contentValues.put(URL, timemodel.getUrl());
                contentValues.put(CURRENTTIME, timemodel.getCurrentTime());
                long a = database.insert(TABLE_NAME, null, contentValues);
                Log.v("VVVVV", "INSERT" + a);

            } else {
                updateDetails(timemodel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Close();
    }

    /**
     * Rewrites the name, played flag, elapsed time and current time of the row with the model's
     * id; the URL keeps its inserted value. Returns the number of rows changed, which is 0 when no
     * row matches or the update throws.
     */
    public int updateDetails(TimeModel timemodel) {
        int a = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(VIDEONAME, timemodel.getName());
            contentValues.put(ISPLAYED, timemodel.getIsplayed());
            contentValues.put(DATETIME, timemodel.getElapsedtime());
            contentValues.put(CURRENTTIME, timemodel.getCurrentTime());
            a = database.update(TABLE_NAME, contentValues, ID + " = ?", new String[]{timemodel.getId()});
            Log.d("VVVV", "UPDATEDB" + a + "DURATION " + timemodel.getElapsedtime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a;
    }


    /**
     * Returns how many rows have this id, 0 or 1 given the UNIQUE column. It opens the database
     * and leaves it open. String.valueOf turns a null id into the text null.
     */
    public int getTaskCount(String id) {
        Open();
        int count = 0;
        Cursor cursor = database.rawQuery("SELECT COUNT (*) FROM " + TABLE_NAME +
                " WHERE " + ID + "=?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        count = cursor.getInt(0);
        Log.d("Check", "Count:" + count);
        cursor.close();
        return count;
    }


    /**
     * Returns every row as a TimeModel, or an empty list for an empty table; on an exception, the
     * rows read so far are returned.
     */
    public ArrayList<TimeModel> getSeekTime() {
        ArrayList arrayList = new ArrayList<TimeModel>();
        try {
            Open();
            String query = "SELECT  * FROM " + TABLE_NAME;
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    TimeModel timeModel = new TimeModel();
                    timeModel.setName(cursor.getString(cursor.getColumnIndex(VIDEONAME)));
                    timeModel.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
                    timeModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    // The columns are TEXT, so getLong and getInt have SQLite convert the stored
                    // text to numbers.
                    timeModel.setElapsedtime(cursor.getLong(cursor.getColumnIndex(DATETIME)));
                    timeModel.setIsplayed(cursor.getInt(cursor.getColumnIndex(ISPLAYED)));
                    timeModel.setCurrentTime(cursor.getString(cursor.getColumnIndex(CURRENTTIME)));

                    // Adding model to list
                    arrayList.add(timeModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Returns the row with this id, or a freshly constructed TimeModel when none matches or the
     * read fails; it never returns null.
     */
    public TimeModel getSeekTime(String id) {
        ArrayList arrayList = new ArrayList<TimeModel>();
        TimeModel timeModel = new TimeModel();
        try {
            Open();
            String query = "SELECT  * FROM " + TABLE_NAME + " WHERE " + ID + " = ?";
            Cursor cursor = database.rawQuery(query, new String[]{id});
            if (cursor.moveToFirst()) {
                // Every row would be written into the same model; the UNIQUE id keeps it to one
                // row.
                do {
                    timeModel.setName(cursor.getString(cursor.getColumnIndex(VIDEONAME)));
                    timeModel.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
                    timeModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    timeModel.setElapsedtime(cursor.getLong(cursor.getColumnIndex(DATETIME)));
                    timeModel.setIsplayed(cursor.getInt(cursor.getColumnIndex(ISPLAYED)));
                    timeModel.setCurrentTime(cursor.getString(cursor.getColumnIndex(CURRENTTIME)));
                    arrayList.add(timeModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeModel;
    }


    public void Open() {
        database = dbHelper.getWritableDatabase();
    }

    public void Close() {
        // Closes through the helper, so the next Open gets a new connection.
        dbHelper.close();
    }


    /**
     * Empties the table but keeps its schema; the count of deleted rows goes to the log.
     */
    public void DeleteTable() {
        Open();
        int i = database.delete(TABLE_NAME, null, null);
        Log.d("DeleteTable", ": " + i);
        Close();
    }


}
