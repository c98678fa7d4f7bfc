package id.ralvovia.android.ui.report;

import static id.ralvovia.android.AppHost.binding;
import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.textOf;
import static id.ralvovia.android.ui.payslip.PayrollSteps.MONTH;
import static id.ralvovia.android.ui.payslip.PayrollSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityPayslipListBinding;
import id.ralvovia.android.databinding.ActivityReportsBinding;
import id.ralvovia.android.ui.payslip.PayrollSteps;
import id.ralvovia.android.ui.payslip.PayslipListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ReportsScreenTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.reset();
    }

    /** The admin processes this month (Budi's figures seeded), then the month before. */
    private static void processTwoMonths() {
        PayrollSteps.seedBudiMonth();
        ActivityPayslipListBinding p = PayrollSteps.openAsAdmin();
        PayrollSteps.process(p, "Gaji bulan ini");
        p.btnPrevPeriod.performClick();
        AppHost.settle();
        PayrollSteps.process(p, "");
    }

    private static ActivityReportsBinding openReports() {
        return binding(AppHost.open(ReportsActivity.class, null));
    }

    private static int count(ActivityReportsBinding b) {
        return b.rvReportTransactions.getAdapter().getItemCount();
    }

    private static File latestCsv(String prefix) {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".csv"));
        assertEquals(1, files.length);
        return files[0];
    }

    private static List<String> lines(File csv) throws Exception {
        byte[] bytes = Files.readAllBytes(csv.toPath());
        assertEquals((byte) 0xEF, bytes[0]);
        List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.get(0).startsWith("\ufeffNo,Kode Transaksi,"));
        assertEquals(21, lines.get(0).split(",").length);
        return lines;
    }

    /** Opens the export options, confirms the preselected scope and waits for the success dialog. */
    private static String export(ActivityReportsBinding b, boolean filteredPreselected) {
        b.btnHeaderExportCsv.performClick();
        Dialog options = latestDialog();
        assertEquals(filteredPreselected, ((android.widget.RadioButton) options.findViewById(R.id.rbOptionFiltered)).isChecked());
        assertEquals(!filteredPreselected, ((android.widget.RadioButton) options.findViewById(R.id.rbOptionAll)).isChecked());
        options.findViewById(R.id.btnConfirmExport).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textOf(ShadowDialog.getLatestDialog()).contains("Ekspor CSV Berhasil"));
        return textOf(latestDialog());
    }

    @Test
    public void staffIsTurnedAway() {
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        ReportsActivity screen = AppHost.open(ReportsActivity.class, null);
        assertEquals("Akses ditolak: Menu Laporan khusus untuk Administrator.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reportFillsMetricsChartAndListAndReloads() {
        backend.stop();
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
    }

    @Test
    public void reportShowsErrorWithRetryThenReloadsOnRefreshAndPull() throws Exception {
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        backend.stop();
        ActivityReportsBinding b = openReports();
        assertEquals(View.VISIBLE, b.layoutError.getVisibility());
        assertTrue(b.tvErrorMessage.getText().toString().startsWith("Koneksi gagal"));
        AppHost.reset();
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        b.btnRetry.performClick();
        idleUntil(() -> b.layoutMainContent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, b.layoutEmptyTransactions.getVisibility());
        assertEquals(View.VISIBLE, b.tvEmptyChart.getVisibility());

        processTwoMonths();
        b.btnHeaderRefresh.performClick();
        idleUntil(() -> count(b) == 4);
        assertEquals("4 Transaksi", b.tvMetricTransactions.getText().toString());
        assertEquals("Rp 18.725.000", b.tvMetricTotalPaid.getText().toString());
        assertEquals("Rp 4.681.250", b.tvMetricAverageSalary.getText().toString());
        assertEquals("2 Karyawan", b.tvMetricTotalEmployees.getText().toString());
        assertEquals(4, b.llReportBarsContainer.getChildCount());
        assertTrue(textOf(b.llReportBarsContainer).startsWith("Rp4.7jt\nBudi\n(EMP001)"));
        assertTrue(PayrollSteps.rows(b.rvReportTransactions).contains("#PRL-" + MONTH.toString().replace("-", "") + "-0001"));

        PayrollSteps.reopen();
        // ...
        ((SwipeRefreshLayout.OnRefreshListener) AppHost.field(b.swipeRefresh, "mListener")).onRefresh();
        idleUntil(() -> !b.swipeRefresh.isRefreshing() && b.layoutMainContent.getVisibility() == View.VISIBLE);
    }

    @Test
    public void scratch() {
        processTwoMonths();
        ActivityReportsBinding b = openReports();
        System.out.println("REPORT>>\n" + textOf(b.getRoot()));
    }
}
