/*
 * Gathers database table and column names as public static final String constants, grouped under
 * header comments by table. Nothing in the class ties a column constant to a table. The same text
 * often appears under many names in different groups, such as "user_id", "dmode_id", "status" or
 * "schedule_course_id", while a few values differ by a missing underscore or a leading or trailing
 * space. Every field is a compile-time String constant, so Java copies its value into each class
 * that reads it, and a changed value needs those classes rebuilt.
 */
package com.rsa.aarti.database;

public class DbColumn {
    /**
     * Holds "userid" with no underscore, unlike the many "user_id" constants below such as
     * MENU_USER_ID and NOTIFY_USER_ID, so the two texts are different column names.
     */
    public static final String USER_ID = "userid";
    public static final String USER_NAME = "user_name";
    public static final String NAME = "user_display_name";
    public static final String PROFILE_CODE = "profile_code";
    /**
     * This and PROFILE_STATUS begin with a space that is part of the value; trimming it changes
     * every name or key built from these constants.
     */
    public static final String PROFILE_NAME = " profile_name";
    public static final String PROFILE_STATUS = " profile_status";
    public static final String LAST_SYNC_TIME = "last_sync_time";
    public static final String VERSION = "version";
    public static final String MOBILE = "mobile";
    public static final String EMP_CODE = "emp_code";
    public static final String IMEI = "imei";
    /**
     * Holds the plain "status" text, as do COLOUMN_STATUS, STATUS, COLUMN_STATUS, MSTATUS and the
     * PART_, CER_, CSP_, CS_ and SS_ status constants, so any of them yields the same column name.
     */
    public static final String Login_STATUS = "status";
    public static final String ROLE_ID = "role_id";
    public static final String ACESS_ID = "acess_id";
    /**
     * Holds "profile_id" without the trailing space that MENU_PROFILE_ID carries, so the two are
     * not interchangeable as keys.
     */
    public static final String USER_PROFILE_ID = "profile_id";
    public static final String PROFILE_IMG_URL = "profile_image_url";
    public static final String AKEY = "akey";
    public static final String AUTHOR_NAME = "author_name";
    public static final String MEETING_URL = "meeting_url";
    public static final String BANNER_ID = "banner_id";
    public static final String BANNER_TITLE = "banner_title";
    /**
     * Each BANNER_ value carries the "banner_" prefix; the banners table name itself is
     * TABLE_BANNERS further down.
     */
    public static final String BANNER_DESC = "banner_desc";
    public static final String BANNER_CODE = "banner_code";
    public static final String BANNER_URL = "banner_url";
    public static final String BANNER_ORDER = "banner_order";
    public static final String BANNER_ICON_PATH = "banner_icon_path";
    public static final String IS_TRAINER = "istrainer";

    /**
     * The home-menu columns share their texts with the main-menu and submenu constants below
     * (main_menu_id, sub_menu_id, sub_menu_title, sub_menu_code), except for the icon column.
     */
    public static final String TABLE_HOME_MENUS = "home_menus";
    public static final String HOME_MAIN_MENU_ID = "main_menu_id";
    public static final String HOME_SUB_MENU_ID = "sub_menu_id";
    public static final String HOME_SUB_MENU_TITLE = "sub_menu_title";
    public static final String HOME_SUB_MENU_CODE = "sub_menu_code";
    /**
     * Holds "sub_name_icon_data", which differs from SUB_MENU_ICON_PATH ("sub_name_icon_path"), so
     * the two constants name separate columns.
     */
    public static final String HOME_SUB_MENU_ICON_PATH = "sub_name_icon_data";

    public static final String TABLE_BANNERS = "banners";

    public static final String COLOUMN_MR_ID = "mr_id";
    public static final String COLOUMN_STATUS = "status";
    public static final String COLOUMN_ID = "id";
    /**
     * Holds "desc", which SQL also reads as the DESC sort keyword, so statement text naming this
     * column needs it quoted to be read as an identifier.
     */
    public static final String COLOUMN_DESC = "desc";
    public static final String COLOUMN_TITLE = "title";
    public static final String COLOUMN_URL_LINK = "url_link";
    /**
     * Holds "last_sync", distinct from LAST_SYNC_TIME ("last_sync_time") and from the table names
     * TABLE_LAST_SYNC_TIME and TABLE_LAST_SYNC.
     */
    public static final String COLOUMN_LAST_SYNC = "last_sync";

