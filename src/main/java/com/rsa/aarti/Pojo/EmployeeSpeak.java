/*
 * Holds the parsed JSON of the employee-post feed as nested Message, Data and a list of Result
 * rows. Each row describes one post: its text, creator, attached file and thumbnail paths, and
 * like and comment counts. Gson maps each JSON key to a field through @SerializedName and leaves
 * absent keys at their default. Absent keys give null for objects and Strings and 0 for the three
 * int fields. Callers reach the rows through getMessage().getData().getResult(), checking each
 * step for null.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getOffisocio: message -> data -> result rows. */
public class EmployeeSpeak implements Serializable {

    /**
     * Fixed version id; changing it makes earlier Java-serialized instances unreadable.
     */
    private final static long serialVersionUID = 2924658997144199671L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = 7199447059965709257L;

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

            private final static long serialVersionUID = 2846138024421690444L;

            /**
             * Null when the response lacks "result"; the getter hands back this same list rather
             * than a copy.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 6586893770060145573L;

                @Expose
                @SerializedName("created_by")
                private String createdBy;
                /**
                 * Kept as raw text; no date parsing happens here, so the format is whatever the
                 * server sends and callers must parse it themselves.
                 */
                @Expose
                @SerializedName("datetime")
                private String datetime;
                @Expose
                @SerializedName("desc")
                private String desc;
                @Expose
                @SerializedName("empspk_id")
                private String empspkId;
                /**
                 * file_path and file_type are separate Strings; nothing here checks that they
                 * agree, so a caller picking a viewer from fileType must handle an unexpected
                 * value.
                 */
                @Expose
                @SerializedName("file_path")
                private String filePath;
                @Expose
                @SerializedName("file_type")
                private String fileType;
                /**
                 * Unlike the other fields, the counts are ints. A missing key leaves 0, which
                 * callers cannot tell apart from a real zero. Gson accepts a JSON number or a
                 * numeric string such as "4", but other text makes the whole parse throw.
                 */
                @Expose
                @SerializedName("no_of_comment")
                private int noOfComment;
                @Expose
                @SerializedName("no_of_like")
                private int noOfLike;
                @Expose
                @SerializedName("profile_image_url")
                private String profileImageUrl;
                /**
                 * Also an int, so an absent "self_like" reads as 0 with no way to detect the
                 * omission.
                 */
                @Expose
                @SerializedName("self_like")
                private int selfLike;
                @Expose
                @SerializedName("thumb_path")
                private String thumbPath;
                @Expose
                @SerializedName("title")
                private String title;

                public String getCreatedBy() {
                    return createdBy;
                }

                public String getDatetime() {
                    return datetime;
                }

                public String getDesc() {
                    return desc;
                }

                public String getEmpspkId() {
                    return empspkId;
                }

                public String getFilePath() {
                    return filePath;
                }

                public String getFileType() {
                    return fileType;
                }

                public int getNoOfComment() {
                    return noOfComment;
                }

                public int getNoOfLike() {
                    return noOfLike;
                }

                public String getProfileImageUrl() {
                    return profileImageUrl;
                }

                public int getSelfLike() {
                    return selfLike;
                }

                public String getThumbPath() {
                    return thumbPath;
                }

                public String getTitle() {
                    return title;
                }

            }

        }

    }

}
