/*
 * Request body sent to change a payroll's status, written by Gson under the status and
 * payment_method keys.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body ubah status payroll (misalnya bayar: PAID).
 */
public class UpdatePayrollStatusRequest {

    @SerializedName("status")
    private String status;

    /** The method chosen in the pay dialog ("Transfer Bank", "Tunai", "QRIS"). */
    @SerializedName("payment_method")
    private String paymentMethod;

    /**
     * Both values go into the body as given; neither is checked here.
     */
    public UpdatePayrollStatusRequest(String status, String paymentMethod) {
        this.status = status;
        this.paymentMethod = paymentMethod;
    }
}