    public static final String TABLE_MOBILE_REPORTS = "mobilereport";

    /**
     * Carries a trailing space; joined into SQL text the space acts as whitespace, but as a key or
     * lookup name it is an exact string that differs from "profile_id".
     */
    public static final String MENU_PROFILE_ID = "profile_id ";
    /**
     * Holds "main_menu_id", the same text as HOME_MAIN_MENU_ID and MAIN_MENU_ID, not a separate
     * menu key.
     */
    public static final String MENU_ID = "main_menu_id";
    public static final String MENU_SUB_MENU_ID = "sub_menu_id";
    public static final String MENU_TITLE = "menu_title";
    public static final String MENU_CODE = "menu_code";
    public static final String MENU_DESCRIPTION = "menu_description";
    public static final String MENU_ICON_PATH = "menu_icon_path";
    public static final String MENU_STATUS = "menu_status";
    /**
     * Uses "user_id" with an underscore, unlike USER_ID.
     */
    public static final String MENU_USER_ID = "user_id";

    public static final String TABLE_MAIN_MENU = "main_menu";

    public static final String TABLE_SUBMENU = "sub_menu";

    /**
     * SUB_MENU_ID and MAIN_MENU_ID repeat the texts of MENU_SUB_MENU_ID and MENU_ID, so submenu
     * and main-menu constants share the column names for both keys.
     */
    public static final String SUB_MENU_ID = "sub_menu_id";
    public static final String MAIN_MENU_ID = "main_menu_id";
    public static final String SUB_MENU_TITLE = "sub_menu_title";
    public static final String SUB_MENU_CODE = "sub_menu_code";
    public static final String SUB_MENU_DESCRIPTION = "sub_menu_description";
    public static final String SUB_MENU_ICON_PATH = "sub_name_icon_path";
    public static final String SUB_MENU_DELIVERY_TYPE = "sub_menu_delivery_type";
    public static final String SUB_MENU_DELIVERY_LINK = "sub_menu_delivery_link";
    public static final String SUB_MENU_STATUS = "sub_menu_status";
    public static final String BADGE = "badge";

    public static final String TABLE_MENU_ACCESS = "menu_access";

    // ///// Table mobile registration/////////////

    public static final String TABLE_MOBILE_REGISTRATION = "mobile_registration";

    /**
     * Holds "mobile_p_id", shared with PART_MOBILE_P_ID; NOTIFY_MOBILE_PID holds "mobile_id"
     * instead.
     */
    public static final String MOBILE_P_ID = "mobile_p_id";
    /**
     * Every constant ending in DMODE_ID holds "dmode_id", except DMODE_ID itself, which holds
     * "mode_id".
     */
    public static final String SYNC_DMODE_ID = "dmode_id";
    public static final String MR_USER_NAME = "user_name";
    public static final String MR_PIN_NO = "pin_no";
    public static final String STATUS = "status";

    public static final String TABLE_USER_LOGIN = "user_login";

    public static final String TABLE_NOTIFY = "notify";

    public static final String NOTIFY_MOBILE_PID = "mobile_id";
    public static final String NOTIFY_USER_ID = "user_id";
    /**
     * NOTIFY_MESSAGE holds "text" and NOTIFY_DATE holds "delivery_time", so these column names do
     * not follow the constant names.
     */
    public static final String NOTIFY_MESSAGE = "text";
    public static final String NOTIFY_PORTAL_ID = "p_id";
    public static final String NOTIFY_DATE = "delivery_time";
    public static final String NOTIFY_READ_STATUS = "read_status";

    // //LastSync/////////
    public static final String TABLE_LAST_SYNC_TIME = "last_sync_time ";

    /**
     * TABLE_LAST_SYNC_TIME above ends in a space; apart from that space it has the same text as
     * the LAST_SYNC_TIME column constant.
     */
    public static final String SYNC_ID = "sync_id";

    // /////// -USER ATTENDANCE TABLE

    public static final String TABLE_USER_ATTEND = "user_attend";

