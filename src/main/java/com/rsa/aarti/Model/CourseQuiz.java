/*
 * Holds one quiz question as a mutable record. It carries identifiers tying the question to
 * course, session, subject and schedule, plus the question text and image path and up to eight
 * option texts. It also carries score, mark and rating limits, the correct answer, the user's
 * response and what it earned, timing and attempt data, parent/child links and file-upload
 * settings. Every member is a plain field with a getter and setter, with no validation and no
 * derived values, so fields can be set in any order and none depends on another. Unset int fields
 * read 0, and unset String or Object fields read null.
 */
package com.rsa.aarti.Model;

public class CourseQuiz {

    /**
     * Identifier fields are plain ints, so 0 is both the default and what an unset id looks like;
     * nothing here checks that ids are positive or consistent with each other.
     */
    private int question_id;
    private int course_id;
    private int session_id;
    private int session_pro_id;
    private int subject_id;
    /**
     * The question type is held twice, as the int question_type and the String question_type_code
     * further down, and option type likewise as option_type and option_type_code; the class keeps
     * each pair independent and never syncs one from the other.
     */
    private int question_type;
    private String quiz_code;
    private String quiz_text;
    private String quiz_image_filepath;
    private int option_type;
    private int comment_enable;
    /**
     * There are eight fixed option slots, a to h. A question with fewer options leaves the rest
     * null, and no_of_option is not checked against how many slots are filled.
     */
    private String option_a;
    private String option_b;
    private String option_c;
    private String option_d;
    private String option_e;
    private String option_f;
    private String option_g;
    private String option_h;
    /**
     * The limits are ints but the matching earned values (marks_gain, score_gain, rating_gain) are
     * Strings, so comparing earned against a maximum needs parsing and a guard for null or
     * non-numeric text; min_score is not checked to be below max_score.
     */
    private int max_score;
    private int min_score;
    private int max_rating;
    private int max_marks;
    private int no_of_option;
    /**
     * correct_answer and user_response are free-form Strings; how a multi-choice answer is encoded
     * and how the two are compared are left to callers.
     */
    private String correct_answer;
    private String user_response;
    private String marks_gain;
    private String score_gain;
    private String rating_gain;
    private String sync_mode;
    private String comments;
    /**
     * quiz_time is an int, while question_end_time and user_response_time are Strings whose format
     * this class neither sets nor checks.
     */
    private int quiz_time;
    private String question_end_time;
    private String user_response_time;
    /**
     * no_of_attempts is a bare int with no upper bound, and attempt_status is a separate String,
     * so the count and the status can disagree if only one is updated.
     */
    private int no_of_attempts;
    private String attempt_status;
    /**
     * parentid and childid are ints with no rule tying them to the isSub and isParent flags; for
     * example, isParent can be 1 while childid is still 0.
     */
    private int parentid;
    private int childid;
    private int schedule_course_id;
    private int user_id;
    private int dmode_id;
    private int isSub;
    private int isParent;

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }

    /**
     * Upload data is spread over several fields of mixed types: media_upload, no_of_uploads and
     * upload_file are Strings, while upload_file_enable, isfileuploadcount and isfileuploadenable
     * are ints. None of them is derived from another.
     */
    private String media_upload;
    private String no_of_uploads;
    private String question_type_code;
    private String option_type_code;
    private int upload_file_enable;
    private String upload_file;

    private int isfileuploadcount;
    private int isfileuploadenable;
    /**
     * labels is typed Object, so readers must check its runtime type before casting; a wrong cast
     * throws ClassCastException in the reader, not here.
     */
    private Object labels;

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

    public int getIsfileuploadenable() {
        return isfileuploadenable;
    }

    public void setIsfileuploadenable(int isfileuploadenable) {
        this.isfileuploadenable = isfileuploadenable;
    }

    public int getIsfileuploadcount() {
        return isfileuploadcount;
    }

    public void setIsfileuploadcount(int isfileuploadcount) {
        this.isfileuploadcount = isfileuploadcount;
    }

    public int getUpload_file_enable() {
        return upload_file_enable;
    }

    public void setUpload_file_enable(int upload_file_enable) {
        this.upload_file_enable = upload_file_enable;
    }

    public String getUpload_file() {
        return upload_file;
    }

    public void setUpload_file(String upload_file) {
        this.upload_file = upload_file;
    }

    public String getQuestion_type_code() {
        return question_type_code;
    }

    public void setQuestion_type_code(String question_type_code) {
        this.question_type_code = question_type_code;
    }

    public String getOption_type_code() {
        return option_type_code;
    }

    public void setOption_type_code(String option_type_code) {
        this.option_type_code = option_type_code;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    public void setSchedule_course_id(int schedule_course_id) {
        this.schedule_course_id = schedule_course_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public int getSession_pro_id() {
        return session_pro_id;
    }

    public void setSession_pro_id(int session_pro_id) {
        this.session_pro_id = session_pro_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public String getQuiz_code() {
        return quiz_code;
    }

    public void setQuiz_code(String quiz_code) {
        this.quiz_code = quiz_code;
    }

    public String getQuiz_text() {
        return quiz_text;
    }

    public void setQuiz_text(String quiz_text) {
        this.quiz_text = quiz_text;
    }

    public String getQuiz_image_filepath() {
        return quiz_image_filepath;
    }

    public void setQuiz_image_filepath(String quiz_image_filepath) {
        this.quiz_image_filepath = quiz_image_filepath;
    }

    public int getOption_type() {
        return option_type;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public int getComment_enable() {
        return comment_enable;
    }

    public void setComment_enable(int comment_enable) {
        this.comment_enable = comment_enable;
    }

    public String getOption_A() {
        return option_a;
    }

    public void setOption_A(String option_a) {
        this.option_a = option_a;
    }

    public String getOption_B() {
        return option_b;
    }

    public void setOption_B(String option_b) {
        this.option_b = option_b;
    }

    public String getOption_C() {
        return option_c;
    }

    public void setOption_C(String option_c) {
        this.option_c = option_c;
    }

    public String getOption_D() {
        return option_d;
    }

    public void setOption_D(String option_d) {
        this.option_d = option_d;
    }

    public String getOption_E() {
        return option_e;
    }

    public void setOption_E(String option_e) {
        this.option_e = option_e;
    }

    public String getOption_F() {
        return option_f;
    }

    public void setOption_F(String option_f) {
        this.option_f = option_f;
    }

    public String getOption_G() {
        return option_g;
    }

    public void setOption_G(String option_g) {
        this.option_g = option_g;
    }

    public String getOption_H() {
        return option_h;
    }

    public void setOption_H(String option_h) {
        this.option_h = option_h;
    }

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public int getMin_score() {
        return min_score;
    }

    public void setMin_score(int min_score) {
        this.min_score = min_score;
    }

    public int getMax_rating() {
        return max_rating;
    }

    public void setMax_rating(int max_rating) {
        this.max_rating = max_rating;
    }

    public int getMax_marks() {
        return max_marks;
    }

    public void setMax_marks(int max_marks) {
        this.max_marks = max_marks;
    }

    /**
     * Returns the count exactly as set; it is not computed from the non-null option fields.
     */
    public int getNo_of_option() {
        return no_of_option;
    }

    public void setNo_of_option(int no_of_option) {
        this.no_of_option = no_of_option;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public String getUser_response() {
        return user_response;
    }

    public void setUser_response(String user_response) {
        this.user_response = user_response;
    }

    /**
     * Returns the earned marks as the String it was given, possibly null. Callers must parse it:
     * Integer.parseInt("3") gives 3, while null or non-numeric text throws NumberFormatException.
     */
    public String getMarks_gain() {
        return marks_gain;
    }

    public void setMarks_gain(String marks_gain) {
        this.marks_gain = marks_gain;
    }

    public String getScore_gain() {
        return score_gain;
    }

    public void setScore_gain(String score_gain) {
        this.score_gain = score_gain;
    }

    public String getRating_gain() {
        return rating_gain;
    }

    public void setRating_gain(String rating_gain) {
        this.rating_gain = rating_gain;
    }

    public String getSync_mode() {
        return sync_mode;
    }

    public void setSync_mode(String sync_mode) {
        this.sync_mode = sync_mode;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Stores the comment whatever comment_enable holds; the flag does not block this setter.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(int quiz_time) {
        this.quiz_time = quiz_time;
    }

    public String getQuestion_end_time() {
        return question_end_time;
    }

    public void setQuestion_end_time(String question_end_time) {
        this.question_end_time = question_end_time;
    }

    public String getUser_response_time() {
        return user_response_time;
    }

    public void setUser_response_time(String user_response_time) {
        this.user_response_time = user_response_time;
    }

    public int getNo_of_attempts() {
        return no_of_attempts;
    }

    /**
     * Accepts any int, including negatives; counting up is the caller's job, for example reading
     * the value and setting it plus one.
     */
    public void setNo_of_attempts(int no_of_attempts) {
        this.no_of_attempts = no_of_attempts;
    }

    public String getAttempt_status() {
        return attempt_status;
    }

    public void setAttempt_status(String attempt_status) {
        this.attempt_status = attempt_status;
    }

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
}
