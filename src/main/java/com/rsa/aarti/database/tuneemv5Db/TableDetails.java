/*
 * Holds the schema of a local SQLite store as string constants. Each nested class gives one
 * table's name, its column names and a CREATE TABLE IF NOT EXISTS statement built from them, so
 * running the statements again on an existing database leaves the tables as they are. Column-name
 * constants are protected, so only code in this package or in subclasses can read them, while each
 * CREATE_TABLE is public. Several tables end with UNIQUE ... ON CONFLICT REPLACE, so an insert
 * that matches an existing key replaces that row instead of failing.
 */
package com.rsa.aarti.database.tuneemv5Db;

/**
 * Only a container with no fields or methods of its own; the nested classes are abstract, so they
 * act as constant holders rather than objects.
 */
public class TableDetails {

    /**
     * menu_id is UNIQUE with no conflict clause, so a plain insert of an existing menu_id fails
     * with a constraint error instead of replacing the row. No primary key is declared, so SQLite
     * keeps its own rowid, and cursor positions start at menu_id as 0.
     */
    public static abstract class RbacTable{
        protected static final String TABLE_NAME = "RbacTable";
        protected static final String MENUID = "menu_id";
        protected static final String MENUCODE = "menu_code";
        protected static final String MENUORDER = "menu_order";
        protected static final String MENUNAME = "menu_name";
        protected static final String ICONV = "iconv";
        protected static final String IMAGE = "image";
        protected static final String MENUICON = "menu_icon";
        protected static final String MENUFLAG = "menu_flag";
        /**
         * Every column fragment except the last ends in a comma, so adding a column after
         * menu_flag also needs a comma added to the menu_flag fragment or the statement becomes
         * invalid SQL.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
                +MENUID +" INTEGER UNIQUE,"
                +MENUCODE +" TEXT,"
                +MENUORDER +" INTEGER,"
                +MENUNAME +" TEXT,"                                                               //index 3
                +ICONV +" TEXT,"
                +IMAGE +" TEXT,"
                +MENUICON +" TEXT,"
                +MENUFLAG +" TEXT"
                +" )";
    }

    /**
     * Stores a last_sync text per module_name, but nothing makes module_name unique, so each
     * insert adds a row and keeping one row per module is left to the code that writes it.
     */
    public static abstract class LastModifiedTable{
        protected static final String TABLE_NAME = "LastModifiedTable";
        protected static final String ID = "id";
        protected static final String MODULENAME = "module_name";
        protected static final String LASTSYNC = "last_sync";
        /**
         * With AUTOINCREMENT, SQLite never hands out the id of a deleted row again; last_sync is
         * TEXT, so stored times compare as strings.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
                +ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +MODULENAME +" TEXT,"
                +LASTSYNC +" TEXT "
                +")";
    }

    public static abstract class PlanCourseTable {
        protected static final String TABLE_NAME = "PlanCourseTable";
        protected static final String ID = "id";
        protected static final String ORDERID = "order_id";
        protected static final String EXTHEAD = "ext_head";
        protected static final String MODEID = "mode_id";
        protected static final String DELIVERYMODECODE = "delivery_mode_code";
        protected static final String DELIVERYMODE = "delivery_mode";
        protected static final String PLANID = "plan_id";
        protected static final String TITLE = "title";
        protected static final String EMPID = "emp_id";
        protected static final String EMPNAME = "emp_name";
        protected static final String TRAINERID = "trainer_id";
        protected static final String TRAINERNAME = "trainer_name";
        protected static final String COID = "co_id";
        protected static final String CONAME = "co_name";
        protected static final String CONTENTCNT = "content_cnt";
        protected static final String QUIZCNT = "quiz_cnt";
        protected static final String COMPPER = "comp_per";
        protected static final String COURSENAME = "course_name";
        protected static final String SCHEDULESTARTDATE = "schedule_start_date";
        protected static final String SCHEDULEENDDATE = "schedule_end_date";
        protected static final String VCRTEN = "vcrt_en";
        protected static final String VCRTURL = "vcrt_url";
        protected static final String BATCHIMAGE = "batch_image";
        protected static final String TAKEPHOTO = "take_photo";
        protected static final String HEADICON = "head_icon";
        /**
         * Only is_offline is INTEGER in this table; every other column except id is TEXT, so
         * values such as content_cnt and comp_per are stored and returned as text.
         */
        protected static final String ISOFFLINE = "is_offline";
        /**
         * The trailing UNIQUE clause makes order_id, mode_id, plan_id and emp_id together the key.
         * Inserting a row whose four values equal an existing row's deletes that row and inserts
         * the new one, which gets a fresh id. SQLite treats NULLs as distinct, so a row with any
         * of the four left null never conflicts, and repeated inserts of it add duplicates.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
                +ID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +ORDERID +" TEXT,"
                +EXTHEAD +" TEXT,"
                +MODEID +" TEXT,"                                            //index 3
                +DELIVERYMODECODE +" TEXT,"
                +DELIVERYMODE +" TEXT,"
                +PLANID +" TEXT,"
                +TITLE +" TEXT,"                                           //index 7
                +EMPID +" TEXT,"
                +EMPNAME +" TEXT,"
                +TRAINERID +" TEXT,"
                +TRAINERNAME +" TEXT,"                                    //index 11
                +COID +" TEXT,"
                +CONAME +" TEXT,"
                +CONTENTCNT +" TEXT,"
                +QUIZCNT +" TEXT,"                                        //index 15
                +COMPPER +" TEXT,"
                +COURSENAME +" TEXT,"
                +SCHEDULESTARTDATE +" TEXT,"
                +SCHEDULEENDDATE +" TEXT,"                          //index 19
                +VCRTEN +" TEXT,"
                +VCRTURL +" TEXT,"
                +BATCHIMAGE +" TEXT,"
                +TAKEPHOTO +" TEXT,"
                +HEADICON +" TEXT,"
                +ISOFFLINE +" INTEGER,"
                +" UNIQUE("+ORDERID+","+MODEID+","+PLANID +","+ EMPID+") ON CONFLICT REPLACE)";
    }

    public static abstract class PlanContentTable {
        protected static final String TABLE_NAME = "PlanContentTable";
        protected static final String ID = "id";
        protected static final String TABID = "tab_id";
        protected static final String TABNAME = "tab_name";
        protected static final String TABCFLAG = "tab_c_flag";
        protected static final String SCHEDULECOURSEID = "schedule_course_id";
        protected static final String USERID = "user_id";
        protected static final String TABSTATUS = "tab_status";
        protected static final String PASSWORDTEXT = "password_text";
        protected static final String SESLOCK = "ses_lock";
        /**
         * password_text is declared above this field, but CREATE_TABLE lists pass_lock_enable
         * first, so by cursor position pass_lock_enable is 7 and password_text is 8. Column order
         * comes from the statement, not from the order of these fields.
         */
        protected static final String PASSLOCKENABLE = "pass_lock_enable";
        /**
         * tab_id has its own UNIQUE constraint with no conflict clause, in addition to the
         * composite one. A row matching both tab_id and schedule_course_id is replaced, while a
         * row reusing a tab_id under a different schedule_course_id hits the column constraint,
         * which by default aborts the insert.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
                +ID +" INTEGER  PRIMARY KEY AUTOINCREMENT,"
                +TABID+" TEXT UNIQUE,"
                +TABNAME+" TEXT,"
                +TABCFLAG+" TEXT,"
                +SCHEDULECOURSEID+" TEXT,"                                             //Index 4
                +USERID+" TEXT,"
                +TABSTATUS+" TEXT,"
                +PASSLOCKENABLE+" TEXT,"
                +PASSWORDTEXT+" TEXT,"                                               //Index 8
                +SESLOCK+" TEXT"
                +" , UNIQUE("+TABID+","+SCHEDULECOURSEID+") ON CONFLICT REPLACE)";
    }



    /**
     * schedule_course_id and tab_id share names with PlanContentTable columns, but no FOREIGN KEY
     * is declared, so nothing in the schema keeps the two tables consistent.
     */
    public static abstract class ContentTable {
        protected static final String TABLE_NAME = "ContentTable";
        protected static final String ID = "id";

