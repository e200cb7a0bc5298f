package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getUploadCircle: message -> data -> result rows. */
public class UploadCircle implements Serializable {

    private final static long serialVersionUID = 3570452270458968661L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 5608515499755265446L;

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

            private final static long serialVersionUID = -815107075047516664L;

            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 3384368174360535258L;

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
