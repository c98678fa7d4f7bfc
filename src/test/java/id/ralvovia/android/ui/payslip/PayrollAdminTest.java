/*
 * Exercises the admin side of payroll under Robolectric: listing and filtering processed payrolls,
 * previewing the current month's figures, processing and reprocessing, correcting one payroll and
 * paying it. Every test resets AppHost, opens PayslipListActivity as admin through PayrollSteps
 * and mostly runs PayrollSteps.process before acting on rows. With PayrollSteps.seedBudiMonth, the
 * BUDI payroll is 5.300.000 gross, 625.000 deductions and 4.675.000 net, and the other staff
 * employee's is 4.450.000 net. Backend results are awaited with idleUntil or waitToast, and
 * screens opened earlier are reused to trigger the backend's refusals.
 */
package id.ralvovia.android.ui.payslip;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static id.ralvovia.android.AppHost.textOf;
import static id.ralvovia.android.ui.payslip.PayrollSteps.BUDI;
import static id.ralvovia.android.ui.payslip.PayrollSteps.CODE1;
import static id.ralvovia.android.ui.payslip.PayrollSteps.MONTH;
import static id.ralvovia.android.ui.payslip.PayrollSteps.openAsAdmin;
import static id.ralvovia.android.ui.payslip.PayrollSteps.process;
import static id.ralvovia.android.ui.payslip.PayrollSteps.row;
import static id.ralvovia.android.ui.payslip.PayrollSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.databinding.ActivityKasbonBinding;
import id.ralvovia.android.databinding.ActivityPayslipListBinding;
import id.ralvovia.android.ui.adapter.PayslipAdapter;
import id.ralvovia.android.ui.kasbon.KasbonActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class PayrollAdminTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    /**
     * Adapter item count, used after a filter to see how many payrolls remain.
     */
    private static int count(ActivityPayslipListBinding b) {
        return b.rvPayslips.getAdapter().getItemCount();
    }

    /** Taps the row (button 0) or its button; the dialog it opens. */
    private static Dialog tap(ActivityPayslipListBinding b, int row, int button) {
        // row lays the list out first so the child exists; the click then opens a dialog that
        // latestDialog returns.
        View r = row(b.rvPayslips, row);
        (button == 0 ? r : r.findViewById(button)).performClick();
        return latestDialog();
    }

    private static void waitToast(String prefix) {
        // String.valueOf turns a missing toast into the text "null", so startsWith never throws
        // while waiting.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
    }

    private static int unreadOfBudi() {
        // BUDI's unread count; each processing run and each payment of his payroll adds one.
        return StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME);
    }

    @Test
    public void historyFiltersByStatusSearchAndMonth() {
        ActivityPayslipListBinding b = openAsAdmin();
        // Before any processing there are no payrolls, so the empty state shows.
        assertEquals(View.VISIBLE, b.tvEmptyState.getVisibility());
        process(b, "");
        assertTrue(b.chipAll.isChecked());
        // Without seeded figures the two payrolls total 9.600.000 net: the other employee's
        // 4.450.000 plus 5.150.000 for BUDI.
        assertEquals("2 Transaksi Rp 9.600.000", b.tvSummaryCount.getText() + " " + b.tvSummaryTotal.getText());
        // Freshly processed payrolls are approved, not paid, so the paid chip empties the list and
        // the approved chip shows both.
        b.chipGroupStatus.check(R.id.chipPaid);
        idleUntil(() -> count(b) == 0 && b.tvEmptyState.getVisibility() == View.VISIBLE);
        b.chipGroupStatus.check(R.id.chipApproved);
        idleUntil(() -> count(b) == 2);
        // Search ignores case: lower-case 'sari' still finds the second employee's row.
        b.etSearchPayroll.setText("sari");
        idleUntil(() -> count(b) == 1 && rows(b.rvPayslips).contains("Sari Wulandari"));
        b.etSearchPayroll.setText("");
        // The period buttons step the month; the previous month has no payrolls, and stepping
        // forward returns to the processed month.
        b.btnPrevPeriod.performClick();
        idleUntil(() -> count(b) == 0);
        b.btnNextPeriod.performClick();
        idleUntil(() -> count(b) == 2);
    }

    @Test
    public void previewShowsTheRuleFiguresAndWarningWithoutSideEffect() {
        // The preview's BUDI card lists 5.250.000 base and allowance, +50.000 for 2.0 h overtime,
        // -500.000 kasbon and -25.000 for the late day; its 4.675.000 net also takes off a further
        // 100.000 that the card does not list.
        PayrollSteps.seedBudiMonth();
        Dialog d = PayrollSteps.preview(openAsAdmin());
        String shown = textOf(d);
        assertTrue(shown, shown.contains("Terdapat 2 absensi belum ditutup (DRAFT)") && shown.contains("2 Orang")
                && shown.contains("Rp 9.800.000") && shown.contains("- Rp 675.000") && shown.contains("Rp 9.125.000"));
        assertTrue(shown, shown.contains("Budi Santoso\nTeknisi Listrik • NIP: EMP001\n2 Hari Hadir\nGaji Pokok + Tunjangan\n"
                + "Rp 5.250.000\nUpah Lembur (2.0 Jam)\n+ Rp 50.000\nPotongan Kasbon\n- Rp 500.000\nPotongan Absensi\n"
                + "- Rp 25.000\nAbsensi periode ini belum ditutup (DRAFT)\nGaji Bersih\nRp 4.675.000\nSari Wulandari"));
        // Cancelling stores nothing: a reopened screen has no payrolls and BUDI received no
        // notification.
        d.findViewById(R.id.btnCancelPreview).performClick();
        assertEquals(0, PayrollSteps.reopen().rvPayslips.getAdapter().getItemCount());
        assertEquals(0, unreadOfBudi());
    }

    @Test
    public void processStoresThePreviewOnceRecordsKasbonAndSkipsPaid() {
        PayrollSteps.seedBudiMonth();
        // A second, larger approved kasbon dated day 3 makes the deductions exceed BUDI's gross
        // pay.
        StubBackend.seedKasbon(BUDI, 6_000_000, "Renovasi rumah", MONTH.atDay(3).toString(), "APPROVED");
        ActivityPayslipListBinding b = openAsAdmin();
        process(b, "Gaji periode berjalan");
        String shown = rows(b.rvPayslips);
        // Codes are numbered within the month, CODE1 then the same code ending in 0002; BUDI's net
        // is Rp 0 and the other employee's 4.450.000.
        assertTrue(shown, shown.contains(CODE1) && shown.contains(CODE1.replace("0001", "0002"))
                && shown.contains("DISETUJUI") && shown.contains("Rp 0") && shown.contains("Rp 4.450.000"));
        assertEquals(1, unreadOfBudi());
        // Kasbon capped so the net is 0: 5.300.000 - 25.000 - 100.000 = 5.175.000, oldest kasbon first.
        Dialog d = tap(b, 0, 0);
        String detail = textOf(d);
        // The 5.175.000 kasbon deduction is 500.000 for the day-1 kasbon plus 4.675.000 of the
        // day-3 one, leaving 1.325.000 of the 6.000.000 unpaid.
        assertTrue(detail, detail.contains("- Rp 5.175.000") && detail.contains("Gaji periode berjalan"));
        d.dismiss();

        // Reprocessing replaces unpaid payrolls instead of adding more: still two rows and still
        // CODE1.
        process(b, "Proses ulang");
        assertTrue(rows(b.rvPayslips).contains(CODE1));
        assertEquals(2, count(b));
        // Once row 1 is paid, the third run processes only 1 payroll and leaves the paid one shown
        // as 'LUNAS'.
        tap(b, 1, R.id.btnPayPayroll).findViewById(R.id.btnConfirmPay).performClick();
        waitToast("Gaji berhasil dibayar");
        process(b, "Proses ketiga");
        assertEquals("Berhasil memproses 1 data penggajian!", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(b.rvPayslips).contains("LUNAS"));

        // The kasbon list reflects that split: one kasbon 'Lunas', the other 'Dicicil' with its
        // 1.325.000 remainder.
        ActivityKasbonBinding k = AppHost.binding(AppHost.open(KasbonActivity.class, null));
        String kasbons = rows(k.rvKasbon);
        assertTrue(kasbons, kasbons.contains("Lunas") && kasbons.contains("Dicicil") && kasbons.contains("Sisa Rp 1.325.000"));
    }

    @Test
    public void adjustNeedsAReasonAndTheStandInRecomputes() throws Exception {
        ActivityPayslipListBinding b = openAsAdmin();
        process(b, "");
        Dialog d = tap(b, 0, R.id.btnAdjustPayroll);
        // Saving without a reason is refused on the reason field before any amount is checked.
        d.findViewById(R.id.btnSaveAdjust).performClick();
        assertEquals("Alasan koreksi wajib diisi untuk catatan audit trail",
                String.valueOf(((TextInputLayout) d.findViewById(R.id.tilAdjustReason)).getError()));
        ((EditText) d.findViewById(R.id.etAdjustReason)).setText("Kenaikan gaji pokok");
        ((EditText) d.findViewById(R.id.etAdjustBaseSalary)).setText("5.000.000");
        d.findViewById(R.id.btnSaveAdjust).performClick();
        assertEquals("Nominal tidak valid", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.etAdjustBaseSalary)).setText("5000000");
        ((EditText) d.findViewById(R.id.etAdjustOtherDeduction)).setText("250000");
        d.findViewById(R.id.btnSaveAdjust).performClick();
        waitToast("Data gaji berhasil dikoreksi!");
        idleUntil(() -> rows(b.rvPayslips).contains("Rp 5.500.000"));
        Dialog detail = tap(b, 0, 0);
        String shown = textOf(detail);
        assertTrue(shown, shown.contains("Rp 5.750.000") && shown.contains("- Rp 250.000") && shown.contains("Kenaikan gaji pokok"));
        // The PDF written for CODE1 carries the correction reason and the corrected net as
        // parenthesised PDF strings.
        detail.findViewById(R.id.btnDownloadPdf).performClick();
        String pdf = PayrollSteps.pdfText(CODE1);
        assertTrue(pdf.contains("(Kenaikan gaji pokok)") && pdf.contains("(Rp 5.500.000)"));
    }

    @Test
    public void payStoresTheChosenMethodAndLocksThePayroll() {
        ActivityPayslipListBinding b = openAsAdmin();
        process(b, "");
        // Opened before paying, this screen still shows the payroll as unpaid and is later used to
        // send a second payment.
        ActivityPayslipListBinding stale = PayrollSteps.reopen();
        Dialog d = tap(b, 0, R.id.btnPayPayroll);
        // Bank transfer is preselected; QRIS is chosen instead and later shown as the method.
        assertTrue(((RadioButton) d.findViewById(R.id.rbTransferBank)).isChecked());
        d.findViewById(R.id.rbQRIS).performClick();
        d.findViewById(R.id.btnConfirmPay).performClick();
        waitToast("Gaji berhasil dibayar");
        idleUntil(() -> rows(b.rvPayslips).contains("LUNAS"));
        // Once paid, the row's admin actions are hidden, and BUDI has two notifications: one from
        // processing and one from payment.
        assertEquals(View.GONE, row(b.rvPayslips, 0).findViewById(R.id.boxAdminActions).getVisibility());
        assertEquals(2, unreadOfBudi());
        // Pay date formatted in the Indonesian locale, as the detail shows it for a payment made
        // today.
        String today = new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID")).format(new Date());
        String detail = textOf(tap(b, 0, 0));
        assertTrue(detail, detail.contains("Metode: QRIS") && detail.contains("Tanggal Bayar: " + today));

        // The backend refuses the second payment, and the screen shows its message after 'Gagal
        // update status: '.
        tap(stale, 0, R.id.btnPayPayroll).findViewById(R.id.btnConfirmPay).performClick();
        waitToast("Gagal update status: Payroll " + CODE1 + " sudah dibayar (PAID) dan tidak dapat diubah lagi");
        ((PayslipAdapter) b.rvPayslips.getAdapter()).setPayrolls(
                Collections.singletonList(new Gson().fromJson("{\"status\":\"lunas\"}", Payroll.class)));
        // A payroll parsed with the lower-case status 'lunas' is also treated as paid, so its
        // admin actions are hidden.
        assertEquals(View.GONE, row(b.rvPayslips, 0).findViewById(R.id.boxAdminActions).getVisibility());
    }
}
