/*
 * Parses a reply nested as message, data and a list of rows, each an employee id and name pair
 * kept as strings. The id stays text, so matching it against other ids is a string comparison with
 * no numeric normalisation, and "007" differs from "7". Callers reach the rows through
 * getMessage().getData().getResult(), and any of these can return null when its key is missing.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getBatchPart: message -> data -> result rows. */
public class SelectParticipant implements Serializable {

    /**
     * Fixed serialization id; changing it breaks loading older serialized instances.
     */
    private final static long serialVersionUID = -8136126021266825087L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -5225124078418187332L;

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

            private final static long serialVersionUID = 2688519194426014114L;

            /**
             * Order follows the JSON array, and duplicate entries stay as separate rows.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -7459799102304301558L;

                @Expose
                @SerializedName("emp_id")
                private String empId;
                @Expose
                @SerializedName("emp_name")
                private String empName;

                public String getEmpId() {
                    return empId;
                }

                public String getEmpName() {
                    return empName;
                }

            }

        }

    }

}
