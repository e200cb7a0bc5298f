/*
 * Gson model for a list of questions, where each row gives its id, description, author, creator,
 * creation date, an answer count and answers, all as strings. Gson fills the fields by reflection
 * from the @SerializedName keys. The classes expose getters and no setters, so a parsed reply is
 * read-only to its callers.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getAskMeList: message -> data -> result rows. */
public class AskMeListData implements Serializable {

    /**
     * Fixed serial id; changing it breaks loading of previously serialized instances, and the
     * nested classes keep separate ids of their own.
     */
    private final static long serialVersionUID = -4518060469918330548L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 785622962772908745L;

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

            private final static long serialVersionUID = 7504195401581615464L;

            /**
             * Left null when result is absent or null in the JSON, so getResult may return null
             * instead of an empty list.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -755282235260237672L;

                /**
                 * anscount arrives as a String. Showing it needs no conversion, but counting or
                 * sorting by it needs Integer.parseInt, which throws NumberFormatException on null
                 * or non-numeric text.
                 */
                @Expose
                @SerializedName("anscount")
                private String anscount;
                @Expose
                @SerializedName("answers")
                private String answers;
                /**
                 * askId is text, so ids must be compared with equals, not ==.
                 */
                @Expose
                @SerializedName("ask_id")
                private String askId;
                @Expose
                @SerializedName("author")
                private String author;
                @Expose
                @SerializedName("created_by")
                private String createdBy;
                @Expose
                @SerializedName("created_date")
                private String createdDate;
                @Expose
                @SerializedName("description")
                private String description;

                public String getAnscount() {
                    return anscount;
                }

                public String getAnswers() {
                    return answers;
                }

                public String getAskId() {
                    return askId;
                }

                public String getAuthor() {
                    return author;
                }

                public String getCreatedBy() {
                    return createdBy;
                }

                public String getCreatedDate() {
                    return createdDate;
                }

                public String getDescription() {
                    return description;
                }

            }

        }

    }

}