    public static final String ATTEND_LATITUDE = "latitude";
    public static final String ATTEND_LONGITUDE = "longitude";
    public static final String ATTEND_STATUS = "attend_status";
    /**
     * The attendance file columns reuse "file_name", "file_path" and "file_type", the same texts
     * as CONTENT_COURSE_FILE_NAME, CONTENT_COURSE_PATH and CONTENT_COURSE_FILE_TYPE.
     */
    public static final String ATTEND_FILE_NAME = "file_name";
    public static final String ATTEND_FILE_PATH = "file_path";
    public static final String ATTEND_DATE = "attend_date";
    public static final String ATTEND_TYPE = "attend_type";
    public static final String ATTEND_FILE_TYPE = "file_type";

    // ///////-MESSAGE FOR ME TABLE

    public static final String TABLE_MSG_FOR_ME = "msg_for_me";

    public static final String CONTENT_USER_ID = "user_id";
    public static final String CONTENT_FILE_NAME = "content_file_name";
    public static final String CONTENT_FILE_ID = "content_file_id";
    public static final String CONTENT_FILE_SIZE = "content_file_size";
    public static final String CONTENT_STATUS = "content_status";
    public static final String DESCRIPTION = "description";
    /**
     * FILENAME and FILEPATH hold "filename" and "filepath" with no underscore, so they do not
     * match the "file_name" and "file_path" texts of the attendance and course content constants.
     */
    public static final String FILENAME = "filename";
    public static final String FILEPATH = "filepath";
    /**
     * Holds "label", the same text as the table name TABLE_LABEL.
     */
    public static final String LABEL = "label";
    /**
     * The "content_visibility" text is repeated by CSP_, CS_ and SS_CONTENT_VISIBILITY, so
     * session, property and subject constants give one column name for it.
     */
    public static final String CONTENT_VISIBILITY="content_visibility";

    // /////////////PROFILE TABLE//////////////

    public static final String TABLE_PROFILE_MASTER = "profile_master";
    public static final String DMODE_ID = "mode_id";
    public static final String DMODE_NAME = "delivery_mode";
    public static final String DMODE_CODE = "delivery_mode_code";
    public static final String DMODE_DESC = "delivery_mode_description";

    // //////////Table - course_delivery_mode/////////////////

    public static final String TABLE_DELIVERY_MODE = "course_delivery_mode ";
    /**
     * The delivery mode table name above, "course_delivery_mode ", ends in a space that stays part
     * of the string wherever it is joined or compared.
     */
    public static final String COLUMN_M_ID = "m_id";
    public static final String COLUMN_LANG_CODE = "lang_code";
    /**
     * COLUMN_STATUS differs from COLOUMN_STATUS only in spelling; both hold "status".
     */
    public static final String COLUMN_STATUS = "status";
    // /////////////////Language//////

    public static final String TABLE_LANGUAGE = "language";

    /**
     * Holds "lang", distinct from COLUMN_LANG_CODE ("lang_code").
     */
    public static final String COLUMN_LANG = "lang";

    // ///////////Lable//////////////

    public static final String TABLE_LABEL = "label";

    public static final String COLUMN_LABEL_NAME = "label_name";
    public static final String COLUMN_LABEL_ID = "label_id";

    // 1.course Sessions
    public static final String TABLE_COURSE_SESSIONS = "course_sessions";

    /**
     * CONTENT_COURSE_ID and SHEDULE_COURSE_ID in this group both hold "course_id", not
     * "schedule_course_id".
     */
    public static final String SC_USER_ID = "user_id";
    public static final String CONTENT_COURSE_ID = "course_id";
    public static final String SHEDULE_COURSE_ID = "course_id";
    public static final String CONTENT_COURSE_NAME = "content_name";
    public static final String CONTENT_COURSE_IMAGE = "thumbnail_image";
    public static final String CONTENT_COURSE_IMAGE_PATH = "thumbnail_image_path";
    public static final String CONTENT_COURSE_PATH = "file_path";
    public static final String CONTENT_COURSE_FILE_NAME = "file_name";
    public static final String CONTENT_COURSE_FILE_TYPE = "file_type";
    /**
     * Maps to "download_status", not to "status".
     */
    public static final String CONTENT_COURSE_STATUS = "download_status";
    /**
     * Holds "ssid", the same text as SSID and SS_ID, so content constants and session subject
     * constants give one column name for that id.
     */
    public static final String CONTENT_COURSE_SSID = "ssid";
    public static final String CONTENT_COURSE_SUBJECT_ID = "subject_id";
    public static final String CONTENT_NEXT_SCREEN_ID = "next_screen_id";
    /**
     * The "enable_nextscreen_sequence" text is repeated by the SHEDULE_, PART_, CSP_, CS_ and SS_
     * sequence constants, and "next_screen_id" is repeated the same way by the *_NEXT_SCREEN_ID
     * constants.
     */
    public static final String CONTENT_NEXT_SCREEN_SEQUENCE = "enable_nextscreen_sequence";

