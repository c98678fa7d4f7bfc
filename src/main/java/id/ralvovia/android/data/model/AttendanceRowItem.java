/*
 * Flattens attendance data into one display row of string fields, covering both employees who have
 * recorded attendance and those who have not. fromAttendance copies and formats values from an
 * Attendance record and sets isRecorded true. fromUnrecordedEmployee builds a placeholder row from
 * an Employee and a date, with status BELUM_ABSEN and isRecorded false. Getters replace null with
 * a fallback, mostly "-", so the row can be shown without null checks, and getFormattedDate and
 * getStatusDisplay turn the stored date and status codes into Indonesian display text.
 */
package id.ralvovia.android.data.model;

import java.io.Serializable;

/**
 * Model represents one row in attendance table.
 * Bisa menjadi sudah absen MAUPUN belum absen.
 */
public class AttendanceRowItem implements Serializable {

    private String id;          // null jika belum absen
    private String employeeId;
    private String employeeName;
    private String position;
    private String phone;
    private String date;
    private String clockIn;
    private String clockOut;
    private String breakTime;
    private String coffeeBreakTime;
    private String breakStart;
    private String breakEnd;
    private String coffeeBreakStart;
    private String coffeeBreakEnd;
    private String status;
    private String closingStatus;
    private String notes;
    private String correctionReason;
    private boolean isRecorded;     // true = sudah absen

    /**
     * Defaults make the break, notes and correction fields read "-" and the closing status read
     * DRAFT even on an empty instance. The id, names, times and status stay null until set, and
     * their getters supply the fallbacks.
     */
    public AttendanceRowItem() {
        breakTime = "-";
        coffeeBreakTime = "-";
        breakStart = "-";
        breakEnd = "-";
        coffeeBreakStart = "-";
        coffeeBreakEnd = "-";
        closingStatus = "DRAFT";
        notes = "-";
        correctionReason = "-";
    }

    /** Buat row dari data attendance yang sudah ada */
    public static AttendanceRowItem fromAttendance(Attendance attendance) {
        // The attendance argument must be non-null; a null fails on the first getter call.
        AttendanceRowItem row = new AttendanceRowItem();
        row.id = attendance.getId();
        row.employeeId = attendance.getEmployeeId();
        row.date = attendance.getDate();

        // Without a nested employee, the row shows the employee id as the name and the fixed
        // position Teknisi. This differs from the Karyawan default used for unrecorded rows.
        if (attendance.getEmployee() != null) {
            row.employeeName = attendance.getEmployee().getName();
            row.position = attendance.getEmployee().getPosition();
            row.phone = attendance.getEmployee().getPhone();
        } else {
            row.employeeName = attendance.getEmployeeId();
            row.position = "Teknisi";
            row.phone = "-";
        }

        // Each formatted time is read twice, once for the null check and once for the replace. A
        // value such as "08:05 WIB" is stored as "08:05", and a null becomes "-".
        row.clockIn = attendance.getFormattedClockIn() != null
                ? attendance.getFormattedClockIn().replace(" WIB", "") : "-";
        row.clockOut = attendance.getFormattedClockOut() != null
                ? attendance.getFormattedClockOut().replace(" WIB", "") : "-";
        // Break values are copied as Attendance returns them, with no null fallback here; the
        // getters turn a null into "-".
        row.breakTime = attendance.getFormattedBreak();
        row.coffeeBreakTime = attendance.getFormattedCoffeeBreak();
        row.breakStart = attendance.extractTime(attendance.getBreakStart());
        row.breakEnd = attendance.extractTime(attendance.getBreakEnd());
        row.coffeeBreakStart = attendance.extractTime(attendance.getCoffeeBreakStart());
        row.coffeeBreakEnd = attendance.extractTime(attendance.getCoffeeBreakEnd());
        // A missing status defaults to PRESENT and a missing closing status to DRAFT. As a result,
        // a row built here does not fall through to the BELUM_ABSEN default of getStatus.
        row.status = attendance.getStatus() != null ? attendance.getStatus() : "PRESENT";
        row.closingStatus = attendance.getClosingStatus() != null ? attendance.getClosingStatus() : "DRAFT";
        // Notes and correction reason are trimmed, and blank or whitespace-only text becomes "-".
        // For example, "  izin  " becomes "izin" and "   " becomes "-".
        row.notes = attendance.getNotes() != null && !attendance.getNotes().trim().isEmpty()
                ? attendance.getNotes().trim() : "-";
        row.correctionReason = attendance.getCorrectionReason() != null
                && !attendance.getCorrectionReason().trim().isEmpty()
                ? attendance.getCorrectionReason().trim() : "-";
        row.isRecorded = true;
        return row;
    }

    /** Buat row dari karyawan yang BELUM absen */
    public static AttendanceRowItem fromUnrecordedEmployee(Employee emp, String date) {
        // Sets every display field explicitly rather than relying on the constructor defaults. emp
        // must be non-null, and a null or empty date is shown as "-".
        AttendanceRowItem row = new AttendanceRowItem();
        row.id = null;
        row.employeeId = emp.getId();
        row.employeeName = emp.getName();
        row.position = emp.getPosition() != null ? emp.getPosition() : "Karyawan";
        row.phone = emp.getPhone() != null ? emp.getPhone() : "-";
        row.date = date != null && !date.isEmpty() ? date : "-";
        row.clockIn = "-";
        row.clockOut = "-";
        row.breakTime = "-";
        row.coffeeBreakTime = "-";
        row.breakStart = "-";
        row.breakEnd = "-";
        row.coffeeBreakStart = "-";
        row.coffeeBreakEnd = "-";
        row.status = "BELUM_ABSEN";
        row.closingStatus = "DRAFT";
        row.notes = "Belum ada catatan kehadiran";
        row.correctionReason = "-";
        row.isRecorded = false;
        return row;
    }

