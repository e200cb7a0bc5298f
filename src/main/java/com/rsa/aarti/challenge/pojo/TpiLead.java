/*
 * Holds the list the server returns for getTopLeader, built by Gson through message, data and
 * result levels. Each Result row gives the emp_name, emp_thump and totalpoint values. The Java
 * field names differ from the JSON keys, so the @SerializedName values, not the field names, must
 * match the server.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getTopLeader: message -> data -> result rows. */
public class TpiLead implements Serializable {

    private final static long serialVersionUID = 2556753146594291107L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -5705680927291383787L;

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

            private final static long serialVersionUID = 4510501121933131139L;

            /**
             * Stays null when the reply has no result key; Gson fills it with an empty list when
             * the JSON array is empty.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -3565359631383620289L;

                @Expose
                @SerializedName("emp_name")
                private String empName;
                @Expose
                @SerializedName("emp_thump")
                private String empThump;
                /**
                 * The points arrive as text, so any sort or sum must parse them first.
                 */
                @Expose
                @SerializedName("totalpoint")
                private String totalpoint;

                public String getEmpName() {
                    return empName;
                }

                public String getEmpThump() {
                    return empThump;
                }

                public String getTotalpoint() {
                    return totalpoint;
                }

            }

        }

    }

}
