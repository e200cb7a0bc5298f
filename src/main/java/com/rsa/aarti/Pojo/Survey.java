/*
 * Parses a reply nested as message, data and a list of plan rows, each with a plan id, a title,
 * and start and end dates. The dates stay as strings in whatever format the server sends, so any
 * ordering or range check needs the caller to parse them first. Only getters exist, so they read
 * back exactly what Gson wrote.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Response of APIInterface.getScheduledCourses: message -> data -> result rows. */
public class Survey implements Serializable {

    private final static long serialVersionUID = -2658355374266437294L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -4517953653906376436L;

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

            private final static long serialVersionUID = -6316109670211621688L;

            /**
             * Typed as ArrayList rather than List, so callers can use ArrayList methods directly;
             * it is null when result is missing.
             */
            @Expose
            @SerializedName("result")
            private ArrayList<Result> result = null;

            public ArrayList<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 1237444269598289224L;

                @Expose
                @SerializedName("plan_id")
                private String planId;
                @Expose
                @SerializedName("plan_title")
                private String planTitle;
                /**
                 * As strings, dates compare lexically, which matches time order only for
                 * fixed-width formats such as year-month-day.
                 */
                @Expose
                @SerializedName("schedule_end_date")
                private String scheduleEndDate;
                @Expose
                @SerializedName("schedule_start_date")
                private String scheduleStartDate;

                public String getPlanId() {
                    return planId;
                }

                public String getPlanTitle() {
                    return planTitle;
                }

                public String getScheduleEndDate() {
                    return scheduleEndDate;
                }

                public String getScheduleStartDate() {
                    return scheduleStartDate;
                }

            }

        }

    }

}
