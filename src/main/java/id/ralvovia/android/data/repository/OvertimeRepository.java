/*
 * Wraps the overtime endpoints of ApiService: staff requests and history, and admin creation,
 * listing and review. Each public method builds any request body, enqueues the call and returns
 * immediately, later reporting exactly one onSuccess or onError through the nested ApiCallback.
 * Success requires a 2xx status, a parsed body and its isSuccess flag, and getData is passed on
 * as-is, possibly null. Failed responses are explained by parseErrorMessage, which tries
 * plain-text and JSON error bodies before falling back to status-code messages; transport failures
 * report the throwable's message.
 */
package id.ralvovia.android.data.repository;

import android.content.Context;

import com.google.gson.Gson;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.CreateAdminOvertimeRequest;
import id.ralvovia.android.data.model.CreateOvertimeRequest;
import id.ralvovia.android.data.model.Overtime;
import id.ralvovia.android.data.model.ReviewOvertimeRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OvertimeRepository {

    private final ApiService apiService;
    /**
     * Read only by parseErrorMessage.
     */
    private final Gson gson;

    public OvertimeRepository(Context context) {
        this.apiService = ApiClient.getApiService(context);
        this.gson = new Gson();
    }

    public OvertimeRepository(ApiService apiService) {
        this.apiService = apiService;
        this.gson = new Gson();
    }

    /**
     * Distinct from the identically named interfaces in the other repositories, so callbacks
     * cannot be shared between them.
     */
    public interface ApiCallback<T> {
        void onSuccess(T data);
        void onError(String message);
    }

    // 1. Staff: Request Overtime
    public void requestOvertime(String token, String date, double totalHours, String reason, ApiCallback<Overtime> callback) {
        // date, totalHours and reason go into the body unchanged with no range check on the hours,
        // so invalid values surface only as a server error via onError.
        CreateOvertimeRequest req = new CreateOvertimeRequest(date, totalHours, reason);
        apiService.requestOvertime(token, req).enqueue(new Callback<ApiResponse<Overtime>>() {
            @Override
            public void onResponse(Call<ApiResponse<Overtime>> call, Response<ApiResponse<Overtime>> response) {
                // A 2xx response whose body has isSuccess false still goes to onError; Retrofit
                // then leaves errorBody null, so the message becomes the default text plus " (HTTP
                // 200)".
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mengajukan lembur"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Overtime>> call, Throwable t) {
                // No HTTP response exists here; a null throwable message is concatenated as the
                // text null.
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 1b. Admin: Create Staff Overtime
    public void createAdminOvertime(String token, String employeeId, String date, double totalHours, String reason, ApiCallback<Overtime> callback) {
        // Uses a dedicated request type that carries the employee id, unlike the staff request;
        // both calls share the same default error text.
        CreateAdminOvertimeRequest req = new CreateAdminOvertimeRequest(employeeId, date, totalHours, reason);
        apiService.createAdminOvertime(token, req).enqueue(new Callback<ApiResponse<Overtime>>() {
            @Override
            public void onResponse(Call<ApiResponse<Overtime>> call, Response<ApiResponse<Overtime>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mengajukan lembur"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Overtime>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 2. Staff: Get My Overtime History
    public void getStaffOvertimes(String token, ApiCallback<List<Overtime>> callback) {
        apiService.getStaffOvertimes(token).enqueue(new Callback<ApiResponse<List<Overtime>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Overtime>>> call, Response<ApiResponse<List<Overtime>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat daftar lembur"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Overtime>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 3. Admin: Get Overtimes
    public void getAdminOvertimes(String token, String status, ApiCallback<List<Overtime>> callback) {
        // status is forwarded unchanged as the filter; no defaulting happens here.
        apiService.getAdminOvertimes(token, status).enqueue(new Callback<ApiResponse<List<Overtime>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Overtime>>> call, Response<ApiResponse<List<Overtime>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat daftar lembur"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Overtime>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 4. Admin: Review / Approve/Reject Overtime
    public void reviewOvertime(String token, String id, String action, String notes, ApiCallback<Overtime> callback) {
        // action and notes are forwarded as given, without checking that action is a known value.
        ReviewOvertimeRequest req = new ReviewOvertimeRequest(action, notes);
        apiService.reviewOvertime(token, id, req).enqueue(new Callback<ApiResponse<Overtime>>() {
            @Override
            public void onResponse(Call<ApiResponse<Overtime>> call, Response<ApiResponse<Overtime>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memproses review lembur"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Overtime>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Builds the error text in order: plain-text error body, JSON message field, then status code.
     * The body stream is read once into errBody because reading consumes it.
     */
    private String parseErrorMessage(Response<?> response, String defaultMsg) {
        if (response.errorBody() != null) {
            try {
                String errBody = response.errorBody().string();
                if (errBody != null && !errBody.trim().isEmpty()) {
                    String trimmedBody = errBody.trim();
                    // Non-JSON text is appended to the default; for example, a body "Service
                    // Unavailable" gives defaultMsg + ": Service Unavailable".
                    if (!trimmedBody.startsWith("{")) {
                        return defaultMsg + ": " + trimmedBody;
                    }
                    // Only the message field is read, so the raw ApiResponse class is enough;
                    // malformed JSON throws into the catch and falls through to the status checks.
                    ApiResponse<?> apiResponse = gson.fromJson(trimmedBody, ApiResponse.class);
                    if (apiResponse != null && apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                        return apiResponse.getMessage();
                    }
                }
            } catch (Exception e) {
                // Fall through to the status-based message
            }
        }
        // Reached for a missing, blank or message-less body or after an exception. 401 and 403
        // return fixed texts without defaultMsg, while a 502, for example, gives defaultMsg + "
        // (HTTP 502)".
        if (response.code() == 401) return "Sesi autentikasi telah kedaluwarsa. Silakan login kembali.";
        if (response.code() == 403) return "Akses ditolak: Anda tidak memiliki izin untuk fitur ini.";
        if (response.code() == 404) return defaultMsg + " (Endpoint tidak ditemukan / 404)";
        return defaultMsg + " (HTTP " + response.code() + ")";
    }
}