    /*****************
     * Scheduled course (Participant site)
     ************************/

    public static final String TABLE_SCHEDULED_COURSES = "scheduled_courses";

    public static final String SCHEDULE_COURSE_ID = "schedule_course_id";
    /**
     * SCHEDULE_COURSE_ID and COURSE_ID both hold "schedule_course_id"; the plain "course_id" text
     * is held by other constants such as CONTENT_COURSE_ID, PRE_COURSE_ID and QUIZ_COURSE_ID.
     */
    public static final String COURSE_ID = "schedule_course_id";
    public static final String PARTICIPANT_ID = "participant_id";
    public static final String PARTICIPANT_NAME = "participant_name";
    public static final String SHEDULE_COURSE_NAME = "course_name";
    public static final String COURSE_IMAGE_PATH = "course_image_path";
    public static final String COURSE_DESCRIPTION = "course_description";
    /**
     * SHEDULE_TITLE holds "schedule_course_title", shared with CER_SCH_COUR_NAME, and
     * SHEDULE_COURSE_NAME holds "course_name", shared with CER_COUR_NAME.
     */
    public static final String SHEDULE_TITLE = "schedule_course_title";
    public static final String SHEDULE_COURSE_CODE = "schedule_course_code";
    public static final String SHEDULE_END_DATE = "schedule_end_date";
    public static final String SHEDULE_START_DATE = "schedule_start_date";
    public static final String SHEDULE_DMODE_ID = "dmode_id";
    public static final String SHEDULE_ENABLE_NEXTSCREEN_SEQUENCE = "enable_nextscreen_sequence";
    /**
     * These CONTENT_ constants sit under the scheduled course header; CONTENT_SCHEDULE_ID again
     * holds "schedule_course_id".
     */
    public static final String CONTENT_SCHEDULE_ID = "schedule_course_id";
    public static final String CONTENT_SESSION_ID = "session_id";
    public static final String CONTENT_ID = "content_id";
    /**
     * Holds "session_pro_id", also used by QUIZ_SESSION_PRO_ID.
     */
    public static final String CONTENT_SESSION_PRO_ID = "session_pro_id";
    public static final String CONTENT_DMODE_ID = "dmode_id";

    // *****************CHALLENGE QUIZ
    public static final String TABLE_CHALLENGE_QUIZ = "challenge_quiz";

    /*
    * Course content
    * **********************/

    public static final String TABLE_COURSE_CONTENT = " course_contnet ";

    /**
     * TABLE_COURSE_CONTENT above has a space on each side of its value, and those spaces stay part
     * of the string wherever it is joined or compared.
     */
    public static final String SSID = "ssid";

    /*************
     * Pre reading material
     ****************************/

    public static final String TABLE_COURSE_PRE_READING_MATERIAL = "course_pre_reading_meterial";

    public static final String PRE_READING_ID = "pre_reading_id";
    /**
     * Holds "schedule_course_id", while PRE_COURSE_ID holds "course_id", so the two constants are
     * not interchangeable.
     */
    public static final String PRE_READING_COURSE_ID = "schedule_course_id";
    public static final String PRE_USER_ID = "user_id";
    public static final String PRE_COURSE_ID = "course_id";
    public static final String PRE_DMODE_ID = "dmode_id";
    /**
     * The "max_attempts" text is shared with MAX_ATTEMPTS and the CSP_, CS_ and SS_ max attempt
     * constants; QUIZ_NO_OF_ATTEMPT holds "no_of_attempts" instead.
     */
    public static final String PRE_MAX_ATTEMPTS = "max_attempts";
    public static final String PRE_READ_TITLE = "pre_read_title";
    public static final String PRE_READ_DESC = "pre_read_desc";
    public static final String PRE_READ_CODE = "pre_read_code";
    public static final String PRE_READING_ENABLE = "pre_reading_enable";
    public static final String NEXT_SCREEN_ID = "next_screen_id";
    public static final String PRE_SUBJECT_ID = "subject_id";

