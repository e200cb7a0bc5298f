/*
 * Defines the schema of the app's local SQLite database and creates it through Android's
 * SQLiteOpenHelper. Each table is a CREATE TABLE IF NOT EXISTS string held in a field. onCreate
 * runs these strings in a fixed order, plus one seed insert into ask_expert. onUpgrade simply
 * reruns onCreate, so tables that already exist keep their rows and only missing tables are added.
 * The helper opens nothing itself: the framework calls onCreate or onUpgrade the first time a
 * caller asks for a readable or writable database.
 */
package com.rsa.aarti.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One instance wraps the file named by DATABASE_NAME; the statement strings are instance fields,
 * so they are built when the helper is constructed, before onCreate can run.
 */
public class TuneemDb extends SQLiteOpenHelper {

    /**
     * Passed to the superclass; a stored version of 1 makes the framework call onUpgrade(db, 1,
     * 2). A stored version higher than this reaches the default onDowngrade, which throws.
     */
    public static final int DATABASE_VERSION = 2;

    /**
     * File name inside the app's private databases directory; every instance of this helper opens
     * the same file.
     */
    public static final String DATABASE_NAME = "helpdesk.db";

    //Intilization of the table Columns Which Are present in the Database
    //User Table Starts....

    String MOBILE_REGISTRATION = "CREATE TABLE IF NOT EXISTS mobile_registration" +
            "(userid VARCHAR(50) ,akey VARCHAR(50),user_display_name " +
            "VARCHAR(50),mobile VARCHAR(50),role_id VARCHAR(50)," +
            "user_name VARCHAR(200) PRIMARY KEY,imei " +
            "VARCHAR(200),emp_code VARCHAR(150),version VARCHAR(150),status VARCHAR(50),istrainer VARCHAR(50)," +
            "profile_image_url VARCHAR(50))";

    /**
     * Same columns as mobile_registration, but the key is userid instead of user_name, so a second
     * row with the same userid conflicts.
     */
    String USER_LOGIN = "CREATE TABLE IF NOT EXISTS user_login" +
            "(userid VARCHAR(50) PRIMARY KEY,akey VARCHAR(50),user_display_name " +
            "VARCHAR(50),mobile VARCHAR(50),role_id VARCHAR(50)," +
            "user_name VARCHAR(200),imei " +
            "VARCHAR(200),emp_code VARCHAR(150),version VARCHAR(150),status VARCHAR(50),istrainer VARCHAR(50)," +
            "profile_image_url VARCHAR(50))";


    /**
     * userid alone is the primary key, so the table holds at most one attendance row per userid.
     */
    String USER_ATTEND = "CREATE TABLE IF NOT EXISTS user_attend" +
            "(userid VARCHAR(50) PRIMARY KEY,attend_type VARCHAR(50),attend_status " +
            "VARCHAR(50),attend_date VARCHAR(50),latitude VARCHAR(50),longitude " +
            "VARCHAR(50),file_path VARCHAR(200),file_name VARCHAR(150),file_type VARCHAR(150)," +
            "status VARCHAR(50))";


    /**
     * AUTOINCREMENT makes SQLite assign profile_id values that are never reused, even after rows
     * are deleted.
     */
    String PROFILE_MASTER = "CREATE TABLE IF NOT EXISTS profile_master" +
            "(profile_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "profile_code VARCHAR(20), " +
            "profile_status VARCHAR(15), " +
            "profile_name VARCHAR(100)"
            + ")";

    /**
     * menu_title and menu_description are NOT NULL, so an insert that omits either one fails.
     */
    String MAIN_MENU = "CREATE TABLE IF NOT EXISTS main_menu" +
            "(main_menu_id INTEGER PRIMARY KEY," +
            "menu_code VARCHAR(50),menu_title VARCHAR(50) NOT NULL," +
            "menu_description VARCHAR(50) NOT NULL,menu_icon_path VARCHAR(50),menu_status VARCHAR(50)" + ")";

