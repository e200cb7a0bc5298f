/*
 * Holds the topic list the server sends, built by Gson from message { success, data { result [...]
 * } } with one nested inner class for each level. Each Result row carries a topic's subject_id,
 * subject_name, description, thumbnail path and fav_flag. Readers go through getMessage(),
 * getData() and getResult(); a missing key leaves that level null.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getChaFavTopic: message -> data -> result rows. */
public class TopicModel implements Serializable {

    private final static long serialVersionUID = 4325077578326611986L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -8630804844502273570L;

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

            private final static long serialVersionUID = 3934429912177200076L;

            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 4967572283772673637L;

                /**
                 * Read as a number; a row without this key keeps the int default of 0.
                 */
                @Expose
                @SerializedName("fav_flag")
                private int fav_flag;
                @Expose
                @SerializedName("subject_description")
                private String subject_description;
                @Expose
                @SerializedName("subject_id")
                private String subject_id;
                @Expose
                @SerializedName("subject_name")
                private String subject_name;
                @Expose
                @SerializedName("thumbnail_image_path")
                private String thumbnail_image_path;

                public int getFav_flag() {
                    return fav_flag;
                }

                /**
                 * The only setter in the model: it changes the row held in memory and sends
                 * nothing to the server, so the object can drift from what the server last
                 * returned.
                 */
                public void setFav_flag(int fav_flag) {
                    this.fav_flag = fav_flag;
                }

                public String getSubject_description() {
                    return subject_description;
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

            }

        }

    }

}
