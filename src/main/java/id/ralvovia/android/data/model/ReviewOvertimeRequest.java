/*
 * Request body for an admin's overtime review; Gson writes the status and review_notes values
 * under those JSON keys.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body review lembur oleh admin.
 */
public class ReviewOvertimeRequest {

    /** APPROVED atau REJECTED. */
    @SerializedName("status")
    private String status;

    /** Optional note; stored as the overtime's review_notes. */
    @SerializedName("review_notes")
    private String reviewNotes;

    /**
     * Values are kept as given, and a null note is not rejected here.
     */
    public ReviewOvertimeRequest(String status, String reviewNotes) {
        this.status = status;
        this.reviewNotes = reviewNotes;
    }
}
