/*
 * Robolectric tests of the attendance screen as seen by the first staff account: today's card,
 * clocking in and out, and the history tab. setUp signs that account in before each test, so
 * open() shows its own data. open() keeps the binding and waits for the progress bar to hide. The
 * expected texts are built from the device clock at run time.
 */
package id.ralvovia.android.ui.attendance;

import static id.ralvovia.android.AppHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityAttendanceBinding;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** Staff jobs of the attendance screen: today's card, clock-in/out, own history. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceStaffTest {
    private ActivityAttendanceBinding b;

    @Before
    public void setUp() {
        AppHost.reset();
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
    }

    private void open() {
        b = AppHost.binding(AppHost.open(AttendanceActivity.class, null));
        // A hidden progress bar marks the end of the screen's first load.
        idleUntil(() -> b.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void todayCardBeforeClockInAllowsOnlyClockIn() {
        open();
        // Full Indonesian weekday and month names, taken from the device's current date.
        String date = new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("id", "ID")).format(new Date());
        assertEquals(date, b.tvTodayDate.getText().toString());
        assertEquals("-", b.tvTodayClockIn.getText().toString());
        assertEquals("-", b.tvTodayClockOut.getText().toString());
        assertEquals("Belum Absen", b.tvTodayStatusLabel.getText().toString());
        assertEquals("-", b.tvTodayNotes.getText().toString());
        assertTrue(b.btnClockIn.isEnabled());
        assertFalse(b.btnClockOut.isEnabled());
    }

    @Test
    public void clockInWithNotesThenClockOutAfterConfirmation() {
        open();
        b.btnClockIn.performClick();
        Dialog dialog = AppHost.latestDialog();
        ((EditText) dialog.findViewById(R.id.etNotes)).setText("Proyek gardu");
        dialog.findViewById(R.id.btnConfirmClockIn).performClick();
        idleUntil(() -> !"-".equals(b.tvTodayClockIn.getText().toString()));

        String in = b.tvTodayClockIn.getText().toString();
        assertTrue(in, in.matches("\\d{2}:\\d{2} WIB"));
        LocalTime t = LocalTime.parse(in.substring(0, 5));
        // The label depends on the real time of clock-in: after 08:15 is Terlambat, before it is
        // Hadir; exactly 08:15 is not checked.
        if (!t.equals(LocalTime.of(8, 15))) {
            assertEquals(t.isAfter(LocalTime.of(8, 15)) ? "Terlambat" : "Hadir", b.tvTodayStatusLabel.getText().toString());
        }
        assertEquals("Proyek gardu", b.tvTodayNotes.getText().toString());
        assertFalse(b.btnClockIn.isEnabled());
        assertTrue(b.btnClockOut.isEnabled());

        b.btnClockOut.performClick();
        // Clocking out goes through a confirmation dialog; once both times exist, both buttons are
        // disabled.
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> !"-".equals(b.tvTodayClockOut.getText().toString()));
        assertFalse(b.btnClockIn.isEnabled());
        assertFalse(b.btnClockOut.isEnabled());
    }

    @Test
    public void historyTabListsOnlyOwnRecords() {
        // Two records of this staff member and one of the second staff member; the history must
        // list only the first two.
        StubBackend.seedAttendance(StubBackend.STAFF_EMPLOYEE_ID, "2026-01-05", "07:55", "17:00");
        StubBackend.seedAttendance(StubBackend.STAFF_EMPLOYEE_ID, "2026-01-06", "08:40", "17:10");
        StubBackend.seedAttendance(StubBackend.STAFF2_EMPLOYEE_ID, "2026-01-06", "08:00", "17:00");
        open();
        b.btnTabHistory.performClick();
        // The test waits until the list has laid out two rows; the first row is the newer
        // 2026-01-06 record, late at 08:40.
        idleUntil(() -> b.rvAttendance.getChildCount() == 2);
        assertEquals(View.GONE, b.cardStaffToday.getVisibility());
        assertEquals(View.VISIBLE, b.rvAttendance.getVisibility());
        assertEquals(2, b.rvAttendance.getAdapter().getItemCount());
        assertEquals("2 Data", b.tvCountBadge.getText().toString());
        String first = AppHost.textOf(b.rvAttendance.getChildAt(0));
        assertTrue(first, first.contains("2026-01-06") && first.contains("Terlambat") && first.contains("08:40 - 17:10"));
    }
}