    /**
     * main_menu_id refers to main_menu only by value; no FOREIGN KEY clause is declared, so SQLite
     * does not enforce the link.
     */
    String SUB_MENU = "CREATE TABLE IF NOT EXISTS sub_menu" +
            "(sub_menu_id INTEGER PRIMARY KEY," +
            "main_menu_id INT NOT NULL,sub_menu_code VARCHAR(20),sub_menu_title " +
            "VARCHAR(20),sub_menu_description VARCHAR(25) NOT NULL," +
            "sub_name_icon_path VARCHAR(100),sub_menu_status VARCHAR(25) NOT NULL,sub_menu_delivery_type VARCHAR(25),sub_menu_delivery_link VARCHAR(500)" + ")";

    /**
     * Keyed by sub_menu_id like sub_menu; the icon is stored inline as TEXT in sub_name_icon_data
     * rather than as a path.
     */
    String HOME_MENUS = "CREATE TABLE IF NOT EXISTS home_menus(sub_menu_id INTEGER PRIMARY KEY,main_menu_id INT," +
            "sub_menu_title VARCHAR(50)," +
            "sub_name_icon_data TEXT" + ")";

    /**
     * Joins a user and a profile to a sub_menu_id; the column name acess_id is what queries
     * against this table must use.
     */
    String MENU_ACCESS = "CREATE TABLE IF NOT EXISTS menu_access" +
            "(acess_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id INT NOT NULL," +
            "profile_id " +
            " INT NOT NULL,sub_menu_id INT NOT NULL" + ")";

    /**
     * delivery_mode is the only NOT NULL text column; the code and description may be left empty.
     */
    String DELIVERY_MODE = "CREATE TABLE IF NOT EXISTS course_delivery_mode " +
            "(mode_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "delivery_mode_code VARCHAR(25),delivery_mode VARCHAR(250) " +
            "NOT NULL,delivery_mode_description VARCHAR(50))";

    /**
     * One row per sync event, tied to a delivery mode through dmode_id. The DATETIME type gives
     * the column numeric affinity in SQLite.
     */
    String LAST_SYNC_TIME = "CREATE TABLE IF NOT EXISTS last_sync_time " +
            "(sync_id INTEGER PRIMARY KEY AUTOINCREMENT,dmode_id " +
            "INT NOT NULL,last_sync_time DATETIME)";

    /**
     * Declared types such as "INTEGER TEXT" contain "INT", so SQLite gives those columns integer
     * affinity. Because the key's type is not exactly INTEGER, schedule_course_id is an ordinary
     * unique primary key and not an alias of the rowid. Most columns are NOT NULL, so inserted
     * rows must supply all of them.
     */
    String SCHEDULED_COURSES = "CREATE TABLE IF NOT EXISTS scheduled_courses" +
            "(schedule_course_id INTEGER TEXT PRIMARY KEY," +
            "user_id INTEGER TEXT,dmode_id INTEGER TEXT NOT NULL," +
            "course_id INTEGER TEXT NOT NULL," +
            "schedule_course_code VARCHAR(25) NOT NULL,course_name VARCHAR(500) NOT NULL," +
            "schedule_course_title VARCHAR(500) NOT NULL,schedule_start_date TEXT NOT NULL,schedule_end_date INTEGER TEXT ,enable_nextscreen_sequence INTEGER TEXT ," +
            "pre_reading_enable TEXT NOT NULL,next_screen_id TEXT NOT NULL," +
            "content_visibility TEXT NOT NULL,quiz_time TEXT NOT NULL,max_attempts TEXT NOT NULL," +
            "meeting_url TEXT NOT NULL,status VARCHAR(50) NOT NULL,course_image_path TEXT NOT NULL,course_description TEXT NOT NULL," +
            "author_name TEXT NOT NULL" + ")";

    /**
     * Each row is one grade band for a scheduled course. min_score and max_score are required, and
     * badge is optional.
     */
    String COURSE_CERTIFICATE = "CREATE TABLE IF NOT EXISTS course_certificate" +
            "(certificate_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "schedule_course_id TEXT NOT NULL,grade VARCHAR(100),min_score " +
            "INT NOT NULL,max_score INT NOT NULL," +
            "badge VARCHAR(100)" + ")";

