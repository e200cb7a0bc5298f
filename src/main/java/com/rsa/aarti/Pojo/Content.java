/*
 * Gson model for a list of content items, each with a content id, title and description, a
 * thumbnail path, and the id and title of its plan. The items are reached through message, data
 * and result. Every row field is a String filled by Gson through its @SerializedName key, and the
 * model has only getters.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getContentData / getPlanData / getFilterData (FilterContent): message -> data -> result rows. */
public class Content implements Serializable {

    /**
     * Fixed serial id; changing it makes previously stored instances fail to deserialize.
     */
    private final static long serialVersionUID = -7508785456813899433L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 3280779016818231483L;

        /**
         * success is kept as text, so checks compare strings rather than booleans.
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

            private final static long serialVersionUID = 329383821198382225L;

            /**
             * Left null when the reply has no result array, so callers must null-check before use.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -875042773680080516L;

                @Expose
                @SerializedName("content_description")
                private String contentDescription;
                @Expose
                @SerializedName("content_id")
                private String contentId;
                @Expose
                @SerializedName("content_title")
                private String contentTitle;
                /**
                 * A String here, while ApproveModel reads plan_id as an Integer, so matching plans
                 * across the two replies needs a conversion.
                 */
                @Expose
                @SerializedName("plan_id")
                private String planId;
                @Expose
                @SerializedName("plan_title")
                private String planTitle;
                /**
                 * Stored exactly as sent; nothing in this model adds a base address to the path.
                 */
                @Expose
                @SerializedName("thumb_path")
                private String thumbPath;

                public String getContentDescription() {
                    return contentDescription;
                }

                public String getContentId() {
                    return contentId;
                }

                public String getContentTitle() {
                    return contentTitle;
                }

                public String getPlanId() {
                    return planId;
                }

                public String getPlanTitle() {
                    return planTitle;
                }

                public String getThumbPath() {
                    return thumbPath;
                }

            }

        }

    }

}
