/*
 * Wraps the payroll endpoints of ApiService in asynchronous calls that report back through a
 * two-method callback. Each public method builds a request body where needed, enqueues the
 * Retrofit call and, in onResponse, passes the payload to onSuccess only when the HTTP status is
 * 2xx, the body is non-null and the body reports success. Every other response goes through
 * parseErrorMessage, which turns the error body or the status code into one user-facing string for
 * onError. Network or conversion failures reach onFailure and become a connection message. Apart
 * from the Gson instance used for error parsing, the repository keeps no state between calls.
 */
package id.ralvovia.android.data.repository;

import android.content.Context;

import com.google.gson.Gson;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.AdjustPayrollRequest;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.model.PayrollPreviewResponse;
import id.ralvovia.android.data.model.PreviewPayrollRequest;
import id.ralvovia.android.data.model.ProcessPayrollRequest;
import id.ralvovia.android.data.model.UpdatePayrollStatusRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayrollRepository {

    /**
     * For each enqueued call, the Retrofit callback invokes one of these two methods. onError
     * receives either the text built by parseErrorMessage or the connection-failure message.
     */
    public interface ApiCallback<T> {
        void onSuccess(T data);
        void onError(String message);
    }

    private final ApiService apiService;
    /**
     * Used only by parseErrorMessage to read JSON error bodies into ApiResponse.
     */
    private final Gson gson;

    /**
     * Obtains the ApiService from ApiClient using the given context.
     */
    public PayrollRepository(Context context) {
        this.apiService = ApiClient.getApiService(context);
        this.gson = new Gson();
    }

    /**
     * Takes an ApiService directly instead of asking ApiClient for one, so callers can supply
     * their own implementation.
     */
    public PayrollRepository(ApiService apiService) {
        this.apiService = apiService;
        this.gson = new Gson();
    }

    /**
     * Loads payslips: the filtered admin history for admins, otherwise the staff's own payslips.
     */
    public void loadPayslips(String token, boolean isAdmin, String period, String status, String query, ApiCallback<List<Payroll>> callback) {
        // Both endpoints return the same response type, so a single callback handles either
        // branch.
        Call<ApiResponse<List<Payroll>>> call;
        // For non-admins the period, status and query arguments are ignored, because the staff
        // endpoint takes only the token.
        if (isAdmin) {
            call = apiService.getAdminPayrollHistoryFiltered(token, period, status, query);
        } else {
            call = apiService.getStaffPayslips(token);
        }

        call.enqueue(new Callback<ApiResponse<List<Payroll>>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<List<Payroll>>> call,
                                   Response<ApiResponse<List<Payroll>>> response) {
                // All three checks must pass. A 2xx response whose body has success=false goes to
                // parseErrorMessage. Retrofit leaves errorBody null for 2xx responses, so the
                // result is the default text plus " (HTTP 200)".
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat daftar slip gaji"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<List<Payroll>>> call, Throwable t) {
                // If the throwable has no message, string concatenation yields "Koneksi gagal:
                // null".
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Sends a payroll preview request for the given period.
     */
    public void previewPayroll(String token, String period, ApiCallback<PayrollPreviewResponse> callback) {
        // The period string is sent unchanged; the server decides whether it is valid.
        PreviewPayrollRequest body = new PreviewPayrollRequest(period);
        // Uses the same success test and error handling as loadPayslips, but with the preview's
        // default message.
        apiService.previewPayroll(token, body).enqueue(new Callback<ApiResponse<PayrollPreviewResponse>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<PayrollPreviewResponse>> call,
                                   Response<ApiResponse<PayrollPreviewResponse>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menghitung pratinjau gaji"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<PayrollPreviewResponse>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Sends a payroll preview request with a custom overtime rate.
     */
    public void previewPayroll(String token, String period, double overtimeRate, ApiCallback<PayrollPreviewResponse> callback) {
        // Same request as the two-argument overload, except that overtimeRate is included in
        // the request body.
        PreviewPayrollRequest body = new PreviewPayrollRequest(period, overtimeRate);
        apiService.previewPayroll(token, body).enqueue(new Callback<ApiResponse<PayrollPreviewResponse>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<PayrollPreviewResponse>> call,
                                   Response<ApiResponse<PayrollPreviewResponse>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menghitung pratinjau gaji"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<PayrollPreviewResponse>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Sends a request to process payroll and generate payslips.
     */
    public void processPayroll(String token, String period, String notes, ApiCallback<List<Payroll>> callback) {
        // The result is the list of Payroll records returned by the server after processing. Notes
        // are passed through exactly as given.
        ProcessPayrollRequest body = new ProcessPayrollRequest(period, notes);
        apiService.processPayroll(token, body).enqueue(new Callback<ApiResponse<List<Payroll>>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<List<Payroll>>> call,
                                   Response<ApiResponse<List<Payroll>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memproses penggajian"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<List<Payroll>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Sends an adjustment for a specific payroll record.
     */
    public void adjustPayroll(String token, String payrollId, AdjustPayrollRequest body, ApiCallback<Payroll> callback) {
        // The caller builds the adjustment body and owns it; it is handed to ApiService unchanged
        // together with payrollId.
        apiService.adjustPayroll(token, payrollId, body).enqueue(new Callback<ApiResponse<Payroll>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<Payroll>> call,
                                   Response<ApiResponse<Payroll>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menyesuaikan data gaji"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<Payroll>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Updates the status of a payroll record.
     */
    public void updatePayrollStatus(String token, String payrollId, String status, String paymentMethod, ApiCallback<Payroll> callback) {
        // Status and payment method are sent together in one body. Their allowed values are not
        // checked here.
        UpdatePayrollStatusRequest body = new UpdatePayrollStatusRequest(status, paymentMethod);
        apiService.updatePayrollStatus(token, payrollId, body).enqueue(new Callback<ApiResponse<Payroll>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<Payroll>> call,
                                   Response<ApiResponse<Payroll>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memperbarui status penggajian"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<Payroll>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Loads the detail for a specific payslip ID.
     */
    public void getStaffPayslipDetail(String token, String payslipId, ApiCallback<Payroll> callback) {
        // On success, returns the single Payroll record for payslipId.
        apiService.getStaffPayslipDetail(token, payslipId).enqueue(new Callback<ApiResponse<Payroll>>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse<Payroll>> call,
                                   Response<ApiResponse<Payroll>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat rincian slip gaji"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse<Payroll>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * HTTP error body parser that handles both JSON and non-JSON plain text responses.
     */
    private String parseErrorMessage(Response<?> response, String defaultMsg) {
        String errMsg = null;
        // Retrofit sets an errorBody only for non-2xx responses, so for a 2xx response with
        // success=false the code goes straight to the status-code mapping.
        if (response.errorBody() != null) {
            try {
                // OkHttp lets a response body be read only once. It is read here and nowhere else.
                String errBodyString = response.errorBody().string();
                if (errBodyString != null && !errBodyString.trim().isEmpty()) {
                    String trimmed = errBodyString.trim();
                    // Only text starting with "{" is treated as JSON. Anything else is appended to
                    // the default. For example, a 502 with body "Bad Gateway" while loading
                    // payslips gives "Gagal memuat daftar slip gaji: Bad Gateway".
                    if (trimmed.startsWith("{")) {
                        ApiResponse<?> parsed = gson.fromJson(trimmed, ApiResponse.class);
                        // A JSON body with a missing or empty message leaves errMsg null, so the
                        // status-code mapping below decides the text.
                        if (parsed != null && parsed.getMessage() != null && !parsed.getMessage().isEmpty()) {
                            errMsg = parsed.getMessage();
                        }
                    } else {
                        errMsg = defaultMsg + ": " + trimmed;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // A message from the server body takes priority over the status mapping, even for 401 or
        // 403.
        if (errMsg != null) return errMsg;

        // HTTP 401 / 403 / 404 messages
        if (response.code() == 401) {
            return "Sesi autentikasi telah kedaluwarsa. Silakan login kembali.";
        } else if (response.code() == 403) {
            return "Akses ditolak: Anda tidak memiliki izin untuk fitur ini.";
        } else if (response.code() == 404) {
            return defaultMsg + " (Endpoint tidak ditemukan / 404)";
        }
        // For example, a 500 with an empty body from processPayroll gives "Gagal memproses
        // penggajian (HTTP 500)".
        return defaultMsg + " (HTTP " + response.code() + ")";
    }
}
