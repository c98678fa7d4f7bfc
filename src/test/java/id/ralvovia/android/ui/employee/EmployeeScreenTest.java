/*
 * Robolectric tests of the employee screen against StubBackend, mostly as administrator. The
 * helpers sign in, open the list, lay out the RecyclerView so row text can be read, open a row's
 * detail dialog, and wait for toasts or dialogs. loginResult runs the real login form, which lets
 * a test check what add, reset, deactivate and reactivate did to an account. Some tests keep a
 * second, older list screen open to see how the backend refuses a change that has already been
 * made.
 */
package id.ralvovia.android.ui.employee;

import static id.ralvovia.android.AppHost.binding;
import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.nextStarted;
import static id.ralvovia.android.AppHost.settle;
import static id.ralvovia.android.AppHost.submitLogin;
import static id.ralvovia.android.AppHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityEmployeeListBinding;
import id.ralvovia.android.databinding.ActivityLoginBinding;
import id.ralvovia.android.ui.login.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class EmployeeScreenTest {

    @Before
    public void setUp() {
        AppHost.reset();
    }

    private static TokenManager tokens() {
        return TokenManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void signInAs(String username, String password) {
        // The stored session is cleared first, so the sign-in that follows replaces whichever
        // account signed in before.
        tokens().clearSession();
        AppHost.signIn(username, password);
    }

    private static EmployeeListActivity openAsAdmin() {
        signInAs(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        return AppHost.open(EmployeeListActivity.class, null);
    }

    private static ActivityEmployeeListBinding b(EmployeeListActivity a) {
        return binding(a);
    }

    /** The list's text, one row after another. */
    private static String listText(EmployeeListActivity a) {
        RecyclerView rv = b(a).rvEmployees;
        // The list is measured and laid out at a fixed 1080x4000 so its rows exist as child views
        // before their text is read; a list that is not visible yields "".
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getVisibility() == View.VISIBLE ? textOf(rv) : "";
    }

    private static View row(EmployeeListActivity a, String text) {
        // Called only so the layout happens before the children are searched.
        listText(a);
        RecyclerView rv = b(a).rvEmployees;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (textOf(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        // The failure message includes the whole list, to show what was on screen instead.
        throw new AssertionError("no row with " + text + " in\n" + listText(a));
    }

    /** Opens the row's detail dialog. */
    private static Dialog detail(EmployeeListActivity a, String name) {
        row(a, name).performClick();
        return latestDialog();
    }

    private static void toast(String expected) {
        try {
            idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // If the wait times out, this assertion reports the expected text next to the actual
            // latest toast instead of a bare timeout.
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for a showing dialog with the text. */
    private static void dialogWith(String text) {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must still be showing and contain the text, because an earlier, dismissed
            // dialog can still be the latest one.
            return d != null && d.isShowing() && textOf(d).contains(text);
        });
    }

    private static String temporaryPassword(Dialog dialog) {
        // Takes the run of non-space characters after "Password Sementara: "; if it is missing,
        // the assertion fails and shows the dialog text.
        Matcher m = Pattern.compile("Password Sementara: (\\S+)").matcher(textOf(dialog));
        assertTrue(textOf(dialog), m.find());
        return m.group(1);
    }

    /** Logs in through the login form and returns the error banner text, or "" when it opened home. */
    private static String loginResult(String username, String password, boolean[] mustChange) {
        tokens().clearSession();
        LoginActivity login = submitLogin(username, password);
        ActivityLoginBinding lb = binding(login);
        Intent[] main = new Intent[1];
        // The wait ends on either an error banner or a started MainActivity; the assignment inside
        // the condition keeps that intent so its extra can be read afterwards.
        idleUntil(() -> lb.layoutErrorBanner.getVisibility() == View.VISIBLE
                || (main[0] = nextStarted(login, MainActivity.class)) != null);
        if (main[0] == null) return lb.tvErrorMessage.getText().toString();
        // mustChange is filled only on success and only when the caller passes an array.
        if (mustChange != null) mustChange[0] = main[0].getBooleanExtra("EXTRA_MUST_CHANGE_PASSWORD", false);
        return "";
    }

    @Test
    public void staffIsRefusedAndTheScreenCloses() {
        signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        // Built directly rather than through AppHost.open, because for staff the activity finishes
        // during setup.
        EmployeeListActivity a = Robolectric.buildActivity(EmployeeListActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("Akses ditolak: Menu Karyawan hanya untuk Administrator", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listShowsEachEmployeeWithBadgeAndComputedTotal() {
        EmployeeListActivity a = openAsAdmin();
        String list = listText(a);
        assertTrue(list, list.contains("Budi Santoso\nEMP001\nTeknisi Listrik\nAktif\n"));
        // The total is base plus allowance minus deduction: 4.500.000 + 750.000 - 100.000 (the
        // deduction shows in the detail) = 5.150.000.
        assertTrue(list, list.contains("Rp 4.500.000\nTunjangan\nRp 750.000\nTotal Gaji\nRp 5.150.000"));
        assertTrue(list, list.contains("Sari Wulandari\nEMP002\nStaf Administrasi\nAktif\n"));
        assertEquals(View.GONE, b(a).tvEmptyState.getVisibility());
        assertEquals(View.VISIBLE, b(a).fabAddEmployee.getVisibility());
    }

    @Test
    public void searchFiltersByIdNameOrPositionAndRefreshKeepsIt() throws Exception {
        EmployeeListActivity a = openAsAdmin();
        // The search matches position, ID and name without regard to case: "TEKNISI" keeps Budi
        // and "emp002" keeps Sari.
        b(a).etSearch.setText("TEKNISI");
        idleUntil(() -> !listText(a).contains("Sari"));
        assertTrue(listText(a).contains("Budi Santoso"));
        b(a).etSearch.setText("emp002");
        idleUntil(() -> !listText(a).contains("Budi"));
        assertTrue(listText(a).contains("Sari Wulandari"));
        b(a).etSearch.setText("tidak ada");
        idleUntil(() -> b(a).tvEmptyState.getVisibility() == View.VISIBLE);
        assertFalse(listText(a).contains("EMP00"));

        b(a).etSearch.setText("sari");
        idleUntil(() -> listText(a).contains("Sari") && b(a).tvEmptyState.getVisibility() == View.GONE);
        SwipeRefreshLayout swipe = b(a).swipeRefresh;
        // The refresh runs by calling the SwipeRefreshLayout's private listener, read through
        // AppHost.field, after turning the spinner on; the "sari" filter must still apply after
        // the reload.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) AppHost.field(swipe, "mListener")).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        assertTrue(listText(a).contains("Sari") && !listText(a).contains("Budi"));

        b(a).etSearch.setText("");
        idleUntil(() -> listText(a).contains("Budi") && listText(a).contains("Sari"));
    }

    @Test
    public void detailShowsStatusSalaryLinesAndAdminButtons() {
        EmployeeListActivity a = openAsAdmin();
        Dialog d = detail(a, "Budi Santoso");
        String text = textOf(d);
        assertTrue(text, text.contains("Budi Santoso\nEMP001\nAktif\n"));
        assertTrue(text, text.contains("Teknisi Listrik\nNo. Telepon\n081234567801\n"));
        assertTrue(text, text.contains("Rp 4.500.000\nTunjangan\n+ Rp 750.000\nPotongan\n- Rp 100.000\nTotal Gaji\nRp 5.150.000\n"));
        assertTrue(text, text.contains("Edit Data\nNonaktifkan\nReset Password\nTutup"));
        d.findViewById(R.id.btnCloseDetail).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void addChecksTheFormAndRefusesTakenIds() {
        EmployeeListActivity a = openAsAdmin();
        b(a).fabAddEmployee.performClick();
        Dialog form = latestDialog();
        View save = form.findViewById(R.id.btnSaveEmployee);
        // The form checks ID, then name, then position, and each save stops at the first empty
        // field.
        save.performClick();
        assertEquals("ID Karyawan wajib diisi",
                String.valueOf(((TextInputLayout) form.findViewById(R.id.tilEmployeeId)).getError()));
        ((EditText) form.findViewById(R.id.etEmployeeId)).setText("EMP001");
        save.performClick();
        assertTrue(textOf(form).contains("Nama Lengkap wajib diisi"));
        ((EditText) form.findViewById(R.id.etEmployeeName)).setText("Dewi Lestari");
        save.performClick();
        assertTrue(textOf(form).contains("Jabatan wajib diisi"));
        ((EditText) form.findViewById(R.id.etEmployeePosition)).setText("Kasir");
        ((EditText) form.findViewById(R.id.etBaseSalary)).setText("3.500.000");
        // A salary with thousand separators is refused by a toast, and the form stays open.
        save.performClick();
        assertEquals("Nominal gaji tidak valid", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.etBaseSalary)).setText("3500000");
        // With valid input the form reaches the backend, which refuses the existing ID EMP001.
        save.performClick();
        toast("ID karyawan EMP001 sudah digunakan");

        b(a).fabAddEmployee.performClick();
        form = latestDialog();
        ((EditText) form.findViewById(R.id.etEmployeeId)).setText("EMP003");
        ((EditText) form.findViewById(R.id.etEmployeeName)).setText("Dewi Lestari");
        ((EditText) form.findViewById(R.id.etEmployeePosition)).setText("Kasir");
        form.findViewById(R.id.cbCreateUserAccount).performClick();
        ((EditText) form.findViewById(R.id.etUsername)).setText("Budi");
        form.findViewById(R.id.btnSaveEmployee).performClick();
        toast("Username budi sudah digunakan");

        b(a).fabAddEmployee.performClick();
        form = latestDialog();
        ((EditText) form.findViewById(R.id.etEmployeeId)).setText("EMP003");
        ((EditText) form.findViewById(R.id.etEmployeeName)).setText("Dewi Lestari");
        ((EditText) form.findViewById(R.id.etEmployeePosition)).setText("Kasir");
        // Without an account the employee is added as Aktif, and the detail hides Reset Password
        // because there is no login to reset.
        form.findViewById(R.id.btnSaveEmployee).performClick();
        toast("Karyawan baru berhasil ditambahkan");
        idleUntil(() -> listText(a).contains("Dewi Lestari"));
        Dialog d = detail(a, "Dewi Lestari");
        assertTrue(textOf(d).contains("Aktif\n"));
        assertEquals(View.GONE, d.findViewById(R.id.btnResetPassword).getVisibility());
    }

    @Test
    public void addWithAccountShowsAOneTimePasswordThatMustBeChanged() {
        EmployeeListActivity a = openAsAdmin();
        b(a).fabAddEmployee.performClick();
        Dialog form = latestDialog();
        View accountFields = form.findViewById(R.id.layoutUserAccountFields);
        assertEquals(View.GONE, accountFields.getVisibility());
        // Checking the box shows the account fields; the username is left empty, and the result
        // dialog shows emp010, the ID in lowercase.
        form.findViewById(R.id.cbCreateUserAccount).performClick();
        assertEquals(View.VISIBLE, accountFields.getVisibility());
        ((EditText) form.findViewById(R.id.etEmployeeId)).setText("EMP010");
        ((EditText) form.findViewById(R.id.etEmployeeName)).setText("Rina Marlina");
        ((EditText) form.findViewById(R.id.etEmployeePosition)).setText("Admin Gudang");
        ((EditText) form.findViewById(R.id.etEmployeePhone)).setText("0812000111");
        ((EditText) form.findViewById(R.id.etBaseSalary)).setText("4000000");
        ((EditText) form.findViewById(R.id.etAllowance)).setText("250000");
        ((EditText) form.findViewById(R.id.etDeduction)).setText("50000");
        form.findViewById(R.id.btnSaveEmployee).performClick();

        dialogWith("Password Sementara Karyawan");
        Dialog shown = latestDialog();
        assertTrue(textOf(shown).contains("Username: emp010"));
        String password = temporaryPassword(shown);
        shown.onBackPressed();
        // A back press must not dismiss the one-time password dialog, since the password is shown
        // only there.
        assertTrue("the one-time password dialog can't be cancelled", shown.isShowing());
        idleUntil(() -> listText(a).contains("Rina Marlina\nEMP010\nAdmin Gudang\nAktif\n"));
        // 4.000.000 + 250.000 - 50.000 = 4.200.000.
        assertTrue(listText(a).contains("Rp 4.200.000"));

        boolean[] mustChange = new boolean[1];
        // The temporary password logs in, and MainActivity is started with the
        // must-change-password extra set to true.
        assertEquals("", loginResult("emp010", password, mustChange));
        assertTrue(mustChange[0]);
    }

    @Test
    public void editChangesProfileAndSalaryButNotStatusOrLogin() {
        EmployeeListActivity a = openAsAdmin();
        detail(a, "Budi Santoso").findViewById(R.id.btnEditEmployee).performClick();
        Dialog form = latestDialog();
        assertEquals("EMP001", ((EditText) form.findViewById(R.id.etEmployeeId)).getText().toString());
        // When editing, the ID field is locked, the salary shows plain digits, and the
        // create-account checkbox is hidden.
        assertFalse(form.findViewById(R.id.etEmployeeId).isEnabled());
        assertEquals("4500000", ((EditText) form.findViewById(R.id.etBaseSalary)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.cbCreateUserAccount).getVisibility());
        ((EditText) form.findViewById(R.id.etEmployeeName)).setText("Budi S. Wibowo");
        ((EditText) form.findViewById(R.id.etEmployeePosition)).setText("Kepala Teknisi");
        ((EditText) form.findViewById(R.id.etBaseSalary)).setText("5000000");
        ((EditText) form.findViewById(R.id.etDeduction)).setText("0");
        form.findViewById(R.id.btnSaveEmployee).performClick();
        toast("Data karyawan berhasil diperbarui");
        idleUntil(() -> listText(a).contains("Budi S. Wibowo\nEMP001\nKepala Teknisi\nAktif\n"));
        // The new total is 5.000.000 + 750.000 - 0 = 5.750.000, and Budi can still log in with his
        // unchanged password.
        assertTrue(listText(a).contains("Rp 5.000.000\nTunjangan\nRp 750.000\nTotal Gaji\nRp 5.750.000"));
        assertEquals("", loginResult(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD, null));
    }

    @Test
    public void deactivateEndsTheLoginAndReactivateRestoresIt() throws Exception {
        signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        // Budi's token is kept as a string before the admin signs in, so it can still be sent
        // after the stored session has changed.
        String staffSession = tokens().getBearerToken();
        EmployeeListActivity a = openAsAdmin();
        // A second list opened before the change still shows Budi as active, so toggling from it
        // asks the backend to repeat a change already made.
        EmployeeListActivity stale = AppHost.open(EmployeeListActivity.class, null);

        detail(a, "Budi Santoso").findViewById(R.id.btnToggleStatusEmployee).performClick();
        // Deactivating asks for a reason in the dialog's first text field.
        AppHost.firstEditText(latestDialog().getWindow().getDecorView()).setText("Cuti panjang");
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        toast("Status karyawan berhasil dinonaktifkan");
        idleUntil(() -> listText(a).contains("Budi Santoso\nEMP001\nTeknisi Listrik\nNonaktif\n"));
        detail(stale, "Budi Santoso").findViewById(R.id.btnToggleStatusEmployee).performClick();
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        // The stale screen's request is refused with a message saying Budi is already inactive.
        toast("Karyawan Budi Santoso sudah nonaktif");
        // Budi's open session now gets 401, on which the app's client ends the stored session.
        assertEquals(401, ApiClient.getApiService(RuntimeEnvironment.getApplication())
                .getUnreadNotificationCount(staffSession).execute().code());
        assertFalse(tokens().isLoggedIn());
        assertEquals("Akun Anda telah dinonaktifkan. Hubungi administrator.",
                loginResult(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD, null));

        // The stored session is gone after the 401 and the failed login, so the admin signs in
        // again before the next requests.
        signInAs(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        // Searching on the stale screen reloads it, so it shows Budi as Nonaktif; the reactivation
        // from the other screen then makes it stale again.
        b(stale).etSearch.setText("budi");
        idleUntil(() -> listText(stale).contains("Nonaktif"));
        Dialog d = detail(a, "Budi Santoso");
        assertTrue(textOf(d).contains("Nonaktif\n"));
        d.findViewById(R.id.btnToggleStatusEmployee).performClick();
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        toast("Karyawan berhasil diaktifkan kembali");
        idleUntil(() -> listText(a).contains("Budi Santoso\nEMP001\nTeknisi Listrik\nAktif\n"));
        // The stale screen still shows Nonaktif, so its toggle tries to reactivate and gets the
        // already-active refusal.
        detail(stale, "Budi Santoso").findViewById(R.id.btnToggleStatusEmployee).performClick();
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        toast("Karyawan Budi Santoso sudah aktif");
        assertEquals("", loginResult(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD, null));
    }

    @Test
    public void resetPasswordGivesANewTemporaryPassword() {
        EmployeeListActivity a = openAsAdmin();
        detail(a, "Budi Santoso").findViewById(R.id.btnResetPassword).performClick();
        // Confirming the reset shows a new temporary password; after that, the old password fails
        // and the new one logs in with a forced change.
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        dialogWith("Reset Password Berhasil");
        Dialog shown = latestDialog();
        assertTrue(textOf(shown).contains("Username: budi"));
        String password = temporaryPassword(shown);
        assertNotEquals(StubBackend.STAFF_PASSWORD, password);
        shown.onBackPressed();
        assertTrue(shown.isShowing());

        assertEquals("Username atau password salah",
                loginResult(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD, null));
        boolean[] mustChange = new boolean[1];
        assertEquals("", loginResult(StubBackend.STAFF_USERNAME, password, mustChange));
        assertTrue(mustChange[0]);
    }
}
