/*
 * Holds one employee's row of a payroll calculation as Gson reads it from JSON, with every amount
 * taken as sent and none recomputed here. Several properties accept two JSON keys, and paired
 * accessors expose the same field under both names. Read-side getters cover missing data: position
 * falls back to a dash, warnings fall back to an empty list, and the single-warning getter merges
 * both warning fields. Every formatted getter goes through one private helper that renders a
 * whole-rupiah currency string.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Model untuk detail payroll per karyawan.
 */
public class PayrollCalculationItem implements Serializable {

    @SerializedName("employee_id")
    private String employeeId;

    @SerializedName("employee_name")
    private String employeeName;

    @SerializedName("position")
    private String position;

    @SerializedName("base_salary")
    private double baseSalary;

    @SerializedName("allowance")
    private double allowance;

    @SerializedName("standard_deduction")
    private double standardDeduction;

    @SerializedName("present_days")
    private int presentDays;

    @SerializedName("late_days")
    private int lateDays;

    @SerializedName("has_unclosed_attendance")
    private boolean hasUnclosedAttendance;

    /**
     * Gson reads either key into this field, and if a payload carries both, the one processed last
     * wins. Serializing always writes approved_overtime_hours.
     */
    @SerializedName(value = "approved_overtime_hours", alternate = {"overtime_hours"})
    private double approvedOvertimeHours;

    @SerializedName("overtime_pay")
    private double overtimePay;

    @SerializedName("active_kasbon_balance")
    private double activeKasbonBalance;

    @SerializedName("kasbon_deduction")
    private double kasbonDeduction;

    @SerializedName("attendance_deduction")
    private double attendanceDeduction;

    @SerializedName("gross_salary")
    private double grossSalary;

    @SerializedName("total_deduction")
    private double totalDeduction;

    /**
     * Same two-key rule as the overtime field: output uses net_salary, while input also accepts
     * total_salary.
     */
    @SerializedName(value = "net_salary", alternate = {"total_salary"})
    private double netSalary;

    @SerializedName("existing_status")
    private String existingStatus;

    @SerializedName("existing_payroll_id")
    private String existingPayrollId;

    @SerializedName("warning")
    private String warning;

    /**
     * Starts as an empty list, but a JSON null or setWarnings(null) can replace it with null,
     * which the warning getters below allow for.
     */
    @SerializedName("warnings")
    private List<String> warnings = new ArrayList<>();

    // Getters and Setters
    public String getEmployeeId() { return employeeId; }
    public void setEmployeeId(String employeeId) { this.employeeId = employeeId; }

    public String getEmployeeName() { return employeeName; }
    public void setEmployeeName(String employeeName) { this.employeeName = employeeName; }

    /**
     * Returns "-" instead of null so callers can display the value directly; the stored field
     * itself stays null.
     */
    public String getPosition() { return position != null ? position : "-"; }
    public void setPosition(String position) { this.position = position; }

    public double getBaseSalary() { return baseSalary; }
    public void setBaseSalary(double baseSalary) { this.baseSalary = baseSalary; }

    public double getAllowance() { return allowance; }
    public void setAllowance(double allowance) { this.allowance = allowance; }

    public double getStandardDeduction() { return standardDeduction; }
    public void setStandardDeduction(double standardDeduction) { this.standardDeduction = standardDeduction; }

    public int getPresentDays() { return presentDays; }
    public void setPresentDays(int presentDays) { this.presentDays = presentDays; }

    public int getLateDays() { return lateDays; }
    public void setLateDays(int lateDays) { this.lateDays = lateDays; }

    public boolean isHasUnclosedAttendance() { return hasUnclosedAttendance; }
    public void setHasUnclosedAttendance(boolean hasUnclosedAttendance) { this.hasUnclosedAttendance = hasUnclosedAttendance; }

    public double getApprovedOvertimeHours() { return approvedOvertimeHours; }
    public void setApprovedOvertimeHours(double approvedOvertimeHours) {
        this.approvedOvertimeHours = approvedOvertimeHours;
    }

