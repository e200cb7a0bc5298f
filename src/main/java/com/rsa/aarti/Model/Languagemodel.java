/*
 * Plain holder of a language's display name, code and status, all Strings returned as stored and
 * null until set.
 */
package com.rsa.aarti.Model;

/**
 * One row of the language table (DBHandler.getLangList).
 */
public class Languagemodel {
    private String lang;
    private String lang_code;
    /**
     * status is kept as a String, and no fixed set of values is enforced here.
     */
    private String status;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
