/*
 * Maps a JSON reply into three nested layers: an outer object holding message, a Message holding a
 * success string and a data object, and a Data holding a list of rows, each with a creation date,
 * a description and a title. Gson's @SerializedName binds each JSON key to its private field, so a
 * Java field can be renamed freely, but changing an annotation string breaks the mapping. Callers
 * go through getMessage(), getData() and getResult() in that order, and any step returns null when
 * its key is absent.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Response of APIInterface.getMessageForMe: message -> data -> result rows. */
public class MessageForMeData implements Serializable {

    /**
     * Fixed so that Java serialization of stored instances stays compatible across rebuilds;
     * changing it makes older serialized forms fail to load.
     */
    private final static long serialVersionUID = -6759435415025272115L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 4020260729218586172L;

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

            private final static long serialVersionUID = 4727468339450590864L;

            /**
             * Null, not empty, when the reply has no result key, so check it before iterating.
             */
            @Expose
            @SerializedName("result")
            private ArrayList<Result> result = null;

            public ArrayList<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 4961365384387165938L;

                @Expose
                @SerializedName("created_date")
                private String createdDate;
                @Expose
                @SerializedName("description")
                private String description;
                @Expose
                @SerializedName("title")
                private String title;

                public String getCreatedDate() {
                    return createdDate;
                }

                public String getDescription() {
                    return description;
                }

                public String getTitle() {
                    return title;
                }

            }

        }

    }

}
