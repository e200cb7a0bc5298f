/*
 * Reads and updates quiz question rows in the local SQLite table course_quiz, plus the dropdown
 * table course_quiz_dd and the scheduled_courses table that some counts join against. Row readers
 * map each matching row into Question_model, Surveyquiz results, Opt_model pairs or
 * placeholder-headed maps; counters return Cursor.getCount; scorers sum or divide the mark
 * columns. Writers move attempt_status through the values the code uses: QuizUpdate turns NEW rows
 * into START, ReponseUpdate and Force_Close set ANS, and Clear_Answer resets rows to NEW. Most
 * methods paste a caller-built SQL condition straight into the query, so callers must pass a valid
 * WHERE fragment. Each method fetches its own handle from the shared helper into the db field.
 */
package com.rsa.aarti.quiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.database.TuneemDb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no results between calls; every query method closes its cursor before returning, so the
 * returned lists and counts are new objects holding the rows as they were at call time.
 */
public class Quiz_Sqlfile
{
    /**
     * Handle of the most recent call; each method overwrites it from tuneemDb before use, and
     * getDDQuiz closes the one it used, so no method relies on the value a previous call left
     * here.
     */
    SQLiteDatabase db;
    /**
     * Helper created once per instance in the constructor; every database handle in this class
     * comes from its getReadableDatabase or getWritableDatabase.
     */
    TuneemDb tuneemDb;
    Context dcontext;

    /**
     * Only builds the helper; no database is opened until the first query or update asks tuneemDb
     * for a handle.
     */
    public Quiz_Sqlfile(Context dcontext)
    {
        this.dcontext = dcontext;
        tuneemDb = new TuneemDb(dcontext);

    }


