/*
 * Setter-filled body an admin builds to record or correct one attendance day. Fields that no
 * setter filled stay null and are omitted, so the caller decides exactly which keys are sent. The
 * same object serves both the POST and PUT paths.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body input (POST) atau koreksi (PUT) kehadiran oleh admin. Times are "HH:mm" on the
 * given date, in WIB. Fields left null are left out of the JSON body.
 */
public class RecordAttendanceRequest {

    @SerializedName("employee_id")
    private String employeeId;

    /** "yyyy-MM-dd". */
    @SerializedName("date")
    private String date;

    @SerializedName("clock_in")
    private String clockIn;

    @SerializedName("clock_out")
    private String clockOut;

    @SerializedName("break_start")
    private String breakStart;

    @SerializedName("break_end")
    private String breakEnd;

    @SerializedName("coffee_break_start")
    private String coffeeBreakStart;

    @SerializedName("coffee_break_end")
    private String coffeeBreakEnd;

    @SerializedName("status")
    private String status;

    @SerializedName("notes")
    private String notes;

    /** Required by the server for a correction (PUT). */
    @SerializedName("correction_reason")
    private String correctionReason;

    // Setters
    public void setEmployeeId(String employeeId) { this.employeeId = employeeId; }

    public void setDate(String date) { this.date = date; }

    public void setClockIn(String clockIn) { this.clockIn = clockIn; }

    public void setClockOut(String clockOut) { this.clockOut = clockOut; }

    public void setBreakStart(String breakStart) { this.breakStart = breakStart; }

    public void setBreakEnd(String breakEnd) { this.breakEnd = breakEnd; }

    public void setCoffeeBreakStart(String coffeeBreakStart) { this.coffeeBreakStart = coffeeBreakStart; }

    public void setCoffeeBreakEnd(String coffeeBreakEnd) { this.coffeeBreakEnd = coffeeBreakEnd; }

    /**
     * A status code of the kind listed on Attendance; the setter passes it on without checking it.
     */
    public void setStatus(String status) { this.status = status; }

    public void setNotes(String notes) { this.notes = notes; }

    /**
     * Must be set before a correction is sent; nothing in this class checks that it was.
     */
    public void setCorrectionReason(String correctionReason) { this.correctionReason = correctionReason; }
}
