package id.ralvovia.android.data.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.ui.login.LoginActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instance singleton untuk mengakses API v1 RALVOVIA.
 * Memakai interceptor log sendiri untuk memantau alur komunikasi HTTP
 * Retrofit dengan prefix tag RALVOVIA_API.
 */
public class ApiClient {
    private static final String TAG = "RALVOVIA_API";

    private static Retrofit retrofit = null;
    private static String currentBaseUrl = null;
    private static final AtomicBoolean isRedirecting = new AtomicBoolean(false);

    private ApiClient() {
    }

    /**
     * Meresetkan instance Retrofit agar dibuat ulang dengan Base URL baru.
     */
    public static synchronized void resetClient() {
        retrofit = null;
        currentBaseUrl = null;
    }

    /**
     * Mengambil Retrofit instance terkonfigurasi.
     */
    public static synchronized Retrofit getClient(Context context) {
        // The interceptors capture the application context because they outlive any Activity
        // passed in here.
        Context appContext = context.getApplicationContext();
        String baseUrl = ServerConfig.getInstance(appContext).getBaseUrl();

        // The client is rebuilt only when none exists or the configured base URL differs from the
        // one it was built with. resetClient nulls both fields, so the next call rebuilds.
        if (retrofit == null || currentBaseUrl == null || !currentBaseUrl.equals(baseUrl)) {
            currentBaseUrl = baseUrl;
            Log.i(TAG, "Menginisialisasi Retrofit client dengan Base URL aktif: " + baseUrl);

            // Interceptor untuk log HTTP request/response
            Interceptor logInterceptor = chain -> {
                Request request = chain.request();
                long startTime = System.nanoTime();

                String path = request.url().encodedPath();
                String method = request.method();

                // Log jalur koneksi (host dan port) yang digunakan
                String host = request.url().host();
                int port = request.url().port();
                Log.d(TAG, String.format("--> %s %s (Host: %s:%d)", method, path, host, port));

                Response response;
                try {
                    response = chain.proceed(request);
                } catch (Exception e) {
                    Log.e(TAG, String.format("<-- %s %s GAGAL: %s", method, path, e.getMessage()));
                    // The exception is rethrown so the caller still sees the failure. Only its
                    // message is logged.
                    throw e;
                }

                long endTime = System.nanoTime();
                long durationMs = TimeUnit.NANOSECONDS.toMillis(endTime - startTime);

                // The duration covers everything below this interceptor, including the 401 check,
                // because that interceptor is added after this one.
                Log.d(TAG, String.format("<-- %d %s %s (%dms)", response.code(), method, path, durationMs));
                return response;
            };

            // Interceptor untuk menangkap 401 Unauthorized dan me-logout secara aman
            Interceptor sessionExpiredInterceptor = chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);

                // The 401 response is still returned to the caller after the session is handled.
                if (response.code() == 401) {
                    String path = request.url().encodedPath();
                    // Jangan memicu pengalihan jika user sedang mencoba login secara manual
                    if (!path.contains("/auth/login")) {
                        handleSessionExpired(appContext);
                    }
                }
                return response;
            };

            // Application interceptors run in the order added, so logging is outermost and the 401
            // check sits inside it.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(12, TimeUnit.SECONDS) // Timeout koneksi
                    .readTimeout(15, TimeUnit.SECONDS)    // Timeout baca response
                    .writeTimeout(15, TimeUnit.SECONDS)   // Timeout kirim request
                    .addInterceptor(logInterceptor)
                    .addInterceptor(sessionExpiredInterceptor)
                    .build();

            // Retrofit requires the base URL to end in "/". setBaseUrl enforces that for stored
            // values.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Helper mengambil instance API Service.
     */
    public static ApiService getApiService(Context context) {
        // This goes through getClient on every call, so a service created after a base URL change
        // uses the new client. A service obtained earlier keeps the old one.
        return getClient(context).create(ApiService.class);
    }

    /**
     * Menangani penanganan sesi yang kedaluwarsa (401 Unauthorized).
     * Membersihkan sesi secara otomatis dan mengarahkan pengguna ke LoginActivity
     * dengan fitur proteksi redirect-loop anti-spamming.
     */
    public static void handleSessionExpired(Context context) {
        // This runs on OkHttp threads. With a null context there is nothing to clear or start.
        if (context == null) return;
        Context appContext = context.getApplicationContext();

        // Gunakan AtomicBoolean compareAndSet untuk mencegah pengalihan berulang (spam)
        // secara simultan jika ada beberapa panggilan API yang gagal bersamaan
        if (isRedirecting.compareAndSet(false, true)) {
            // compareAndSet lets only the first of several concurrent 401s clear the session and
            // post one redirect. The others return immediately.
            Log.w(TAG, "Sesi autentikasi kedaluwarsa (HTTP 401). Membersihkan sesi dan mengarahkan ke LoginActivity.");

            // Bersihkan sesi pengguna secara aman
            TokenManager.getInstance(appContext).clearSession();

            // Jalankan pengalihan menggunakan Main Looper Handler agar aman di thread Retrofit
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    // Berikan informasi Toast di layar UI
                    Toast.makeText(appContext, "Sesi Anda telah berakhir. Silakan login kembali.", Toast.LENGTH_LONG).show();

                    // NEW_TASK is required when starting an Activity from an application context.
                    // CLEAR_TASK drops the existing back stack.
                    Intent intent = new Intent(appContext, LoginActivity.class);
                    // Bersihkan tumpukan Activity sebelumnya agar pengguna tidak dapat menekan tombol "back" untuk kembali ke dasbor
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    appContext.startActivity(intent);
                } catch (Exception ex) {
                    // The flag is reset in finally so a failed redirect still allows later ones.
                    // The reset happens 2500 ms after this runnable, on the main thread.
                    Log.e(TAG, "Gagal mengarahkan pengguna ke LoginActivity: " + ex.getMessage());
                } finally {
                    // Reset flag redirect setelah 2.5 detik untuk memberi izin redirect di masa mendatang
                    new Handler(Looper.getMainLooper()).postDelayed(() -> isRedirecting.set(false), 2500);
                }
            });
        }
    }
}
