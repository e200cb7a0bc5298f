package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getUploadRole: message -> data -> result rows. */
public class UploadRole implements Serializable {

    private final static long serialVersionUID = 3629169282217591479L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 7281567592225440074L;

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

            private final static long serialVersionUID = -1615141532513207902L;

            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 4235893003604019795L;

                @Expose
                @SerializedName("ask_brand_id")
                private String askBrandId;
                @Expose
                @SerializedName("ask_brand_name")
                private String askBrandName;
                @Expose
                @SerializedName("leader")
                private String leader;

                public String getAskBrandId() {
                    return askBrandId;
                }

                public String getAskBrandName() {
                    return askBrandName;
                }

                public String getLeader() {
                    return leader;
                }

            }

        }

    }

}
