/*
 * Mutable holder for one stored row: id, name, url, elapsedtime, currentTime and isplayed, each
 * with a plain getter and setter. No setter checks its input, so nulls and any numbers pass
 * through as given.
 */
package com.rsa.aarti.mediaPlayer;

/**
 * Playback bookmark of one content item, as TimeDB stores it.
 */
public class TimeModel {
    private String id;
    private String name;
    private String url;
    /**
     * A long, while currentTime is text. The two are separate fields, and nothing here keeps them
     * in step.
     */
    private long elapsedtime;
    private String currentTime;
    private int isplayed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getElapsedtime() {
        return elapsedtime;
    }

    public void setElapsedtime(long elapsedtime) {
        this.elapsedtime = elapsedtime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getIsplayed() {
        return isplayed;
    }

    public void setIsplayed(int isplayed) {
        this.isplayed = isplayed;
    }
}
