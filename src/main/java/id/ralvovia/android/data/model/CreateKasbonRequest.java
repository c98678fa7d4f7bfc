/*
 * Body for a new kasbon, shared by a staff request and an admin entry. The constructor fills the
 * common amount, purpose and date. setEmployeeId is called only on the admin path, before
 * serialization, to name the borrower; otherwise the key is omitted.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body kasbon baru: pengajuan staff, atau pencatatan admin dengan employee_id.
 */
public class CreateKasbonRequest {

    @SerializedName("amount")
    private double amount;

    /** The form's purpose text; it becomes the kasbon's "reason". */
    @SerializedName("reason")
    private String purpose;

    /** The form's date ("yyyy-MM-dd"); it becomes the kasbon's "date". */
    @SerializedName("date")
    private String date;

    /** Set only on the admin path; null is left out of the JSON body. */
    @SerializedName("employee_id")
    private String employeeId;

    public CreateKasbonRequest(double amount, String purpose, String date) {
        this.amount = amount;
        this.purpose = purpose;
        this.date = date;
    }

    public void setEmployeeId(String employeeId) { this.employeeId = employeeId; }
}
