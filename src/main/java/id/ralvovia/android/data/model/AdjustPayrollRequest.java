/*
 * Holds the amounts and text sent as a JSON body to adjust one payroll, with each field mapped to
 * a snake_case key through Gson's SerializedName. Values are set either all at once through the
 * eight-argument constructor or one by one through setters on an empty instance. The class does no
 * validation or arithmetic of its own.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model AdjustPayrollRequest
 * Request body untuk penyesuaian (adjust) payroll.
 */
public class AdjustPayrollRequest {

    /**
     * Amounts are boxed Doubles rather than primitives, so a field that was never set stays null
     * instead of reading as 0.0. Callers that unbox a getter result must check for null first.
     */
    @SerializedName("base_salary")
    private Double baseSalary;

    @SerializedName("allowance")
    private Double allowance;

    @SerializedName("overtime_pay")
    private Double overtimePay;

    @SerializedName("kasbon_deduction")
    private Double kasbonDeduction;

    @SerializedName("attendance_deduction")
    private Double attendanceDeduction;

    @SerializedName("other_deduction")
    private Double otherDeduction;

    /**
     * Free-text reason for the correction, stored exactly as given, with no trimming or empty
     * check here.
     */
    @SerializedName("correction_reason")
    private String correctionReason;

    @SerializedName("notes")
    private String notes;

    public AdjustPayrollRequest() {
    }

    /**
     * Argument order matters: the five Double parameters after baseSalary are easy to swap. Each
     * argument is copied straight into its field with no default, so a null argument leaves that
     * field null.
     */
    public AdjustPayrollRequest(Double baseSalary, Double allowance, Double overtimePay,
                                Double kasbonDeduction, Double attendanceDeduction,
                                Double otherDeduction, String correctionReason, String notes) {
        this.baseSalary = baseSalary;
        this.allowance = allowance;
        this.overtimePay = overtimePay;
        this.kasbonDeduction = kasbonDeduction;
        this.attendanceDeduction = attendanceDeduction;
        this.otherDeduction = otherDeduction;
        this.correctionReason = correctionReason;
        this.notes = notes;
    }

    public Double getBaseSalary() {
        return baseSalary;
    }

    public void setBaseSalary(Double baseSalary) {
        this.baseSalary = baseSalary;
    }

    public Double getAllowance() {
        return allowance;
    }

    public void setAllowance(Double allowance) {
        this.allowance = allowance;
    }

    public Double getOvertimePay() {
        return overtimePay;
    }

    public void setOvertimePay(Double overtimePay) {
        this.overtimePay = overtimePay;
    }

    public Double getKasbonDeduction() {
        return kasbonDeduction;
    }

    public void setKasbonDeduction(Double kasbonDeduction) {
        this.kasbonDeduction = kasbonDeduction;
    }

    public Double getAttendanceDeduction() {
        return attendanceDeduction;
    }

    public void setAttendanceDeduction(Double attendanceDeduction) {
        this.attendanceDeduction = attendanceDeduction;
    }

    public Double getOtherDeduction() {
        return otherDeduction;
    }

    public void setOtherDeduction(Double otherDeduction) {
        this.otherDeduction = otherDeduction;
    }

    public String getCorrectionReason() {
        return correctionReason;
    }

    public void setCorrectionReason(String correctionReason) {
        this.correctionReason = correctionReason;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
