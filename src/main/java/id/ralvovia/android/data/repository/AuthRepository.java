/*
 * Sends login and change-password requests through ApiService and turns each reply into a callback
 * call. A reply counts as success only when it is HTTP 2xx, has a parsed body and the body's
 * success flag is set; other replies get their text from parseErrorMessage, the only user of the
 * Gson field. Login reports transport failures separately from HTTP errors, while password changes
 * report both through onError.
 */
package id.ralvovia.android.data.repository;

import android.content.Context;

import com.google.gson.Gson;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.ChangePasswordRequest;
import id.ralvovia.android.data.model.ChangePasswordResponseData;
import id.ralvovia.android.data.model.LoginRequest;
import id.ralvovia.android.data.model.LoginResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login and password calls. Both methods enqueue their call, return at once and report only
 * through their callback.
 */
public class AuthRepository {

    private final ApiService apiService;
    private final Gson gson;

    public AuthRepository(Context context) {
        this.apiService = ApiClient.getApiService(context);
        this.gson = new Gson();
    }

    /**
     * onError carries the display text and the HTTP status; onNetworkError is used when no HTTP
     * reply arrived at all.
     */
    public interface AuthCallback {
        /**
         * This class does not store what it receives; keeping the session is up to the caller.
         */
        void onSuccess(LoginResponseData data);
        /**
         * code is the HTTP status, which is 200 when a 2xx reply had success set to false, so
         * callers can tell a 401 from a rejected body.
         */
        void onError(String message, int code);
        void onNetworkError(String message);
    }

    /**
     * onSuccess receives the server's message (or a fixed text when it has none), ready to show.
     */
    public interface PasswordCallback {
        void onSuccess(String message);
        void onError(String errorMessage);
    }

    // 1. Login
    public void login(String username, String password, AuthCallback callback) {
        // Credentials go into the request body as given, with no trimming or empty check here.
        LoginRequest req = new LoginRequest(username, password);
        apiService.login(req).enqueue(new Callback<ApiResponse<LoginResponseData>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginResponseData>> call, Response<ApiResponse<LoginResponseData>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    // For a 401 with no usable message in the body, the text is the
                    // session-expired wording, because parseErrorMessage treats every 401 alike,
                    // even here at login.
                    callback.onError(parseErrorMessage(response, "Login gagal"), response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginResponseData>> call, Throwable t) {
                // Only login has this separate path; it fires when Retrofit produced no usable
                // reply, e.g. on a connection failure.
                callback.onNetworkError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 2. Change Password
    public void changePassword(String token, String oldPassword, String newPassword, PasswordCallback callback) {
        // No token check happens here; an expired token comes back as an HTTP error and goes
        // through parseErrorMessage.
        ChangePasswordRequest req = new ChangePasswordRequest(oldPassword, newPassword);
        apiService.changePassword(token, req).enqueue(new Callback<ApiResponse<ChangePasswordResponseData>>() {
            @Override
            public void onResponse(Call<ApiResponse<ChangePasswordResponseData>> call, Response<ApiResponse<ChangePasswordResponseData>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    String message = response.body().getMessage();
                    // The server's own message wins; a null or empty one is replaced by the fixed
                    // Indonesian text.
                    callback.onSuccess(message != null && !message.isEmpty() ? message : "Password berhasil diubah");
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mengubah password"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ChangePasswordResponseData>> call, Throwable t) {
                // PasswordCallback has no network-error method, so a transport failure reaches
                // onError with the 'Koneksi gagal' prefix.
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Same order as the other repositories: JSON message, then raw non-JSON text, then a fixed
     * text per status.
     */
    private String parseErrorMessage(Response<?> response, String defaultMsg) {
        if (response.errorBody() != null) {
            try {
                // Read once into a string, since the error body stream cannot be read again.
                String errBody = response.errorBody().string();
                if (errBody != null && !errBody.trim().isEmpty()) {
                    String trimmedBody = errBody.trim();
                    if (!trimmedBody.startsWith("{")) {
                        return defaultMsg + ": " + trimmedBody;
                    }
                    ApiResponse<?> apiResponse = gson.fromJson(trimmedBody, ApiResponse.class);
                    if (apiResponse != null && apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                        return apiResponse.getMessage();
                    }
                }
            } catch (Exception e) {
                // Fall through to the status-based message
            }
        }
        // Example: a 403 with an empty error body yields the fixed access-denied text, whatever
        // defaultMsg was.
        if (response.code() == 401) return "Sesi autentikasi telah kedaluwarsa. Silakan login kembali.";
        if (response.code() == 403) return "Akses ditolak: Anda tidak memiliki izin untuk fitur ini.";
        if (response.code() == 404) return defaultMsg + " (Endpoint tidak ditemukan / 404)";
        return defaultMsg + " (HTTP " + response.code() + ")";
    }
}
