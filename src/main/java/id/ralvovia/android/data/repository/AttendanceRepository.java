/*
 * Wraps the attendance endpoints of ApiService in callback methods for staff screens (today's
 * record, clock-in, clock-out, history) and admin screens (list by date, record, update, close and
 * reopen a day). Each method builds its request object where one is needed, enqueues the Retrofit
 * call and returns at once; the outcome later reaches the caller's ApiCallback. A reply counts as
 * success only when it is HTTP 2xx, has a parsed body and that body's success flag is set;
 * everything else goes through parseErrorMessage, the only user of the shared Gson instance.
 */
package id.ralvovia.android.data.repository;

import android.content.Context;

import com.google.gson.Gson;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.Attendance;
import id.ralvovia.android.data.model.ClockInRequest;
import id.ralvovia.android.data.model.CloseDailyAttendanceRequest;
import id.ralvovia.android.data.model.RecordAttendanceRequest;
import id.ralvovia.android.data.model.ReopenDailyAttendanceRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Attendance calls for staff (today, clock-in/out, history) and admin (list by date, record,
 * update, daily closing). Each method enqueues its call and reports only through ApiCallback.
 */
public class AttendanceRepository {

    /**
     * Obtained from ApiClient with the given Context; every method in this class sends its request
     * through it.
     */
    private final ApiService apiService;
    /**
     * Used only by parseErrorMessage, to read the JSON envelope out of an error body.
     */
    private final Gson gson;

    public AttendanceRepository(Context context) {
        this.apiService = ApiClient.getApiService(context);
        this.gson = new Gson();
    }

    /**
     * Each request ends in exactly one onSuccess or onError, and onError always gets display text.
     */
    public interface ApiCallback<T> {
        /**
         * Receives the envelope's data as it arrived, which may be null when the server sends no
         * data.
         */
        void onSuccess(T data);
        void onError(String message);
    }

