/*
 * Wraps a reply that carries only a success string inside message. Gson drops any other keys, and
 * getMessage() is null when message is absent.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Response of APIInterface.putEmployeeSpeak: message.success only. */
public class PutEmployeeSpeak implements Serializable {

    /**
     * Fixed serialization id; changing it makes older serialized forms unreadable.
     */
    private final static long serialVersionUID = 8767223631520973519L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 8338308299900309017L;

        @Expose
        @SerializedName("success")
        private String success;

        public String getSuccess() {
            return success;
        }

    }

}
