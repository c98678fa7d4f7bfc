/*
 * Groups what a staff dashboard receives in one response: the employee record, the most recent
 * payslip and the payslip count, all filled by Gson.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model untuk Dashboard Karyawan.
 */
public class StaffDashboardData implements Serializable {

    @SerializedName("employee")
    private Employee employee;

    /**
     * Null whenever the JSON omits this key or sends null, and nothing here ties it to
     * totalPayslips, so callers must check it themselves.
     */
    @SerializedName("latest_payslip")
    private Payroll latestPayslip;

    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("total_payslips")
    private int totalPayslips;

    // Getters and Setters
    public Employee getEmployee() { return employee; }
    public void setEmployee(Employee employee) { this.employee = employee; }

    public Payroll getLatestPayslip() { return latestPayslip; }
    public void setLatestPayslip(Payroll latestPayslip) { this.latestPayslip = latestPayslip; }

    public int getTotalPayslips() { return totalPayslips; }
    public void setTotalPayslips(int totalPayslips) { this.totalPayslips = totalPayslips; }
}