    /******************
     * Participant Course (Participant site)
     *******************************/

    public static final String TABLE_PARTICIPANT = "participant_view";

    /**
     * The participant constants repeat column texts from the scheduled course and content groups,
     * while the table name TABLE_PARTICIPANT is "participant_view".
     */
    public static final String PART_USER_ID = "user_id";
    public static final String PART_SCHEDULE_ID = "schedule_course_id";
    public static final String PART_MOBILE_P_ID = "mobile_p_id";
    public static final String PART_DMODE_ID = "dmode_id";
    public static final String PART_COURSE_ID = "course_id";
    public static final String PART_STATUS = "status";
    public static final String PART_NEXT_SCREEN_ID = "next_screen_id";
    public static final String PART_NEXT_SCREEN_SEQ = "enable_nextscreen_sequence";

    /********************************
     * Content file (Participant site)
     ******************************/

    public static final String TABLE_CONTENT_FILE = "content_file";

    /**
     * MAX_SCORE and MIN_SCORE share "max_score" and "min_score" with QUIZ_MAX_SCORE and
     * QUIZ_MIN_SCORE, and MTITLE holds "title" like COLOUMN_TITLE.
     */
    public static final String MAX_SCORE = "max_score";
    public static final String MIN_SCORE = "min_score";
    public static final String MAX_ATTEMPTS = "max_attempts";
    public static final String MTITLE = "title";
    public static final String MSTATUS = "status";

    /************************
     * Certificate Table (Participant site)
     ******************************/

    public static final String TABLE_CERTIFICATE = "certificate";


    /**
     * Most certificate constants reuse texts from other groups (user_name, user_id, course_name,
     * course_id, schedule_course_title, schedule_course_id, status and dmode_id); only
     * certificate_id, dmode_name and grade are new here.
     */
    public static final String CERTIFICATE_ID = "certificate_id";
    public static final String CER_USER_NAME = "user_name";
    public static final String CER_USER_ID = "user_id";
    public static final String CER_COUR_NAME = "course_name";
    public static final String CER_COUR_ID = "course_id";
    public static final String CER_SCH_COUR_NAME = "schedule_course_title";
    public static final String CER_SCH_COUR_ID = "schedule_course_id";
    public static final String CER_DMODE_NAME = "dmode_name";
    public static final String CER_STATUS = "status";
    public static final String CER_DMODE_ID = "dmode_id";
    public static final String GRADE = "grade";

    /************************
     * Course Certificate Table (Participant site)
     ******************************/

    public static final String TABLE_COURSE_CERTIFICATE = "course_certificate";


    /***********************
     * AskExpert Table (Participant site)
     *******************************/

    public static final String TABLE_ASKEXPERT = "ask_expert";

    public static final String ASK_ID = "ask_id";
    /**
     * ASK_TYPE_ID holds "type_id" and ASK_CREATED_DATE holds "created_date"; neither text appears
     * elsewhere in this class.
     */
    public static final String ASK_TYPE_ID = "type_id";
    public static final String ASK_USER_ID = "user_id";
    public static final String ASK_MESSAGE = "message";
    public static final String ASK_CREATED_DATE = "created_date";


    /******************
     * course session Properties
     ***********************************/

    public static final String TABLE_COURSE_SESSION_PROPERTIES = "course_session_properties";

