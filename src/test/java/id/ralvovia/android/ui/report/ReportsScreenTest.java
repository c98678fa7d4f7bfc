/*
 * Robolectric tests of the admin reports screen, each run against a fresh StubBackend. Staff users
 * are refused, a failed first load shows an error with retry, and processed payroll fills the
 * metrics, bar chart and transaction list. Those views follow month and year filters, text search,
 * refresh and pull-to-refresh. The transactions come from PayrollSteps, which seeds Budi's figures
 * and processes two months through the payslip screens, giving two employees times two months, so
 * four transactions. Further tests open transaction details from a row or a bar, jump to payroll
 * management, and export CSV: filtered exports are built locally, all-period exports come from the
 * server with a local fallback, and the result is then shared or opened from the success dialog.
 */
package id.ralvovia.android.ui.report;

import static id.ralvovia.android.AppHost.binding;
import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.textOf;
import static id.ralvovia.android.ui.payslip.PayrollSteps.CODE1;
import static id.ralvovia.android.ui.payslip.PayrollSteps.MONTH;
import static id.ralvovia.android.ui.payslip.PayrollSteps.chosen;
import static id.ralvovia.android.ui.payslip.PayrollSteps.row;
import static id.ralvovia.android.ui.payslip.PayrollSteps.rows;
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
    /**
     * Replaced by AppHost.reset() before every test; some tests stop it to force connection
     * failures during a load or an export.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.reset();
    }

    /** The signed-in admin processes this month (Budi's figures seeded), then the month before. */
    private static void processTwoMonths() {
        PayrollSteps.seedBudiMonth();
        ActivityPayslipListBinding p = PayrollSteps.reopen();
        // The note given here comes back as the last CSV cell of Budi's row in
        // filteredExportIsBuiltLocally.
        PayrollSteps.process(p, "Gaji bulan ini");
        // Stepping back one period before the second process yields the four transactions the
        // refresh and all-periods checks count.
        p.btnPrevPeriod.performClick();
        PayrollSteps.process(p, "");
    }

    private static ActivityReportsBinding openReports() {
        // Sign-in and processing happen before the screen opens, so its first load already holds
        // all four transactions.
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        processTwoMonths();
        return binding(AppHost.open(ReportsActivity.class, null));
    }

    private static int count(ActivityReportsBinding b) {
        return b.rvReportTransactions.getAdapter().getItemCount();
    }

    private static String metrics(ActivityReportsBinding b) {
        // Joined with " | " so a single assertEquals covers all four metrics at once.
        return b.tvMetricTransactions.getText() + " | " + b.tvMetricTotalPaid.getText() + " | "
                + b.tvMetricAverageSalary.getText() + " | " + b.tvMetricTotalEmployees.getText();
    }

    private static void filterThisMonth(ActivityReportsBinding b) {
        // The month value is used directly as the spinner position (month 3 gives position 3), and
        // year position 1 is asserted elsewhere to hold MONTH's year.
        b.spinnerMonth.setSelection(MONTH.getMonthValue());
        b.spinnerYear.setSelection(1);
        AppHost.settle();
        b.btnApplyFilter.performClick();
    }

    /** Confirms the preselected export scope (checked first) and returns the success dialog's text. */
    private static String export(ActivityReportsBinding b, boolean filtered) {
        b.btnHeaderExportCsv.performClick();
        Dialog options = latestDialog();
        // The scope dialog must preselect the filtered option exactly when a filter is active, and
        // the all-periods option otherwise.
        assertEquals(filtered, ((RadioButton) options.findViewById(R.id.rbOptionFiltered)).isChecked());
        assertEquals(!filtered, ((RadioButton) options.findViewById(R.id.rbOptionAll)).isChecked());
        options.findViewById(R.id.btnConfirmExport).performClick();
        // The export completes asynchronously, so this polls until the newest dialog is showing
        // the success title before its text is read.
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && textOf(ShadowDialog.getLatestDialog()).contains("Ekspor CSV Berhasil"));
        return textOf(latestDialog());
    }

    private static File csv(String label) {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Matches prefix, scope label and a further suffix; exactly one match is required, so the
        // file must be read before another export with the same label can add a second one.
        File[] files = dir.listFiles((d, name) -> name.startsWith("laporan_gaji_ralvovia_" + label + "_") && name.endsWith(".csv"));
        assertEquals(1, files.length);
        return files[0];
    }

    /** The file's lines after checking the UTF-8 BOM and the 21 header columns. */
    private static List<String> lines(File csv) throws Exception {
        List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        // The UTF-8 byte-order mark comes before the first header cell; a plain comma split must
        // give 21 cells, so no header cell may contain a comma.
        assertTrue(lines.get(0).startsWith("\ufeffNo,Kode Transaksi,NIP / ID Karyawan,"));
        assertEquals(21, lines.get(0).split(",").length);
        return lines;
    }

    @Test
    public void staffIsTurnedAway() {
        AppHost.signIn(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        // For staff the activity is already finishing right after open, and the refusal reaches
        // the user only as a toast.
        assertTrue(AppHost.open(ReportsActivity.class, null).isFinishing());
        assertEquals("Akses ditolak: Menu Laporan khusus untuk Administrator.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportFillsMetricsChartAndListWithErrorRetryRefreshAndPull() {
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        // Stopping the backend before the first load drives the error layout instead of the main
        // content.
        backend.stop();
        ActivityReportsBinding b = binding(AppHost.open(ReportsActivity.class, null));
        assertEquals(View.VISIBLE, b.layoutError.getVisibility());
        assertTrue(b.tvErrorMessage.getText().toString().startsWith("Koneksi gagal"));
        // The admin signs in again against the restarted backend, after the stored session is
        // cleared, before retrying.
        StubBackend.restart();
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearSession();
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        b.btnRetry.performClick();
        idleUntil(() -> b.layoutMainContent.getVisibility() == View.VISIBLE);
        // Nothing has been processed yet, so the loaded screen shows its empty-transactions state.
        assertEquals(View.VISIBLE, b.layoutEmptyTransactions.getVisibility());

        processTwoMonths();
        b.btnHeaderRefresh.performClick();
        idleUntil(() -> count(b) == 4);
        // Worked figures: 18.725.000 over 4 transactions averages 18.725.000 / 4 = 4.681.250, and
        // the four transactions belong to two employees.
        assertEquals("4 Transaksi | Rp 18.725.000 | Rp 4.681.250 | 2 Karyawan", metrics(b));
        // One bar per transaction, with Budi's bar first and Sari's second.
        assertEquals(4, b.llReportBarsContainer.getChildCount());
        assertTrue(textOf(b.llReportBarsContainer).startsWith("Rp4.7jt\nBudi\n(EMP001)\nRp4.5jt\nSari"));

        ActivityPayslipListBinding p = PayrollSteps.reopen();
        // Paying a payslip changes a transaction the report already lists; the later pull refresh
        // must show its payment method.
        row(p.rvPayslips, 0).findViewById(R.id.btnPayPayroll).performClick();
        latestDialog().findViewById(R.id.btnConfirmPay).performClick();
        // Once the row reads LUNAS, the refresh listener held in SwipeRefreshLayout's private
        // mListener field is invoked directly in place of a pull gesture.
        idleUntil(() -> rows(p.rvPayslips).contains("LUNAS"));
        ((SwipeRefreshLayout.OnRefreshListener) AppHost.field(b.swipeRefresh, "mListener")).onRefresh();
        idleUntil(() -> rows(b.rvReportTransactions).contains("Metode: Transfer Bank • Lunas: "));
    }

    @Test
    public void filtersFollowMonthYearAndSearchAndReset() {
        ActivityReportsBinding b = openReports();
        assertEquals(String.valueOf(MONTH.getYear()), b.spinnerYear.getAdapter().getItem(1));
        filterThisMonth(b);
        // This month only: Budi's 4.675.000 plus Sari's 4.450.000 gives 9.125.000, and 9.125.000 /
        // 2 = 4.562.500.
        assertEquals("2 Transaksi | Rp 9.125.000 | Rp 4.562.500 | 2 Karyawan", metrics(b));
        assertEquals(2, b.llReportBarsContainer.getChildCount());
        // Refresh rebuilds the year adapter, so waiting for a new instance and settling shows that
        // the selected year and the metrics survive the reload.
        Object years = b.spinnerYear.getAdapter();
        b.btnHeaderRefresh.performClick();
        idleUntil(() -> b.spinnerYear.getAdapter() != years);
        AppHost.settle();
        assertEquals(String.valueOf(MONTH.getYear()), b.spinnerYear.getSelectedItem());
        assertEquals("2 Transaksi | Rp 9.125.000 | Rp 4.562.500 | 2 Karyawan", metrics(b));
        // Search ignores case and narrows within the active month filter, so "sari" keeps only her
        // transaction this month.
        b.etSearchTransaction.setText("sari");
        assertEquals("1 Transaksi | Rp 4.450.000 | Rp 4.450.000 | 1 Karyawan", metrics(b));
        b.etSearchTransaction.setText("zzz");
        assertEquals(View.VISIBLE, b.layoutEmptyTransactions.getVisibility());
        // The empty-state reset clears the month filter as well as the search, since all four
        // transactions come back.
        b.btnResetFromEmpty.performClick();
        assertEquals(4, count(b));
        // "emp001" matches Budi's ID in both months.
        b.etSearchTransaction.setText("emp001");
        assertEquals(2, count(b));
        b.btnResetFilter.performClick();
        assertEquals(4, count(b));
        assertEquals("Semua Periode", b.tvActiveFilterSummary.getText().toString());
    }

    @Test
    public void rowAndBarOpenTheTransactionDetail() {
        ActivityReportsBinding b = openReports();
        // Row 1 is Sari's transaction; row 0 and bar 0 are Budi's, whose code is CODE1.
        row(b.rvReportTransactions, 1).performClick();
        String shown = textOf(latestDialog());
        assertTrue(shown, shown.contains("Rincian Laporan Payroll") && shown.contains("• Nama: Sari Wulandari")
                && shown.contains("TOTAL GAJI BERSIH: Rp 4.450.000"));
        latestDialog().dismiss();
        b.llReportBarsContainer.getChildAt(0).performClick();
        assertTrue(textOf(latestDialog()).contains("• Kode: " + CODE1));
    }

    @Test
    public void managePayrollOpensThePayrollScreen() {
        openReports().btnOpenPayrollManagement.performClick();
        assertEquals(PayslipListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filteredExportIsBuiltLocally() throws Exception {
        ActivityReportsBinding b = openReports();
        filterThisMonth(b);
        String shown = export(b, true);
        // The file label is the filter summary in lower case with spaces turned into underscores;
        // for example, "Semua Periode" becomes "semua_periode".
        File file = csv(b.tvActiveFilterSummary.getText().toString().toLowerCase().replace(' ', '_'));
        assertTrue(shown, shown.contains("• Nama Berkas: " + file.getName()) && shown.contains("• Jumlah Data: 2 Transaksi"));
        List<String> lines = lines(file);
        // Header, two transactions and the TOTAL row.
        assertEquals(4, lines.size());
        // Budi's figures add up: 4500000 + 750000 + 50000 = 5300000, less 500000 + 25000 + 100000
        // = 625000, leaves 4675000.
        assertEquals("1," + CODE1 + ",EMP001,\"Budi Santoso\",\"Teknisi Listrik\"," + MONTH + "-01,2,2.00,4500000.00,"
                + "750000.00,50000.00,5300000.00,500000.00,25000.00,100000.00,625000.00,4675000.00,"
                + "\"Transfer Bank\",\"APPROVED\",\"-\",\"Gaji bulan ini\"", lines.get(1));
        // TOTAL minus Budi's row leaves Sari's figures: 9800000 − 5300000 = 4500000 and 9125000 −
        // 4675000 = 4450000, matching her detail dialog.
        assertEquals("TOTAL,,,\"2 Transaksi\",,,2,2.00,8500000.00,1250000.00,50000.00,9800000.00,500000.00,25000.00,"
                + "150000.00,675000.00,9125000.00,,,,", lines.get(3));
    }

    @Test
    public void allPeriodsExportComesFromTheServerOrIsBuiltLocallyWhenItFails() throws Exception {
        ActivityReportsBinding b = openReports();
        String shown = export(b, false);
        // Server exports carry the label "lengkap" while local all-period exports carry
        // "semua_periode", so both files coexist and each csv() lookup still finds exactly one.
        File server = csv("lengkap");
        assertTrue(shown, shown.contains("• Nama Berkas: " + server.getName()) && shown.contains("• Cakupan: Semua Periode"));
        List<String> fromServer = lines(server);
        // Header, four transactions and TOTAL; the TOTAL net of 18725000.00 matches the 18.725.000
        // metric.
        assertEquals(6, fromServer.size());
        assertTrue(fromServer.get(5), fromServer.get(5).startsWith("TOTAL,,,\"4 Transaksi\",,,2,2.00,17000000.00,")
                && fromServer.get(5).endsWith(",18725000.00,,,,"));
        latestDialog().dismiss();

        backend.stop();
        export(b, false);
        // With the backend stopped, the locally built all-periods file must equal the server's
        // file line for line, BOM and header included.
        assertEquals(fromServer, lines(csv("semua_periode")));
    }

    @Test
    public void successDialogSharesAndOpensWithoutSpreadsheetApp() {
        ActivityReportsBinding b = openReports();
        export(b, false);
        // The neutral button shares through a chooser: ACTION_SEND, type text/csv, with a
        // FileProvider content URI under downloads.
        AppHost.press(DialogInterface.BUTTON_NEUTRAL);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND + " text/csv", share.getAction() + " " + share.getType());
        assertEquals("content://id.ralvovia.android.fileprovider/downloads/" + csv("lengkap").getName(),
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // A second export brings a fresh success dialog, since the first one was answered.
        export(b, false);
        // The positive button tries to open the file; with no spreadsheet app available a notice
        // appears instead, and its positive button falls back to sharing.
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        assertTrue(textOf(latestDialog()).contains("Aplikasi Spreadsheet Belum Tersedia"));
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_SEND, chosen().getAction());
    }
}
