/*
 * Covers the account parts of the home screen: the notification badge, changing the password with
 * its form and server checks, the forced change of a temporary password, the about dialog and
 * logging out. Each test resets the app and StubBackend, then signs in through the login form. It
 * then acts on MainActivity's binding and dialogs, waiting with idleUntil for the network replies.
 */
package id.ralvovia.android.home;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.home.Home.errorOf;
import static id.ralvovia.android.home.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityLoginBinding;
import id.ralvovia.android.databinding.ActivityMainBinding;
import id.ralvovia.android.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeAccountTest {
    private static final String BUDI = StubBackend.STAFF_USERNAME;

    @Before
    public void setUp() {
        AppHost.reset();
    }

    /**
     * Fills the three fields and presses submit on the same dialog. When validation fails the
     * dialog stays open, so later calls can reuse it.
     */
    private static void fill(Dialog d, String oldPass, String newPass, String confirm) {
        Home.set(d, R.id.etOldPassword, oldPass);
        Home.set(d, R.id.etNewPassword, newPass);
        Home.set(d, R.id.etConfirmPassword, confirm);
        d.findViewById(R.id.btnSubmitChangePassword).performClick();
    }

    @Test
    public void notificationBadgeHidesAtZeroAndCapsAt99() {
        ActivityMainBinding b = AppHost.binding(Home.open(BUDI, StubBackend.STAFF_PASSWORD));
        assertEquals(View.GONE, b.tvNotificationBadge.getVisibility());
        // Seven seeded notifications must show as the number 7 once refresh reloads them.
        for (int i = 0; i < 7; i++) StubBackend.seedNotification(BUDI, "Info " + i, "Pesan");
        b.btnRefresh.performClick();
        idleUntil(() -> b.tvNotificationBadge.getVisibility() == View.VISIBLE);
        assertEquals("7", text(b.tvNotificationBadge));
        // 93 more bring the count to 100, which the badge caps as 99+.
        for (int i = 0; i < 93; i++) StubBackend.seedNotification(BUDI, "Info", "Pesan");
        b.btnRefresh.performClick();
        idleUntil(() -> "99+".equals(text(b.tvNotificationBadge)));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        MainActivity main = Home.open(BUDI, StubBackend.STAFF_PASSWORD);
        ActivityMainBinding b = AppHost.binding(main);
        b.tabProfile.performClick();
        b.btnProfileChangePassword.performClick();
        Dialog d = AppHost.latestDialog();
        // Each of the next three attempts breaks one rule, in field order: an empty current
        // password, a new password of five characters, and a confirmation that differs.
        fill(d, "", "rahasia9", "rahasia9");
        assertEquals("Password saat ini wajib diisi", errorOf(d, R.id.tilOldPassword));
        fill(d, StubBackend.STAFF_PASSWORD, "abc12", "abc12");
        assertEquals("Password baru minimal 6 karakter", errorOf(d, R.id.tilNewPassword));
        fill(d, StubBackend.STAFF_PASSWORD, "rahasia9", "rahasia8");
        assertEquals("Konfirmasi password tidak cocok", errorOf(d, R.id.tilConfirmPassword));
        // A wrong current password passes the local checks, so the dialog closes and the refusal
        // comes from the server as a toast.
        fill(d, "salah123", "rahasia9", "rahasia9");
        assertFalse(d.isShowing());
        idleUntil(() -> "Password lama tidak sesuai".equals(ShadowToast.getTextOfLatestToast()));

        b.btnHeaderMenu.performClick();
        // Item 4 of the header menu opens the same change-password dialog, so the index ties the
        // test to the menu's order.
        Home.pickItem(4);
        fill(AppHost.latestDialog(), StubBackend.STAFF_PASSWORD, "rahasia9", "rahasia9");
        idleUntil(() -> "Password berhasil diubah".equals(ShadowToast.getTextOfLatestToast()));
        // StubBackend now holds the new password, which shows the change reached the server.
        assertEquals("rahasia9", StubBackend.passwordOf(BUDI));

        // Logging out locally frees the login form. The old password must then fail with the error
        // banner and leave no session.
        Home.tokens().clearSession();
        LoginActivity login = AppHost.submitLogin(BUDI, StubBackend.STAFF_PASSWORD);
        ActivityLoginBinding lb = AppHost.binding(login);
        idleUntil(() -> lb.layoutErrorBanner.getVisibility() == View.VISIBLE);
        assertFalse(Home.tokens().isLoggedIn());
        // The new password signs in, and the session is a staff one again.
        AppHost.signIn(BUDI, "rahasia9");
        assertTrue(Home.tokens().isStaff());
    }

    private static MainActivity openAfterLogin(String username, String password) {
        LoginActivity login = AppHost.submitLogin(username, password);
        Intent[] main = new Intent[1];
        // The intent is saved inside the condition because nextStarted consumes it. MainActivity
        // is then opened with that exact intent, so whatever the login screen put in it reaches
        // the screen.
        idleUntil(() -> (main[0] = AppHost.nextStarted(login, MainActivity.class)) != null);
        return AppHost.open(MainActivity.class, main[0]);
    }

    @Test
    public void temporaryPasswordMustBeChangedBeforeTheDashboard() {
        String sari = StubBackend.STAFF2_USERNAME;
        MainActivity main = openAfterLogin(sari, StubBackend.STAFF2_PASSWORD);
        // A user with a temporary password gets exactly one dialog on opening the screen: the
        // change-password form.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        Dialog d = AppHost.latestDialog();
        // Back does not dismiss the form, so the dashboard cannot be reached without changing the
        // password or leaving.
        d.onBackPressed();
        assertTrue(d.isShowing());
        assertEquals("Keluar Sesi", text(d, R.id.btnCancelChangePassword));
        // The cancel button ends the session and sends the user back to the login screen.
        d.findViewById(R.id.btnCancelChangePassword).performClick();
        assertFalse(Home.tokens().isLoggedIn());
        assertNotNull(AppHost.nextStarted(main, LoginActivity.class));

        MainActivity again = openAfterLogin(sari, StubBackend.STAFF2_PASSWORD);
        ActivityMainBinding b = AppHost.binding(again);
        // cachedStaffData stays null while the change is pending, and is set only after the change
        // succeeds and the dashboard loads.
        assertNull(AppHost.field(again, "cachedStaffData"));
        fill(AppHost.latestDialog(), StubBackend.STAFF2_PASSWORD, "sariBaru1", "sariBaru1");
        idleUntil(() -> AppHost.field(again, "cachedStaffData") != null);
        // After the change the flag is cleared both in StubBackend and in the stored session, and
        // no dialog remains.
        assertFalse(StubBackend.mustChangePassword(sari));
        assertFalse(Home.tokens().isMustChangePassword());
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // No payroll has been processed in this test, so the empty payslip state is what shows.
        assertEquals(View.VISIBLE, b.layoutStaffEmptyPayslip.getVisibility());
    }

    @Test
    public void aboutDialogShowsTheVersion() {
        // Any signed-in user can open the about dialog; the admin is used here.
        ActivityMainBinding b = AppHost.binding(Home.open(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD));
        b.tabProfile.performClick();
        b.btnProfileAboutApp.performClick();
        Dialog d = AppHost.latestDialog();
        assertEquals("Versi 1.0.0 (Build 2026)", text(d, R.id.tvAboutVersion));
        d.findViewById(R.id.btnDismissAbout).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void logoutFromHomeClearsTheSessionAndReturnsToLogin() {
        MainActivity main = Home.open(BUDI, StubBackend.STAFF_PASSWORD);
        ActivityMainBinding b = AppHost.binding(main);
        b.btnQuickLogout.performClick();
        assertTrue(AppHost.textOf(AppHost.latestDialog()).contains("Konfirmasi Keluar"));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        // Waits until the home screen finishes itself after the confirmed logout.
        idleUntil(main::isFinishing);
        assertFalse(Home.tokens().isLoggedIn());
        assertNull(Home.tokens().getToken());
        Intent login = AppHost.nextStarted(main, LoginActivity.class);
        assertNotNull(login);
        // FLAG_ACTIVITY_CLEAR_TASK leaves the login screen as the only task entry, so Back cannot
        // return to the home screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
