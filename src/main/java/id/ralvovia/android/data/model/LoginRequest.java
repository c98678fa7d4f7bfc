/*
 * Credentials body for login, holding the username and password exactly as passed to the
 * constructor.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body untuk login.
 */
public class LoginRequest {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
