/*
 * Carries the summary figures for an admin dashboard as read from JSON, and is Serializable so a
 * whole instance can be passed where Java serialization is used. Scalar totals and counts sit in
 * primitive fields, so a key missing from the JSON leaves them at 0 or 0.0. The three lists and
 * the period string stay null when absent. Getters return the stored references as they are, so
 * callers must null-check the lists before iterating.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model AdminDashboardData
 */

public class AdminDashboardData implements Serializable {

    /**
     * Counts use long and money uses double. As primitives they cannot mark a value as not sent,
     * so they read as 0 when the key is missing.
     */
    @SerializedName("total_employees")
    private long totalEmployees;

    @SerializedName("total_weekly_salary")
    private double totalWeeklySalary;

    @SerializedName("total_allowance")
    private double totalAllowance;

    @SerializedName("total_payrolls")
    private long totalPayrolls;

    /**
     * Period label is kept as the raw string from the server, with no parsing or format check
     * here.
     */
    @SerializedName("period")
    private String period;

    @SerializedName("present_count")
    private long presentCount;

    @SerializedName("late_count")
    private long lateCount;

    @SerializedName("pending_overtime_count")
    private long pendingOvertimeCount;

    @SerializedName("approved_overtime_count")
    private long approvedOvertimeCount;

    /**
     * Each of the three lists is null when its key is absent. Java serialization of an instance
     * only succeeds if the list and its Employee, RecentActivityItem or SalaryChartBar elements
     * are themselves serializable.
     */
    @SerializedName("recent_employees")
    private List<Employee> recentEmployees;

    @SerializedName("recent_activities")
    private List<RecentActivityItem> recentActivities;

    @SerializedName("salary_chart")
    private List<SalaryChartBar> salaryChart;

    // ============================================
    // Getters & Setters
    // ============================================

    public long getTotalEmployees() {
        return totalEmployees;
    }

    public void setTotalEmployees(long totalEmployees) {
        this.totalEmployees = totalEmployees;
    }

    public double getTotalWeeklySalary() {
        return totalWeeklySalary;
    }

    public void setTotalWeeklySalary(double totalWeeklySalary) {
        this.totalWeeklySalary = totalWeeklySalary;
    }

    public double getTotalAllowance() {
        return totalAllowance;
    }

    public void setTotalAllowance(double totalAllowance) {
        this.totalAllowance = totalAllowance;
    }

    public long getTotalPayrolls() {
        return totalPayrolls;
    }

    public void setTotalPayrolls(long totalPayrolls) {
        this.totalPayrolls = totalPayrolls;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public long getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(long presentCount) {
        this.presentCount = presentCount;
    }

    public long getLateCount() {
        return lateCount;
    }

    public void setLateCount(long lateCount) {
        this.lateCount = lateCount;
    }

    public long getPendingOvertimeCount() {
        return pendingOvertimeCount;
    }

    public void setPendingOvertimeCount(long pendingOvertimeCount) {
        this.pendingOvertimeCount = pendingOvertimeCount;
    }

    public long getApprovedOvertimeCount() {
        return approvedOvertimeCount;
    }

    public void setApprovedOvertimeCount(long approvedOvertimeCount) {
        this.approvedOvertimeCount = approvedOvertimeCount;
    }

    public List<Employee> getRecentEmployees() {
        return recentEmployees;
    }

    /**
     * Stores the given list reference directly, so any later change the caller makes to that list
     * shows through getRecentEmployees.
     */
    public void setRecentEmployees(List<Employee> recentEmployees) {
        this.recentEmployees = recentEmployees;
    }

    public List<RecentActivityItem> getRecentActivities() {
        return recentActivities;
    }

    public void setRecentActivities(List<RecentActivityItem> recentActivities) {
        this.recentActivities = recentActivities;
    }

    public List<SalaryChartBar> getSalaryChart() {
        return salaryChart;
    }

    public void setSalaryChart(List<SalaryChartBar> salaryChart) {
        this.salaryChart = salaryChart;
    }
}
