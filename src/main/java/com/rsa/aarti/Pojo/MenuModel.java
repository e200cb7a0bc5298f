/*
 * Holds the parsed JSON of the mobile-menu call as nested Message and Data. Message carries
 * last_sync and success. Data carries two separate lists: Deleted entries holding only a menu id,
 * and Result rows describing each menu item. Gson fills all fields by their @SerializedName keys
 * and leaves absent keys null. Callers null-check each level, and each list, before iterating.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getMobileMenu: message -> data -> result rows. */
public class MenuModel implements Serializable {

    /**
     * Fixed version id; changing it breaks reading earlier Java-serialized instances.
     */
    private final static long serialVersionUID = 8350931295129213162L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -339860348035746755L;

        /**
         * Raw text from the server; no parsing is done here, so callers comparing sync points must
         * interpret it themselves.
         */
        @Expose
        @SerializedName("last_sync")
        private String lastSync;
        @Expose
        @SerializedName("success")
        private String success;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getLastSync() {
            return lastSync;
        }

        public String getSuccess() {
            return success;
        }

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = 6353784881696481777L;

            /**
             * Null when "deleted" is absent. The two lists are independent, and nothing here stops
             * an id from appearing in both, so callers decide which one wins.
             */
            @Expose
            @SerializedName("deleted")
            private List<Deleted> deleted = null;
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Deleted> getDeleted() {
                return deleted;
            }

            public List<Result> getResult() {
                return result;
            }

            /**
             * Carries only the id of an entry, with no other menu details.
             */
            public class Deleted implements Serializable {

                private final static long serialVersionUID = 5847200857261084371L;

                @Expose
                @SerializedName("menu_id")
                private String menuId;

                public String getMenuId() {
                    return menuId;
                }

            }

            /**
             * One menu entry; every field is a String, including order and visibility values.
             */
            public class Result implements Serializable {

                private final static long serialVersionUID = -9149240347248476625L;

                /**
                 * A text flag; callers compare its string value, and an absent key leaves it null.
                 */
                @Expose
                @SerializedName("icon_visible")
                private String iconVisible;
                @Expose
                @SerializedName("menu_code")
                private String menuCode;
                @Expose
                @SerializedName("menu_flag")
                private String menuFlag;
                @Expose
                @SerializedName("menu_icon")
                private String menuIcon;
                @Expose
                @SerializedName("menu_id")
                private String menuId;
                @Expose
                @SerializedName("menu_name")
                private String menuName;
                /**
                 * Because the order is text, sorting by it compares characters, not numbers: "10"
                 * sorts before "9". Callers must parse it to an int to get numeric order.
                 */
                @Expose
                @SerializedName("menu_order")
                private String menuOrder;

                public String getIconVisible() {
                    return iconVisible;
                }

                public String getMenuCode() {
                    return menuCode;
                }

                public String getMenuFlag() {
                    return menuFlag;
                }

                public String getMenuIcon() {
                    return menuIcon;
                }

                public String getMenuId() {
                    return menuId;
                }

                public String getMenuName() {
                    return menuName;
                }

                public String getMenuOrder() {
                    return menuOrder;
                }

            }

        }

    }

}
