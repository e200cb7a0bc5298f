/*
 * Caches planned courses in PlanCourseTable and returns the offline-enabled ones that have content
 * rows in PlanContentTable. The insert maps server results to columns. The read query joins the
 * two tables on plan_id = schedule_course_id and converts each row to an AuditCourseModel, and
 * Course_per_Update rewrites a plan's completion percentage. Each public method opens the helper's
 * writable database and closes the helper before returning, so the database field holds a live
 * connection only inside a call. A course comes back from getPlanCourse only after PlanContentDB
 * has stored content rows for it.
 */
package com.rsa.aarti.database.tuneemv5Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rsa.aarti.Model.AuditCourseModel;
import com.rsa.aarti.Pojo.AuditCourseResponse;

import java.util.ArrayList;
import java.util.List;

public class PlanCourseDB extends TableDetails.PlanCourseTable {


    private Context context;
    private DBHelper dbHelper;
    /**
     * Set by Open() and closed through the helper by Close(), so it is valid only within a single
     * public call.
     */
    private SQLiteDatabase database;

    public PlanCourseDB(Context context){
        this.context = context;
        dbHelper = new DBHelper(this.context);
    }

    // insert or replace plan course rows
    public long insertPlanCourse(List<AuditCourseResponse.Message.Data.Result> results) {

        // Returns the row id of the last replace. It is 0 when results is empty and -1 if that
        // last replace failed.
        Open();
        long eventid = 0;
        for (AuditCourseResponse.Message.Data.Result data : results) {
            ContentValues value = new ContentValues();

            // order_id is read back with Integer.parseInt, so it must hold a numeric value.
            value.put("order_id",data.getOrd_id());
            value.put("ext_head",data.getExtHead());
            value.put("mode_id",data.getModeId());
            value.put("delivery_mode_code",data.getDeliveryModeCode());
            value.put("delivery_mode",data.getDeliveryMode());
            value.put("plan_id",data.getPlanId());
            value.put("title",data.getTitle());
            value.put("emp_id",data.getEmpId());
            value.put("emp_name",data.getEmpName());
            value.put("trainer_id",data.getTrainerId());
            value.put("trainer_name",data.getTrainerName());
            value.put("co_id",data.getCoId());
            value.put("co_name",data.getCoName());
            value.put("content_cnt",data.getContentCnt());
            value.put("quiz_cnt",data.getQuizCnt());
            value.put("comp_per",data.getComp_per());
            value.put("course_name",data.getCourse_name());
            value.put("schedule_start_date",data.getSchedule_start_date());
            value.put("schedule_end_date",data.getSchedule_end_date());
            value.put("vcrt_en",data.getVcrt_en());
            value.put("vcrt_url",data.getVcrt_url());
            value.put("batch_image",data.getBatch_image());
            value.put("take_photo",data.getTake_photo());
            value.put("head_icon",data.getHead_icon());
            // Only rows stored with is_offline equal to 1 are returned by getPlanCourse.
            value.put("is_offline",data.getIs_offline());

            // replace() inserts, or overwrites a row that conflicts with a unique constraint of
            // the table.
            eventid = database.replace("PlanCourseTable", null, value);
            Log.v("DB_Filter_Insert", eventid + "");
        }
        Close();
        return eventid;
    }

