/*
 * Gson model for a comment list whose rows give the comment text and id, the commenter, the
 * creator, a delete marker and a profile image URL, all as strings. The rows are reached through
 * message, data and result.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getComment: message -> data -> result rows. */
public class Comment implements Serializable {

    /**
     * Fixed serial id; changing it breaks loading of instances serialized before the change.
     */
    private final static long serialVersionUID = -4987527376432349262L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 5311550497360995605L;

        /**
         * success is a String, so callers compare text and must allow null when the key is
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

            private final static long serialVersionUID = 8869621319252430164L;

            /**
             * Stays null if the reply has no result array, so getResult may return null.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -7488695006963792510L;

                @Expose
                @SerializedName("cmnt")
                private String cmnt;
                @Expose
                @SerializedName("cmnt_id")
                private String cmntId;
                @Expose
                @SerializedName("commented_by")
                private String commentedBy;
                /**
                 * created_by and commented_by are separate keys. Each getter returns its own value
                 * unaltered, so code must read the one that matches its use.
                 */
                @Expose
                @SerializedName("created_by")
                private String created_by;
                /**
                 * isdeletecomment is text, not a boolean, so any check on it compares strings and
                 * must allow null when the key is absent.
                 */
                @Expose
                @SerializedName("isdeletecomment")
                private String isdeletecomment;
                /**
                 * Passed through as sent and null when absent, so image loading must cope with a
                 * null URL.
                 */
                @Expose
                @SerializedName("profile_image_url")
                private String profileImageUrl;

                public String getCmnt() {
                    return cmnt;
                }

                public String getCmntId() {
                    return cmntId;
                }

                public String getCommentedBy() {
                    return commentedBy;
                }

                public String getCreated_by() {
                    return created_by;
                }

                public String getIsdeletecomment() {
                    return isdeletecomment;
                }

                public String getProfileImageUrl() {
                    return profileImageUrl;
                }

            }

        }

    }

}
