/*
 * Gson model for a list of course batches. Each row gives a plan id and name, a trainer name, a
 * venue, schedule start and end dates, alloc_size, ava_size and batch_size values, and the
 * select_part and self_nom markers. Every field, the sizes included, is a String, so the model
 * only carries the server's text and leaves all parsing and arithmetic to its callers. Gson fills
 * the fields through their @SerializedName keys, and the classes offer only getters.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getCourseBatch: message -> data -> result rows. */
public class CourseBatch implements Serializable {

    /**
     * Fixed serial id; changing it makes stored instances fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = -1485482383374245727L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 9031239251970786575L;

        /**
         * success is held as text, so callers compare strings and must allow null.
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

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = 2273238830855356393L;

            /**
             * Stays null when result is absent, so callers must null-check before iterating.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -5184605599365317632L;

                /**
                 * The sizes are text, and comparing them as strings orders "10" before "9". Parse
                 * them with Integer.parseInt before comparing or subtracting; it throws
                 * NumberFormatException on null or non-numeric text.
                 */
                @Expose
                @SerializedName("alloc_size")
                private String allocSize;
                @Expose
                @SerializedName("ava_size")
                private String avaSize;
                @Expose
                @SerializedName("batch_size")
                private String batchSize;
                @Expose
                @SerializedName("plan_id")
                private String planId;
                @Expose
                @SerializedName("plan_name")
                private String planName;
                /**
                 * Schedule dates are kept exactly as sent; nothing here parses them or checks
                 * their format.
                 */
                @Expose
                @SerializedName("schedule_end_date")
                private String scheduleEndDate;
                @Expose
                @SerializedName("schedule_start_date")
                private String scheduleStartDate;
                /**
                 * select_part and self_nom stay as the server's text with no conversion to flags,
                 * so any check compares strings and must allow null.
                 */
                @Expose
                @SerializedName("select_part")
                private String selectPart;
                @Expose
                @SerializedName("self_nom")
                private String selfNom;
                @Expose
                @SerializedName("tr_name")
                private String tr_name;
                @Expose
                @SerializedName("venue")
                private String venue;

                public String getAllocSize() {
                    return allocSize;
                }

                public String getAvaSize() {
                    return avaSize;
                }

                public String getBatchSize() {
                    return batchSize;
                }

                public String getPlanId() {
                    return planId;
                }

                public String getPlanName() {
                    return planName;
                }

                public String getScheduleEndDate() {
                    return scheduleEndDate;
                }

                public String getScheduleStartDate() {
                    return scheduleStartDate;
                }

                public String getSelectPart() {
                    return selectPart;
                }

                public String getSelfNom() {
                    return selfNom;
                }

                public String getTr_name() {
                    return tr_name;
                }

                public String getVenue() {
                    return venue;
                }

            }

        }

    }

}
