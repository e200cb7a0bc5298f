/*
 * Stores and reads the app's local SQLite data through a TuneemDb helper. Quiz lists from the
 * server, as CourseQuiz or Surveyquiz results, become rows of course_quiz or challenge_quiz.
 * Language and label lists are stored the same way, and the UI reads them back as a dropdown list,
 * a label lookup, a count or a model list. Other methods count rows in course tables using a
 * caller-built where clause, and Reset_Table empties most user-related tables. Every method
 * fetches a fresh connection from tuneemDb into the shared database field before using it, so the
 * field is never relied on between calls. getLangDropDown, getLabelName, getLangCount and Close
 * close the connection, and the next method reopens it.
 */
package com.rsa.aarti.database;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.rsa.aarti.Model.CourseQuiz;
import com.rsa.aarti.Model.Languagemodel;
import com.rsa.aarti.Model.QuizListData;
import com.rsa.aarti.Pojo.LabelModel;
import com.rsa.aarti.Pojo.LanguageModel;
import com.rsa.aarti.Pojo.Surveyquiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every write goes through SQLiteDatabase replace or update, with no explicit transaction, so each
 * row is committed on its own. If a loop fails partway, the rows already written stay in place.
 */
public class DBHandler {
    /**
     * Holds whichever connection the last method fetched from tuneemDb. It is overwritten at the
     * start of each method rather than kept open, so after a close the next call still works.
     */
    SQLiteDatabase database;
    Context context;
    /**
     * The single source of connections for this object. Close() closes it, which also ends the
     * connection held in database until a method fetches a new one.
     */
    TuneemDb tuneemDb;
    /**
     * Opened in the constructor from the private "loginData" preferences file, with its editor
     * created once alongside it and kept for the object's lifetime.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    /**
     * Creating the handler opens no database; it only builds the helper and the preferences
     * objects, so construction is cheap and the first query opens the file.
     */
    public DBHandler(Context c) {
        context = c;
        tuneemDb = new TuneemDb(c);
        loginPreferences = c.getSharedPreferences("loginData", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
    }



    /**
     * Empties 25 tables, from registration and login through course, quiz, content, notification
     * and certificate data, but the table definitions stay. language, label and challenge_quiz are
     * not in the list, so downloaded languages and labels survive a reset.
     */
    public  void Reset_Table(){

        // Needs a writable connection because each statement is a DELETE. Each execSQL runs
        // immediately and on its own, so a failure on a later table leaves the earlier tables
        // already emptied.
        database = tuneemDb.getWritableDatabase();

        database.execSQL("delete from mobile_registration");
        database.execSQL("Delete from user_login");
        database.execSQL("Delete from user_attend");
        database.execSQL("Delete from profile_master");
        database.execSQL("Delete from main_menu");
        database.execSQL("Delete from sub_menu");
        database.execSQL("Delete from home_menus");
        database.execSQL("Delete from menu_access");
        database.execSQL("Delete from course_delivery_mode ");
        database.execSQL("Delete from last_sync_time ");
        database.execSQL("Delete from lastsync");
        database.execSQL("Delete from scheduled_courses");
        database.execSQL("Delete from course_certificate");
        database.execSQL("Delete from course_pre_reading_meterial");
        database.execSQL("Delete from course_sessions");
        database.execSQL("Delete from course_session_properties");
        database.execSQL("Delete from session_subjects");
        database.execSQL("Delete from course_quiz");
        // The table name is written with surrounding spaces here and in Content_Count. SQL ignores
        // the extra whitespace, so it refers to the same course_contnet table.
        database.execSQL("Delete from  course_contnet ");
        database.execSQL("Delete from content_file");
        database.execSQL("Delete from participant_view");
        database.execSQL("Delete from ask_expert");
        database.execSQL("Delete from ev_module");
        database.execSQL("Delete from notify");
        database.execSQL("Delete from certificate");

    }
    /**
     * Records a user name for mobile registration and reports whether the write produced a row id
     * above zero.
     */
    public boolean insertDataUserMobileReg(String user_name) {
        database = tuneemDb.getWritableDatabase();
        ContentValues con1 = new ContentValues();
        con1.put("user_name", user_name);
        // Every row written by this method starts with the fixed status "New", whatever status an
        // earlier row for the same user had.
        con1.put("status", "New");
        Log.e("keyvalue", "Pro::- DBHandler insertDataUserMobileReg: " + con1.toString());
        // replace inserts the row, or swaps out a conflicting row if the table has a matching
        // unique key, and returns -1 on failure. That is why the result is tested with rowId > 0.
        long rowId = database.replace("mobile_registration", null, con1);

        // Both branches below log the same message; only the returned boolean tells success from
        // failure.
        Log.d("row", "" + rowId);
        if (rowId > 0) {
            Log.i("HNI", "Pro::- DBHandler insertDataUserMobileReg rowId: " + rowId);
        } else
            Log.i("HNI", "Pro::- DBHandler insertDataUserMobileReg rowId: " + rowId);

        return rowId > 0;
    }
    /**
     * For each quiz in the result list, marks the matching course_quiz rows with sync_mode "RU".
     * No other columns change and no rows are inserted. The list must not be null; an empty list
     * writes nothing.
     */
    public void updateQuiz(QuizListData quizListData) {
        database = tuneemDb.getWritableDatabase();
        ArrayList<CourseQuiz> quisList = quizListData.getResult();
        if (quisList.size() > 0) {
            for (CourseQuiz quiz : quisList) {

                ContentValues contentValues=new ContentValues();
                contentValues.put("sync_mode", "RU");

                // A row matches only if all eight key columns equal the quiz's values, compared as
                // strings. One quiz can therefore update several rows when they share these keys,
                // for example rows for different questions. A quiz with no matching row updates
                // nothing.
                String whereClause = "user_id = ? AND dmode_id = ? AND schedule_course_id = ? AND course_id = ? AND session_id = ? AND session_pro_id = ? AND subject_id = ? AND attempt_status = ?";

                database.update("course_quiz", contentValues, whereClause,
                        new String[] { String.valueOf(quiz.getUser_id()),
                                String.valueOf(quiz.getDmode_id()),
                                String.valueOf(quiz.getSchedule_course_id()),
                                String.valueOf(quiz.getCourse_id()),
                                String.valueOf(quiz.getSession_id()),
                                String.valueOf(quiz.getSession_pro_id()),
                                String.valueOf(quiz.getSubject_id()),
                                String.valueOf(quiz.getAttempt_status()) });
            }
        }
    }
  /**
   * Writes every CourseQuiz in the result as one course_quiz row via replace. Unlike the survey
   * variant, it fills the parent/child columns child_id, parent_id, is_parent and sub_id, plus
   * upload_file_enable.
   */
  public void insertQuiz(QuizListData quizListData) {
        Log.i("tuneem","Quiz data");
        database = tuneemDb.getWritableDatabase();
        ArrayList<CourseQuiz> quisList=null;
      quisList=quizListData.getResult();
    // An empty list skips the loop, so nothing is written. getResult() must not return null, or
    // size() throws before any insert.
    if(quisList.size()>0){
        Log.i("quizListData","quizListData :- "+quisList.size());
        // cunt only numbers the rows in the log output; nothing else reads it.
        int cunt=0;
        for (CourseQuiz quiz : quisList) {
            cunt=cunt+1;
            Log.i("quizListData","quizListData :- "+quisList.size() +"\n cunt :- "+ cunt);

            ContentValues contentValues = new ContentValues();
            contentValues.put("user_id", quiz.getUser_id());
            contentValues.put("dmode_id", quiz.getDmode_id());

            // Media upload settings are stored in isfileuploadenable and is_fileuploadcount,
            // separately from upload_file_enable and upload_file further down.
            contentValues.put("isfileuploadenable", quiz.getMedia_upload());
            contentValues.put("is_fileuploadcount", quiz.getNo_of_uploads());

            // labels are stored as a JSON string
            String jsonString = new Gson().toJson(quiz.getLabels());
            contentValues.put("label", jsonString);

            contentValues.put("schedule_course_id", quiz.getSchedule_course_id());
            contentValues.put("question_id", quiz.getQuestion_id());

            contentValues.put("child_id", quiz.getChildid());
            contentValues.put("parent_id", quiz.getParentid());
            contentValues.put("is_parent", quiz.getIsParent());
            contentValues.put("sub_id", quiz.getIsSub());

            contentValues.put("course_id", quiz.getCourse_id());
            contentValues.put("session_id", quiz.getSession_id());
            contentValues.put("session_pro_id", quiz.getSession_pro_id());
            contentValues.put("subject_id", quiz.getSubject_id());
            contentValues.put("question_type", quiz.getQuestion_type());
            contentValues.put("question_type_code", quiz.getQuestion_type_code());

            contentValues.put("quiz_code", quiz.getQuiz_code());
            contentValues.put("quiz_text", quiz.getQuiz_text());
            contentValues.put("quiz_image_filepath", quiz.getQuiz_image_filepath());

            contentValues.put("option_type", quiz.getOption_type());
            contentValues.put("option_type_code", quiz.getOption_type_code());
            contentValues.put("comment_enable", quiz.getComment_enable());

            contentValues.put("option_A", quiz.getOption_A());
            contentValues.put("option_B", quiz.getOption_B());
            contentValues.put("option_C", quiz.getOption_C());
            contentValues.put("option_D", quiz.getOption_D());
            contentValues.put("option_E", quiz.getOption_E());
            contentValues.put("option_F", quiz.getOption_F());
            contentValues.put("option_G", quiz.getOption_G());
            contentValues.put("option_H", quiz.getOption_H());

            contentValues.put("min_score", quiz.getMin_score());
            contentValues.put("max_score", quiz.getMax_score());
            contentValues.put("max_rating", quiz.getMax_rating());
            contentValues.put("max_marks", quiz.getMax_marks());

            contentValues.put("no_of_option", quiz.getNo_of_option());
            contentValues.put("correct_answer", quiz.getCorrect_answer());
            contentValues.put("user_response", quiz.getUser_response());

            contentValues.put("marks_gain", quiz.getMarks_gain());
            contentValues.put("score_gain", quiz.getScore_gain());
            contentValues.put("rating_gain", quiz.getRating_gain());
            contentValues.put("comments", quiz.getComments());
            contentValues.put("user_response_time", quiz.getUser_response_time());

            contentValues.put("sync_mode", quiz.getSync_mode());
            contentValues.put("quiz_time", quiz.getQuiz_time());

            // The model's question end time is stored under the column name quiz_end_time.
            contentValues.put("quiz_end_time", quiz.getQuestion_end_time());

            contentValues.put("no_of_attempts", quiz.getNo_of_attempts());

            contentValues.put("attempt_status", quiz.getAttempt_status());
            contentValues.put("upload_file_enable", quiz.getUpload_file_enable());
            contentValues.put("upload_file", quiz.getUpload_file());

            // Each replace runs on its own. If a row for the same unique key already exists, it is
            // swapped out whole, so columns not put here come back as their defaults rather than
            // keeping old values.
            database.replace("course_quiz", null, contentValues);

        }

    }
    }


    /**
     * Stores survey results in the same course_quiz table as insertQuiz. It adds quiz_tab_id,
     * quiz_tabcflag, quiz_tabcname and session_name, but leaves out child_id, parent_id,
     * is_parent, sub_id and upload_file_enable. Those columns keep their defaults on rows written
     * here.
     */
    public void insertSurveyQuiz(List<Surveyquiz.Message.Data.Result> list) {
        Log.i("tuneem","Quiz data");
        database = tuneemDb.getWritableDatabase();
        // An empty list writes nothing; a null list throws at size() before the connection is
        // used.
        if(list.size()>0){
            Log.i("quizListData","quizListData :- "+list.size());
            int cunt=0;
            for (Surveyquiz.Message.Data.Result result : list) {
                cunt=cunt+1;
                Log.i("quizListData","quizListData :- "+list.size() +"\n cunt :- "+ cunt);

                ContentValues contentValues = new ContentValues();
                contentValues.put("user_id", result.getUserId());
                contentValues.put("quiz_tab_id", result.getQuizTabId());
                contentValues.put("quiz_tabcflag", result.getQuizTabCFlag());
                // The quiz tab name getter feeds the column spelled quiz_tabcname.
                contentValues.put("quiz_tabcname", result.getQuizTabName());
                contentValues.put("dmode_id", result.getDmodeId());
                contentValues.put("isfileuploadenable", result.getMediaUpload());
                contentValues.put("is_fileuploadcount", result.getNoOfUploads());

                // labels are stored as a JSON string
                String jsonString = new Gson().toJson(result.getLabels());
                contentValues.put("label", jsonString);

                contentValues.put("schedule_course_id", result.getScheduleCourseId());
                contentValues.put("question_id", result.getQuestionId());
                contentValues.put("course_id", result.getCourseId());
                contentValues.put("session_id", result.getSessionId());
                contentValues.put("session_name", result.getSession_name());
                contentValues.put("session_pro_id", result.getSessionProId());
                contentValues.put("subject_id", result.getSubjectId());
                contentValues.put("question_type", result.getQuestionType());
                contentValues.put("question_type_code", result.getQuestionTypeCode());

                contentValues.put("quiz_code", result.getQuizCode());
                contentValues.put("quiz_text", result.getQuizText());
                contentValues.put("quiz_image_filepath", result.getQuizImageFilepath());

                contentValues.put("option_type", result.getOptionType());
                contentValues.put("option_type_code", result.getOptionTypeCode());
                contentValues.put("comment_enable", result.getCommentEnable());

                contentValues.put("option_A", result.getOptionA());
                contentValues.put("option_B", result.getOptionB());
                contentValues.put("option_C", result.getOptionC());
                contentValues.put("option_D", result.getOptionD());
                contentValues.put("option_E", result.getOptionE());
                contentValues.put("option_F", result.getOptionF());
                contentValues.put("option_G", result.getOptionG());
                contentValues.put("option_H", result.getOptionH());

                contentValues.put("min_score", result.getMinScore());
                contentValues.put("max_score", result.getMaxScore());
                contentValues.put("max_rating", result.getMaxRating());
                contentValues.put("max_marks", result.getMaxMarks());

                contentValues.put("no_of_option", result.getNoOfOption());
                contentValues.put("correct_answer", result.getCorrectAnswer());
                contentValues.put("user_response", result.getUserResponse());

                contentValues.put("marks_gain", result.getMarksGain());
                contentValues.put("score_gain", result.getScoreGain());
                contentValues.put("rating_gain", result.getRatingGain());
                contentValues.put("comments", result.getComments());
                contentValues.put("user_response_time", result.getUserResponseTime());

                contentValues.put("sync_mode", result.getSyncMode());
                contentValues.put("quiz_time", result.getQuizTime());

                contentValues.put("quiz_end_time", result.getQuestionEndTime());

                contentValues.put("no_of_attempts", result.getNoOfAttempts());

                contentValues.put("attempt_status", result.getAttemptStatus());
                contentValues.put("upload_file", result.getUploadFile());

                // Rows from this method and from insertQuiz share course_quiz. A replace here can
                // swap out a row that insertQuiz wrote, if the two rows collide on the table's
                // unique key.
                database.replace("course_quiz", null, contentValues);

            }
        }
    }

/**
 * Deletes every row of challenge_quiz; null for both the where clause and its arguments means no
 * filter. Calling this before insertChaQuiz leaves the table holding only the new list.
 */
public void deleteChaQuiz() {
    database= tuneemDb.getWritableDatabase();
   database.delete("challenge_quiz", null, null);
}

    /**
     * Writes the same columns as insertSurveyQuiz, but into challenge_quiz instead of course_quiz,
     * so challenge questions stay apart from course and survey quizzes.
     */
    public void insertChaQuiz(List<Surveyquiz.Message.Data.Result> list) {
        Log.i("tuneem","Quiz data");
        database = tuneemDb.getWritableDatabase();
        if(list.size()>0){
            Log.i("quizListData","quizListData :- "+list.size());
            int cunt=0;
            for (Surveyquiz.Message.Data.Result result : list) {
                cunt=cunt+1;
                Log.i("quizListData","quizListData :- "+list.size() +"\n cunt :- "+ cunt);

                ContentValues contentValues = new ContentValues();
                contentValues.put("user_id", result.getUserId());
                contentValues.put("quiz_tab_id", result.getQuizTabId());
                contentValues.put("quiz_tabcflag", result.getQuizTabCFlag());
                contentValues.put("quiz_tabcname", result.getQuizTabName());
                contentValues.put("dmode_id", result.getDmodeId());
                contentValues.put("isfileuploadenable", result.getMediaUpload());
                contentValues.put("is_fileuploadcount", result.getNoOfUploads());

                // labels are stored as a JSON string
                String jsonString = new Gson().toJson(result.getLabels());
                contentValues.put("label", jsonString);

                contentValues.put("schedule_course_id", result.getScheduleCourseId());
                contentValues.put("question_id", result.getQuestionId());
                contentValues.put("course_id", result.getCourseId());
                contentValues.put("session_id", result.getSessionId());
                contentValues.put("session_name", result.getSession_name());
                contentValues.put("session_pro_id", result.getSessionProId());
                contentValues.put("subject_id", result.getSubjectId());
                contentValues.put("question_type", result.getQuestionType());
                contentValues.put("question_type_code", result.getQuestionTypeCode());

                contentValues.put("quiz_code", result.getQuizCode());
                contentValues.put("quiz_text", result.getQuizText());
                contentValues.put("quiz_image_filepath", result.getQuizImageFilepath());

                contentValues.put("option_type", result.getOptionType());
                contentValues.put("option_type_code", result.getOptionTypeCode());
                contentValues.put("comment_enable", result.getCommentEnable());

                contentValues.put("option_A", result.getOptionA());
                contentValues.put("option_B", result.getOptionB());
                contentValues.put("option_C", result.getOptionC());
                contentValues.put("option_D", result.getOptionD());
                contentValues.put("option_E", result.getOptionE());
                contentValues.put("option_F", result.getOptionF());
                contentValues.put("option_G", result.getOptionG());
                contentValues.put("option_H", result.getOptionH());

                contentValues.put("min_score", result.getMinScore());
                contentValues.put("max_score", result.getMaxScore());
                contentValues.put("max_rating", result.getMaxRating());
                contentValues.put("max_marks", result.getMaxMarks());

                contentValues.put("no_of_option", result.getNoOfOption());
                contentValues.put("correct_answer", result.getCorrectAnswer());
                contentValues.put("user_response", result.getUserResponse());

                contentValues.put("marks_gain", result.getMarksGain());
                contentValues.put("score_gain", result.getScoreGain());
                contentValues.put("rating_gain", result.getRatingGain());
                contentValues.put("comments", result.getComments());
                contentValues.put("user_response_time", result.getUserResponseTime());

                contentValues.put("sync_mode", result.getSyncMode());
                contentValues.put("quiz_time", result.getQuizTime());

                contentValues.put("quiz_end_time", result.getQuestionEndTime());

                contentValues.put("no_of_attempts", result.getNoOfAttempts());

                contentValues.put("attempt_status", result.getAttemptStatus());
                contentValues.put("upload_file", result.getUploadFile());

                // replace adds to whatever challenge_quiz already holds; only rows that collide on
                // a unique key are swapped out.
                database.replace("challenge_quiz", null, contentValues);

            }
        }
    }
    /**
     * Same as insertQuiz, but it drives a progress dialog. It writes the same columns as
     * insertQuiz, including label, upload and parent/child data.
     */
    public void insertQuizdialog(QuizListData quizListData, ProgressDialog progressDialog) {
        // Writes the same course_quiz rows as insertQuiz and reports progress as an integer
        // percentage of rows handled so far. The dialog must already be shown by the caller, since
        // this method only sets its progress and dismisses it.
        Log.i("tuneem","Quiz data");
        database = tuneemDb.getWritableDatabase();
        ArrayList<CourseQuiz> quisList=null;
        quisList=quizListData.getResult();
        // With an empty list the loop and progress updates are skipped and control falls straight
        // to dismiss.
        if(quisList.size()>0){
            Log.i("quizListData","quizListData :- "+quisList.size());
            int cunt=0;
            for (CourseQuiz quiz : quisList) {
                cunt=cunt+1;
                Log.i("quizListData","quizListData :- "+quisList.size() +"\n cunt :- "+ cunt);
                Log.i("quizListData","cunt*100)/quisList.size() :- "+(cunt*100)/quisList.size());
                // Integer division truncates. With 3 quizzes the dialog shows 33, 66, then 100;
                // with 200 quizzes the first row shows 0 (100/200). The last row always gives 100
                // because cunt equals the size. setProgress is called before the row is written,
                // so 100 appears just before the final replace.
                progressDialog.setProgress((cunt*100)/quisList.size());
                ContentValues contentValues = new ContentValues();
                contentValues.put("user_id", quiz.getUser_id());
                contentValues.put("dmode_id", quiz.getDmode_id());

                contentValues.put("isfileuploadenable", quiz.getMedia_upload());
                contentValues.put("is_fileuploadcount", quiz.getNo_of_uploads());

                // labels are stored as a JSON string
                String jsonString = new Gson().toJson(quiz.getLabels());
                contentValues.put("label", jsonString);

                contentValues.put("schedule_course_id", quiz.getSchedule_course_id());
                contentValues.put("question_id", quiz.getQuestion_id());

                contentValues.put("child_id", quiz.getChildid());
                contentValues.put("parent_id", quiz.getParentid());
                contentValues.put("is_parent", quiz.getIsParent());
                contentValues.put("sub_id", quiz.getIsSub());
                contentValues.put("course_id", quiz.getCourse_id());
                contentValues.put("session_id", quiz.getSession_id());
                contentValues.put("session_pro_id", quiz.getSession_pro_id());
                contentValues.put("subject_id", quiz.getSubject_id());
                contentValues.put("question_type", quiz.getQuestion_type());
                contentValues.put("question_type_code", quiz.getQuestion_type_code());

                contentValues.put("quiz_code", quiz.getQuiz_code());
                contentValues.put("quiz_text", quiz.getQuiz_text());
                contentValues.put("quiz_image_filepath", quiz.getQuiz_image_filepath());

                contentValues.put("option_type", quiz.getOption_type());
                contentValues.put("option_type_code", quiz.getOption_type_code());
                contentValues.put("comment_enable", quiz.getComment_enable());

                contentValues.put("option_A", quiz.getOption_A());
                contentValues.put("option_B", quiz.getOption_B());
                contentValues.put("option_C", quiz.getOption_C());
                contentValues.put("option_D", quiz.getOption_D());
                contentValues.put("option_E", quiz.getOption_E());
                contentValues.put("option_F", quiz.getOption_F());
                contentValues.put("option_G", quiz.getOption_G());
                contentValues.put("option_H", quiz.getOption_H());

                contentValues.put("min_score", quiz.getMin_score());
                contentValues.put("max_score", quiz.getMax_score());
                contentValues.put("max_rating", quiz.getMax_rating());
                contentValues.put("max_marks", quiz.getMax_marks());

                contentValues.put("no_of_option", quiz.getNo_of_option());
                contentValues.put("correct_answer", quiz.getCorrect_answer());
                contentValues.put("user_response", quiz.getUser_response());

                contentValues.put("marks_gain", quiz.getMarks_gain());
                contentValues.put("score_gain", quiz.getScore_gain());
                contentValues.put("rating_gain", quiz.getRating_gain());
                contentValues.put("comments", quiz.getComments());
                contentValues.put("user_response_time", quiz.getUser_response_time());

                contentValues.put("sync_mode", quiz.getSync_mode());
                contentValues.put("quiz_time", quiz.getQuiz_time());

                contentValues.put("quiz_end_time", quiz.getQuestion_end_time());

                contentValues.put("no_of_attempts", quiz.getNo_of_attempts());

                contentValues.put("attempt_status", quiz.getAttempt_status());
                contentValues.put("upload_file_enable", quiz.getUpload_file_enable());
                contentValues.put("upload_file", quiz.getUpload_file());

                database.replace("course_quiz", null, contentValues);

            }

        }
        // The dialog is dismissed here whether or not the list had entries.
        progressDialog.dismiss();

    }

    /**
     * Saves a content file's name and size as one content_file row. If the name is a unique key, a
     * repeat call for the same name replaces the old size.
     */
    public void insertFileSize(String name,long size) {
        Log.i("tuneem","fileSize :- "+size);
        database = tuneemDb.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("content_file_name",name);
        values.put("content_file_size",size);

        database.replace("content_file", null, values);
    }
    /**
     * Returns the stored size for a file name, or 0 when no row has that name.
     */
    public int getFileSize(String filename) {

        database = tuneemDb.getReadableDatabase();
        int fileSize = 0;
        String[] selArg = {filename};
        Cursor cursor = database.query("content_file", null,
                "content_file_name=?", selArg, null, null, null);

        // The null and count checks together mean a missing row leaves fileSize at its initial 0.
        // The cursor is closed in both cases.
        if (cursor != null) {  // check if data is there in cursor
            if (cursor.getCount() > 0) { // check if cursor have some data
                if (cursor.moveToFirst()) {
                    // Only the first matching row is read, and the size column is read back with
                    // getInt, although insertFileSize stores it from a long.
                    fileSize=cursor.getInt(cursor.getColumnIndex("content_file_size"));
                }
            }
            cursor.close();
        }
        return fileSize;
    }

    /**
     * Counts course_sessions rows that satisfy where_clause, a raw SQL condition without the WHERE
     * keyword, for example "course_id=5". Passing null counts every row. The five methods below
     * follow the same pattern for their own tables.
     */
    public int Session_Count(String where_clause){
        database = tuneemDb.getReadableDatabase();
        // All columns are selected only so that getCount can tally the rows. Since no selection
        // arguments are passed, any values must already be written into the clause string.
        Cursor cursor = database.query("course_sessions", null, where_clause, null, null, null, null);
        int _count = cursor.getCount();
        cursor.close();

        Log.i("RowCount ", "" + _count);

        return _count;
    }

    /**
     * Same row count as Session_Count, over course_session_properties.
     */
    public int Property_Count(String where_clause){
        database = tuneemDb.getReadableDatabase();
        Cursor cursor = database.query("course_session_properties", null, where_clause, null, null, null, null);
        int _count = cursor.getCount();
        cursor.close();

        Log.i("RowCount ", "" + _count);

        return _count;
    }

    /**
     * Same row count as Session_Count, over session_subjects.
     */
    public int Subject_Count(String where_clause){
        database = tuneemDb.getReadableDatabase();
        Cursor cursor = database.query("session_subjects", null, where_clause, null, null, null, null);
        int _count = cursor.getCount();
        cursor.close();

        Log.i("RowCount ", "" + _count);

        return _count;
    }

    /**
     * Same row count as Session_Count, over course_contnet.
     */
    public int Content_Count(String where_clause){
        database = tuneemDb.getReadableDatabase();
        Cursor cursor = database.query(" course_contnet ", null, where_clause, null, null, null, null);
        int _count = cursor.getCount();
        cursor.close();

        Log.i("RowCount ", "" + _count);

        return _count;
    }
    /**
     * Same row count as Session_Count, over participant_view.
     */
    public int Participant_Count(String where_clause){
        database = tuneemDb.getReadableDatabase();
        Cursor cursor = database.query("participant_view", null, where_clause, null, null, null, null);
        int _count = cursor.getCount();
        cursor.close();

        Log.i("RowCount ", "" + _count);

        return _count;
    }

    /**
     * Same row count as Session_Count, over course_pre_reading_meterial.
     */
    public int Prereading_Count(String where_clause){
        database = tuneemDb.getReadableDatabase();
        Cursor cursor = database.query("course_pre_reading_meterial", null, where_clause, null, null, null, null);
        int _count = cursor.getCount();
        cursor.close();

        Log.i("RowCount ", "" + _count);

        return _count;
    }

    /**
     * Stores each language result as a language row with its code, name and status. An empty list
     * writes nothing. Only rows whose status is the exact string "Active" later appear in
     * getLangDropDown and getLangCount.
     */
    public void insertLanguage(List<LanguageModel.Message.Data.Result> languageModel) {

        database = tuneemDb.getWritableDatabase();
        if(languageModel.size()>0){
            for (LanguageModel.Message.Data.Result  result : languageModel) {
                ContentValues values=new ContentValues();
                values.put("lang_code",result.getLangCode());
                values.put("lang",result.getLang());
                values.put("status",result.getStatus());

                database.replace("language", null, values);
            }
        }
    }


    /**
     * Stores each label result as a label row keyed by language code and label id, which is the
     * pair getLabelName later looks up.
     */
    public void insertLable(List<LabelModel.Message.Data.Result> languageModel) {

        database = tuneemDb.getWritableDatabase();
        if(languageModel.size()>0){
            for (LabelModel.Message.Data.Result  result : languageModel) {
                ContentValues values=new ContentValues();
                values.put("lang_code",result.getLangCode());
                values.put("label_id",result.getLabelId());
                values.put("label_name",result.getLabelName());

                database.replace("label", null, values);
            }
        }
    }
    /**
     * Builds the language picker list: each entry is a map with one key, "lang", holding a display
     * string. "English (en)" is always the first entry, whether or not any active languages exist,
     * so the list is never empty.
     */
    public ArrayList<HashMap<String,String>> getLangDropDown(){

    final ArrayList<HashMap<String, String>> language_list = new ArrayList<HashMap<String, String>>();
    // The single selected column is a SQL concatenation. A row with lang "Hindi" and lang_code
    // "hi" yields "Hindi (hi)", read back as column 0.
    String[] selCol = {"lang ||' (' ||lang_code|| ')'"};
        database = tuneemDb.getReadableDatabase();
        Cursor cursor = database.query("language", selCol, "status='Active'", null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // The English default is added before the active rows, so it sits at index 0. An
                // active English row in the table would appear a second time after it.
                HashMap<String, String> default_language = new HashMap<>();
                default_language.put("lang","English (en)");
                language_list.add(default_language);
                do {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("lang", cursor.getString(0));
                    language_list.add(hashMap);
                }
            while (cursor.moveToNext());
            }
        } else {
            // With no active languages, the result is just the one-entry list holding "English
            // (en)".
            HashMap<String, String> default_language = new HashMap<>();
            default_language.put("lang","English (en)");
            language_list.add(default_language);
        }
    cursor.close();
    // Closes the connection fetched above. Later methods still work because each one fetches a new
    // connection from tuneemDb first.
    database.close();
    return language_list;
}

