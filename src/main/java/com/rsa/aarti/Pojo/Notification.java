/*
 * Models a reply as message, then data, then a list of rows, each holding a delivery time, a text
 * and a title. Each nested class is non-static, so Java serialization of a row also writes its
 * enclosing Data, Message and outer object, and every layer has to implement Serializable for that
 * to succeed.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Response of APIInterface.getNotfication: message -> data -> result rows. */
public class Notification implements Serializable {

    private final static long serialVersionUID = -1715147996267486589L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 5241946548289609883L;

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

            private final static long serialVersionUID = 3008279464635151281L;

            /**
             * Null when the reply has no result key; an empty JSON array yields an empty list.
             */
            @Expose
            @SerializedName("result")
            private ArrayList<Result> result = null;

            public ArrayList<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 4619683444556792023L;

                /**
                 * Kept as the raw string the server sends; no date parsing happens here.
                 */
                @Expose
                @SerializedName("delivery_time")
                private String deliveryTime;
                @Expose
                @SerializedName("text")
                private String text;
                @Expose
                @SerializedName("title")
                private String title;

                public String getDeliveryTime() {
                    return deliveryTime;
                }

                public String getText() {
                    return text;
                }

                public String getTitle() {
                    return title;
                }

            }

        }

    }

}
