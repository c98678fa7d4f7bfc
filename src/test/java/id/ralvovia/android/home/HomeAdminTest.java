/*
 * Tests the admin's home screen: the period figures and recent activity list built from seeded
 * data, the period filter, both ways to refresh, the menus, grid buttons and tabs that open other
 * screens, and the company settings dialog with its validation and save. Data seeded into
 * StubBackend before openHome is seen by the first load, while later seeds need a refresh to show.
 * Dates are taken from the current month, so the tests hold on whatever day they run.
 */
package id.ralvovia.android.home;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.home.Home.clickOpens;
import static id.ralvovia.android.home.Home.errorOf;
import static id.ralvovia.android.home.Home.findText;
import static id.ralvovia.android.home.Home.pickItem;
import static id.ralvovia.android.home.Home.set;
import static id.ralvovia.android.home.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityMainBinding;
import id.ralvovia.android.ui.attendance.AttendanceActivity;
import id.ralvovia.android.ui.employee.EmployeeListActivity;
import id.ralvovia.android.ui.kasbon.KasbonActivity;
import id.ralvovia.android.ui.notification.NotificationListActivity;
import id.ralvovia.android.ui.overtime.OvertimeActivity;
import id.ralvovia.android.ui.payslip.PayslipListActivity;
import id.ralvovia.android.ui.report.ReportsActivity;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeAdminTest {
    /**
     * The locale used to build the expected date and month labels.
     */
    private static final Locale ID = new Locale("id", "ID");
    /**
     * Fixed once when the class loads, and every seed in this class falls in this month or the one
     * before.
     */
    private static final YearMonth MONTH = YearMonth.now();

    private MainActivity main;
    private ActivityMainBinding b;

    @Before
    public void setUp() {
        AppHost.reset();
    }

    private void openHome() {
        main = Home.open(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        b = AppHost.binding(main);
    }

    private static String day(YearMonth month, int day) {
        // Gives the ISO form, so day 2 becomes yyyy-MM-02, the format passed to StubBackend.
        return month.atDay(day).toString();
    }

    private void statusColour(String status, int colour) {
        // Finds the visible row text showing this status and compares its colour with the resolved
        // colour resource, not with the resource id.
        assertEquals(ContextCompat.getColor(main, colour), findText(b.llRecentActivitiesList, status).getCurrentTextColor());
    }

    @Test
    public void dashboardShowsThePeriodFigures() {
        // Three attendance rows, two overtime requests and one kasbon request are seeded in this
        // month before the screen opens, so its first load includes them all.
        StubBackend.seedAttendance("EMP001", day(MONTH, 1), "07:55", "17:00");
        StubBackend.seedAttendance("EMP002", day(MONTH, 1), "08:40", "17:00");
        StubBackend.seedAttendance("EMP001", day(MONTH, 2), "08:00", null);
        StubBackend.seedOvertime("EMP001", day(MONTH, 1), 2, "Perbaikan panel", "APPROVED");
        StubBackend.seedOvertime("EMP002", day(MONTH, 2), 1.5, "Rekap dokumen", "PENDING");
        StubBackend.seedKasbon("EMP002", 500_000, "Biaya sekolah", day(MONTH, 2), "REJECTED");
        openHome();

        assertEquals(new SimpleDateFormat("EEEE, dd MMMM yyyy", ID).format(new Date()), text(b.tvTodayDateString));
        // The four stat values are compared as one string, so a single failure shows all of them.
        assertEquals("2 1 1 1", text(b.tvStat1Value) + " " + text(b.tvStat2Value) + " "
                + text(b.tvStat3Value) + " " + text(b.tvStat4Value));
        assertEquals("Rp 9.600.000", text(b.tvTotalWeeklySalary));
        assertEquals("Rp 1.250.000", text(b.tvTotalAllowance));
        // With no payroll processed, the label falls back to the estimate over the two active
        // employees.
        assertEquals("Estimasi rencana anggaran: belum ada payroll diproses (2 karyawan aktif)", text(b.tvTotalPayrolls));
        assertEquals(2, b.llVerticalBarsContainer.getChildCount());
        // Three rows with a divider between each; each status in its colour.
        assertEquals(5, b.llRecentActivitiesList.getChildCount());
        // The overtime row is titled with the employee's full name rather than the employee id it
        // was seeded with.
        findText(b.llRecentActivitiesList, "Lembur Budi Santoso");
        statusColour("Disetujui", R.color.success_text);
        statusColour("Menunggu", R.color.warning_text);
        statusColour("Ditolak", R.color.error_text);
    }

    @Test
    public void periodFilterReloadsTheChosenMonth() {
        // Last month holds one attendance at 09:00 and a processed payroll, while this month stays
        // empty.
        YearMonth last = MONTH.minusMonths(1);
        StubBackend.seedAttendance("EMP002", day(last, 2), "09:00", "17:00");
        // adminBearer signs in and out again, so openHome below still starts from the login
        // screen.
        Home.processPayroll(Home.adminBearer(), last.toString());
        openHome();
        // The screen opens on the current month, which holds none of last month's data.
        assertEquals("0", text(b.tvStat2Value));

        b.btnFilterPeriod.performClick();
        ListAdapter items = ((AlertDialog) AppHost.latestDialog()).getListView().getAdapter();
        // Six entries: the first is this month and the second is last month.
        assertEquals(6, items.getCount());
        SimpleDateFormat monthName = new SimpleDateFormat("MMMM yyyy", ID);
        assertEquals("Bulan Ini (" + monthName.format(new Date()) + ")", items.getItem(0).toString());
        // The expected label is built with Calendar in the default time zone, one month back from
        // now.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        String label = monthName.format(month.getTime());
        assertEquals(label, items.getItem(1).toString());

        pickItem(1);
        // Choosing item 1 reloads the figures for last month, where the single seeded clock-in
        // turns the second stat into 1.
        idleUntil(() -> text(b.tvStat2Value).equals("1"));
        // The filter button's text then carries the chosen month's label.
        assertEquals("\uD83D\uDCC5 " + label + " >", text(b.btnFilterPeriod));
        assertEquals("Realisasi penggajian: 2 transaksi payroll terproses", text(b.tvTotalPayrolls));
        // The processed payroll appears in the recent list, with its status in the primary colour.
        statusColour("Diproses", R.color.primary);
    }

    @Test
    public void refreshButtonAndPullToRefreshReload() {
        openHome();
        // The screen starts empty, and the first reload comes from the refresh button.
        assertEquals("0", text(b.tvStat1Value));
        StubBackend.seedAttendance("EMP001", day(MONTH, 1), "07:55", null);
        b.btnRefresh.performClick();
        idleUntil(() -> text(b.tvStat1Value).equals("1"));

        // A second clock-in is seeded so the pull gesture has a change to show.
        StubBackend.seedAttendance("EMP002", day(MONTH, 1), "07:58", null);
        // A finger drags the page down from its top.
        View swipe = b.swipeRefreshDashboard;
        long t = SystemClock.uptimeMillis();
        // The drag runs down the middle of the widget.
        float x = swipe.getWidth() / 2f;
        // The gesture starts at y 100, moves ten times by 80 px at 16 ms intervals to y 900, then
        // lifts. That 800 px pull must be enough to put the widget into refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 100 + i * 80, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 900, 0));
        assertTrue(b.swipeRefreshDashboard.isRefreshing());
        // The widget tells its listener when the spinner's settle animation ends; Robolectric
        // runs no view animations, so that end is delivered here.
        ((Animation.AnimationListener) AppHost.field(b.swipeRefreshDashboard, "mRefreshListener")).onAnimationEnd(null);
        // Waits for both the new count and the spinner stopping, so the reload has run to its end.
        idleUntil(() -> text(b.tvStat1Value).equals("2") && !b.swipeRefreshDashboard.isRefreshing());
    }

    @Test
    public void menusGridChartAndTabsOpenTheirScreens() {
        openHome();
        // Admins do not see the mandor section.
        assertEquals(View.GONE, b.layoutMandorSection.getVisibility());
        b.btnHeaderMenu.performClick();
        // Header menu items 0 and 1 are checked only for the screen they start, and their indices
        // tie the test to the menu's order.
        pickItem(0);
        assertTrue(AppHost.nextStarted(main, KasbonActivity.class) != null);
        b.btnHeaderMenu.performClick();
        pickItem(1);
        assertTrue(AppHost.nextStarted(main, ReportsActivity.class) != null);

        // Screens opened with true must also start up against StubBackend; the others are checked
        // only for the right intent.
        clickOpens(main, b.btnMenuAttendanceAdmin, AttendanceActivity.class, true);
        clickOpens(main, b.btnMenuOvertimeAdmin, OvertimeActivity.class, true);
        clickOpens(main, b.btnMenuEmployees, EmployeeListActivity.class, true);
        clickOpens(main, b.btnMenuKasbonAdmin, KasbonActivity.class, true);
        clickOpens(main, b.btnMenuReports, ReportsActivity.class, true);
        clickOpens(main, b.btnMenuPayroll, PayslipListActivity.class, true);
        // Two buttons lead to PayslipListActivity, and only the screen from the first one is
        // built.
        clickOpens(main, b.btnMenuPayslipsAdmin, PayslipListActivity.class, false);
        clickOpens(main, b.btnViewChartDetail, EmployeeListActivity.class, false);
        clickOpens(main, b.btnNotifications, NotificationListActivity.class, true);
        // The second and third tabs start other screens, while the profile tab swaps views inside
        // MainActivity.
        clickOpens(main, b.tabSecond, EmployeeListActivity.class, false);
        clickOpens(main, b.tabThird, ReportsActivity.class, false);

        b.tabProfile.performClick();
        assertEquals(View.GONE, b.layoutDashboardView.getVisibility());
        // The profile shows the role and the username with an @ prefix.
        assertEquals("Administrator @admin", text(b.tvProfileRole) + " " + text(b.tvProfileUsername));
        b.tabHome.performClick();
        assertEquals(View.VISIBLE, b.layoutDashboardView.getVisibility());
    }

    @Test
    public void companySettingsLoadCheckAndSave() {
        openHome();
        b.btnHeaderMenu.performClick();
        // Item 2 of the header menu opens the company settings dialog. The dialog fills itself
        // from the server after it appears, hence the wait.
        pickItem(2);
        Dialog d = AppHost.latestDialog();
        idleUntil(() -> text(d, R.id.etCompanyName).equals("RALVOVIA"));
        // The stored defaults, in order: overtime rate, work start, work end and late tolerance in
        // minutes.
        assertEquals("25000 08:00 17:00 15", text(d, R.id.etOvertimeRatePerHour) + " " + text(d, R.id.etWorkStartTime)
                + " " + text(d, R.id.etWorkEndTime) + " " + text(d, R.id.etLateToleranceMinutes));

        // The start time field opens a TimePickerDialog instead of taking typed text, and 7:30
        // comes back zero-padded as 07:30.
        d.findViewById(R.id.etWorkStartTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) AppHost.latestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:30", text(d, R.id.etWorkStartTime));

        View save = d.findViewById(R.id.btnSaveSettings);
        set(d, R.id.etCompanyName, " ");
        // A name made only of a space counts as empty.
        save.performClick();
        assertEquals("Nama perusahaan wajib diisi", errorOf(d, R.id.tilCompanyName));
        set(d, R.id.etCompanyName, "PT Ralvovia Baru");
        set(d, R.id.etOvertimeRatePerHour, "0");
        // A rate of 0 is refused, because the rate must be above zero.
        save.performClick();
        assertEquals("Tarif lembur harus lebih besar dari 0", errorOf(d, R.id.tilOvertimeRatePerHour));
        set(d, R.id.etOvertimeRatePerHour, "30000");
        set(d, R.id.etWorkEndTime, "24:00");
        // 24:00 is refused as not HH:mm, so hours run only from 00 to 23.
        save.performClick();
        assertEquals("Format jam harus HH:mm", errorOf(d, R.id.tilWorkEndTime));

        set(d, R.id.etWorkEndTime, "16:30");
        set(d, R.id.etLateToleranceMinutes, "0");
        ((CompoundButton) d.findViewById(R.id.switchConfirmPayment)).setChecked(false);
        // These values pass: a tolerance of 0 minutes is accepted, unlike a rate of 0, and the
        // switch is turned off.
        save.performClick();
        // A valid save closes the dialog before the server replies, and the toast confirms the
        // reply.
        assertFalse(d.isShowing());
        idleUntil(() -> "Pengaturan perusahaan berhasil disimpan".equals(ShadowToast.getTextOfLatestToast()));

        b.tabProfile.performClick();
        // Reopening from the profile tab reloads the values from the server, so every changed
        // field, the picked 07:30 included, must come back as saved.
        b.btnProfileCompanySettings.performClick();
        Dialog again = AppHost.latestDialog();
        idleUntil(() -> text(again, R.id.etCompanyName).equals("PT Ralvovia Baru"));
        assertEquals("30000 07:30 16:30 0", text(again, R.id.etOvertimeRatePerHour) + " " + text(again, R.id.etWorkStartTime)
                + " " + text(again, R.id.etWorkEndTime) + " " + text(again, R.id.etLateToleranceMinutes));
        assertFalse(((CompoundButton) again.findViewById(R.id.switchConfirmPayment)).isChecked());
    }
}
