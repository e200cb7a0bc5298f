/*
 * Parses a reply reduced to message.success, kept as text rather than a boolean. Callers must
 * null-check getMessage() before reading success.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Response of APIInterface.putOffisocioComment: message.success only. */
public class PutOffisocioComment implements Serializable {

    /**
     * Fixed serialization id; a new value invalidates instances serialized under the old one.
     */
    private final static long serialVersionUID = -3410117867259510669L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -3426754760787204375L;

        @Expose
        @SerializedName("success")
        private String success;

        public String getSuccess() {
            return success;
        }

    }

}