    /**
     * The table name course_pre_reading_meterial is spelled as the queries must use it;
     * pre_reading_id is a required integer primary key.
     */
    String COURSE_READING_MATERIAL = "CREATE TABLE IF NOT EXISTS course_pre_reading_meterial" +
            "(pre_reading_id INTEGER PRIMARY KEY NOT NULL," +
            "schedule_course_id INT NOT NULL,user_id " +
            "INT NOT NULL,dmode_id INT NOT NULL,course_id INT NOT NULL,subject_id " +
            "INT NOT NULL,pre_read_code VARCHAR(25),pre_read_title " +
            "VARCHAR(500) NOT NULL,pre_read_desc VARCHAR(500),max_attempts INT NOT NULL)";

    /**
     * One row per course session of a user, with its order, lock password, cutoff score and timing
     * rules.
     */
    String COURSE_SESSIONS = "CREATE TABLE IF NOT EXISTS course_sessions" +
            "(cs_id INTEGER PRIMARY KEY  ,user_id INT NOT NULL,schedule_course_id " +
            "INT NOT NULL,dmode_id INT NOT NULL,course_id " +
            "INT NOT NULL,session_id INT NOT NULL,session_code VARCHAR(50)," +
            "session_name VARCHAR(500) NOT NULL,session_start_date DATETIME," +
            "session_end_date DATETIME,session_seq_order TINYINT NOT NULL," +
            "pass_lock TINYINT NOT NULL,password_text VARCHAR(25) NOT NULL," +
            "cutoff_score INT,next_screen_id INT NOT NULL,enable_nextscreen_sequence " +
            "TINYINT NOT NULL,content_visibility TINYINT NOT NULL,quiz_time INT NOT " +
            "NULL,max_attempts INT NOT NULL,status VARCHAR(25) NOT NULL," +
            "session_image_path TEXT NOT NULL)";

    /**
     * Child rows of course_sessions, linked through cs_id. session_id and property_id are text
     * here, although course_sessions declares session_id as INT.
     */
    String COURSE_SESSION_PROPERTIES = "CREATE TABLE IF NOT EXISTS " +
            "course_session_properties" +
            "(csp_id INTEGER PRIMARY KEY ,user_id INT NOT NULL,cs_id " +
            "INT NOT NULL,dmode_id INT NOT NULL,schedule_course_id " +
            "INT NOT NULL,course_id INT NOT NULL,session_id VARCHAR(50),property_id " +
            "VARCHAR(500) NOT NULL,property_code VARCHAR(500) NOT NULL,property_name " +
            "VARCHAR(500) NOT NULL,property_seq_order TINYINT NOT NULL,property_lock_enable " +
            "TINYINT NOT NULL,property_pass_text VARCHAR(25) NOT NULL,property_cutoff_score " +
            "INT,property_gain_score INT NOT NULL,next_screen_id TINYINT NOT NULL," +
            "enable_nextscreen_sequence TINYINT NOT NULL,content_visibility INT NOT NULL," +
            "quiz_time INT NOT NULL,max_attempts INT NOT NULL,status VARCHAR(25) NOT NULL)";

    /**
     * Third level below sessions and properties, linked through cs_id and csp_id. The declared
     * types such as TINYINT only set affinity, so SQLite still stores text values in them.
     */
    String SESSION_SUBJECTS = "CREATE TABLE IF NOT EXISTS session_subjects" +
            "(ssid INTEGER PRIMARY KEY ,user_id INT NOT NULL,cs_id INT NOT NULL," +
            "dmode_id INT NOT NULL,schedule_course_id INT NOT NULL,csp_id INT NOT NULL," +
            "course_id VARCHAR(50),session_id VARCHAR(500) NOT NULL," +
            "property_id VARCHAR(500) NOT NULL,subject_id VARCHAR(500) NOT NULL," +
            "subject_code TINYINT NOT NULL,subject_name TINYINT NOT NULL,subject_desc VARCHAR(25) " +
            "NOT NULL,subject_seq_order INT,subject_lock_enable INT NOT NULL,sub_pass_text " +
            "TINYINT NOT NULL,sub_cutoff_score TINYINT NOT NULL,sub_gain_score INT " +
            "NOT NULL,next_screen_id INT NOT NULL,enable_nextscreen_sequence INT " +
            "NOT NULL,content_visibility INT NOT NULL,quiz_time INT NOT NULL," +
            "max_attempts INT NOT NULL,status VARCHAR(25) NOT NULL)";