    // Alias for approvedOvertimeHours.
    public double getOvertimeHours() { return approvedOvertimeHours; }
    /**
     * Writes the same field as setApprovedOvertimeHours, so the two names can never report
     * different values.
     */
    public void setOvertimeHours(double overtimeHours) {
        this.approvedOvertimeHours = overtimeHours;
    }

    public double getOvertimePay() { return overtimePay; }
    public void setOvertimePay(double overtimePay) { this.overtimePay = overtimePay; }

    public double getActiveKasbonBalance() { return activeKasbonBalance; }
    public void setActiveKasbonBalance(double activeKasbonBalance) { this.activeKasbonBalance = activeKasbonBalance; }

    public double getKasbonDeduction() { return kasbonDeduction; }
    public void setKasbonDeduction(double kasbonDeduction) { this.kasbonDeduction = kasbonDeduction; }

    public double getAttendanceDeduction() { return attendanceDeduction; }
    public void setAttendanceDeduction(double attendanceDeduction) { this.attendanceDeduction = attendanceDeduction; }

    public double getGrossSalary() { return grossSalary; }
    public void setGrossSalary(double grossSalary) { this.grossSalary = grossSalary; }

    public double getTotalDeduction() { return totalDeduction; }
    public void setTotalDeduction(double totalDeduction) { this.totalDeduction = totalDeduction; }

    public double getNetSalary() { return netSalary; }
    public void setNetSalary(double netSalary) { this.netSalary = netSalary; }

    // Alias for netSalary.
    public double getTotalSalary() { return netSalary; }
    /**
     * Shares the netSalary field with setNetSalary, so whichever setter runs last decides the
     * value.
     */
    public void setTotalSalary(double totalSalary) {
        this.netSalary = totalSalary;
    }

    public String getExistingStatus() { return existingStatus; }
    public void setExistingStatus(String existingStatus) { this.existingStatus = existingStatus; }

    public String getExistingPayrollId() { return existingPayrollId; }
    public void setExistingPayrollId(String existingPayrollId) { this.existingPayrollId = existingPayrollId; }

    /**
     * Prefers the single warning when it holds any non-blank text, returning it untrimmed.
     * Otherwise it joins the list with ", ", and it returns null when both are absent or empty.
     * Example: warning "  " with warnings ["A", "B"] yields "A, B".
     */
    public String getWarning() {
        if (warning != null && !warning.trim().isEmpty()) {
            return warning;
        }

        if (warnings != null && !warnings.isEmpty()) {
            return String.join(", ", warnings);
        }

        return null;
    }
    public void setWarning(String warning) { this.warning = warning; }

    /**
     * The fallback list is new on each call and is never stored, so anything added to it while the
     * field is null is lost.
     */
    public List<String> getWarnings() { return warnings != null ? warnings : new ArrayList<>(); }
    public void setWarnings(List<String> warnings) { this.warnings = warnings; }

    // Helper methods
    public String getFormattedBaseSalary() {
        return formatRupiah(baseSalary);
    }

    public String getFormattedAllowance() {
        return formatRupiah(allowance);
    }

    public String getFormattedOvertimePay() {
        return formatRupiah(overtimePay);
    }

    public String getFormattedGrossSalary() {
        return formatRupiah(grossSalary);
    }

    public String getFormattedTotalDeduction() {
        return formatRupiah(totalDeduction);
    }

    public String getFormattedNetSalary() {
        return formatRupiah(netSalary);
    }

    public String getFormattedKasbonDeduction() {
        return formatRupiah(kasbonDeduction);
    }

    public String getFormattedActiveKasbonBalance() {
        return formatRupiah(activeKasbonBalance);
    }

    private String formatRupiah(double amount) {
        // A fresh NumberFormat is built on each call, so no formatter instance is shared between
        // threads.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
        // Drops the fraction using NumberFormat's default half-even rounding, so 2500.5 rounds to
        // 2500 and 2501.5 rounds to 2502.
        format.setMaximumFractionDigits(0);
        // Inserts a space after every "Rp" in the formatted text, whether or not the locale output
        // already had one there.
        return format.format(amount).replace("Rp", "Rp ");
    }
}
