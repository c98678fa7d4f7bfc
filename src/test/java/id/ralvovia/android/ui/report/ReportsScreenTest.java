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
import android.widget.RadioButton;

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
        PayrollSteps.forgetFileProviderRoots();
    }

    /** The signed-in admin processes this month (Budi's figures seeded), then the month before. */
    private static void processTwoMonths() {
        PayrollSteps.seedBudiMonth();
        ActivityPayslipListBinding p = PayrollSteps.reopen();
        PayrollSteps.process(p, "Gaji bulan ini");
        p.btnPrevPeriod.performClick();
        AppHost.settle();
        PayrollSteps.process(p, "");
    }

    /** Admin signed in, two months processed, the report open. */
    private static ActivityReportsBinding openReports() {
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        processTwoMonths();
        return binding(AppHost.open(ReportsActivity.class, null));
    }

    private static int count(ActivityReportsBinding b) {
        return b.rvReportTransactions.getAdapter().getItemCount();
    }

    private static File csv(String prefix) {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir.listFiles((d, name) -> name.startsWith("laporan_gaji_ralvovia_" + prefix) && name.endsWith(".csv"));
        assertTrue(files != null && files.length > 0);
        return files[0];
    }

    /** The file's lines after checking the BOM and the 21 columns of the header. */
    private static List<String> lines(File csv) throws Exception {
        assertEquals((byte) 0xEF, Files.readAllBytes(csv.toPath())[0]);
        List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.get(0).startsWith("\ufeffNo,Kode Transaksi,NIP / ID Karyawan,"));
        assertEquals(21, lines.get(0).split(",").length);
        return lines;
    }

    /** Opens the export options, checks the preselected scope, confirms and waits for the success dialog. */
    private static Dialog export(ActivityReportsBinding b, boolean filtered) {
        b.btnHeaderExportCsv.performClick();
        Dialog options = latestDialog();
        assertEquals(filtered, ((RadioButton) options.findViewById(R.id.rbOptionFiltered)).isChecked());
        assertEquals(!filtered, ((RadioButton) options.findViewById(R.id.rbOptionAll)).isChecked());
        options.findViewById(R.id.btnConfirmExport).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && textOf(ShadowDialog.getLatestDialog()).contains("Ekspor CSV Berhasil"));
        return latestDialog();
    }

    private static void filterThisMonth(ActivityReportsBinding b) {
        b.spinnerMonth.setSelection(MONTH.getMonthValue());
        b.spinnerYear.setSelection(1);
        AppHost.settle();
        b.btnApplyFilter.performClick();
    }

    private static Intent sent() {
        AppHost.settle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void staffIsTurnedAway() {
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        ReportsActivity screen = AppHost.open(ReportsActivity.class, null);
        assertEquals("Akses ditolak: Menu Laporan khusus untuk Administrator.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reportFillsMetricsChartAndListWithErrorRetryRefreshAndPull() {
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        backend.stop();
        ActivityReportsBinding b = binding(AppHost.open(ReportsActivity.class, null));
        assertEquals(View.VISIBLE, b.layoutError.getVisibility());
        assertTrue(b.tvErrorMessage.getText().toString().startsWith("Koneksi gagal"));
        StubBackend.restart();
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearSession();
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        b.btnRetry.performClick();
        idleUntil(() -> b.layoutMainContent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, b.layoutEmptyTransactions.getVisibility());

        processTwoMonths();
        b.btnHeaderRefresh.performClick();
        idleUntil(() -> count(b) == 4);
        assertEquals("4 Transaksi", b.tvMetricTransactions.getText().toString());
        assertEquals("Rp 18.725.000", b.tvMetricTotalPaid.getText().toString());
        assertEquals("Rp 4.681.250", b.tvMetricAverageSalary.getText().toString());
        assertEquals("2 Karyawan", b.tvMetricTotalEmployees.getText().toString());
        assertEquals(4, b.llReportBarsContainer.getChildCount());
        assertTrue(textOf(b.llReportBarsContainer).startsWith("Rp4.7jt\nBudi\n(EMP001)\nRp4.5jt\nSari"));

        ActivityPayslipListBinding p = PayrollSteps.reopen();
        row(p.rvPayslips, 0).findViewById(R.id.btnPayPayroll).performClick();
        latestDialog().findViewById(R.id.btnConfirmPay).performClick();
        idleUntil(() -> PayrollSteps.rows(p.rvPayslips).contains("LUNAS"));
        ((SwipeRefreshLayout.OnRefreshListener) AppHost.field(b.swipeRefresh, "mListener")).onRefresh();
        idleUntil(() -> PayrollSteps.rows(b.rvReportTransactions).contains("Metode: Transfer Bank • Lunas: "));
    }

    @Test
    public void filtersFollowMonthYearAndSearchAndReset() {
        ActivityReportsBinding b = openReports();
        android.widget.SpinnerAdapter years = b.spinnerYear.getAdapter();
        assertEquals("Semua Tahun", years.getItem(0));
        assertEquals(String.valueOf(MONTH.getYear()), years.getItem(1));
        filterThisMonth(b);
        assertEquals(2, count(b));
        assertEquals("Rp 9.125.000", b.tvMetricTotalPaid.getText().toString());
        assertEquals(2, b.llReportBarsContainer.getChildCount());
        b.etSearchTransaction.setText("sari");
        assertEquals(1, count(b));
        assertEquals("1 Karyawan", b.tvMetricTotalEmployees.getText().toString());
        b.etSearchTransaction.setText("emp001");
        assertEquals(1, count(b));
        b.etSearchTransaction.setText("zzz");
        assertEquals(View.VISIBLE, b.layoutEmptyTransactions.getVisibility());
        assertEquals(View.VISIBLE, b.tvEmptyChart.getVisibility());
        b.btnResetFromEmpty.performClick();
        assertEquals(4, count(b));
        b.etSearchTransaction.setText("prl-" + MONTH.minusMonths(1).toString().replace("-", ""));
        assertEquals(2, count(b));
        b.btnResetFilter.performClick();
        assertEquals(4, count(b));
        assertEquals("Semua Periode", b.tvActiveFilterSummary.getText().toString());
    }

    @Test
    public void rowAndBarOpenTheTransactionDetail() {
        ActivityReportsBinding b = openReports();
        row(b.rvReportTransactions, 1).performClick();
        String shown = textOf(latestDialog());
        assertTrue(shown, shown.contains("Rincian Laporan Payroll") && shown.contains("• Nama: Sari Wulandari")
                && shown.contains("TOTAL GAJI BERSIH: Rp 4.450.000"));
        latestDialog().dismiss();
        b.llReportBarsContainer.getChildAt(0).performClick();
        assertTrue(textOf(latestDialog()).contains("• Kode: PRL-" + MONTH.toString().replace("-", "") + "-0001"));
    }

    @Test
    public void managePayrollOpensThePayrollScreen() {
        ActivityReportsBinding b = openReports();
        b.btnOpenPayrollManagement.performClick();
        assertEquals(PayslipListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filteredExportIsBuiltLocally() throws Exception {
        ActivityReportsBinding b = openReports();
        filterThisMonth(b);
        String shown = textOf(export(b, true));
        File file = csv(b.tvActiveFilterSummary.getText().toString().toLowerCase().replace(' ', '_') + "_");
        assertTrue(shown, shown.contains("• Nama Berkas: " + file.getName()) && shown.contains("• Jumlah Data: 2 Transaksi"));
        List<String> lines = lines(file);
        assertEquals(4, lines.size());
        assertTrue(lines.get(1), lines.get(1).startsWith("1,PRL-" + MONTH.toString().replace("-", "") + "-0001,EMP001,\"Budi Santoso\",\"Teknisi Listrik\","
                + MONTH + "-01,2,2.00,4500000.00,750000.00,50000.00,5300000.00,500000.00,25000.00,100000.00,625000.00,4675000.00,"));
        assertTrue(lines.get(1), lines.get(1).endsWith(",\"APPROVED\",\"-\",\"Gaji bulan ini\""));
        assertEquals("TOTAL,,,\"2 Transaksi\",,,2,2.00,8500000.00,1250000.00,50000.00,9800000.00,500000.00,25000.00,"
                + "150000.00,675000.00,9125000.00,,,,", lines.get(3));
    }

    @Test
    public void allPeriodsExportComesFromTheServerOrIsBuiltLocallyWhenItFails() throws Exception {
        ActivityReportsBinding b = openReports();
        String shown = textOf(export(b, false));
        File server = csv("lengkap_");
        assertTrue(shown, shown.contains("• Nama Berkas: " + server.getName()) && shown.contains("• Cakupan: Semua Periode"));
        List<String> fromServer = lines(server);
        assertEquals(6, fromServer.size());
        assertTrue(fromServer.get(5), fromServer.get(5).startsWith("TOTAL,,,\"4 Transaksi\",,,2,2.00,17000000.00,"));
        assertTrue(fromServer.get(5), fromServer.get(5).contains(",18725000.00,"));
        latestDialog().dismiss();

        backend.stop();
        export(b, false);
        assertEquals(fromServer, lines(csv("semua_periode_")));
    }

    @Test
    public void successDialogSharesAndOpensWithoutSpreadsheetApp() {
        ActivityReportsBinding b = openReports();
        export(b, false);
        AppHost.press(DialogInterface.BUTTON_NEUTRAL);
        Intent share = sent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/csv", share.getType());
        assertEquals("content://id.ralvovia.android.fileprovider/downloads/" + csv("lengkap_").getName(),
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        export(b, false);
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        assertTrue(textOf(latestDialog()).contains("Aplikasi Spreadsheet Belum Tersedia"));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_SEND, sent().getAction());
    }
}
