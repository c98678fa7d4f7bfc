/*
 * Groups the admin and staff dashboard calls with company settings, employee management (list,
 * create, update, deactivate, reactivate, password reset) and payroll reports behind one callback
 * type. Each method may wrap arguments in a request object, enqueues the ApiService call and
 * returns at once; the outcome later arrives as one onSuccess or onError. JSON replies succeed
 * only when HTTP 2xx with a parsed body whose success flag is set, and the payload is passed on
 * unchanged. The CSV download checks only the HTTP status and body, since it has no envelope.
 * Every error text comes from parseErrorMessage or the 'Koneksi gagal' prefix.
 */
package id.ralvovia.android.data.repository;

import android.content.Context;

import com.google.gson.Gson;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.AdminDashboardData;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.CompanySetting;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.LifecycleActionRequest;
import id.ralvovia.android.data.model.PayrollReportData;
import id.ralvovia.android.data.model.ResetPasswordResponse;
import id.ralvovia.android.data.model.StaffDashboardData;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard, company settings, employee and report calls. Every method enqueues its call, returns
 * at once and reports only through DashboardCallback.
 */
public class DashboardRepository {

    /**
     * Obtained from ApiClient with the given Context; all calls in this class share it.
     */
    private final ApiService apiService;
    /**
     * Used only in parseErrorMessage, to read a JSON error envelope.
     */
    private final Gson gson;

    public DashboardRepository(Context context) {
        this.apiService = ApiClient.getApiService(context);
        this.gson = new Gson();
    }

    /**
     * Each request ends in exactly one onSuccess or onError, and onError always gets display text.
     */
    public interface DashboardCallback<T> {
        /**
         * T is the envelope's data type, or the raw ResponseBody for the CSV download; it may be
         * null if the server sent no data.
         */
        void onSuccess(T data);
        void onError(String message);
    }

