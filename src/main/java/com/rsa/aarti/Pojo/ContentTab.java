/*
 * Holds the parsed form of a JSON response shaped as {"message": {"success": ..., "data":
 * {"result": [ {...}, ... ]}}}, with one nested class per level. ContentTab wraps a Message,
 * Message holds a success string and a Data, Data holds the list of Result rows, and each Result
 * carries one row's flat fields. Gson fills each field by matching its @SerializedName key, and
 * the getters and setters let other code read or replace values afterwards. The classes share no
 * state beyond these references and need no call order, and a missing key leaves its field at the
 * Java default.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The message field stays null when a parsed response has no "message" key, so callers must check
 * it before chaining getMessage().getData().
 */
public class ContentTab implements Serializable {

    /**
     * Changing this value makes streams written with the old value fail to read with
     * InvalidClassException; each nested class keeps its own value for the same reason.
     */
    private final static long serialVersionUID = -3150807096667996431L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Message is a non-static inner class, so each instance holds a hidden reference to its
     * enclosing ContentTab. Writing a Message with ObjectOutputStream therefore also writes that
     * enclosing object, which is why every level implements Serializable.
     */
    public class Message implements Serializable {

        private final static long serialVersionUID = 6201606081808742138L;

        @Expose
        @SerializedName("success")
        private String success;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Data is another inner class, so it serializes along with its enclosing Message in the
         * same chain.
         */
        public class Data implements Serializable {

            private final static long serialVersionUID = 1185142598214496727L;
            /**
             * Stays null when the "result" key is absent or null. An empty JSON array gives an
             * empty list, so callers need both a null check and a size check.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            /**
             * Stores the caller's list reference as is, so later changes to that list show through
             * getResult(), which hands out the same reference.
             */
            public void setResult(List<Result> result) {
                this.result = result;
            }

            /**
             * Each row's fields are independent, and none is checked against another.
             */
            public class Result implements Serializable{

                private final static long serialVersionUID = 8654925799822053491L;
                @Expose
                @SerializedName("parent_id")
                private String parentId;
                @Expose
                @SerializedName("parent_name")
                private String parentName;
                @Expose
                @SerializedName("parent_c_flag")
                private String parentCFlag;
                @Expose
                @SerializedName("child_id")
                private String childId;
                @Expose
                @SerializedName("child_name")
                private String childName;
                @Expose
                @SerializedName("child_c_flag")
                private String childCFlag;
                @Expose
                @SerializedName("content_description")
                private String contentDescription;
                @Expose
                @SerializedName("thumb_path")
                private String thumbPath;
                /**
                 * Numeric-looking values such as progress and percentage are kept as Strings, so a
                 * JSON 45 and "45" both arrive as "45". Any arithmetic needs an explicit parse,
                 * which throws NumberFormatException on blank or non-numeric text.
                 */
                @Expose
                @SerializedName("progress")
                private String progress;
                @Expose
                @SerializedName("status")
                private String status;
                @Expose
                @SerializedName("percentage")
                private String percentage;
                @Expose
                @SerializedName("file_path")
                private String file_path;
                /**
                 * Unlike most fields this is an int, so a missing key leaves 0 rather than null.
                 * Gson accepts a quoted number here, turning "1" into 1, but text such as "yes"
                 * fails the whole parse with JsonSyntaxException.
                 */
                @Expose
                @SerializedName("quiz_enable")
                private int quiz_enable;
                @Expose
                @SerializedName("quiz_text")
                private String quiz_text;
                /**
                 * The same int rule as quiz_enable applies: an absent key means 0, and a value
                 * outside int range fails the parse.
                 */
                @Expose
                @SerializedName("pass_lock_enable")
                private int pass_lock_enable;
                @Expose
                @SerializedName("password_text")
                private String password_text;
                /**
                 * Also an int, so it follows the same default-0 and parse-failure rules.
                 */
                @Expose
                @SerializedName("ses_lock")
                private int ses_lock;
                @Expose
                @SerializedName("quiz_time")
                private String quiz_time;
                @Expose
                @SerializedName("schedule_course_id")
                private String schedule_course_id;
                @Expose
                @SerializedName("max_att")
                private String max_att;
                @Expose
                @SerializedName("cut_off_score")
                private String cut_off_score;
                @Expose
                @SerializedName("rw_indi")
                private String rw_indi;
                @Expose
                @SerializedName("score_enable")
                private String score_enable;

                @Expose
                @SerializedName("tab_id")
                private String tab_id;
                @Expose
                @SerializedName("is_offline")
                private String is_offline;

