/*
 * Gson-filled holder for a list of comments or experiences attached to a video. Each row holds a
 * name, a description and a file URL, all as plain strings. Any level is null when the JSON omits
 * its key. Being inner classes, rows keep a reference to the enclosing objects, which is why every
 * level implements Serializable.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getCommentlist: message -> data -> result rows. */
public class VideoCmntModel implements Serializable {

    /**
     * A fixed id keeps instances that were already serialised readable across builds. Changing it
     * breaks reading them.
     */
    private final static long serialVersionUID = -2114364409275142683L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -854609908527961104L;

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

            private final static long serialVersionUID = 847930004811089341L;

            /**
             * This stays null unless the JSON carries "result", so check it before looping.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -5252918534039843616L;

                @Expose
                @SerializedName("exp_desc")
                private String expDesc;
                /**
                 * This holds the URL exactly as the server sent it. Nothing here rewrites its
                 * host.
                 */
                @Expose
                @SerializedName("exp_file_url")
                private String expFileUrl;
                @Expose
                @SerializedName("exp_name")
                private String expName;

                public String getExpDesc() {
                    return expDesc;
                }

                public String getExpFileUrl() {
                    return expFileUrl;
                }

                public String getExpName() {
                    return expName;
                }

            }

        }

    }

}