    // 1. Admin: Dashboard Summary
    public void loadAdminDashboard(String token, String period, DashboardCallback<AdminDashboardData> callback) {
        // period is forwarded without checks, so validating its format is left to the server.
        apiService.getAdminDashboard(token, period).enqueue(new Callback<ApiResponse<AdminDashboardData>>() {
            @Override
            public void onResponse(Call<ApiResponse<AdminDashboardData>> call, Response<ApiResponse<AdminDashboardData>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    // A 2xx reply with success=false also lands here; having no error body, it
                    // shows e.g. 'Gagal memuat dashboard admin (HTTP 200)'.
                    callback.onError(parseErrorMessage(response, "Gagal memuat dashboard admin"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<AdminDashboardData>> call, Throwable t) {
                // Also used when Retrofit cannot convert the reply body, not only for connection
                // errors.
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 2. Staff: Dashboard Summary
    public void loadStaffDashboard(String token, DashboardCallback<StaffDashboardData> callback) {
        // Takes no parameter besides the token, unlike the admin version, which also sends a
        // period.
        apiService.getStaffDashboard(token).enqueue(new Callback<ApiResponse<StaffDashboardData>>() {
            @Override
            public void onResponse(Call<ApiResponse<StaffDashboardData>> call, Response<ApiResponse<StaffDashboardData>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat dashboard staff"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<StaffDashboardData>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 3. Admin: Company Settings
    public void loadCompanySettings(String token, DashboardCallback<CompanySetting> callback) {
        apiService.getCompanySettings(token).enqueue(new Callback<ApiResponse<CompanySetting>>() {
            @Override
            public void onResponse(Call<ApiResponse<CompanySetting>> call, Response<ApiResponse<CompanySetting>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The settings object is passed on as parsed; a missing data field reaches
                    // onSuccess as null.
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat pengaturan perusahaan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<CompanySetting>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 3b. Admin: Update Company Settings
    public void updateCompanySettings(String token, CompanySetting setting, DashboardCallback<CompanySetting> callback) {
        // Sends the whole CompanySetting the caller built; onSuccess gets the CompanySetting
        // parsed from the reply, a separate object from the one sent.
        apiService.updateCompanySettings(token, setting).enqueue(new Callback<ApiResponse<CompanySetting>>() {
            @Override
            public void onResponse(Call<ApiResponse<CompanySetting>> call, Response<ApiResponse<CompanySetting>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menyimpan pengaturan perusahaan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<CompanySetting>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 4. Admin: Employee List
    public void loadEmployees(String token, String query, DashboardCallback<List<Employee>> callback) {
        // query is forwarded as given for the server to filter by; no trimming or empty check
        // happens here.
        apiService.getEmployees(token, query).enqueue(new Callback<ApiResponse<List<Employee>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Employee>>> call, Response<ApiResponse<List<Employee>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat daftar karyawan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Employee>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 4b. Admin: Create Employee
    public void createEmployee(String token, Employee employee, DashboardCallback<Employee> callback) {
        // The Employee built by the caller is the request body; onSuccess gets the Employee
        // returned in the reply, not the one sent.
        apiService.createEmployee(token, employee).enqueue(new Callback<ApiResponse<Employee>>() {
            @Override
            public void onResponse(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menambahkan karyawan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Employee>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 4c. Admin: Update Employee
    public void updateEmployee(String token, String employeeId, Employee employee, DashboardCallback<Employee> callback) {
        // Targets the employee by employeeId and sends the edited Employee as the body.
        apiService.updateEmployee(token, employeeId, employee).enqueue(new Callback<ApiResponse<Employee>>() {
            @Override
            public void onResponse(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memperbarui data karyawan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Employee>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 5. Admin: Deactivate Employee
    public void deactivateEmployee(String token, String employeeId, String reason, DashboardCallback<Employee> callback) {
        // Deactivation, reactivation and password reset all wrap only the reason in a
        // LifecycleActionRequest; employeeId picks the employee.
        LifecycleActionRequest req = new LifecycleActionRequest(reason);
        apiService.deactivateEmployee(token, employeeId, req).enqueue(new Callback<ApiResponse<Employee>>() {
            @Override
            public void onResponse(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    // Example: a 404 with an empty error body reads 'Gagal menonaktifkan karyawan
                    // (Endpoint tidak ditemukan / 404)'.
                    callback.onError(parseErrorMessage(response, "Gagal menonaktifkan karyawan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Employee>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 5b. Admin: Reactivate Employee
    public void reactivateEmployee(String token, String employeeId, String reason, DashboardCallback<Employee> callback) {
        LifecycleActionRequest req = new LifecycleActionRequest(reason);
        apiService.reactivateEmployee(token, employeeId, req).enqueue(new Callback<ApiResponse<Employee>>() {
            @Override
            public void onResponse(Call<ApiResponse<Employee>> call, Response<ApiResponse<Employee>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The reactivated Employee from the reply is passed on as received.
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mengaktifkan kembali karyawan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Employee>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 5c. Admin: Reset Employee Password
    public void resetEmployeePassword(String token, String employeeId, String reason, DashboardCallback<ResetPasswordResponse> callback) {
        // Same reason wrapper as deactivation, but the reply carries a ResetPasswordResponse
        // rather than an Employee.
        LifecycleActionRequest req = new LifecycleActionRequest(reason);
        apiService.resetEmployeePassword(token, employeeId, req).enqueue(new Callback<ApiResponse<ResetPasswordResponse>>() {
            @Override
            public void onResponse(Call<ApiResponse<ResetPasswordResponse>> call, Response<ApiResponse<ResetPasswordResponse>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The ResetPasswordResponse is handed to the caller unread; this class neither
                    // shows nor keeps its contents.
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mereset password karyawan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ResetPasswordResponse>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 6. Admin: Payroll Report
    public void loadPayrollReport(String token, DashboardCallback<PayrollReportData> callback) {
        // Takes only the token; unlike the CSV export, it sends no period, status or search
        // filter.
        apiService.getPayrollReport(token).enqueue(new Callback<ApiResponse<PayrollReportData>>() {
            @Override
            public void onResponse(Call<ApiResponse<PayrollReportData>> call, Response<ApiResponse<PayrollReportData>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat laporan penggajian"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PayrollReportData>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 7. Admin: Payroll CSV
    public void downloadPayrollCsv(String token, String period, String status, String search, DashboardCallback<ResponseBody> callback) {
        // The three filters go to ApiService as given. The reply type is the raw ResponseBody, not
        // ApiResponse, so no JSON conversion runs on success.
        apiService.downloadPayrollCsv(token, period, status, search).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The CSV is a raw body with no envelope, so a 2xx status and a body are enough.
                // The body is handed over unread; the caller reads it off the main thread.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    // Only a non-2xx reply or a null body reaches here; if the error body is JSON,
                    // it can still supply the server's message.
                    callback.onError(parseErrorMessage(response, "Gagal mengunduh laporan CSV"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Same order as the other repositories: JSON message, then raw non-JSON text, then a fixed
     * text per status.
     */
    private String parseErrorMessage(Response<?> response, String defaultMsg) {
        // Only a non-2xx reply has an errorBody; for 2xx failures this block is skipped and the
        // status text below is used.
        if (response.errorBody() != null) {
            try {
                // string() consumes the body, so it is read once and kept in errBody.
                String errBody = response.errorBody().string();
                if (errBody != null && !errBody.trim().isEmpty()) {
                    String trimmedBody = errBody.trim();
                    // Plain text or HTML is shown after defaultMsg, e.g. 'Gagal memuat daftar
                    // karyawan: Service Unavailable'.
                    if (!trimmedBody.startsWith("{")) {
                        return defaultMsg + ": " + trimmedBody;
                    }
                    // Malformed JSON throws here and is swallowed by the catch, which leads to the
                    // status text.
                    ApiResponse<?> apiResponse = gson.fromJson(trimmedBody, ApiResponse.class);
                    if (apiResponse != null && apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                        // A non-empty server message replaces defaultMsg entirely, so the call's
                        // own wording is not shown in that case.
                        return apiResponse.getMessage();
                    }
                }
            } catch (Exception e) {
                // Fall through to the status-based message
            }
        }
        // Reached when there is no error body, when it is empty or unreadable, or when its JSON
        // has no message.
        if (response.code() == 401) return "Sesi autentikasi telah kedaluwarsa. Silakan login kembali.";
        if (response.code() == 403) return "Akses ditolak: Anda tidak memiliki izin untuk fitur ini.";
        if (response.code() == 404) return defaultMsg + " (Endpoint tidak ditemukan / 404)";
        // Example: a 502 with an empty body on the CSV download gives 'Gagal mengunduh laporan CSV
        // (HTTP 502)'.
        return defaultMsg + " (HTTP " + response.code() + ")";
    }
}
