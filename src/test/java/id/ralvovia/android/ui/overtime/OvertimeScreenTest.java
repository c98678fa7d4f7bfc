/*
 * Drives the overtime screen end to end under Robolectric against StubBackend, checking what staff
 * and admin users see, how the request dialog computes and validates hours, and how reviews change
 * the list and notifications. Each test resets AppHost, seeds overtime rows through StubBackend,
 * opens OvertimeActivity signed in as one user and reads the RecyclerView through the rows and row
 * helpers. A test that seeds after a screen is already open opens a new one to see the rows.
 * Results from the backend are awaited with idleUntil, while the staff chip filter is asserted at
 * once because it runs in the app.
 */
package id.ralvovia.android.ui.overtime;

import static id.ralvovia.android.AppHost.binding;
import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.press;
import static id.ralvovia.android.AppHost.settle;
import static id.ralvovia.android.AppHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityOvertimeBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class OvertimeScreenTest {
    /**
     * Employee ids of the two staff fixtures; SARI's rows must stay out of the staff user's own
     * list.
     */
    private static final String BUDI = StubBackend.STAFF_EMPLOYEE_ID;
    private static final String SARI = StubBackend.STAFF2_EMPLOYEE_ID;

    @Before
    public void setUp() {
        // Resets AppHost before each test; tests then seed their own data and read unread counts
        // as a baseline after this point.
        AppHost.reset();
    }

    /**
     * Signs in first so the activity opens with that user's view; the activity gets no extras
     * (null).
     */
    private static ActivityOvertimeBinding open(String username, String password) {
        AppHost.signIn(username, password);
        return binding(AppHost.open(OvertimeActivity.class, null));
    }

    private static ActivityOvertimeBinding openAsAdmin() {
        return open(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
    }

    private static ActivityOvertimeBinding openAsStaff() {
        return open(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
    }

    /**
     * Measures and lays the list out in a 1080 by 10000 pixel box so the RecyclerView binds every
     * row, then returns their combined text; without the layout pass there are no child views to
     * read.
     */
    private static String rows(ActivityOvertimeBinding b) {
        b.rvOvertime.measure(0, 0);
        b.rvOvertime.layout(0, 0, 1080, 10000);
        return textOf(b.rvOvertime);
    }

    /**
     * Index i counts laid-out child views, which match adapter positions here because the tall
     * layout binds all rows from the top.
     */
    private static View row(ActivityOvertimeBinding b, int i) {
        rows(b);
        return b.rvOvertime.getChildAt(i);
    }

    /**
     * Counts adapter items, which reflects filtering without needing a layout pass.
     */
    private static int count(ActivityOvertimeBinding b) {
        return b.rvOvertime.getAdapter().getItemCount();
    }

    /**
     * Clicking the time field opens a TimePickerDialog that becomes the latest dialog; setting the
     * time and pressing its positive button writes the time back into the field, and settle lets
     * the request dialog recompute its hours and hint.
     */
    private static void pickTime(Dialog d, int field, int hour, int minute) {
        d.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Opens the approve or reject prompt from a row, types the note into the first EditText of
     * that prompt and confirms it; the backend answers later, so callers wait with idleUntil.
     */
    private static void review(ActivityOvertimeBinding b, int row, int button, String note) {
        row(b, row).findViewById(button).performClick();
        AppHost.firstEditText(latestDialog().getWindow().getDecorView()).setText(note);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void staffSeesOwnOvertimeAndTheEmptyState() {
        // With nothing seeded the staff list is empty and the empty-state text is shown.
        ActivityOvertimeBinding empty = openAsStaff();
        assertEquals(View.VISIBLE, empty.tvEmpty.getVisibility());

        // Only the first of these rows belongs to the signed-in staff user, so the new screen must
        // show exactly one row.
        StubBackend.seedOvertime(BUDI, "2026-01-14", 2.5, "Perbaikan panel", "APPROVED");
        StubBackend.seedOvertime(SARI, "2026-01-14", 3, "Lembur Sari", "PENDING");
        // A new activity is opened because the first one already loaded the empty list.
        ActivityOvertimeBinding b = binding(AppHost.open(OvertimeActivity.class, null));
        assertEquals(View.GONE, b.tvEmpty.getVisibility());
        assertEquals(1, count(b));
        String shown = rows(b);
        assertTrue(shown, shown.contains("14 Jan 2026") && shown.contains("Disetujui") && shown.contains("2.5 jam")
                && shown.contains("Perbaikan panel"));
        // Review buttons stay hidden for staff, even on their own rows.
        assertEquals(View.GONE, row(b, 0).findViewById(R.id.layoutAdminActions).getVisibility());
    }

    @Test
    public void staffFiltersByStatusChipInTheApp() {
        StubBackend.seedOvertime(BUDI, "2026-01-14", 2.5, "Perbaikan panel", "APPROVED");
        StubBackend.seedOvertime(BUDI, "2026-01-15", 1, "Stok opname", "PENDING");
        ActivityOvertimeBinding b = openAsStaff();
        assertEquals(2, count(b));
        // Chip changes filter the loaded list inside the app, so counts change without waiting:
        // PENDING leaves 1, REJECTED leaves 0 and shows the empty state, All restores 2.
        b.chipGroupStatus.check(R.id.chipPending);
        assertEquals(1, count(b));
        assertTrue(rows(b).contains("Stok opname"));
        b.chipGroupStatus.check(R.id.chipRejected);
        assertEquals(View.VISIBLE, b.tvEmpty.getVisibility());
        b.chipGroupStatus.check(R.id.chipAll);
        assertEquals(2, count(b));
    }

    @Test
    public void staffRequestComputesHoursChecksAndCreatesPending() {
        ActivityOvertimeBinding b = openAsStaff();
        // Baseline of the admin's unread notifications; submitting the request must add exactly
        // one.
        int adminsBefore = StubBackend.unreadNotificationCount(StubBackend.ADMIN_USERNAME);
        b.fabAddOvertime.performClick();
        Dialog d = latestDialog();
        // The default times give 3.00 hours; moving the end to 21:30 gives 4.50, so the default
        // start is 17:00 and the default end 20:00.
        assertEquals("3.00 Jam", text(d, R.id.tvCalculatedHours));
        pickTime(d, R.id.etEndTime, 21, 30);
        assertEquals("21:30", text(d, R.id.etEndTime));
        assertEquals("4.50 Jam", text(d, R.id.tvCalculatedHours));
        assertEquals("Durasi valid: 4.50 jam lembur akan diajukan", text(d, R.id.tvDurationHint));

        ((EditText) d.findViewById(R.id.etDate)).setText("");
        // The date is checked first, and a missing date is reported by toast.
        d.findViewById(R.id.btnSubmitOvertime).performClick();
        assertEquals("Tanggal lembur wajib diisi", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.etDate)).setText("2026-01-20");
        // A start equal to the end (21:30) is a zero duration: the hint warns at once and submit
        // is refused by toast.
        pickTime(d, R.id.etStartTime, 21, 30);
        assertEquals("Jam mulai dan selesai tidak boleh sama / melebihi 24 jam", text(d, R.id.tvDurationHint));
        d.findViewById(R.id.btnSubmitOvertime).performClick();
        assertEquals("Durasi lembur harus lebih dari 0 jam", ShadowToast.getTextOfLatestToast());
        // Restoring the start to 17:00 makes the duration valid again, so the missing reason is
        // reported next, as a field error, and the dialog stays open.
        pickTime(d, R.id.etStartTime, 17, 0);
        d.findViewById(R.id.btnSubmitOvertime).performClick();
        assertEquals("Alasan lembur wajib diisi", String.valueOf(((EditText) d.findViewById(R.id.etReason)).getError()));
        assertTrue(d.isShowing());

        ((EditText) d.findViewById(R.id.etReason)).setText("Instalasi gudang baru");
        // A valid submit closes the dialog; the list reloads from the backend, so the test waits
        // for the row, which shows the hours with one decimal (4.5) and the status 'Menunggu'.
        d.findViewById(R.id.btnSubmitOvertime).performClick();
        assertFalse(d.isShowing());
        idleUntil(() -> count(b) == 1);
        String shown = rows(b);
        assertTrue(shown, shown.contains("20 Jan 2026") && shown.contains("Menunggu") && shown.contains("4.5 jam")
                && shown.contains("Instalasi gudang baru"));
        assertEquals("Pengajuan lembur berhasil dikirim!", ShadowToast.getTextOfLatestToast());
        assertEquals(adminsBefore + 1, StubBackend.unreadNotificationCount(StubBackend.ADMIN_USERNAME));
    }

    @Test
    public void adminListsEveryoneAndTheServerFiltersByChip() {
        // Two different employees are seeded so the admin list can prove it is not limited to one
        // user.
        StubBackend.seedOvertime(BUDI, "2026-01-14", 2.5, "Perbaikan panel", "APPROVED");
        StubBackend.seedOvertime(SARI, "2026-01-15", 3, "Tutup buku", "PENDING");
        ActivityOvertimeBinding b = openAsAdmin();
        assertEquals(2, count(b));
        String shown = rows(b);
        assertTrue(shown, shown.contains("Budi Santoso") && shown.contains("Sari Wulandari"));
        // Only the pending row, expected at position 0, offers review actions; the approved row at
        // position 1 does not.
        assertEquals(View.VISIBLE, row(b, 0).findViewById(R.id.layoutAdminActions).getVisibility());
        assertEquals(View.GONE, row(b, 1).findViewById(R.id.layoutAdminActions).getVisibility());

        // For admins the chip asks the backend again, so each step waits for the reloaded list
        // instead of asserting at once.
        b.chipGroupStatus.check(R.id.chipApproved);
        idleUntil(() -> count(b) == 1);
        assertTrue(rows(b).contains("Perbaikan panel"));
        b.chipGroupStatus.check(R.id.chipRejected);
        idleUntil(() -> b.tvEmpty.getVisibility() == View.VISIBLE);
        b.chipGroupStatus.check(R.id.chipAll);
        idleUntil(() -> count(b) == 2);
    }

    @Test
    public void adminApprovesOrRejectsWithNoteAndOnlyPendingIsReviewed() {
        StubBackend.seedOvertime(BUDI, "2026-01-15", 3, "Tutup buku", "PENDING");
        StubBackend.seedOvertime(BUDI, "2026-01-14", 2, "Inventaris", "PENDING");
        int before = StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME);
        // Both screens load the same two pending rows; 'stale' keeps the data from before the
        // reviews and is used at the end to act on a row already reviewed.
        ActivityOvertimeBinding stale = openAsAdmin();
        ActivityOvertimeBinding b = binding(AppHost.open(OvertimeActivity.class, null));

        // Row 0 is approved and row 1 rejected; each note then appears in the reloaded row, and
        // the staff user gains one notification per review.
        review(b, 0, R.id.btnApprove, "Sesuai jadwal");
        idleUntil(() -> rows(b).contains("Catatan Review: Sesuai jadwal"));
        review(b, 1, R.id.btnReject, "Tidak ada surat tugas");
        idleUntil(() -> rows(b).contains("Catatan Review: Tidak ada surat tugas"));
        String shown = rows(b);
        assertTrue(shown, shown.contains("Disetujui") && shown.contains("Ditolak") && !shown.contains("Menunggu"));
        assertEquals(before + 2, StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME));

        // Rejecting row 0 from the stale screen, with an empty note, still reaches the backend,
        // which refuses it because the row is already APPROVED and reports that by toast.
        review(stale, 0, R.id.btnReject, "");
        idleUntil(() -> "Lembur ini sudah direview (status APPROVED)".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adminRecordsApprovedOvertimeForPickedEmployee() {
        ActivityOvertimeBinding b = openAsAdmin();
        int before = StubBackend.unreadNotificationCount(StubBackend.STAFF2_USERNAME);
        b.fabAddOvertime.performClick();
        Dialog d = latestDialog();
        // The employee picker is shown to admins; item 1 is the second staff employee with their
        // position.
        Spinner spinner = d.findViewById(R.id.spinnerEmployee);
        assertEquals("Sari Wulandari (Staf Administrasi)", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        // With the default end of 20:00, a start of 18:00 gives 2.00 hours.
        pickTime(d, R.id.etStartTime, 18, 0);
        assertEquals("2.00 Jam", text(d, R.id.tvCalculatedHours));
        ((EditText) d.findViewById(R.id.etReason)).setText("Rekap absensi");
        d.findViewById(R.id.btnSubmitOvertime).performClick();
        // Overtime recorded by an admin is created already approved, so the row shows 'Disetujui'
        // and 2.0 hours, and the chosen employee, not the admin, is notified.
        idleUntil(() -> count(b) == 1);
        assertEquals("Lembur berhasil diajukan dan langsung berstatus DISETUJUI", ShadowToast.getTextOfLatestToast());
        String shown = rows(b);
        assertTrue(shown, shown.contains("Sari Wulandari") && shown.contains("Disetujui") && shown.contains("2.0 jam"));
        assertEquals(before + 1, StubBackend.unreadNotificationCount(StubBackend.STAFF2_USERNAME));
    }
}
