/*
 * Body reopening a closed attendance day; it pairs the date with the reason for reopening, both
 * set once in the constructor.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body buka kembali kehadiran harian yang sudah ditutup.
 */
public class ReopenDailyAttendanceRequest {

    /** "yyyy-MM-dd". */
    @SerializedName("date")
    private String date;

    @SerializedName("reason")
    private String reason;

    public ReopenDailyAttendanceRequest(String date, String reason) {
        this.date = date;
        this.reason = reason;
    }
}