    /**
     * CSP_ID holds "csp_id", the same text as SS_CSP_ID, and CSP_CS_ID holds "cs_id", the same
     * text as CS_ID and SS_CS_ID, so property, session and subject constants share these key
     * names.
     */
    public static final String CSP_ID = "csp_id";
    public static final String CSP_CS_ID = "cs_id";
    public static final String CSP_SCHEDULE_COURSE_ID = "schedule_course_id";
    public static final String CSP_SESSION_ID = "session_id";
    public static final String CSP_PROPERTY_ID = "property_id";
    public static final String CSP_PROPERTY_NAME = "property_name";
    public static final String CSP_PROPERTY_LOCK_ENABLE = "property_lock_enable";
    public static final String CSP_PROPERTY_SEQ_ORDER = "property_seq_order";
    /**
     * Property settings carry the "property_" prefix in their texts, so CSP_PROPERTY_CUTOFF_SCORE
     * is "property_cutoff_score" rather than the session's "cutoff_score" or the subject's
     * "sub_cutoff_score".
     */
    public static final String CSP_PROPERTY_PASS_TEXT = "property_pass_text";
    public static final String CSP_PROPERTY_CUTOFF_SCORE = "property_cutoff_score";
    public static final String CSP_MAX_ATTEMPTS = "max_attempts";
    /**
     * The "quiz_time" text is held alike by CSP_QUIZ_TIME, CS_QUIZ_TIME, SS_QUIZ_TIME, QUIZ_TIME
     * and DB_QUIZ_TIME.
     */
    public static final String CSP_QUIZ_TIME = "quiz_time";
    public static final String CSP_NEXT_SCREEN_ID = "next_screen_id";
    public static final String CSP_PROPERTY_GAIN_SCORE = "property_gain_score";
    public static final String CSP_ENABLE_NEXTSCREEN_SEQUENCE = "enable_nextscreen_sequence";
    public static final String CSP_COURSE_ID = "course_id";
    public static final String CSP_DMODE_ID = "dmode_id";
    public static final String CSP_PROPERTY_CODE = "property_code";
    public static final String CSP_CONTENT_VISIBILITY="content_visibility";
    public static final String CSP_USER_ID = "user_id";
    public static final String CSP_STATUS = "status";


    /*************** course session **************/

    public static final String CS_USER_ID = "user_id";
    public static final String CS_SCHEDULE_COURSE_ID = "schedule_course_id";
    public static final String CS_SESSION_ID = "session_id";
    public static final String CS_ID = "cs_id";
    public static final String CS_COURSE_ID = "course_id";
    public static final String CS_SESSION_NAME = "session_name";
    public static final String CS_SESSION_CODE = "session_code";
    public static final String CS_SESSION_DESCRIPTION = "session_description";
    /**
     * Session dates use "session_start_date" and "session_end_date", distinct from the
     * "schedule_start_date" and "schedule_end_date" texts of the scheduled course group.
     */
    public static final String CS_SESSION_START_DATE = "session_start_date";
    public static final String CS_SESSION_END_DATE = "session_end_date";
    public static final String CS_SESSION_SEQ_ORDER = "session_seq_order";
    public static final String CS_SESSION_PROPERTY_ENABLE = "session_property_enable";
    public static final String CS_SESSION_SUBJECT_ENABLE = "session_subject_enable";
    public static final String CS_SESSION_TYPE_PASS_STATUS = "session_type_pass_status";
    public static final String CS_SESSION_CONTNET_QUIZ_ENABLE = "session_contnet_quiz_enable";
    public static final String CS_SESSION_GAIN_SCORE = "session_gain_score";
    public static final String CS_MAX_ATTEMPTS = "max_attempts";
    public static final String CS_CUTOFF_SCORE = "cutoff_score";
    public static final String CS_QUIZ_TIME = "quiz_time";
    public static final String CS_NEXT_SCREEN_ID = "next_screen_id";
    public static final String CS_ENABLE_NEXTSCREEN_SEQUENCE = "enable_nextscreen_sequence";
    public static final String CS_SESSION_IMAGE_PATH = "session_image_path";
    public static final String CS_PASSWORD_TEXT = "password_text";
    public static final String CS_DMODE_ID = "dmode_id";
    /**
     * CS_PASS_LOCK and CS_PASSWORD_TEXT hold "pass_lock" and "password_text", whereas the property
     * and subject pass texts are "property_pass_text" and "sub_pass_text".
     */
    public static final String CS_PASS_LOCK = "pass_lock";


    public static final String CS_CONTENT_VISIBILITY="content_visibility";

    public static final String CS_STATUS = "status";

    /**************
     * course session Subjects
     **************************************/

    public static final String TABLE_SESSION_SUBJECTS = "session_subjects";