                /**
                 * Kept as raw text with no date parsing, so whatever format arrives is returned
                 * unchanged by getLast_sync().
                 */
                @Expose
                @SerializedName("last_sync")
                private String last_sync;

                /**
                 * Returns the raw flag text or null with no conversion to boolean, so a comparison
                 * must handle null first.
                 */
                public String getIs_offline() {
                    return is_offline;
                }

                public void setIs_offline(String is_offline) {
                    this.is_offline = is_offline;
                }

                public String getLast_sync() {
                    return last_sync;
                }

                public void setLast_sync(String last_sync) {
                    this.last_sync = last_sync;
                }

                public String getTab_id() {
                    return tab_id;
                }

                public void setTab_id(String tab_id) {
                    this.tab_id = tab_id;
                }

                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public String getParentName() {
                    return parentName;
                }

                public void setParentName(String parentName) {
                    this.parentName = parentName;
                }

                public String getParentCFlag() {
                    return parentCFlag;
                }

                public void setParentCFlag(String parentCFlag) {
                    this.parentCFlag = parentCFlag;
                }

                public String getChildId() {
                    return childId;
                }

                public void setChildId(String childId) {
                    this.childId = childId;
                }

                public String getChildName() {
                    return childName;
                }

                public void setChildName(String childName) {
                    this.childName = childName;
                }

                public String getChildCFlag() {
                    return childCFlag;
                }

                public void setChildCFlag(String childCFlag) {
                    this.childCFlag = childCFlag;
                }

                public String getContentDescription() {
                    return contentDescription;
                }

                public void setContentDescription(String contentDescription) {
                    this.contentDescription = contentDescription;
                }

                public String getThumbPath() {
                    return thumbPath;
                }

                public void setThumbPath(String thumbPath) {
                    this.thumbPath = thumbPath;
                }

                public String getProgress() {
                    return progress;
                }

                public void setProgress(String progress) {
                    this.progress = progress;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getPercentage() {
                    return percentage;
                }

                public void setPercentage(String percentage) {
                    this.percentage = percentage;
                }

                public String getFile_path() {
                    return file_path;
                }

                public void setFile_path(String file_path) {
                    this.file_path = file_path;
                }

                /**
                 * Returns 0 both when the key was absent and when the JSON sent 0, so this getter
                 * cannot tell those cases apart.
                 */
                public int getQuiz_enable() {
                    return quiz_enable;
                }

                public void setQuiz_enable(int quiz_enable) {
                    this.quiz_enable = quiz_enable;
                }

                public String getQuiz_text() {
                    return quiz_text;
                }

                public void setQuiz_text(String quiz_text) {
                    this.quiz_text = quiz_text;
                }

                public int getPass_lock_enable() {
                    return pass_lock_enable;
                }

                public void setPass_lock_enable(int pass_lock_enable) {
                    this.pass_lock_enable = pass_lock_enable;
                }

                public String getPassword_text() {
                    return password_text;
                }

                public void setPassword_text(String password_text) {
                    this.password_text = password_text;
                }

                /**
                 * Like getQuiz_enable, a 0 here may mean either an explicit 0 or a missing key.
                 */
                public int getSes_lock() {
                    return ses_lock;
                }

                public void setSes_lock(int ses_lock) {
                    this.ses_lock = ses_lock;
                }

                public String getQuiz_time() {
                    return quiz_time;
                }

                public void setQuiz_time(String quiz_time) {
                    this.quiz_time = quiz_time;
                }

                public String getSchedule_course_id() {
                    return schedule_course_id;
                }

                public void setSchedule_course_id(String schedule_course_id) {
                    this.schedule_course_id = schedule_course_id;
                }

                /**
                 * A missing key gives null, not 0, so Integer.parseInt on the result without a
                 * null check throws NumberFormatException.
                 */
                public String getMax_att() {
                    return max_att;
                }

                public void setMax_att(String max_att) {
                    this.max_att = max_att;
                }

                /**
                 * Returned as text, so comparing it with a score needs a numeric parse; comparing
                 * as strings would put "9" after "10".
                 */
                public String getCut_off_score() {
                    return cut_off_score;
                }

                public void setCut_off_score(String cut_off_score) {
                    this.cut_off_score = cut_off_score;
                }

                public String getRw_indi() {
                    return rw_indi;
                }

                public void setRw_indi(String rw_indi) {
                    this.rw_indi = rw_indi;
                }

                public String getScore_enable() {
                    return score_enable;
                }

                /**
                 * Like every setter here, it stores the value with no check, so null or an empty
                 * string is accepted. Gson's toJson omits fields left null by default.
                 */
                public void setScore_enable(String score_enable) {
                    this.score_enable = score_enable;
                }

            }

        }

    }

}
