/*
 * Wraps only message.success; Gson ignores any other keys in the reply instead of raising an
 * error.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Response of the acknowledgement calls of APIInterface (putTimezone, putLeadOpp, putProfile, ...): message.success only. */
public class Success implements Serializable {

    /**
     * Fixed serialization id; a new value makes older serialized forms fail to load.
     */
    private final static long serialVersionUID = -3975606984459691686L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -7603292516835830418L;

        @Expose
        @SerializedName("success")
        private String success;

        public String getSuccess() {
            return success;
        }

    }

}