    /**
     * The table name course_contnet is spelled as queries must use it. download_status, ssid and
     * the next-screen columns are NOT NULL, so every content row must supply them.
     */
    String COURSE_CONTENT = "CREATE TABLE IF NOT EXISTS  course_contnet" +
            " (content_id INTEGER PRIMARY KEY , user_id INT NOT NULL," +
            " course_id INT NOT NULL,session_id INT NOT NULL,dmode_id INT NOT NULL," +
            "session_pro_id INT NOT NULL,schedule_course_id INT NOT NULL,subject_id INT NOT NULL," +
            "content_name VARCHAR(50),file_name VARCHAR(50),content_status VARCHAR(50)," +
            "file_type VARCHAR(1000) ,file_path VARCHAR(50) , thumbnail_image VARCHAR(25), " +
            " thumbnail_image_path VARCHAR(500) NOT NULL,  download_status INT NOT NULL, " +
            "ssid INT NOT NULL,next_screen_id INT NOT NULL,enable_nextscreen_sequence INT NOT NULL " + ")";

    /**
     * Inserting a content_file_name that already exists deletes the old row and inserts a new one
     * with a fresh content_file_id. SQLite treats NULL names as distinct, so rows with NULL names
     * never replace each other.
     */
    String CONTENT_FILE = "CREATE TABLE IF NOT EXISTS content_file" +
            "(content_file_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
            "content_file_size INTEGER NOT NULL DEFAULT 0," +
            "content_file_name TEXT NULL," +
            "UNIQUE(content_file_name) ON CONFLICT REPLACE)";

    /**
     * The UNIQUE key spans eight columns with ON CONFLICT REPLACE. Saving the same question_id
     * again for the same user, schedule, course, session, property and subject replaces the whole
     * row, and columns not supplied fall back to their defaults (for example attempt_status 'NEW'
     * and no_of_attempts 0).
     */
    String COURSE_QUIZ = "CREATE TABLE IF NOT EXISTS course_quiz" +
            "(mobile_p_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,question_id INTEGER,child_id INTEGER,parent_id INTEGER," +
            "is_parent INTEGER,sub_id INTEGER,isfileuploadenable INTEGER,is_fileuploadcount INTEGER,subject_id INTEGER,session_pro_id INTEGER," +
            "session_id INTEGER,course_id INTEGER,schedule_course_id INTEGER,dmode_id INTEGER,user_id INTEGER,quiz_tab_id INTEGER,question_type INTEGER NOT NULL DEFAULT 1,quiz_text TEXT NULL," +
            "quiz_tabcname TEXT NULL,quiz_tabcflag TEXT NULL,quiz_image_filepath TEXT NULL,label TEXT NULL,is_filepathone TEXT NULL,is_filepathtwo TEXT NULL,is_filepaththree TEXT NULL," +
            "is_filenameone TEXT NULL,is_filenametwo TEXT NULL,is_filenamethree TEXT NULL,session_name TEXT NULL,option_type INTEGER NOT NULL DEFAULT 1,comment_enable INTEGER NOT NULL DEFAULT 0," +
            "no_of_option INTEGER,option_A TEXT NULL,option_B TEXT NULL,option_C TEXT NULL,option_D TEXT NULL,option_E TEXT NULL,option_F TEXT NULL,option_G TEXT NULL," +
            "option_H TEXT NULL,correct_answer TEXT NULL,min_score INTEGER NOT NULL DEFAULT 0,max_score INTEGER NOT NULL DEFAULT 0,max_rating INTEGER NOT NULL DEFAULT 0," +
            "max_marks INTEGER NOT NULL DEFAULT 0," +
            "user_response TEXT NULL,marks_gain INTEGER,score_gain INTEGER,rating_gain INTEGER,comments TEXT NULL,attempt_status  TEXT NOT NULL DEFAULT 'NEW',quiz_time INTEGER NOT NULL DEFAULT 0," +
            "quiz_end_time TEXT NOT NULL DEFAULT '9999-99-99 99:99:99'," +
            "no_of_attempts INTEGER NOT NULL DEFAULT 0," +
            "user_response_time TEXT NULL,sync_mode TEXT NULL,quiz_last_sync TEXT NULL,quiz_id TEXT NULL,ssid TEXT NULL,quiz_code TEXT NULL,question_type_code TEXT NULL,option_type_code TEXT NULL" +
            ",upload_file_enable INTEGER NOT NULL DEFAULT 0," +
            "upload_file TEXT NULL," +
            "UNIQUE(question_id,subject_id,session_pro_id,session_id,course_id,dmode_id,user_id,schedule_course_id) ON CONFLICT REPLACE)";

