/*
 * Keeps one process-wide instance holding a private SharedPreferences file for a base URL key,
 * while getBaseUrl returns the fixed constant without reading that file. setBaseUrl normalizes the
 * input, then accepts only an https URL on the one allowed host, with the default port or 443, a
 * root path and no user info, query or fragment. On success it stores the URL and resets
 * ApiClient, so the next getClient call builds a fresh Retrofit. Static helpers classify URLs as
 * stale debug ones and detect emulator builds from Build fields.
 */
package id.ralvovia.android.data.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.net.URI;

/**
 * ServerConfig mengelola URL dasar backend RALVOVIA API.
 * Selalu menggunakan API produksi HTTPS.
 */
public class ServerConfig {

    private static final String TAG = "ServerConfig";
    private static final String PREF_NAME = "ralvovia_server_config";
    private static final String KEY_BASE_URL = "base_url";

    public static final String DEFAULT_VPS_BASE_URL = "https://api.payroll-host.example/";

    public static final String EMULATOR_BASE_URL = "http://10.0.2.2:8080/";
    public static final String DEBUG_BASE_URL = "http://10.33.218.242:8080/";
    public static final String LOCALHOST_BASE_URL = "http://127.0.0.1:8080/";
    public static final String PRODUCTION_BASE_URL = "https://api.payroll-host.example/";

    private static ServerConfig instance;
    private final SharedPreferences prefs;

    private ServerConfig(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sanitizeStoredConfig();
    }

    /**
     * Lazy creation is synchronized, and the constructor keeps only the application context, so
     * passing an Activity here does not hold on to it.
     */
    public static synchronized ServerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ServerConfig(context);
        }
        return instance;
    }

    /** Mengembalikan URL Base API server backend produksi. */
    public String getBaseUrl() {
        return DEFAULT_VPS_BASE_URL;
    }

    public boolean setBaseUrl(String url) {
        if (url == null || url.trim().isEmpty()) return false;

        String trimmedUrl = url.trim();
        if (!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
            trimmedUrl = "https://" + trimmedUrl;
        }
        if (!trimmedUrl.endsWith("/")) {
            trimmedUrl = trimmedUrl + "/";
        }

        try {
            // URI.create throws IllegalArgumentException on malformed input, such as a string with
            // spaces, and the catch turns that into false.
            URI uri = URI.create(trimmedUrl);
            if (uri.getHost() == null) return false;
            
            if (!"https".equalsIgnoreCase(uri.getScheme())) {
                return false;
            }
            if (!"api.payroll-host.example".equalsIgnoreCase(uri.getHost())) {
                return false;
            }
            // getPort() is -1 when no port is written, so ":443" and no port are accepted while
            // ":8080" returns false.
            if (uri.getPort() != -1 && uri.getPort() != 443) {
                return false;
            }
            if (uri.getPath() != null && !uri.getPath().equals("/")) {
                return false;
            }
            if (uri.getRawUserInfo() != null || uri.getRawQuery() != null || uri.getRawFragment() != null) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }

        // apply() writes in the background; resetClient drops the cached Retrofit, so the next
        // getClient rebuilds it.
        prefs.edit().putString(KEY_BASE_URL, trimmedUrl).apply();
        ApiClient.resetClient();
        return true;
    }

    public boolean saveBaseUrl(String url) {
        return setBaseUrl(url);
    }

    public void resetToDefault() {
        prefs.edit().remove(KEY_BASE_URL).apply();
        ApiClient.resetClient();
    }

    private void sanitizeStoredConfig() {
    }

    /** Mengembalikan URL base default server backend. */
    public static String getDefaultBaseUrl() {
        return DEFAULT_VPS_BASE_URL;
    }

    /**
     * A null or blank URL counts as stale; the host and ":8081" checks run on the trimmed,
     * lower-cased string, but the final equals uses the original string untrimmed.
     */
    public static boolean isStaleEmulatorUrl(String url) {
        if (url == null || url.trim().isEmpty()) return true;
        String cleanUrl = url.trim().toLowerCase();
        return cleanUrl.contains("10.33.218.242")
                || cleanUrl.contains(":8081")
                || url.equals(DEBUG_BASE_URL);
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT != null ? Build.FINGERPRINT : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String brand = Build.BRAND != null ? Build.BRAND : "";
        String device = Build.DEVICE != null ? Build.DEVICE : "";
        String product = Build.PRODUCT != null ? Build.PRODUCT : "";
        String hardware = Build.HARDWARE != null ? Build.HARDWARE : "";

        // Returns true as soon as any single heuristic matches; null Build fields were replaced
        // with "" above, so none of these calls can throw.
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("vbox86p")
                || fingerprint.contains("generic/sdk")
                || fingerprint.contains("sdk_gphone")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86")
                || model.contains("sdk_gphone")
                || manufacturer.contains("Genymotion")
                || (brand.startsWith("generic") && device.startsWith("generic"))
                || product.contains("sdk_google")
                || product.contains("google_sdk")
                || product.contains("sdk")
                || product.contains("sdk_x86")
                || product.contains("sdk_gphone")
                || product.contains("vbox86p")
                || product.contains("emulator")
                || product.contains("simulator")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu");
    }
}
