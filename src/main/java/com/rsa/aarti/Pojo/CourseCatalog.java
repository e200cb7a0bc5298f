/*
 * Holds the parsed JSON of the course-catalog call as a chain of nested types: the top object has
 * one Message, the Message has a success value and one Data, and the Data has the list of Result
 * rows. Gson fills every field by reflection, matching each @SerializedName key against the JSON.
 * The Java field names can therefore change freely, but the annotation strings must match the
 * server's keys exactly. Callers walk getMessage().getData().getResult(). Any level is left null
 * when its key is missing from the response, so each step needs a null check.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getCourseCatalog: message -> data -> result rows. */
public class CourseCatalog implements Serializable {

    /**
     * Fixed so that Java deserialization accepts streams written by this class; changing the
     * number makes earlier serialized instances fail with InvalidClassException.
     */
    private final static long serialVersionUID = -8217747178329670760L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    /**
     * As a non-static inner class, a Message keeps a reference to its enclosing object. Whenever
     * that reference is set, Java serialization writes the enclosing object too, so that type must
     * stay Serializable.
     */
    public class Message implements Serializable {

        private final static long serialVersionUID = 5629313790896532173L;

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

            private final static long serialVersionUID = 3608983083680603310L;

            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            /**
             * Returns the list itself, not a copy, so a caller that sorts or removes rows changes
             * this object for every other holder.
             */
            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -5180218480471512255L;

                /**
                 * All eleven row fields are Strings, so ids and flags such as mode_id or
                 * nomination stay text; a JSON number like 12 is stored as "12", and any absent
                 * key leaves its field null.
                 */
                @Expose
                @SerializedName("add_course")
                private String addCourse;
                @Expose
                @SerializedName("category_name")
                private String categoryName;
                @Expose
                @SerializedName("exp_int")
                private String expInt;
                @Expose
                @SerializedName("mode_id")
                private String modeId;
                @Expose
                @SerializedName("mode_name")
                private String modeName;
                @Expose
                @SerializedName("module_description")
                private String moduleDescription;
                @Expose
                @SerializedName("module_id")
                private String moduleId;
                @Expose
                @SerializedName("module_name")
                private String moduleName;
                @Expose
                @SerializedName("nomination")
                private String nomination;
                @Expose
                @SerializedName("part_profile")
                private String partProfile;
                @Expose
                @SerializedName("topic")
                private String topic;

                public String getAddCourse() {
                    return addCourse;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getExpInt() {
                    return expInt;
                }

                public String getModeId() {
                    return modeId;
                }

                public String getModeName() {
                    return modeName;
                }

                public String getModuleDescription() {
                    return moduleDescription;
                }

                public String getModuleId() {
                    return moduleId;
                }

                public String getModuleName() {
                    return moduleName;
                }

                public String getNomination() {
                    return nomination;
                }

                public String getPartProfile() {
                    return partProfile;
                }

                public String getTopic() {
                    return topic;
                }

            }

        }

    }

}