    /**
     * Same layout and replace rule as course_quiz, except that there is no quiz_last_sync column,
     * so code shared between the two tables must not write that column here.
     */
    String CHALLENGE_QUIZ = "CREATE TABLE IF NOT EXISTS challenge_quiz" +
            "(mobile_p_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,question_id INTEGER,child_id INTEGER,parent_id INTEGER," +
            "is_parent INTEGER,sub_id INTEGER,isfileuploadenable INTEGER,is_fileuploadcount INTEGER,subject_id INTEGER,session_pro_id INTEGER," +
            "session_id INTEGER,course_id INTEGER,schedule_course_id INTEGER,dmode_id INTEGER,user_id INTEGER,quiz_tab_id INTEGER,question_type INTEGER NOT NULL DEFAULT 1,quiz_text TEXT NULL," +
            "quiz_tabcname TEXT NULL,quiz_tabcflag TEXT NULL,quiz_image_filepath TEXT NULL,label TEXT NULL,is_filepathone TEXT NULL,is_filepathtwo TEXT NULL,is_filepaththree TEXT NULL," +
            "is_filenameone TEXT NULL,is_filenametwo TEXT NULL,is_filenamethree TEXT NULL,session_name TEXT NULL,option_type INTEGER NOT NULL DEFAULT 1,comment_enable INTEGER NOT NULL DEFAULT 0," +
            "no_of_option INTEGER,option_A TEXT NULL,option_B TEXT NULL,option_C TEXT NULL,option_D TEXT NULL,option_E TEXT NULL,option_F TEXT NULL,option_G TEXT NULL," +
            "option_H TEXT NULL,correct_answer TEXT NULL,min_score INTEGER NOT NULL DEFAULT 0,max_score INTEGER NOT NULL DEFAULT 0,max_rating INTEGER NOT NULL DEFAULT 0," +
            "max_marks INTEGER NOT NULL DEFAULT 0," +
            "user_response TEXT NULL,marks_gain INTEGER,score_gain INTEGER,rating_gain INTEGER,comments TEXT NULL,attempt_status  TEXT NOT NULL DEFAULT 'NEW',quiz_time INTEGER NOT NULL DEFAULT 0," +
            "quiz_end_time TEXT NOT NULL DEFAULT '9999-99-99 99:99:99'," +
            "no_of_attempts INTEGER NOT NULL DEFAULT 0," +
            "user_response_time TEXT NULL,sync_mode TEXT NULL,quiz_id TEXT NULL,ssid TEXT NULL,quiz_code TEXT NULL,question_type_code TEXT NULL,option_type_code TEXT NULL" +
            ",upload_file_enable INTEGER NOT NULL DEFAULT 0," +
            "upload_file TEXT NULL," +
            "UNIQUE(question_id,subject_id,session_pro_id,session_id,course_id,dmode_id,user_id,schedule_course_id) ON CONFLICT REPLACE)";

