/*
 * Reads and writes quiz rows in the challenge_quiz table of a local SQLite database reached
 * through TuneemDb, turning rows into Question_model objects, survey Result objects, option lists,
 * counts, sums and percentages. Rows move through attempt_status values: QuizUpdate turns NEW into
 * START with an end time, ReponseUpdate and Force_Close set ANS, and Clear_Answer puts a row back
 * to NEW. Many methods take a ready-made WHERE condition string from the caller rather than
 * separate values, so the caller decides which rows are touched. Every method fetches the shared
 * db field again from tuneemDb before use, and getDDQuiz closes that handle when it finishes.
 */
package com.rsa.aarti.challenge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.database.TuneemDb;
import com.rsa.aarti.quiz.Opt_model;
import com.rsa.aarti.quiz.Question_model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChaQuiz_Sqlfile {
    /**
     * Opens the database handles; it is created once per instance in the constructor and reused by
     * every method.
     */
    TuneemDb tuneemDb;
    /**
     * Last handle fetched from tuneemDb; each method overwrites it before use, so no method relies
     * on the value a previous call left here.
     */
    SQLiteDatabase db;
    Context dcontext;

    /**
     * Only stores the context and builds the helper; no database is opened until a method asks
     * tuneemDb for a handle.
     */
    public ChaQuiz_Sqlfile(Context context) {
        this.dcontext = context;
        tuneemDb = new TuneemDb(dcontext);
    }

    /**
     * qid is not a value but a full WHERE condition, to which " and attempt_status= 'NEW'" is
     * appended, so only rows not yet started are stamped; a second call on the same rows changes
     * nothing because they are then START.
     */
    public void QuizUpdate(int timer, String qid, String schecou_id) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = "";
        try {
            // Formatting and parsing again drops the milliseconds, so the stored end time matches
            // what the pattern can show.
            Date date = format.parse(format.format(new Date()));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Despite the variable name this is the seconds field; adding timer seconds to it lets
            // the lenient Calendar roll over, e.g. 10:00:50 plus 30 gives second 80, which becomes
            // 10:01:20.
            int min = cal.get(cal.SECOND);
            cal.set(cal.SECOND, min + timer);
            // If the parse above failed, endTime would stay empty and an empty quiz_end_time would
            // be written.
            endTime = format.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date currTime = new Date();
        Date quizEnd = new Date();

        try {
            quizEnd = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ContentValues cv = new ContentValues();
        // isOpen only returns a flag; the handle from getWritableDatabase is used as returned.
        db = tuneemDb.getWritableDatabase();
        db.isOpen();
        cv.put("quiz_end_time", endTime);
        cv.put("attempt_status", "START");
        // Passing null arguments means the condition text must be complete SQL with no ?
        // placeholders.
        int returnVal = db.update("challenge_quiz", cv,
                qid + " and attempt_status= 'NEW'", null);

        // The log line is written only when at least one row changed, so an already-started quiz
        // leaves no trace here.
        if (returnVal > 0)
            Log.i("ChaQuiz", "Update challenge_quiz set " + cv + " where " + qid + " and attempt_status= 'NEW'");
    }

    // Options of a question, either shuffled or in their stored order
    public List<Opt_model> getAllopt(String qid, int randomize) {
        // Returns an empty list when the question has no non-empty options or no row matches qid.
        List<Opt_model> optlist = new ArrayList<Opt_model>();
        db = tuneemDb.getReadableDatabase();
        String selectQuery;
        // Any value other than 1 gives the stored order.
        if (randomize == 1) {
            // Each of the eight option columns becomes a row labelled '0' to '7'; a column holding
            // '' or NULL is dropped, because both fail the != '' test, so a question with options
            // A, B and D yields rows 0, 1 and 3, not a dense 0, 1, 2.
            selectQuery = "select val,opt from (" +
                    "select '0' as val ,option_A  as opt from challenge_quiz where question_id=? and option_A!='' union\n" +
                    "select '1',option_B from challenge_quiz where question_id=? and option_B!='' union\n" +
                    "select '2',option_C from challenge_quiz where question_id=? and option_C!='' union\n" +
                    "select '3',option_D from challenge_quiz where question_id=? and option_D!='' union\n" +
                    "select '4',option_E from challenge_quiz where question_id=? and option_E!='' union\n" +
                    "select '5',option_F from challenge_quiz where question_id=? and option_F!='' union\n" +
                    "select '6',option_G from challenge_quiz where question_id=? and option_G!='' union\n" +
                    "select '7',option_H from challenge_quiz where question_id=? and option_H!='')  ORDER BY random()";
        } else {
            // Sorting val as text is correct here because every label is a single digit, so '0' to
            // '7' sort the same as numbers.
            selectQuery = "select val,opt from (" +
                    "select '0' as val ,option_A  as opt from challenge_quiz where question_id=? and option_A!='' union\n" +
                    "select '1',option_B from challenge_quiz where question_id=? and option_B!='' union\n" +
                    "select '2',option_C from challenge_quiz where question_id=? and option_C!='' union\n" +
                    "select '3',option_D from challenge_quiz where question_id=? and option_D!='' union\n" +
                    "select '4',option_E from challenge_quiz where question_id=? and option_E!='' union\n" +
                    "select '5',option_F from challenge_quiz where question_id=? and option_F!='' union\n" +
                    "select '6',option_G from challenge_quiz where question_id=? and option_G!='' union\n" +
                    "select '7',option_H from challenge_quiz where question_id=? and option_H!='')  ORDER BY val asc";
        }
        // One copy of qid is needed for each of the eight ? placeholders, in order; with fewer the
        // query would fail to bind.
        String[] selectionArgs = new String[]{qid, qid, qid, qid, qid, qid, qid, qid};
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        if (cursor.moveToFirst()) {
            // looping through all rows and adding to list
            do {
                Opt_model optlistn = new Opt_model();
                // opt_id keeps the column label, so a chosen option can be mapped back to its
                // letter even after random ordering.
                optlistn.setOpt_id(cursor.getString(cursor.getColumnIndex("val")));
                optlistn.setOptVal(cursor.getString(cursor.getColumnIndex("opt")));
                optlist.add(optlistn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return optlist;
    }

    // Quiz list
    public List<Question_model> getAllQuiz(String qid) {
        // Returns an empty list when nothing matches; each row becomes one Question_model with
        // every column copied.
        List<Question_model> quizlist = new ArrayList<Question_model>();
        db = tuneemDb.getReadableDatabase();
        // qid is used as the selection text, so a null value selects every row of challenge_quiz.
        String selectQuery = qid;
        Log.v("QUERY", "" + selectQuery);
        // A null column list asks for every column, which the getColumnIndex lookups below depend
        // on.
        Cursor cursor = db.query("challenge_quiz", null, selectQuery, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Question_model quiz_list = new Question_model();
                // Column names are looked up per row; a name missing from the table gives index -1
                // from getColumnIndex.
                quiz_list.setMobile_p_id(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                quiz_list.setQuiz_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                // Unlike getAllQuizz and getAllQuizdata, this method also fills the tab, child,
                // parent and sub fields.
                quiz_list.setQuiztabid(cursor.getString(cursor.getColumnIndex("quiz_tab_id")));
                quiz_list.setQuiztabname(cursor.getString(cursor.getColumnIndex("quiz_tabcname")));
                quiz_list.setQuiztabcflag(cursor.getString(cursor.getColumnIndex("quiz_tabcflag")));
                quiz_list.setChildid(cursor.getInt(cursor.getColumnIndex("child_id")));
                quiz_list.setIsParent(cursor.getInt(cursor.getColumnIndex("is_parent")));
                quiz_list.setParentid(cursor.getInt(cursor.getColumnIndex("parent_id")));
                quiz_list.setIsSub(cursor.getInt(cursor.getColumnIndex("sub_id")));
                quiz_list.setSessionName(cursor.getString(cursor.getColumnIndex("session_name")));
                quiz_list.setMedia_upload(cursor.getString(cursor.getColumnIndex("isfileuploadenable")));
                quiz_list.setNo_of_uploads(cursor.getString(cursor.getColumnIndex("is_fileuploadcount")));
                quiz_list.setImgpath1(cursor.getString(cursor.getColumnIndex("is_filepathone")));
                quiz_list.setImgpath2(cursor.getString(cursor.getColumnIndex("is_filepathtwo")));
                quiz_list.setImgpath3(cursor.getString(cursor.getColumnIndex("is_filepaththree")));
                quiz_list.setLabels(cursor.getString(cursor.getColumnIndex("label")));
                quiz_list.setSubject_id(cursor.getInt(cursor.getColumnIndex("subject_id")));
                quiz_list.setSession_pro_id(cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                quiz_list.setSession_id(cursor.getInt(cursor.getColumnIndex("session_id")));
                quiz_list.setCourse_id(cursor.getInt(cursor.getColumnIndex("course_id")));
                quiz_list.setSchedule_course_id(cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                quiz_list.setDmode_id(cursor.getInt(cursor.getColumnIndex("dmode_id")));
                quiz_list.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                quiz_list.setQuiz_type(cursor.getInt(cursor.getColumnIndex("question_type")));
                quiz_list.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                quiz_list.setQuiz_image(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                quiz_list.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
                quiz_list.setComment_enable(cursor.getInt(cursor.getColumnIndex("comment_enable")));
                quiz_list.setNo_of_option(cursor.getInt(cursor.getColumnIndex("no_of_option")));
                quiz_list.setOption_a_text(cursor.getString(cursor.getColumnIndex("option_A")));
                quiz_list.setOption_b_text(cursor.getString(cursor.getColumnIndex("option_B")));
                quiz_list.setOption_c_text(cursor.getString(cursor.getColumnIndex("option_C")));
                quiz_list.setOption_d_text(cursor.getString(cursor.getColumnIndex("option_D")));
                quiz_list.setOption_e_text(cursor.getString(cursor.getColumnIndex("option_E")));
                quiz_list.setOption_f_text(cursor.getString(cursor.getColumnIndex("option_F")));
                quiz_list.setOption_g_text(cursor.getString(cursor.getColumnIndex("option_G")));
                quiz_list.setOption_h_text(cursor.getString(cursor.getColumnIndex("option_H")));
                quiz_list.setCorrect_ans(cursor.getString(cursor.getColumnIndex("correct_answer")));
                quiz_list.setMin_score(cursor.getInt(cursor.getColumnIndex("min_score")));
                quiz_list.setMax_score(cursor.getInt(cursor.getColumnIndex("max_score")));
                quiz_list.setMax_rating(cursor.getInt(cursor.getColumnIndex("max_rating")));
                quiz_list.setMax_mark(cursor.getInt(cursor.getColumnIndex("max_marks")));
                quiz_list.setUser_response(cursor.getString(cursor.getColumnIndex("user_response")));
                quiz_list.setMark_gain(cursor.getInt(cursor.getColumnIndex("marks_gain")));
                quiz_list.setScore_gain(cursor.getInt(cursor.getColumnIndex("score_gain")));
                quiz_list.setRating_gain(cursor.getInt(cursor.getColumnIndex("rating_gain")));
                quiz_list.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                quiz_list.setStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                quiz_list.setQuiz_time(cursor.getInt(cursor.getColumnIndex("quiz_time")));
                quiz_list.setQuiz_end_time(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                quiz_list.setNo_of_attempt(cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                quiz_list.setUser_response_time(cursor.getString(cursor.getColumnIndex("user_response_time")));
                quiz_list.setSync_mode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                quiz_list.setQuestion_type_code(cursor.getString(cursor.getColumnIndex("question_type_code")));
                quiz_list.setOption_type_code(cursor.getString(cursor.getColumnIndex("option_type_code")));
                quizlist.add(quiz_list);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quizlist;
    }

    // Quiz list as survey results
    public List<Surveyquiz.Message.Data.Result> getAllSurveyQuiz(String qid) {
        // Builds the survey Result form of the same rows; numeric columns such as subject_id are
        // read with getString, which SQLite converts to text, so the Result setters receive
        // strings.
        List<Surveyquiz.Message.Data.Result> quizlist = new ArrayList<Surveyquiz.Message.Data.Result>();
        db = tuneemDb.getReadableDatabase();
        // The caller's condition goes straight into the selection, as in getAllQuiz; the tab,
        // parent, label and file path columns are not copied here.
        String selectQuery = qid;
        Cursor cursor = db.query("challenge_quiz", null, selectQuery, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Surveyquiz.Message.Data.Result surveyQuiz = new Surveyquiz.Message.Data.Result();
                surveyQuiz.setMobile_pid(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                surveyQuiz.setQuizId(cursor.getString(cursor.getColumnIndex("question_id")));
                surveyQuiz.setMediaUpload(cursor.getString(cursor.getColumnIndex("isfileuploadenable")));
                surveyQuiz.setNoOfUploads(cursor.getString(cursor.getColumnIndex("is_fileuploadcount")));
                surveyQuiz.setSubjectId(cursor.getString(cursor.getColumnIndex("subject_id")));
                surveyQuiz.setSessionProId(cursor.getString(cursor.getColumnIndex("session_pro_id")));
                surveyQuiz.setSessionId(cursor.getString(cursor.getColumnIndex("session_id")));
                surveyQuiz.setCourseId(cursor.getString(cursor.getColumnIndex("course_id")));
                surveyQuiz.setScheduleCourseId(cursor.getString(cursor.getColumnIndex("schedule_course_id")));
                surveyQuiz.setDmodeId(cursor.getString(cursor.getColumnIndex("dmode_id")));
                surveyQuiz.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                surveyQuiz.setQuestionType(cursor.getString(cursor.getColumnIndex("question_type")));
                surveyQuiz.setQuizText(cursor.getString(cursor.getColumnIndex("quiz_text")));
                surveyQuiz.setQuizImageFilepath(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                surveyQuiz.setOptionType(cursor.getString(cursor.getColumnIndex("option_type")));
                surveyQuiz.setCommentEnable(cursor.getString(cursor.getColumnIndex("comment_enable")));
                surveyQuiz.setNoOfOption(cursor.getString(cursor.getColumnIndex("no_of_option")));
                surveyQuiz.setOptionA(cursor.getString(cursor.getColumnIndex("option_A")));
                surveyQuiz.setOptionB(cursor.getString(cursor.getColumnIndex("option_B")));
                surveyQuiz.setOptionC(cursor.getString(cursor.getColumnIndex("option_C")));
                surveyQuiz.setOptionD(cursor.getString(cursor.getColumnIndex("option_D")));
                surveyQuiz.setOptionE(cursor.getString(cursor.getColumnIndex("option_E")));
                surveyQuiz.setOptionF(cursor.getString(cursor.getColumnIndex("option_F")));
                surveyQuiz.setOptionG(cursor.getString(cursor.getColumnIndex("option_G")));
                surveyQuiz.setOptionH(cursor.getString(cursor.getColumnIndex("option_H")));
                surveyQuiz.setCorrectAnswer(cursor.getString(cursor.getColumnIndex("correct_answer")));
                surveyQuiz.setMinScore(cursor.getString(cursor.getColumnIndex("min_score")));
                surveyQuiz.setMaxScore(cursor.getString(cursor.getColumnIndex("max_score")));
                surveyQuiz.setMaxRating(cursor.getString(cursor.getColumnIndex("max_rating")));
                surveyQuiz.setMaxMarks(cursor.getString(cursor.getColumnIndex("max_marks")));
                surveyQuiz.setUserResponse(cursor.getString(cursor.getColumnIndex("user_response")));
                surveyQuiz.setMarksGain(cursor.getString(cursor.getColumnIndex("marks_gain")));
                surveyQuiz.setScoreGain(cursor.getString(cursor.getColumnIndex("score_gain")));
                surveyQuiz.setRatingGain(cursor.getString(cursor.getColumnIndex("rating_gain")));
                surveyQuiz.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                surveyQuiz.setAttemptStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                surveyQuiz.setQuizTime(cursor.getString(cursor.getColumnIndex("quiz_time")));
                surveyQuiz.setQuestionEndTime(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                surveyQuiz.setNoOfAttempts(cursor.getString(cursor.getColumnIndex("no_of_attempts")));
                surveyQuiz.setUserResponseTime(cursor.getString(cursor.getColumnIndex("user_response_time")));
                surveyQuiz.setSyncMode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                surveyQuiz.setQuestionTypeCode(cursor.getString(cursor.getColumnIndex("question_type_code")));
                surveyQuiz.setOptionTypeCode(cursor.getString(cursor.getColumnIndex("option_type_code")));

                quizlist.add(surveyQuiz);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quizlist;
    }

    // Quiz list for a parent question
    public List<Question_model> getAllQuizz(int pid) {
        // Returns the child questions whose parent_id equals pid; the number is appended to the
        // SQL text directly, so pid 12 gives "parent_id = 12".
        List<Question_model> quizlist = new ArrayList<Question_model>();
        db = tuneemDb.getReadableDatabase();
        String selectQuery = "SELECT  * FROM challenge_quiz WHERE parent_id = " + pid;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Question_model quiz_list = new Question_model();
                quiz_list.setMobile_p_id(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                quiz_list.setQuiz_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                // This mapping skips the tab name, tab flag, child, is_parent, parent_id and sub
                // fields that getAllQuiz sets, leaving those at the Question_model defaults.
                quiz_list.setMedia_upload(cursor.getString(cursor.getColumnIndex("isfileuploadenable")));
                quiz_list.setNo_of_uploads(cursor.getString(cursor.getColumnIndex("is_fileuploadcount")));
                quiz_list.setImgpath1(cursor.getString(cursor.getColumnIndex("is_filepathone")));
                quiz_list.setImgpath2(cursor.getString(cursor.getColumnIndex("is_filepathtwo")));
                quiz_list.setImgpath3(cursor.getString(cursor.getColumnIndex("is_filepaththree")));
                quiz_list.setLabels(cursor.getString(cursor.getColumnIndex("label")));
                quiz_list.setSubject_id(cursor.getInt(cursor.getColumnIndex("subject_id")));
                quiz_list.setSession_pro_id(cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                quiz_list.setSession_id(cursor.getInt(cursor.getColumnIndex("session_id")));
                quiz_list.setCourse_id(cursor.getInt(cursor.getColumnIndex("course_id")));
                quiz_list.setSchedule_course_id(cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                quiz_list.setDmode_id(cursor.getInt(cursor.getColumnIndex("dmode_id")));
                quiz_list.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                quiz_list.setQuiz_type(cursor.getInt(cursor.getColumnIndex("question_type")));
                quiz_list.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                quiz_list.setQuiz_image(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                quiz_list.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
                quiz_list.setComment_enable(cursor.getInt(cursor.getColumnIndex("comment_enable")));
                quiz_list.setNo_of_option(cursor.getInt(cursor.getColumnIndex("no_of_option")));
                quiz_list.setOption_a_text(cursor.getString(cursor.getColumnIndex("option_A")));
                quiz_list.setOption_b_text(cursor.getString(cursor.getColumnIndex("option_B")));
                quiz_list.setOption_c_text(cursor.getString(cursor.getColumnIndex("option_C")));
                quiz_list.setOption_d_text(cursor.getString(cursor.getColumnIndex("option_D")));
                quiz_list.setOption_e_text(cursor.getString(cursor.getColumnIndex("option_E")));
                quiz_list.setOption_f_text(cursor.getString(cursor.getColumnIndex("option_F")));
                quiz_list.setOption_g_text(cursor.getString(cursor.getColumnIndex("option_G")));
                quiz_list.setOption_h_text(cursor.getString(cursor.getColumnIndex("option_H")));
                quiz_list.setCorrect_ans(cursor.getString(cursor.getColumnIndex("correct_answer")));
                quiz_list.setMin_score(cursor.getInt(cursor.getColumnIndex("min_score")));
                quiz_list.setMax_score(cursor.getInt(cursor.getColumnIndex("max_score")));
                quiz_list.setMax_rating(cursor.getInt(cursor.getColumnIndex("max_rating")));
                quiz_list.setMax_mark(cursor.getInt(cursor.getColumnIndex("max_marks")));
                quiz_list.setUser_response(cursor.getString(cursor.getColumnIndex("user_response")));
                quiz_list.setMark_gain(cursor.getInt(cursor.getColumnIndex("marks_gain")));
                quiz_list.setScore_gain(cursor.getInt(cursor.getColumnIndex("score_gain")));
                quiz_list.setRating_gain(cursor.getInt(cursor.getColumnIndex("rating_gain")));
                quiz_list.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                quiz_list.setStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                quiz_list.setQuiz_time(cursor.getInt(cursor.getColumnIndex("quiz_time")));
                quiz_list.setQuiz_end_time(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                quiz_list.setNo_of_attempt(cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                quiz_list.setUser_response_time(cursor.getString(cursor.getColumnIndex("user_response_time")));
                quiz_list.setSync_mode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                quiz_list.setQuestion_type_code(cursor.getString(cursor.getColumnIndex("question_type_code")));
                quiz_list.setOption_type_code(cursor.getString(cursor.getColumnIndex("option_type_code")));
                quizlist.add(quiz_list);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return quizlist;
    }

    // All quiz rows, without a where condition
    public List<Question_model> getAllQuizdata() {
        // Same mapping as getAllQuizz but over the whole table, so the list size equals the
        // table's row count.
        List<Question_model> quizlist = new ArrayList<Question_model>();
        db = tuneemDb.getReadableDatabase();
        String selectQuery = "SELECT  * FROM challenge_quiz";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Question_model quiz_list = new Question_model();
                quiz_list.setMobile_p_id(cursor.getInt(cursor.getColumnIndex("mobile_p_id")));
                quiz_list.setQuiz_id(cursor.getInt(cursor.getColumnIndex("question_id")));
                quiz_list.setMedia_upload(cursor.getString(cursor.getColumnIndex("isfileuploadenable")));
                quiz_list.setNo_of_uploads(cursor.getString(cursor.getColumnIndex("is_fileuploadcount")));
                quiz_list.setImgpath1(cursor.getString(cursor.getColumnIndex("is_filepathone")));
                quiz_list.setImgpath2(cursor.getString(cursor.getColumnIndex("is_filepathtwo")));
                quiz_list.setImgpath3(cursor.getString(cursor.getColumnIndex("is_filepaththree")));
                quiz_list.setLabels(cursor.getString(cursor.getColumnIndex("label")));
                quiz_list.setSubject_id(cursor.getInt(cursor.getColumnIndex("subject_id")));
                quiz_list.setSession_pro_id(cursor.getInt(cursor.getColumnIndex("session_pro_id")));
                quiz_list.setSession_id(cursor.getInt(cursor.getColumnIndex("session_id")));
                quiz_list.setCourse_id(cursor.getInt(cursor.getColumnIndex("course_id")));
                quiz_list.setSchedule_course_id(cursor.getInt(cursor.getColumnIndex("schedule_course_id")));
                quiz_list.setDmode_id(cursor.getInt(cursor.getColumnIndex("dmode_id")));
                quiz_list.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                quiz_list.setQuiz_type(cursor.getInt(cursor.getColumnIndex("question_type")));
                quiz_list.setQuiz_text(cursor.getString(cursor.getColumnIndex("quiz_text")));
                quiz_list.setQuiz_image(cursor.getString(cursor.getColumnIndex("quiz_image_filepath")));
                quiz_list.setOption_type(cursor.getInt(cursor.getColumnIndex("option_type")));
                quiz_list.setComment_enable(cursor.getInt(cursor.getColumnIndex("comment_enable")));
                quiz_list.setNo_of_option(cursor.getInt(cursor.getColumnIndex("no_of_option")));
                quiz_list.setOption_a_text(cursor.getString(cursor.getColumnIndex("option_A")));
                quiz_list.setOption_b_text(cursor.getString(cursor.getColumnIndex("option_B")));
                quiz_list.setOption_c_text(cursor.getString(cursor.getColumnIndex("option_C")));
                quiz_list.setOption_d_text(cursor.getString(cursor.getColumnIndex("option_D")));
                quiz_list.setOption_e_text(cursor.getString(cursor.getColumnIndex("option_E")));
                quiz_list.setOption_f_text(cursor.getString(cursor.getColumnIndex("option_F")));
                quiz_list.setOption_g_text(cursor.getString(cursor.getColumnIndex("option_G")));
                quiz_list.setOption_h_text(cursor.getString(cursor.getColumnIndex("option_H")));
                quiz_list.setCorrect_ans(cursor.getString(cursor.getColumnIndex("correct_answer")));
                quiz_list.setMin_score(cursor.getInt(cursor.getColumnIndex("min_score")));
                quiz_list.setMax_score(cursor.getInt(cursor.getColumnIndex("max_score")));
                quiz_list.setMax_rating(cursor.getInt(cursor.getColumnIndex("max_rating")));
                quiz_list.setMax_mark(cursor.getInt(cursor.getColumnIndex("max_marks")));
                quiz_list.setUser_response(cursor.getString(cursor.getColumnIndex("user_response")));
                quiz_list.setMark_gain(cursor.getInt(cursor.getColumnIndex("marks_gain")));
                quiz_list.setScore_gain(cursor.getInt(cursor.getColumnIndex("score_gain")));
                quiz_list.setRating_gain(cursor.getInt(cursor.getColumnIndex("rating_gain")));
                quiz_list.setComments(cursor.getString(cursor.getColumnIndex("comments")));
                quiz_list.setStatus(cursor.getString(cursor.getColumnIndex("attempt_status")));
                quiz_list.setQuiz_time(cursor.getInt(cursor.getColumnIndex("quiz_time")));
                quiz_list.setQuiz_end_time(cursor.getString(cursor.getColumnIndex("quiz_end_time")));
                quiz_list.setNo_of_attempt(cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
                quiz_list.setUser_response_time(cursor.getString(cursor.getColumnIndex("user_response_time")));
                quiz_list.setSync_mode(cursor.getString(cursor.getColumnIndex("sync_mode")));
                quiz_list.setQuestion_type_code(cursor.getString(cursor.getColumnIndex("question_type_code")));
                quiz_list.setOption_type_code(cursor.getString(cursor.getColumnIndex("option_type_code")));
                quizlist.add(quiz_list);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quizlist;
    }

    // DD quiz values, led by a "Select Answer" placeholder entry
    public ArrayList<HashMap<String, String>> getDDQuiz(String qid) {
        // The first entry is always the placeholder with question_id "0", so the list is never
        // empty and real values start at index 1.
        ArrayList<HashMap<String, String>> wordList;
        wordList = new ArrayList<HashMap<String, String>>();
        // Only two columns are fetched, which is why the loop below reads them by position 0 and
        // 1.
        String[] ColName = {"question_id", "value"};
        db = tuneemDb.getReadableDatabase();
        // qid is a WHERE condition on course_quiz_dd, not on challenge_quiz.
        String selectQuery = qid;
        Cursor cursor = db.query(
                " course_quiz_dd",
                ColName,
                selectQuery,
                null,
                null,
                null,
                null
        );
        // With rows, the placeholder goes first and then one map per row; with none, the list
        // holds the placeholder only.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("question_id", "0");
                map.put("value", "Select Answer");
                wordList.add(map);

                do {
                    // A new map is made for each row, since reusing one map would leave every list
                    // entry pointing at the last row.
                    map = new HashMap<String, String>();
                    map.put("question_id", cursor.getString(0));
                    map.put("value", cursor.getString(1));
                    wordList.add(map);
                } while (cursor.moveToNext());
            }
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("question_id", "0");
            map.put("value", "Select Answer");

            wordList.add(map);
        }
        cursor.close();
        // Unlike the other methods this closes the handle; the next method asks tuneemDb for a new
        // one, so the shared field is not reused after this.
        db.close();
        return wordList;
    }

    // Number of rows matching the condition
    public int No_Attempt(String qid) {
        // Counts the challenge_quiz rows matching the caller's condition by loading them and
        // reading the cursor size; a null condition counts every row.
        db = tuneemDb.getReadableDatabase();
        Cursor queryCursor = db.query("challenge_quiz", null, qid, null, null, null, null);
        int rowCount = queryCursor.getCount();
        queryCursor.close();
        return rowCount;
    }

    // Quiz table row count
    public int Quiz_Count(String quizid) {
        // Same count as No_Attempt, with the result also written to the log.
        db = tuneemDb.getReadableDatabase();
        Cursor queryCursor = db.query("challenge_quiz", null, quizid, null, null, null, null);
        int rowCount = queryCursor.getCount();
        queryCursor.close();
        Log.i("RowCount ", "" + rowCount);
        return rowCount;
    }

    // Row count limited to courses in process
    public int Quiz_Count_el(String quizid) {
        db = tuneemDb.getReadableDatabase();
        // The caller's condition is joined with "and" after the join test, so only rows whose
        // scheduled course has status InProcess are counted; as schedule_course_id exists in both
        // tables, a condition naming it needs the a. or b. prefix.
        String countQuery = "select a.* from challenge_quiz as a, scheduled_courses as b where a.schedule_course_id= b.schedule_course_id and b.status='InProcess' and " + quizid;
        Cursor queryCursor = db.rawQuery(countQuery, null);
        int rowCount = queryCursor.getCount();
        queryCursor.close();
        Log.i("RowCount ", "" + rowCount);
        return rowCount;
    }

    // Row count grouped by scheduled course and course
    public int Quiz_Count_frag(String quizid) {
        db = tuneemDb.getReadableDatabase();
        // Grouping by schedule_course_id and course_id makes the cursor hold one row per pair, so
        // rows for (1,10), (1,10) and (2,10) count as 2, not 3.
        Cursor queryCursor = db.query("challenge_quiz", null, quizid, null, "schedule_course_id,course_id", null, null);
        int rowCount = queryCursor.getCount();
        queryCursor.close();
        Log.i("RowCount ", "" + rowCount);
        return rowCount;
    }

    // Grouped row count limited to courses in process
    public int Quiz_Count_frag_el(String quizid) {
        db = tuneemDb.getReadableDatabase();
        // Joins like Quiz_Count_el and groups like Quiz_Count_frag, counting the distinct course
        // pairs among InProcess scheduled courses.
        String countQuery = "select a.* from challenge_quiz as a, scheduled_courses as b where a.schedule_course_id= b.schedule_course_id and b.status='InProcess' and " + quizid + " group by a.schedule_course_id,a.course_id";
        Cursor queryCursor = db.rawQuery(countQuery, null);
        int rowCount = queryCursor.getCount();
        queryCursor.close();
        Log.i("RowCount ", "" + rowCount);
        return rowCount;
    }

    // Quiz row count for new
    public int Quiz_Count_For_New(String quizid) {
        // Same query and count as No_Attempt; the caller's condition decides which rows are meant.
        db = tuneemDb.getReadableDatabase();
        Cursor queryCursor = db.query("challenge_quiz", null, quizid, null, null, null, null);
        int rowCount = queryCursor.getCount();
        queryCursor.close();
        return rowCount;
    }

    // Number of rows matching the timer condition
    public int Timer_Count(String timerid) {
        // Counts rows matching the given condition, again by cursor size.
        db = tuneemDb.getReadableDatabase();
        Cursor queryCursor = db.query("challenge_quiz", null, timerid, null, null, null, null);
        int rowCount = queryCursor.getCount();
        queryCursor.close();
        return rowCount;
    }

    // Update challenge_quiz
    public void ReponseUpdate(int pid, String qt, String qa, int co, String answer, String comment, String mark, String rating, String m1, String m2, String m3, String m4, String ic_path, String mode, String da) {
        // qt and qa must be non-null, because equals is called on them; the row is picked by
        // mobile_p_id.
        int p_id = pid;
        String pid_string = String.valueOf(p_id);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = new Date();
        // The answer time is taken once here and stored as text in the same pattern as
        // quiz_end_time.
        String ur = dateFormat.format(today);
        ContentValues cv = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();

        // A qt of DD stores only the comment and skips every qa branch, because the chain is one
        // if/else-if.
        if (qt.equals("DD")) {
            cv.put("comments", comment);
        } else if (qa.equals("OPT")) {
            // For answer-type codes the response is saved later through cv, while marks_gain is
            // set at once by a separate UPDATE that compares the stored correct_answer to the
            // given answer.
            cv.put("user_response", answer);
            // SQLite's default comparison is exact and case-sensitive, so with correct_answer "B"
            // and max_marks 5 an answer "B" gains 5 and "b" gains 0; the answer is bound as ?,
            // while the id is written into the text.
            String Upd_Qry_Mark = "UPDATE challenge_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE mobile_p_id=" + pid_string;
            db.execSQL(Upd_Qry_Mark, new Object[]{answer});
            Log.i("Tuneem", "mark_gain:-" + Upd_Qry_Mark);
        } else if (qa.equals("DSORT")) {
            cv.put("user_response", answer);
            String Upd_Qry_Mark = "UPDATE challenge_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE mobile_p_id=" + pid_string;
            db.execSQL(Upd_Qry_Mark, new Object[]{answer});
            Log.i("Tuneem", "mark_gain:-" + Upd_Qry_Mark);
        } else if (qa.equals("OMO")) {
            cv.put("user_response", answer);
            String Upd_Qry_Mark = "UPDATE challenge_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE mobile_p_id=" + pid_string;
            db.execSQL(Upd_Qry_Mark, new Object[]{answer});
            Log.i("Tuneem", "mark_gain:-" + Upd_Qry_Mark);
        } else if (qa.equals("MTF")) {
            cv.put("user_response", answer);
            String Upd_Qry_Mark = "UPDATE challenge_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE mobile_p_id=" + pid_string;
            db.execSQL(Upd_Qry_Mark, new Object[]{answer});
            Log.i("Tuneem", "mark_gain:-" + Upd_Qry_Mark);
        } else if (qa.equals("OPTM")) {
            cv.put("user_response", answer);
            String Upd_Qry_Mark = "UPDATE challenge_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE mobile_p_id=" + pid_string;
            db.execSQL(Upd_Qry_Mark, new Object[]{answer});
            Log.i("Tuneem", "mark_gain:-" + Upd_Qry_Mark);
        } else if (qa.equals("SCR")) {
            // Score and rating codes write the value from mark or rating and leave marks_gain
            // untouched.
            cv.put("score_gain", mark);
        } else if (qa.equals("RTI")) {
            cv.put("rating_gain", rating);
        } else if (qa.equals("MOPT")) {
            cv.put("user_response", answer);
            String Upd_Qry_Mark = "UPDATE challenge_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE mobile_p_id=" + pid_string;
            db.execSQL(Upd_Qry_Mark, new Object[]{answer});
            Log.i("Tuneem", "mark_gain:-" + Upd_Qry_Mark);
        } else if (qa.equals("IMG") || qa.equals("VDI")) {
            cv.put("user_response", answer);
            String Upd_Qry_Mark = "UPDATE challenge_quiz SET marks_gain = (CASE WHEN correct_answer=? THEN max_marks ELSE 0 END) WHERE mobile_p_id=" + pid_string;
            db.execSQL(Upd_Qry_Mark, new Object[]{answer});
            Log.i("Tuneem", "mark_gain:-" + Upd_Qry_Mark);
        }

        // Comments are added for any question with co equal to 1 or a qa of RMK; the DD case is
        // excluded here because it has already put the comment.
        if (co == 1 || qa.equals("RMK")) {
            if (!qt.equals("DD")) {
                cv.put("comments", comment);
            }
        }


        // Every path ends by marking the row answered with the response time and sync_mode RS,
        // whatever qa was, so an unknown code still sets ANS with no response saved.
        cv.put("attempt_status", "ANS");
        cv.put("user_response_time", ur);
        cv.put("sync_mode", "RS");
        String whereClause = "mobile_p_id=" + "?";
        String[] whereArgs = new String[]{pid_string};
        // This update and the marks update above run as two statements, so the marks are already
        // written before this one runs.
        int returnVal = db.update("challenge_quiz"
                , cv
                , whereClause
                , whereArgs);

        // Logged on every call, even when no row matched.
        Log.i("ChaQuiz", "Insert into challenge_quiz table" + cv + "::" + pid_string);
    }

    // Force close update
    public void Force_Close(String qid, int attempt_no) {
        Log.i("no_of_attempt", "no_of_attempt:-" + attempt_no);
        // Ends an attempt for every row matching qid: answered rows only get the new attempt
        // count, while the others are also marked answered with a response time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = new Date();
        String ur = dateFormat.format(today);
        ContentValues cv = new ContentValues();
        ContentValues cv2 = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();

        cv.put("attempt_status", "ANS");
        cv.put("user_response_time", ur);
        cv.put("sync_mode", "RS");
        // The count is set to attempt_no + 1 from the argument, not incremented in SQL, so a
        // caller passing 2 stores 3 on every matched row.
        cv.put("no_of_attempts", attempt_no + 1);

        cv2.put("no_of_attempts", attempt_no + 1);
        String[] whereArgs = new String[]{qid};
        // Touches only rows already answered; the next update handles the rest, so between them
        // all matched rows with a non-NULL status get the same no_of_attempts.
        db.update("challenge_quiz"
                , cv2
                , qid + " and attempt_status= 'ANS'"
                , null);


        // Rows whose attempt_status is NULL fail both != 'ANS' and = 'ANS' in SQL, so neither
        // update changes them.
        int returnVal = db.update("challenge_quiz"
                , cv
                , qid + " and attempt_status!= 'ANS'"
                , null);

        if (returnVal > 0)
            Log.i("ChaQuiz", "Update challenge_quiz set " + cv + " where " + qid + " and attempt_status!= 'ANS'");
    }

    // Clear answer
    public void Clear_Answer(String qid) {
        // Clears the given rows back to an unstarted state, so QuizUpdate, which only picks NEW
        // rows, can start them again.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date today = new Date();
        String ur = dateFormat.format(today);
        ContentValues cv = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();
        // Empty strings, not NULL, are written to the response and gain columns, so later
        // SUM(marks_gain) totals see these values rather than NULL.
        cv.put("user_response", "");
        cv.put("marks_gain", "");
        cv.put("score_gain", "");
        cv.put("rating_gain", "");
        cv.put("comments", "");
        cv.put("attempt_status", "NEW");
        // The reset time is written into user_response_time, overwriting the time of the cleared
        // answer.
        cv.put("user_response_time", ur);
        cv.put("sync_mode", "RS");

        String whereClause2 = qid;
        String[] whereArgs2 = new String[]{qid};
        // Only the caller's condition is used; whereArgs2 is not passed, so qid must contain no ?
        // placeholders.
        int returnVal = db.update("challenge_quiz"
                , cv
                , whereClause2
                , null);

        if (returnVal > 0)
            Log.i("ChaQuiz", "Update challenge_quiz set " + cv + " where " + qid);
    }

    // Number of attempts update
    public void Update_No_Attempt(String qid, int attempt_no) {
        // Stores attempt_no + 1 on every row matching qid, an absolute value from the argument
        // rather than a database increment.
        ContentValues cv = new ContentValues();
        db = tuneemDb.getWritableDatabase();
        db.isOpen();
        cv.put("no_of_attempts", attempt_no + 1);

        int returnVal = db.update("challenge_quiz"
                , cv
                , qid
                , null);

        if (returnVal > 0)
            Log.i("ChaQuiz", "Update challenge_quiz set " + cv + " where " + qid);
    }

    // Sum of max marks
    public String getTotal(String total) {
        // Sums max_marks over the caller's rows whose option_type is 1 or 6; other option types
        // add nothing to the total.
        db = tuneemDb.getWritableDatabase();
        String[] selectcolumn = new String[]{"SUM(max_marks)"};
        String whereClause2 = total + " and (option_type=1 or option_type=6)";
        Cursor cursor2 = db.query("challenge_quiz", selectcolumn, whereClause2, null, null, null, null);
        Log.i("checkit", " selectqueryprm length " + cursor2.getCount());
        // An aggregate always returns one row, so moveToFirst succeeds; when no row matches, SUM
        // yields NULL and getString returns null, not the "0" default.
        String tot = "0";
        if (cursor2.moveToFirst()) {
            tot = cursor2.getString(0);
        }
        cursor2.close();
        return tot;
    }

    // Sum of mark gain
    public String getScore(String score) {
        // Counterpart of getTotal over marks_gain, with the same option_type filter and the same
        // NULL result when nothing matches.
        db = tuneemDb.getWritableDatabase();
        String[] selectcolumn = new String[]{"SUM(marks_gain)"};
        String whereClause2 = score + " and (option_type=1 or option_type=6)";
        Cursor cursor2 = db.query("challenge_quiz", selectcolumn, whereClause2, null, null, null, null);
        Log.i("checkit", " selectqueryprm length " + cursor2.getCount());
        String tot = "0";
        if (cursor2.moveToFirst()) {
            tot = cursor2.getString(0);
        }
        cursor2.close();
        return tot;
    }

    // Stores one of the three file paths; returns the number of updated rows
    public int updateImage(int id, String path, int filepath) {
        // Writes path into one of three file path columns of the row with this mobile_p_id and
        // returns how many rows changed.
        db = tuneemDb.getWritableDatabase();
        int _success;
        try {
            ContentValues cv = new ContentValues();
            // A filepath other than 1, 2 or 3 leaves cv empty; Android's update rejects empty
            // values with an exception, which the catch turns into a return of 0.
            if (filepath == 1)
                cv.put("is_filepathone", path);
            else if (filepath == 2)
                cv.put("is_filepathtwo", path);
            else if (filepath == 3)
                cv.put("is_filepaththree", path);

            _success = db.update("challenge_quiz"
                    , cv
                    , "mobile_p_id = " + id
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
            _success = 0;
        }
        return _success;
    }

    // Stores the uploaded quiz file; returns the number of updated rows
    public int updateQuizImage(int id, String quizpath) {
        // Returns the number of rows whose upload_file was set, 0 when the id matches nothing, or
        // 0 when the update throws.
        db = tuneemDb.getWritableDatabase();
        int _success;
        try {
            ContentValues cv = new ContentValues();
            cv.put("upload_file", quizpath);
            _success = db.update("challenge_quiz"
                    , cv
                    , "mobile_p_id = " + id
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
            _success = 0;
        }
        return _success;
    }

    // Gained marks as a percentage of max marks
    public int getGainScore_new(String res) {
        System.out.println(" Pro::- getGainScore start ");
        Log.i("", " Pro::- getGainScore start");
        db = tuneemDb.getReadableDatabase();
        // When both sums are integers SQLite divides as integers, so 7 marks gained out of 9 gives
        // 700 / 9 = 77; a zero total gives NULL from the division.
        String selectQry = "SELECT (SUM(marks_gain) * 100 /  SUM(max_marks)) as marks_gain  from challenge_quiz where " + res + " ";
        Log.i("", " Pro::- getGainScore query:  " + selectQry);
        System.out.println(" Pro::- getGainScore query " + selectQry);
        Cursor cursor = db.rawQuery(selectQry, null);
        Log.i("", " Pro::- getGainScore cursor length: " + cursor.getCount());
        System.out.println(" Pro::- getGainScore cursor length: " + cursor.getCount());
        int check = 0;
        // The aggregate yields one row even when no row matches, so the value read depends on what
        // SUM returned, not on the row count.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                check = cursor.getInt(cursor.getColumnIndex("marks_gain"));
            }
        }
        cursor.close();
        Log.i("", " Pro::- getGainScore check " + check);
        System.out.println(" Pro::- getGainScore " + check);
        return check;
    }

    // First no_of_attempts value in the given sort order
    public int getNo_Of_Attempt(int int_user_id, int int_dmode_id, int int_scheduled_course_id, int int_course_id, String asc_dsc) {

        System.out.println(" Pro::- getNo_Of_Attempt start ");
        Log.i("", " Pro::- getNo_Of_Attempt start");
        db = tuneemDb.getReadableDatabase();
        // asc_dsc is written into the ORDER BY text, so "asc" returns the lowest no_of_attempts
        // and "desc" the highest among the matching rows, with limit 1 keeping one value.
        String selectQry = "SELECT no_of_attempts  from challenge_quiz where user_id =" + int_user_id + " AND dmode_id =" + int_dmode_id + " AND schedule_course_id =" + int_scheduled_course_id + " AND course_id =" + int_course_id + " order by no_of_attempts  " + asc_dsc + " limit 1  ";
        Log.i("", " Pro::- getNo_Of_Attempt query:  " + selectQry);
        System.out.println(" Pro::- getNo_Of_Attempt query " + selectQry);
        Cursor cursor = db.rawQuery(selectQry, null);
        Log.i("", " Pro::- getNo_Of_Attempt cursor length: " + cursor.getCount());
        System.out.println(" Pro::- getNo_Of_Attempt cursor length: " + cursor.getCount());
        // Stays 0 when no row matches the four ids.
        int check = 0;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                check = cursor.getInt(cursor.getColumnIndex("no_of_attempts"));
            }
        }
        Log.i("", " Pro::- getNo_Of_Attempt " + check);
        System.out.println(" Pro::- getNo_Of_Attempt " + check);
        cursor.close();
        return check;
    }
}