    /**
     * Starts a timed attempt: computes a cut-off no later than both now plus time_dur seconds and
     * the stored quiz_end_time, then writes it with status START to rows that match selectqueryprm
     * and are still NEW. For example, at 10:00:00 with time_dur 600 and a stored end of 10:30:00
     * the cut-off is 10:10:00; with a stored end of 10:05:00 it is 10:05:00. Because only NEW rows
     * are touched, calling it again after the start leaves the first cut-off in place.
     */
    public void QuizUpdate(int time_dur, String selectqueryprm, String quiz_end_time)
    {


        // Stays empty if either parse below fails, in which case the update writes an empty
        // quiz_end_time.
        String quiz_end_time_new = "";
        String quiz_current_time_new = "";
        // Same yyyy-MM-dd HH:mm:ss pattern the other writers use, and the one quiz_end_time must
        // be stored in, since it is parsed with this formatter in the device's default time zone.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // Formatting and reparsing the current time drops the milliseconds, so the cut-off is
            // in whole seconds like the stored value.
            Date d = simpledateformat.parse(simpledateformat.format(new Date()));
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            // A lenient Calendar, the default, carries overflowing seconds into minutes and hours:
            // at 10:00:50 plus 600 seconds, SECOND is set to 650 and normalises to 10:11:40.
            c.set(Calendar.SECOND, c.get(Calendar.SECOND) + time_dur);

            quiz_current_time_new = simpledateformat.format(c.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date quiz_current_time = new Date();
        Date quiz_end_time_db = new Date();
        try {

            Date quiz_current_time_new_parse = simpledateformat.parse(quiz_current_time_new);
            // quiz_end_time must use the same pattern; a malformed value throws ParseException,
            // which is caught, and the cut-off stays empty.
            Date quiz_end_time_db_parse = simpledateformat.parse(quiz_end_time);

            // after is strict, so when both times are equal the stored value is chosen, which is
            // the same instant anyway.
            boolean quiz_end_time_object = quiz_end_time_db_parse.after(quiz_current_time_new_parse);

            // The quiz ends at whichever comes first: now + duration or the stored end time
            if(quiz_end_time_object)
                quiz_end_time_new = quiz_current_time_new;
            else
                quiz_end_time_new = quiz_end_time;


        } catch (ParseException e) {
            e.printStackTrace();
        }


        ContentValues args = new ContentValues();
        // Writable handle needed for the update below; it is not closed here.
        db = tuneemDb.getWritableDatabase();
        db.isOpen();

        args.put("quiz_end_time", quiz_end_time_new);
        args.put("attempt_status", "START");

        // The NEW guard is appended to the caller's condition, so selectqueryprm must be a
        // complete SQL expression; the returned row count only decides whether the change is
        // logged.
        if (db.update("course_quiz", args, selectqueryprm + " and attempt_status= 'NEW'",
                null) > 0) {
            Log.i("Hariprasath", "Update course_quiz set " + args + " where "
                    + selectqueryprm + " and attempt_status= 'NEW'");


        }
    }

    /**
     * Returns the non-empty answer options of one question as (index, text) pairs, with index '0'
     * to '7' taken from option_A to option_H. Each UNION branch keeps a column only if it compares
     * unequal to '', which also drops NULL columns because NULL != '' is not true. mark_status 1
     * shuffles the pairs with random(); any other value sorts them by index. Example: option_A
     * 'Red', option_B '' and option_C 'Blue' give [(0,Red),(2,Blue)] when not shuffled.
     */
    public List<Opt_model> getAllopt(String quizid, int mark_status) {
        List<Opt_model> map_info = new ArrayList<Opt_model>();
        db = tuneemDb.getReadableDatabase();
        String selectQuery = "";
        // quizid is pasted into the SQL unquoted, so it has to be a numeric literal; UNION also
        // drops duplicate pairs, which only matters if several rows share the question_id.
        if(mark_status ==1) {
            selectQuery = "select val,opt from (select '0' as val ,option_A  as opt from course_quiz where question_id="+quizid+" and option_A!='' union\n" +
                    "select '1',option_B from course_quiz where question_id="+quizid+" and option_B!='' union\n" +
                    "select '2',option_C from course_quiz where question_id="+quizid+" and option_C!='' union\n" +
                    "select '3',option_D from course_quiz where question_id="+quizid+" and option_D!='' union\n" +
                    "select '4',option_E from course_quiz where question_id="+quizid+" and option_E!='' union\n" +
                    "select '5',option_F from course_quiz where question_id="+quizid+" and option_F!='' union\n" +
                    "select '6',option_G from course_quiz where question_id="+quizid+" and option_G!='' union\n" +
                    "select '7',option_H from course_quiz where question_id="+quizid+" and option_H!='')  ORDER BY random()";
        }
        else {
            // Sorting on val compares the text digits, which for the single digits '0' to '7'
            // matches numeric order.
            selectQuery = "select val,opt from (select '0' as val ,option_A  as opt from course_quiz where question_id="+quizid+" and option_A!='' union\n" +
                    "select '1',option_B from course_quiz where question_id="+quizid+" and option_B!='' union\n" +
                    "select '2',option_C from course_quiz where question_id="+quizid+" and option_C!='' union\n" +
                    "select '3',option_D from course_quiz where question_id="+quizid+" and option_D!='' union\n" +
                    "select '4',option_E from course_quiz where question_id="+quizid+" and option_E!='' union\n" +
                    "select '5',option_F from course_quiz where question_id="+quizid+" and option_F!='' union\n" +
                    "select '6',option_G from course_quiz where question_id="+quizid+" and option_G!='' union\n" +
                    "select '7',option_H from course_quiz where question_id="+quizid+" and option_H!='')  ORDER BY val asc";
        }

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Opt_model opt = new Opt_model();
                // Opt_id receives the index text such as "2", while OptVal gets the option text
                // itself.
                opt.setOpt_id(cursor.getString(cursor.getColumnIndex("val")));
                opt.setOptVal(cursor.getString(cursor.getColumnIndex("opt")));
                map_info.add(opt);
            }

            while (cursor.moveToNext());
        }
        // The list is empty when no option column of the question is filled.
        cursor.close();
        return map_info;


    }

    /**
     * Maps every row matching selectqueryprm into a Question_model, in SQLite's scan order since
     * no ORDER BY is given; a null condition selects all rows. Unlike getAllQuizz and
     * getAllQuizdata it also fills the tab, child, parent, sub and session name fields, so those
     * columns must exist, or getColumnIndex returns -1 and the read throws.
     */
    public List<Question_model> getAllQuiz(String selectqueryprm) {
        List<Question_model> map_info = new ArrayList<Question_model>();
        db = tuneemDb.getReadableDatabase();
        // String.valueOf turns a null condition into the text "null" for this log line.
        Log.v("QUERY", String.valueOf(selectqueryprm));

        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, null, null, null);

        if (cursor.moveToFirst()){
            do{
                Question_model question_model = new Question_model();
                // mobile_p_id is the row key that ReponseUpdate, updateImage and updateQuizImage
                // use to write back to this same row.
                question_model.setMobile_p_id(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                // question_id is the column getAllopt filters on to fetch this question's options.
                question_model.setQuiz_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                question_model.setQuiztabid(cursor.getString(cursor.getColumnIndex("quiz_tab_id")));
                question_model.setQuiztabname(cursor.getString(cursor.getColumnIndex("quiz_tabcname")));
                question_model.setQuiztabcflag(cursor.getString(cursor.getColumnIndex("quiz_tabcflag")));
                question_model.setChildid(cursor.getInt(cursor.getColumnIndex("child_id")));
                question_model.setIsParent(cursor.getInt(cursor.getColumnIndex("is_parent")));
                question_model.setParentid(cursor.getInt(cursor.getColumnIndex("parent_id")));
                question_model.setIsSub(cursor.getInt(cursor.getColumnIndex("sub_id")));
                question_model.setSessionName(cursor.getString(cursor.getColumnIndex("session_name")));
                // The upload flag and count are read as text, and the three is_filepath columns
                // hold the paths updateImage writes into slots 1 to 3.
                question_model.setMedia_upload(cursor.getString(cursor
                        .getColumnIndex("isfileuploadenable")));
                question_model.setNo_of_uploads(cursor.getString(cursor
                        .getColumnIndex("is_fileuploadcount")));
                question_model.setImgpath1(cursor.getString(cursor
                        .getColumnIndex("is_filepathone")));
                question_model.setImgpath2(cursor.getString(cursor
                        .getColumnIndex("is_filepathtwo")));
                question_model.setImgpath3(cursor.getString(cursor
                        .getColumnIndex("is_filepaththree")));
                question_model.setLabels(cursor.getString(cursor
                        .getColumnIndex("label")));
                question_model.setSubject_id(cursor.getInt(cursor.getColumnIndex("subject_id")));
                question_model.setSession_pro_id(cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                question_model.setSession_id(cursor.getInt(cursor.getColumnIndex("session_id")));
                question_model.setCourse_id(cursor.getInt(cursor.getColumnIndex("course_id")));
                question_model.setSchedule_course_id(cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                question_model.setDmode_id(cursor.getInt(cursor.getColumnIndex("dmode_id")));
                question_model.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                question_model.setQuiz_type(cursor.getInt(cursor.getColumnIndex("question_type")));
                question_model.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                question_model.setQuiz_image(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                question_model.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
                question_model.setComment_enable(cursor.getInt(cursor.getColumnIndex("comment_enable")));
                question_model.setNo_of_option(cursor.getInt(cursor.getColumnIndex("no_of_option")));
                question_model.setOption_a_text(cursor.getString(cursor.getColumnIndex("option_A")));
                question_model.setOption_b_text(cursor.getString(cursor.getColumnIndex("option_B")));
                question_model.setOption_c_text(cursor.getString(cursor.getColumnIndex("option_C")));
                question_model.setOption_d_text(cursor.getString(cursor.getColumnIndex("option_D")));
                question_model.setOption_e_text(cursor.getString(cursor.getColumnIndex("option_E")));
                question_model.setOption_f_text(cursor.getString(cursor.getColumnIndex("option_F")));
                question_model.setOption_g_text(cursor.getString(cursor.getColumnIndex("option_G")));
                question_model.setOption_h_text(cursor.getString(cursor.getColumnIndex("option_H")));
                // correct_answer is the text ReponseUpdate compares the submitted response against
                // when it sets marks_gain.
                question_model.setCorrect_ans(cursor.getString(cursor.getColumnIndex("correct_answer")));
                // These limits sit beside the gained values ReponseUpdate writes: score_gain for
                // "SCR", rating_gain for "RTI" and marks_gain for the exact-match types.
                question_model.setMin_score(cursor.getInt(cursor.getColumnIndex("min_score")));
                question_model.setMax_score(cursor.getInt(cursor.getColumnIndex("max_score")));
                question_model.setMax_rating(cursor.getInt(cursor.getColumnIndex("max_rating")));
                question_model.setMax_mark(cursor.getInt(cursor.getColumnIndex("max_marks")));
                question_model.setUser_response(cursor.getString(cursor.getColumnIndex("user_response")));
                question_model.setMark_gain(cursor.getInt(cursor.getColumnIndex("marks_gain")));
                question_model.setScore_gain(cursor.getInt(cursor.getColumnIndex("score_gain")));
                question_model.setRating_gain(cursor.getInt(cursor.getColumnIndex("rating_gain")));
                question_model.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                // attempt_status carries the states this class writes: NEW, START and ANS.
                question_model.setStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                question_model.setQuiz_time(cursor.getInt(cursor.getColumnIndex("quiz_time")));
                // quiz_end_time is text in yyyy-MM-dd HH:mm:ss when QuizUpdate has written it.
                question_model.setQuiz_end_time(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                // no_of_attempts is the counter Force_Close and Update_No_Attempt raise and
                // getNo_Of_Att and getNo_Of_Attempt read.
                question_model.setNo_of_attempt(cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                // user_response_time and sync_mode are stamped by ReponseUpdate, Clear_Answer and
                // the closing update of Force_Close.
                question_model.setUser_response_time(cursor.getString(cursor.getColumnIndex("user_response_time")));
                question_model.setSync_mode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                // The type codes are kept as text beside the numeric question_type and
                // option_type; getTotal and getScore filter on the numeric option_type.
                question_model.setQuestion_type_code(cursor.getString(cursor.getColumnIndex("question_type_code")));
                question_model.setOption_type_code(cursor.getString(cursor.getColumnIndex("option_type_code")));

                map_info.add(question_model);
            }
            while (cursor.moveToNext());
        }
        // Returns an empty list when nothing matches.
        cursor.close();
        return map_info;


    }


    /**
     * Returns the quiz_last_sync text of the last row the query yields, or "" when no row matches;
     * a row whose column is NULL yields null.
     */
    public String getLastSyncQuiz(String selectqueryprm) {
        String last_Sync_quiz = "";
        db = tuneemDb.getReadableDatabase();
        Log.v("QUERY", selectqueryprm);

        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, null, null, null);

        // The value of the last matching row is returned
        if (cursor.moveToFirst()){
            // Every row is visited but each one overwrites the previous value, and with no ORDER
            // BY which row comes last depends on SQLite's scan order.
            do{

                last_Sync_quiz = cursor.getString(cursor.getColumnIndex("quiz_last_sync"));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return last_Sync_quiz;
    }

    /**
     * Maps matching rows into the Surveyquiz result type instead of Question_model. Every column
     * except mobile_p_id, numeric ones included, is read with getString, so SQLite hands integer
     * values back as text, e.g. 5 becomes "5". This mapping carries no image paths, labels or tab
     * fields.
     */
    public List<Surveyquiz.Message.Data.Result> getAllSurveyQuiz(String selectqueryprm) {
        List<Surveyquiz.Message.Data.Result> map_info = new ArrayList<Surveyquiz.Message.Data.Result>();
        db = tuneemDb.getReadableDatabase();
        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, null, null, null);

        if (cursor.moveToFirst()){
            do{
                Surveyquiz.Message.Data.Result question_model = new Surveyquiz.Message.Data.Result();
                question_model.setMobile_pid(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                question_model.setQuizId(cursor.getString(cursor.getColumnIndex("question_id")));
                question_model.setMediaUpload(cursor.getString(cursor
                        .getColumnIndex("isfileuploadenable")));
                question_model.setNoOfUploads(cursor.getString(cursor
                        .getColumnIndex("is_fileuploadcount")));
                question_model.setSubjectId(cursor.getString(cursor.getColumnIndex("subject_id")));
                question_model.setSessionProId(cursor.getString(cursor.getColumnIndex("session_pro_id")));
                question_model.setSessionId(cursor.getString(cursor.getColumnIndex("session_id")));
                question_model.setCourseId(cursor.getString(cursor.getColumnIndex("course_id")));
                question_model.setScheduleCourseId(cursor.getString(cursor.getColumnIndex("schedule_course_id")));
                question_model.setDmodeId(cursor.getString(cursor.getColumnIndex("dmode_id")));
                question_model.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                question_model.setQuestionType(cursor.getString(cursor.getColumnIndex("question_type")));
                question_model.setQuizText(cursor.getString(cursor.getColumnIndex("quiz_text")));
                question_model.setQuizImageFilepath(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                question_model.setOptionType(cursor.getString(cursor.getColumnIndex("option_type")));
                question_model.setCommentEnable(cursor.getString(cursor.getColumnIndex("comment_enable")));
                question_model.setNoOfOption(cursor.getString(cursor.getColumnIndex("no_of_option")));
                question_model.setOptionA(cursor.getString(cursor.getColumnIndex("option_A")));
                question_model.setOptionB(cursor.getString(cursor.getColumnIndex("option_B")));
                question_model.setOptionC(cursor.getString(cursor.getColumnIndex("option_C")));
                question_model.setOptionD(cursor.getString(cursor.getColumnIndex("option_D")));
                question_model.setOptionE(cursor.getString(cursor.getColumnIndex("option_E")));
                question_model.setOptionF(cursor.getString(cursor.getColumnIndex("option_F")));
                question_model.setOptionG(cursor.getString(cursor.getColumnIndex("option_G")));
                question_model.setOptionH(cursor.getString(cursor.getColumnIndex("option_H")));
                question_model.setCorrectAnswer(cursor.getString(cursor.getColumnIndex("correct_answer")));
                question_model.setMinScore(cursor.getString(cursor.getColumnIndex("min_score")));
                question_model.setMaxScore(cursor.getString(cursor.getColumnIndex("max_score")));
                question_model.setMaxRating(cursor.getString(cursor.getColumnIndex("max_rating")));
                question_model.setMaxMarks(cursor.getString(cursor.getColumnIndex("max_marks")));
                question_model.setUserResponse(cursor.getString(cursor.getColumnIndex("user_response")));
                question_model.setMarksGain(cursor.getString(cursor.getColumnIndex("marks_gain")));
                question_model.setScoreGain(cursor.getString(cursor.getColumnIndex("score_gain")));
                question_model.setRatingGain(cursor.getString(cursor.getColumnIndex("rating_gain")));
                question_model.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                question_model.setAttemptStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                question_model.setQuizTime(cursor.getString(cursor.getColumnIndex("quiz_time")));
                question_model.setQuestionEndTime(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                question_model.setNoOfAttempts(cursor.getString(cursor.getColumnIndex("no_of_attempts")));
                question_model.setUserResponseTime(cursor.getString(cursor.getColumnIndex("user_response_time")));
                question_model.setSyncMode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                question_model.setQuestionTypeCode(cursor.getString(cursor.getColumnIndex("question_type_code")));
                question_model.setOptionTypeCode(cursor.getString(cursor.getColumnIndex("option_type_code")));
                map_info.add(question_model);
            }
            while (cursor.moveToNext());
        }


        // Empty list when nothing matches; the handle stays open for later calls.
        cursor.close();
        return map_info;
    }


    /**
     * Returns the rows whose parent_id equals parentpass, mapped like getAllQuiz without the tab,
     * child, parent, sub and session name fields. parentpass is an int, so the only value
     * concatenated into this SQL is a number; a parent with no child rows gives an empty list.
     */
    public List<Question_model> getAllQuizz(int parentpass) {
        List<Question_model> map_info = new ArrayList<Question_model>();
        db = tuneemDb.getReadableDatabase();
        String selectQuery = "SELECT  * FROM course_quiz WHERE parent_id = " +parentpass;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()){

            do{
                Question_model question_model = new Question_model();
                question_model.setMobile_p_id(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                question_model.setQuiz_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                question_model.setMedia_upload(cursor.getString(cursor
                        .getColumnIndex("isfileuploadenable")));
                question_model.setNo_of_uploads(cursor.getString(cursor
                        .getColumnIndex("is_fileuploadcount")));
                question_model.setImgpath1(cursor.getString(cursor
                        .getColumnIndex("is_filepathone")));
                question_model.setImgpath2(cursor.getString(cursor
                        .getColumnIndex("is_filepathtwo")));
                question_model.setImgpath3(cursor.getString(cursor
                        .getColumnIndex("is_filepaththree")));
                question_model.setLabels(cursor.getString(cursor
                        .getColumnIndex("label")));
                question_model.setSubject_id(cursor.getInt(cursor.getColumnIndex("subject_id")));
                question_model.setSession_pro_id(cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                question_model.setSession_id(cursor.getInt(cursor.getColumnIndex("session_id")));
                question_model.setCourse_id(cursor.getInt(cursor.getColumnIndex("course_id")));
                question_model.setSchedule_course_id(cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                question_model.setDmode_id(cursor.getInt(cursor.getColumnIndex("dmode_id")));
                question_model.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                question_model.setQuiz_type(cursor.getInt(cursor.getColumnIndex("question_type")));
                question_model.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                question_model.setQuiz_image(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                question_model.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
                question_model.setComment_enable(cursor.getInt(cursor.getColumnIndex("comment_enable")));
                question_model.setNo_of_option(cursor.getInt(cursor.getColumnIndex("no_of_option")));
                question_model.setOption_a_text(cursor.getString(cursor.getColumnIndex("option_A")));
                question_model.setOption_b_text(cursor.getString(cursor.getColumnIndex("option_B")));
                question_model.setOption_c_text(cursor.getString(cursor.getColumnIndex("option_C")));
                question_model.setOption_d_text(cursor.getString(cursor.getColumnIndex("option_D")));
                question_model.setOption_e_text(cursor.getString(cursor.getColumnIndex("option_E")));
                question_model.setOption_f_text(cursor.getString(cursor.getColumnIndex("option_F")));
                question_model.setOption_g_text(cursor.getString(cursor.getColumnIndex("option_G")));
                question_model.setOption_h_text(cursor.getString(cursor.getColumnIndex("option_H")));
                question_model.setCorrect_ans(cursor.getString(cursor.getColumnIndex("correct_answer")));
                question_model.setMin_score(cursor.getInt(cursor.getColumnIndex("min_score")));
                question_model.setMax_score(cursor.getInt(cursor.getColumnIndex("max_score")));
                question_model.setMax_rating(cursor.getInt(cursor.getColumnIndex("max_rating")));
                question_model.setMax_mark(cursor.getInt(cursor.getColumnIndex("max_marks")));
                question_model.setUser_response(cursor.getString(cursor.getColumnIndex("user_response")));
                question_model.setMark_gain(cursor.getInt(cursor.getColumnIndex("marks_gain")));
                question_model.setScore_gain(cursor.getInt(cursor.getColumnIndex("score_gain")));
                question_model.setRating_gain(cursor.getInt(cursor.getColumnIndex("rating_gain")));
                question_model.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                question_model.setStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                question_model.setQuiz_time(cursor.getInt(cursor.getColumnIndex("quiz_time")));
                question_model.setQuiz_end_time(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                question_model.setNo_of_attempt(cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                question_model.setUser_response_time(cursor.getString(cursor.getColumnIndex("user_response_time")));
                question_model.setSync_mode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                question_model.setQuestion_type_code(cursor.getString(cursor.getColumnIndex("question_type_code")));
                question_model.setOption_type_code(cursor.getString(cursor.getColumnIndex("option_type_code")));
                map_info.add(question_model);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return map_info;
    }

    /**
     * Loads the whole course_quiz table with the same reduced mapping as getAllQuizz, one
     * Question_model per row, with no filter and no ordering.
     */
    public List<Question_model> getAllQuizdata() {
        List<Question_model> map_info = new ArrayList<Question_model>();
        db = tuneemDb.getReadableDatabase();
        String selectQuery = "SELECT  * FROM course_quiz";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()){

            do{
                Question_model question_model = new Question_model();
                question_model.setMobile_p_id(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                question_model.setQuiz_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                question_model.setMedia_upload(cursor.getString(cursor
                        .getColumnIndex("isfileuploadenable")));
                question_model.setNo_of_uploads(cursor.getString(cursor
                        .getColumnIndex("is_fileuploadcount")));
                question_model.setImgpath1(cursor.getString(cursor
                        .getColumnIndex("is_filepathone")));
                question_model.setImgpath2(cursor.getString(cursor
                        .getColumnIndex("is_filepathtwo")));
                question_model.setImgpath3(cursor.getString(cursor
                        .getColumnIndex("is_filepaththree")));
                question_model.setLabels(cursor.getString(cursor
                        .getColumnIndex("label")));
                question_model.setSubject_id(cursor.getInt(cursor.getColumnIndex("subject_id")));
                question_model.setSession_pro_id(cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                question_model.setSession_id(cursor.getInt(cursor.getColumnIndex("session_id")));
                question_model.setCourse_id(cursor.getInt(cursor.getColumnIndex("course_id")));
                question_model.setSchedule_course_id(cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                question_model.setDmode_id(cursor.getInt(cursor.getColumnIndex("dmode_id")));
                question_model.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                question_model.setQuiz_type(cursor.getInt(cursor.getColumnIndex("question_type")));
                question_model.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                question_model.setQuiz_image(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                question_model.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
                question_model.setComment_enable(cursor.getInt(cursor.getColumnIndex("comment_enable")));
                question_model.setNo_of_option(cursor.getInt(cursor.getColumnIndex("no_of_option")));
                question_model.setOption_a_text(cursor.getString(cursor.getColumnIndex("option_A")));
                question_model.setOption_b_text(cursor.getString(cursor.getColumnIndex("option_B")));
                question_model.setOption_c_text(cursor.getString(cursor.getColumnIndex("option_C")));
                question_model.setOption_d_text(cursor.getString(cursor.getColumnIndex("option_D")));
                question_model.setOption_e_text(cursor.getString(cursor.getColumnIndex("option_E")));
                question_model.setOption_f_text(cursor.getString(cursor.getColumnIndex("option_F")));
                question_model.setOption_g_text(cursor.getString(cursor.getColumnIndex("option_G")));
                question_model.setOption_h_text(cursor.getString(cursor.getColumnIndex("option_H")));
                question_model.setCorrect_ans(cursor.getString(cursor.getColumnIndex("correct_answer")));
                question_model.setMin_score(cursor.getInt(cursor.getColumnIndex("min_score")));
                question_model.setMax_score(cursor.getInt(cursor.getColumnIndex("max_score")));
                question_model.setMax_rating(cursor.getInt(cursor.getColumnIndex("max_rating")));
                question_model.setMax_mark(cursor.getInt(cursor.getColumnIndex("max_marks")));
                question_model.setUser_response(cursor.getString(cursor.getColumnIndex("user_response")));
                question_model.setMark_gain(cursor.getInt(cursor.getColumnIndex("marks_gain")));
                question_model.setScore_gain(cursor.getInt(cursor.getColumnIndex("score_gain")));
                question_model.setRating_gain(cursor.getInt(cursor.getColumnIndex("rating_gain")));
                question_model.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                question_model.setStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                question_model.setQuiz_time(cursor.getInt(cursor.getColumnIndex("quiz_time")));
                question_model.setQuiz_end_time(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                question_model.setNo_of_attempt(cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                question_model.setUser_response_time(cursor.getString(cursor.getColumnIndex("user_response_time")));
                question_model.setSync_mode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                question_model.setQuestion_type_code(cursor.getString(cursor.getColumnIndex("question_type_code")));
                question_model.setOption_type_code(cursor.getString(cursor.getColumnIndex("option_type_code")));
                map_info.add(question_model);
            }
            while (cursor.moveToNext());
        }

        cursor.close();
        return map_info;
    }

    /**
     * Builds dropdown choices from course_quiz_dd rows matching select_query as maps keyed
     * question_id and value. Real rows follow the placeholder in query order, so row k sits at
     * index k+1: two matching rows give three entries, and no match gives just the placeholder.
     */
    public ArrayList<HashMap<String, String>> getDDQuiz(String select_query) {

        ArrayList<HashMap<String, String>> wordList;
        wordList = new ArrayList<HashMap<String, String>>();
        // The order of this array fixes the positions 0 and 1 read from the cursor below.
        String[] columns = {"question_id",
                "value" };
        db = tuneemDb.getReadableDatabase();


        Cursor cursor = db.query(" course_quiz_dd", columns, select_query, null, null, null, null);

        // The list always starts with a "Select Answer" placeholder entry
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                HashMap<String, String> map = new HashMap<String, String>();

                // question_id "0" marks the placeholder; real entries carry the stored question_id
                // text.
                map.put("question_id", "0");
                map.put("value", "Select Answer");
                wordList.add(0, map);
                do {

                    HashMap<String, String> map1 = new HashMap<String, String>();
                    map1.put("question_id", cursor.getString(0));
                    map1.put("value", cursor.getString(1));
                    wordList.add(map1);

                } while (cursor.moveToNext());
            }
        } else {
            // Same placeholder as the other branch, so callers always get at least one entry.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("question_id", "0");
            map.put("value", "Select Answer");
            wordList.add(0, map);


        }
        cursor.close();
        // Only this method closes its handle; each later call gets a new one from tuneemDb, which
        // reopens the database if it has been closed.
        db.close();
        return wordList;
    }


    /**
     * Returns how many course_quiz rows match selectqueryprm; a null condition counts every row.
     * Quiz_Count, Quiz_Count_For_New and Timer_Count run the same query, with Quiz_Count also
     * logging the result.
     */
    public int No_Attempt(String selectqueryprm) {
        db = tuneemDb.getReadableDatabase();
        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same count as No_Attempt, also written to the log.
     */
    public int Quiz_Count(String selectqueryprm) {

        int rowcount = 0;
        db = tuneemDb.getReadableDatabase();
        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, null, null, null);
        rowcount = cursor.getCount();
        cursor.close();
        Log.i("RowCount ", "" + rowcount);
        return rowcount;

    }

    /**
     * Counts course_quiz rows that match selectqueryprm and whose schedule_course_id appears in
     * scheduled_courses with status 'InProcess'. The condition is appended after "and", so it must
     * be non-empty, and columns present in both tables must be prefixed with a. or b. or SQLite
     * rejects them as ambiguous. A quiz row joined to two InProcess schedule rows with the same id
     * counts twice.
     */
    public int Quiz_Count_el(String selectqueryprm) {

        int rowcount = 0;
        db = tuneemDb.getReadableDatabase();

        String selectQuery = "select a.* from course_quiz as a, scheduled_courses as b where a.schedule_course_id= b.schedule_course_id and b.status='InProcess' and " + selectqueryprm ;

        Cursor cursor = db.rawQuery(selectQuery, null);

        rowcount = cursor.getCount();
        cursor.close();
        Log.i("RowCount ", "" + rowcount);
        return rowcount;

    }

    /**
     * Counts groups, not rows: grouping by schedule_course_id and course_id makes getCount return
     * the number of distinct pairs, so ten matching rows spread over two schedules with one course
     * each give 2.
     */
    public int Quiz_Count_frag(String selectqueryprm) {
        int rowcount = 0;
        db = tuneemDb.getReadableDatabase();
        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, "schedule_course_id" + ","
                + "course_id", null, null);
        rowcount = cursor.getCount();
        cursor.close();
        Log.i("RowCount ", "" + rowcount);
        return rowcount;

    }

    /**
     * Grouped count like Quiz_Count_frag, limited to rows joined to an 'InProcess'
     * scheduled_courses entry; the prefix rules of Quiz_Count_el apply, and because GROUP BY
     * follows the condition, selectqueryprm must hold only WHERE terms.
     */
    public int Quiz_Count_frag_el(String selectqueryprm) {

        int rowcount = 0;
        db = tuneemDb.getReadableDatabase();

        String selectQuery = "select a.* from course_quiz as a, scheduled_courses as b where a.schedule_course_id= b.schedule_course_id and b.status='InProcess' and " + selectqueryprm +" group by a."+"schedule_course_id" + ","
                + "a."+"course_id";

        Cursor cursor = db.rawQuery(selectQuery, null);

        rowcount = cursor.getCount();
        cursor.close();
        Log.i("RowCount ", "" + rowcount);
        return rowcount;

    }

    /**
     * Same count as No_Attempt; any status filter has to be part of selectqueryprm.
     */
    public int Quiz_Count_For_New(String selectqueryprm) {

        int rowcount = 0;
        db = tuneemDb.getReadableDatabase();
        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, null, null, null);
        rowcount = cursor.getCount();
        cursor.close();
        return rowcount;

    }

    /**
     * Same count as No_Attempt, without logging.
     */
    public int Timer_Count(String selectqueryprm) {

        int rowcount = 0;
        db = tuneemDb.getReadableDatabase();
        Cursor cursor = db.query("course_quiz", null, selectqueryprm, null, null, null, null);
        rowcount = cursor.getCount();
        cursor.close();
        return rowcount;

    }

    /**
     * Records one answer for the row whose mobile_p_id equals mobile_pid. question_type "DD"
     * stores only the comment; otherwise option_type picks what is kept: the response text plus an
     * immediate marks_gain update for the exact-match types, score_gain for "SCR", rating_gain for
     * "RTI", and no answer value for "FLD", "RMK" or any other code. Every path then marks the row
     * ANS with the current time and sync_mode RS in one update.
     */
    public void ReponseUpdate(int mobile_pid, String question_type, String option_type, int comment_enable,
                              String text_area, String enter_comment, String score_gain, String rating_gain,
                              String ImagePathOne, String ImagePathTwo, String ImagePathThree, String TabName,
                              String TabFlag, String TabId, String upload_file) {

        String mobile_pid_str = String.valueOf(mobile_pid);

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The response time is the moment of this call, captured before any write.
        String chaeckTime = simpledateformat.format(new Date());
        ContentValues args = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();

        // Answer types that are scored set marks_gain to max_marks when the response matches the correct answer
        if (question_type.equals("DD")) {
            // For "DD" the option_type is not consulted at all, and the comment is stored whatever
            // comment_enable says.
            args.put("comments", enter_comment);


        } else if (option_type.equals("OPT")) {
            args.put("user_response", text_area);
            // The comparison runs in SQL with text_area bound as a parameter, so it checks the
            // submitted text, not the stored user_response that the later update writes. SQLite's
            // default = is case-sensitive: with correct_answer "B" and max_marks 2, "B" gains 2
            // while "b" or "C" gains 0.
            String updatequery1 = "UPDATE course_quiz SET " + "marks_gain" + " = (CASE WHEN "
                    + "correct_answer" + "=?"
                    + " THEN " + "max_marks"
                    + " ELSE 0 END) WHERE " + "mobile_p_id"
                    + "=" + mobile_pid_str;
            // Runs at once and separately from the combined update below; both statements target
            // the same mobile_p_id.
            db.execSQL(updatequery1, new Object[]{text_area});
            Log.i("Tuneem", "mark_gain:-" + updatequery1);


        } else if (option_type.equals("DSORT")) {
            args.put("user_response", text_area);
            // DSORT, OMO, MTF, OPTM, MOPT, IMG and VDI use the same exact-match scoring as OPT, so
            // an answer whose text differs in any way from correct_answer, order and spacing
            // included, scores 0.
            String updatequery1 = "UPDATE course_quiz SET " + "marks_gain" + " = (CASE WHEN "
                    + "correct_answer" + "=?"
                    + " THEN " + "max_marks"
                    + " ELSE 0 END) WHERE " + "mobile_p_id"
                    + "=" + mobile_pid_str;
            db.execSQL(updatequery1, new Object[]{text_area});
            Log.i("Tuneem", "mark_gain:-" + updatequery1);

        } else if (option_type.equals("OMO")) {
            args.put("user_response", text_area);
            String updatequery1 = "UPDATE course_quiz SET " + "marks_gain" + " = (CASE WHEN "
                    + "correct_answer" + "=?"
                    + " THEN " + "max_marks"
                    + " ELSE 0 END) WHERE " + "mobile_p_id"
                    + "=" + mobile_pid_str;
            db.execSQL(updatequery1, new Object[]{text_area});
            Log.i("Tuneem", "mark_gain:-" + updatequery1);


        } else if (option_type.equals("MTF")) {
            args.put("user_response", text_area);
            String updatequery1 = "UPDATE course_quiz SET " + "marks_gain" + " = (CASE WHEN "
                    + "correct_answer" + "=?"
                    + " THEN " + "max_marks"
                    + " ELSE 0 END) WHERE " + "mobile_p_id"
                    + "=" + mobile_pid_str;
            db.execSQL(updatequery1, new Object[]{text_area});
            Log.i("Tuneem", "mark_gain:-" + updatequery1);


        } else if (option_type.equals("OPTM")) {
            args.put("user_response", text_area);
            String updatequery1 = "UPDATE course_quiz SET " + "marks_gain" + " = (CASE WHEN "
                    + "correct_answer" + "=?"
                    + " THEN " + "max_marks"
                    + " ELSE 0 END) WHERE " + "mobile_p_id"
                    + "=" + mobile_pid_str;
            db.execSQL(updatequery1, new Object[]{text_area});
            Log.i("Tuneem", "mark_gain:-" + updatequery1);


        } else if (option_type.equals("SCR")) {
            // Score and rating types store the caller's value as given, write no user_response and
            // leave marks_gain as it was.
            args.put("score_gain", score_gain);
        } else if (option_type.equals("RTI")) {
            args.put("rating_gain", rating_gain);
        } else if (option_type.equals("MOPT")) {
            args.put("user_response", text_area);
            String updatequery1 = "UPDATE course_quiz SET " + "marks_gain" + " = (CASE WHEN "
                    + "correct_answer" + "=?"
                    + " THEN " + "max_marks"
                    + " ELSE 0 END) WHERE " + "mobile_p_id"
                    + "=" + mobile_pid_str;
            db.execSQL(updatequery1, new Object[]{text_area});
            Log.i("Tuneem", "mark_gain:-" + updatequery1);


        } else if (option_type.equals("IMG") || option_type.equals("VDI")) {
            args.put("user_response", text_area);
            String updatequery1 = "UPDATE course_quiz SET " + "marks_gain" + " = (CASE WHEN "
                    + "correct_answer" + "=?"
                    + " THEN " + "max_marks"
                    + " ELSE 0 END) WHERE " + "mobile_p_id"
                    + "=" + mobile_pid_str;
            db.execSQL(updatequery1, new Object[]{text_area});
            Log.i("Tuneem", "mark_gain:-" + updatequery1);


        } else if (option_type.equals("FLD")) {
            // FLD answers store no response here
        }


        // A comment is also saved for other types when comment_enable is 1 or the option type is
        // "RMK"; the DD check keeps this from writing the comment a second time.
        if (comment_enable == 1 || option_type.equals("RMK")) {

            if (!question_type.equals("DD"))
                args.put("comments", enter_comment);
        }


        // Replaces any earlier NEW or START status; quiz_end_time is not in args, so the row keeps
        // its cut-off.
        args.put("attempt_status", "ANS");
        args.put("user_response_time", chaeckTime);
        args.put("sync_mode", "RS");

        String[] selectqueryprm = {mobile_pid_str};
        // Keyed by the bound mobile_p_id; if no row has that id nothing changes and no error is
        // raised.
        db.update("course_quiz", args, "mobile_p_id" + "=?", selectqueryprm);
        Log.i("Hariprasath", "Insert into Course_quiz table" + args + "::" + mobile_pid_str);

    }

    /**
     * Closes an attempt on every row matched by the SQL condition passed as Quiz_Id, giving each
     * no_of_attempts = no_att + 1: with no_att 2 every matched row ends at 3. A row whose
     * attempt_status is NULL satisfies neither = 'ANS' nor != 'ANS' and keeps its old values.
     */
    public void Force_Close(String Quiz_Id, int no_att) {


        Log.i("no_of_attempt", "no_of_attempt:-" + no_att);

        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String chaeckTime = simpledateformat.format(new Date());
        ContentValues args = new ContentValues();
        ContentValues args_1 = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();

        args.put("attempt_status", "ANS");
        args.put("user_response_time", chaeckTime);
        args.put("sync_mode", "RS");
        // args and args_1 carry the same count, so the two updates leave all matched rows with one
        // attempt number.
        args.put("no_of_attempts", no_att + 1);
        args_1.put("no_of_attempts", no_att + 1);
        String[] selectqueryprm = {Quiz_Id};

        // Already answered rows only get the attempt count; the rest are closed as answered
        db.update("course_quiz", args_1, Quiz_Id + " and attempt_status= 'ANS'", null);


        if (db.update("course_quiz", args, Quiz_Id + " and attempt_status!= 'ANS'", null) > 0) {
            Log.i("Hariprasath", "Update course_quiz set " + args + " where " + Quiz_Id + " and attempt_status!= 'ANS'");
        }
    }

    /**
     * Resets every row matched by the SQL condition passed as Quiz_Id to an unanswered state:
     * response, marks, score, rating and comments become empty text and attempt_status returns to
     * NEW. Because QuizUpdate only starts NEW rows, a cleared row can be started again and
     * receives a fresh quiz_end_time. The reset itself is stamped with the current time and
     * sync_mode RS.
     */
    public void Clear_Answer(String Quiz_Id) {


        SimpleDateFormat simpledateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String chaeckTime = simpledateformat.format(new Date());
        ContentValues args = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();

        args.put("user_response", "");
        // The numeric gain columns receive an empty string, not 0.
        args.put("marks_gain", "");
        args.put("score_gain", "");
        args.put("rating_gain", "");
        args.put("comments", "");
        args.put("attempt_status", "NEW");
        args.put("user_response_time", chaeckTime);
        args.put("sync_mode", "RS");
        String[] selectqueryprm = {Quiz_Id};
        // A null or empty condition resets the entire table, since update with no WHERE clause
        // applies to all rows.
        if (db.update("course_quiz", args, Quiz_Id, null) > 0) {
            Log.i("Hariprasath", "Update course_quiz set " + args + " where " + Quiz_Id);
        }
    }

    /**
     * Sets no_of_attempts to attempt + 1 on every row matched by the SQL condition schedcourid, so
     * attempt 0 gives 1; getNo_Of_Att reads the highest of these counts back.
     */
    public void Update_No_Attempt(String schedcourid, int attempt) {
        ContentValues args_1 = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();

        args_1.put("no_of_attempts", attempt + 1);
        if (db.update("course_quiz", args_1, schedcourid
                , null) > 0) {
            Log.i("Hariprasath", "Update course_quiz set " + args_1 + " where " + schedcourid);
        }
    }

    /**
     * Sums max_marks over matching rows whose numeric option_type is 1, 5, 6 or 7 and returns it
     * as text: type 1 and 5 rows worth 2 and 3 plus a type-4 row worth 4 give "5". The aggregate
     * always yields one row, so an empty match does not return the "0" default: SUM over no rows
     * is NULL and getString returns null.
     */
    public String getTotal(String selectqueryprm) {
        db = tuneemDb.getWritableDatabase();

        String[] columns = {"SUM(" + "max_marks" + ")"};

        // selectqueryprm is followed by " and (...)", so it must be non-empty, and any OR terms in
        // it need their own parentheses, because AND binds tighter than OR.
        Cursor cursor = db.query("course_quiz", columns, selectqueryprm
                        + " and (" + "option_type" + "=1 or " + "option_type" + "=5 or " + "option_type" + "=6 or "
                        + "option_type" + "=7)"
                , null, null, null, null);
        Log.i("checkit", " selectqueryprm length " + cursor.getCount());
        String total = "0";
        if (cursor.moveToFirst())
            total = cursor.getString(0);
        cursor.close();
        return total;
    }

    /**
     * Sums marks_gain under the same option_type filter as getTotal, so the two results cover the
     * same rows; the gains come from ReponseUpdate's exact-match scoring, and rows cleared by
     * Clear_Answer hold empty text there.
     */
    public String getScore(String selectqueryprm) {
        db = tuneemDb.getWritableDatabase();

        String[] columns = {"SUM(" + "marks_gain" + ")"};

        Cursor cursor = db.query("course_quiz", columns, selectqueryprm
                        + " and (" + "option_type" + "=1 or " + "option_type" + "=5 or " + "option_type" + "=6 or "
                        + "option_type" + "=7)"
                , null, null, null, null);
        Log.i("checkit", " selectqueryprm length " + cursor.getCount());
        String total = "0";
        if (cursor.moveToFirst())
            total = cursor.getString(0);
        cursor.close();
        return total;
    }

    /**
     * Writes imagePath into one of three path columns chosen by img_path 1, 2 or 3 on the row with
     * that mobile_p_id, and returns the number of rows changed. Any other slot leaves cv empty;
     * SQLiteDatabase.update rejects empty values with IllegalArgumentException, which the catch
     * turns into a return of 0.
     */
    public int updateImage(int mobile_pid, String imagePath, int img_path) {
        db = tuneemDb.getWritableDatabase();
        int rowCount = 0;
        try {

            ContentValues cv = new ContentValues();
            if (img_path == 1)
                cv.put("is_filepathone", imagePath);
            else if (img_path == 2)
                cv.put("is_filepathtwo", imagePath);
            else if (img_path == 3)
                cv.put("is_filepaththree", imagePath);

            // mobile_pid is an int, so concatenating it yields a plain numeric comparison.
            rowCount = db.update("course_quiz", cv,
                    "mobile_p_id" + " = " + mobile_pid,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowCount;
    }

    /**
     * Stores upload_file in the upload_file column of the row with that mobile_p_id and returns
     * the rows changed, or 0 if the update throws.
     */
    public int updateQuizImage(int mobile_pid, String upload_file) {
        db = tuneemDb.getWritableDatabase();
        int rowCount = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("upload_file", upload_file);
            rowCount = db.update("course_quiz", cv,
                    "mobile_p_id" + " = " + mobile_pid,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowCount;
    }

    /**
     * Returns the marks gained as a whole percentage over rows matching select_query. Multiplying
     * before dividing keeps the result: with 7 of 9 marks and both sums integers, SQLite's integer
     * division gives 700 / 9 = 77, while 7 / 9 * 100 would give 0. When nothing matches or the
     * marks total 0, the expression is NULL and getInt reads it as 0.
     */
    public int getGainScore_new(String select_query) {

        int marks_gain = 0;
        System.out.println(" Pro::- getGainScore start ");
        Log.i("","" +" Pro::- getGainScore start");
        db = tuneemDb.getReadableDatabase();
        // select_query follows WHERE directly, so it must be a non-empty condition; unlike
        // getTotal and getScore, no option_type filter is applied.
        String selectQuery = "SELECT (SUM(marks_gain) * 100 /  SUM(max_marks)) as marks_gain  from course_quiz where " + select_query + " ";
        Log.i("","" +" Pro::- getGainScore query:  "+ selectQuery);
        System.out.println(" Pro::- getGainScore query " + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.i("","" +" Pro::- getGainScore cursor length: "+ cursor.getCount());
        System.out.println(" Pro::- getGainScore cursor length: "+ cursor.getCount());

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                marks_gain = cursor.getInt(cursor.getColumnIndex("marks_gain"));
            }
        }
        cursor.close();
        Log.i("","" +" Pro::- getGainScore check "+ marks_gain);
        System.out.println(" Pro::- getGainScore " + marks_gain);
        return marks_gain;

    }

    /**
     * Reads no_of_attempts from the single row chosen for one user, mode, schedule and course,
     * ordered by that count in the direction order_by gives: "desc" yields the highest count and
     * "asc" the lowest. Rows with counts 1, 3 and 2 give 3 for "desc" and 1 for "asc"; no matching
     * row returns 0.
     */
    public int getNo_Of_Attempt(int userid,int dmode_id,int schedulecourseid,int courseid,String order_by) {

        int noOfAttempt = 0;
        System.out.println(" Pro::- getNo_Of_Attempt start ");
        Log.i("","" +" Pro::- getNo_Of_Attempt start");
        db = tuneemDb.getReadableDatabase();
        // order_by is appended as is, so it must be a valid sort keyword; SQLite sorts NULL first
        // under asc, and getInt reads such a NULL count as 0.
        String selectQuery = "SELECT no_of_attempts  from course_quiz where user_id =" + userid +" AND dmode_id =" + dmode_id +
                            " AND schedule_course_id =" + schedulecourseid +" AND course_id =" + courseid +" order by no_of_attempts  " + order_by + " limit 1  ";
        Log.i("","" +" Pro::- getNo_Of_Attempt query:  "+ selectQuery);
        System.out.println(" Pro::- getNo_Of_Attempt query " + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.i("","" +" Pro::- getNo_Of_Attempt cursor length: "+ cursor.getCount());
        System.out.println(" Pro::- getNo_Of_Attempt cursor length: "+ cursor.getCount());
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                noOfAttempt = cursor.getInt(cursor.getColumnIndex("no_of_attempts"));
            }
        }
        Log.i("","" +" Pro::- getNo_Of_Attempt "+ noOfAttempt);
        System.out.println(" Pro::- getNo_Of_Attempt " + noOfAttempt);
        cursor.close();
        return noOfAttempt;

    }


    /**
     * Returns the highest no_of_attempts among rows matching select_query, or 0 when none match,
     * reading back what Update_No_Attempt and Force_Close write. Under descending order SQLite
     * sorts NULL last, so a NULL is returned, and read as 0, only when every matching count is
     * NULL.
     */
    public int getNo_Of_Att(String select_query) {

        int noOfAttempt = 0;
        System.out.println(" Pro::- getNo_Of_Attempt start ");
        Log.i("","" +" Pro::- getNo_Of_Attempt start");
        db = tuneemDb.getReadableDatabase();
        String selectQuery = "SELECT no_of_attempts  from course_quiz where " + select_query + " order by no_of_attempts  desc limit 1  ";
        Log.i("","" +" Pro::- getNo_Of_Attempt query:  "+ selectQuery);
        System.out.println(" Pro::- getNo_Of_Attempt query " + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.i("","" +" Pro::- getNo_Of_Attempt cursor length: "+ cursor.getCount());
        System.out.println(" Pro::- getNo_Of_Attempt cursor length: "+ cursor.getCount());
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                noOfAttempt = cursor.getInt(cursor.getColumnIndex("no_of_attempts"));
            }
        }
        Log.i("","" +" Pro::- getNo_Of_Attempt "+ noOfAttempt);
        System.out.println(" Pro::- getNo_Of_Attempt " + noOfAttempt);
        cursor.close();
        return noOfAttempt;

    }

}
