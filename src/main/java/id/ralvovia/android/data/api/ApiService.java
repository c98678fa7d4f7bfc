/*
 * Declares the Retrofit endpoints the app calls; instances come from ApiClient.getApiService,
 * which builds them on the client for the current base URL. Paths have no leading slash, so
 * Retrofit resolves each one relative to that base URL, and "health" sits outside the api/v1
 * prefix. Authenticated methods take the Authorization value as an explicit argument instead of
 * having an interceptor add it. All calls go through ApiClient's logging and 401 interceptors and
 * its timeouts. Responses are parsed by Gson into ApiResponse<T>, except the CSV download, which
 * returns a raw streamed body.
 */
package id.ralvovia.android.data.api;

import id.ralvovia.android.data.model.AdjustPayrollRequest;
import id.ralvovia.android.data.model.AdminDashboardData;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.Attendance;
import id.ralvovia.android.data.model.ChangePasswordRequest;
import id.ralvovia.android.data.model.ChangePasswordResponseData;
import id.ralvovia.android.data.model.ClockInRequest;
import id.ralvovia.android.data.model.CloseDailyAttendanceRequest;
import id.ralvovia.android.data.model.CompanySetting;
import id.ralvovia.android.data.model.CreateAdminOvertimeRequest;
import id.ralvovia.android.data.model.CreateKasbonRequest;
import id.ralvovia.android.data.model.CreateOvertimeRequest;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Kasbon;
import id.ralvovia.android.data.model.LifecycleActionRequest;
import id.ralvovia.android.data.model.LoginRequest;
import id.ralvovia.android.data.model.LoginResponseData;
import id.ralvovia.android.data.model.Notification;
import id.ralvovia.android.data.model.Overtime;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.model.PayrollPreviewResponse;
import id.ralvovia.android.data.model.PayrollReportData;
import id.ralvovia.android.data.model.PreviewPayrollRequest;
import id.ralvovia.android.data.model.ProcessPayrollRequest;
import id.ralvovia.android.data.model.RecordAttendanceRequest;
import id.ralvovia.android.data.model.RecordPaymentRequest;
import id.ralvovia.android.data.model.ReopenDailyAttendanceRequest;
import id.ralvovia.android.data.model.ResetPasswordResponse;
import id.ralvovia.android.data.model.ReviewKasbonRequest;
import id.ralvovia.android.data.model.ReviewOvertimeRequest;
import id.ralvovia.android.data.model.StaffDashboardData;
import id.ralvovia.android.data.model.UnreadCountResponse;
import id.ralvovia.android.data.model.UpdatePayrollStatusRequest;
import id.ralvovia.android.data.model.User;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Interface endpoint-endpoint Retrofit untuk mengakses API v1 Backend RALVOVIA.
 */
public interface ApiService {

    // ─── Health Check ─────────────────────────────────────────────────────

    /**
     * Memeriksa ketersediaan dan status kesehatan backend server RALVOVIA.
     */
    @GET("health")
    Call<ApiResponse<Object>> checkHealth();

    // ─── Autentikasi ──────────────────────────────────────────────────────

    /**
     * Login pengguna dengan kredensial yang diberikan.
     */
    @POST("api/v1/auth/login")
    Call<ApiResponse<LoginResponseData>> login(@Body LoginRequest request);

    /**
     * The string is sent unchanged as the Authorization header, so any scheme prefix the server
     * expects must already be part of it; Retrofit leaves the header out when the value is null.
     */
    @GET("api/v1/auth/profile")
    Call<ApiResponse<User>> getProfile(
            @Header("Authorization") String bearerToken
    );

    /**
     * This path does not contain "/auth/login", so a 401 here still triggers ApiClient's session
     * cleanup and redirect to LoginActivity, while the response is also delivered to the caller's
     * callback.
     */
    @POST("api/v1/auth/change-password")
    Call<ApiResponse<ChangePasswordResponseData>> changePassword(
            @Header("Authorization") String bearerToken,
            @Body ChangePasswordRequest request
    );

    // ─── Staff Endpoints ──────────────────────────────────────────────────

    @GET("api/v1/staff/dashboard")
    Call<ApiResponse<StaffDashboardData>> getStaffDashboard(
            @Header("Authorization") String bearerToken
    );

    /**
     * Takes no query parameters, so the client cannot narrow the result; whatever list the server
     * returns is deserialized in full into one List<Attendance>.
     */
    @GET("api/v1/staff/attendance/history")
    Call<ApiResponse<List<Attendance>>> getStaffAttendanceHistory(
            @Header("Authorization") String bearerToken
    );

    /**
     * A Retrofit Call runs only once, so polling today's record needs a fresh call from this
     * method, or clone(), each time.
     */
    @GET("api/v1/staff/attendance/today")
    Call<ApiResponse<Attendance>> getStaffTodayAttendance(
            @Header("Authorization") String bearerToken
    );

