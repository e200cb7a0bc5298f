/*
 * Defines the tuneemv5Db SQLite database at version 2 and creates its six tables the first time it
 * is opened. Each DB class shown builds its own instance to get a writable handle.
 */
package com.rsa.aarti.database.tuneemv5Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "tuneemv5Db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * version.
     */
    private static final int DB_VERSION = 2;
    private static final String DROP = "DROP TABLE IF EXISTS ";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // menu_id is UNIQUE with no conflict clause, so a plain insert of a duplicate menu_id
        // fails.
        String createRabcTable = "CREATE TABLE IF NOT EXISTS RbacTable (menu_id INTEGER UNIQUE,menu_code TEXT,menu_order INTEGER,menu_name TEXT,iconv TEXT,image TEXT,menu_icon TEXT,menu_flag TEXT )";
        db.execSQL(createRabcTable);

        String lastModifiedTable = "CREATE TABLE IF NOT EXISTS LastModifiedTable (id INTEGER PRIMARY KEY AUTOINCREMENT,module_name TEXT,last_sync TEXT )";
        db.execSQL(lastModifiedTable);

        // Plan courses are keyed by order_id, mode_id, plan_id and emp_id together; writing a row
        // with the same four values replaces the old one.
        String createPlanCourseTable = "CREATE TABLE IF NOT EXISTS PlanCourseTable (id INTEGER PRIMARY KEY AUTOINCREMENT,order_id TEXT,ext_head TEXT,mode_id TEXT,delivery_mode_code TEXT,delivery_mode TEXT,plan_id TEXT,title TEXT,emp_id TEXT,emp_name TEXT,trainer_id TEXT,trainer_name TEXT,co_id TEXT,co_name TEXT,content_cnt TEXT,quiz_cnt TEXT,comp_per TEXT,course_name TEXT,schedule_start_date TEXT,schedule_end_date TEXT,vcrt_en TEXT,vcrt_url TEXT,batch_image TEXT,take_photo TEXT,head_icon TEXT,is_offline INTEGER, UNIQUE(order_id,mode_id,plan_id,emp_id) ON CONFLICT REPLACE)";
        db.execSQL(createPlanCourseTable);

        // Besides the (tab_id, schedule_course_id) replace rule, tab_id carries its own UNIQUE
        // constraint, so a tab id may appear only once in the table.
        String createPlanContentTable = "CREATE TABLE IF NOT EXISTS PlanContentTable (id INTEGER  PRIMARY KEY AUTOINCREMENT,tab_id TEXT UNIQUE,tab_name TEXT,tab_c_flag TEXT,schedule_course_id TEXT,user_id TEXT,tab_status TEXT,pass_lock_enable TEXT,password_text TEXT,ses_lock TEXT , UNIQUE(tab_id,schedule_course_id) ON CONFLICT REPLACE)";
        db.execSQL(createPlanContentTable);

        String createContentTable = "CREATE TABLE IF NOT EXISTS ContentTable (id INTEGER  PRIMARY KEY AUTOINCREMENT,schedule_course_id TEXT,parent_id TEXT,parent_name TEXT,parent_c_flag TEXT,child_id TEXT,child_name TEXT,child_c_flag TEXT,content_description TEXT,thumb_path TEXT,download_path TEXT,progress TEXT,status TEXT,percentage TEXT,file_path TEXT,quiz_enable TEXT,quiz_text TEXT,pass_lock_enable TEXT,tab_id TEXT,quiz_time TEXT,password_text TEXT,max_att TEXT,cut_off_score TEXT,last_sync TEXT,rw_indi TEXT,is_offline TEXT,score_enable TEXT,ses_lock TEXT , UNIQUE(parent_id,child_id,tab_id) ON CONFLICT REPLACE)";
        db.execSQL(createContentTable);

        // No column here is unique except id, so writes never replace an existing content detail
        // row.
        String createContentDetailTable = "CREATE TABLE IF NOT EXISTS ContentDetailTable (id INTEGER  PRIMARY KEY AUTOINCREMENT,content_title TEXT,content_description TEXT,file_mime_type TEXT,file_path TEXT,download_file_path TEXT,deliver_by TEXT,created_date TEXT,review_det TEXT,content_id TEXT )";
        db.execSQL(createContentDetailTable);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running onCreate only adds tables that do not exist yet, since every statement uses
        // IF NOT EXISTS. Tables already present keep their old columns and data.
        onCreate(db);
    }
}
