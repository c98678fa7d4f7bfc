/*
 * Body recording one installment against a kasbon; the amount, date, method and notes are all
 * fixed in the constructor. The method sent is the dialog's display label itself, not a separate
 * code.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body pencatatan pembayaran cicilan kasbon.
 */
public class RecordPaymentRequest {

    @SerializedName("amount")
    private double amount;

    /** "yyyy-MM-dd". */
    @SerializedName("payment_date")
    private String paymentDate;

    /** The label chosen in the dialog: "Transfer Bank", "Potongan Gaji" or "Tunai". */
    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("notes")
    private String notes;

    public RecordPaymentRequest(double amount, String paymentDate, String paymentMethod, String notes) {
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.paymentMethod = paymentMethod;
        this.notes = notes;
    }
}
