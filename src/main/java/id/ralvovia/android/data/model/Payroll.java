/*
 * Holds one employee's payslip for a period exactly as the server computed it, so gross,
 * deductions and net pay are read and never recomputed here. The helpers turn status codes into
 * Indonesian labels, net pay into rupiah, the period into a month name and year, and paid_at into
 * a day-month-year date. Each helper falls back to "-" or to the raw text rather than throwing.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Model Payroll (slip gaji satu karyawan untuk satu periode). Status: DRAFT, APPROVED, PAID.
 */
public class Payroll implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("payroll_code")
    private String payrollCode;

    @SerializedName("employee_id")
    private String employeeId;

    /** Nested {name, position}; may be absent, callers fall back to the employee id. */
    @SerializedName("employee")
    private Employee employee;

    /** "yyyy-MM". */
    @SerializedName("period")
    private String period;

    /** "yyyy-MM-01". */
    @SerializedName("period_date")
    private String periodDate;

    @SerializedName("status")
    private String status;

    /**
     * Primitive counters and amounts default to 0 when a key is absent.
     */
    @SerializedName("present_days")
    private int presentDays;

    @SerializedName("overtime_hours")
    private double overtimeHours;

    @SerializedName("base_salary")
    private double baseSalary;

    @SerializedName("allowance")
    private double allowance;

    @SerializedName("overtime_pay")
    private double overtimePay;

    @SerializedName("gross_salary")
    private double grossSalary;

    @SerializedName("kasbon_deduction")
    private double kasbonDeduction;

    @SerializedName("attendance_deduction")
    private double attendanceDeduction;

    @SerializedName("other_deduction")
    private double otherDeduction;

    /**
     * Taken from the server as sent; it is not summed from the deduction fields in this class.
     */
    @SerializedName("total_deduction")
    private double totalDeduction;

    /** Gaji bersih (net). */
    @SerializedName("total_salary")
    private double totalSalary;

    @SerializedName("payment_method")
    private String paymentMethod;

    /** ISO-8601 timestamp or "yyyy-MM-dd"; null until paid. */
    @SerializedName("paid_at")
    private String paidAt;

    @SerializedName("notes")
    private String notes;

    @SerializedName("correction_reason")
    private String correctionReason;

    // Getters
    public String getId() { return id; }

    public String getPayrollCode() { return payrollCode; }

    public String getEmployeeId() { return employeeId; }

    public Employee getEmployee() { return employee; }

    public String getPeriodDate() { return periodDate; }

    public String getStatus() { return status; }

    public int getPresentDays() { return presentDays; }

    public double getOvertimeHours() { return overtimeHours; }

    public double getBaseSalary() { return baseSalary; }

    public double getAllowance() { return allowance; }

    public double getOvertimePay() { return overtimePay; }

    public double getGrossSalary() { return grossSalary; }

    public double getKasbonDeduction() { return kasbonDeduction; }

    public double getAttendanceDeduction() { return attendanceDeduction; }

    public double getOtherDeduction() { return otherDeduction; }

    public double getTotalDeduction() { return totalDeduction; }

    public double getTotalSalary() { return totalSalary; }

    public String getPaymentMethod() { return paymentMethod; }

    public String getNotes() { return notes; }

    public String getCorrectionReason() { return correctionReason; }

    // Helper methods
    public String getStatusDisplay() {
        // Case is ignored; an unknown code is shown raw, and null counts as draft.
        if ("DRAFT".equalsIgnoreCase(status)) return "Draft";
        if ("APPROVED".equalsIgnoreCase(status)) return "Disetujui";
        if ("PAID".equalsIgnoreCase(status)) return "Lunas";
        return status != null ? status : "Draft";
    }

    public String getFormattedTotalSalary() {
        return Employee.formatRupiah(totalSalary);
    }

    /**
     * "2026-01" -> "Januari 2026". Uses period, else the year and month of period_date; "-" when
     * neither is set, the raw text when it does not parse.
     */
    public String getFormattedPeriod() {
        // period wins when it has text; otherwise period_date is used, which may itself be null or
        // blank.
        String value = period != null && !period.trim().isEmpty() ? period.trim() : periodDate;
        if (value == null || value.trim().isEmpty()) return "-";
        value = value.trim();
        try {
            // The first seven characters hold the year and month, so "2026-01" and "2026-01-01"
            // both give "Januari 2026"; shorter text skips parsing.
            if (value.length() >= 7) {
                Date d = new SimpleDateFormat("yyyy-MM", Locale.US).parse(value.substring(0, 7));
                if (d != null) {
                    // "MMMM" gives the full month name in the Indonesian locale.
                    return new SimpleDateFormat("MMMM yyyy", new Locale("id", "ID")).format(d);
                }
            }
        } catch (ParseException ignored) {}
        // Reached for text that is too short or does not parse; the trimmed value is returned.
        return value;
    }

    /**
     * Date part of paid_at, e.g. "15 Jan 2026"; "-" while unpaid, the raw text when it does not
     * parse.
     */
    public String getFormattedPaidAt() {
        if (paidAt == null || paidAt.trim().isEmpty()) return "-";
        String value = paidAt.trim();
        try {
            // Cutting to ten characters keeps only the date of a timestamp, so
            // "2026-01-15T10:00:00+07:00" gives "15 Jan 2026"; the time and offset are dropped, so
            // no zone conversion happens.
            if (value.length() >= 10) {
                Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value.substring(0, 10));
                if (d != null) {
                    return new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID")).format(d);
                }
            }
        } catch (ParseException ignored) {}
        // Reached for short or unparseable text, returned trimmed.
        return value;
    }
}
