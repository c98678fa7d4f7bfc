/*
 * Gson model of a login account: identity fields, the role both as a nested Role and as role_id,
 * and two account flags. It implements Serializable, as does the nested Role, so the whole object
 * can be serialized.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model User (akun login).
 */
public class User implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("email")
    private String email;

    /**
     * Null when the JSON has no role object; roleId is read separately, and the two are not kept
     * in step.
     */
    @SerializedName("role")
    private Role role;

    /**
     * Primitive, so a missing key reads as 0.
     */
    @SerializedName("role_id")
    private long roleId;

    /**
     * A missing key reads as false; there is a getter but no setter.
     */
    @SerializedName("must_change_password")
    private boolean mustChangePassword;

    /**
     * A missing is_active key reads as false.
     */
    @SerializedName("is_active")
    private boolean active;

    // Getters and Setters
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }

    public Role getRole() { return role; }
    public void setRole(Role role) { this.role = role; }

    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }

    public boolean isMustChangePassword() { return mustChangePassword; }

    public void setActive(boolean active) { this.active = active; }
}
