/*
 * Holds company details and the work rules for overtime rate, working hours, late tolerance and
 * payment confirmation, mapped to JSON keys via Gson. The defaults (25000.0 per hour, 08:00 to
 * 17:00, 15 minutes) are set in the constructors and repeated in the getters, so a field holding
 * null still reads as its default. Text details read as an empty string when null, and
 * getFormattedOvertimeRate renders the rate as Indonesian currency.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model CompanySetting
 */

public class CompanySetting implements Serializable {

    @SerializedName("id")
    private Long id;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("company_address")
    private String companyAddress;

    @SerializedName("company_phone")
    private String companyPhone;

    @SerializedName("company_email")
    private String companyEmail;

    @SerializedName("overtime_rate_per_hour")
    private Double overtimeRatePerHour;

    @SerializedName("work_start_time")
    private String workStartTime;   // Format: "HH:mm" (e.g., "08:00")

    @SerializedName("work_end_time")
    private String workEndTime;     // Format: "HH:mm" (e.g., "17:00")

    @SerializedName("late_tolerance_minutes")
    private Integer lateToleranceMinutes;

    /**
     * Primitive flag: when the JSON lacks the key, it keeps whatever the constructor set, which is
     * true for the no-argument constructor.
     */
    @SerializedName("confirm_payment")
    private boolean confirmPayment;

    /** Default constructor */
    public CompanySetting() {
        // These defaults also apply to an instance Gson creates through this no-argument
        // constructor before filling in keys from the JSON, so absent keys keep these values.
        this.overtimeRatePerHour = 25000.0;
        this.workStartTime = "08:00";
        this.workEndTime = "17:00";
        this.lateToleranceMinutes = 15;
        this.confirmPayment = true;
    }

    /** Constructor for quick setup */
    public CompanySetting(String companyName, boolean confirmPayment) {
        // Chains to the no-argument constructor first, so the time, rate and tolerance defaults
        // are in place before the name and payment flag are set.
        this();
        this.companyName = companyName;
        this.confirmPayment = confirmPayment;
    }

    /** Full constructor */
    public CompanySetting(String companyName, String companyAddress, String companyPhone,
                          String companyEmail, Double overtimeRatePerHour, String workStartTime,
                          String workEndTime, Integer lateToleranceMinutes, boolean confirmPayment) {
        // Does not chain to this(); instead, each nullable rule argument gets its own fallback.
        // The company text fields may stay null and are covered by their getters.
        this.companyName = companyName;
        this.companyAddress = companyAddress;
        this.companyPhone = companyPhone;
        this.companyEmail = companyEmail;
        this.overtimeRatePerHour = overtimeRatePerHour != null ? overtimeRatePerHour : 25000.0;
        this.workStartTime = workStartTime != null ? workStartTime : "08:00";
        this.workEndTime = workEndTime != null ? workEndTime : "17:00";
        this.lateToleranceMinutes = lateToleranceMinutes != null ? lateToleranceMinutes : 15;
        this.confirmPayment = confirmPayment;
    }

    // ============================================
    // Getters & Setters
    // ============================================

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getCompanyName() { return companyName != null ? companyName : ""; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }

    public String getCompanyAddress() { return companyAddress != null ? companyAddress : ""; }
    public void setCompanyAddress(String companyAddress) { this.companyAddress = companyAddress; }

    public String getCompanyPhone() { return companyPhone != null ? companyPhone : ""; }
    public void setCompanyPhone(String companyPhone) { this.companyPhone = companyPhone; }

    public String getCompanyEmail() { return companyEmail != null ? companyEmail : ""; }
    public void setCompanyEmail(String companyEmail) { this.companyEmail = companyEmail; }

    public Double getOvertimeRatePerHour() {
        return overtimeRatePerHour != null ? overtimeRatePerHour : 25000.0;
    }
    public void setOvertimeRatePerHour(Double overtimeRatePerHour) {
        this.overtimeRatePerHour = overtimeRatePerHour;
    }

    /**
     * Also treats a blank or whitespace-only value as unset, so "  " reads as 08:00. The setter
     * itself stores anything, including null.
     */
    public String getWorkStartTime() {
        return (workStartTime != null && !workStartTime.trim().isEmpty())
                ? workStartTime
                : "08:00";
    }
    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getWorkEndTime() {
        return (workEndTime != null && !workEndTime.trim().isEmpty())
                ? workEndTime
                : "17:00";
    }
    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    /**
     * Unboxes to int with 15 as the fallback, so callers get a primitive and never see null.
     */
    public int getLateToleranceMinutes() {
        return lateToleranceMinutes != null ? lateToleranceMinutes : 15;
    }
    public void setLateToleranceMinutes(Integer lateToleranceMinutes) {
        this.lateToleranceMinutes = lateToleranceMinutes;
    }

    public boolean isConfirmPayment() { return confirmPayment; }
    public void setConfirmPayment(boolean confirmPayment) { this.confirmPayment = confirmPayment; }

    /** Get formatted overtime rate */
    public String getFormattedOvertimeRate() {
        // Formats with the id-ID currency instance, then strips ",00" so a whole amount such as
        // 25000.0 shows as 25.000 after the rupiah symbol. The replace removes every ",00" in the
        // text, not only a trailing one, while a value like 25000.5 keeps its ",50".
        java.text.NumberFormat fmt = java.text.NumberFormat.getCurrencyInstance(
                new java.util.Locale("id", "ID"));
        return fmt.format(getOvertimeRatePerHour()).replace(",00", "");
    }
}
