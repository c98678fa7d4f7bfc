/*
 * Payload of the admin payroll report: it only wraps the list of payslips, and each entry is a
 * full Payroll with its own formatting helpers.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data laporan payroll admin.
 */
public class PayrollReportData implements Serializable {

    /**
     * Stays null when the key is absent; callers check for null.
     */
    @SerializedName("payrolls")
    private List<Payroll> payrolls;

    public List<Payroll> getPayrolls() { return payrolls; }
}
