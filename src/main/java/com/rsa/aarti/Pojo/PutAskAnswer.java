/*
 * Holds a reply whose only content is message.success, a raw string read through
 * getMessage().getSuccess(). getMessage() returns null if the reply has no message key.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Response of APIInterface.putAskAns: message.success only. */
public class PutAskAnswer implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading older serialized instances.
     */
    private final static long serialVersionUID = -683883718973081698L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -5034513137271972863L;

        @Expose
        @SerializedName("success")
        private String success;

        public String getSuccess() {
            return success;
        }

    }

}