    /**
     * Looks up the text of one label in one language. It returns an empty string, never null from
     * this method itself, when no row matches both the locale code and the label id.
     */
    public String getLabelName(String localeCode,String labelid){
        String name = "";
        database = tuneemDb.getReadableDatabase();
        String[] selCol = {"label_name"};
        String[] selArg = {localeCode,labelid};
        Log.i("TOMAS Lang","label_id:-"+ labelid+"\nlang_code:-"+localeCode);
        Cursor cursor = database.query("label", selCol,
                "lang_code =? and label_id =?", selArg, null, null, null);

        // The loop runs over every matching row, but each pass overwrites name, so when duplicates
        // exist the last row the cursor returns wins.
        if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
            do {
                name = cursor.getString(0);

            }
            while (cursor.moveToNext());
        }else{
            name = "";
        }
        cursor.close();
        // The connection is closed after every lookup, so screens that fetch many labels reopen
        // the database once per label.
        database.close();
        return name;
    }

    /**
     * Returns how many language rows have status 'Active', or 0 when none do. The moveToFirst
     * check does not change the count; it only guards the assignment.
     */
    public int getLangCount(){
        int cunt=0;

        database = tuneemDb.getReadableDatabase();
        Cursor cursor = database.query("language", null, "status='Active'", null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
            cunt=cursor.getCount();
            }
        }
        cursor.close();
        database.close();
        return cunt;
    }

    /**
     * Returns every language row as a Languagemodel, active or not, which differs from the
     * dropdown and count methods that filter on status. The result is an empty list when the table
     * is empty.
     */
    public List<Languagemodel> getLangList() {
        List<Languagemodel> lang_list = new ArrayList<Languagemodel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM language";

        // Open() puts a writable connection into database before the raw query; Close() afterwards
        // closes the helper, so the connection is not reused by later calls.
        Open();
        Cursor c = database.rawQuery(selectQuery, null);
        if(c.moveToFirst()){
            do {
                Languagemodel lang = new Languagemodel();
                // Columns are looked up by name, so this stays correct even if SELECT * returns
                // the table's columns in a different order.
                lang.setLang(c.getString(c.getColumnIndex("lang")));
                lang.setLang_code(c.getString(c.getColumnIndex("lang_code")));
                lang.setStatus(c.getString(c.getColumnIndex("status")));
                lang_list.add(lang);
            } while (c.moveToNext());
        }
        c.close();
        Close();
        return lang_list;
    }

    /**
     * Survey-result version of updateQuiz. For each result it sets sync_mode "RU" on course_quiz
     * rows matching the same eight keys. It changes no other column and never touches
     * challenge_quiz, so challenge rows are not marked by it.
     */
    public void updateQuizNew(List<Surveyquiz.Message.Data.Result> quizListData) {
        database = tuneemDb.getWritableDatabase();
        if (quizListData.size() > 0) {
            for (Surveyquiz.Message.Data.Result  result : quizListData) {

                ContentValues contentValues=new ContentValues();
                contentValues.put("sync_mode", "RU");

                // The key values come from the Surveyquiz getters, converted with String.valueOf
                // and bound in the order of the placeholders. Reordering either the clause or the
                // array would compare the wrong columns.
                String whereClause = "user_id = ? AND dmode_id = ? AND schedule_course_id = ? AND course_id = ? AND session_id = ? AND session_pro_id = ? AND subject_id = ? AND attempt_status = ?";

                database.update("course_quiz", contentValues, whereClause,
                        new String[] { String.valueOf(result.getUserId()),
                                String.valueOf(result.getDmodeId()),
                                String.valueOf(result.getScheduleCourseId()),
                                String.valueOf(result.getCourseId()),
                                String.valueOf(result.getSessionId()),
                                String.valueOf(result.getSessionProId()),
                                String.valueOf(result.getSubjectId()),
                                String.valueOf(result.getAttemptStatus()) });
            }
        }
    }

    /**
     * Fetches a writable connection into database. getLangList calls it before its raw query; most
     * other methods fetch their own connection instead.
     */
    public void Open()
    {
        database=tuneemDb.getWritableDatabase();
    }
    /**
     * Closes through the helper rather than the database field, ending the current connection for
     * this handler. Any method called afterwards fetches a new one from tuneemDb.
     */
    public void Close()
    {
        tuneemDb.close();
    }


}
