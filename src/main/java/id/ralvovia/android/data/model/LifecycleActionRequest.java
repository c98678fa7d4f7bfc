/*
 * Shared body for deactivating, reactivating or resetting an employee; its only content is the
 * reason given in the constructor.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body untuk nonaktifkan, aktifkan kembali, dan reset password karyawan.
 */
public class LifecycleActionRequest {

    /**
     * Optional; a null reason is left out of the JSON body.
     */
    @SerializedName("reason")
    private String reason;

    public LifecycleActionRequest(String reason) {
        this.reason = reason;
    }
}
