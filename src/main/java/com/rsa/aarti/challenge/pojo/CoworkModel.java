/*
 * Gson fills this tree from the getCoWorkCha reply: the model holds a message, the message holds a
 * success string and data, and the data holds a list of result rows of five strings each. The
 * inner classes are reached only through getters. Any level missing from the JSON is null.
 */
package com.rsa.aarti.challenge.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getCoWorkCha: message -> data -> result rows. */
public class CoworkModel implements Serializable {

    /**
     * Fixed id for Java serialization.
     */
    private final static long serialVersionUID = -6004483485137702179L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 3813245688423422068L;

        /**
         * Kept as text, so compare it as a string.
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

            private final static long serialVersionUID = -7951437235708771026L;

            /**
             * Null, not an empty list, when the reply has no "result" key; iterate only after a
             * check.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            /**
             * An inner class, so a serialized row carries its Data, Message and outer model along
             * with it.
             */
            public class Result implements Serializable {

                private final static long serialVersionUID = 5390193800761459300L;

                @Expose
                @SerializedName("emp_dep")
                private String emp_dep;
                /**
                 * An id kept as a string; nothing here converts it.
                 */
                @Expose
                @SerializedName("emp_id")
                private String emp_id;
                @Expose
                @SerializedName("emp_loc")
                private String emp_loc;
                @Expose
                @SerializedName("emp_name")
                private String emp_name;
                /**
                 * A path as the server gives it; nothing here resolves it into a full address.
                 */
                @Expose
                @SerializedName("thumbnail_image_path")
                private String thumbnail_image_path;

                public String getEmp_dep() {
                    return emp_dep;
                }

                public String getEmp_id() {
                    return emp_id;
                }

                public String getEmp_loc() {
                    return emp_loc;
                }

                public String getEmp_name() {
                    return emp_name;
                }

                public String getThumbnail_image_path() {
                    return thumbnail_image_path;
                }

            }

        }

    }

}
