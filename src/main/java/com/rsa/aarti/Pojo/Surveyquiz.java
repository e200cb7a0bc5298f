/*
 * Parses a reply nested as message, data and a list of question rows, and lets code update those
 * rows after parsing. Here the nested classes are static, and Result has setters for most fields,
 * so a row can be created or changed without an enclosing instance. Each row carries question
 * text, up to eight option strings (option_a to option_h), scoring limits and gains, timing,
 * course, session and subject ids, and the user's answer. Almost every value is a String;
 * mobile_pid is an int and labels is an untyped Object.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.putQuizData / APIInterface.getSurveyQuiz / APIInterface.getAuditScheduledCourses / APIInterface.getAuditScheduledCoursesoffline: message -> data -> result rows. */
public class Surveyquiz implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to load.
     */
    private final static long serialVersionUID = -1160030172907652328L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    /**
     * Static, so Gson and callers can build a Message without an outer Surveyquiz instance.
     */
    public static class Message implements Serializable {

        private final static long serialVersionUID = -8382008379675043553L;

        /**
         * Kept as the raw reply string; nothing here maps it to a boolean.
         */
        @Expose
        @SerializedName("success")
        private String success;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getSuccess() {
            return success;
        }

        /**
         * Null when the reply has no data key.
         */
        public Data getData() {
            return data;
        }

        /**
         * Static nested class, so its instances do not depend on any Message instance.
         */
        public static class Data implements Serializable {

            private final static long serialVersionUID = -8007217907672856597L;

            /**
             * Null when result is absent and empty for an empty JSON array; Gson fills this List
             * with an ArrayList.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            /**
             * Returns the stored list itself, so adding or removing rows through it changes this
             * Data.
             */
            public List<Result> getResult() {
                return result;
            }

            /**
             * A question row. Setters let a caller change answer, score and timing fields on the
             * parsed object itself. Fields without setters (labels, quizCode, quizTabCFlag,
             * quizTabId, quizTabName, session_name and uploadFile) keep what the JSON held, and
             * mobile_pid has a setter but no getter.
             */
            public static class Result implements Serializable {

                /**
                 * Fixed serialization id for this row type.
                 */
                private final static long serialVersionUID = 4419406635988613416L;

                /**
                 * Text as sent; code compares it as a string, not as an enum.
                 */
                @Expose
                @SerializedName("attempt_status")
                private String attemptStatus;
                @Expose
                @SerializedName("comment_enable")
                private String commentEnable;
                @Expose
                @SerializedName("comments")
                private String comments;
                /**
                 * Stored as a string; comparing it with userResponse is up to callers, and either
                 * may be null.
                 */
                @Expose
                @SerializedName("correct_answer")
                private String correctAnswer;
                @Expose
                @SerializedName("course_id")
                private String courseId;
                @Expose
                @SerializedName("dmode_id")
                private String dmodeId;
                /**
                 * Declared as Object, so Gson picks the shape at parse time: a JSON object becomes
                 * a Map, an array a List, a string a String, a number a Double, and true or false
                 * a Boolean. Check the runtime type before casting.
                 */
                @Expose
                @SerializedName("labels")
                private Object labels;
                /**
                 * This field and the max and gain fields below are strings, so any sum or
                 * comparison needs parsing first. Compared as text, "7" sorts after "10" because
                 * the character '7' is greater than '1'.
                 */
                @Expose
                @SerializedName("marks_gain")
                private String marksGain;
                @Expose
                @SerializedName("max_marks")
                private String maxMarks;
                @Expose
                @SerializedName("max_rating")
                private String maxRating;
                @Expose
                @SerializedName("max_score")
                private String maxScore;
                @Expose
                @SerializedName("media_upload")
                private String mediaUpload;
                @Expose
                @SerializedName("min_score")
                private String minScore;
                /**
                 * The only int in the row: a missing key leaves 0, and a non-numeric JSON value
                 * makes Gson throw during parsing.
                 */
                @Expose
                @SerializedName("mobile_pid")
                private int mobile_pid;
                /**
                 * This count and the two after it arrive as text such as "3". Integer.parseInt is
                 * needed before counting, and it throws NumberFormatException on null or empty
                 * input.
                 */
                @Expose
                @SerializedName("no_of_attempts")
                private String noOfAttempts;
                @Expose
                @SerializedName("no_of_option")
                private String noOfOption;
                @Expose
                @SerializedName("no_of_uploads")
                private String noOfUploads;
                /**
                 * Eight fixed option slots, option_a to option_h. Any slot the JSON omits stays
                 * null, so code walking the slots must skip nulls rather than assume all eight are
                 * set.
                 */
                @Expose
                @SerializedName("option_a")
                private String optionA;
                @Expose
                @SerializedName("option_b")
                private String optionB;
                @Expose
                @SerializedName("option_c")
                private String optionC;
                @Expose
                @SerializedName("option_d")
                private String optionD;
                @Expose
                @SerializedName("option_e")
                private String optionE;
                @Expose
                @SerializedName("option_f")
                private String optionF;
                @Expose
                @SerializedName("option_g")
                private String optionG;
                @Expose
                @SerializedName("option_h")
                private String optionH;
                /**
                 * The type and its code are separate strings with separate setters; nothing here
                 * checks that they agree.
                 */
                @Expose
                @SerializedName("option_type")
                private String optionType;
                @Expose
                @SerializedName("option_type_code")
                private String optionTypeCode;
                /**
                 * This field, quiz_time and user_response_time are raw strings; this class does no
                 * time parsing or arithmetic.
                 */
                @Expose
                @SerializedName("question_end_time")
                private String questionEndTime;
                @Expose
                @SerializedName("question_id")
                private String questionId;
                /**
                 * Stored side by side with question_type_code; each has its own setter, so
                 * changing one leaves the other as parsed.
                 */
                @Expose
                @SerializedName("question_type")
                private String questionType;
                @Expose
                @SerializedName("question_type_code")
                private String questionTypeCode;
                /**
                 * Only a getter exists, so a parsed row keeps this value.
                 */
                @Expose
                @SerializedName("quiz_code")
                private String quizCode;
                /**
                 * A path string as sent; this class never opens or checks it.
                 */
                @Expose
                @SerializedName("quiz_image_filepath")
                private String quizImageFilepath;
                /**
                 * This field and the tab id and name after it have getters but no setters, so they
                 * stay as parsed.
                 */
                @Expose
                @SerializedName("quiz_tab_c_flag")
                private String quizTabCFlag;
                @Expose
                @SerializedName("quiz_tab_id")
                private String quizTabId;
                @Expose
                @SerializedName("quiz_tab_name")
                private String quizTabName;
                @Expose
                @SerializedName("quiz_text")
                private String quizText;
                @Expose
                @SerializedName("quiz_time")
                private String quizTime;
                @Expose
                @SerializedName("rating_gain")
                private String ratingGain;
                /**
                 * Also present on PlanContentResponse rows as a String, so the two values can be
                 * matched with equals.
                 */
                @Expose
                @SerializedName("schedule_course_id")
                private String scheduleCourseId;
                @Expose
                @SerializedName("score_gain")
                private String scoreGain;
                /**
                 * session_id and session_pro_id each have their own setter, so changing one leaves
                 * the other untouched.
                 */
                @Expose
                @SerializedName("session_id")
                private String sessionId;
                @Expose
                @SerializedName("session_pro_id")
                private String sessionProId;
                /**
                 * Keeps the underscore name used by its getter getSession_name, and has no setter.
                 */
                @Expose
                @SerializedName("session_name")
                private String session_name;
                @Expose
                @SerializedName("subject_id")
                private String subjectId;
                @Expose
                @SerializedName("sync_mode")
                private String syncMode;
                @Expose
                @SerializedName("upload_file")
                private String uploadFile;
                @Expose
                @SerializedName("user_id")
                private String userId;
                /**
                 * Answer text; setUserResponse writes into this same field, so the parsed value is
                 * lost once it is called.
                 */
                @Expose
                @SerializedName("user_response")
                private String userResponse;
                @Expose
                @SerializedName("user_response_time")
                private String userResponseTime;

                public String getAttemptStatus() {
                    return attemptStatus;
                }

                /**
                 * Setters store the argument as given, null included, with no validation or
                 * trimming.
                 */
                public void setAttemptStatus(String attemptStatus) {
                    this.attemptStatus = attemptStatus;
                }

                public String getCommentEnable() {
                    return commentEnable;
                }

                public void setCommentEnable(String commentEnable) {
                    this.commentEnable = commentEnable;
                }

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public String getCorrectAnswer() {
                    return correctAnswer;
                }

                /**
                 * Replaces the parsed correct_answer; any later comparison with userResponse uses
                 * the new value.
                 */
                public void setCorrectAnswer(String correctAnswer) {
                    this.correctAnswer = correctAnswer;
                }

                public String getCourseId() {
                    return courseId;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public String getDmodeId() {
                    return dmodeId;
                }

                public void setDmodeId(String dmodeId) {
                    this.dmodeId = dmodeId;
                }

                /**
                 * Returns whatever Object Gson produced, or null; this class has no setter for it.
                 */
                public Object getLabels() {
                    return labels;
                }

                public String getMarksGain() {
                    return marksGain;
                }

                /**
                 * Overwrites the parsed marks_gain; the field holds text such as "5", and this
                 * class never converts it to a number.
                 */
                public void setMarksGain(String marksGain) {
                    this.marksGain = marksGain;
                }

                public String getMaxMarks() {
                    return maxMarks;
                }

                public void setMaxMarks(String maxMarks) {
                    this.maxMarks = maxMarks;
                }

                public String getMaxRating() {
                    return maxRating;
                }

                public void setMaxRating(String maxRating) {
                    this.maxRating = maxRating;
                }

                public String getMaxScore() {
                    return maxScore;
                }

                public void setMaxScore(String maxScore) {
                    this.maxScore = maxScore;
                }

                public String getMediaUpload() {
                    return mediaUpload;
                }

                public void setMediaUpload(String mediaUpload) {
                    this.mediaUpload = mediaUpload;
                }

                public String getMinScore() {
                    return minScore;
                }

                public void setMinScore(String minScore) {
                    this.minScore = minScore;
                }

                /**
                 * Has no getter in this class, so a value set here leaves the object only through
                 * serialization of the whole row.
                 */
                public void setMobile_pid(int mobile_pid) {
                    this.mobile_pid = mobile_pid;
                }

                public String getNoOfAttempts() {
                    return noOfAttempts;
                }

                public void setNoOfAttempts(String noOfAttempts) {
                    this.noOfAttempts = noOfAttempts;
                }

                public String getNoOfOption() {
                    return noOfOption;
                }

                public void setNoOfOption(String noOfOption) {
                    this.noOfOption = noOfOption;
                }

                public String getNoOfUploads() {
                    return noOfUploads;
                }

                public void setNoOfUploads(String noOfUploads) {
                    this.noOfUploads = noOfUploads;
                }

                public String getOptionA() {
                    return optionA;
                }

                public void setOptionA(String optionA) {
                    this.optionA = optionA;
                }

                public String getOptionB() {
                    return optionB;
                }

                public void setOptionB(String optionB) {
                    this.optionB = optionB;
                }

                public String getOptionC() {
                    return optionC;
                }

                public void setOptionC(String optionC) {
                    this.optionC = optionC;
                }

                public String getOptionD() {
                    return optionD;
                }

                public void setOptionD(String optionD) {
                    this.optionD = optionD;
                }

                public String getOptionE() {
                    return optionE;
                }

                public void setOptionE(String optionE) {
                    this.optionE = optionE;
                }

                public String getOptionF() {
                    return optionF;
                }

                public void setOptionF(String optionF) {
                    this.optionF = optionF;
                }

                public String getOptionG() {
                    return optionG;
                }

                public void setOptionG(String optionG) {
                    this.optionG = optionG;
                }

                public String getOptionH() {
                    return optionH;
                }

                public void setOptionH(String optionH) {
                    this.optionH = optionH;
                }

                public String getOptionType() {
                    return optionType;
                }

                public void setOptionType(String optionType) {
                    this.optionType = optionType;
                }

                public String getOptionTypeCode() {
                    return optionTypeCode;
                }

                public void setOptionTypeCode(String optionTypeCode) {
                    this.optionTypeCode = optionTypeCode;
                }

                public String getQuestionEndTime() {
                    return questionEndTime;
                }

                public void setQuestionEndTime(String questionEndTime) {
                    this.questionEndTime = questionEndTime;
                }

                public String getQuestionId() {
                    return questionId;
                }

                /**
                 * Writes questionId, the field that getQuestionId returns and that question_id
                 * maps to; no other id field changes.
                 */
                public void setQuizId(String questionId) {
                    this.questionId = questionId;
                }

                public String getQuestionType() {
                    return questionType;
                }

                public void setQuestionType(String questionType) {
                    this.questionType = questionType;
                }

                public String getQuestionTypeCode() {
                    return questionTypeCode;
                }

                public void setQuestionTypeCode(String questionTypeCode) {
                    this.questionTypeCode = questionTypeCode;
                }

                public String getQuizCode() {
                    return quizCode;
                }

                public String getQuizImageFilepath() {
                    return quizImageFilepath;
                }

                public void setQuizImageFilepath(String quizImageFilepath) {
                    this.quizImageFilepath = quizImageFilepath;
                }

                public String getQuizTabCFlag() {
                    return quizTabCFlag;
                }

                public String getQuizTabId() {
                    return quizTabId;
                }

                public String getQuizTabName() {
                    return quizTabName;
                }

                public String getQuizText() {
                    return quizText;
                }

                public void setQuizText(String quizText) {
                    this.quizText = quizText;
                }

                public String getQuizTime() {
                    return quizTime;
                }

                /**
                 * Stored as given, so "30" stays the text "30" with whatever unit the server uses.
                 */
                public void setQuizTime(String quizTime) {
                    this.quizTime = quizTime;
                }

                public String getRatingGain() {
                    return ratingGain;
                }

                public void setRatingGain(String ratingGain) {
                    this.ratingGain = ratingGain;
                }

                public String getScheduleCourseId() {
                    return scheduleCourseId;
                }

                public void setScheduleCourseId(String scheduleCourseId) {
                    this.scheduleCourseId = scheduleCourseId;
                }

                public String getScoreGain() {
                    return scoreGain;
                }

                public void setScoreGain(String scoreGain) {
                    this.scoreGain = scoreGain;
                }

                public String getSessionId() {
                    return sessionId;
                }

                public void setSessionId(String sessionId) {
                    this.sessionId = sessionId;
                }

                public String getSessionProId() {
                    return sessionProId;
                }

                public void setSessionProId(String sessionProId) {
                    this.sessionProId = sessionProId;
                }

                /**
                 * Returns session_name as parsed; no method in this class changes it.
                 */
                public String getSession_name() {
                    return session_name;
                }

                public String getSubjectId() {
                    return subjectId;
                }

                public void setSubjectId(String subjectId) {
                    this.subjectId = subjectId;
                }

                public String getSyncMode() {
                    return syncMode;
                }

                public void setSyncMode(String syncMode) {
                    this.syncMode = syncMode;
                }

                /**
                 * Has a getter but no setter, unlike media_upload and no_of_uploads.
                 */
                public String getUploadFile() {
                    return uploadFile;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserResponse() {
                    return userResponse;
                }

                public void setUserResponse(String userResponse) {
                    this.userResponse = userResponse;
                }

                public String getUserResponseTime() {
                    return userResponseTime;
                }

                /**
                 * Replaces the stored string outright, so passing null clears the parsed value.
                 */
                public void setUserResponseTime(String userResponseTime) {
                    this.userResponseTime = userResponseTime;
                }

            }

        }

    }

}
