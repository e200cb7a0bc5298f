/*
 * Plain holder of one menu entry's text fields, each stored and returned unchanged and null until
 * set.
 */
package com.rsa.aarti.Model;

/**
 * One menu entry of RbacTable (RbacDB.getMobileMenu / getAllMobileMenu).
 */
public class MobileMenuModel {
    private String menu_id;
    private String menu_code;
    /**
     * menu_order is a String, so any ordering done on it as text puts "10" before "2".
     */
    private String menu_order;
    /**
     * HomeDataAdapter shows the icon only when this is exactly "1".
     */
    private String icon_visible;
    private String menu_name;
    private String menu_icon;
    private String menu_flag;
    /**
     * HomeDataAdapter passes this field, not menu_icon, to Drawable.createFromPath, so it is read
     * there as a local file path.
     */
    private String image;

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
        this.menu_id = menu_id;
    }

    public String getMenu_code() {
        return menu_code;
    }

    public void setMenu_code(String menu_code) {
        this.menu_code = menu_code;
    }

    public String getMenu_order() {
        return menu_order;
    }

    public void setMenu_order(String menu_order) {
        this.menu_order = menu_order;
    }

    public String getIcon_visible() {
        return icon_visible;
    }

    public void setIcon_visible(String icon_visible) {
        this.icon_visible = icon_visible;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getMenu_icon() {
        return menu_icon;
    }

    public void setMenu_icon(String menu_icon) {
        this.menu_icon = menu_icon;
    }

    public void setMenu_flag(String menu_flag) {
        this.menu_flag = menu_flag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