    public static final String SS_USER_ID = "user_id";
    public static final String SS_SCHEDULE_COURSE_ID = "schedule_course_id";
    public static final String SS_SESSION_ID = "session_id";
    public static final String SS_ID = "ssid";
    public static final String SS_CS_ID = "cs_id";
    public static final String SS_CSP_ID = "csp_id";
    public static final String SS_PROPERTY_ID = "property_id";
    public static final String SS_COURSE_ID = "course_id";
    public static final String SS_DMODE_ID = "dmode_id";
    public static final String SS_SUBJECT_ID = "subject_id";
    public static final String SS_MAX_ATTEMPTS = "max_attempts";
    public static final String SS_ENABLE_NEXTSCREEN_SEQUENCE = "enable_nextscreen_sequence";
    public static final String SS_NEXT_SCREEN_ID = "next_screen_id";
    public static final String SS_STATUS = "status";
    public static final String SS_SUBJECT_CODE = "subject_code";
    public static final String SS_SUBJECT_NAME = "subject_name";
    public static final String SS_SUBJECT_DESC = "subject_desc";
    /**
     * Subject lock and order use "subject_lock_enable" and "subject_seq_order", parallel to the
     * property_ and session_ texts for the same settings.
     */
    public static final String SS_SUBJECT_LOCK_ENABLE = "subject_lock_enable";
    public static final String SS_SUBJECT_SEQ_ORDER = "subject_seq_order";
    public static final String SS_SUB_PASS_TEXT = "sub_pass_text";
    public static final String SS_SUB_CUTOFF_SCORE = "sub_cutoff_score";
    public static final String SS_QUIZ_TIME = "quiz_time";
    /**
     * Holds "sub_gain_score", one of three gain score texts alongside "property_gain_score" and
     * "session_gain_score".
     */
    public static final String SS_SUB_GAIN_SCORE = "sub_gain_score";

    public static final String SS_CONTENT_VISIBILITY="content_visibility";

    /***********
     * Ev Quiz Table
     ****************************************/

    public static final String TABLE_COURSE_QUIZ = "course_quiz";

    /**
     * The quiz constants reuse the user, schedule, course, session and subject key texts, so a
     * value such as "session_id" is the same column name in every group that holds it.
     */
    public static final String QUIZ_USER_ID = "user_id";
    public static final String QUIZ_SCHEDULE_ID = "schedule_course_id";
    public static final String QUIZ_COURSE_ID = "course_id";
    public static final String QUIZ_SESSION_PRO_ID = "session_pro_id";
    public static final String QUIZ_ID = "quiz_id";
    public static final String QUIZ_CODE = "quiz_code";
    public static final String QUIZ_OPT_TYPE = "option_type";
    public static final String QUIZ_TEXT = "quiz_text";
    public static final String QUIZ_TIME = "quiz_time";
    /**
     * Holds "quiz_end_time", separate from the shared "quiz_time" text.
     */
    public static final String QUIZ_END_TIME = "quiz_end_time";
    public static final String QUIZ_MIN_SCORE = "min_score";
    public static final String QUIZ_MAX_SCORE = "max_score";
    public static final String QUIZ_NO_OF_OPT = "no_of_option";
    public static final String QUIZ_IMAGE_FILEPATH = "quiz_image_filepath";
    /**
     * The eight option constants hold "option_A" through "option_H", and the upper-case letter is
     * part of each string.
     */
    public static final String OPTION_A = "option_A";
    public static final String OPTION_B = "option_B";
    public static final String OPTION_C = "option_C";
    public static final String OPTION_D = "option_D";
    public static final String OPTION_E = "option_E";
    public static final String OPTION_F = "option_F";
    public static final String OPTION_G = "option_G";
    public static final String OPTION_H = "option_H";
    public static final String QUIZ_DMODE_ID = "dmode_id";
    public static final String QUIZ_CORRECT_ANS = "correct_answer";
    /**
     * QUIZ_MAX_MARK holds "max_marks" and QUIZ_MARK_GAIN below holds "marks_gain"; both texts are
     * plural, unlike the constant names.
     */
    public static final String QUIZ_MAX_MARK = "max_marks";
    public static final String QUIZ_UPLOAD_FILE_ENABLE = "upload_file_enable";
    /**
     * Holds "quiz_tab_id"; QUIZ_TAB_CFLAG and QUIZ_TAB_NAME below use "quiz_tabcflag" and
     * "quiz_tabcname", with no underscore after tab.
     */
    public static final String QUIZ_TAB_ID = "quiz_tab_id";
    public static final String QUIZ_SUBJECT_ID = "subject_id";
    public static final String QUIZ_SESSION_ID = "session_id";


    /*
     * Quiz Options Value Table
	 */

    public static final String TABLE_COURSE_QUIZ_DD = " course_quiz_dd";