    /**
     * The request body is serialized by the default Gson from GsonConverterFactory, which drops
     * null fields, so unset ClockInRequest fields are absent from the JSON rather than sent as
     * null.
     */
    @POST("api/v1/staff/attendance/clock-in")
    Call<ApiResponse<Attendance>> clockIn(
            @Header("Authorization") String bearerToken,
            @Body ClockInRequest request
    );

    @POST("api/v1/staff/attendance/clock-out")
    Call<ApiResponse<Attendance>> clockOut(
            @Header("Authorization") String bearerToken
    );

    /**
     * Shares its path with requestOvertime below; only the HTTP method tells listing apart from
     * creating.
     */
    @GET("api/v1/staff/overtimes")
    Call<ApiResponse<List<Overtime>>> getStaffOvertimes(
            @Header("Authorization") String bearerToken
    );

    /**
     * POST to the same path as getStaffOvertimes; the response carries the single Overtime
     * created, not the updated list.
     */
    @POST("api/v1/staff/overtimes")
    Call<ApiResponse<Overtime>> requestOvertime(
            @Header("Authorization") String bearerToken,
            @Body CreateOvertimeRequest request
    );

    /**
     * Lists only kasbons visible to the token's owner; unlike the admin list, it has no status or
     * search parameters.
     */
    @GET("api/v1/staff/kasbons")
    Call<ApiResponse<List<Kasbon>>> getStaffKasbons(
            @Header("Authorization") String bearerToken
    );

    @GET("api/v1/staff/kasbons/{id}")
    Call<ApiResponse<Kasbon>> getStaffKasbonDetail(
            @Header("Authorization") String bearerToken,
            @Path("id") String id
    );

    /**
     * Uses the same CreateKasbonRequest body as createAdminKasbon, but under the staff path, so
     * the two differ only in which API prefix receives the body.
     */
    @POST("api/v1/staff/kasbons")
    Call<ApiResponse<Kasbon>> requestStaffKasbon(
            @Header("Authorization") String bearerToken,
            @Body CreateKasbonRequest request
    );

    // ─── Staff Payslip (Riwayat Gaji) ────────────────────────────────────

    @GET("api/v1/staff/payslips")
    Call<ApiResponse<List<Payroll>>> getStaffPayslips(
            @Header("Authorization") String bearerToken
    );

    /**
     * Returns the same Payroll model as the admin payroll endpoints, so one mapping serves both
     * the staff payslip and the admin views.
     */
    @GET("api/v1/staff/payslips/{id}")
    Call<ApiResponse<Payroll>> getStaffPayslipDetail(
            @Header("Authorization") String bearerToken,
            @Path("id") String id
    );

    // ─── Notifikasi ───────────────────────────────────────────────────────

    @GET("api/v1/notifications")
    Call<ApiResponse<List<Notification>>> getNotifications(
            @Header("Authorization") String bearerToken
    );

    /** Mendapatkan jumlah notifikasi yang belum dibaca. */
    @GET("api/v1/notifications/unread-count")
    Call<ApiResponse<UnreadCountResponse>> getUnreadNotificationCount(
            @Header("Authorization") String bearerToken
    );

    /** Menandai satu notifikasi tertentu sebagai sudah dibaca. */
    @PUT("api/v1/notifications/{id}/read")
    Call<ApiResponse<Object>> markNotificationAsRead(
            @Header("Authorization") String bearerToken,
            @Path("id") String notificationId
    );

    /** Menandai semua notifikasi sebagai sudah dibaca sekaligus. */
    @PUT("api/v1/notifications/read-all")
    Call<ApiResponse<Object>> markAllNotificationsAsRead(
            @Header("Authorization") String bearerToken
    );

    // ─── Admin Dashboard & Payroll ────────────────────────────────────────

    @GET("api/v1/admin/dashboard")
    Call<ApiResponse<AdminDashboardData>> getAdminDashboard(
            @Header("Authorization") String bearerToken,
            @Query("period") String period
    );

    /** Riwayat batch payroll yang sudah diproses — /payrolls/history. */
    @GET("api/v1/admin/payrolls/history")
    Call<ApiResponse<List<Payroll>>> getAdminPayrollHistory(
            @Header("Authorization") String bearerToken
    );

    /** Riwayat payroll dengan filter opsional — /payrolls/history. */
    @GET("api/v1/admin/payrolls/history")
    Call<ApiResponse<List<Payroll>>> getAdminPayrollHistoryFiltered(
            @Header("Authorization") String bearerToken,
            @Query("period") String period,
            @Query("status") String status,
            @Query("q") String query
    );