    /**
     * One row per participant within a user's scheduled course; a repeated key replaces the
     * earlier row instead of failing.
     */
    String COURSE_PARTICIPANT = "CREATE TABLE IF NOT EXISTS participant_view" +
            "(mobile_p_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id INT NOT NULL," +
            " dmode_id INT NOT NULL,schedule_course_id INT NOT NULL,course_id INT NOT NULL," +
            "participant_id INT NOT NULL,participant_name INT NOT NULL,next_screen_id VARCHAR(50)," +
            "enable_nextscreen_sequence VARCHAR(50),status VARCHAR(1000) ," +
            "UNIQUE(user_id,dmode_id,schedule_course_id,course_id,participant_id)" +
            " ON CONFLICT REPLACE)";
    /**
     * Message log with a type_id per row; created_date is plain text, filled by the seed insert in
     * the "yyyy-MM-dd HH:mm:ss" form.
     */
    String ASK_EXPERT_QUERY = "CREATE TABLE IF NOT EXISTS ask_expert" +
            "(ask_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "user_id INTEGER," +
            "type_id INTEGER," +
            "message TEXT," +
            "created_date TEXT" + ")";
    /**
     * Computed once, when the helper is constructed, from the default time zone, so the seeded row
     * carries that time rather than the moment onCreate runs.
     */
    String created_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    /**
     * The INSERT ... SELECT ... WHERE NOT EXISTS form writes the greeting only if no row with
     * type_id 2, user_id 1 and that message exists. For example, the first onCreate inserts one
     * row, and a later onUpgrade reruns this statement and inserts nothing. The timestamp is
     * spliced into the SQL text as a quoted literal.
     */
    String Insert_Ask_Expert = "insert into ask_expert (message,type_id,user_id,created_date) " +
            "select 'Hi, How can i help you', 2, 1, '" + created_date + "' " +
            "where not exists (select 1 from ask_expert where type_id = 2 and user_id = 1 " +
            "and message = 'Hi, How can i help you')";

    /**
     * At most one notification per (user_id, p_id); receiving the same pair again overwrites its
     * text, delivery_time and read_status.
     */
    String NOTIFY_QUERY = "CREATE TABLE IF NOT EXISTS notify" +
            "(mobile_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "user_id INTEGER," +
            "p_id INTEGER," +
            "text TEXT," +
            "delivery_time TEXT," +
            "read_status TEXT "
            + ",UNIQUE(user_id,p_id) ON CONFLICT REPLACE)";

    /**
     * UNIQUE on the primary key with ON CONFLICT REPLACE makes an insert with an existing
     * ev_module_id overwrite that row instead of raising a constraint error.
     */
    String EV_MODULE_QUERY = "CREATE TABLE IF NOT EXISTS ev_module" +
            "(ev_module_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ev_module_name TEXT," +
            "ev_module_status TEXT,UNIQUE(ev_module_id) ON CONFLICT REPLACE)";


    /**
     * One certificate status per user, scheduled course, delivery mode and course; the names are
     * copied into the row next to their ids.
     */
    String CERTIFICATE_QUERY = "CREATE TABLE IF NOT EXISTS certificate" +
            "(certificate_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "schedule_course_id INTEGER ," +
            "schedule_course_title TEXT," +
            "user_id INTEGER ," +
            "user_name TEXT," +
            "dmode_id INTEGER ," +
            "dmode_name TEXT," +
            "course_id INTEGER ," +
            "course_name TEXT," +
            "status TEXT"
            + ",UNIQUE(schedule_course_id,user_id,dmode_id,course_id) ON CONFLICT REPLACE)";

    /**
     * No primary key is declared, so rows live under the implicit rowid. The UNIQUE(mr_id) rule
     * with REPLACE keeps one row per report id.
     */
    String MOBILE_REPORT_QUERY = "CREATE TABLE IF NOT EXISTS mobilereport" +
            "(mr_id INTEGER," +
            "title TEXT," +
            "desc TEXT," +
            "url_link TEXT," +
            "status TEXT"
            + ",UNIQUE(mr_id) ON CONFLICT REPLACE)";

    /**
     * Public and static, so code outside this class can run the same statement without an
     * instance.
     */
    public  static final String BANNERS_QUERY = "CREATE TABLE IF NOT EXISTS banners" +
            "(banner_id INTEGER PRIMARY KEY NOT NULL,banner_order INT NOT NULL," +
            "banner_code VARCHAR(25) NOT NULL,banner_title VARCHAR(500) NOT NULL," +
            "banner_desc VARCHAR(500) NOT NULL,banner_icon_path VARCHAR(500) NOT NULL," +
            "banner_url TEXT" + ")";
    public Context m_context;

