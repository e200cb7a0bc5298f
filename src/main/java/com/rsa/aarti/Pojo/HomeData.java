/*
 * Holds the parsed JSON of the user-details call as nested Message, Data and a list of Result
 * rows. Each row has followups, leads and opportunity values, each with a matching text label.
 * Gson sets fields by their @SerializedName keys and leaves absent ones null. Callers reach a row
 * through getMessage().getData().getResult() and must null-check each level.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getUserDet: message -> data -> result rows. */
public class HomeData implements Serializable {

    /**
     * Fixed version id; changing it breaks Java deserialization of earlier instances.
     */
    private final static long serialVersionUID = 3643872746191646931L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 4361983662569848562L;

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

            private final static long serialVersionUID = -3562145356648407169L;

            /**
             * Null if "result" is missing; empty if the array is empty, so callers indexing get(0)
             * must check size first.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -6864639477733456371L;

                @Expose
                @SerializedName("follow_text")
                private String follow_text;
                /**
                 * The values are Strings, not numbers, so no conversion happens here. A JSON
                 * number 7 becomes "7", and callers doing arithmetic must parse it and handle null
                 * or non-numeric text.
                 */
                @Expose
                @SerializedName("followups")
                private String followups;
                @Expose
                @SerializedName("leads")
                private String leads;
                @Expose
                @SerializedName("leads_text")
                private String leads_text;
                @Expose
                @SerializedName("oppo_text")
                private String oppo_text;
                @Expose
                @SerializedName("opportunity")
                private String opportunity;

                public String getFollow_text() {
                    return follow_text;
                }

                public String getFollowups() {
                    return followups;
                }

                public String getLeads() {
                    return leads;
                }

                public String getLeads_text() {
                    return leads_text;
                }

                public String getOppo_text() {
                    return oppo_text;
                }

                public String getOpportunity() {
                    return opportunity;
                }

            }

        }

    }

}