    /**
     * TABLE_COURSE_QUIZ_DD above begins with a space; this constant holds "question_id", the same
     * text as QUESTION_ID.
     */
    public static final String QUIZ_DD_QUESTION_ID = "question_id";
    /**
     * Holds "value", a generic column name not repeated elsewhere in this class.
     */
    public static final String QUIZ_DD_VALUE = "value";

    /*************
     * UserResponse Quiz Table UserResponse
     *****************************/

    public static final String QUIZ_USER_RESPONSE = "user_response";
    /**
     * QUIZ_USER_RESPONSE above holds "user_response"; this response time column extends that text
     * to "user_response_time".
     */
    public static final String QUIZ_USER_RESP_TIME = "user_response_time";
    public static final String QUIZ_SCORE_GAIN = "score_gain";
    public static final String QUIZ_ATTEMPT_STATUS = "attempt_status";
    public static final String QUIZ_RATING_GAIN = "rating_gain";
    public static final String QUIZ_OPT_TYPE_CODE = "option_type_code";
    public static final String QUIZ_TAB_CFLAG = "quiz_tabcflag";
    public static final String QUIZ_MAX_RATING = "max_rating";
    public static final String QUIZ_MARK_GAIN = "marks_gain";
    public static final String QUIZ_TAB_NAME = "quiz_tabcname";
    /**
     * The three file slots pair a path with a name each, from "is_filepathone"/"is_filenameone"
     * through "is_filepaththree"/"is_filenamethree".
     */
    public static final String QUIZ_ISFILEPATHONE="is_filepathone";
    public static final String QUIZ_ISFILENAMEONE="is_filenameone";
    public static final String QUIZ_ISFILEPATHTWO="is_filepathtwo";
    public static final String QUIZ_ISFILENAMETWO="is_filenametwo";
    public static final String QUIZ_ISFILEPATHTHREE="is_filepaththree";
    public static final String QUIZ_ISFILENAMETHREE="is_filenamethree";
    public static final String QUIZ_ISPARENT="is_parent";
    public static final String QUIZ_ISFILEUPLOADENABLE="isfileuploadenable";
    public static final String QUIZ_ISFILEUPLOADCOUNT="is_fileuploadcount";
    /**
     * Maps to "sub_id", not to an "is_" name like its neighbours.
     */
    public static final String QUIZ_ISSUB="sub_id";
    public static final String QUIZ_PARENTID="parent_id";
    public static final String QUIZ_CHILDID="child_id";
    public static final String QUIZ_CMNT_ENABLE="comment_enable";
    public static final String QUIZ_COMMENTS="comments";
    public static final String QUIZ_UPLOAD_FILE="upload_file";
    public static final String QUIZ_SESSION_NAME="session_name";
    public static final String QUIZ_NO_OF_ATTEMPT="no_of_attempts";
    public static final String QUIZ_SYNC_MODE="sync_mode";
    public static final String QUESTION_ID="question_id";
    /**
     * QUESTION_TYPE_CODE and QUESTION_TYPE are two separate texts, as are QUIZ_OPT_TYPE
     * ("option_type") and QUIZ_OPT_TYPE_CODE ("option_type_code").
     */
    public static final String QUESTION_TYPE_CODE="question_type_code";
    public static final String QUESTION_TYPE="question_type";


    /**
     * Repeats "quiz_time" under a DB_ prefix, while DB_QUIZ_LASTSYNC holds "quiz_last_sync",
     * unlike COLOUMN_LAST_SYNC ("last_sync").
     */
    public static final String DB_QUIZ_TIME = "quiz_time";
    public static final String DB_QUIZ_LASTSYNC = "quiz_last_sync";

    /**************
     * Ev Modulos Table Name
     *****************************************/

    public static final String TABLE_EV_MODULE = "ev_module";

    /**
     * Each ev_module column text carries the "ev_module_" prefix, so none clashes with the id,
     * name and status texts of other groups; the last-sync table that follows is "lastsync", with
     * no underscore, unlike the "last_sync_time " table.
     */
    public static final String EV_MODULE_ID = "ev_module_id";
    public static final String EV_MODULE_NAME = "ev_module_name";
    public static final String EV_MODULE_STATUS = "ev_module_status";

    /**************
     * Last sync Table
     **********************************************/

    public static final String TABLE_LAST_SYNC = "lastsync";

}
