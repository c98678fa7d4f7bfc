/*
 * Keeps the login session (JWT, role and basic user fields) in one process-wide
 * EncryptedSharedPreferences file. The instance is created once through getInstance. If opening
 * the encrypted store fails, the constructor deletes the file and retries once. If that also
 * fails, securePrefs stays null, and every method then falls back to false, null, "" or "UNKNOWN"
 * instead of throwing. saveSession must succeed before isLoggedIn, getBearerToken or getStoredUser
 * report a session. It accepts only the ADMIN and STAFF roles, and isLoggedIn checks the stored
 * role again on every call.
 */
package id.ralvovia.android.data.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import id.ralvovia.android.data.model.Role;
import id.ralvovia.android.data.model.User;

import java.util.Locale;

/**
 * Mengelola sesi autentikasi aplikasi mobile SI-PAKEL.
 * Menyimpan JWT token dan info pengguna menggunakan EncryptedSharedPreferences
 * sehingga data bersifat terenkripsi di perangkat.
 */
public class TokenManager {

    private static final String PREF_FILE_NAME = "ralvovia_secure_session";
    private static final String KEY_TOKEN = "jwt_token";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_ROLE = "role";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FULL_NAME = "full_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ROLE_ID = "role_id";
    private static final String KEY_MUST_CHANGE_PASSWORD = "must_change_password";

    private static final String TAG = "TokenManager";

    /**
     * Created on the first getInstance call; a context passed in any later call is ignored.
     */
    private static TokenManager instance;
    /**
     * Null only when both attempts to create the encrypted store failed. Every accessor checks for
     * that case.
     */
    private final SharedPreferences securePrefs;

