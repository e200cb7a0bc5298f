/*
 * Gson maps the getChaQusAns reply onto these nested inner classes, where each Result pairs a
 * question's text with four further strings. All values stay text exactly as the server sent them.
 * Any level missing from the JSON reads as null rather than as an empty object.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getChaQusAns: message -> data -> result rows. */
public class ChaAnsModel implements Serializable {

    /**
     * Fixed id for Java serialization of the outer model.
     */
    private final static long serialVersionUID = -7858091579637239479L;

    /**
     * Null when the reply lacks a "message" object, so callers of getMessage must check before
     * going deeper.
     */
    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 3832197720939127694L;

        /**
         * A string, so test it with equals rather than as a flag.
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

            private final static long serialVersionUID = 7881037001959086022L;

            /**
             * Null, not an empty list, when the JSON has no "result" array.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            /**
             * Being an inner class, a Result carries a reference to its Data, and serializing it
             * brings the enclosing objects along.
             */
            public class Result implements Serializable {

                private final static long serialVersionUID = -466346837480408859L;

                /**
                 * This field and the three after it are raw strings, with no parsing or defaults
                 * applied.
                 */
                @Expose
                @SerializedName("cowrk_giv_res")
                private String cowrk_giv_res;
                @Expose
                @SerializedName("cowrk_res")
                private String cowrk_res;
                @Expose
                @SerializedName("emp_giv_res")
                private String emp_giv_res;
                @Expose
                @SerializedName("emp_res")
                private String emp_res;
                @Expose
                @SerializedName("question")
                private String question;

                public String getCowrk_giv_res() {
                    return cowrk_giv_res;
                }

                public String getCowrk_res() {
                    return cowrk_res;
                }

                public String getEmp_giv_res() {
                    return emp_giv_res;
                }

                public String getEmp_res() {
                    return emp_res;
                }

                public String getQuestion() {
                    return question;
                }

            }

        }

    }

}
