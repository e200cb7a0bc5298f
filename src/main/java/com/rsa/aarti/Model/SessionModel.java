package com.rsa.aarti.Model;

/**
 * One quiz session tab of QuizTabActivity: its id and title.
 */
public class SessionModel {
    private String session_id;
    private String seessionTitle;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSeessionTitle() {
        return seessionTitle;
    }

    public void setSeessionTitle(String seessionTitle) {
        this.seessionTitle = seessionTitle;
    }
}