        protected static final String SCHEDULECOURSEID = "schedule_course_id";
        protected static final String PARENTID = "parent_id";
        protected static final String PARENTNAME = "parent_name";
        protected static final String PARENTCFLAG = "parent_c_flag";
        protected static final String CHILDID = "child_id";
        protected static final String CHILDNAME = "child_name";
        protected static final String CHILDCFLAG = "child_c_flag";
        protected static final String CONTENTDESCRIPTION = "content_description";
        protected static final String THUMBPATH = "thumb_path";

        protected static final String DOWNLOADPATH = "download_path";
        protected static final String PROGRESS = "progress";
        protected static final String STATUS = "status";
        protected static final String PERCENTAGE = "percentage";
        protected static final String FILEPATH = "file_path";
        protected static final String QUIZENABLE = "quiz_enable";
        protected static final String QUIZTEXT = "quiz_text";
        protected static final String PASSLOCKENABLE = "pass_lock_enable";
        protected static final String TABID = "tab_id";
        protected static final String QUIZTIME = "quiz_time";
        protected static final String PASSWORDTEXT = "password_text";
        protected static final String MAXATT = "max_att";
        protected static final String CUTOFFSCORE = "cut_off_score";
        protected static final String LASTSYNC = "last_sync";
        protected static final String RWINDI = "rw_indi";
        /**
         * Unlike PlanCourseTable, is_offline here is TEXT, so the same flag is stored with text
         * affinity in this table and integer affinity in the other.
         */
        protected static final String ISOFFLINE = "is_offline";
        protected static final String SCOREENABLE = "score_enable";
        protected static final String SESLOCK = "ses_lock";
        /**
         * The key is parent_id, child_id and tab_id. For example, inserting parent P, child C, tab
         * T twice leaves one row holding the second write's values, with a new id.
         * schedule_course_id is not part of the key, so the same triple written under another
         * schedule course overwrites the first row.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
                +ID +" INTEGER  PRIMARY KEY AUTOINCREMENT,"
                +SCHEDULECOURSEID +" TEXT,"                                             //index 1
                +PARENTID +" TEXT,"
                +PARENTNAME +" TEXT,"
                +PARENTCFLAG +" TEXT,"                                                //index 4
                +CHILDID +" TEXT,"
                +CHILDNAME +" TEXT,"
                +CHILDCFLAG +" TEXT,"                                                 //index 7
                +CONTENTDESCRIPTION +" TEXT,"
                +THUMBPATH +" TEXT,"
                +DOWNLOADPATH +" TEXT,"                                                //index 10
                +PROGRESS +" TEXT,"
                +STATUS +" TEXT,"
                +PERCENTAGE +" TEXT,"
                +FILEPATH +" TEXT,"
                +QUIZENABLE +" TEXT,"                                          //index 15
                +QUIZTEXT +" TEXT,"
                +PASSLOCKENABLE +" TEXT,"
                +TABID +" TEXT,"
                +QUIZTIME +" TEXT,"                                            //index 19
                +PASSWORDTEXT +" TEXT,"
                +MAXATT +" TEXT,"
                +CUTOFFSCORE +" TEXT,"
                +LASTSYNC +" TEXT,"
                +RWINDI +" TEXT,"                                                        //index 24
                +ISOFFLINE +" TEXT,"
                +SCOREENABLE +" TEXT,"
                +SESLOCK +" TEXT"
                +" , UNIQUE("+PARENTID+","+CHILDID+","+ TABID +") ON CONFLICT REPLACE)";
    }


    /**
     * There is no key beyond id, so writing the same content_id twice stores two rows, and a
     * lookup by content_id can return several matches unless the writer removes old rows first.
     */
    public static abstract class ContentDetailTable {
        protected static final String TABLE_NAME = "ContentDetailTable";
        protected static final String ID = "id";
        protected static final String CONTENTTITLE = "content_title";
        protected static final String CONTENTDESCRIPTION = "content_description";
        protected static final String FILEMIMETYPE = "file_mime_type";
        protected static final String FILEPATH = "file_path";
        protected static final String DOWNLOADFILEPATH = "download_file_path";
        protected static final String DELIVERBY = "deliver_by";
        protected static final String CREATEDATE = "created_date";
        protected static final String REVIEWDET = "review_det";
        protected static final String CONTENTID = "content_id";
        /**
         * created_date and review_det are plain TEXT, so a date is stored in whatever format it is
         * given, and sorting on created_date follows string order.
         */
        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("
                +ID +" INTEGER  PRIMARY KEY AUTOINCREMENT,"
                +CONTENTTITLE +" TEXT,"
                +CONTENTDESCRIPTION +" TEXT,"
                +FILEMIMETYPE +" TEXT,"                                                            //index 3
                +FILEPATH +" TEXT,"
                +DOWNLOADFILEPATH +" TEXT,"
                +DELIVERBY +" TEXT,"
                +CREATEDATE +" TEXT,"
                +REVIEWDET +" TEXT,"                                                              //index 8
                +CONTENTID +" TEXT"
                +" )";
    }
}
