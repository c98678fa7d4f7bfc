/*
 * Carries a payroll preview for one period: the period and overtime rate under the same keys
 * PreviewPayrollRequest sends, company-wide totals, unclosed-attendance warnings and one
 * PayrollCalculationItem per employee. Totals are stored exactly as received and are never summed
 * from the items here, so they only match the item rows if the JSON does. Gson fills the fields,
 * the list getters guard against null lists, and the formatted getters render totals through the
 * same whole-rupiah helper the item model uses.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Model untuk response preview payroll.
 */
public class PayrollPreviewResponse implements Serializable {

    @SerializedName("period")
    private String period;

    @SerializedName("overtime_rate")
    private double overtimeRate;

    @SerializedName("total_employees")
    private int totalEmployees;

    /**
     * Input accepts total_gross or total_gross_salary, and the key processed last wins if both
     * appear. Output always writes total_gross.
     */
    @SerializedName(value = "total_gross", alternate = {"total_gross_salary"})
    private double totalGross;

    @SerializedName("total_deductions")
    private double totalDeductions;

    /**
     * Same two-key rule as the gross total: total_net or total_net_salary on input, total_net on
     * output.
     */
    @SerializedName(value = "total_net", alternate = {"total_net_salary"})
    private double totalNet;

    @SerializedName("has_unclosed_attendance")
    private boolean hasUnclosedAttendance;

    @SerializedName("unclosed_attendance_count")
    private int unclosedAttendanceCount;

    @SerializedName("warning_message")
    private String warningMessage;

    /**
     * Holds the per-employee rows. A JSON null or setItems(null) leaves null here, which getItems
     * turns into an empty list.
     */
    @SerializedName("items")
    private List<PayrollCalculationItem> items = new ArrayList<>();

    @SerializedName("warnings")
    private List<String> warnings = new ArrayList<>();

    @SerializedName("total_overtime_pay")
    private double totalOvertimePay;

    @SerializedName("total_kasbon_deduction")
    private double totalKasbonDeduction;

    // Getters and Setters
    public String getPeriod() { return period; }
    public void setPeriod(String period) { this.period = period; }

    public double getOvertimeRate() { return overtimeRate; }
    public void setOvertimeRate(double overtimeRate) { this.overtimeRate = overtimeRate; }

    public int getTotalEmployees() { return totalEmployees; }
    public void setTotalEmployees(int totalEmployees) { this.totalEmployees = totalEmployees; }

    public double getTotalGross() { return totalGross; }
    public void setTotalGross(double totalGross) { this.totalGross = totalGross; }

    // Alias for totalGross.
    public double getTotalGrossSalary() { return totalGross; }
    /**
     * Writes the same field as setTotalGross, so both names always report one value.
     */
    public void setTotalGrossSalary(double totalGrossSalary) { this.totalGross = totalGrossSalary; }

    public double getTotalDeductions() { return totalDeductions; }
    public void setTotalDeductions(double totalDeductions) { this.totalDeductions = totalDeductions; }

    public double getTotalNet() { return totalNet; }
    public void setTotalNet(double totalNet) { this.totalNet = totalNet; }

    public double getTotalNetSalary() { return totalNet; }
    /**
     * Also an alias, this time for totalNet, matching the alternate JSON key for that field.
     */
    public void setTotalNetSalary(double totalNetSalary) { this.totalNet = totalNetSalary; }

    public boolean isHasUnclosedAttendance() { return hasUnclosedAttendance; }
    public void setHasUnclosedAttendance(boolean hasUnclosedAttendance) { this.hasUnclosedAttendance = hasUnclosedAttendance; }

    public int getUnclosedAttendanceCount() { return unclosedAttendanceCount; }
    public void setUnclosedAttendanceCount(int unclosedAttendanceCount) { this.unclosedAttendanceCount = unclosedAttendanceCount; }

    public String getWarningMessage() { return warningMessage; }
    public void setWarningMessage(String warningMessage) { this.warningMessage = warningMessage; }

    public double getTotalOvertimePay() { return totalOvertimePay; }
    public void setTotalOvertimePay(double totalOvertimePay) { this.totalOvertimePay = totalOvertimePay; }

    public double getTotalKasbonDeduction() { return totalKasbonDeduction; }
    public void setTotalKasbonDeduction(double totalKasbonDeduction) { this.totalKasbonDeduction = totalKasbonDeduction; }

    /**
     * Returns a fresh empty list when the field is null. That list is not stored, so anything
     * added to it is discarded.
     */
    public List<PayrollCalculationItem> getItems() { return items != null ? items : new ArrayList<>(); }
    public void setItems(List<PayrollCalculationItem> items) { this.items = items; }

    public List<String> getWarnings() { return warnings != null ? warnings : new ArrayList<>(); }
    public void setWarnings(List<String> warnings) { this.warnings = warnings; }

    // Helper methods for formatted values
    public String getFormattedTotalGross() {
        return formatRupiah(totalGross);
    }

    public String getFormattedTotalDeductions() {
        return formatRupiah(totalDeductions);
    }

    public String getFormattedTotalNet() {
        return formatRupiah(totalNet);
    }

    public String getFormattedTotalOvertimePay() {
        return formatRupiah(totalOvertimePay);
    }

    public String getFormattedTotalKasbonDeduction() {
        return formatRupiah(totalKasbonDeduction);
    }

    /**
     * Formats the same way as PayrollCalculationItem: a per-call id-ID currency format with no
     * fraction digits and a space forced after each "Rp".
     */
    private String formatRupiah(double amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
        format.setMaximumFractionDigits(0);
        return format.format(amount).replace("Rp", "Rp ");
    }
}
