/*
 * Holds the parsed JSON of the login call as nested Message, Data and a list of Result rows.
 * Message adds a toast_msg text next to success. Each row carries the user's identity, role,
 * profile image path and time zone, plus store links and app version values. Gson fills the fields
 * by their @SerializedName keys, and any absent key leaves null. Callers null-check getMessage(),
 * getData() and getResult(), and check the list size, before reading the first row.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.putLogin: message -> data -> result rows. */
public class Login implements Serializable {

    /**
     * Fixed version id; changing it makes previously serialized instances unreadable.
     */
    private final static long serialVersionUID = -5362785555979027928L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -7321090395921689962L;

        @Expose
        @SerializedName("success")
        private String success;
        /**
         * The field keeps the JSON spelling, so its getter is getToast_msg(); it is null when the
         * server sends no toast_msg key.
         */
        @Expose
        @SerializedName("toast_msg")
        private String toast_msg;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getSuccess() {
            return success;
        }

        public String getToast_msg() {
            return toast_msg;
        }

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = 4969426431876876105L;

            /**
             * Null when "result" is missing. The getter returns this list directly, so callers
             * share one instance.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = -4557113749098422824L;

                /**
                 * Every row field is a String. Numeric-looking values such as offset, point or
                 * userid arrive as text: a JSON number 330 becomes "330". Callers that compute
                 * with them must parse and handle null.
                 */
                @Expose
                @SerializedName("appstoreurl")
                private String appstoreurl;
                /**
                 * Two separate version strings are carried, version and ios_version. Nothing here
                 * compares them with the running app, so any update check is done by callers using
                 * string or parsed comparison.
                 */
                @Expose
                @SerializedName("ios_version")
                private String iosVersion;
                @Expose
                @SerializedName("leads")
                private String leads;
                /**
                 * offset and timezone are stored exactly as sent, with no conversion to a
                 * time-zone object or number here.
                 */
                @Expose
                @SerializedName("offset")
                private String offset;
                @Expose
                @SerializedName("point")
                private String point;
                @Expose
                @SerializedName("profile_img_path")
                private String profileImgPath;
                @Expose
                @SerializedName("storeurl")
                private String storeurl;
                @Expose
                @SerializedName("timezone")
                private String timezone;
                @Expose
                @SerializedName("user_display_name")
                private String userDisplayName;
                @Expose
                @SerializedName("user_name")
                private String userName;
                @Expose
                @SerializedName("user_password")
                private String userPassword;
                @Expose
                @SerializedName("user_role")
                private String userRole;
                @Expose
                @SerializedName("userid")
                private String userid;
                @Expose
                @SerializedName("version")
                private String version;

                public String getAppstoreurl() {
                    return appstoreurl;
                }

                public String getIosVersion() {
                    return iosVersion;
                }

                public String getLeads() {
                    return leads;
                }

                public String getOffset() {
                    return offset;
                }

                public String getPoint() {
                    return point;
                }

                public String getProfileImgPath() {
                    return profileImgPath;
                }

                public String getStoreurl() {
                    return storeurl;
                }

                public String getTimezone() {
                    return timezone;
                }

                public String getUserDisplayName() {
                    return userDisplayName;
                }

                public String getUserName() {
                    return userName;
                }

                public String getUserPassword() {
                    return userPassword;
                }

                public String getUserRole() {
                    return userRole;
                }

                public String getUserid() {
                    return userid;
                }

                public String getVersion() {
                    return version;
                }

            }

        }

    }

}