    // 1. Staff: Today's Attendance
    public void getTodayAttendance(String token, ApiCallback<Attendance> callback) {
        // The token string is passed to ApiService as given; this class neither checks nor
        // refreshes it.
        apiService.getStaffTodayAttendance(token).enqueue(new Callback<ApiResponse<Attendance>>() {
            @Override
            public void onResponse(Call<ApiResponse<Attendance>> call, Response<ApiResponse<Attendance>> response) {
                // Before clock-in the server answers success with null data, which reaches
                // onSuccess as null: "no record today", not an error.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    // Reached for non-2xx replies, and also for a 2xx reply whose body is null or
                    // whose envelope says success is false. In the 2xx case there is no error
                    // body, so parseErrorMessage falls through to the status text: a 200 with
                    // success=false yields 'Gagal memuat kehadiran hari ini (HTTP 200)'.
                    callback.onError(parseErrorMessage(response, "Gagal memuat kehadiran hari ini"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Attendance>> call, Throwable t) {
                // Called when no usable reply was produced, such as a connection failure or a body
                // Gson could not convert; the throwable's message is appended to the fixed prefix.
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 2. Staff: Clock In
    public void clockIn(String token, String notes, ApiCallback<Attendance> callback) {
        // Only the optional notes travel in the body; no time value is sent from here.
        ClockInRequest req = new ClockInRequest(notes);
        apiService.clockIn(token, req).enqueue(new Callback<ApiResponse<Attendance>>() {
            @Override
            public void onResponse(Call<ApiResponse<Attendance>> call, Response<ApiResponse<Attendance>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mencatat absen masuk"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Attendance>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 3. Staff: Clock Out
    public void clockOut(String token, ApiCallback<Attendance> callback) {
        // Clock-out sends no request body, so the token is the only input passed to ApiService.
        apiService.clockOut(token).enqueue(new Callback<ApiResponse<Attendance>>() {
            @Override
            public void onResponse(Call<ApiResponse<Attendance>> call, Response<ApiResponse<Attendance>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mencatat absen pulang"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Attendance>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 4. Staff: Attendance History
    public void getStaffHistory(String token, ApiCallback<List<Attendance>> callback) {
        apiService.getStaffAttendanceHistory(token).enqueue(new Callback<ApiResponse<List<Attendance>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Attendance>>> call, Response<ApiResponse<List<Attendance>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The list is passed on as received, without copying or sorting, and may be
                    // null if the envelope has no data.
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat riwayat kehadiran"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Attendance>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 5. Admin: Attendances by Date
    public void getAdminAttendances(String token, String date, ApiCallback<List<Attendance>> callback) {
        // The date string is forwarded unparsed, so its format must be what the server expects;
        // this method does no validation.
        apiService.getAdminAttendances(token, date).enqueue(new Callback<ApiResponse<List<Attendance>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Attendance>>> call, Response<ApiResponse<List<Attendance>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat daftar kehadiran"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Attendance>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 6. Admin: Record Attendance
    public void recordAttendance(String token, RecordAttendanceRequest request, ApiCallback<Attendance> callback) {
        // The caller builds the full RecordAttendanceRequest; onSuccess gets the attendance parsed
        // from the reply, not the request.
        apiService.recordAttendance(token, request).enqueue(new Callback<ApiResponse<Attendance>>() {
            @Override
            public void onResponse(Call<ApiResponse<Attendance>> call, Response<ApiResponse<Attendance>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menyimpan data kehadiran"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Attendance>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 6b. Admin: Update Attendance
    public void updateAttendance(String token, String attendanceId, RecordAttendanceRequest request, ApiCallback<Attendance> callback) {
        // Reuses RecordAttendanceRequest for an edit and targets the record by attendanceId. A
        // wrong id surfaces either as the server's error message or, when a 404 has an empty body,
        // as the 'Endpoint tidak ditemukan / 404' text.
        apiService.updateAttendance(token, attendanceId, request).enqueue(new Callback<ApiResponse<Attendance>>() {
            @Override
            public void onResponse(Call<ApiResponse<Attendance>> call, Response<ApiResponse<Attendance>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memperbarui data kehadiran"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Attendance>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 7. Admin: Close Daily Attendance
    public void closeDailyAttendance(String token, String date, ApiCallback<Void> callback) {
        // The date is wrapped in CloseDailyAttendanceRequest without checks, so an empty or
        // malformed date is left for the server to reject.
        CloseDailyAttendanceRequest req = new CloseDailyAttendanceRequest(date);
        // Typed as ApiResponse<Object> because only the success flag and, on failure, the message
        // are used.
        apiService.closeDailyAttendance(token, req).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Confirmation only: the reply's data is ignored.
                    callback.onSuccess(null);
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal menutup kehadiran harian"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 7b. Admin: Reopen Daily Attendance
    public void reopenDailyAttendance(String token, String date, String reason, ApiCallback<Void> callback) {
        // Reopening sends both the date and a reason, each as given, in
        // ReopenDailyAttendanceRequest.
        ReopenDailyAttendanceRequest req = new ReopenDailyAttendanceRequest(date, reason);
        apiService.reopenDailyAttendance(token, req).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // As with closing, the reply's data is dropped and the callback always gets
                    // null.
                    callback.onSuccess(null);
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal membuka kembali kehadiran harian"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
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
                // string() reads the whole error body, which cannot be read a second time, so it
                // is read once into errBody.
                String errBody = response.errorBody().string();
                if (errBody != null && !errBody.trim().isEmpty()) {
                    String trimmedBody = errBody.trim();
                    // Text that does not start with '{', such as an HTML or plain-text error page,
                    // is shown after the default message, e.g. 'Gagal menutup kehadiran harian:
                    // Bad Gateway'.
                    if (!trimmedBody.startsWith("{")) {
                        return defaultMsg + ": " + trimmedBody;
                    }
                    // Parsed into the raw ApiResponse type because only getMessage is read;
                    // malformed JSON throws and lands in the catch below.
                    ApiResponse<?> apiResponse = gson.fromJson(trimmedBody, ApiResponse.class);
                    // An envelope with a null or empty message falls through to the status text
                    // rather than showing a blank error.
                    if (apiResponse != null && apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                        return apiResponse.getMessage();
                    }
                }
            } catch (Exception e) {
                // Fall through to the status-based message
            }
        }
        // These checks run only when the body gave no message, so a 401 carrying a JSON message
        // shows the server's wording instead of this text.
        if (response.code() == 401) return "Sesi autentikasi telah kedaluwarsa. Silakan login kembali.";
        if (response.code() == 403) return "Akses ditolak: Anda tidak memiliki izin untuk fitur ini.";
        if (response.code() == 404) return defaultMsg + " (Endpoint tidak ditemukan / 404)";
        // Any other code keeps the default text plus the number, e.g. a 500 gives 'Gagal memuat
        // daftar kehadiran (HTTP 500)'.
        return defaultMsg + " (HTTP " + response.code() + ")";
    }
}
