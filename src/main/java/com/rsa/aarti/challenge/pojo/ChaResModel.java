/*
 * Maps the getChaResult reply for Gson into a message, its data and a list of result rows, each a
 * set of four strings. The nested types are inner classes reached only through the getters.
 * Missing JSON levels show up as null rather than as empty objects.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getChaResult: message -> data -> result rows. */
public class ChaResModel implements Serializable {

    /**
     * Fixed id for Java serialization.
     */
    private final static long serialVersionUID = 6508135969997929985L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 8305154960620836804L;

        /**
         * Text, so callers compare it as a string.
         */
        @Expose
        @SerializedName("success")
        private String success;
        /**
         * Null when the reply carries no "data" object.
         */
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

            private final static long serialVersionUID = 2854944780764250811L;

            /**
             * Null when the "result" array is absent.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            /**
             * Each Result holds a reference to its enclosing Data, so serializing a row also
             * writes its parents.
             */
            public class Result implements Serializable {

                private final static long serialVersionUID = 697310405565128369L;

                /**
                 * Values arrive as strings; any numeric use needs parsing and a guard for null.
                 */
                @Expose
                @SerializedName("cha_cowrk_per")
                private String cha_cowrk_per;
                @Expose
                @SerializedName("cha_per")
                private String cha_per;
                @Expose
                @SerializedName("cha_result")
                private String cha_result;
                @Expose
                @SerializedName("cha_result_id")
                private String cha_result_id;

                public String getCha_cowrk_per() {
                    return cha_cowrk_per;
                }

                public String getCha_per() {
                    return cha_per;
                }

                public String getCha_result() {
                    return cha_result;
                }

                public String getCha_result_id() {
                    return cha_result_id;
                }

            }

        }

    }

}
