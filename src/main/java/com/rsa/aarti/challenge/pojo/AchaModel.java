/*
 * Gives Gson a typed shape for the getActiveCha reply, nested as inner classes so each level is
 * reached through the getters of the one above. Every leaf value is a String, including ids and
 * the delay, so callers compare or parse them as text. Any level absent from the JSON comes back
 * null.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getActiveCha: message -> data -> result rows. */
public class AchaModel implements Serializable {

    /**
     * Fixed serialization id, so the serialized form doesn't depend on a computed default.
     */
    private final static long serialVersionUID = -4200804128566609054L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 2387283207494314404L;

        /**
         * Kept as text, so a success check is a string comparison rather than a boolean test.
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

            private final static long serialVersionUID = -2196031127299357468L;

            /**
             * Stays null when the reply has no "result" key; check it before iterating.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            /**
             * An inner class holds its enclosing Data, so serializing one Result also serializes
             * Data, Message and the outer model with it.
             */
            public class Result implements Serializable {

                private final static long serialVersionUID = -8816037214816190709L;

                @Expose
                @SerializedName("cha_id")
                private String cha_id;
                @Expose
                @SerializedName("subject_id")
                private String subject_id;
                @Expose
                @SerializedName("subject_name")
                private String subject_name;
                @Expose
                @SerializedName("thumbnail_image_path")
                private String thumbnail_image_path;
                /**
                 * Text as sent; using it as a number requires parsing and a guard for null.
                 */
                @Expose
                @SerializedName("time_delay")
                private String time_delay;
                @Expose
                @SerializedName("title")
                private String title;

                public String getCha_id() {
                    return cha_id;
                }

                public String getSubject_id() {
                    return subject_id;
                }

                public String getSubject_name() {
                    return subject_name;
                }

                public String getThumbnail_image_path() {
                    return thumbnail_image_path;
                }

                public String getTime_delay() {
                    return time_delay;
                }

                public String getTitle() {
                    return title;
                }

            }

        }

    }

}
