/*
 * Holds the strings the app shares: endpoint addresses, operation names such as "getFaq" or
 * "putAttendance", short field labels such as "userid" and "akey", and two storage paths. It also
 * holds a block of mutable numeric fields. The only code that runs here is class initialization,
 * which builds the two storage paths from the device's external storage directory. Every other
 * value is a fixed literal. The numeric fields can be written by any code in the process and start
 * at 0.
 */
package com.rsa.aarti.helper;

import android.os.Environment;

import java.io.File;

/**
 * The class has only static members, so no instance is ever needed. Each static final String set
 * from a literal is a compile-time constant that is inlined into the classes that read it, so
 * changing a value here only takes effect after those classes are recompiled.
 */
public class TuneemConstants {

    public static final String BASE_URL = "https://portal.example/atomsprod/web/webservice.php";
    public static final String PUT_KPI_MODULE="generate_table";
    /**
     * KPI_URL names a different script on the same host as BASE_URL, so requests to the two are
     * not interchangeable.
     */
    public static final String KPI_URL="https://portal.example/atomsprod/web/webservice_july14.php";
    /**
     * Many fields share the value "userid" or "akey", including ASKUSER, USERID, PRE_USERID, AKEY
     * and the prefixed *_AKEY fields. Because they are interned literals, they are the same String
     * instance. Editing one of them changes only that field, not its look-alikes.
     */
    public static final String KPI_USERID = "userid";
    public static final String KPI_AKEY = "akey";

    public static final String PUTPARTICIPANTFEEDBACK="putParticipantFeedback";
    public static final String GETPARTICIPANTFEEDBACK="getParticipantFeedback";

    public static final String UPDATEPROFILE="updateprofile";
    public static final String LOGIN = "login";
    public static final String FAQ = "faq";
    public static final String GETFAQ = "getFaq";
    public static final String GETFAQSUBJECT = "getFaqSubject";
    public static final String GETONLINECOURSESESSIONS = "getOnlineCourseSessions";
    public static final String GETONLINESESSIONSUBJECTS="getOnlineSessionSubjects";
    public static final String GETTRAINERDIARY="getTrainerDiary";
    public static final String GETPICKLIST="getPickList";
    public static final String GETTRSESPARTPROQUIZ="getTrSesPartProQuiz";


    public static final String PUTATTENDANCE="putAttendance";
    public static final String GETATTENDANCE="getAttendance";
    public static final String GETATTENDANCETYPE="getAttendanceType";
    public static final String ATTENDANCE_VIEW = "getAttendanceView";

    public static final String LOGIN_USERNAME = "uname";
    public static final String LOGIN_PASSWORD = "pass";

    public static final String GETRECCOURSE="getRecCourse";
    public static final String PLATFORM_ID = "platform";
    public static final String SESSION_MODULE="getScheduledCourses_coursera";
    public static final String SESSION_ID="session_id";
    public static final String SESSION_PRO_ID="session_pro_id";

    public static final String COURSE_SESSION_PROPERTY_MODULE="getCourseSessionProperties";
    public static final String ASKUSER = "userid";
    public static final String ASKMODULE = "module";
    public static final String ASK_ID ="ask_id";
    public static final String ASK_SAY = "say";

    public static final String GETTRAINERATTENDANCE="getTrainerAttendance";
    public static final String PUTTRAINERATTENDANCE="putTrainerAttendance";
    public static final String GETTRAINERCOURSE="getTrainerCourse";
    public static final String GETTRAINERSESSION="getTrainerSession";
    public static final String GETTRAINERSESSION_PARTICIPANT="getTrainerSesPart";
    public static final String GETTRAINERSESSION_PROP="getTrSesPartPro";
    public static final String PUTEVOLUTION="putEvolution";


    /**
     * This path is not a compile-time constant because it calls a method. It is computed once,
     * when the class is first initialized, and keeps the directory seen at that moment. Two
     * separators are appended before the dot-prefixed folder name, and a leading dot hides the
     * folder from normal listings on Unix-like systems.
     */
    public static final String attendance_img_path = Environment
            .getExternalStorageDirectory()
            + File.separator
            + File.separator
            + ".apexaattendance";
    /**
     * Built the same way as attendance_img_path, with its own dot-prefixed folder, and evaluated
     * at the same class initialization.
     */
    public static final String profile_img_path = Environment
            .getExternalStorageDirectory()
            + File.separator
            + File.separator
            + ".apexaprofile";
    public static final String LAST_SYNC = "lastsync";
    public static final String GETSPONAME ="getSPOname" ;
    public static final String PROJECT_ID = "project_id";

    public static final String USERID = "userid";
    public static final String MODULE = "module";
    public static final String COURSE_USERID = "userid";
    public static final String PUTVISITS = "putVisits";
    public static final String PUTEXPENSE = "putExpense";
    public static final String PUTCOLLECTIONDEPOSIT = "putCollectionDeposit";
    public static final String GETMOBREPORTS = "getMobReports";

    public static final String GETCOLLECTIONDEPOSIT = "getCollectionDeposit";

