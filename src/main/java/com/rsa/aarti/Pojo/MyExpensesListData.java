/*
 * Holds a parsed expense list reply. The outer object wraps message, message holds a success
 * string and data, and data holds rows with the amount, date, name and type of each expense. Every
 * leaf value, the amount included, is kept as a String, so any arithmetic needs the caller to
 * parse it and to handle text that is not a number. Only getters exist, so nothing here changes or
 * checks a value after parsing.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** Response of APIInterface.getMyExpensesList: message -> data -> result rows. */
public class MyExpensesListData implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private final static long serialVersionUID = 6294351523470244615L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -2782190141259777664L;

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

            private final static long serialVersionUID = -4284503517839596476L;

            /**
             * Null, not empty, when the reply omits result; an empty JSON array gives an empty
             * ArrayList instead.
             */
            @Expose
            @SerializedName("result")
            private ArrayList<Result> result = null;

            public ArrayList<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -5592175354797223145L;

                /**
                 * Amount stays text, e.g. "250.50"; summing rows means parsing each one first.
                 */
                @Expose
                @SerializedName("expense_amount")
                private String expenseAmount;
                @Expose
                @SerializedName("expense_date")
                private String expenseDate;
                @Expose
                @SerializedName("expense_name")
                private String expenseName;
                @Expose
                @SerializedName("expense_type")
                private String expenseType;

                public String getExpenseAmount() {
                    return expenseAmount;
                }

                public String getExpenseDate() {
                    return expenseDate;
                }

                public String getExpenseName() {
                    return expenseName;
                }

                public String getExpenseType() {
                    return expenseType;
                }

            }

        }

    }

}