    // Getters & Setters
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getEmployeeId() { return employeeId; }
    public void setEmployeeId(String employeeId) { this.employeeId = employeeId; }

    public String getEmployeeName() { return employeeName != null ? employeeName : "-"; }
    public void setEmployeeName(String employeeName) { this.employeeName = employeeName; }

    public String getPosition() { return position != null ? position : "-"; }
    public void setPosition(String position) { this.position = position; }

    public String getPhone() { return phone != null ? phone : "-"; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getDate() { return date != null ? date : "-"; }
    public void setDate(String date) { this.date = date; }

    /**
     * Parses the stored text as yyyy-MM-dd and re-renders it as dd MMM yyyy with month names in
     * the Indonesian locale. Text that does not start with such a date is returned unchanged
     * instead of throwing.
     */
    public String getFormattedDate() {
        if (date == null || date.isEmpty() || "-".equals(date)) return "-";
        try {
            java.text.SimpleDateFormat input = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd", java.util.Locale.US);
            java.util.Date d = input.parse(date);
            if (d != null) {
                return new java.text.SimpleDateFormat("dd MMM yyyy",
                        new java.util.Locale("id", "ID")).format(d);
            }
        } catch (java.text.ParseException ignored) {}
        // Reached on a parse failure or a null parse result, and returns the raw stored date text.
        return date;
    }

    public String getClockIn() { return clockIn != null ? clockIn : "-"; }
    public void setClockIn(String clockIn) { this.clockIn = clockIn; }

    public String getClockOut() { return clockOut != null ? clockOut : "-"; }
    public void setClockOut(String clockOut) { this.clockOut = clockOut; }

    public String getBreakTime() { return breakTime != null ? breakTime : "-"; }
    public void setBreakTime(String breakTime) { this.breakTime = breakTime; }

    public String getCoffeeBreakTime() { return coffeeBreakTime != null ? coffeeBreakTime : "-"; }
    public void setCoffeeBreakTime(String coffeeBreakTime) { this.coffeeBreakTime = coffeeBreakTime; }

    public String getBreakStart() { return breakStart != null ? breakStart : "-"; }
    public void setBreakStart(String breakStart) { this.breakStart = breakStart; }

    public String getBreakEnd() { return breakEnd != null ? breakEnd : "-"; }
    public void setBreakEnd(String breakEnd) { this.breakEnd = breakEnd; }

    public String getCoffeeBreakStart() { return coffeeBreakStart != null ? coffeeBreakStart : "-"; }
    public void setCoffeeBreakStart(String coffeeBreakStart) { this.coffeeBreakStart = coffeeBreakStart; }

    public String getCoffeeBreakEnd() { return coffeeBreakEnd != null ? coffeeBreakEnd : "-"; }
    public void setCoffeeBreakEnd(String coffeeBreakEnd) { this.coffeeBreakEnd = coffeeBreakEnd; }

    /**
     * A null status reads as BELUM_ABSEN here, the same code used for unrecorded rows.
     */
    public String getStatus() { return status != null ? status : "BELUM_ABSEN"; }
    public void setStatus(String status) { this.status = status; }

    /**
     * Maps English and Indonesian status codes, case-insensitively, to one Indonesian label; for
     * example, "late" and "TERLAMBAT" both give Terlambat. An unknown code is shown as stored.
     * Because it reads the field rather than getStatus, a null status reaches the last line and
     * gives Belum Absen.
     */
    public String getStatusDisplay() {
        if ("LATE".equalsIgnoreCase(status) || "TERLAMBAT".equalsIgnoreCase(status)) return "Terlambat";
        if ("COMPLETED".equalsIgnoreCase(status) || "SELESAI".equalsIgnoreCase(status)) return "Selesai";
        if ("PRESENT".equalsIgnoreCase(status) || "HADIR".equalsIgnoreCase(status)) return "Hadir";
        if ("IZIN".equalsIgnoreCase(status)) return "Izin";
        if ("SAKIT".equalsIgnoreCase(status)) return "Sakit";
        if ("ALPA".equalsIgnoreCase(status)) return "Alpa";
        if ("BELUM_ABSEN".equalsIgnoreCase(status)) return "Belum Absen";
        return status != null ? status : "Belum Absen";
    }

    public String getClosingStatus() { return closingStatus != null ? closingStatus : "DRAFT"; }
    public void setClosingStatus(String closingStatus) { this.closingStatus = closingStatus; }

    public String getNotes() { return notes != null ? notes : "-"; }
    public void setNotes(String notes) { this.notes = notes; }

    public String getCorrectionReason() { return correctionReason != null ? correctionReason : "-"; }
    public void setCorrectionReason(String correctionReason) { this.correctionReason = correctionReason; }

    public boolean isRecorded() { return isRecorded; }
    public void setRecorded(boolean recorded) { isRecorded = recorded; }
}
