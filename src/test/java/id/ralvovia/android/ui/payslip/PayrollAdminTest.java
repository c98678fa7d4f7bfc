package id.ralvovia.android.ui.payslip;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.textOf;
import static id.ralvovia.android.ui.payslip.PayrollSteps.BUDI;
import static id.ralvovia.android.ui.payslip.PayrollSteps.MONTH;
import static id.ralvovia.android.ui.payslip.PayrollSteps.openAsAdmin;
import static id.ralvovia.android.ui.payslip.PayrollSteps.preview;
import static id.ralvovia.android.ui.payslip.PayrollSteps.process;
import static id.ralvovia.android.ui.payslip.PayrollSteps.row;
import static id.ralvovia.android.ui.payslip.PayrollSteps.rows;
import static id.ralvovia.android.ui.payslip.PayrollSteps.seedBudiMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityKasbonBinding;
import id.ralvovia.android.databinding.ActivityPayslipListBinding;
import id.ralvovia.android.ui.kasbon.KasbonActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;
import stub.host.ShadowPdfDocument;

@RunWith(RobolectricTestRunner.class)
public class PayrollAdminTest {
    @Before
    public void setUp() {
        AppHost.reset();
        PayrollSteps.forgetFileProviderRoots();
    }

    private static int count(ActivityPayslipListBinding b) {
        return b.rvPayslips.getAdapter().getItemCount();
    }

    private static Dialog openDialog(ActivityPayslipListBinding b, int row, int button) {
        View r = row(b.rvPayslips, row);
        (button == 0 ? r : r.findViewById(button)).performClick();
        return latestDialog();
    }

    private static void waitToast(String prefix) {
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
    }

    @Test
    public void historyFiltersByStatusSearchAndMonth() {
        ActivityPayslipListBinding b = openAsAdmin();
        assertEquals(View.VISIBLE, b.tvEmptyState.getVisibility());
        process(b, "");
        assertEquals(2, count(b));
        assertEquals("2 Transaksi", b.tvSummaryCount.getText().toString());
        assertEquals("Rp 9.600.000", b.tvSummaryTotal.getText().toString());
        assertTrue(b.chipAll.isChecked());

        b.chipGroupStatus.check(R.id.chipPaid);
        idleUntil(() -> count(b) == 0);
        assertEquals(View.VISIBLE, b.tvEmptyState.getVisibility());
        b.chipGroupStatus.check(R.id.chipApproved);
        idleUntil(() -> count(b) == 2);
        b.etSearchPayroll.setText("sari");
        idleUntil(() -> count(b) == 1);
        assertTrue(rows(b.rvPayslips).contains("Sari Wulandari"));
        b.etSearchPayroll.setText("PRL-" + MONTH.toString().replace("-", "") + "-0001");
        idleUntil(() -> count(b) == 1 && rows(b.rvPayslips).contains("Budi Santoso"));

        b.etSearchPayroll.setText("");
        b.btnPrevPeriod.performClick();
        idleUntil(() -> count(b) == 0);
        assertTrue(b.tvSelectedPeriod.getText().toString().endsWith("(" + MONTH.minusMonths(1) + ")"));
        b.btnNextPeriod.performClick();
        idleUntil(() -> count(b) == 2);
    }

