/*
 * Holds the parsed JSON of the dashboard-reports call in the same nested form as the other
 * responses: Message, then Data, then a list of Result rows. Each row carries only a title and a
 * link. Gson sets the fields by their @SerializedName keys. A missing key at any level leaves that
 * reference null, so callers check each step of getMessage().getData().getResult().
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getDashReports: message -> data -> result rows. */
public class DashboardDataResponse implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it breaks reading instances serialized
     * earlier.
     */
    private final static long serialVersionUID = -4669427116290492730L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 5446233182225155577L;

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

            private final static long serialVersionUID = -4594968000898566727L;

            /**
             * Null when "result" is absent from the JSON, empty when the array is empty.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -7781800315646643285L;

                @Expose
                @SerializedName("title")
                private String title;
                /**
                 * Stored exactly as received; nothing here checks that the text is a well-formed
                 * URL before a caller opens it.
                 */
                @Expose
                @SerializedName("url_link")
                private String urlLink;

                public String getTitle() {
                    return title;
                }

                public String getUrlLink() {
                    return urlLink;
                }

            }

        }

    }

}