    /**
     * Konstruktor privat untuk pola Singleton.
     * Menginisialisasi EncryptedSharedPreferences dengan skema enkripsi
     * AES256-GCM untuk nilai dan AES256-SIV untuk kunci.
     */
    private TokenManager(Context context) {
        // The constructor only passes this application context on to the key and preference
        // builders; it does not keep the context.
        Context appContext = context.getApplicationContext();

        // Hapus file shared preferences fallback
        try {
            // Because the constructor runs once per process, this deletion happens once per
            // process. Failures are ignored so that setting up the encrypted store can still go
            // ahead.
            appContext.deleteSharedPreferences("ralvovia_secure_session_fallback");
        } catch (Exception ignored) {
        }

        SharedPreferences prefs = null;
        try {
            MasterKey masterKey = new MasterKey.Builder(appContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            prefs = EncryptedSharedPreferences.create(
                    appContext,
                    PREF_FILE_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            Log.w(TAG, "Gagal menginisialisasi EncryptedSharedPreferences, mencoba pemulihan sesi bersih: "
                    + e.getMessage());
            try {
                // Deleting the file throws away any stored session, so after this recovery the
                // user has no token and must log in again.
                appContext.deleteSharedPreferences(PREF_FILE_NAME);
                // The master key is built again before the second create attempt.
                MasterKey retryKey = new MasterKey.Builder(appContext)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build();
                prefs = EncryptedSharedPreferences.create(
                        appContext,
                        PREF_FILE_NAME,
                        retryKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (Exception retryEx) {
                Log.e(TAG, "EncryptedSharedPreferences gagal total. Penyimpanan dinonaktifkan: "
                        + retryEx.getMessage());
            }
        }

        this.securePrefs = prefs;
    }

    /**
     * Mendapatkan instance tunggal dari TokenManager.
     */
    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager(context);
        }
        return instance;
    }

    /**
     * Menandakan apakah penyimpanan terenkripsi berhasil diinisialisasi.
     */
    public boolean isSecureStorageAvailable() {
        return securePrefs != null;
    }

    /**
     * Menyimpan sesi autentikasi lengkap setelah login.
     */
    public boolean saveSession(String token, User user, String roleStr) {
        if (securePrefs == null) {
            Log.e(TAG, "Penyimpanan gagal: EncryptedSharedPreferences tidak tersedia.");
            return false;
        }
        if (token == null || token.trim().isEmpty()) {
            Log.e(TAG, "Penyimpanan gagal: Token kosong.");
            return false;
        }

        // An explicit roleStr wins over the user's role. For example, roleStr " staff " becomes
        // "staff", passes the check and is stored as "STAFF". With a null roleStr and a user role
        // named "Admin", "ADMIN" is stored. If both are absent, "UNKNOWN" is rejected below.
        String resolvedRole = "UNKNOWN";
        if (roleStr != null && !roleStr.trim().isEmpty()) {
            resolvedRole = roleStr.trim();
        } else if (user != null && user.getRole() != null) {
            resolvedRole = user.getRole().getName();
        }

        if (!"ADMIN".equalsIgnoreCase(resolvedRole) && !"STAFF".equalsIgnoreCase(resolvedRole)) {
            Log.e(TAG, "Penyimpanan sesi ditolak: Role tidak diizinkan: " + resolvedRole);
            return false;
        }

        try {
            SharedPreferences.Editor editor = securePrefs.edit();
            editor.putString(KEY_TOKEN, token.trim());

            // With a null user, only the token and role are written. Any user fields from an
            // earlier session keep their old values.
            if (user != null) {
                editor.putString(KEY_USER_ID, user.getId() != null ? user.getId() : "");
                editor.putString(KEY_USERNAME, user.getUsername() != null ? user.getUsername() : "");
                editor.putString(KEY_EMAIL, user.getEmail() != null ? user.getEmail() : "");
                editor.putString(KEY_FULL_NAME, user.getFullName() != null ? user.getFullName() : "");
                editor.putLong(KEY_ROLE_ID, user.getRoleId());
            }

            // Locale.ROOT keeps the upper-casing independent of the device language, so "staff"
            // always becomes "STAFF".
            editor.putString(KEY_ROLE, resolvedRole.toUpperCase(Locale.ROOT));

            // Gunakan commit() agar penulisan bersifat sinkron dan memberikan hasil error
            boolean committed = editor.commit();
            if (!committed) {
                Log.e(TAG, "Gagal menulis sesi ke EncryptedSharedPreferences (commit returned false)");
            }
            return committed;
        } catch (Exception e) {
            Log.e(TAG, "Exception saat menulis sesi terenkripsi: " + e.getMessage());
            return false;
        }
    }

    /**
     * Mengembalikan token mentah yang disimpan.
     */
    public String getToken() {
        if (securePrefs != null) {
            return securePrefs.getString(KEY_TOKEN, null);
        }
        return null;
    }

    /**
     * Memperbarui JWT yang disimpan dengan token baru.
     */
    public boolean updateToken(String newToken) {
        if (securePrefs == null || newToken == null || newToken.trim().isEmpty())
            return false;
        try {
            // Only the token changes; role, user fields and the password flag keep their values.
            return securePrefs.edit().putString(KEY_TOKEN, newToken.trim()).commit();
        } catch (Exception e) {
            Log.e(TAG, "Gagal memperbarui token: " + e.getMessage());
            return false;
        }
    }

    /**
     * Mengembalikan apakah sesi mewajibkan perubahan kata sandi.
     */
    public boolean isMustChangePassword() {
        return securePrefs != null && securePrefs.getBoolean(KEY_MUST_CHANGE_PASSWORD, false);
    }

    /**
     * Memperbarui status require-change-password sesi.
     *
     * @param mustChange true jika kata sandi wajib diganti
     */
    public void setMustChangePassword(boolean mustChange) {
        if (securePrefs != null) {
            try {
                // saveSession never writes this flag, so it lasts until it is changed here or
                // removed by clearSession. The result of commit is not checked.
                securePrefs.edit().putBoolean(KEY_MUST_CHANGE_PASSWORD, mustChange).commit();
            } catch (Exception e) {
                Log.e(TAG, "Gagal menyimpan status must_change_password: " + e.getMessage());
            }
        }
    }

    /**
     * Mengembalikan token yang diformat Bearer.
     */
    public String getBearerToken() {
        String token = getToken();
        // A missing or blank token gives null instead of "Bearer ".
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        return "Bearer " + token;
    }

    /**
     * Menandakan apakah pengguna masih masuk dan rolenya adalah ADMIN atau STAFF.
     */
    public boolean isLoggedIn() {
        if (securePrefs == null)
            return false;
        String token = getToken();
        // A stored token alone is not enough. isValidRole also reads the stored role, so a store
        // holding a role other than ADMIN or STAFF counts as logged out.
        return token != null && !token.trim().isEmpty() && isValidRole();
    }

    /**
     * Mengembalikan role pengguna yang disimpan, atau "UNKNOWN" jika tidak ada.
     */
    public String getRole() {
        if (securePrefs != null) {
            // Returns "UNKNOWN" when no role has been saved, which makes isAdmin, isStaff and
            // isValidRole false.
            return securePrefs.getString(KEY_ROLE, "UNKNOWN");
        }
        return "UNKNOWN";
    }

    /**
     * @return true jika pengguna memiliki role ADMIN.
     */
    public boolean isAdmin() {
        return "ADMIN".equalsIgnoreCase(getRole());
    }

    /**
     * @return true jika pengguna memiliki role STAFF.
     */
    public boolean isStaff() {
        return "STAFF".equalsIgnoreCase(getRole());
    }

    /**
     * Peran Mandor tidak didukung; selalu mengembalikan false.
     */
    @Deprecated
    public boolean isMandor() {
        return false;
    }

    /**
     * Memvalidasi role sesi. Hanya menerima ADMIN dan STAFF.
     */
    public boolean isValidRole() {
        return isAdmin() || isStaff();
    }

    /**
     * @return true jika pengguna adalah supervisor operasional (ADMIN).
     */
    public boolean isOperationalSupervisor() {
        return isAdmin();
    }

    /**
     * Mengembalikan nama lengkap pengguna yang disimpan.
     */
    public String getFullName() {
        if (securePrefs != null) {
            return securePrefs.getString(KEY_FULL_NAME, "");
        }
        return "";
    }

    /**
     * Mengembalikan username yang disimpan.
     */
    public String getUsername() {
        if (securePrefs != null) {
            return securePrefs.getString(KEY_USERNAME, "");
        }
        return "";
    }

    /**
     * Membangun objek User dari data yang disimpan.
     * Mengembalikan null jika pengguna tidak sedang masuk.
     */
    public User getStoredUser() {
        // Passing isLoggedIn guarantees securePrefs is non-null, so the reads below need no null
        // checks.
        if (!isLoggedIn())
            return null;

        User user = new User();
        user.setId(securePrefs.getString(KEY_USER_ID, ""));
        user.setUsername(securePrefs.getString(KEY_USERNAME, ""));
        user.setEmail(securePrefs.getString(KEY_EMAIL, ""));
        user.setFullName(securePrefs.getString(KEY_FULL_NAME, ""));
        // A missing role id reads as 0. The Role object below copies this id and takes its name
        // from the stored role string.
        user.setRoleId(securePrefs.getLong(KEY_ROLE_ID, 0));

        Role role = new Role();
        role.setId(user.getRoleId());
        role.setName(getRole());
        user.setRole(role);
        // The active flag is never stored, so every rebuilt user is marked active.
        user.setActive(true);

        return user;
    }

    /**
     * Menghapus semua data sesi.
     */
    public void clearSession() {
        if (securePrefs != null) {
            try {
                // Removes every key, including must_change_password. The singleton and its store
                // stay usable for the next saveSession.
                securePrefs.edit().clear().commit();
            } catch (Exception e) {
                Log.e(TAG, "Gagal membersihkan securePrefs: " + e.getMessage());
            }
        }
    }
}
