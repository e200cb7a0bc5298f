/*
 * Holds the parsed JSON shared by the letter-type lookups as nested Message, Data and a list of
 * Result rows. Each row has an id, a name and a convert_flag value. Gson fills the fields by their
 * @SerializedName keys and leaves absent keys null. Callers reach the rows through
 * getMessage().getData().getResult() after null checks at each level.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Response of APIInterface.getLetterType / APIInterface.getLetterTypeSub / APIInterface.getLetterTypeEmp / APIInterface.getLetterTypeStore: message -> data -> result rows. */
public class LetterType implements Serializable {

    /**
     * Fixed version id; changing it makes earlier serialized instances fail to load.
     */
    private final static long serialVersionUID = -8761256000317697368L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -1190949119367128694L;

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

            private final static long serialVersionUID = -3119312967838401724L;

            /**
             * Declared as ArrayList rather than List, so Gson builds an ArrayList and callers get
             * that concrete type without a cast; it stays null when "result" is absent.
             */
            @Expose
            @SerializedName("result")
            private ArrayList<Result> result = null;

            public ArrayList<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -6686670138603983437L;

                /**
                 * Kept as a String flag; callers compare its text, and a missing key leaves it
                 * null.
                 */
                @Expose
                @SerializedName("convert_flag")
                private String convertFlag;
                @Expose
                @SerializedName("id")
                private String id;
                @Expose
                @SerializedName("name")
                private String name;

                public String getConvertFlag() {
                    return convertFlag;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

            }

        }

    }

}
