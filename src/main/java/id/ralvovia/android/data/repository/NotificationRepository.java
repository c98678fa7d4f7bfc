/*
 * Wraps the notification endpoints of ApiService: listing, an unread count, and marking one or all
 * notifications read, each reported asynchronously through the nested ApiCallback. Success needs a
 * 2xx status, a non-null body and its isSuccess flag; otherwise parseErrorMessage supplies the
 * text, and transport failures report the throwable's message. Its error parsing is simpler than
 * in the other repositories shown: it never looks at the status code, so every unexplained failure
 * yields just the per-call default message.
 */
package id.ralvovia.android.data.repository;

import android.content.Context;

import com.google.gson.Gson;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.Notification;
import id.ralvovia.android.data.model.UnreadCountResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRepository {

    private final ApiService apiService;
    /**
     * Only parseErrorMessage uses this, to pull the message out of a JSON error body.
     */
    private final Gson gson;

    public NotificationRepository(Context context) {
        this.apiService = ApiClient.getApiService(context);
        this.gson = new Gson();
    }

    public NotificationRepository(ApiService apiService) {
        this.apiService = apiService;
        this.gson = new Gson();
    }

    /**
     * Separate from the same-named interfaces in the other repositories; the two mark calls use
     * Void and pass null on success.
     */
    public interface ApiCallback<T> {
        void onSuccess(T data);
        void onError(String message);
    }

    // 1. Get My Notifications
    public void getNotifications(String token, ApiCallback<List<Notification>> callback) {
        apiService.getNotifications(token).enqueue(new Callback<ApiResponse<List<Notification>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Notification>>> call, Response<ApiResponse<List<Notification>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat notifikasi"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Notification>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 2. Get Unread Count
    public void getUnreadCount(String token, ApiCallback<Long> callback) {
        // The server wraps the count in UnreadCountResponse; this method unwraps it so callers get
        // a plain Long.
        apiService.getUnreadNotificationCount(token).enqueue(new Callback<ApiResponse<UnreadCountResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<UnreadCountResponse>> call, Response<ApiResponse<UnreadCountResponse>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Defaults to 0 so a successful body whose data is null still reports a count
                    // of 0 rather than an error.
                    long count = 0L;
                    if (response.body().getData() != null) {
                        count = response.body().getData().getUnreadCount();
                    }
                    callback.onSuccess(count);
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menghitung notifikasi belum dibaca"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UnreadCountResponse>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 3. Mark Single as Read
    public void markAsRead(String token, String id, ApiCallback<Void> callback) {
        // The response payload is ignored; only the success flag matters.
        apiService.markNotificationAsRead(token, id).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // A null callback is accepted here, so the call can be fired without observing the
                // outcome; both paths return early in that case.
                if (callback == null) return;
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memperbarui status notifikasi"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                if (callback == null) return;
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 4. Mark All as Read
    public void markAllAsRead(String token, ApiCallback<Void> callback) {
        apiService.markAllNotificationsAsRead(token).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menandai seluruh notifikasi"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Returns the message field of a JSON error body, or defaultMsg in every other case: no error
     * body (including a 2xx whose isSuccess was false), an empty body, which Gson parses to null,
     * a missing or empty message, or any read or parse exception such as a plain-text body. The
     * status code is never consulted, so a 401 and a 500 read the same.
     */
    private <T> String parseErrorMessage(Response<T> response, String defaultMsg) {
        try {
            if (response.errorBody() != null) {
                String errBody = response.errorBody().string();
                ApiResponse<?> apiResponse = gson.fromJson(errBody, ApiResponse.class);
                if (apiResponse != null && apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                    return apiResponse.getMessage();
                }
            }
        } catch (Exception e) {
            // Fall back to the default message
        }
        return defaultMsg;
    }
}
