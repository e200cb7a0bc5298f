/*
 * Gson model for a reply nested as message, data and a result array, where each row carries a plan
 * id, a title and start and end dates. Gson fills the fields by reflection from the
 * @SerializedName keys, so callers read it top-down through getMessage, getData and getResult. Any
 * level missing from the JSON stays null, so each level needs a null check.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getApprovelist: message -> data -> result rows. */
public class ApproveModel implements Serializable {

    /**
     * Fixed so Java serialization stays compatible across builds; changing it makes instances
     * serialized earlier fail to load with InvalidClassException.
     */
    private final static long serialVersionUID = 1317276475023635700L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 4272733924472108865L;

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

            private final static long serialVersionUID = -812195149754340441L;

            /**
             * Stays null when the reply has no result array or sends it as null, so getResult can
             * return null rather than an empty list.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 7363988775923955844L;

                @Expose
                @SerializedName("end_date")
                private String endDate;
                /**
                 * Held as an Integer, unlike the String plan ids in the other replies here, so a
                 * missing plan_id reads as null and unboxing it to int would throw
                 * NullPointerException.
                 */
                @Expose
                @SerializedName("plan_id")
                private Integer planId;
                @Expose
                @SerializedName("start_date")
                private String startDate;
                @Expose
                @SerializedName("title")
                private String title;

                public String getEndDate() {
                    return endDate;
                }

                public Integer getPlanId() {
                    return planId;
                }

                public String getStartDate() {
                    return startDate;
                }

                public String getTitle() {
                    return title;
                }

            }

        }

    }

}
