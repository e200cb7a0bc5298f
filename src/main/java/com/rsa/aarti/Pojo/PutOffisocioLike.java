/*
 * Reads a reply whose single meaningful value is the success string under message. Gson ignores
 * extra keys, and getMessage() is null if message is missing.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Response of APIInterface.putOffisocioLike: message.success only. */
public class PutOffisocioLike implements Serializable {

    /**
     * Fixed serialization id; altering it breaks deserializing earlier stored copies.
     */
    private final static long serialVersionUID = 8894861043477293600L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 96659449793480063L;

        @Expose
        @SerializedName("success")
        private String success;

        public String getSuccess() {
            return success;
        }

    }

}
