/*
 * Gson model for a list of course schedule rows. Each row combines course, plan, trainer,
 * employee, delivery-mode and schedule-date fields with counts, a completion figure and several
 * int flags. Gson fills every field through its @SerializedName key, and the classes define only
 * getters, so parsed rows are read-only. Field and getter names mix camelCase with the raw
 * snake_case keys, as in getComp_per and getVcrt_url, while the JSON key stays fixed by the
 * annotation whatever the field is called.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getAuditList / APIInterface.getActionList: message -> data -> result rows. */
public class AuditCourseResponse implements Serializable {

    /**
     * Fixed serial id; changing it makes stored instances of this class fail to load with
     * InvalidClassException. The nested classes keep their own ids.
     */
    private final static long serialVersionUID = -4795965656479576920L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -7985993242589668664L;

        /**
         * success is held as text, so callers compare strings rather than test a boolean.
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

            private final static long serialVersionUID = -6435049414959841611L;

            /**
             * Null when result is missing or null in the JSON, so getResult needs a null check
             * before iterating.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 9131080889105693548L;

                @Expose
                @SerializedName("batch_image")
                private String batch_image;
                @Expose
                @SerializedName("co_id")
                private String coId;
                @Expose
                @SerializedName("co_name")
                private String coName;
                /**
                 * comp_per is an int, so a missing key leaves 0. A JSON number with a fractional
                 * part, such as 12.5, cannot be read into it, and Gson parsing fails.
                 */
                @Expose
                @SerializedName("comp_per")
                private int comp_per;
                /**
                 * contentCnt and quizCnt are Strings, unlike the int fields in this row, so any
                 * numeric use needs Integer.parseInt first, which throws NumberFormatException on
                 * null or non-numeric text.
                 */
                @Expose
                @SerializedName("content_cnt")
                private String contentCnt;
                @Expose
                @SerializedName("course_name")
                private String course_name;
                @Expose
                @SerializedName("delivery_mode")
                private String deliveryMode;
                @Expose
                @SerializedName("delivery_mode_code")
                private String deliveryModeCode;
                @Expose
                @SerializedName("emp_id")
                private String empId;
                @Expose
                @SerializedName("emp_name")
                private String empName;
                @Expose
                @SerializedName("ext_head")
                private String extHead;
                @Expose
                @SerializedName("head_icon")
                private String head_icon;
                /**
                 * is_offline, take_photo and vcrt_en are ints rather than booleans. The server's
                 * values pass through unchanged, and an absent key reads as 0.
                 */
                @Expose
                @SerializedName("is_offline")
                private int is_offline;
                @Expose
                @SerializedName("mode_id")
                private String modeId;
                /**
                 * ord_id is a primitive int, so a missing key leaves 0 instead of null.
                 */
                @Expose
                @SerializedName("ord_id")
                private int ord_id;
                /**
                 * Kept as a String here, while ApproveModel carries plan_id as an Integer, so ids
                 * from the two replies need conversion before they are compared.
                 */
                @Expose
                @SerializedName("plan_id")
                private String planId;
                @Expose
                @SerializedName("quiz_cnt")
                private String quizCnt;
                /**
                 * Schedule dates stay as the server's text; nothing here parses them or checks
                 * their format.
                 */
                @Expose
                @SerializedName("schedule_end_date")
                private String schedule_end_date;
                @Expose
                @SerializedName("schedule_start_date")
                private String schedule_start_date;
                @Expose
                @SerializedName("take_photo")
                private int take_photo;
                @Expose
                @SerializedName("title")
                private String title;
                @Expose
                @SerializedName("trainer_id")
                private String trainerId;
                @Expose
                @SerializedName("trainer_name")
                private String trainerName;
                @Expose
                @SerializedName("vcrt_en")
                private int vcrt_en;
                /**
                 * Null when the key is absent; nothing here ties its presence to vcrt_en.
                 */
                @Expose
                @SerializedName("vcrt_url")
                private String vcrt_url;

                public String getBatch_image() {
                    return batch_image;
                }

                public String getCoId() {
                    return coId;
                }

                public String getCoName() {
                    return coName;
                }

                public int getComp_per() {
                    return comp_per;
                }

                public String getContentCnt() {
                    return contentCnt;
                }

                public String getCourse_name() {
                    return course_name;
                }

                public String getDeliveryMode() {
                    return deliveryMode;
                }

                public String getDeliveryModeCode() {
                    return deliveryModeCode;
                }

                public String getEmpId() {
                    return empId;
                }

                public String getEmpName() {
                    return empName;
                }

                public String getExtHead() {
                    return extHead;
                }

                public String getHead_icon() {
                    return head_icon;
                }

                public int getIs_offline() {
                    return is_offline;
                }

                public String getModeId() {
                    return modeId;
                }

                public int getOrd_id() {
                    return ord_id;
                }

                public String getPlanId() {
                    return planId;
                }

                public String getQuizCnt() {
                    return quizCnt;
                }

                public String getSchedule_end_date() {
                    return schedule_end_date;
                }

                public String getSchedule_start_date() {
                    return schedule_start_date;
                }

                public int getTake_photo() {
                    return take_photo;
                }

                public String getTitle() {
                    return title;
                }

                public String getTrainerId() {
                    return trainerId;
                }

                public String getTrainerName() {
                    return trainerName;
                }

                public int getVcrt_en() {
                    return vcrt_en;
                }

                public String getVcrt_url() {
                    return vcrt_url;
                }

            }

        }

    }

}