    /** Preview perhitungan payroll sebelum diproses — POST /payrolls/preview. */
    @POST("api/v1/admin/payrolls/preview")
    Call<ApiResponse<PayrollPreviewResponse>> previewPayroll(
            @Header("Authorization") String bearerToken,
            @Body PreviewPayrollRequest request
    );

    /** Proses dan simpan payroll ke server — POST /payrolls/process. */
    @POST("api/v1/admin/payrolls/process")
    Call<ApiResponse<List<Payroll>>> processPayroll(
            @Header("Authorization") String bearerToken,
            @Body ProcessPayrollRequest request
    );

    /** Ubah status payslip — PUT /payrolls/{id}/status. */
    @PUT("api/v1/admin/payrolls/{id}/status")
    Call<ApiResponse<Payroll>> updatePayrollStatus(
            @Header("Authorization") String bearerToken,
            @Path("id") String payrollId,
            @Body UpdatePayrollStatusRequest request
    );

    /** Koreksi payslip individu — PUT /payrolls/{id}/adjust. */
    @PUT("api/v1/admin/payrolls/{id}/adjust")
    Call<ApiResponse<Payroll>> adjustPayroll(
            @Header("Authorization") String bearerToken,
            @Path("id") String payrollId,
            @Body AdjustPayrollRequest request
    );

    // ─── Admin Attendance ─────────────────────────────────────────────────

    /** Daftar kehadiran karyawan per tanggal — GET /attendances. */
    @GET("api/v1/admin/attendances")
    Call<ApiResponse<List<Attendance>>> getAdminAttendances(
            @Header("Authorization") String bearerToken,
            @Query("date") String date
    );

    /** Input kehadiran manual per karyawan oleh admin — POST /attendances. */
    @POST("api/v1/admin/attendances")
    Call<ApiResponse<Attendance>> recordAttendance(
            @Header("Authorization") String bearerToken,
            @Body RecordAttendanceRequest request
    );

    /** Koreksi record kehadiran yang sudah ada — PUT /attendances/{id}. */
    @PUT("api/v1/admin/attendances/{id}")
    Call<ApiResponse<Attendance>> updateAttendance(
            @Header("Authorization") String bearerToken,
            @Path("id") String attendanceId,
            @Body RecordAttendanceRequest request
    );

    /** Tutup kehadiran harian — POST /attendances/closing. */
    @POST("api/v1/admin/attendances/closing")
    Call<ApiResponse<Object>> closeDailyAttendance(
            @Header("Authorization") String bearerToken,
            @Body CloseDailyAttendanceRequest request
    );

    /** Buka kembali (reopen) hari kehadiran yang sudah ditutup — POST /attendances/reopen. */
    @POST("api/v1/admin/attendances/reopen")
    Call<ApiResponse<Object>> reopenDailyAttendance(
            @Header("Authorization") String bearerToken,
            @Body ReopenDailyAttendanceRequest request
    );

    // ─── Admin Employee Management ────────────────────────────────────────

    /** Daftar karyawan dengan pencarian (GET /employees?q={query}). */
    @GET("api/v1/admin/employees")
    Call<ApiResponse<List<Employee>>> getEmployees(
            @Header("Authorization") String bearerToken,
            @Query("q") String query
    );

    /**
     * The employee id goes into the path encoded; a null id throws before any network call.
     */
    @GET("api/v1/admin/employees/{id}")
    Call<ApiResponse<Employee>> getEmployeeDetail(
            @Header("Authorization") String bearerToken,
            @Path("id") String employeeId
    );

    /**
     * The whole Employee model is the request body and also the response data; because Gson omits
     * null fields, an unset field is absent from the JSON.
     */
    @POST("api/v1/admin/employees")
    Call<ApiResponse<Employee>> createEmployee(
            @Header("Authorization") String bearerToken,
            @Body Employee employee
    );

    /**
     * Both the path id and the full Employee body are sent; since null fields are dropped, this
     * JSON cannot express setting a field to null.
     */
    @PUT("api/v1/admin/employees/{id}")
    Call<ApiResponse<Employee>> updateEmployee(
            @Header("Authorization") String bearerToken,
            @Path("id") String employeeId,
            @Body Employee employee
    );

    /**
     * The data type is Object, so Gson turns any JSON object in data into a LinkedTreeMap and any
     * number into a Double.
     */
    @DELETE("api/v1/admin/employees/{id}")
    Call<ApiResponse<Object>> deleteEmployee(
            @Header("Authorization") String bearerToken,
            @Path("id") String employeeId
    );

    // ─── Admin Overtime Management ────────────────────────────────────────

    @GET("api/v1/admin/overtimes")
    Call<ApiResponse<List<Overtime>>> getAdminOvertimes(
            @Header("Authorization") String bearerToken,
            @Query("status") String status
    );