    public static final String GETMSGFORME = "getMsgForMe";
    public static final String COURSE_SESSION_MODULE = "getCourseSessions";
    public static final String COURSE_SESSION_SUBJECT_MODULE = "getSessionSubjects";
    public static final String QUIZ_DD_MODULE = "getQuizDropDown";

    /**
     * These two fields hold identical strings. UPLOAD_PROFILE_URL repeats that prefix as a
     * separate literal rather than building on it, so editing the base does not update the upload
     * address.
     */
    public static final String HTTPS_TUNEEM_COM_TUNEEMPRO_WEB = "https://portal.example/atomsprod/web/";
    public static final String HTTPS_TUNEEM_COM_TUNEEMPRO_WEB_PROFILE = "https://portal.example/atomsprod/web/";
    public static final String UPLOAD_PROFILE_URL = "https://portal.example/atomsprod/web/UploadToServer_Profile.php";



    public static final String PRE_USERID = "userid";
    public static final String PRE_AKEY = "akey";
    public static final String PRE_MODULE = "getCoursePreReadingMaterial";

    public static final String COURSE_CONTENT_MODULE = "getCourseContent";
    public static final String COURSE_AKEY = "akey";

    public static final String SUBJECT_ID="subject_id";
    public static final String SCHEDULE_COURSE_ID="schedule_course_id";
    public static final String MAIN_MENU_USERID = "userid";
    public static final String SUB_MENU_USERID = "userid";

    public static final String EV_USERID = "userid";
    public static final String EV_AKEY = "akey";
    public static final String EV_MODULE = "getEvolutionModule";


    public static final String QUIZ_MODULE = "getCourseQuiz";
    public static final String QUIZ_USERID = "userid";
    public static final String PUTCOURSEQUIZ = "putCourseQuiz_FLD";
    public static final String QUIZ_AKEY = "akey";


    public static final String NOTIFY_MODULE = "getNotifymodel";
    public static final String NOTIFY_USERID = "userid";

    public static final String CER_MODULE = "getCourseCertificate";
    public static final String CER_USERID = "userid";

    /**
     * ASK_URL is the only endpoint here on a different host from the others.
     */
    public static final String ASK_URL = "https://chat.example/chatbot/chatbot/conversation_start.php";


    /**
     * Unlike BANNER_MODULE and the other *_MODULE fields, whose values are operation names,
     * CRT_MODULE holds the label "module", the same value as ASKMODULE and MODULE.
     */
    public static final String CRT_MODULE = "module";
    public static final String CRT_USERID = "userid";
    public static final String CRT_AKEY = "akey";

    public static final String BANNER_MODULE = "getBanners";
    public static final String MAIN_MENU_MODULE = "getPrimaryMenu";
    public static final String SUB_MENU_MODULE = "getSecondaryMenu";
    public static final String DMODE_ID = "dmode_id";
    public static final String PUTREGISTARTION = "putRegistartion";

    public static final String PART_MODULE = "getParticipant";

    public static final String PART_USERID = "userid";
    public static final String PART_AKEY = "akey";

    public static final String PUTNOTIFY = "putNotify";

    // Shared playback and comment state
     public static long ELAPSEDTIME = 0;
    /**
     * These fields are not final, so they are never inlined and every reader sees the current
     * value. They start at 0 and keep whatever was last assigned until the class is unloaded or
     * the process ends. Nothing here synchronizes access, so visibility across threads is left to
     * the code that reads and writes them.
     */
    public static long PLAYELAPSEDTIME = 0;
    /**
     * These are plain ints that hold whatever callers store. Nothing in this class limits them to
     * 0 and 1 or resets them.
     */
    public static int ISPLAYED = 0;
    public static int ISPLAYING = 0;
    public static int ISSEEKED = 0;
    public static int ISSEEKEDDUR = 0;
    public static int PROGRESSTIME= 0;
    public static int SETCOMMENT = 0;
    public static int SHOWCOMMENT = 0;
    public static int SETSHOW = 0;


    public static final String GETHELPDESKPROJECTLIST = "getHelpDeskProjectList";
    public static final String GETHELPDESKPICKLIST = "getHelpDeskPickList";
    public static final String PUTHELPDESKTICKET = "putHelpDeskTicket";
    public static final String GETHELPDESKLIST = "getHelpDeskList";
    public static final String TICKET_ID = "ticket_id";
    public static final String TICKET_TYPE_ID = "ticket_type_id";
    public static final String STATUS_ID = "status_id";

    public static final String ASKEXPERT = "getAskExpert";
    public static final String ASKEXPERTVIEW = "getAskExpertview";


    public static final String PUTANS="putAskAns";

    public static final String FAQSUBJECT = "subject";


    public static final String PUTBANNERREPORT = "putBannerReport";

    /**
     * These labels are general purpose and have no prefix. AKEY holds the same value as PRE_AKEY,
     * COURSE_AKEY and the other *_AKEY fields.
     */
    public static final String DATA = "data";
    public static final String CREATED_BY = "created_by";
    public static final String PARTICIPANT_ID = "participant_id";
    public static final String AKEY = "akey";
    public static final String PROFILEIMG = "profileimg";
}
