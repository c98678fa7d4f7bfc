/*
 * One activity row on the admin dashboard, prepared entirely by the server: a type code, title,
 * description, a ready Indonesian status label and a relative time. The app only reads these
 * strings and does no mapping or formatting of its own.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Satu baris aktivitas terbaru di dashboard admin.
 */
public class RecentActivityItem implements Serializable {

    /** OVERTIME, KASBON atau PAYROLL. */
    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /** Label status berbahasa Indonesia, misalnya "Menunggu", "Disetujui", "Lunas". */
    @SerializedName("status")
    private String status;

    /** Waktu relatif yang sudah diformat server, misalnya "2 jam lalu". */
    @SerializedName("time_ago")
    private String timeAgo;

    public String getType() { return type; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getStatus() { return status; }

    public String getTimeAgo() { return timeAgo; }
}
