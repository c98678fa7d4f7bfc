/*
 * Generic envelope that Gson fills from every API reply: the success flag and message describe the
 * outcome, while the payload type T is fixed by the caller's declared response type.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Amplop standar setiap respons API: {"success", "message", "data"}.
 */
public class ApiResponse<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when the key is absent or null in the response.
     */
    @SerializedName("data")
    private T data;

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }

    public T getData() { return data; }
}
