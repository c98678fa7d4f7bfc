/*
 * Tests the staff view of the home screen: the latest payslip card and its empty state, the
 * profile, and today's attendance card with its clock-in and clock-out actions. Each test resets,
 * signs in the staff user through the login form and reads MainActivity's binding. Payroll and
 * attendance records come either from StubBackend seeds or from the app's repositories called with
 * a bearer token. A refresh or idleUntil then brings them onto the screen.
 */
package id.ralvovia.android.home;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.home.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Attendance;
import id.ralvovia.android.data.repository.AttendanceRepository;
import id.ralvovia.android.databinding.ActivityMainBinding;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeStaffTest {
    /**
     * Matches a shown time such as 07:50 WIB: two digits, a colon, two digits and the zone suffix.
     */
    private static final String TIME = "\\d{2}:\\d{2} WIB";

    @Before
    public void setUp() {
        AppHost.reset();
    }

    private static MainActivity openHome() {
        return Home.open(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
    }

    @Test
    public void dashboardShowsTheLatestPayslipOrTheEmptyState() {
        // The admin token is taken before the staff signs in, because adminBearer signs in itself
        // and clears the session afterwards.
        String admin = Home.adminBearer();
        ActivityMainBinding b = AppHost.binding(openHome());
        assertEquals(View.VISIBLE, b.layoutStaffEmptyPayslip.getVisibility());
        assertEquals(View.GONE, b.layoutStaffLatestPayslipContent.getVisibility());

        String period = YearMonth.now().toString();
        // Processing the current month creates the staff's payslip, which the screen shows only
        // after a refresh.
        Home.processPayroll(admin, period);
        b.btnRefresh.performClick();
        idleUntil(() -> b.layoutStaffLatestPayslipContent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.layoutStaffEmptyPayslip.getVisibility());
        assertEquals(new SimpleDateFormat("MMMM yyyy", new Locale("id", "ID")).format(new Date()), text(b.tvStaffPayslipPeriod));
        // The code joins PRL, the period without its hyphen and a four-digit sequence; the first
        // payslip of the period is 0001.
        assertEquals("PRL-" + period.replace("-", "") + "-0001", text(b.tvStaffPayslipCode));
        assertEquals("Disetujui", text(b.tvStaffPayslipStatusBadge));
        assertEquals("Rp 5.150.000", text(b.tvStaffPayslipNetSalary));

        // The profile tab shows the staff's own employee; company settings are not offered.
        b.tabProfile.performClick();
        assertEquals("Budi Santoso EMP001 Teknisi Listrik",
                text(b.tvProfileFullName) + " " + text(b.tvProfileNip) + " " + text(b.tvProfilePosition));
        // Staff get neither the company settings button nor the matching header menu entry.
        assertEquals(View.GONE, b.btnProfileCompanySettings.getVisibility());
        b.btnHeaderMenu.performClick();
        assertFalse(AppHost.textOf(AppHost.latestDialog()).contains("Pengaturan Usaha"));
    }

    @Test
    public void beforeClockInTheCardSaysBelumHadir() {
        ActivityMainBinding b = AppHost.binding(openHome());
        // With no attendance for today, the card shows the not-present badge and a dash for the
        // time, and allows only clock-in.
        assertEquals("Belum Hadir", text(b.tvStaffTodayBadge));
        assertEquals("-", text(b.tvStaffClockIn));
        assertTrue(b.btnStaffClockInAction.isEnabled());
        assertFalse(b.btnStaffClockOutAction.isEnabled());
    }

    @Test
    public void clockInSendsTheNotesAndASecondOneIsRefused() {
        MainActivity main = openHome();
        // A second MainActivity is opened now, before the clock-in, so it keeps offering the
        // clock-in.
        MainActivity stale = AppHost.open(MainActivity.class, null);
        ActivityMainBinding b = AppHost.binding(main);
        b.btnStaffClockInAction.performClick();
        Dialog dialog = AppHost.latestDialog();
        Home.set(dialog, R.id.etNotes, "Shift pagi gardu");
        dialog.findViewById(R.id.btnConfirmClockIn).performClick();
        // The badge change marks the end of the clock-in request and of the reload after it.
        idleUntil(() -> "Hadir".equals(text(b.tvStaffTodayBadge)));
        assertTrue(text(b.tvStaffClockIn).matches(TIME));
        assertEquals("-", text(b.tvStaffClockOut));
        assertFalse(b.btnStaffClockInAction.isEnabled());
        assertTrue(b.btnStaffClockOutAction.isEnabled());

        // The record holds the notes; LATE after work_start_time + tolerance (08:00 + 15) WIB.
        Attendance[] today = new Attendance[1];
        // The record is read back through AttendanceRepository with the session's token, the way
        // the app reads it.
        new AttendanceRepository(RuntimeEnvironment.getApplication()).getTodayAttendance(Home.tokens().getBearerToken(),
                new AttendanceRepository.ApiCallback<Attendance>() {
                    @Override
                    public void onSuccess(Attendance result) {
                        today[0] = result;
                    }

                    @Override
                    public void onError(String message) {
                        throw new AssertionError(message);
                    }
                });
        idleUntil(() -> today[0] != null);
        assertEquals("Shift pagi gardu", today[0].getNotes());
        // The first five characters of the shown time give HH:mm for the comparison.
        LocalTime clockIn = LocalTime.parse(text(b.tvStaffClockIn).substring(0, 5));
        // isAfter is strict, so a clock-in shown as 08:15 is expected as PRESENT and 08:16 as
        // LATE.
        assertEquals(clockIn.isAfter(LocalTime.of(8, 15)) ? "LATE" : "PRESENT", today[0].getStatus());

        // A screen opened before the clock-in still offers it: the server refuses.
        ((ActivityMainBinding) AppHost.binding(stale)).btnStaffClockInAction.performClick();
        AppHost.latestDialog().findViewById(R.id.btnConfirmClockIn).performClick();
        idleUntil(() -> "Anda sudah melakukan absen masuk hari ini".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clockOutAfterConfirmationClosesTheDay() {
        // Uses today's date in Asia/Jakarta, the zone the WIB times belong to, so the seeded row
        // counts as today's.
        String today = LocalDate.now(ZoneId.of("Asia/Jakarta")).toString();
        StubBackend.seedAttendance(StubBackend.STAFF_EMPLOYEE_ID, today, "07:50", null);
        ActivityMainBinding b = AppHost.binding(openHome());
        // The seeded time is shown as given, with the zone suffix.
        assertEquals("07:50 WIB", text(b.tvStaffClockIn));
        assertTrue(b.btnStaffClockOutAction.isEnabled());
        b.btnStaffClockOutAction.performClick();
        assertTrue(AppHost.textOf(AppHost.latestDialog()).contains("Konfirmasi Absen Pulang"));
        // The clock-out is sent only after the confirmation dialog's positive button.
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> text(b.tvStaffClockOut).matches(TIME));
        assertEquals("Absen pulang berhasil dicatat!", ShadowToast.getTextOfLatestToast());
        // Once clocked out, the day is closed and neither action is offered.
        assertFalse(b.btnStaffClockInAction.isEnabled());
        assertFalse(b.btnStaffClockOutAction.isEnabled());
    }
}
