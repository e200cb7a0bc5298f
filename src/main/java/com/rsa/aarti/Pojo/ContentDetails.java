/*
 * Gson model for content detail rows, each holding a file path and its MIME type, a creation date,
 * a deliver_by value and a review_det value, all as strings. The rows are reached through message,
 * data and result.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getContentsDetails: message -> data -> result rows. */
public class ContentDetails implements Serializable {

    /**
     * Fixed serial id; changing it stops earlier serialized instances from loading.
     */
    private final static long serialVersionUID = -1048998898273708075L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 2637599161876253738L;

        /**
         * success is text, so callers compare strings and must handle null when the key is
         * missing.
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

            private final static long serialVersionUID = 4882535291711884042L;

            /**
             * Null when the JSON carries no result, so getResult must be checked before iterating.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -2043316646042359072L;

                @Expose
                @SerializedName("created_date")
                private String createdDate;
                @Expose
                @SerializedName("deliver_by")
                private String deliverBy;
                /**
                 * fileMimeType is the server's text as sent. Nothing here validates it, so code
                 * that picks a viewer by type must handle null or unknown values.
                 */
                @Expose
                @SerializedName("file_mime_type")
                private String fileMimeType;
                @Expose
                @SerializedName("file_path")
                private String filePath;
                /**
                 * review_det is passed through as raw text, and a missing key leaves it null.
                 */
                @Expose
                @SerializedName("review_det")
                private String review_det;

                public String getCreatedDate() {
                    return createdDate;
                }

                public String getDeliverBy() {
                    return deliverBy;
                }

                public String getFileMimeType() {
                    return fileMimeType;
                }

                public String getFilePath() {
                    return filePath;
                }

                public String getReview_det() {
                    return review_det;
                }

            }

        }

    }

}
