package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body ubah status payroll (misalnya bayar: PAID).
 */
public class UpdatePayrollStatusRequest {

    @SerializedName("status")
    private String status;

    /**
     * The repository calls this argument notes, but the pay dialog passes the chosen method
     * ("Transfer Bank", "Tunai", "QRIS"), so it goes out as the payroll's "payment_method".
     */
    @SerializedName("payment_method")
    private String paymentMethod;

    public UpdatePayrollStatusRequest(String status, String paymentMethod) {
        this.status = status;
        this.paymentMethod = paymentMethod;
    }
}
