/*
 * Parses a reply nested as message, data and a list of rows, each holding a single pin string.
 * Message carries a toast_msg string alongside success. The pin stays a String, so any leading
 * zeros the server sends are kept, which would not happen with an int.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.putRegistration: message -> data -> result rows. */
public class Registration implements Serializable {

    private final static long serialVersionUID = 5181083550677787563L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -1046600100807843581L;

        @Expose
        @SerializedName("success")
        private String success;
        /**
         * Null when the reply omits toast_msg, so not every reply is guaranteed to have one.
         */
        @Expose
        @SerializedName("toast_msg")
        private String toast_msg;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getSuccess() {
            return success;
        }

        public String getToast_msg() {
            return toast_msg;
        }

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = 5680213027644755314L;

            /**
             * Reading a pin means indexing this list, so an empty list or a missing result key,
             * which leaves null, must be handled first.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 475250616950332315L;

                @Expose
                @SerializedName("pin")
                private String pin;

                public String getPin() {
                    return pin;
                }

            }

        }

    }

}
