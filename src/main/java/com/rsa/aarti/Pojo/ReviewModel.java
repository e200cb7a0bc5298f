/*
 * Parses a reply nested as message, data and a list of question and response pairs, both kept as
 * strings. Only getters exist, so each row stays as Gson wrote it. Rows keep the order of the JSON
 * array.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getReviewData: message -> data -> result rows. */
public class ReviewModel implements Serializable {

    private final static long serialVersionUID = 828958994505624555L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 7927927300497497841L;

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

            private final static long serialVersionUID = 2357004092453446264L;

            /**
             * Null if result is absent and empty for an empty array; Gson fills this List with an
             * ArrayList.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 8409314450416635903L;

                @Expose
                @SerializedName("question")
                private String question;
                /**
                 * Null for a row whose JSON omits response or sets it to null.
                 */
                @Expose
                @SerializedName("response")
                private String response;

                public String getQuestion() {
                    return question;
                }

                public String getResponse() {
                    return response;
                }

            }

        }

    }

}