    /**
     * Each fragment starts with a space, so "lang_code" + TYPE_TEXT yields "lang_code TEXT NULL"
     * inside the statements below.
     */
    private static final String TYPE_TEXT = " TEXT NULL";
    private static final String TYPE_INTEGER = " INTEGER";
    private static final String TYPE_DOUBLE = " DOUBLE NULL";
    private static final String COMMA = ",";
    /**
     * Public and static like BANNERS_QUERY; it is separate from last_sync_time and holds only a
     * text time per row.
     */
    public static final String LASTSYNC_QUERY = "CREATE TABLE IF NOT EXISTS lastsync" +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "last_sync TEXT" + ")";
    /**
     * Keyed by lang_code with REPLACE, so loading a language list again overwrites existing codes
     * instead of duplicating them.
     */
    private static final String LANGUAGE_QUERY = "CREATE TABLE IF NOT EXISTS language" +
            "(m_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "lang_code" + TYPE_TEXT + COMMA +
            "lang"      + TYPE_TEXT + COMMA +
            "status"    + TYPE_TEXT + COMMA +
            "UNIQUE(lang_code) ON CONFLICT REPLACE" +")";

    /**
     * One label_name per (lang_code, label_id); a reload replaces the text, so each label id
     * resolves to a single string per language.
     */
    private static final String LABEL_QUERY = "CREATE TABLE IF NOT EXISTS label" +
            "(m_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "lang_code" + TYPE_TEXT + COMMA +
            "label_id"  + TYPE_TEXT + COMMA +
            "label_name"+ TYPE_TEXT + COMMA +
            "UNIQUE(lang_code,label_id) ON CONFLICT REPLACE" +")";



    /**
     * Only records the name and version; the file is opened or created lazily, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public TuneemDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.m_context = context;

    }

    /**
     * Runs when the file has no schema version yet, and again from onUpgrade. The framework runs
     * it inside a transaction, so an exception from any statement rolls back every table created
     * before it.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        Log.v("DDDDDD", "DB" + database);

        database.execSQL(MOBILE_REGISTRATION);
        database.execSQL(USER_LOGIN);
        database.execSQL(USER_ATTEND);
        database.execSQL(PROFILE_MASTER);
        database.execSQL(MAIN_MENU);
        database.execSQL(SUB_MENU);
        database.execSQL(HOME_MENUS);
        database.execSQL(MENU_ACCESS);
        database.execSQL(DELIVERY_MODE);
        database.execSQL(LAST_SYNC_TIME);
        database.execSQL(LASTSYNC_QUERY);
        database.execSQL(SCHEDULED_COURSES);
        database.execSQL(COURSE_CERTIFICATE);
        database.execSQL(COURSE_READING_MATERIAL);
        database.execSQL(COURSE_SESSIONS);
        database.execSQL(COURSE_SESSION_PROPERTIES);
        database.execSQL(SESSION_SUBJECTS);
        database.execSQL(COURSE_QUIZ);
        database.execSQL(COURSE_CONTENT);
        database.execSQL(CONTENT_FILE);
        database.execSQL(COURSE_PARTICIPANT);
        database.execSQL(ASK_EXPERT_QUERY);
        // Must follow the ask_expert creation on the line above; run earlier, the insert would
        // fail because the table would not exist yet.
        database.execSQL(Insert_Ask_Expert);
        database.execSQL(NOTIFY_QUERY);

        database.execSQL(EV_MODULE_QUERY);
        database.execSQL(CERTIFICATE_QUERY);
        database.execSQL(MOBILE_REPORT_QUERY);
        database.execSQL(BANNERS_QUERY);
        database.execSQL(CHALLENGE_QUIZ);
        database.execSQL(LANGUAGE_QUERY);
        database.execSQL(LABEL_QUERY);

    }

    /**
     * Because every statement uses IF NOT EXISTS and the seed insert checks for its row, rerunning
     * onCreate keeps existing data and adds only missing tables. Column changes made to an
     * existing table's string are not applied to tables that already exist, since nothing here
     * alters or drops them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }


    /**
     * This statement has no WHERE clause, so running it removes every row of course_quiz;
     * challenge_quiz is not touched.
     */
    public String Delete_Quiz = "Delete from course_quiz ";


}
