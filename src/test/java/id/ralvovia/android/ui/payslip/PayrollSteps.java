/*
 * Shared steps for the payroll tests: sign in and open PayslipListActivity, seed one staff
 * employee's month in StubBackend, drive the preview and process dialogs, lay out lists for
 * reading, and fetch the written PDF and the last chooser intent. The constants are fixed when the
 * class loads, from the current month, so seeded dates, the period shown and payroll codes follow
 * the day the tests run. A typical test calls seedBudiMonth, then openAsAdmin and process, then
 * reads rows or opens a row's dialog.
 */
package id.ralvovia.android.ui.payslip;

import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.R;
import id.ralvovia.android.databinding.ActivityPayslipListBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.YearMonth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.StubBackend;

/** Payroll screen steps shared by the payroll and report tests. */
public final class PayrollSteps {
    public static final String BUDI = StubBackend.STAFF_EMPLOYEE_ID;
    /**
     * Current month; every seeded date is a day of it, so the fixtures do not rely on a fixed
     * calendar.
     */
    public static final YearMonth MONTH = YearMonth.now();
    /** Code of the first payroll processed (Budi's of MONTH). */
    public static final String CODE1 = "PRL-" + MONTH.toString().replace("-", "") + "-0001";

    private PayrollSteps() {
    }

    /** Budi this month: 2 days (one late), 2 h approved overtime, an approved kasbon of 500.000. */
    public static void seedBudiMonth() {
        // 07:55 is on time and 08:40 late, which gives the 25.000 attendance deduction; the
        // preview reports both days as still DRAFT.
        StubBackend.seedAttendance(BUDI, MONTH.atDay(1).toString(), "07:55", "17:00");
        StubBackend.seedAttendance(BUDI, MONTH.atDay(2).toString(), "08:40", "17:00");
        // 2 h of approved overtime pays +50.000, and the 500.000 kasbon is deducted in full.
        StubBackend.seedOvertime(BUDI, MONTH.atDay(2).toString(), 2, "Perbaikan panel", "APPROVED");
        StubBackend.seedKasbon(BUDI, 500_000, "Biaya sewa", MONTH.atDay(1).toString(), "APPROVED");
    }

    public static ActivityPayslipListBinding open(String username, String password) {
        // Signing in first means the screen opened next shows that user's view.
        AppHost.signIn(username, password);
        return reopen();
    }

    public static ActivityPayslipListBinding openAsAdmin() {
        return open(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
    }

    /** Opens the payroll screen again for the user signed in. */
    public static ActivityPayslipListBinding reopen() {
        return AppHost.binding(AppHost.open(PayslipListActivity.class, null));
    }

    /** Opens the preview dialog and waits for its figures. */
    public static Dialog preview(ActivityPayslipListBinding b) {
        b.btnPreviewCalculate.performClick();
        Dialog d = latestDialog();
        // The process button is enabled only once the preview has loaded its figures, so waiting
        // on it means the numbers are ready to read.
        idleUntil(() -> d.findViewById(R.id.btnProcessPayroll).isEnabled());
        return d;
    }

    /** Preview, batch notes, process, confirm; waits for the list to reload. */
    public static void process(ActivityPayslipListBinding b, String notes) {
        Dialog d = preview(b);
        ((EditText) d.findViewById(R.id.etBatchNotes)).setText(notes);
        d.findViewById(R.id.btnProcessPayroll).performClick();
        // Confirms the prompt opened by the process button; the wait then needs both the preview
        // closed and the success toast.
        AppHost.press(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> !d.isShowing() && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Berhasil memproses"));
        // Lets the list reload finish before callers read rows.
        AppHost.settle();
    }

    public static View row(RecyclerView rv, int i) {
        // A tall 1080 by 20000 layout binds all rows, so index i names a real child.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.getChildAt(i);
    }

    public static String rows(RecyclerView rv) {
        // Lays the list out first so its rows exist as child views to read.
        row(rv, 0);
        return AppHost.textOf(rv);
    }

    /** The text of the payslip PDF written for the code. */
    public static String pdfText(String code) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads without decoding errors
        // and its parenthesised text strings can be searched.
        return new String(Files.readAllBytes(new File(dir, "Slip_Gaji_" + code + ".pdf").toPath()), StandardCharsets.ISO_8859_1);
    }

    /** The intent inside the chooser started last. */
    public static Intent chosen() {
        AppHost.settle();
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches; the screen wraps its view or share intent in a chooser.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
