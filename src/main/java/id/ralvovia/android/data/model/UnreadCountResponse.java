/*
 * Wraps the single unread count the server returns.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model untuk response jumlah yang belum dibaca.
 */
public class UnreadCountResponse implements Serializable {

    /**
     * Read as a long, and a missing key leaves it at 0.
     */
    @SerializedName("unread_count")
    private long unreadCount;

    public long getUnreadCount() { return unreadCount; }
    public void setUnreadCount(long unreadCount) { this.unreadCount = unreadCount; }
}
