/*
 * One overtime entry as returned by the API, read-only. The JSON key total_hours is stored in
 * hours as a double, so fractional hours survive. employeeId is kept next to the nested employee,
 * which may be absent.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model Overtime (lembur). Status: PENDING, APPROVED, REJECTED.
 */
public class Overtime implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("employee_id")
    private String employeeId;

    @SerializedName("employee")
    private Employee employee;

    /** "yyyy-MM-dd". */
    @SerializedName("date")
    private String date;

    @SerializedName("total_hours")
    private double hours;

    @SerializedName("reason")
    private String reason;

    @SerializedName("status")
    private String status;

    @SerializedName("review_notes")
    private String reviewNotes;

    // Getters
    public String getId() { return id; }

    public String getEmployeeId() { return employeeId; }

    public Employee getEmployee() { return employee; }

    public String getDate() { return date; }

    public double getHours() { return hours; }

    public String getReason() { return reason; }

    public String getStatus() { return status; }

    /**
     * May be null; returned without any fallback text.
     */
    public String getReviewNotes() { return reviewNotes; }
}
