/*
 * Carries the period and overtime rate sent to request a payroll preview, serialized by Gson under
 * the same keys the preview response uses.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model untuk request preview payroll.
 * Berisi periode dan tarif lembur.
 */
public class PreviewPayrollRequest implements Serializable {

    @SerializedName("period")
    private String period;

    @SerializedName("overtime_rate")
    private double overtimeRate;

    /**
     * Leaves period null and overtimeRate at 0.0. Because the rate is a primitive, it is still
     * serialized as 0.0.
     */
    public PreviewPayrollRequest() {
    }

    /**
     * The overtime rate stays 0.0 here, so the request sends a zero rate rather than leaving the
     * field out.
     */
    public PreviewPayrollRequest(String period) {
        this.period = period;
    }

    public PreviewPayrollRequest(String period, double overtimeRate) {
        this.period = period;
        this.overtimeRate = overtimeRate;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public double getOvertimeRate() {
        return overtimeRate;
    }

    public void setOvertimeRate(double overtimeRate) {
        this.overtimeRate = overtimeRate;
    }
}
