package id.ralvovia.android.home;

import static id.ralvovia.android.AppHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Attendance;
import id.ralvovia.android.data.repository.AttendanceRepository;
import id.ralvovia.android.databinding.ActivityMainBinding;

import java.text.SimpleDateFormat;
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
    private static final String TIME = "\\d{2}:\\d{2} WIB";

    @Before
    public void setUp() {
        AppHost.reset();
    }

    private static ActivityMainBinding binding(MainActivity main) {
        return AppHost.binding(main);
    }

    private static MainActivity openHome() {
        return Home.open(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
    }

    @Test
    public void dashboardShowsTheLatestPayslipOrTheEmptyState() {
        String admin = Home.adminBearer();
        MainActivity main = openHome();
        ActivityMainBinding b = binding(main);
        assertEquals(View.VISIBLE, b.layoutStaffSection.getVisibility());
        assertEquals(View.GONE, b.layoutAdminSection.getVisibility());
        assertEquals(View.VISIBLE, b.layoutStaffEmptyPayslip.getVisibility());
        assertEquals(View.GONE, b.layoutStaffLatestPayslipContent.getVisibility());

        String period = YearMonth.now().toString();
        Home.processPayroll(admin, period);
        b.btnRefresh.performClick();
        idleUntil(() -> b.layoutStaffLatestPayslipContent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.layoutStaffEmptyPayslip.getVisibility());
        assertEquals(new SimpleDateFormat("MMMM yyyy", new Locale("id", "ID")).format(new Date()),
                b.tvStaffPayslipPeriod.getText().toString());
        assertEquals("PRL-" + period.replace("-", "") + "-0001", b.tvStaffPayslipCode.getText().toString());
        assertEquals("Disetujui", b.tvStaffPayslipStatusBadge.getText().toString());
        assertEquals("Rp 5.150.000", b.tvStaffPayslipNetSalary.getText().toString());

        // The profile tab shows the staff's own employee; company settings are not offered.
        b.tabProfile.performClick();
        assertEquals("Budi Santoso", b.tvProfileFullName.getText().toString());
        assertEquals("EMP001", b.tvProfileNip.getText().toString());
        assertEquals("Teknisi Listrik", b.tvProfilePosition.getText().toString());
        assertEquals(View.GONE, b.btnProfileCompanySettings.getVisibility());
        b.btnHeaderMenu.performClick();
        assertFalse(AppHost.textOf(AppHost.latestDialog()).contains("Pengaturan Usaha"));
    }

    @Test
    public void beforeClockInTheCardSaysBelumHadir() {
        ActivityMainBinding b = binding(openHome());
        assertEquals("Belum Hadir", b.tvStaffTodayBadge.getText().toString());
        assertEquals("-", b.tvStaffClockIn.getText().toString());
        assertTrue(b.btnStaffClockInAction.isEnabled());
        assertFalse(b.btnStaffClockOutAction.isEnabled());
    }

    @Test
    public void clockInSendsTheNotesAndASecondOneIsRefused() {
        MainActivity main = openHome();
        MainActivity stale = AppHost.open(MainActivity.class, null);
        ActivityMainBinding b = binding(main);
        b.btnStaffClockInAction.performClick();
        AlertDialog dialog = (AlertDialog) AppHost.latestDialog();
        ((EditText) dialog.findViewById(R.id.etNotes)).setText("Shift pagi gardu");
        dialog.findViewById(R.id.btnConfirmClockIn).performClick();
        idleUntil(() -> "Hadir".equals(b.tvStaffTodayBadge.getText().toString()));
        assertTrue(b.tvStaffClockIn.getText().toString().matches(TIME));
        assertEquals("-", b.tvStaffClockOut.getText().toString());
        assertFalse(b.btnStaffClockInAction.isEnabled());
        assertTrue(b.btnStaffClockOutAction.isEnabled());

        // The record holds the notes; late after work_start_time + tolerance (08:00 + 15) WIB.
        Attendance[] today = new Attendance[1];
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
        LocalTime clockIn = LocalTime.parse(b.tvStaffClockIn.getText().toString().substring(0, 5));
        assertEquals(clockIn.isAfter(LocalTime.of(8, 15)) ? "LATE" : "PRESENT", today[0].getStatus());

        // A screen opened before the clock-in still offers it: the server refuses.
        binding(stale).btnStaffClockInAction.performClick();
        AppHost.latestDialog().findViewById(R.id.btnConfirmClockIn).performClick();
        idleUntil(() -> "Anda sudah melakukan absen masuk hari ini".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clockOutAfterConfirmationClosesTheDay() {
        StubBackend.seedAttendance(StubBackend.STAFF_EMPLOYEE_ID, Home.TODAY_WIB.toString(), "07:50", null);
        ActivityMainBinding b = binding(openHome());
        assertEquals("07:50 WIB", b.tvStaffClockIn.getText().toString());
        assertTrue(b.btnStaffClockOutAction.isEnabled());
        b.btnStaffClockOutAction.performClick();
        assertTrue(AppHost.textOf(AppHost.latestDialog()).contains("Konfirmasi Absen Pulang"));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> b.tvStaffClockOut.getText().toString().matches(TIME));
        assertEquals("Absen pulang berhasil dicatat!", ShadowToast.getTextOfLatestToast());
        assertFalse(b.btnStaffClockInAction.isEnabled());
        assertFalse(b.btnStaffClockOutAction.isEnabled());
    }
}
