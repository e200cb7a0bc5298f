/*
 * Holds the parsed JSON of the FAQ call as nested Message, Data and a list of question-and-answer
 * rows. Gson fills the fields by their @SerializedName keys. A missing key leaves its reference
 * null, so callers null-check getMessage(), getData() and getResult() before iterating. Rows keep
 * the order of the JSON array.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getFaq: the questions and their answers. */
public class FaqModel implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it breaks reading earlier instances.
     */
    private final static long serialVersionUID = 2082661379871575981L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 4310297463385520541L;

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

            private final static long serialVersionUID = -1939512086313725507L;

            /**
             * Null if "result" is absent; an empty array yields an empty list.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 7421856036627730114L;

                @Expose
                @SerializedName("question")
                private String question;
                /**
                 * Stored as received; any markup in the text is not stripped or interpreted here.
                 */
                @Expose
                @SerializedName("answer")
                private String answer;

                public String getQuestion() {
                    return question;
                }

                public String getAnswer() {
                    return answer;
                }
            }
        }
    }
}
