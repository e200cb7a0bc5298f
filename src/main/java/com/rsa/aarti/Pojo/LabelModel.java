/*
 * Holds the parsed JSON of the label call as nested Message, Data and a list of Result rows. Each
 * row is one label id with its text and language code. Message also carries a last_sync value
 * alongside success. Gson fills every field by its @SerializedName key, leaving absent keys null.
 * Callers null-check each level before reading rows.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getLabel: message -> data -> result rows. */
public class LabelModel implements Serializable {

    /**
     * Fixed version id; changing it makes earlier serialized instances unreadable.
     */
    private final static long serialVersionUID = 2840708338747684413L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 1761897900840237489L;

        /**
         * Kept as the server's raw text; no date or number parsing is done here, so a caller
         * comparing or storing it must parse it itself.
         */
        @Expose
        @SerializedName("last_sync")
        private String lastSync;
        @Expose
        @SerializedName("success")
        private String success;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getLastSync() {
            return lastSync;
        }

        public String getSuccess() {
            return success;
        }

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = 6554605226311570520L;

            /**
             * Null when the response has no "result" key; the getter returns this same list.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 7407347589736417435L;

                @Expose
                @SerializedName("label_id")
                private String labelId;
                @Expose
                @SerializedName("label_name")
                private String labelName;
                /**
                 * Because each row carries its own lang_code, one response can hold the same
                 * labelId in several languages. A lookup by labelId alone may therefore match more
                 * than one row.
                 */
                @Expose
                @SerializedName("lang_code")
                private String langCode;

                public String getLabelId() {
                    return labelId;
                }

                public String getLabelName() {
                    return labelName;
                }

                public String getLangCode() {
                    return langCode;
                }

            }

        }

    }

}
