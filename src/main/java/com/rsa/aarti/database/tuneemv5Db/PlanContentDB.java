/*
 * Stores course content tabs in the local SQLite table PlanContentTable and reads them back as
 * PlanContentModel objects. Server results are mapped column by column into rows, and rows are
 * read back the same way. Every public operation opens the helper's writable database itself and
 * closes the helper before it returns, so no connection stays open between calls. PlanCourseDB
 * joins against this table through schedule_course_id.
 */
package com.rsa.aarti.database.tuneemv5Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rsa.aarti.Model.PlanContentModel;
import com.rsa.aarti.Pojo.PlanContentResponse;

import java.util.ArrayList;
import java.util.List;

public class PlanContentDB extends TableDetails.PlanContentTable {


    private Context context;
    private DBHelper dbHelper;
    /**
     * Reassigned by each Open() and meaningful only between Open() and Close() inside one method.
     */
    private SQLiteDatabase database;

    public PlanContentDB(Context context){
        this.context = context;
        dbHelper = new DBHelper(this.context);
    }

    // insert or replace plan content rows
    public long insertPlanContent(List<PlanContentResponse.Message.Data.Result> results) {

        // Each result is written with replace, so whether an existing row is overwritten depends
        // on the table's unique constraints. Only the last result's row id is returned. It is -1
        // if that replace failed and 0 for an empty list.
        Open();
        long eventid = 0;
        for (PlanContentResponse.Message.Data.Result data : results) {
            ContentValues value = new ContentValues();

            value.put("tab_id",data.getTabId());
            value.put("tab_name",data.getTabName());
            value.put("tab_c_flag",data.getTabCFlag());
            value.put("schedule_course_id",data.getScheduleCourseId());
            value.put("user_id",data.getUserId());
            value.put("tab_status",data.getTab_status());
            value.put("pass_lock_enable",data.getPass_lock_enable());
            value.put("password_text",data.getPassword_text());
            value.put("ses_lock",data.getSes_lock());

            eventid = database.replace("PlanContentTable", null, value);
            Log.v("DB_Filter_Insert", eventid + "");
        }
        Close();
        return eventid;
    }

    /**
     * Returns the tabs whose schedule_course_id equals the type argument, or an empty list when
     * none match.
     */
    public List<PlanContentModel> getPlanContent(String id,String type) {
        List<PlanContentModel> data = new ArrayList<>();
        Open();


        String selectQuery = "SELECT  * FROM PlanContentTable WHERE schedule_course_id = ?";
        // String.valueOf(type) turns a null type into the text "null", so that case matches no
        // real course id.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        if (cursor.moveToFirst()) {
            do {
                PlanContentModel d = new PlanContentModel();
                d.setTabId(cursor.getString(cursor.getColumnIndex("tab_id")));
                d.setTabName(cursor.getString(cursor.getColumnIndex("tab_name")));
                d.setTabCFlag(cursor.getString(cursor.getColumnIndex("tab_c_flag")));
                d.setScheduleCourseId(cursor.getString(cursor.getColumnIndex("schedule_course_id")));
                d.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                // The integer columns are read as strings and parsed, so a null or non-numeric
                // stored value throws NumberFormatException here.
                d.setTab_status(Integer.parseInt(cursor.getString(cursor.getColumnIndex("tab_status"))));
                d.setPass_lock_enable(Integer.parseInt(cursor.getString(cursor.getColumnIndex("pass_lock_enable"))));
                d.setPassword_text(cursor.getString(cursor.getColumnIndex("password_text")));
                d.setSes_lock(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ses_lock"))));


                data.add(d);
            } while (cursor.moveToNext());

        }
        cursor.close();
        Close();

        return data;
    }

    /**
     * Matches on the id column, with menuId concatenated into the where clause.
     */
    public void delete_TablebyMenuId(int menuId) {
        Open();
        long DeletedWishlist = database.delete("PlanContentTable", "id = " + menuId, null);

        Log.i("Deleted_WishList", DeletedWishlist + "");
        Close();
    }

    /**
     * A null where clause removes every row. The logged count is the number of rows deleted.
     */
    public void Delete_Table() {
        Open();
        long Deleted = database.delete("PlanContentTable", null, null);

        Log.i("Deleted", Deleted + "");
        Close();
    }

    public void Open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closing the helper also closes the database returned by Open(), so database must not be used
     * after this until Open() runs again.
     */
    public void Close() {
        dbHelper.close();
    }


    /**
     * Maps u_flag to a new tab_status for one tab, identified by schedule_course_id and tab_id. A
     * value of 1 writes "2", any other non-zero value writes "0", and 0 changes nothing. For
     * example, (5, 3, 1) sets tab 3 of course 5 to status 2, and (5, 3, 0) only opens and closes
     * the database.
     */
    public void Course_Ses_per_Update(int schedule_course_id,int tab_id,int u_flag) {
        Open();
        ContentValues value = new ContentValues();
        Log.i("AppV5","count u_flag "+u_flag);
        if(u_flag==1)
        {
            value.put("tab_status","2");
        }
        else  { value.put("tab_status","0");}
        // The status value is built even for u_flag 0, but it is written only past this check.
        if(u_flag!=0)
        {
            String where = "schedule_course_id = " + schedule_course_id + " and "
                    + "tab_id = " + tab_id;
            // When no row matches, rows is 0 and nothing is logged.
            int rows = database.update("PlanContentTable", value, where, null);
            if (rows > 0)
                Log.i("DevLog", "Update PlanContentTable set " + value + " where schedule_course_id=" + schedule_course_id + " and tab_id = " + tab_id);
        }
        Close();
    }

}
