/*
 * Holds the details of one content item as read from JSON with Gson. @SerializedName ties each
 * field to a snake_case JSON key, so the Java field names can differ from the keys. @Expose only
 * matters when the Gson instance excludes fields without it. Every field is a String, so ids,
 * dates and paths arrive as raw text, and keys absent from the JSON leave null.
 */
package com.rsa.aarti.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentDetailsModel {

    @Expose
    @SerializedName("content_title")
    private String contentTitle;
    @Expose
    @SerializedName("content_description")
    private String contentDescription;
    @Expose
    @SerializedName("file_mime_type")
    private String fileMimeType;
    @Expose
    @SerializedName("file_path")
    private String filePath;
    @Expose
    @SerializedName("deliver_by")
    private String deliverBy;
    /**
     * Stored unparsed, so any date handling must convert this text itself.
     */
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    @Expose
    @SerializedName("review_det")
    private String review_det;
    /**
     * Kept as a string, so comparing ids needs equals rather than ==.
     */
    @Expose
    @SerializedName("content_id")
    private String content_id;
    /**
     * This is a separate key from file_path, and the class does not derive one from the other.
     */
    @Expose
    @SerializedName("download_file_path")
    private String download_file_path;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public void setFileMimeType(String fileMimeType) {
        this.fileMimeType = fileMimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDeliverBy() {
        return deliverBy;
    }

    public void setDeliverBy(String deliverBy) {
        this.deliverBy = deliverBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getReview_det() {
        return review_det;
    }

    public void setReview_det(String review_det) {
        this.review_det = review_det;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getDownload_file_path() {
        return download_file_path;
    }

    public void setDownload_file_path(String download_file_path) {
        this.download_file_path = download_file_path;
    }
}
