/*
 * One notification for the signed-in user as the API lists it. Every field can only be read except
 * the read flag, which setRead changes on this object only.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model Notification milik pengguna yang sedang masuk.
 */
public class Notification implements Serializable {

    @SerializedName("id")
    private String id;

    /** PAYROLL, OVERTIME atau KASBON. */
    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    /**
     * Primitive flag, so a missing key reads as unread.
     */
    @SerializedName("is_read")
    private boolean read;

    /** ISO-8601 timestamp, e.g. "2026-01-15T08:05:00+07:00". */
    @SerializedName("created_at")
    private String createdAt;

    // Getters and Setters
    public String getId() { return id; }

    public String getType() { return type; }

    public String getTitle() { return title; }

    public String getMessage() { return message; }

    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }

    /**
     * Returned raw; this class does no date formatting.
     */
    public String getCreatedAt() { return createdAt; }
}
