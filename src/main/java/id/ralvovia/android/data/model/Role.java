/*
 * Gson-filled holder for a role's id and name, Serializable so that a User holding it can be
 * serialized as well.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model Role (ADMIN, STAFF, ...).
 */
public class Role implements Serializable {

    /**
     * A missing id stays 0 because the field is primitive.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    // Getters and Setters
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
