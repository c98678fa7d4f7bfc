package id.ralvovia.android.home;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.home.Home.findText;
import static id.ralvovia.android.home.Home.opens;
import static id.ralvovia.android.home.Home.pickItem;
import static id.ralvovia.android.home.Home.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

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
    private static final Locale ID = new Locale("id", "ID");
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
        return month.atDay(day).toString();
    }

    private int color(int res) {
        return ContextCompat.getColor(main, res);
    }

    @Test
    public void dashboardShowsThePeriodFigures() {
        StubBackend.seedAttendance("EMP001", day(MONTH, 1), "07:55", "17:00");
        StubBackend.seedAttendance("EMP002", day(MONTH, 1), "08:40", "17:00");
        StubBackend.seedAttendance("EMP001", day(MONTH, 2), "08:00", null);
        StubBackend.seedAttendance("EMP001", day(MONTH.minusMonths(1), 3), "08:00", null);
        StubBackend.seedOvertime("EMP001", day(MONTH, 1), 2, "Perbaikan panel", "APPROVED");
        StubBackend.seedOvertime("EMP002", day(MONTH, 2), 1.5, "Rekap dokumen", "PENDING");
        StubBackend.seedKasbon("EMP002", 500_000, "Biaya sekolah", day(MONTH, 2), "REJECTED");
        openHome();

        assertEquals(new SimpleDateFormat("EEEE, dd MMMM yyyy", ID).format(new Date()), b.tvTodayDateString.getText().toString());
        assertEquals("2", b.tvStat1Value.getText().toString());
        assertEquals("1", b.tvStat2Value.getText().toString());
        assertEquals("1", b.tvStat3Value.getText().toString());
        assertEquals("1", b.tvStat4Value.getText().toString());
        assertEquals("Rp 9.600.000", b.tvTotalWeeklySalary.getText().toString());
        assertEquals("Rp 1.250.000", b.tvTotalAllowance.getText().toString());
        assertEquals("Estimasi rencana anggaran: belum ada payroll diproses (2 karyawan aktif)", b.tvTotalPayrolls.getText().toString());
        assertEquals(2, b.llVerticalBarsContainer.getChildCount());
        assertEquals(View.GONE, b.tvEmptySalaryChart.getVisibility());
        // Three rows with a divider between each; each status in its colour.
        assertEquals(5, b.llRecentActivitiesList.getChildCount());
        findText(b.llRecentActivitiesList, "Lembur Budi Santoso");
        assertEquals(color(R.color.success_text), findText(b.llRecentActivitiesList, "Disetujui").getCurrentTextColor());
        assertEquals(color(R.color.warning_text), findText(b.llRecentActivitiesList, "Menunggu").getCurrentTextColor());
        assertEquals(color(R.color.error_text), findText(b.llRecentActivitiesList, "Ditolak").getCurrentTextColor());
        assertEquals(View.GONE, b.tvEmptyRecentActivities.getVisibility());
    }

    @Test
    public void periodFilterReloadsTheChosenMonth() {
        YearMonth last = MONTH.minusMonths(1);
        StubBackend.seedAttendance("EMP002", day(last, 2), "09:00", "17:00");
        Home.processPayroll(Home.adminBearer(), last.toString());
        openHome();
        assertEquals("0", b.tvStat2Value.getText().toString());

        b.btnFilterPeriod.performClick();
        ListAdapter items = ((AlertDialog) AppHost.latestDialog()).getListView().getAdapter();
        assertEquals(6, items.getCount());
        SimpleDateFormat monthName = new SimpleDateFormat("MMMM yyyy", ID);
        assertEquals("Bulan Ini (" + monthName.format(new Date()) + ")", items.getItem(0).toString());
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        String label = monthName.format(month.getTime());
        assertEquals(label, items.getItem(1).toString());
        month.add(Calendar.MONTH, -4);
        assertEquals(monthName.format(month.getTime()), items.getItem(5).toString());
        pickItem(1);
        idleUntil(() -> b.tvStat2Value.getText().toString().equals("1"));
        assertEquals("\uD83D\uDCC5 " + label + " >", b.btnFilterPeriod.getText().toString());
        assertEquals("Realisasi penggajian: 2 transaksi payroll terproses", b.tvTotalPayrolls.getText().toString());
        assertEquals(color(R.color.primary), findText(b.llRecentActivitiesList, "Diproses").getCurrentTextColor());
    }

    @Test
    public void refreshButtonAndPullToRefreshReload() {
        openHome();
        assertEquals("0", b.tvStat1Value.getText().toString());
        StubBackend.seedAttendance("EMP001", day(MONTH, 1), "07:55", null);
        b.btnRefresh.performClick();
        idleUntil(() -> b.tvStat1Value.getText().toString().equals("1"));

        StubBackend.seedAttendance("EMP002", day(MONTH, 1), "07:58", null);
        pullDown(b.swipeRefreshDashboard);
        assertTrue(b.swipeRefreshDashboard.isRefreshing());
        // The widget tells its listener when the spinner's settle animation ends; Robolectric
        // runs no view animations, so that end is delivered here.
        ((android.view.animation.Animation.AnimationListener) AppHost.field(b.swipeRefreshDashboard, "mRefreshListener"))
                .onAnimationEnd(null);
        idleUntil(() -> b.tvStat1Value.getText().toString().equals("2") && !b.swipeRefreshDashboard.isRefreshing());
    }

    /** A finger dragging the list down from its top, as a user pulls to refresh. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 100 + i * 80, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 900, 0));
    }

    @Test
    public void menusGridChartAndTabsOpenTheirScreens() {
        openHome();
        assertEquals(View.GONE, b.layoutMandorSection.getVisibility());
        assertEquals(View.VISIBLE, b.layoutAdminSection.getVisibility());

        b.btnHeaderMenu.performClick();
        pickItem(0);
        opens(main, KasbonActivity.class);
        b.btnHeaderMenu.performClick();
        pickItem(1);
        opens(main, ReportsActivity.class);

        b.btnMenuAttendanceAdmin.performClick();
        opens(main, AttendanceActivity.class);
        b.btnMenuOvertimeAdmin.performClick();
        opens(main, OvertimeActivity.class);
        b.btnMenuEmployees.performClick();
        opens(main, EmployeeListActivity.class);
        b.btnMenuPayroll.performClick();
        opens(main, PayslipListActivity.class);
        b.btnMenuPayslipsAdmin.performClick();
        started(main, PayslipListActivity.class);
        b.btnMenuKasbonAdmin.performClick();
        started(main, KasbonActivity.class);
        b.btnMenuReports.performClick();
        started(main, ReportsActivity.class);
        b.btnViewChartDetail.performClick();
        started(main, EmployeeListActivity.class);
        b.btnNotifications.performClick();
        opens(main, NotificationListActivity.class);

        b.tabSecond.performClick();
        started(main, EmployeeListActivity.class);
        b.tabThird.performClick();
        started(main, ReportsActivity.class);
        b.tabProfile.performClick();
        assertEquals(View.GONE, b.layoutDashboardView.getVisibility());
        assertEquals(View.VISIBLE, b.layoutProfileView.getVisibility());
        assertEquals("Administrator", b.tvProfileRole.getText().toString());
        assertEquals("@admin", b.tvProfileUsername.getText().toString());
        b.tabHome.performClick();
        assertEquals(View.VISIBLE, b.layoutDashboardView.getVisibility());
    }

    private static String text(android.app.Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    private static void set(android.app.Dialog d, int id, String value) {
        ((EditText) d.findViewById(id)).setText(value);
    }

    private static String errorOf(android.app.Dialog d, int id) {
        CharSequence error = ((TextInputLayout) d.findViewById(id)).getError();
        return error != null ? error.toString() : null;
    }

    @Test
    public void companySettingsLoadCheckAndSave() {
        openHome();
        b.btnHeaderMenu.performClick();
        pickItem(2);
        android.app.Dialog d = AppHost.latestDialog();
        long t0 = System.currentTimeMillis();
        idleUntil(() -> text(d, R.id.etCompanyName).equals("RALVOVIA"));
        assertEquals("25000", text(d, R.id.etOvertimeRatePerHour));
        assertEquals("08:00", text(d, R.id.etWorkStartTime));
        assertEquals("17:00", text(d, R.id.etWorkEndTime));
        assertEquals("15", text(d, R.id.etLateToleranceMinutes));

        System.out.println("T load " + (System.currentTimeMillis() - t0));
        d.findViewById(R.id.etWorkStartTime).performClick();
        System.out.println("T picker " + (System.currentTimeMillis() - t0));
        TimePickerDialog picker = (TimePickerDialog) AppHost.latestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:30", text(d, R.id.etWorkStartTime));

        View save = d.findViewById(R.id.btnSaveSettings);
        set(d, R.id.etCompanyName, " ");
        save.performClick();
        assertEquals("Nama perusahaan wajib diisi", errorOf(d, R.id.tilCompanyName));
        set(d, R.id.etCompanyName, "PT Ralvovia Baru");
        set(d, R.id.etOvertimeRatePerHour, "0");
        save.performClick();
        assertEquals("Tarif lembur harus lebih besar dari 0", errorOf(d, R.id.tilOvertimeRatePerHour));
        set(d, R.id.etOvertimeRatePerHour, "30000");
        set(d, R.id.etWorkEndTime, "24:00");
        save.performClick();
        assertEquals("Format jam harus HH:mm", errorOf(d, R.id.tilWorkEndTime));
        assertTrue(d.isShowing());

        set(d, R.id.etWorkEndTime, "16:30");
        set(d, R.id.etLateToleranceMinutes, "0");
        ((SwitchMaterial) d.findViewById(R.id.switchConfirmPayment)).setChecked(false);
        save.performClick();
        assertFalse(d.isShowing());
        idleUntil(() -> "Pengaturan perusahaan berhasil disimpan".equals(ShadowToast.getTextOfLatestToast()));

        System.out.println("T saved " + (System.currentTimeMillis() - t0));
        b.tabProfile.performClick();
        b.btnProfileCompanySettings.performClick();
        android.app.Dialog again = AppHost.latestDialog();
        idleUntil(() -> text(again, R.id.etCompanyName).equals("PT Ralvovia Baru"));
        assertEquals("30000", text(again, R.id.etOvertimeRatePerHour));
        assertEquals("07:30", text(again, R.id.etWorkStartTime));
        assertEquals("16:30", text(again, R.id.etWorkEndTime));
        assertEquals("0", text(again, R.id.etLateToleranceMinutes));
        assertFalse(((SwitchMaterial) again.findViewById(R.id.switchConfirmPayment)).isChecked());
    }
}
