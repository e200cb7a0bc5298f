/*
 * Gson model for a list of answers, where each row holds the answer text, the creator and the
 * creation date as plain strings, reached through message, data and result. Every nested level is
 * a non-static inner class, so each object keeps a hidden reference to its enclosing instance, and
 * Java serialization writes that reference along with it.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getAskMeAnswerList: message -> data -> result rows. */
public class AskMeAnswerListData implements Serializable {

    /**
     * Pins the serialized form. The nested classes carry their own ids, and each must stay
     * unchanged for stored copies to load.
     */
    private final static long serialVersionUID = 507926483997462288L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -3110426797376160445L;

        /**
         * success is kept as text, not a boolean, so any check on it compares strings and must
         * allow null when the key is absent.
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

            private final static long serialVersionUID = -5858082699340570421L;

            /**
             * Null when the reply has no result array, so callers must check before iterating.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 123820337228407230L;

                @Expose
                @SerializedName("answers")
                private String answers;
                @Expose
                @SerializedName("created_by")
                private String createdBy;
                @Expose
                @SerializedName("created_date")
                private String createdDate;

                public String getAnswers() {
                    return answers;
                }

                public String getCreatedBy() {
                    return createdBy;
                }

                public String getCreatedDate() {
                    return createdDate;
                }

            }

        }

    }

}
