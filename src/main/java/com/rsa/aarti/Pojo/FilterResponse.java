/*
 * Holds the parsed JSON of the filtered-data call as nested Message, Data and a list of Result
 * rows. Each row pairs a child key and value with a parent code and name, plus a compare_field
 * value. Gson fills the fields from the matching @SerializedName keys. Absent keys stay null at
 * every level. Callers therefore check getMessage(), getData() and getResult() for null before
 * reading rows.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getFilteredData: message -> data -> result rows. */
public class FilterResponse implements Serializable {

    /**
     * Fixed version id; changing it makes earlier serialized instances fail to load.
     */
    private final static long serialVersionUID = 3092648823128668474L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -7990652980620688663L;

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

            private final static long serialVersionUID = 154920585885428465L;

            /**
             * Null when the response has no "result" key; returned to callers without copying.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 6079600831368460427L;

                /**
                 * Several rows can share one parCode, because the class holds rows flat. Nothing
                 * here groups them, so a caller building a parent-to-children structure must group
                 * by parCode itself.
                 */
                @Expose
                @SerializedName("child_key")
                private String childKey;
                @Expose
                @SerializedName("child_value")
                private String childValue;
                /**
                 * Kept as plain text; how it is compared is left entirely to callers.
                 */
                @Expose
                @SerializedName("compare_field")
                private String compareField;
                @Expose
                @SerializedName("par_code")
                private String parCode;
                @Expose
                @SerializedName("par_name")
                private String parName;

                public String getChildKey() {
                    return childKey;
                }

                public String getChildValue() {
                    return childValue;
                }

                public String getCompareField() {
                    return compareField;
                }

                public String getParCode() {
                    return parCode;
                }

                public String getParName() {
                    return parName;
                }

            }

        }

    }

}
