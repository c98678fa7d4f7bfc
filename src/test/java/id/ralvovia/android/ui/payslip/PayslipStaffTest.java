package id.ralvovia.android.ui.payslip;

import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.textOf;
import static id.ralvovia.android.ui.payslip.PayrollSteps.row;
import static id.ralvovia.android.ui.payslip.PayrollSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityPayslipListBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.StubBackend;
import stub.host.ShadowPdfDocument;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class PayslipStaffTest {
    @Before
    public void setUp() {
        AppHost.reset();
        PayrollSteps.forgetFileProviderRoots();
    }

    /** The admin processes this month (Budi's figures seeded) and optionally pays Budi's payroll by cash. */
    private static void processAsAdmin(boolean pay) {
        PayrollSteps.seedBudiMonth();
        ActivityPayslipListBinding admin = PayrollSteps.openAsAdmin();
        PayrollSteps.process(admin, "Gaji bulanan");
        if (pay) {
            row(admin.rvPayslips, 0).findViewById(R.id.btnPayPayroll).performClick();
            Dialog d = latestDialog();
            d.findViewById(R.id.rbTunai).performClick();
            d.findViewById(R.id.btnConfirmPay).performClick();
            AppHost.idleUntil(() -> !d.isShowing());
        }
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearSession();
    }

    private static ActivityPayslipListBinding openAsBudi() {
        return PayrollSteps.open(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
    }

    @Test
    public void staffSeesOnlyOwnPayslipsWithSummaryAndEmptyState() {
        ActivityPayslipListBinding empty = openAsBudi();
        assertEquals(View.VISIBLE, empty.tvEmptyState.getVisibility());
        assertEquals("0 Slip", empty.tvSummaryCount.getText().toString());
        assertEquals(View.GONE, empty.btnPreviewCalculate.getVisibility());
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearSession();

        processAsAdmin(false);
        ActivityPayslipListBinding b = openAsBudi();
        assertEquals(View.GONE, b.tvEmptyState.getVisibility());
        assertEquals(1, b.rvPayslips.getAdapter().getItemCount());
        assertEquals("1 Slip", b.tvSummaryCount.getText().toString());
        assertEquals("Rp 4.675.000", b.tvSummaryTotal.getText().toString());
        String shown = rows(b.rvPayslips);
        assertTrue(shown, shown.contains("Budi Santoso") && shown.contains("Periode: " + PayrollSteps.MONTH + "-01"));
        assertEquals(View.GONE, row(b.rvPayslips, 0).findViewById(R.id.boxAdminActions).getVisibility());
    }

    @Test
    public void detailShowsEveryLineStatusAndPaymentAndHidesZeroLines() {
        processAsAdmin(true);
        ActivityPayslipListBinding b = openAsBudi();
        row(b.rvPayslips, 0).performClick();
        Dialog d = latestDialog();
        String shown = textOf(d);
        for (String line : new String[] {"LUNAS", "NIP: EMP001 • Teknisi Listrik", "2 Hari Kerja", "Rp 4.500.000",
                "+ Rp 750.000", "Upah Lembur Disetujui (2.0 Jam)", "+ Rp 50.000", "Rp 5.300.000", "- Rp 500.000",
                "- Rp 25.000", "- Rp 100.000", "- Rp 625.000", "Rp 4.675.000", "Metode: Tunai", "Gaji bulanan"}) {
            assertTrue(line + " in\n" + shown, shown.contains(line));
        }
        assertTrue(shown.contains("Tanggal Bayar: ") && !shown.contains("Tanggal Bayar: -"));
        assertEquals(View.GONE, d.findViewById(R.id.boxCorrectionReason).getVisibility());
    }

    @Test
    public void downloadWritesThePdfAndOpensItAndShareSendsIt() throws Exception {
        processAsAdmin(false);
        ActivityPayslipListBinding b = openAsBudi();
        row(b.rvPayslips, 0).performClick();
        Dialog d = latestDialog();
        d.findViewById(R.id.btnDownloadPdf).performClick();

        String code = "PRL-" + PayrollSteps.MONTH.toString().replace("-", "") + "-0001";
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Slip_Gaji_" + code + ".pdf");
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        for (String part : new String[] {"%PDF-", "(RALVOVIA)", "Jl. Gatot Subroto No. 12, Jakarta", "(Budi Santoso)",
                "(" + code + ")", "2 Hari Kerja", "(Rp 4.500.000)", "(- Rp 500.000)", "(- Rp 625.000)", "(Rp 4.675.000)"}) {
            assertTrue(part, text.contains(part));
        }
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://id.ralvovia.android.fileprovider/documents/Slip_Gaji_" + code + ".pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());

        d.findViewById(R.id.btnSharePdf).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(view.getData(), share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
