/*
 * Holds the server reply that Gson builds from JSON shaped as message { success, data { result [ {
 * cowrk_id, subject_name } ] } }, with one nested inner class for each level. Callers walk
 * getMessage(), getData() and getResult() in that order. Gson leaves a level null when its key is
 * missing from the reply, so each step needs a null check.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.putChaAct: message -> data -> result rows. */
public class PutActModel implements Serializable {

    /**
     * A fixed id keeps Java serialization of this class readable across builds; changing it makes
     * earlier serialized copies fail to load.
     */
    private final static long serialVersionUID = -2683709365593869619L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -980827053941133283L;

        /**
         * Kept as the raw JSON text, so it is read as a String, not a boolean.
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

            private final static long serialVersionUID = -7116685855557187591L;

            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -2097652351697307969L;

                @Expose
                @SerializedName("cowrk_id")
                private String cowrk_id;
                @Expose
                @SerializedName("subject_name")
                private String subject_name;

                public String getCowrk_id() {
                    return cowrk_id;
                }

                public String getSubject_name() {
                    return subject_name;
                }

            }

        }

    }

}
