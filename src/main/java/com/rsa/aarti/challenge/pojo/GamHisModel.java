/*
 * Gson fills these nested inner classes from the getGameHis reply: message, then data, then a list
 * of result rows of seven strings each. Each level is reached only through the getter of the one
 * above. A level missing from the JSON is null, so a caller walking down checks each step.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getGameHis: message -> data -> result rows. */
public class GamHisModel implements Serializable {

    /**
     * Fixed id for Java serialization of the outer model.
     */
    private final static long serialVersionUID = -2823021518765772334L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -1266389061330442769L;

        /**
         * Text, not a boolean, so test it with string equality.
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

            private final static long serialVersionUID = -5510166899490730500L;

            /**
             * Stays null, not empty, when the "result" array is absent; check it before looping.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            /**
             * As an inner class, each row keeps a reference to its Data, so serializing a row
             * writes Data, Message and the outer model as well.
             */
            public class Result implements Serializable {

                private final static long serialVersionUID = -502548110099512765L;

                @Expose
                @SerializedName("cha_result")
                private String cha_result;
                /**
                 * An id kept as text, unparsed.
                 */
                @Expose
                @SerializedName("cha_result_id")
                private String cha_result_id;
                @Expose
                @SerializedName("cowrk_image_path")
                private String cowrk_image_path;
                @Expose
                @SerializedName("cowrk_name")
                private String cowrk_name;
                /**
                 * Kept as a string like every other value here; using it as a number needs
                 * parsing.
                 */
                @Expose
                @SerializedName("plan_id")
                private String plan_id;
                /**
                 * The two image paths in this row are stored as received; nothing here builds a
                 * full address from them.
                 */
                @Expose
                @SerializedName("sub_image_path")
                private String sub_image_path;
                @Expose
                @SerializedName("subject_name")
                private String subject_name;

                public String getCha_result() {
                    return cha_result;
                }

                public String getCha_result_id() {
                    return cha_result_id;
                }

                public String getCowrk_image_path() {
                    return cowrk_image_path;
                }

                public String getCowrk_name() {
                    return cowrk_name;
                }

                public String getPlan_id() {
                    return plan_id;
                }

                public String getSub_image_path() {
                    return sub_image_path;
                }

                public String getSubject_name() {
                    return subject_name;
                }

            }

        }

    }

}
