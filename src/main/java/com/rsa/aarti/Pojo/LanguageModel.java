/*
 * Holds the parsed JSON of the language-list call as nested Message, Data and a list of Result
 * rows. Each row gives a language name, its code and a status value. Gson maps the JSON keys to
 * fields through @SerializedName and leaves absent ones null. Callers check getMessage(),
 * getData() and getResult() for null before iterating.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getLanguage: message -> data -> result rows. */
public class LanguageModel implements Serializable {

    /**
     * Fixed version id; changing it breaks reading earlier Java-serialized instances.
     */
    private final static long serialVersionUID = 3026291216785323245L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 5786742808733547720L;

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

            private final static long serialVersionUID = -1666241164651634341L;

            /**
             * Null if "result" is absent; an empty JSON array gives an empty list.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 9059168085404049780L;

                @Expose
                @SerializedName("lang")
                private String lang;
                @Expose
                @SerializedName("lang_code")
                private String langCode;
                /**
                 * Held as text, not a boolean or enum, so callers compare the string themselves; a
                 * JSON number such as 1 arrives as "1".
                 */
                @Expose
                @SerializedName("status")
                private String status;

                public String getLang() {
                    return lang;
                }

                public String getLangCode() {
                    return langCode;
                }

                public String getStatus() {
                    return status;
                }

            }

        }

    }

}
