/*
 * Single-field body for a staff clock-in; the constructor sets the notes text that is sent with
 * it.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body absen masuk staff.
 */
public class ClockInRequest {

    /** Optional; may be empty. */
    @SerializedName("notes")
    private String notes;

    public ClockInRequest(String notes) {
        this.notes = notes;
    }
}
