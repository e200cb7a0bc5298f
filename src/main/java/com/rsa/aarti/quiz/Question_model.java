/*
 * Holds one quiz question and its surrounding context as a plain mutable record with no behavior
 * beyond field access. It carries identifiers tying the question to a session, course and user,
 * the question text and eight option texts, scoring limits, and the user's answer with what it
 * earned. It also holds tab, parent/child and upload details. Nothing is computed or checked:
 * every setter stores its argument as given and every getter returns the stored value, so callers
 * own all validation and any consistency between fields.
 */
package com.rsa.aarti.quiz;

/**
 * No constructor is declared, so the implicit no-argument one leaves the tab, image, upload and
 * label fields null, while most quiz fields further down start at 0 or an empty string; code
 * reading a fresh instance must allow for both.
 */
public class Question_model
{
    /**
     * The tab id is kept as a String, while the parent and child ids below are ints, so comparing
     * them needs an explicit conversion by the caller.
     */
    private String quiztabid;
    private String quiztabname;
    private String quiztabcflag;
    private String sessionName;


    /**
     * The isParent field is declared after these accessors; Java resolves fields regardless of
     * declaration order, so the field can be regrouped with the others without changing behavior.
     */
    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    private int isParent;

    public String getQuiztabid() {
        return quiztabid;
    }

    public void setQuiztabid(String quiztabid) {
        this.quiztabid = quiztabid;
    }

    public String getQuiztabname() {
        return quiztabname;
    }

    public void setQuiztabname(String quiztabname) {
        this.quiztabname = quiztabname;
    }

    public String getQuiztabcflag() {
        return quiztabcflag;
    }