    /**
     * Returns courses whose co_name, read as an SQLite date-time, is at or after the type
     * argument, that are marked offline and that have at least one content row. For example, plan
     * 7 with three content tabs produces three join rows, and group by plan_id collapses them into
     * one model.
     */
    public List<AuditCourseModel> getPlanCourse(String type) {
        List<AuditCourseModel> data = new ArrayList<>();
        Open();

        // Datetime() yields NULL for text it cannot parse, and a comparison with NULL is never
        // true, so such rows are dropped.
        String selectQuery = "SELECT  a.* FROM PlanCourseTable as a,"
                + "PlanContentTable as b where Datetime(a.co_name)>=Datetime(?) and a.plan_id=b.schedule_course_id"
                +" and is_offline = 1 group by plan_id";

        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        if (cursor.moveToFirst()) {
            do {
                AuditCourseModel d = new AuditCourseModel();
                // order_id, comp_per, vcrt_en, take_photo and is_offline are parsed as integers. A
                // null or non-numeric stored value in any of them throws NumberFormatException.
                d.setOrd_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("order_id"))));
                d.setExtHead(cursor.getString(cursor.getColumnIndex("ext_head")));
                d.setModeId(cursor.getString(cursor.getColumnIndex("mode_id")));
                d.setDeliveryModeCode(cursor.getString(cursor.getColumnIndex("delivery_mode_code")));
                d.setDeliveryMode(cursor.getString(cursor.getColumnIndex("delivery_mode")));
                d.setPlanId(cursor.getString(cursor.getColumnIndex("plan_id")));
                d.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                d.setEmpId(cursor.getString(cursor.getColumnIndex("emp_id")));
                d.setEmpName(cursor.getString(cursor.getColumnIndex("emp_name")));
                d.setTrainerId(cursor.getString(cursor.getColumnIndex("trainer_id")));
                d.setTrainerName(cursor.getString(cursor.getColumnIndex("trainer_name")));
                d.setCoId(cursor.getString(cursor.getColumnIndex("co_id")));
                d.setCoName(cursor.getString(cursor.getColumnIndex("co_name")));
                d.setContentCnt(cursor.getString(cursor.getColumnIndex("content_cnt")));
                d.setQuizCnt(cursor.getString(cursor.getColumnIndex("quiz_cnt")));
                d.setComp_per(Integer.parseInt(cursor.getString(cursor.getColumnIndex("comp_per"))));
                d.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                d.setSchedule_start_date(cursor.getString(cursor.getColumnIndex("schedule_start_date")));
                d.setSchedule_end_date(cursor.getString(cursor.getColumnIndex("schedule_end_date")));
                d.setVcrt_en(Integer.parseInt(cursor.getString(cursor.getColumnIndex("vcrt_en"))));
                d.setVcrt_url(cursor.getString(cursor.getColumnIndex("vcrt_url")));
                d.setBatch_image(cursor.getString(cursor.getColumnIndex("batch_image")));
                d.setTake_photo(Integer.parseInt(cursor.getString(cursor.getColumnIndex("take_photo"))));
                d.setHead_icon(cursor.getString(cursor.getColumnIndex("head_icon")));
                d.setIs_offline(Integer.parseInt(cursor.getString(cursor.getColumnIndex("is_offline"))));


                data.add(d);
            } while (cursor.moveToNext());

        }
        cursor.close();
        Close();

        return data;
    }

    public void delete_TablebyMenuId(int menuId) {
        Open();
        // Matches on the id column, with menuId concatenated into the where clause.
        long DeletedWishlist = database.delete("PlanCourseTable", "id = " + menuId, null);

        Log.i("Deleted_WishList", DeletedWishlist + "");
        Close();
    }

    public void Delete_Table() {
        Open();
        // A null where clause deletes every course row. Content rows in PlanContentTable are not
        // touched.
        long Deleted = database.delete("PlanCourseTable", null, null);

        Log.i("Deleted", Deleted + "");
        Close();
    }

    public void Open() {
        database = dbHelper.getWritableDatabase();
    }

    public void Close() {
        // Also closes the database obtained by Open().
        dbHelper.close();
    }


    /**
     * Sets comp_per to per on every row with this plan_id, with no range check. For example, (7,
     * 40) marks plan 7 as 40 percent complete. If no row matches, rows is 0 and nothing is logged.
     */
    public void Course_per_Update(int plan_id,int per) {
        Open();
        ContentValues value = new ContentValues();
        value.put("comp_per",per);
        String where = "plan_id = " + plan_id;
        int rows = database.update("PlanCourseTable", value, where, null);
        if (rows > 0)
            Log.i("DevLog","Update PlanCourseTable set "+value+" where plan_id="+plan_id);
        Close();
    }
}
