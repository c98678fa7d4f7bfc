/*
 * Body naming the day whose attendance is to be closed; the date string is sent exactly as it was
 * passed in.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body tutup kehadiran harian.
 */
public class CloseDailyAttendanceRequest {

    /** "yyyy-MM-dd". */
    @SerializedName("date")
    private String date;

    public CloseDailyAttendanceRequest(String date) {
        this.date = date;
    }
}
