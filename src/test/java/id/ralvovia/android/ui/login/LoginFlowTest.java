/*
 * Tests the sign-in path under Robolectric: the splash screen's choice between login and home,
 * form checks that send nothing, server errors shown in a banner, refusal of the mandor account,
 * and a revoked token clearing the stored session. Each test starts from AppHost.reset(); the
 * StubBackend it returns is kept for tests that act on the server. The stored session is read
 * through the TokenManager singleton, and results that arrive later are awaited with idleUntil
 * instead of a fixed wait.
 */
package id.ralvovia.android.ui.login;

import static id.ralvovia.android.AppHost.binding;
import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.nextStarted;
import static id.ralvovia.android.AppHost.settle;
import static id.ralvovia.android.AppHost.submitLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityLoginBinding;
import id.ralvovia.android.ui.splash.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        // Keeps the backend returned by reset so a test can revoke tokens on it.
        backend = AppHost.reset();
    }

    private TokenManager tokens() {
        return TokenManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Moves the main looper clock forward 1300 ms so the splash's delayed hand-off runs. It then
     * checks that the splash finished and returns the Intent the splash started.
     */
    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startWithoutSessionOpensLogin() {
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void emptyFormShowsBothErrorsAndSendsNothing() {
        // A password of only spaces counts as empty, the same as the blank username.
        LoginActivity login = submitLogin("", "  ");
        settle();
        ActivityLoginBinding b = binding(login);
        assertEquals("Username wajib diisi", String.valueOf(b.tilUsername.getError()));
        assertEquals("Password wajib diisi", String.valueOf(b.tilPassword.getError()));
        // The button stays enabled, no banner appears and no screen is started, because validation
        // stopped the form before any request.
        assertTrue(b.btnLogin.isEnabled());
        assertEquals(View.GONE, b.layoutErrorBanner.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void adminAndStaffLogInAndStoreTheirRole() {
        // A username padded with spaces still signs in; clearSession below lets the next sign-in
        // start without the admin session.
        AppHost.signIn(" Admin ", StubBackend.ADMIN_PASSWORD);
        assertTrue(tokens().isAdmin());
        tokens().clearSession();
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        assertTrue(tokens().isStaff());
        assertNotNull(tokens().getToken());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = submitLogin(StubBackend.ADMIN_USERNAME, "salah");
        ActivityLoginBinding b = binding(login);
        // Server errors go to the banner rather than the field errors; waiting on its visibility
        // covers the round trip.
        idleUntil(() -> b.layoutErrorBanner.getVisibility() == View.VISIBLE);
        assertEquals("Username atau password salah", b.tvErrorMessage.getText().toString());
        assertFalse(tokens().isLoggedIn());
    }

    @Test
    public void mandorIsRefusedAndNothingIsStored() {
        // The mandor account exists on the server, but the app refuses it: the banner starts with
        // Akses Ditolak, no session is kept and no screen is started.
        LoginActivity login = submitLogin(StubBackend.MANDOR_USERNAME, StubBackend.MANDOR_PASSWORD);
        ActivityLoginBinding b = binding(login);
        idleUntil(() -> b.layoutErrorBanner.getVisibility() == View.VISIBLE);
        assertTrue(b.tvErrorMessage.getText().toString().startsWith("Akses Ditolak"));
        assertFalse(tokens().isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mustChangePasswordIsHandedToTheHomeScreen() {
        LoginActivity login = submitLogin(StubBackend.STAFF2_USERNAME, StubBackend.STAFF2_PASSWORD);
        // A one-element array lets the lambda hand back the Intent it found.
        Intent[] main = new Intent[1];
        idleUntil(() -> (main[0] = nextStarted(login, MainActivity.class)) != null);
        // The must-change flag is passed both as an intent extra and in the stored session.
        assertTrue(main[0].getBooleanExtra("EXTRA_MUST_CHANGE_PASSWORD", false));
        assertTrue(tokens().isMustChangePassword());
    }

    @Test
    public void storedSessionSkipsTheLoginForm() {
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void revokedTokenClearsTheSessionAndReturnsToLogin() {
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        // The token is revoked on the server after it was stored on the device, so MainActivity
        // starts with a session the server rejects.
        backend.revokeTokens(StubBackend.STAFF_USERNAME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !tokens().isLoggedIn());
        // Polls the application-level record of started activities until an Intent for
        // LoginActivity appears.
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertNotNull(main);
    }

    @Test
    public void forgotPasswordShowsItsDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = binding(login);
        b.tvForgotPassword.performClick();
        assertTrue(AppHost.textOf(AppHost.latestDialog()).contains("hubungi Administrator HRD"));
    }

    @Test
    public void serverAddressTapOpensTheServerDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = binding(login);
        b.layoutServerConfig.performClick();
        Dialog d = AppHost.latestDialog();
        assertTrue(AppHost.textOf(d).contains("Alamat Server"));
        // An http address with a trailing slash is refused with a toast; the looper is idled so
        // the toast is posted before it is read.
        AppHost.firstEditText(d.getWindow().getDecorView()).setText("http://example.org/");
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Format URL tidak valid", ShadowToast.getTextOfLatestToast());
    }
}
