/*
 * Body a staff member sends to request overtime. Unlike the admin variant it carries no employee
 * id, and the hours may be fractional.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body pengajuan lembur oleh staff.
 */
public class CreateOvertimeRequest {

    @SerializedName("date")
    private String date;

    @SerializedName("total_hours")
    private double totalHours;

    @SerializedName("reason")
    private String reason;

    public CreateOvertimeRequest(String date, double totalHours, String reason) {
        this.date = date;
        this.totalHours = totalHours;
        this.reason = reason;
    }
}