    /**
     * Targets the review sub-resource of one overtime record; the decision travels in the
     * ReviewOvertimeRequest body.
     */
    @PUT("api/v1/admin/overtimes/{id}/review")
    Call<ApiResponse<Overtime>> reviewOvertime(
            @Header("Authorization") String bearerToken,
            @Path("id") String overtimeId,
            @Body ReviewOvertimeRequest request
    );

    /** Input lembur langsung oleh admin — POST /overtimes. */
    @POST("api/v1/admin/overtimes")
    Call<ApiResponse<Overtime>> createAdminOvertime(
            @Header("Authorization") String bearerToken,
            @Body CreateAdminOvertimeRequest request
    );

    // ─── Admin Kasbon Management ──────────────────────────────────────────

    @GET("api/v1/admin/kasbons")
    Call<ApiResponse<List<Kasbon>>> getAdminKasbons(
            @Header("Authorization") String bearerToken,
            @Query("status") String status,
            @Query("q") String query
    );

    /**
     * Admin-side counterpart of getStaffKasbonDetail under the admin prefix, taking the same kind
     * of string id.
     */
    @GET("api/v1/admin/kasbons/{id}")
    Call<ApiResponse<Kasbon>> getAdminKasbonDetail(
            @Header("Authorization") String bearerToken,
            @Path("id") String kasbonId
    );

    /**
     * PUT on the review sub-resource; the returned Kasbon reflects the record after the review is
     * applied.
     */
    @PUT("api/v1/admin/kasbons/{id}/review")
    Call<ApiResponse<Kasbon>> reviewKasbon(
            @Header("Authorization") String bearerToken,
            @Path("id") String kasbonId,
            @Body ReviewKasbonRequest request
    );

    /**
     * Same body type as the staff request, posted to the admin collection path.
     */
    @POST("api/v1/admin/kasbons")
    Call<ApiResponse<Kasbon>> createAdminKasbon(
            @Header("Authorization") String bearerToken,
            @Body CreateKasbonRequest request
    );

    /** Catat pembayaran cicilan kasbon oleh admin — POST /kasbons/{id}/payments. */
    @POST("api/v1/admin/kasbons/{id}/payments")
    Call<ApiResponse<Kasbon>> recordKasbonPayment(
            @Header("Authorization") String bearerToken,
            @Path("id") String kasbonId,
            @Body RecordPaymentRequest request
    );

    // ─── Admin Employee Persondata ────────────────────────────────────────

    /** POST /employees/{id}/reset-password — Reset kata sandi karyawan oleh admin. */
    @POST("api/v1/admin/employees/{id}/reset-password")
    Call<ApiResponse<ResetPasswordResponse>> resetEmployeePassword(
            @Header("Authorization") String bearerToken,
            @Path("id") String employeeId,
            @Body LifecycleActionRequest request
    );

    /** PUT /employees/{id}/deactivate — Nonaktifkan karyawan. */
    @PUT("api/v1/admin/employees/{id}/deactivate")
    Call<ApiResponse<Employee>> deactivateEmployee(
            @Header("Authorization") String bearerToken,
            @Path("id") String employeeId,
            @Body LifecycleActionRequest request
    );

    /** PUT /employees/{id}/reactivate — Aktifkan kembali karyawan yang nonaktif. */
    @PUT("api/v1/admin/employees/{id}/reactivate")
    Call<ApiResponse<Employee>> reactivateEmployee(
            @Header("Authorization") String bearerToken,
            @Path("id") String employeeId,
            @Body LifecycleActionRequest request
    );

    // ─── Admin Settings ───────────────────────────────────────────────────

    /** GET /settings — Mendapatkan konfigurasi global perusahaan. */
    @GET("api/v1/admin/settings")
    Call<ApiResponse<CompanySetting>> getCompanySettings(
            @Header("Authorization") String bearerToken
    );

    /** PUT /settings — Memperbarui konfigurasi global perusahaan. */
    @PUT("api/v1/admin/settings")
    Call<ApiResponse<CompanySetting>> updateCompanySettings(
            @Header("Authorization") String bearerToken,
            @Body CompanySetting settings
    );

    // ─── Admin Reports ────────────────────────────────────────────────────

    /** GET /reports/payroll — Laporan ringkasan payroll. */
    @GET("api/v1/admin/reports/payroll")
    Call<ApiResponse<PayrollReportData>> getPayrollReport(
            @Header("Authorization") String bearerToken
    );

    /**
     * Mengunduh laporan gaji admin dalam format CSV dari GET /reports/payroll/csv.
     * Filter period, status, dan search bersifat opsional.
     */
    @Streaming
    @GET("api/v1/admin/reports/payroll/csv")
    Call<ResponseBody> downloadPayrollCsv(
            @Header("Authorization") String bearerToken,
            @Query("period") String period,
            @Query("status") String status,
            @Query("search") String search
    );
}