    public void setQuiztabcflag(String quiztabcflag) {
        this.quiztabcflag = quiztabcflag;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    /**
     * Like every int field with no initializer, this defaults to 0, so a stored 0 cannot be told
     * apart from a parent id that was never assigned.
     */
    private int parentid;

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getChildid() {
        return childid;
    }

    public void setChildid(int childid) {
        this.childid = childid;
    }

    public int getIsSub() {
        return isSub;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    private  int childid;

    private  int isSub;
    private String imgpath1;
    private  String imgpath2;
    private  String imgpath3;
    private String media_upload;
    /**
     * Stored as a String even though isfileCount is an int; turning it into a number is left to
     * callers, for example Integer.parseInt("3") gives 3, and a null or non-numeric value throws
     * there rather than here.
     */
    private String no_of_uploads;
    /**
     * Typed as Object, so any value is accepted and callers must cast on reading; a wrong cast
     * fails with ClassCastException at the caller, not in this class.
     */
    private Object labels;
    private String upload_file;
    private int isfileCount;


    public String getImgpath1() {
        return imgpath1;
    }

    public void setImgpath1(String imgpath1) {
        this.imgpath1 = imgpath1;
    }

    public String getImgpath2() {
        return imgpath2;
    }

    public void setImgpath2(String imgpath2) {
        this.imgpath2 = imgpath2;
    }

    public String getImgpath3() {
        return imgpath3;
    }

    public void setImgpath3(String imgpath3) {
        this.imgpath3 = imgpath3;
    }

    public String getMedia_upload() {
        return media_upload;
    }

    public void setMedia_upload(String media_upload) {
        this.media_upload = media_upload;
    }

    public String getNo_of_uploads() {
        return no_of_uploads;
    }

    public void setNo_of_uploads(String no_of_uploads) {
        this.no_of_uploads = no_of_uploads;
    }

    public Object getLabels() {
        return labels;
    }

    public void setLabels(Object labels) {
        this.labels = labels;
    }

    public String getUpload_file() {
        return upload_file;
    }

    public void setUpload_file(String upload_file) {
        this.upload_file = upload_file;
    }

    public int getIsfileCount() {
        return isfileCount;
    }

    public void setIsfileCount(int isfileCount) {
        this.isfileCount = isfileCount;
    }

    public int getIsfileUpload() {
        return isfileUpload;
    }

    public void setIsfileUpload(int isfileUpload) {
        this.isfileUpload = isfileUpload;
    }

    private int isfileUpload;




    /**
     * These identifiers start at 0 explicitly, which is the value Java would give an int field
     * anyway, so 0 also means not set.
     */
    private int mobile_p_id=0;
    private int question_id=0;
    private int subject_id=0;
    private int session_pro_id=0;
    private int session_id=0;
    private int course_id=0;
    private int schedule_course_id=0;
    private int dmode_id=0;
    private int user_id=0;


    /** Quiz details */
    private int question_type=0;
    /**
     * String fields in this group start as empty strings rather than null, so their getters return
     * "" on a new object instead of null.
     */
    private String question_type_code="";
    private String quiz_text="";
    private String quiz_image="";
    private int option_type=0;
    private String option_type_code="";
    private int comment_enable=0;
    private int no_of_option=0;
    private int quiz_time=0;
    private int no_of_attempt=0;

    /** Option Details */
    private String option_a="";
    private String option_b="";
    private String option_c="";
    private String option_d="";
    private String option_e="";
    private String option_f="";

    /** Score & Answer */
    private int no_of_ans=0;
    /**
     * Nothing ties the count to the content: no_of_ans 2 with correct_ans holding a single value
     * is stored without complaint.
     */
    private String correct_ans="";
    /**
     * Limits are stored independently, so min_score above max_score, or a later mark_gain above
     * max_mark, is accepted without error.
     */
    private int min_score=0;
    private int max_score=0;
    private int max_rating=0;
    private int max_mark=0;

    /** Response */
    private String user_response="";
    private int mark_gain=0;
    private int score_gain=0;
    private int rating_gain=0;

    /** Need optional params */
    private String comments="";
    private String status="";
    /**
     * Times are plain Strings and no format is enforced, so whoever writes and reads them must
     * agree on one.
     */
    private String quiz_end_time="";
    private String user_response_time="";
    private String sync_mode="";
    /**
     * Unlike options a to f, these two have no initializer, so getOption_g_text and
     * getOption_h_text return null, not "", until set.
     */
    private String option_g;
    private String option_h;

    public void setMobile_p_id(int mobile_p_id) {
        this.mobile_p_id = mobile_p_id;
    }


    /**
     * Stores into question_id; the accessor pair is named Quiz_id while the field is question_id,
     * so searching for either name alone misses the other.
     */
    public void setQuiz_id(int question_id) {
        this.question_id = question_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public  void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;}

    public void setSession_pro_id(int session_pro_id) {
        this.session_pro_id = session_pro_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Stores into question_type, the same split naming as Quiz_id, whereas question_type_code
     * keeps accessors under its own name.
     */
    public void setQuiz_type(int question_type) {
        this.question_type= question_type;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public void setQuestion_type_code(String question_type_code) {
        this.question_type_code = question_type_code;
    }

    public void setOption_type_code(String option_type_code) {
        this.option_type_code = option_type_code;
    }

    public void setComment_enable(int comment_enable) {
        this.comment_enable = comment_enable;
    }

    public void setNo_of_option(int no_of_option) {
        this.no_of_option = no_of_option;
    }
    public void setNo_of_ans(int no_of_ans) {
        this.no_of_ans = no_of_ans;
    }

    public void setQuiz_time(int quiz_time) {
        this.quiz_time = quiz_time;
    }

    public void setNo_of_attempt(int no_of_attempt) {
        this.no_of_attempt = no_of_attempt;
    }

    public void setMin_score(int min_score) {
        this.min_score = min_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public void setMax_rating(int max_rating) {
        this.max_rating = max_rating;
    }

    public void setMax_mark(int max_mark) {
        this.max_mark = max_mark;
    }

    public void setMark_gain(int mark_gain) {
        this.mark_gain = mark_gain;
    }

    public void setScore_gain(int score_gain) {
        this.score_gain = score_gain;
    }
    public void setRating_gain(int rating_gain) {
        this.rating_gain= rating_gain;
    }

    public void setQuiz_text(String quiz_text) {this.quiz_text = quiz_text;}

    public void setQuiz_image(String quiz_image) {this.quiz_image = quiz_image;}

    /**
     * Option accessors carry a _text suffix but read and write the fields option_a through
     * option_h.
     */
    public void setOption_a_text(String option_a) {
        this.option_a = option_a;
    }

    public void setOption_b_text(String option_b) {
        this.option_b = option_b;
    }

    public void setOption_c_text(String option_c) {
        this.option_c = option_c;
    }

    public void setOption_d_text(String option_d) {this.option_d = option_d;}
    public void setOption_e_text(String option_e) {this.option_e = option_e;}
    public void setOption_f_text(String option_f) {this.option_f= option_f;}
    public void setOption_g_text(String option_g) {
        this.option_g= option_g;
    }
    public void setOption_h_text(String option_h) {
        this.option_h= option_h;
    }


    public void setCorrect_ans (String correct_ans ) {this.correct_ans = correct_ans ;}

    public void setUser_response(String user_response) {this.user_response = user_response;}

    public void setComments(String comments) {this.comments = comments;}

    public void setStatus(String status) {this.status = status;}

    public void setQuiz_end_time(String quiz_end_time) {this.quiz_end_time = quiz_end_time;}

    public void setUser_response_time(String user_response_time) {this.user_response_time = user_response_time;}

    public void setSync_mode(String sync_mode) {this.sync_mode = sync_mode;}


    /** get functions*/
    public int getMobile_p_id() {
        return mobile_p_id;
    }


    public int getQuiz_id() {
        return question_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public int getSession_pro_id() {
        return session_pro_id;
    }

    public int getSession_id() {
        return session_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getQuiz_type() {
        return question_type;
    }

    public int getOption_type() {
        return option_type;
    }

    public int getComment_enable() {
        return comment_enable;
    }

    public int getNo_of_option() {
        return no_of_option;
    }

    public int getQuiz_time() {
        return quiz_time;
    }

    public int getNo_of_attempt() {
        return no_of_attempt;
    }
    public int getNo_of_ans() {
        return no_of_ans;
    }

    public int getMin_score() {        return min_score;    }

    public int getMax_score() {        return max_score;    }

    public int getMax_rating() {        return max_rating;    }

    public int getMax_mark() {        return max_mark;    }

    public int getMark_gain() {        return mark_gain;    }

    public int getScore_gain() {        return score_gain;    }

    public int getRating_gain() {        return rating_gain;    }

    public  String getQuestion_type_code() {        return question_type_code;    }

    public String getQuiz_text() {        return quiz_text;    }

    public String getQuiz_image() {        return quiz_image;    }

    public String getOption_type_code() {        return option_type_code;    }

    public String getOption_a_text() { return option_a;}

    public String getOption_b_text() {
        return option_b;
    }

    public String getOption_c_text() {
        return option_c;
    }

    public String getOption_d_text() {
        return option_d;
    }


    public String getOption_e_text() {        return option_e;    }

    public String getOption_f_text() {        return option_f;    }

    public String getOption_g_text() { return option_g;}

    public String getOption_h_text() { return option_h;}

    public String getCorrect_ans() { return correct_ans; }

    public String getUser_response() {
        return user_response;
    }

    public String getComments() { return comments; }

    public String getStatus() { return status;  }

    public String getQuiz_end_time() { return quiz_end_time; }

    public String getUser_response_time() {
        return user_response_time;
    }

    /**
     * Returns "" for an unset mode because sync_mode is initialized empty, so a check for null
     * alone treats a new object as having a mode.
     */
    public String getSync_mode() {
        return sync_mode;
    }
}
