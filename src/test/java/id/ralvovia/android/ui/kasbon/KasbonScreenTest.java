/*
 * Drives the kasbon screen under Robolectric against the stub backend: it signs in as staff or
 * admin, seeds kasbons through StubBackend, then reads the RecyclerView rows, the summary fields
 * and any open dialog. Small helpers force the list to lay out so its cards exist as child views,
 * and fill or click views inside the current dialog. Staff tests check results right after a chip
 * or search change, so staff filtering runs in the app on the loaded list. Admin tests wait with
 * idleUntil because the admin list is fetched again from the server. Two admin screens opened on
 * the same data let the later tests show that the server refuses reviews and payments made from an
 * outdated screen.
 */
package id.ralvovia.android.ui.kasbon;

import static id.ralvovia.android.AppHost.binding;
import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.settle;
import static id.ralvovia.android.AppHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityKasbonBinding;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class KasbonScreenTest {
    /**
     * Employee ids of the two staff accounts in the stub backend; kasbons seeded for BUDI are the
     * ones the STAFF login sees, SARI's are not.
     */
    private static final String BUDI = StubBackend.STAFF_EMPLOYEE_ID;
    private static final String SARI = StubBackend.STAFF2_EMPLOYEE_ID;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the state AppHost.reset() sets up and
        // adds its own seeded kasbons after it.
        AppHost.reset();
    }

    /**
     * Signs in before opening, so the screen starts with that user's session and role.
     */
    private static ActivityKasbonBinding open(String username, String password) {
        AppHost.signIn(username, password);
        return binding(AppHost.open(KasbonActivity.class, null));
    }

    private static ActivityKasbonBinding openAsAdmin() {
        return open(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
    }

    private static ActivityKasbonBinding openAsStaff() {
        return open(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 10000 layout gives the
     * RecyclerView room to bind every seeded card, so index i is the i-th card shown.
     */
    private static View row(ActivityKasbonBinding b, int i) {
        b.rvKasbon.measure(0, 0);
        b.rvKasbon.layout(0, 0, 1080, 10000);
        return b.rvKasbon.getChildAt(i);
    }

    /**
     * Uses the same forced layout as row, then joins the text of all bound cards into one string
     * for contains checks.
     */
    private static String rows(ActivityKasbonBinding b) {
        b.rvKasbon.measure(0, 0);
        b.rvKasbon.layout(0, 0, 1080, 10000);
        return textOf(b.rvKasbon);
    }

    /**
     * Counts adapter items rather than children, so it needs no layout and reflects the list after
     * filtering.
     */
    private static int count(ActivityKasbonBinding b) {
        return b.rvKasbon.getAdapter().getItemCount();
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static CharSequence error(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getError();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * Polls until the latest toast has exactly this text; a toast with other text does not end the
     * wait.
     */
    private static void waitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void staffSeesOwnKasbonsSummaryAndEmptyState() {
        // Opened before anything is seeded, so the empty layout and Rp 0 come from a list with no
        // kasbons.
        ActivityKasbonBinding empty = openAsStaff();
        assertEquals(View.VISIBLE, empty.layoutEmpty.getVisibility());
        assertEquals("Rp 0", empty.tvSummaryTotal.getText().toString());

        StubBackend.seedKasbon(BUDI, 1_000_000, "Biaya Sewa Kos", "2026-01-10", "APPROVED");
        StubBackend.seedKasbon(BUDI, 250_000, "Servis motor", "2026-01-12", "PENDING");
        StubBackend.seedKasbon(BUDI, 500_000, "Liburan", "2026-01-05", "REJECTED");
        StubBackend.seedKasbon(SARI, 900_000, "Kasbon Sari", "2026-01-11", "APPROVED");
        // A fresh screen is opened because the first one loaded before these kasbons existed.
        ActivityKasbonBinding b = binding(AppHost.open(KasbonActivity.class, null));
        assertEquals(View.GONE, b.layoutEmpty.getVisibility());
        // Only BUDI's three kasbons are listed, the rejected one included; SARI's is left out.
        assertEquals(3, count(b));
        String shown = rows(b);
        assertTrue(shown, shown.contains("Servis motor") && shown.contains("Menunggu") && shown.contains("12 Jan 2026"));
        assertFalse(shown.contains("Kasbon Sari"));
        // Total is 1,000,000 approved plus 250,000 pending = 1,250,000; the 500,000 rejected and
        // SARI's 900,000 are not counted. Nothing is paid yet, so remaining equals total.
        assertEquals("Rp 1.250.000", b.tvSummaryTotal.getText().toString());
        assertEquals("Rp 1.250.000", b.tvSummaryRemaining.getText().toString());
        assertEquals("Rp 0", b.tvSummaryPaid.getText().toString());
    }

    @Test
    public void staffFiltersByChipAndSearchInTheApp() {
        StubBackend.seedKasbon(BUDI, 1_000_000, "Biaya Sewa Kos", "2026-01-10", "APPROVED");
        StubBackend.seedKasbon(BUDI, 250_000, "Servis motor", "2026-01-12", "PENDING");
        ActivityKasbonBinding b = openAsStaff();
        // The count is checked with no idleUntil, so the chip filter is applied at once in the
        // app.
        b.chipGroupStatus.check(R.id.chipApproved);
        assertEquals(1, count(b));
        assertTrue(rows(b).contains("Biaya Sewa Kos"));
        b.chipGroupStatus.check(R.id.chipPaid);
        assertEquals(View.VISIBLE, b.layoutEmpty.getVisibility());
        // After returning to all, the padded upper-case query " SEWA " still matches Biaya Sewa
        // Kos, so the search trims and ignores case. The summary stays at 1,250,000 although only
        // one card is shown.
        b.chipGroupStatus.check(R.id.chipAll);
        b.etSearch.setText(" SEWA ");
        assertEquals(1, count(b));
        assertEquals("Rp 1.250.000", b.tvSummaryTotal.getText().toString());
    }

    @Test
    public void staffRequestIsCheckedThenCreatedPendingWithReasonAndDate() {
        ActivityKasbonBinding b = openAsStaff();
        b.fabAddKasbon.performClick();
        Dialog d = latestDialog();
        // Staff get no employee picker, because the request is for themselves.
        assertEquals(View.GONE, d.findViewById(R.id.layoutEmployeePicker).getVisibility());
        // Each submit stops at the first failing check, in this order: amount missing, amount
        // format, amount not above zero, then reason missing.
        click(d, R.id.btnSubmit);
        assertEquals("Nominal wajib diisi", String.valueOf(error(d, R.id.etAmount)));
        type(d, R.id.etAmount, "1.500.000");
        click(d, R.id.btnSubmit);
        // Input grouped with dots is refused as invalid rather than read as 1,500,000.
        assertEquals("Nominal tidak valid", String.valueOf(error(d, R.id.etAmount)));
        type(d, R.id.etAmount, "0");
        click(d, R.id.btnSubmit);
        assertEquals("Nominal harus lebih dari 0", String.valueOf(error(d, R.id.etAmount)));
        type(d, R.id.etAmount, "750000");
        click(d, R.id.btnSubmit);
        assertEquals("Alasan kasbon wajib diisi", String.valueOf(error(d, R.id.etReason)));

        // Clicking the date field opens a DatePickerDialog on top of the form dialog, which is why
        // ShadowDialog.getLatestDialog is used here.
        click(d, R.id.etDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2026, 1, 3) is 3 February 2026. It appears as
        // 2026-02-03 in the field and as 03 Feb 2026 on the card.
        picker.updateDate(2026, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2026-02-03", ((TextView) d.findViewById(R.id.etDate)).getText().toString());
        type(d, R.id.etReason, "Biaya sekolah anak");
        click(d, R.id.btnSubmit);
        // The success toast comes first, then the reloaded list with the new pending kasbon, and
        // by then the form dialog is closed.
        waitToast("Pengajuan kasbon berhasil dikirim");
        idleUntil(() -> count(b) == 1);
        assertFalse(d.isShowing());
        String shown = rows(b);
        assertTrue(shown, shown.contains("Biaya sekolah anak") && shown.contains("03 Feb 2026")
                && shown.contains("Menunggu") && shown.contains("Rp 750.000"));
    }

    @Test
    public void staffOpensDetailFromCardWithoutPayments() {
        StubBackend.seedKasbon(BUDI, 300_000, "Beli obat", "2026-01-08", "PENDING");
        ActivityKasbonBinding b = openAsStaff();
        // Tapping the card itself, not one of its buttons, opens the detail dialog.
        row(b, 0).performClick();
        Dialog d = latestDialog();
        String shown = textOf(d);
        assertTrue(shown, shown.contains("Budi Santoso - Teknisi Listrik") && shown.contains("Alasan: Beli obat")
                && shown.contains("Diajukan pada: 08 Jan 2026"));
        // With no payments, the placeholder is shown and the payment list is hidden.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvNoPayments).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rvDetailPayments).getVisibility());
        click(d, R.id.btnCloseDetail);
        assertFalse(d.isShowing());
    }

    @Test
    public void adminListIsFilteredByTheServer() {
        // The admin sees every employee's kasbons. Each chip or search change below needs
        // idleUntil because the list comes back from the server.
        StubBackend.seedKasbon(BUDI, 1_000_000, "Biaya Sewa Kos", "2026-01-10", "APPROVED");
        StubBackend.seedKasbon(BUDI, 250_000, "Servis motor", "2026-01-12", "PENDING");
        StubBackend.seedKasbon(SARI, 400_000, "Uang muka kontrakan", "2026-01-11", "PENDING");
        ActivityKasbonBinding b = openAsAdmin();
        assertEquals(3, count(b));
        assertTrue(rows(b).contains("Sari Wulandari (sari) - Staf Administrasi"));
        // 1,000,000 + 250,000 + 400,000 = 1,650,000, summed across both employees.
        assertEquals("Rp 1.650.000", b.tvSummaryTotal.getText().toString());

        b.chipGroupStatus.check(R.id.chipPending);
        idleUntil(() -> count(b) == 2);
        // With the PENDING chip, the admin summary follows the filtered list: 250,000 + 400,000 =
        // 650,000.
        assertEquals("Rp 650.000", b.tvSummaryTotal.getText().toString());
        // "sari" matches by employee name and "SERVIS" matches a reason regardless of case.
        // Clearing the search brings back the two pending kasbons, because the chip is still on
        // PENDING.
        b.etSearch.setText("sari");
        idleUntil(() -> count(b) == 1);
        assertTrue(rows(b).contains("Uang muka kontrakan"));
        b.etSearch.setText("SERVIS");
        idleUntil(() -> rows(b).contains("Servis motor"));
        b.etSearch.setText("");
        idleUntil(() -> count(b) == 2);
    }

    @Test
    public void adminRecordsApprovedKasbonForPickedEmployee() {
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        KasbonActivity activity = AppHost.open(KasbonActivity.class, null);
        ActivityKasbonBinding b = binding(activity);
        // Reads the activity's private employee cache through AppHost.field and empties it, so the
        // add dialog opens with no employees to pick.
        List<?> cached = (List<?>) AppHost.field(activity, "cachedEmployees");
        cached.clear(); // the dialog opens before the employee list has arrived
        b.fabAddKasbon.performClick();
        Dialog early = latestDialog();
        // Waits until the cache is filled again. The dialog that is already open keeps its empty
        // picker, so its submit is refused with a toast.
        idleUntil(() -> !cached.isEmpty());
        type(early, R.id.etAmount, "600000");
        type(early, R.id.etReason, "Pinjaman renovasi");
        click(early, R.id.btnSubmit);
        assertEquals("Silakan pilih karyawan terlebih dahulu", ShadowToast.getTextOfLatestToast());
        early.dismiss();
        // A dialog opened after the cache is filled again shows the picker, with Sari as the
        // second entry.
        b.fabAddKasbon.performClick();
        Dialog d = latestDialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.layoutEmployeePicker).getVisibility());
        Spinner spinner = d.findViewById(R.id.spinnerEmployee);
        assertEquals("Sari Wulandari (Staf Administrasi)", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        type(d, R.id.etAmount, "600000");
        type(d, R.id.etReason, "Pinjaman renovasi");
        click(d, R.id.btnSubmit);
        waitToast("Kasbon karyawan berhasil dicatat");
        // A kasbon recorded by the admin is listed as approved right away, with the whole 600,000
        // still remaining.
        idleUntil(() -> count(b) == 1);
        String shown = rows(b);
        assertTrue(shown, shown.contains("Sari Wulandari") && shown.contains("Disetujui")
                && shown.contains("Pinjaman renovasi") && shown.contains("• Sisa Rp 600.000"));
    }

    @Test
    public void adminApprovesRejectsWithReasonAndOnlyPendingIsReviewed() {
        StubBackend.seedKasbon(BUDI, 250_000, "Servis motor", "2026-01-12", "PENDING");
        StubBackend.seedKasbon(BUDI, 500_000, "Liburan", "2026-01-05", "PENDING");
        // The unread count is read before the reviews, so the later check counts exactly the two
        // reviews made here.
        int before = StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME);
        // Two admin screens show the same data: stale is never refreshed, and b is used for the
        // reviews.
        ActivityKasbonBinding stale = openAsAdmin();
        ActivityKasbonBinding b = binding(AppHost.open(KasbonActivity.class, null));

        // The approve button opens the review dialog with approve already selected, so submitting
        // needs no reason.
        row(b, 0).findViewById(R.id.btnApprove).performClick();
        Dialog d = latestDialog();
        assertTrue(((android.widget.RadioButton) d.findViewById(R.id.rbApprove)).isChecked());
        click(d, R.id.btnSubmitReview);
        waitToast("Pengajuan kasbon telah disetujui");

        // Lets the list refresh after the approval before the second card is picked for rejection.
        settle();
        row(b, 1).findViewById(R.id.btnReject).performClick();
        Dialog r = latestDialog();
        // Rejecting needs a reason; submitting without one only sets an error on that field.
        click(r, R.id.btnSubmitReview);
        assertEquals("Alasan penolakan wajib diisi", String.valueOf(error(r, R.id.etRejectionReason)));
        type(r, R.id.etRejectionReason, "Melebihi batas kasbon");
        click(r, R.id.btnSubmitReview);
        waitToast("Pengajuan kasbon telah ditolak");
        idleUntil(() -> rows(b).contains("Alasan Penolakan: Melebihi batas kasbon"));
        assertTrue(rows(b).contains("Disetujui"));
        // Each review left one unread notification for the staff user.
        assertEquals(before + 2, StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME));

        // A second admin screen still listing it as PENDING gets the server's refusal.
        row(stale, 0).findViewById(R.id.btnApprove).performClick();
        // Whichever card stale lists first, both kasbons are reviewed by now, so the server
        // refuses and its message is shown as a toast.
        click(latestDialog(), R.id.btnSubmitReview);
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Kasbon ini sudah direview"));
    }

    @Test
    public void adminRecordsPaymentsUntilPaidAndTheDetailShowsThem() {
        StubBackend.seedKasbon(BUDI, 1_000_000, "Biaya Sewa Kos", "2026-01-10", "APPROVED");
        int before = StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME);
        // stale keeps the balance it loaded, 1,000,000, for the server-side check later in the
        // test.
        ActivityKasbonBinding stale = openAsAdmin();
        ActivityKasbonBinding b = binding(AppHost.open(KasbonActivity.class, null));

        row(b, 0).findViewById(R.id.btnRecordPayment).performClick();
        Dialog d = latestDialog();
        // The payment dialog offers three payment methods.
        assertEquals(3, ((Spinner) d.findViewById(R.id.spinnerPaymentMethod)).getAdapter().getCount());
        click(d, R.id.btnSubmitPayment);
        assertEquals("Nominal pembayaran wajib diisi", String.valueOf(error(d, R.id.etPaymentAmount)));
        type(d, R.id.etPaymentAmount, "0");
        click(d, R.id.btnSubmitPayment);
        assertEquals("Nominal harus lebih dari 0", String.valueOf(error(d, R.id.etPaymentAmount)));
        // 1,000,001 is one more than the 1,000,000 remaining, so the dialog refuses it and names
        // the balance.
        type(d, R.id.etPaymentAmount, "1000001");
        click(d, R.id.btnSubmitPayment);
        assertEquals("Nominal melebihi sisa tagihan (Rp 1.000.000)", String.valueOf(error(d, R.id.etPaymentAmount)));
        type(d, R.id.etPaymentAmount, "400000");
        ((Spinner) d.findViewById(R.id.spinnerPaymentMethod)).setSelection(1);
        type(d, R.id.etPaymentNotes, "Potong gaji Januari");
        click(d, R.id.btnSubmitPayment);
        waitToast("Pembayaran cicilan berhasil dicatat");
        // After the 400,000 payment the status becomes Dicicil, and the summary splits into
        // 400,000 paid and 600,000 remaining.
        idleUntil(() -> rows(b).contains("Dicicil"));
        assertEquals("Rp 400.000", b.tvSummaryPaid.getText().toString());
        assertEquals("Rp 600.000", b.tvSummaryRemaining.getText().toString());

        // The stale screen still thinks 1,000,000 remain: the server refuses what exceeds its balance.
        row(stale, 0).findViewById(R.id.btnRecordPayment).performClick();
        Dialog s = latestDialog();
        // 700,000 passes stale's own check against 1,000,000, so the refusal comes from the
        // server, where only 600,000 remain.
        type(s, R.id.etPaymentAmount, "700000");
        click(s, R.id.btnSubmitPayment);
        idleUntil(() -> "Nominal pembayaran melebihi sisa tagihan (Rp 600.000)".equals(ShadowToast.getTextOfLatestToast()));
        s.dismiss();

        row(b, 0).findViewById(R.id.btnRecordPayment).performClick();
        Dialog last = latestDialog();
        // Paying exactly the remaining 600,000 settles the kasbon as Lunas and hides the admin
        // payment buttons.
        type(last, R.id.etPaymentAmount, "600000");
        click(last, R.id.btnSubmitPayment);
        idleUntil(() -> rows(b).contains("Lunas"));
        assertEquals(View.GONE, row(b, 0).findViewById(R.id.layoutAdminPaymentActions).getVisibility());
        // Two notifications were added, matching the two accepted payments.
        assertEquals(before + 2, StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME));

        row(b, 0).performClick();
        Dialog detail = latestDialog();
        RecyclerView payments = detail.findViewById(R.id.rvDetailPayments);
        // The detail's payment list is laid out by hand so both payment rows are bound before
        // their text is read.
        payments.measure(0, 0);
        payments.layout(0, 0, 1080, 4000);
        String shown = textOf(payments);
        assertEquals(2, payments.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("Potongan Gaji") && shown.contains("Potong gaji Januari")
                && shown.contains("Dicatat oleh: Administrator RALVOVIA") && shown.contains("Rp 400.000"));
        assertEquals(View.GONE, detail.findViewById(R.id.tvNoPayments).getVisibility());
    }
}
