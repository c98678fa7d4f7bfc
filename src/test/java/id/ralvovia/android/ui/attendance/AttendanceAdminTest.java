/*
 * Robolectric tests that drive the attendance screen as an administrator against StubBackend. Each
 * test seeds records after the reset in setUp and before the screen opens, because openAdmin waits
 * for the first load. openAs keeps the newest screen's binding in b, and every helper reads from
 * it. waitRows is the shared sync point: pickDate, the filters and the saves all end by waiting
 * for the table to settle. The row, detail and edit helpers return the dialog shown last, so each
 * must be called right after the click that opens that dialog.
 */
package id.ralvovia.android.ui.attendance;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.model.LifecycleActionRequest;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityAttendanceBinding;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

/** Admin jobs of the attendance screen: table by date, recap, filters, detail, edit, closing. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceAdminTest {
    /**
     * Fixed past date used both for seeding records and for choosing in the date picker, so the
     * tests do not depend on the current day.
     */
    private static final String DAY = "2026-01-05";
    private static final String BUDI = StubBackend.STAFF_EMPLOYEE_ID;
    private static final String SARI = StubBackend.STAFF2_EMPLOYEE_ID;

    /**
     * Replaced on every openAs, so after a user switch all helpers read the screen that was opened
     * last.
     */
    private ActivityAttendanceBinding b;

    @Before
    public void setUp() {
        AppHost.reset();
    }

    private void openAs(String username, String password) {
        // The stored session is cleared before signing in, so the screen opened next runs under
        // the account given here, even when a test switches users partway through.
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearSession();
        AppHost.signIn(username, password);
        b = AppHost.binding(AppHost.open(AttendanceActivity.class, null));
    }

    private void openAdmin() {
        openAs(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        // Every test here has two employees, Budi and Sari, and each shows as either a record or a
        // Belum Absen row, so two rows with a matching badge marks the end of the first load.
        waitRows(r -> r.size() == 2);
    }

    /** Texts of the table rows on screen, one string per row. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        // Only the list's laid-out child views are read, so the rows returned are the rows on
        // screen and not the adapter's full data.
        for (int i = 0; i < b.lvAttendanceTable.getChildCount(); i++) out.add(AppHost.textOf(b.lvAttendanceTable.getChildAt(i)));
        return out;
    }

    private List<String> waitRows(Predicate<List<String>> condition) {
        // The badge must also read the row count plus " Data" (two rows need "2 Data"), so a badge
        // left over from an earlier load is not taken for a settled table.
        idleUntil(() -> b.progressBar.getVisibility() == View.GONE && condition.test(rows())
                && b.tvAdminCountBadge.getText().toString().equals(rows().size() + " Data"));
        return rows();
    }

    private void pickDate(String date, int rowCount) {
        b.btnSelectDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.parse(date);
        // DatePicker months count from zero, so 2026-01-05 is set as (2026, 0, 5).
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first row must carry the date in Indonesian dd MMM yyyy form, for example "05 Jan
        // 2026", so a table from the previous date with the same row count does not end the wait.
        String shown = new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID")).format(java.sql.Date.valueOf(d));
        waitRows(r -> r.size() == rowCount && r.get(0).contains(shown));
        // After picking, the date badge shows the ISO form of the chosen date.
        assertEquals(date, b.tvActiveDateBadge.getText().toString());
    }

    private Dialog openRow(int index) {
        b.lvAttendanceTable.getChildAt(index).performClick();
        return latestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog openEdit(int row) {
        // The edit dialog opens from the row's detail dialog, so two dialogs are opened in turn
        // and the later one is returned.
        openRow(row).findViewById(R.id.btnDetailEdit).performClick();
        return latestDialog();
    }

    private String recap() {
        // Joined in the order present/late/leave/unrecorded; for example "0/1/0/1" means one late
        // record and one employee with no record.
        return b.tvAdminTotalHadir.getText() + "/" + b.tvAdminTotalLate.getText() + "/"
                + b.tvAdminTotalLeave.getText() + "/" + b.tvAdminTotalUnrecorded.getText();
    }

    @Test
    public void pickedDateShowsRecordsAndBelumAbsenRowsAllDatesShowsRecordsOnly() throws Exception {
        // On DAY only Budi has a record; the 2026-01-06 records only matter for the all-dates
        // view.
        StubBackend.seedAttendance(BUDI, DAY, "07:50", "17:00");
        StubBackend.seedAttendance(BUDI, "2026-01-06", "07:55", null);
        StubBackend.seedAttendance(SARI, "2026-01-06", "08:00", "17:00");
        openAdmin();
        // A picked date lists every active employee: Budi's record, plus a Belum Absen row for
        // Sari, who has no record that day.
        pickDate(DAY, 2);
        List<String> rows = rows();
        assertTrue(rows.get(0), rows.get(0).contains("Budi Santoso") && rows.get(0).contains("Hadir") && rows.get(0).contains("07:50"));
        assertTrue(rows.get(1), rows.get(1).contains("Sari Wulandari") && rows.get(1).contains("Belum Absen"));

        b.btnAllDates.performClick();
        // The all-dates view lists only the three stored records and no placeholder rows.
        rows = waitRows(r -> r.size() == 3);
        assertEquals("Semua Tanggal", b.tvActiveDateBadge.getText().toString());
        for (String row : rows) assertFalse(row, row.contains("Belum Absen"));

        // An inactive employee gets no "Belum Absen" row.
        ApiClient.getApiService(RuntimeEnvironment.getApplication()).deactivateEmployee(TokenManager.getInstance(
                RuntimeEnvironment.getApplication()).getBearerToken(), SARI, new LifecycleActionRequest("Resign")).execute();
        // Picking the date again reloads the table after the direct API call; with Sari inactive,
        // only Budi's row is left.
        pickDate(DAY, 1);
    }

    @Test
    public void recapCountsTheRowsShown() {
        // An 08:40 clock-in counts as late, so the recap is 0/1/0/1; after searching "sari" only
        // her unrecorded row remains, giving 0/0/0/1.
        StubBackend.seedAttendance(BUDI, DAY, "08:40", "17:00");
        openAdmin();
        pickDate(DAY, 2);
        assertEquals("0/1/0/1", recap());
        b.etSearch.setText("sari");
        waitRows(r -> r.size() == 1);
        assertEquals("0/0/0/1", recap());
    }

    @Test
    public void positionChipSearchByNameOrNipAndReset() {
        openAdmin();
        // The Teknisi chip keeps Budi (Teknisi Listrik), and the Admin chip keeps Sari (Staf
        // Administrasi).
        b.chipPosTeknisi.performClick();
        assertTrue(waitRows(r -> r.size() == 1).get(0).contains("Budi Santoso"));
        b.chipPosAdmin.performClick();
        assertTrue(waitRows(r -> r.size() == 1).get(0).contains("Sari Wulandari"));
        // Reset brings both rows back, checks the All chip again and clears the search text.
        b.btnResetFilter.performClick();
        waitRows(r -> r.size() == 2);
        assertTrue(b.chipPosAll.isChecked());
        // The search matches the NIP without regard to case, so "emp001" finds EMP001.
        b.etSearch.setText("emp001");
        assertTrue(waitRows(r -> r.size() == 1).get(0).contains("Budi Santoso"));
        b.etSearch.setText("tidak ada");
        // With no match the screen shows its empty layout instead of rows, so the test waits on
        // that layout rather than on waitRows.
        idleUntil(() -> b.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals("Data tidak ditemukan", b.tvEmptyTitle.getText().toString());
        b.btnResetFilter.performClick();
        waitRows(r -> r.size() == 2);
        assertEquals("", b.etSearch.getText().toString());
    }

    @Test
    public void rowOpensDetailWithEveryField() {
        StubBackend.seedAttendance(BUDI, DAY, "07:50", "17:00");
        openAdmin();
        pickDate(DAY, 2);
        Dialog detail = openRow(0);
        assertEquals("Budi Santoso", text(detail, R.id.tvDetailEmployeeName));
        assertEquals("NIP: EMP001", text(detail, R.id.tvDetailEmployeeId));
        assertEquals("Teknisi Listrik", text(detail, R.id.tvDetailPosition));
        assertEquals("05 Jan 2026", text(detail, R.id.tvDetailDate));
        assertEquals("07:50", text(detail, R.id.tvDetailClockIn));
        assertEquals("17:00", text(detail, R.id.tvDetailClockOut));
        // With no break recorded the field shows "-"; the day is still DRAFT; the correction
        // section stays hidden because the record was never corrected.
        assertEquals("-", text(detail, R.id.tvDetailBreakTime));
        assertEquals("Hadir", text(detail, R.id.tvDetailStatusBadge));
        assertEquals("DRAFT", text(detail, R.id.tvDetailClosing));
        assertEquals(View.GONE, detail.findViewById(R.id.layoutDetailCorrection).getVisibility());
        detail.findViewById(R.id.btnDetailClose).performClick();

        // Row 1 is Sari's Belum Absen placeholder, whose detail explains that no record exists.
        detail = openRow(1);
        assertEquals("Belum Absen", text(detail, R.id.tvDetailStatusBadge));
        assertEquals("Belum ada catatan kehadiran", text(detail, R.id.tvDetailNotes));
    }

    @Test
    public void editRecordsAPlaceholderAndCorrectsARecordWithAReason() {
        StubBackend.seedAttendance(BUDI, DAY, "07:50", "17:00");
        openAdmin();
        pickDate(DAY, 2);

        // Editing the placeholder opens manual input: the clock-in is empty, the status defaults
        // to Hadir, and no correction reason is asked for.
        Dialog edit = openEdit(1);
        assertEquals("Input Kehadiran Manual", text(edit, R.id.tvEditDialogTitle));
        assertEquals("", text(edit, R.id.etClockIn));
        assertEquals("Hadir", text(edit, R.id.actvStatus));
        assertEquals(View.GONE, edit.findViewById(R.id.etCorrectionReason).getVisibility());
        // Tapping the clock-in field opens a TimePickerDialog; setting 8 and 5 writes "08:05" into
        // the field.
        edit.findViewById(R.id.etClockIn).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("08:05", text(edit, R.id.etClockIn));
        ((TextView) edit.findViewById(R.id.actvStatus)).setText("Sakit");
        edit.findViewById(R.id.btnSaveAttendance).performClick();
        // Saving turns Sari's row into Sakit at 08:05; the recap becomes 1/0/1/0, with Budi
        // present, Sakit counted as leave and no one unrecorded.
        assertTrue(waitRows(r -> r.get(1).contains("Sakit")).get(1).contains("08:05"));
        assertEquals("1/0/1/0", recap());

        // Editing an existing record is a correction: the fields are prefilled, and saving without
        // a reason sets the error and keeps the dialog open.
        edit = openEdit(0);
        assertEquals("Koreksi Kehadiran", text(edit, R.id.tvEditDialogTitle));
        assertEquals("07:50", text(edit, R.id.etClockIn));
        assertEquals("17:00", text(edit, R.id.etClockOut));
        assertEquals("Hadir", text(edit, R.id.actvStatus));
        ((EditText) edit.findViewById(R.id.etClockOut)).setText("18:30");
        edit.findViewById(R.id.btnSaveAttendance).performClick();
        assertEquals("Alasan koreksi wajib diisi", String.valueOf(((EditText) edit.findViewById(R.id.etCorrectionReason)).getError()));
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.etCorrectionReason)).setText("Lupa absen pulang");
        edit.findViewById(R.id.btnSaveAttendance).performClick();
        // Once a reason is given the save goes through; the detail dialog then shows the
        // correction section with that reason.
        waitRows(r -> r.get(0).contains("18:30"));
        Dialog detail = openRow(0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutDetailCorrection).getVisibility());
        assertEquals("Lupa absen pulang", text(detail, R.id.tvDetailCorrectionReason));
    }

    @Test
    public void closedDayRefusesEditsAndClockInOut() {
        // The table opens on today in Jakarta time, and closing acts on the shown date, so Sari's
        // record is seeded for that day to give it something to close.
        String today = LocalDate.now(ZoneId.of("Asia/Jakarta")).toString();
        StubBackend.seedAttendance(SARI, today, "07:45", null);
        openAdmin();
        assertEquals("Tutup Absensi Harian", b.btnDailyClosing.getText().toString());
        b.btnDailyClosing.performClick();
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        // Closing marks every row CLOSED, including Budi's placeholder, and the button switches to
        // reopening.
        waitRows(r -> r.get(0).contains("CLOSED") && r.get(1).contains("CLOSED"));
        assertEquals("Buka Kembali Absensi", b.btnDailyClosing.getText().toString());

        // The same refusal text is expected for the admin's edit, the staff clock-in and the staff
        // clock-out.
        String refused = "Absensi tanggal " + today + " sudah ditutup (CLOSED) dan tidak dapat diubah";
        Dialog edit = openEdit(0);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tvClosedNotice).getVisibility());
        ((EditText) edit.findViewById(R.id.etCorrectionReason)).setText("Koreksi");
        edit.findViewById(R.id.btnSaveAttendance).performClick();
        idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        // The toast history is cleared, so the next wait matches a new toast and not the refusal
        // already shown.
        ShadowToast.reset();
        // Budi has no record today, so clocking in is tried, and refused, on the closed day.
        openAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        idleUntil(() -> b.btnClockIn.isEnabled());
        b.btnClockIn.performClick();
        latestDialog().findViewById(R.id.btnConfirmClockIn).performClick();
        idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        // Sari has clocked in but not out; her clock-out is refused, and the card still shows "-".
        openAs(StubBackend.STAFF2_USERNAME, StubBackend.STAFF2_PASSWORD);
        idleUntil(() -> b.btnClockOut.isEnabled());
        b.btnClockOut.performClick();
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("-", b.tvTodayClockOut.getText().toString());
    }

    @Test
    public void dayWithoutRecordsIsNotClosed() {
        // Today has no records at all here, so closing must be refused with this message.
        String refused = "Belum ada data absensi tanggal " + LocalDate.now(ZoneId.of("Asia/Jakarta")) + " untuk ditutup";
        openAdmin();
        for (int i = 0; i < 2; i++) {
            // Cleared on every pass, so the second pass has to produce its own refusal toast.
            ShadowToast.reset();
            b.btnDailyClosing.performClick();
            AppHost.press(DialogInterface.BUTTON_POSITIVE);
            idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        }
        // After two refused attempts the button still offers closing, so the day never became
        // CLOSED.
        assertEquals("Tutup Absensi Harian", b.btnDailyClosing.getText().toString());
    }

    @Test
    public void reopenNeedsAReasonAndTurnsTheDayBackToDraft() {
        StubBackend.seedAttendance(BUDI, DAY, "07:50", "17:00");
        openAdmin();
        pickDate(DAY, 2);
        // This closes the picked DAY, not today, since closing follows the date shown in the
        // table.
        b.btnDailyClosing.performClick();
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        waitRows(r -> r.get(0).contains("CLOSED"));

        // On a closed day the same button opens the reopen dialog, and confirming with an empty
        // reason keeps it open with the error on the input layout.
        b.btnDailyClosing.performClick();
        Dialog reopen = latestDialog();
        reopen.findViewById(R.id.btnConfirmReopen).performClick();
        assertTrue(reopen.isShowing());
        assertEquals("Alasan pembukaan kembali wajib diisi",
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) reopen.findViewById(R.id.tilReopenReason)).getError()));
        ((EditText) reopen.findViewById(R.id.etReopenReason)).setText("Salah input jam");
        reopen.findViewById(R.id.btnConfirmReopen).performClick();
        // Reopening with a reason turns both rows back to DRAFT and restores the closing label.
        List<String> rows = waitRows(r -> r.get(0).contains("DRAFT"));
        assertTrue(rows.get(1).contains("DRAFT"));
        assertEquals("Tutup Absensi Harian", b.btnDailyClosing.getText().toString());
    }
}
