/*
 * Payload of a successful login: the session token, the role sent at the top level next to the
 * user, and a flag saying the password must be changed before going on.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data respons login: token, role di tingkat atas, dan user.
 */
public class LoginResponseData implements Serializable {

    @SerializedName("token")
    private String token;

    @SerializedName("role")
    private String role;

    @SerializedName("user")
    private User user;

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("must_change_password")
    private boolean mustChangePassword;

    // Getters
    public String getToken() { return token; }

    public String getRole() { return role; }

    public User getUser() { return user; }

    public boolean isMustChangePassword() { return mustChangePassword; }
}
