/*
 * Gson model for a pick list of brand entries, each a brand id and a brand name as strings,
 * reached through message, data and result.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getAskMeQuestioNPickList: message -> data -> result rows. */
public class AskMeQuestionPickListData implements Serializable {

    /**
     * Fixed serial id; changing it makes stored instances fail to deserialize.
     */
    private final static long serialVersionUID = -4252310040185294848L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -6049095099460953009L;

        /**
         * Unlike the other replies here, Message maps no success key. Gson skips such a key if the
         * server sends one, so callers cannot check it from this model.
         */
        @Expose
        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = 1239956734220760255L;

            /**
             * Null when the JSON lacks result, so getResult needs a null check before use.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 3572154582338006650L;

                /**
                 * Both values are held as the server's text; an absent key leaves null.
                 */
                @Expose
                @SerializedName("ask_brand_id")
                private String askBrandId;
                @Expose
                @SerializedName("ask_brand_name")
                private String askBrandName;

                public String getAskBrandId() {
                    return askBrandId;
                }

                public String getAskBrandName() {
                    return askBrandName;
                }

            }

        }

    }

}
