/*
 * Wraps the kasbon endpoints of ApiService for staff and admin screens, turning each asynchronous
 * Retrofit call into exactly one onSuccess or onError on the caller's ApiCallback. Every public
 * method builds any request body, enqueues the call and returns at once, and the result arrives
 * later through the callback. A call counts as successful only when the HTTP status is 2xx, a body
 * was parsed and that body's isSuccess flag is true; getData is then handed over as-is, possibly
 * null. All other responses go through parseErrorMessage, which uses the shared Gson instance, and
 * transport failures report the throwable's message.
 */
package id.ralvovia.android.data.repository;

import android.content.Context;

import com.google.gson.Gson;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.CreateKasbonRequest;
import id.ralvovia.android.data.model.Kasbon;
import id.ralvovia.android.data.model.RecordPaymentRequest;
import id.ralvovia.android.data.model.ReviewKasbonRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KasbonRepository {

    private final ApiService apiService;
    /**
     * Used only by parseErrorMessage, to read the message field out of a JSON error body.
     */
    private final Gson gson;

    public KasbonRepository(Context context) {
        this.apiService = ApiClient.getApiService(context);
        this.gson = new Gson();
    }

    /**
     * Uses the supplied service as-is instead of obtaining one from ApiClient with a Context.
     */
    public KasbonRepository(ApiService apiService) {
        this.apiService = apiService;
        this.gson = new Gson();
    }

    /**
     * Result sink for every request in this class; each request ends in exactly one of these two
     * calls. Being nested, it is a different type from the same-named interfaces in the other
     * repositories.
     */
    public interface ApiCallback<T> {
        void onSuccess(T data);
        void onError(String message);
    }

    // 1. Staff: Request New Kasbon
    public void requestStaffKasbon(String token, double amount, String purpose, String date, ApiCallback<Kasbon> callback) {
        // Amount, purpose and date go into the body unchanged with no checks here, so any
        // rejection comes back from the server through onError.
        CreateKasbonRequest req = new CreateKasbonRequest(amount, purpose, date);
        apiService.requestStaffKasbon(token, req).enqueue(new Callback<ApiResponse<Kasbon>>() {
            @Override
            public void onResponse(Call<ApiResponse<Kasbon>> call, Response<ApiResponse<Kasbon>> response) {
                // All three conditions are needed: a 2xx with a null body, or a body whose
                // isSuccess is false, still counts as a failure. In the second case Retrofit
                // leaves errorBody null, so parseErrorMessage falls through to the status text;
                // for example, a 200 with isSuccess false yields the default message plus " (HTTP
                // 200)".
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mengajukan kasbon"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Kasbon>> call, Throwable t) {
                // Reached for network or conversion errors where no HTTP response exists; a null
                // throwable message is concatenated as the text null.
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 2. Staff: Get My Kasbon History
    public void getStaffKasbons(String token, ApiCallback<List<Kasbon>> callback) {
        // A null data list from a successful body is passed on unchanged, so the callback must
        // handle null as well as empty.
        apiService.getStaffKasbons(token).enqueue(new Callback<ApiResponse<List<Kasbon>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Kasbon>>> call, Response<ApiResponse<List<Kasbon>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat daftar kasbon"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Kasbon>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 2b. Staff: Get Kasbon Detail
    public void getStaffKasbonDetail(String token, String id, ApiCallback<Kasbon> callback) {
        apiService.getStaffKasbonDetail(token, id).enqueue(new Callback<ApiResponse<Kasbon>>() {
            @Override
            public void onResponse(Call<ApiResponse<Kasbon>> call, Response<ApiResponse<Kasbon>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat detail kasbon"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Kasbon>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 3. Admin: Get All Kasbons
    public void getAdminKasbons(String token, String status, String search, ApiCallback<List<Kasbon>> callback) {
        // status and search go to the service unchanged; no defaulting or trimming happens here.
        apiService.getAdminKasbons(token, status, search).enqueue(new Callback<ApiResponse<List<Kasbon>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Kasbon>>> call, Response<ApiResponse<List<Kasbon>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat daftar kasbon"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Kasbon>>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 3b. Admin: Get Kasbon Detail
    public void getAdminKasbonDetail(String token, String id, ApiCallback<Kasbon> callback) {
        apiService.getAdminKasbonDetail(token, id).enqueue(new Callback<ApiResponse<Kasbon>>() {
            @Override
            public void onResponse(Call<ApiResponse<Kasbon>> call, Response<ApiResponse<Kasbon>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memuat detail kasbon"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Kasbon>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 4. Admin: Create Staff Kasbon
    public void createAdminKasbon(String token, String employeeId, double amount, String purpose, String date, ApiCallback<Kasbon> callback) {
        CreateKasbonRequest req = new CreateKasbonRequest(amount, purpose, date);
        // Reuses the staff request type and only adds the employee id, so the admin call carries
        // the same amount, purpose and date fields plus the target employee.
        req.setEmployeeId(employeeId);
        apiService.createAdminKasbon(token, req).enqueue(new Callback<ApiResponse<Kasbon>>() {
            @Override
            public void onResponse(Call<ApiResponse<Kasbon>> call, Response<ApiResponse<Kasbon>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mencatat kasbon karyawan"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Kasbon>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 5. Admin: Review / Approve/Reject Kasbon
    public void reviewKasbon(String token, String id, String action, String rejectionReason, ApiCallback<Kasbon> callback) {
        // action and rejectionReason are forwarded as given; nothing here checks that action holds
        // a known value or that a reason accompanies a rejection.
        ReviewKasbonRequest req = new ReviewKasbonRequest(action, rejectionReason);
        apiService.reviewKasbon(token, id, req).enqueue(new Callback<ApiResponse<Kasbon>>() {
            @Override
            public void onResponse(Call<ApiResponse<Kasbon>> call, Response<ApiResponse<Kasbon>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal memproses persetujuan kasbon"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Kasbon>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    // 6. Admin: Record Kasbon Payment/Installment
    public void recordPayment(String token, String id, double amount, String paymentDate, String paymentMethod, String notes,
            ApiCallback<Kasbon> callback) {
        // The kasbon is identified only by id in the call path, and whatever Kasbon the server
        // returns is passed to onSuccess.
        RecordPaymentRequest req = new RecordPaymentRequest(amount, paymentDate, paymentMethod, notes);
        apiService.recordKasbonPayment(token, id, req).enqueue(new Callback<ApiResponse<Kasbon>>() {
            @Override
            public void onResponse(Call<ApiResponse<Kasbon>> call, Response<ApiResponse<Kasbon>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(parseErrorMessage(response, "Gagal mencatat cicilan/pembayaran kasbon"));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Kasbon>> call, Throwable t) {
                callback.onError("Koneksi gagal: " + t.getMessage());
            }
        });
    }

    /**
     * Turns a failed response into user-facing text in three tiers: raw non-JSON error text, then
     * the message field of a JSON error body, then a message chosen by status code. Reading
     * errorBody consumes its stream, so it is read once into errBody and never again.
     */
    private String parseErrorMessage(Response<?> response, String defaultMsg) {
        if (response.errorBody() != null) {
            try {
                String errBody = response.errorBody().string();
                if (errBody != null && !errBody.trim().isEmpty()) {
                    String trimmedBody = errBody.trim();
                    // Anything not starting with a brace is treated as plain text; for example, a
                    // body "Bad Gateway" becomes defaultMsg + ": Bad Gateway".
                    if (!trimmedBody.startsWith("{")) {
                        return defaultMsg + ": " + trimmedBody;
                    }
                    // Parsed with the raw ApiResponse class because only the message field is
                    // read. Malformed JSON throws and lands in the catch below.
                    ApiResponse<?> apiResponse = gson.fromJson(trimmedBody, ApiResponse.class);
                    if (apiResponse != null && apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty()) {
                        return apiResponse.getMessage();
                    }
                }
            } catch (Exception e) {
                // Fall through to the status-based message
            }
        }
        // Reached when there was no error body, it was blank, its JSON had no non-empty message,
        // or reading or parsing threw. 401 and 403 return fixed texts without defaultMsg; for
        // example, a 500 with an empty body gives defaultMsg + " (HTTP 500)".
        if (response.code() == 401) return "Sesi autentikasi telah kedaluwarsa. Silakan login kembali.";
        if (response.code() == 403) return "Akses ditolak: Anda tidak memiliki izin untuk fitur ini.";
        if (response.code() == 404) return defaultMsg + " (Endpoint tidak ditemukan / 404)";
        return defaultMsg + " (HTTP " + response.code() + ")";
    }
}
