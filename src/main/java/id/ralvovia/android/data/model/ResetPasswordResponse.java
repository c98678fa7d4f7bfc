/*
 * Result of an admin password reset: the account's username and the temporary password to give to
 * the employee, both read-only.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data respons reset password karyawan oleh admin.
 */
public class ResetPasswordResponse implements Serializable {

    @SerializedName("username")
    private String username;

    @SerializedName("temporary_password")
    private String temporaryPassword;

    public String getUsername() { return username; }

    public String getTemporaryPassword() { return temporaryPassword; }
}