    @Test
    public void previewShowsTheRuleFiguresAndWarningWithoutSideEffect() {
        seedBudiMonth();
        ActivityPayslipListBinding b = openAsAdmin();
        Dialog d = preview(b);
        assertEquals("2 Orang", ((TextView) d.findViewById(R.id.tvPreviewTotalEmployees)).getText().toString());
        assertEquals("Rp 9.800.000", ((TextView) d.findViewById(R.id.tvPreviewTotalGross)).getText().toString());
        assertEquals("- Rp 675.000", ((TextView) d.findViewById(R.id.tvPreviewTotalDeductions)).getText().toString());
        assertEquals("Rp 9.125.000", ((TextView) d.findViewById(R.id.tvPreviewTotalNet)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.cardAttendanceWarning).getVisibility());
        assertTrue(textOf(d).contains("Terdapat 2 absensi belum ditutup (DRAFT)"));
        String items = rows(d.findViewById(R.id.rvPreviewItems));
        assertTrue(items, items.contains("Budi Santoso\nTeknisi Listrik • NIP: EMP001\n2 Hari Hadir\nGaji Pokok + Tunjangan\n"
                + "Rp 5.250.000\nUpah Lembur (2.0 Jam)\n+ Rp 50.000\nPotongan Kasbon\n- Rp 500.000\nPotongan Absensi\n"
                + "- Rp 25.000\nAbsensi periode ini belum ditutup (DRAFT)\nGaji Bersih\nRp 4.675.000"));
        assertTrue(items, items.contains("Sari Wulandari") && items.contains("Rp 4.450.000"));

        d.findViewById(R.id.btnCancelPreview).performClick();
        assertFalse(d.isShowing());
        ActivityPayslipListBinding again = PayrollSteps.reopen();
        assertEquals(0, count(again));
        assertEquals(0, StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME));
    }

    @Test
    public void processStoresThePreviewOnceRecordsKasbonAndSkipsPaid() {
        seedBudiMonth();
        StubBackend.seedKasbon(BUDI, 6_000_000, "Renovasi rumah", MONTH.atDay(3).toString(), "APPROVED");
        ActivityPayslipListBinding b = openAsAdmin();
        process(b, "Gaji periode berjalan");
        String code1 = "PRL-" + MONTH.toString().replace("-", "") + "-0001";
        String shown = rows(b.rvPayslips);
        assertTrue(shown, shown.contains(code1) && shown.contains("PRL-" + MONTH.toString().replace("-", "") + "-0002")
                && shown.contains("DISETUJUI") && shown.contains("Rp 0") && shown.contains("Rp 4.450.000"));
        assertEquals(1, StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME));

        // Kasbon capped so the net is 0: 5.300.000 - 25.000 - 100.000 = 5.175.000, oldest first.
        Dialog d = openDialog(b, 0, 0);
        String detail = textOf(d);
        assertTrue(detail, detail.contains("- Rp 5.175.000") && detail.contains("Gaji periode berjalan")
                && detail.contains("DISETUJUI") && detail.contains("Upah Lembur Disetujui (2.0 Jam)"));
        d.dismiss();

        process(b, "Proses ulang");
        assertTrue(rows(b.rvPayslips).contains(code1));
        assertEquals(2, count(b));
        Dialog pay = openDialog(b, 1, R.id.btnPayPayroll);
        pay.findViewById(R.id.btnConfirmPay).performClick();
        waitToast("Gaji berhasil dibayar");
        process(b, "Proses ketiga");
        assertEquals("Berhasil memproses 1 data penggajian!", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(b.rvPayslips).contains("LUNAS"));

        ActivityKasbonBinding k = AppHost.binding(AppHost.open(KasbonActivity.class, null));
        String kasbons = rows(k.rvKasbon);
        assertTrue(kasbons, kasbons.contains("Lunas") && kasbons.contains("Dicicil") && kasbons.contains("Sisa Rp 1.325.000"));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void adjustNeedsAReasonAndTheStandInRecomputes() throws Exception {
        ActivityPayslipListBinding b = openAsAdmin();
        process(b, "");
        Dialog d = openDialog(b, 0, R.id.btnAdjustPayroll);
        d.findViewById(R.id.btnSaveAdjust).performClick();
        assertEquals("Alasan koreksi wajib diisi untuk catatan audit trail",
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) d.findViewById(R.id.tilAdjustReason)).getError()));
        ((EditText) d.findViewById(R.id.etAdjustBaseSalary)).setText("5000000");
        ((EditText) d.findViewById(R.id.etAdjustOtherDeduction)).setText("250000");
        ((EditText) d.findViewById(R.id.etAdjustReason)).setText("Kenaikan gaji pokok");
        d.findViewById(R.id.btnSaveAdjust).performClick();
        waitToast("Data gaji berhasil dikoreksi!");
        idleUntil(() -> rows(b.rvPayslips).contains("Rp 5.500.000"));
        Dialog detail = openDialog(b, 0, 0);
        String shown = textOf(detail);
        assertTrue(shown, shown.contains("Rp 5.750.000") && shown.contains("- Rp 250.000")
                && shown.contains("Kenaikan gaji pokok"));
        detail.findViewById(R.id.btnDownloadPdf).performClick();
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Slip_Gaji_PRL-" + MONTH.toString().replace("-", "") + "-0001.pdf");
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("(Kenaikan gaji pokok)") && text.contains("(Rp 5.500.000)"));
    }

    @Test
    public void payStoresTheChosenMethodAndLocksThePayroll() {
        ActivityPayslipListBinding b = openAsAdmin();
        process(b, "");
        ActivityPayslipListBinding stale = PayrollSteps.reopen();
        Dialog d = openDialog(b, 0, R.id.btnPayPayroll);
        assertTrue(((android.widget.RadioButton) d.findViewById(R.id.rbTransferBank)).isChecked());
        d.findViewById(R.id.rbQRIS).performClick();
        d.findViewById(R.id.btnConfirmPay).performClick();
        waitToast("Gaji berhasil dibayar");
        idleUntil(() -> rows(b.rvPayslips).contains("LUNAS"));
        assertEquals(View.GONE, row(b.rvPayslips, 0).findViewById(R.id.boxAdminActions).getVisibility());
        assertEquals(2, StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME));
        String today = new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID")).format(new Date());
        String detail = textOf(openDialog(b, 0, 0));
        assertTrue(detail, detail.contains("Metode: QRIS") && detail.contains("Tanggal Bayar: " + today) && detail.contains("LUNAS"));

        Dialog again = openDialog(stale, 0, R.id.btnPayPayroll);
        again.findViewById(R.id.btnConfirmPay).performClick();
        waitToast("Gagal update status: Payroll PRL-");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("sudah dibayar (PAID) dan tidak dapat diubah lagi"));
    }
}
