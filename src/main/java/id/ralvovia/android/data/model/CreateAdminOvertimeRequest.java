/*
 * Body an admin sends to record overtime for a chosen employee. All four values are fixed in the
 * constructor, and total_hours is a double, so fractional hours such as 1.5 can be sent.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body input lembur langsung oleh admin untuk seorang karyawan.
 */
public class CreateAdminOvertimeRequest {

    @SerializedName("employee_id")
    private String employeeId;

    @SerializedName("date")
    private String date;

    @SerializedName("total_hours")
    private double totalHours;

    @SerializedName("reason")
    private String reason;

    public CreateAdminOvertimeRequest(String employeeId, String date, double totalHours, String reason) {
        this.employeeId = employeeId;
        this.date = date;
        this.totalHours = totalHours;
        this.reason = reason;
    }
}
