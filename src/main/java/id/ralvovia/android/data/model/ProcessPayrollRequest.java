/*
 * Body asking the server to process payroll for one month; it carries the period and the batch
 * notes, both set once in the constructor.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body proses payroll satu periode.
 */
public class ProcessPayrollRequest {

    /** "yyyy-MM". */
    @SerializedName("period")
    private String period;

    /** The batch notes typed in the preview dialog, stored on each processed payroll. */
    @SerializedName("notes")
    private String notes;

    public ProcessPayrollRequest(String period, String notes) {
        this.period = period;
        this.notes = notes;
    }
}
