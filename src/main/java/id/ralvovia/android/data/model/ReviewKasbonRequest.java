/*
 * Request body for an admin's kasbon review; Gson writes the status and rejection_reason values
 * under those JSON keys.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body review kasbon oleh admin.
 */
public class ReviewKasbonRequest {

    /** APPROVED atau REJECTED. */
    @SerializedName("status")
    private String status;

    /** Required by the screen for a rejection; stored as the kasbon's rejection_reason. */
    @SerializedName("rejection_reason")
    private String rejectionReason;

    /**
     * Both values are stored as given; a null status or reason is not rejected here.
     */
    public ReviewKasbonRequest(String status, String rejectionReason) {
        this.status = status;
        this.rejectionReason = rejectionReason;
    }
}
