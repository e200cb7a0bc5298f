/*
 * Parses a reply nested as message, data and a list of tab rows. Each row ties a tab id and name
 * to a scheduled course and a user. Each row also carries three int fields (ses_lock,
 * pass_lock_enable and tab_status) and a password_text string. A missing int key leaves 0, while a
 * missing String key leaves null, so absence looks different for the two kinds of field.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getPlanSession / APIInterface.getChallengeSession: message -> data -> result rows. */
public class PlanContentResponse implements Serializable {

    private final static long serialVersionUID = 4349072424345053101L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 2496660053200685821L;

        @Expose
        @SerializedName("success")
        private String success;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getSuccess() {
            return success;
        }

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = -6070209984574296305L;

            /**
             * Declared as List; Gson fills it with an ArrayList, and it stays null when result is
             * missing.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -4899857861661634982L;

                /**
                 * Gson reads this as a number and also accepts a quoted number such as "1", but
                 * non-numeric text makes parsing throw.
                 */
                @Expose
                @SerializedName("pass_lock_enable")
                private int pass_lock_enable;
                @Expose
                @SerializedName("password_text")
                private String password_text;
                @Expose
                @SerializedName("schedule_course_id")
                private String scheduleCourseId;
                @Expose
                @SerializedName("ses_lock")
                private int ses_lock;
                @Expose
                @SerializedName("tab_c_flag")
                private String tabCFlag;
                @Expose
                @SerializedName("tab_id")
                private String tabId;
                @Expose
                @SerializedName("tab_name")
                private String tabName;
                /**
                 * Like ses_lock, a missing key leaves 0, which cannot be told apart from an
                 * explicit 0 in the JSON.
                 */
                @Expose
                @SerializedName("tab_status")
                private int tab_status;
                @Expose
                @SerializedName("user_id")
                private String userId;

                public int getPass_lock_enable() {
                    return pass_lock_enable;
                }

                public String getPassword_text() {
                    return password_text;
                }

                public String getScheduleCourseId() {
                    return scheduleCourseId;
                }

                public int getSes_lock() {
                    return ses_lock;
                }

                public String getTabCFlag() {
                    return tabCFlag;
                }

                public String getTabId() {
                    return tabId;
                }

                public String getTabName() {
                    return tabName;
                }

                public int getTab_status() {
                    return tab_status;
                }

                public String getUserId() {
                    return userId;
                }

            }

        }

    }

}
