/*
 * Checks the staff side of payslips: the admin first processes the month through PayrollSteps and
 * may pay BUDI in cash, then the session is cleared and the staff user opens the same screen.
 * Tests read the summary, the list row, the detail dialog and the generated PDF, and follow the
 * view and share intents through their choosers. Figures follow the seeded month: 5.300.000 gross,
 * 625.000 deductions, 4.675.000 net.
 */
package id.ralvovia.android.ui.payslip;

import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.textOf;
import static id.ralvovia.android.ui.payslip.PayrollSteps.CODE1;
import static id.ralvovia.android.ui.payslip.PayrollSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityPayslipListBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class PayslipStaffTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    private static void signOut() {
        // Clears the session held by TokenManager so the next sign-in starts without the admin's.
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearSession();
    }

    /** The admin processes this month (Budi's figures seeded), optionally pays Budi in cash, then Budi opens his slips. */
    private static ActivityPayslipListBinding processedForBudi(boolean paid) {
        PayrollSteps.seedBudiMonth();
        ActivityPayslipListBinding admin = PayrollSteps.openAsAdmin();
        PayrollSteps.process(admin, "Gaji bulanan");
        // Payment is optional so tests can see the detail both with and without payment data; cash
        // is chosen so the detail shows 'Metode: Tunai'.
        if (paid) {
            row(admin.rvPayslips, 0).findViewById(R.id.btnPayPayroll).performClick();
            Dialog d = latestDialog();
            d.findViewById(R.id.rbTunai).performClick();
            d.findViewById(R.id.btnConfirmPay).performClick();
            // Waits for the payment dialog to close before the session is cleared.
            AppHost.idleUntil(() -> !d.isShowing());
        }
        signOut();
        return PayrollSteps.open(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
    }

    @Test
    public void staffSeesOnlyOwnPayslipsWithSummaryAndEmptyState() {
        // Before any processing the staff list is empty and the summary counts 0 slips.
        ActivityPayslipListBinding empty = PayrollSteps.open(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        assertEquals(View.VISIBLE, empty.tvEmptyState.getVisibility());
        assertEquals("0 Slip", empty.tvSummaryCount.getText().toString());
        signOut();

        ActivityPayslipListBinding b = processedForBudi(false);
        assertEquals(View.GONE, b.tvEmptyState.getVisibility());
        // The admin processed two payrolls, but staff sees only their own: 1 slip of 4.675.000.
        assertEquals("1 Slip Rp 4.675.000", b.tvSummaryCount.getText() + " " + b.tvSummaryTotal.getText());
        String shown = PayrollSteps.rows(b.rvPayslips);
        // The period is shown as the first day of MONTH.
        assertTrue(shown, shown.contains("Budi Santoso") && shown.contains("Periode: " + PayrollSteps.MONTH + "-01"));
        assertEquals(View.GONE, row(b.rvPayslips, 0).findViewById(R.id.boxAdminActions).getVisibility());
    }

    @Test
    public void detailShowsEveryLineStatusAndPaymentAndHidesZeroLines() {
        ActivityPayslipListBinding b = processedForBudi(true);
        row(b.rvPayslips, 0).performClick();
        String shown = textOf(latestDialog());
        // Base 4.500.000 plus 750.000 allowance plus 50.000 for 2.0 h overtime gives 5.300.000;
        // deductions of 500.000 kasbon, 25.000 for the late day and a further 100.000 total
        // 625.000, leaving 4.675.000.
        for (String line : new String[] {"LUNAS", "NIP: EMP001 • Teknisi Listrik", "2 Hari Kerja", "Rp 4.500.000",
                "+ Rp 750.000", "Upah Lembur Disetujui (2.0 Jam)", "+ Rp 50.000", "Rp 5.300.000", "- Rp 500.000",
                "- Rp 25.000", "- Rp 100.000", "- Rp 625.000", "Rp 4.675.000", "Metode: Tunai", "Gaji bulanan"}) {
            assertTrue(line + " in\n" + shown, shown.contains(line));
        }
        // A paid payroll shows a real pay date instead of '-'.
        assertTrue(shown.contains("Tanggal Bayar: ") && !shown.contains("Tanggal Bayar: -"));
        // No correction was made, so the correction-reason box is hidden.
        assertEquals(View.GONE, latestDialog().findViewById(R.id.boxCorrectionReason).getVisibility());
    }

    @Test
    public void downloadWritesThePdfAndOpensItAndShareSendsIt() throws Exception {
        ActivityPayslipListBinding b = processedForBudi(false);
        row(b.rvPayslips, 0).performClick();
        Dialog d = latestDialog();
        // The PDF goes to the app's external documents directory; its text appears as
        // parenthesised PDF strings, hence the parentheses in the expected parts.
        d.findViewById(R.id.btnDownloadPdf).performClick();
        String text = PayrollSteps.pdfText(CODE1);
        for (String part : new String[] {"%PDF-", "(RALVOVIA)", "Jl. Gatot Subroto No. 12, Jakarta", "(Budi Santoso)",
                "(" + CODE1 + ")", "2 Hari Kerja", "(Rp 4.500.000)", "(- Rp 500.000)", "(- Rp 625.000)", "(Rp 4.675.000)"}) {
            assertTrue(part, text.contains(part));
        }
        // Download then opens the file through a chooser, with a VIEW intent for application/pdf
        // on the FileProvider content URI.
        Intent view = PayrollSteps.chosen();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        assertEquals("content://id.ralvovia.android.fileprovider/documents/Slip_Gaji_" + CODE1 + ".pdf", view.getDataString());

        // Share wraps an ACTION_SEND carrying the same content URI as its stream extra in another
        // chooser.
        d.findViewById(R.id.btnSharePdf).performClick();
        Intent share = PayrollSteps.chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(view.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
