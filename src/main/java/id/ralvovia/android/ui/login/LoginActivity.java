/*
 * Signs an admin or staff user in against a configurable server and then opens the main screen.
 * onCreate skips the form when a session already exists; otherwise it clears stored session data,
 * builds the view and wires the text watchers and click listeners. performLogin normalizes the
 * input, runs LoginValidator and calls AuthRepository. Its callback accepts only a non-blank token
 * with role ADMIN or STAFF, saves the session through TokenManager, records the
 * must-change-password flag and navigates. The isLoggingIn flag, set through setLoadingState,
 * blocks duplicate submissions while a request is running, and the server dialog replaces
 * authRepository so later logins use the new base URL.
 */
package id.ralvovia.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.data.api.ServerConfig;
import id.ralvovia.android.data.model.LoginResponseData;
import id.ralvovia.android.data.repository.AuthRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityLoginBinding;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity {
    private ActivityLoginBinding binding;
    private AuthRepository authRepository;
    private TokenManager tokenManager;
    private ServerConfig serverConfig;

    /**
     * Only setLoadingState changes this flag: it is set to true before the request and back to
     * false at the start of each callback branch.
     */
    private boolean isLoggingIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cek status login dari sesi sebelumnya
        tokenManager = TokenManager.getInstance(this);
        serverConfig = ServerConfig.getInstance(this);

        // An existing session goes straight to the main screen without the must-change-password
        // extra. The method returns before binding is inflated, so the form and its listeners are
        // never set up in that case.
        if (tokenManager.isLoggedIn()) {
            navigateToMain();
            return;
        }

        // Pastikan penyimpanan sesi awal bersih
        tokenManager.clearSession();

        // Every method below dereferences binding, so the watcher and listener setup must come
        // after this inflate.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Inisialisasi Repository API
        authRepository = new AuthRepository(this);

        // Tampilkan URL server saat ini
        updateServerUrlDisplay();

        setupInputWatchers();
        setupActionListeners();

        // Tampilkan versi aplikasi di footer
        if (binding.tvVersionFooter != null) {
            String versionStr = String.format("RALVOVIA Mobile v%s • Admin & Staff", "1.0.0");
            binding.tvVersionFooter.setText(versionStr);
        }
    }

    private void updateServerUrlDisplay() {
        String url = serverConfig.getBaseUrl();
        // Bersihkan prefix protokol untuk tampilan kompak
        url = url.replace("https://", "").replace("http://", "");
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        binding.tvCurrentServerUrl.setText(url);
    }

    private void setupInputWatchers() {
        // One watcher instance is shared by both fields. Any text change in either field clears
        // the errors on both fields and hides the banner, so stale messages disappear as soon as
        // the user edits.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilUsername.setError(null);
                binding.tilPassword.setError(null);
                hideErrorBanner();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };

        binding.etUsername.addTextChangedListener(watcher);
        binding.etPassword.addTextChangedListener(watcher);
    }

    private void setupActionListeners() {
        binding.btnLogin.setOnClickListener(v -> performLogin());
        // Tapping the server row opens the address dialog; setLoadingState disables this row while
        // a login request is running.
        binding.layoutServerConfig.setOnClickListener(v -> showServerConfigDialog());

        // This view is null-checked before use, like the version footer in onCreate, and the
        // listener is attached only when it exists.
        if (binding.tvForgotPassword != null) {
            binding.tvForgotPassword.setOnClickListener(v -> showForgotPasswordDialog());
        }
    }

    private void showForgotPasswordDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Lupa Password")
                .setMessage("Untuk mengatur ulang password akun Anda, silakan hubungi Administrator HRD RALVOVIA atau departemen IT perusahaan.")
                .setPositiveButton("Mengerti", null)
                .show();
    }

    /**
     * Returns at once while a request is running. The username is trimmed and lowercased with
     * Locale.ROOT, so "  Admin " becomes "admin" whatever the device language; the password is
     * trimmed too.
     */
    private void performLogin() {
        if (isLoggingIn) return;

        String username = binding.etUsername.getText() != null ? binding.etUsername.getText().toString().trim() : "";
        // Username dipaksa trim() dan diubah ke lowercase sebelum disimpan/dikirim.
        username = username.toLowerCase(Locale.ROOT);
        String password = binding.etPassword.getText() != null ? binding.etPassword.getText().toString().trim() : "";

        // Validasi field tidak boleh kosong sebelum request dikirim.
        LoginValidator.ValidationResult validationResult = LoginValidator.validate(username, password);
        // The validator's messages only decide which fields are flagged. The text shown comes from
        // string resources, and both fields can be flagged at once.
        if (!validationResult.isValid()) {
            if (validationResult.getUsernameError() != null) {
                binding.tilUsername.setError(getString(R.string.err_empty_username));
            }
            if (validationResult.getPasswordError() != null) {
                binding.tilPassword.setError(getString(R.string.err_empty_password));
            }
            return;
        }

        // Loading turns on and the old banner is hidden before the request. Every callback branch
        // switches loading off first, so the inputs are re-enabled whatever the outcome.
        setLoadingState(true);
        hideErrorBanner();

        // username is reassigned above, so it is not effectively final; the anonymous callback
        // needs this final copy to capture it.
        final String finalUsername = username;
        authRepository.login(username, password, new AuthRepository.AuthCallback() {
            @Override
            public void onSuccess(LoginResponseData data) {
                setLoadingState(false);

                // Jika respons login tidak memiliki token, anggap gagal login.
                if (data == null || data.getToken() == null || data.getToken().trim().isEmpty()) {
                    showErrorBanner("Respons autentikasi dari server tidak valid: token kosong.");
                    return;
                }

                // Ambil role dari root response "role" atau fallback ke object user.role.name
                String normalizedRole = "";
                // A top-level role takes priority over user.role.name. For example, a null
                // top-level role and a user role of " staff " give "staff", and the
                // case-insensitive check below then treats it as STAFF.
                if (data.getRole() != null) {
                    normalizedRole = data.getRole().trim();
                } else if (data.getUser() != null && data.getUser().getRole() != null) {
                    normalizedRole = data.getUser().getRole().getName().trim();
                }

                // Role yang diizinkan hanya ADMIN dan STAFF.
                boolean isAdmin = "ADMIN".equalsIgnoreCase(normalizedRole);
                boolean isStaff = "STAFF".equalsIgnoreCase(normalizedRole);

                // For any other role, including an empty one, no token is saved and the session is
                // cleared. An empty role is shown with the fallback label.
                if (!isAdmin && !isStaff) {
                    // Jangan simpan token jika bukan Admin/Staff. Tampilkan error dan clear session.
                    String displayedRole = normalizedRole.isEmpty() ? "Tidak Diketahui" : normalizedRole;
                    showErrorBanner("Akses Ditolak: Aplikasi ini hanya dapat diakses oleh Administrator dan Staff. Role akun Anda (" + displayedRole + ") tidak diizinkan masuk.");
                    tokenManager.clearSession();
                    return;
                }

                // Simpan token hanya setelah role valid.
                boolean saved = tokenManager.saveSession(
                        data.getToken(),
                        data.getUser(),
                        normalizedRole
                );

                // saveSession reports whether storing succeeded. On false the session is cleared
                // and the user stays on this screen.
                if (saved) {
                    // Tampilkan sapaan sambutan menggunakan nama tampil lengkap
                    String displayName = finalUsername;
                    if (data.getUser() != null && data.getUser().getFullName() != null && !data.getUser().getFullName().trim().isEmpty()) {
                        displayName = data.getUser().getFullName().trim();
                    }

                    String roleDesc = isAdmin ? "Administrator" : "Staff";
                    Toast.makeText(LoginActivity.this, "Login berhasil sebagai " + roleDesc + ". Selamat datang, " + displayName, Toast.LENGTH_SHORT).show();

                    // Cek apakah pengguna diwajibkan untuk mengganti password
                    boolean mustChangePwd = data.isMustChangePassword() || 
                            (data.getUser() != null && data.getUser().isMustChangePassword());
                    // The flag is true if either the top-level response or the user object
                    // requires a password change. It is stored in TokenManager and also passed to
                    // MainActivity as an intent extra.
                    tokenManager.setMustChangePassword(mustChangePwd);

                    navigateToMain(mustChangePwd);
                } else {
                    showErrorBanner("Gagal mengamankan sesi login pada perangkat. Akses ke aplikasi dibatalkan demi keamanan.");
                    tokenManager.clearSession();
                }
            }

            @Override
            public void onError(String message, int code) {
                setLoadingState(false);
                // Server and network failures both show the repository's message unchanged in the
                // banner.
                showErrorBanner(message);
            }

            @Override
            public void onNetworkError(String message) {
                setLoadingState(false);
                showErrorBanner(message);
            }
        });
    }

    /**
     * Besides the button and the fields, the server row is disabled, so the address cannot change
     * during a request. INVISIBLE, unlike GONE, keeps the progress view's space in the layout.
     */
    private void setLoadingState(boolean loading) {
        isLoggingIn = loading;
        binding.progressLoading.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        binding.btnLogin.setEnabled(!loading);
        binding.etUsername.setEnabled(!loading);
        binding.etPassword.setEnabled(!loading);
        binding.layoutServerConfig.setEnabled(!loading);

        if (loading) {
            binding.btnLogin.setText(R.string.login_loading);
        } else {
            binding.btnLogin.setText(R.string.btn_login);
        }
    }

    private void showErrorBanner(String message) {
        binding.tvErrorMessage.setText(message);
        binding.layoutErrorBanner.setVisibility(View.VISIBLE);
    }

    private void hideErrorBanner() {
        binding.layoutErrorBanner.setVisibility(View.GONE);
    }

    /**
     * Builds an input dialog prefilled with the current base URL. Saving passes the trimmed text
     * to ServerConfig.setBaseUrl, and only when it returns true is authRepository rebuilt and the
     * display refreshed; otherwise only a toast appears. Reset always rebuilds the repository, so
     * later logins use the restored address.
     */
    private void showServerConfigDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.server_address_title);

        // Atur kontainer input custom layout bawaan dialog
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixel values, not dp.
        layout.setPadding(50, 20, 50, 10);

        final EditText et = new EditText(this);
        et.setText(serverConfig.getBaseUrl());
        // Berikan hint petunjuk berdasarkan lingkungan emulator
        String hintUrl = ServerConfig.isEmulator() ? ServerConfig.EMULATOR_BASE_URL : "http://192.168.1.xxx:8080/";
        et.setHint(hintUrl);
        layout.addView(et);

        builder.setView(layout);

        builder.setPositiveButton(R.string.btn_save, (dialog, which) -> {
            String input = et.getText().toString().trim();
            boolean success = serverConfig.setBaseUrl(input);
            if (success) {
                // Inisialisasi ulang repository API dengan alamat server baru
                authRepository = new AuthRepository(this);
                updateServerUrlDisplay();
                Toast.makeText(this, "Alamat server berhasil diperbarui", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Format URL tidak valid", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNeutralButton("Reset Default", (dialog, which) -> {
            serverConfig.resetToDefault();
            authRepository = new AuthRepository(this);
            updateServerUrlDisplay();
            Toast.makeText(this, "Alamat server direset ke: " + serverConfig.getBaseUrl(), Toast.LENGTH_SHORT).show();
        });

        builder.setNegativeButton(R.string.btn_cancel, null);
        builder.show();
    }

    private void navigateToMain() {
        navigateToMain(false);
    }

    /**
     * The extra is added only when the flag is true. finish() removes this screen from the back
     * stack, so pressing Back from the main screen does not return to it.
     */
    private void navigateToMain(boolean mustChangePassword) {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        if (mustChangePassword) {
            intent.putExtra("EXTRA_MUST_CHANGE_PASSWORD", true);
        }
        startActivity(intent);
        finish();
    }
}
