/*
 * Shows payroll slips one month at a time. Admins get every employee's payroll with status chips,
 * a search box and a preview-and-process button, and staff get the list without the button or the
 * filter box. A Calendar holds the chosen month. Each change reformats it into the yyyy-MM key and
 * calls loadPayslips, which sends period, status and search text to PayrollRepository and fills
 * the adapter and summary card from the reply. Taps on a row open a detail, adjust or pay dialog
 * for that Payroll, and every successful write from a dialog ends with another loadPayslips so the
 * list shows the server's state. The loadRequest counter is shared by all reloads so only the
 * newest reply is drawn, and the company settings fetched at start are handed to
 * PdfPayslipGenerator when a slip is exported.
 */
package id.ralvovia.android.ui.payslip;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.AdjustPayrollRequest;
import id.ralvovia.android.data.model.CompanySetting;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.model.PayrollPreviewResponse;
import id.ralvovia.android.data.repository.DashboardRepository;
import id.ralvovia.android.data.repository.PayrollRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityPayslipListBinding;
import id.ralvovia.android.databinding.DialogAdjustPayrollBinding;
import id.ralvovia.android.databinding.DialogPayPayrollBinding;
import id.ralvovia.android.databinding.DialogPayslipDetailBinding;
import id.ralvovia.android.databinding.DialogPreviewPayrollBinding;
import id.ralvovia.android.ui.adapter.PayrollPreviewAdapter;
import id.ralvovia.android.ui.adapter.PayslipAdapter;
import id.ralvovia.android.util.PdfPayslipGenerator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Nothing is read from savedInstanceState. The fields start from the current month with no status
 * filter and an empty search each time onCreate runs, and every view is reached through the
 * generated bindings.
 */
public class PayslipListActivity extends AppCompatActivity {

    /**
     * Inflated and set as content before the role check, so it exists even when onCreate finishes
     * the activity straight away.
     */
    private ActivityPayslipListBinding binding;
    /**
     * Created in setupRecyclerView. The success callback of loadPayslips writes into it, so
     * setupRecyclerView has to run before the first load.
     */
    private PayslipAdapter adapter;
    /**
     * Assigned only after the role check passes, so it stays null if onCreate finishes early.
     */
    private PayrollRepository repository;
    private TokenManager tokenManager;

    // Kalender & Periode
    private final Calendar calendar = Calendar.getInstance();
    /**
     * The "yyyy-MM" text, e.g. "2025-03", is the period key sent with every list, preview and
     * process call. Locale.US keeps its digits ASCII whatever the device locale.
     */
    private final SimpleDateFormat periodFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
    /**
     * Uses Indonesian month names and serves only the labels; the period key sent to the server
     * always comes from periodFormat.
     */
    private final SimpleDateFormat displayMonthFormat = new SimpleDateFormat("MMMM yyyy", new Locale("id", "ID"));
    /**
     * Kept in step with calendar: each month change reformats it right after calendar.add, e.g.
     * stepping back from 2025-01 gives 2024-12 because Calendar.add carries into the year.
     */
    private String currentPeriod;

    // Filter & Status
    private String selectedStatus = null;
    /**
     * Trimmed search box text. The empty string means no search term and is passed to the
     * repository as is.
     */
    private String currentSearchQuery = "";
    /**
     * Generation counter. Each loadPayslips call increments it and its callback keeps the value it
     * got, so the success path can tell whether a newer load has started since.
     */
    private int loadRequest;
    /**
     * Read once from the token in onCreate. It decides the toolbar title, whether the preview
     * button and filter box are shown, the adapter mode, the summary labels and whether company
     * settings are fetched.
     */
    private boolean isAdmin = false;

    // Data Perusahaan Lokal
    private CompanySetting currentCompanySetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayslipListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tokenManager = TokenManager.getInstance(this);
        // Only a logged-in admin or staff user gets past this; anyone else leaves at once. The
        // return keeps the rest of setup from running without a repository.
        if (!tokenManager.isLoggedIn() || (!tokenManager.isAdmin() && !tokenManager.isStaff())) {
            finish();
            return;
        }

        repository = new PayrollRepository(this);
        isAdmin = tokenManager.isAdmin();
        binding.toolbar.setTitle(isAdmin ? "Penggajian Karyawan (Admin)" : "Slip Gaji Saya (Staff)");

        // Must be set before setupPeriodControls, whose first updatePeriodDisplay call prints
        // currentPeriod next to the month name.
        currentPeriod = periodFormat.format(calendar.getTime());

        // Order matters: setupRecyclerView creates the adapter that the loadPayslips call just
        // after it fills.
        setupToolbar();
        setupPeriodControls();
        setupFiltersAndSearch();
        setupRecyclerView();
        loadPayslips();

        // Ambil data pengaturan perusahaan dari API
        if (isAdmin) {
            // Only admins fetch the settings. For staff currentCompanySetting stays null, and the
            // PDF generator receives null.
            DashboardRepository dashboardRepository = new DashboardRepository(this);
            dashboardRepository.loadCompanySettings(tokenManager.getBearerToken(), new DashboardRepository.DashboardCallback<CompanySetting>() {
                @Override
                public void onSuccess(CompanySetting data) {
                    // A null reply leaves the earlier value in place, which is null until a first
                    // success.
                    if (data != null) {
                        currentCompanySetting = data;
                        // Sinkronkan juga ke SharedPreferences lokal secara silent
                        android.content.SharedPreferences prefs = getSharedPreferences("ralvovia_company_settings", MODE_PRIVATE);
                        // Copies the four text fields into a private preferences file. apply()
                        // writes in the background, and anything reading them back must use the
                        // same file name and keys.
                        prefs.edit()
                                .putString("company_name", data.getCompanyName())
                                .putString("company_address", data.getCompanyAddress())
                                .putString("company_phone", data.getCompanyPhone())
                                .putString("company_email", data.getCompanyEmail())
                                .apply();
                    }
                }
                @Override
                public void onError(String message) {}
            });
        }
    }

    private void setupToolbar() {
        // The toolbar becomes the action bar so the up arrow can show; tapping it just finishes
        // the activity.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setupPeriodControls() {
        updatePeriodDisplay();

        // Calendar.getInstance keeps today's day of month, and add clamps it when the target month
        // is shorter: 31 March minus one month lands on the last day of February. Only year and
        // month reach periodFormat, so the key stays right.
        binding.btnPrevPeriod.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, -1);
            currentPeriod = periodFormat.format(calendar.getTime());
            updatePeriodDisplay();
            loadPayslips();
        });

        // Same steps as the previous-month button with +1. No upper bound is set, so future months
        // can be chosen and loaded.
        binding.btnNextPeriod.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, 1);
            currentPeriod = periodFormat.format(calendar.getTime());
            updatePeriodDisplay();
            loadPayslips();
        });

        // Admins get the calculate button, which opens showPreviewPayrollDialog, and the
        // search/filter box. Staff have both hidden.
        if (isAdmin) {
            binding.btnPreviewCalculate.setVisibility(View.VISIBLE);
            binding.btnPreviewCalculate.setOnClickListener(v -> showPreviewPayrollDialog());
            binding.boxSearchFilter.setVisibility(View.VISIBLE);
        } else {
            binding.btnPreviewCalculate.setVisibility(View.GONE);
            binding.boxSearchFilter.setVisibility(View.GONE);
        }
    }

    private void updatePeriodDisplay() {
        // Prints the Indonesian month name followed by the key in brackets, e.g. "Maret 2025
        // (2025-03)", and repeats the month name on the summary card.
        String formattedDisplay = displayMonthFormat.format(calendar.getTime());
        binding.tvSelectedPeriod.setText(formattedDisplay + " (" + currentPeriod + ")");
        binding.tvSummaryPeriod.setText("Periode: " + formattedDisplay);
    }

    private void setupFiltersAndSearch() {
        // Maps the three chips to server status strings. Any other checked id sets null, meaning
        // no status filter. The list reloads right away either way.
        binding.chipGroupStatus.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.chipDraft) { selectedStatus = "DRAFT"; }
            else if (checkedId == R.id.chipApproved) { selectedStatus = "APPROVED"; }
            else if (checkedId == R.id.chipPaid) { selectedStatus = "PAID"; }
            else { selectedStatus = null; }
            loadPayslips();
        });

        binding.etSearchPayroll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so typing "andi" starts four loads; the loadRequest
                // check in loadPayslips lets only the last reply fill the list. Trimming makes
                // "andi " send the same query as "andi", though it still triggers a reload.
                currentSearchQuery = s != null ? s.toString().trim() : "";
                loadPayslips();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void setupRecyclerView() {
        // The adapter gets isAdmin and reports taps through three callbacks, each opening its own
        // dialog for the tapped Payroll.
        adapter = new PayslipAdapter(isAdmin, new PayslipAdapter.OnPayslipActionListener() {
            @Override
            public void onPayslipClick(Payroll payroll) {
                showPayslipDetailDialog(payroll);
            }

            @Override
            public void onAdjustClick(Payroll payroll) {
                showAdjustPayrollDialog(payroll);
            }

            @Override
            public void onPayClick(Payroll payroll) {
                showPayPayrollDialog(payroll);
            }
        });
        binding.rvPayslips.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPayslips.setAdapter(adapter);
        // Pull-to-refresh reuses loadPayslips; both of its callbacks stop the swipe spinner.
        binding.swipeRefresh.setOnRefreshListener(this::loadPayslips);
    }

    /**
     * Reloads the list for the current period, status and search. Only the newest call's response
     * replaces the adapter contents; an older one that lands later is dropped.
     */
    private void loadPayslips() {
        // The counter is bumped before the request goes out. Three quick calls get 1, 2 and 3, and
        // the replies for 1 and 2 return early at the check in onSuccess.
        final int request = ++loadRequest;
        // During pull-to-refresh the swipe spinner is already showing, so the centre progress bar
        // is shown only for the other reloads.
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // The labels are rewritten on every load, picking admin or staff wording from isAdmin.
        if (isAdmin) {
            binding.tvSummaryTitle.setText("Ringkasan Penggajian");
            binding.tvSummaryCountLabel.setText("Total Transaksi");
            binding.tvSummaryTotalLabel.setText("Total Nominal Terbayar");
        } else {
            binding.tvSummaryTitle.setText("Slip Gaji Saya");
            binding.tvSummaryCountLabel.setText("Total Slip");
            binding.tvSummaryTotalLabel.setText("Total Diterima");
        }

        repository.loadPayslips(tokenManager.getBearerToken(), isAdmin, currentPeriod, selectedStatus, currentSearchQuery, new PayrollRepository.ApiCallback<List<Payroll>>() {
            @Override
            public void onSuccess(List<Payroll> payrolls) {
                // A newer load has started, so this reply leaves every view untouched, including
                // the spinners, which the newer reply clears.
                if (request != loadRequest) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                // The adapter gets the list exactly as returned, null included; the lines below
                // treat null as empty.
                adapter.setPayrolls(payrolls);

                // A null list counts as empty: count 0, total 0, and the empty-state text is
                // shown.
                int count = payrolls != null ? payrolls.size() : 0;
                double totalNominal = 0;
                if (payrolls != null) {
                    // Sums the net totals. Slips of 5,000,000, 4,500,000 and 3,000,000 give
                    // 12,500,000, which Employee.formatRupiah renders for the summary.
                    for (Payroll p : payrolls) {
                        totalNominal += p.getTotalSalary();
                    }
                }

                // The count reads "Transaksi" for admins and "Slip" for staff, and the badge
                // repeats the same number with "Data".
                binding.tvSummaryCount.setText(String.format("%d %s", count, isAdmin ? "Transaksi" : "Slip"));
                binding.tvSummaryTotal.setText(Employee.formatRupiah(totalNominal));
                binding.tvPayslipCountBadge.setText(String.format("%d Data", count));

                if (payrolls == null || payrolls.isEmpty()) {
                    binding.tvEmptyState.setVisibility(View.VISIBLE);
                } else {
                    binding.tvEmptyState.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                // Hides both indicators and shows the server message. The adapter keeps whatever
                // it showed before.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                Toast.makeText(PayslipListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ─────────────────────────────────────────────────────────────────────────
    // DIALOGS (Calculate, Adjust, Pay)
    // ─────────────────────────────────────────────────────────────────────────

    private void showPreviewPayrollDialog() {
        // Each call inflates a fresh layout and a new AlertDialog, so no values carry over from an
        // earlier preview.
        DialogPreviewPayrollBinding dialogBinding = DialogPreviewPayrollBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();

        // The transparent window background leaves only the layout's own background visible; the
        // other three dialogs do the same.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        String displayMonth = displayMonthFormat.format(calendar.getTime());
        dialogBinding.tvPreviewPeriodHeader.setText("Periode: " + currentPeriod + " (" + displayMonth + ")");

        PayrollPreviewAdapter previewAdapter = new PayrollPreviewAdapter();
        dialogBinding.rvPreviewItems.setLayoutManager(new LinearLayoutManager(PayslipListActivity.this));
        dialogBinding.rvPreviewItems.setAdapter(previewAdapter);

        // Process stays disabled until a preview succeeds. If the preview fails it stays off, so
        // this dialog can finalise a period only after its preview has loaded.
        dialogBinding.previewProgressBar.setVisibility(View.VISIBLE);
        dialogBinding.btnProcessPayroll.setEnabled(false);

        repository.previewPayroll(tokenManager.getBearerToken(), currentPeriod, new PayrollRepository.ApiCallback<PayrollPreviewResponse>() {
            @Override
            public void onSuccess(PayrollPreviewResponse previewData) {
                dialogBinding.previewProgressBar.setVisibility(View.GONE);
                // The button is enabled even when previewData is null, in which case nothing below
                // is filled in.
                dialogBinding.btnProcessPayroll.setEnabled(true);

                if (previewData != null) {
                    dialogBinding.tvPreviewTotalEmployees.setText(String.format("%d Orang", previewData.getTotalEmployees()));
                    // Math.round turns each total into whole rupiah before formatting, e.g.
                    // 4,250,000.6 becomes 4,250,001.
                    dialogBinding.tvPreviewTotalGross.setText(Employee.formatRupiah(Math.round(previewData.getTotalGrossSalary())));
                    dialogBinding.tvPreviewTotalDeductions.setText("- " + Employee.formatRupiah(Math.round(previewData.getTotalDeductions())));
                    dialogBinding.tvPreviewTotalNet.setText(Employee.formatRupiah(Math.round(previewData.getTotalNetSalary())));

                    if (previewData.isHasUnclosedAttendance()) {
                        dialogBinding.cardAttendanceWarning.setVisibility(View.VISIBLE);
                        // Non-empty server text wins. Otherwise the count is put into a fixed
                        // sentence, e.g. 3 gives "Terdapat 3 absensi belum ditutup". The warning
                        // is shown but does not block processing.
                        String msg = previewData.getWarningMessage() != null && !previewData.getWarningMessage().isEmpty() ?
                                previewData.getWarningMessage() :
                                String.format("Peringatan: Terdapat %d absensi belum ditutup (DRAFT) pada periode ini.", previewData.getUnclosedAttendanceCount());
                        dialogBinding.tvAttendanceWarningText.setText(msg);
                    } else {
                        dialogBinding.cardAttendanceWarning.setVisibility(View.GONE);
                    }

                    // Per-employee rows from the response go to the preview adapter, which lays
                    // them out in rvPreviewItems.
                    previewAdapter.setItems(previewData.getItems());
                }
            }

            @Override
            public void onError(String message) {
                dialogBinding.previewProgressBar.setVisibility(View.GONE);
                // Only the spinner is hidden; the process button stays disabled, so the admin has
                // to close and reopen the dialog to retry.
                Toast.makeText(PayslipListActivity.this, "Error kalkulasi: " + message, Toast.LENGTH_LONG).show();
            }
        });

        dialogBinding.btnCancelPreview.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.btnProcessPayroll.setOnClickListener(v -> {
            // Notes are read when Process is tapped, before the confirmation. Blank or missing
            // text is sent as an empty string.
            String notes = dialogBinding.etBatchNotes.getText() != null ? dialogBinding.etBatchNotes.getText().toString().trim() : "";

            // A second dialog asks for confirmation. Only "Ya, Proses" sends the request; "Batal"
            // closes it and leaves the preview open.
            new AlertDialog.Builder(this)
                    .setTitle("Konfirmasi Finalisasi Penggajian")
                    .setMessage(String.format("Anda yakin ingin memproses dan menyetujui penggajian periode %s? Seluruh potongan kasbon aktif akan otomatis dicatat.", currentPeriod))
                    .setPositiveButton("Ya, Proses", (d, w) -> {
                        // Turning the button off first stops a second confirmation from sending
                        // the same period while the call is pending. The error path turns it back
                        // on.
                        dialogBinding.btnProcessPayroll.setEnabled(false);
                        dialogBinding.previewProgressBar.setVisibility(View.VISIBLE);

                        repository.processPayroll(tokenManager.getBearerToken(), currentPeriod, notes, new PayrollRepository.ApiCallback<List<Payroll>>() {
                            @Override
                            public void onSuccess(List<Payroll> processedPayrolls) {
                                // On success the preview closes and the list reloads so the new
                                // payrolls appear. The toast shows the returned count, 0 for a
                                // null list.
                                dialog.dismiss();
                                int count = processedPayrolls != null ? processedPayrolls.size() : 0;
                                Toast.makeText(PayslipListActivity.this, String.format("Berhasil memproses %d data penggajian!", count), Toast.LENGTH_SHORT).show();
                                loadPayslips();
                            }

                            @Override
                            public void onError(String message) {
                                dialogBinding.btnProcessPayroll.setEnabled(true);
                                dialogBinding.previewProgressBar.setVisibility(View.GONE);
                                Toast.makeText(PayslipListActivity.this, "Gagal proses: " + message, Toast.LENGTH_LONG).show();
                            }
                        });
                    })
                    .setNegativeButton("Batal", null)
                    .show();
        });

        dialog.show();
    }

    private void showAdjustPayrollDialog(Payroll payroll) {
        DialogAdjustPayrollBinding dialogBinding = DialogAdjustPayrollBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The name falls back to the employee id, then to "-". The bracketed id is printed as
        // returned, even when null.
        String empName = payroll.getEmployee() != null && payroll.getEmployee().getName() != null ? payroll.getEmployee().getName() : (payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-");
        dialogBinding.tvAdjustEmployeeInfo.setText(empName + " (" + payroll.getEmployeeId() + ") • " + payroll.getPayrollCode());

        // Each field is pre-filled with the stored amount in String.valueOf form. All six are
        // parsed and sent back on save, whether edited or not.
        dialogBinding.etAdjustBaseSalary.setText(String.valueOf(payroll.getBaseSalary()));
        dialogBinding.etAdjustAllowance.setText(String.valueOf(payroll.getAllowance()));
        dialogBinding.etAdjustOvertimePay.setText(String.valueOf(payroll.getOvertimePay()));
        dialogBinding.etAdjustKasbonDeduction.setText(String.valueOf(payroll.getKasbonDeduction()));
        dialogBinding.etAdjustAttendanceDeduction.setText(String.valueOf(payroll.getAttendanceDeduction()));
        dialogBinding.etAdjustOtherDeduction.setText(String.valueOf(payroll.getOtherDeduction()));
        dialogBinding.etAdjustNotes.setText(payroll.getNotes() != null ? payroll.getNotes() : "");

        dialogBinding.btnCancelAdjust.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.btnSaveAdjust.setOnClickListener(v -> {
            String reason = dialogBinding.etAdjustReason.getText() != null ? dialogBinding.etAdjustReason.getText().toString().trim() : "";
            // A reason is required. A blank one marks the field and returns before any amount is
            // parsed or any request sent, and once filled the next line clears the earlier error.
            if (reason.isEmpty()) {
                dialogBinding.tilAdjustReason.setError("Alasan koreksi wajib diisi untuk catatan audit trail");
                return;
            }
            dialogBinding.tilAdjustReason.setError(null);

            // Each amount goes through parseDoubleSafe: a cleared field is sent as 0.0, while a
            // typo in any field stops the save below.
            Double baseSalary = parseDoubleSafe(dialogBinding.etAdjustBaseSalary.getText());
            Double allowance = parseDoubleSafe(dialogBinding.etAdjustAllowance.getText());
            Double overtimePay = parseDoubleSafe(dialogBinding.etAdjustOvertimePay.getText());
            Double kasbonDeduction = parseDoubleSafe(dialogBinding.etAdjustKasbonDeduction.getText());
            Double attendanceDeduction = parseDoubleSafe(dialogBinding.etAdjustAttendanceDeduction.getText());
            Double otherDeduction = parseDoubleSafe(dialogBinding.etAdjustOtherDeduction.getText());
            // For example, "5.000.000" typed with thousand dots makes Double.parseDouble throw, so
            // parseDoubleSafe returns null and the save stops here. "5000000" gives 5000000.0.
            if (baseSalary == null || allowance == null || overtimePay == null || kasbonDeduction == null
                    || attendanceDeduction == null || otherDeduction == null) {
                Toast.makeText(this, "Nominal tidak valid", Toast.LENGTH_SHORT).show();
                return;
            }
            String notes = dialogBinding.etAdjustNotes.getText() != null ? dialogBinding.etAdjustNotes.getText().toString().trim() : "";

            // The request carries all six amounts plus reason and notes. It is sent against
            // payroll.getId(), so the row tapped in the list is the one changed.
            AdjustPayrollRequest req = new AdjustPayrollRequest(
                    baseSalary, allowance, overtimePay, kasbonDeduction,
                    attendanceDeduction, otherDeduction, reason, notes
            );

            // Stays off while the call runs so repeat taps do not send it again. The error path
            // re-enables it and keeps the typed values for another try.
            dialogBinding.btnSaveAdjust.setEnabled(false);

            repository.adjustPayroll(tokenManager.getBearerToken(), payroll.getId(), req, new PayrollRepository.ApiCallback<Payroll>() {
                @Override
                public void onSuccess(Payroll updated) {
                    dialog.dismiss();
                    Toast.makeText(PayslipListActivity.this, "Data gaji berhasil dikoreksi!", Toast.LENGTH_SHORT).show();
                    loadPayslips();
                }

                @Override
                public void onError(String message) {
                    dialogBinding.btnSaveAdjust.setEnabled(true);
                    Toast.makeText(PayslipListActivity.this, "Gagal menyimpan koreksi: " + message, Toast.LENGTH_LONG).show();
                }
            });
        });

        dialog.show();
    }

    private void showPayPayrollDialog(Payroll payroll) {
        DialogPayPayrollBinding dialogBinding = DialogPayPayrollBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Same name fallback as the adjust dialog: employee name, then employee id, then "-".
        String empName = payroll.getEmployee() != null && payroll.getEmployee().getName() != null ? payroll.getEmployee().getName() : (payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-");
        dialogBinding.tvPayEmployeeSubtitle.setText(empName + " (" + payroll.getEmployeeId() + ") • " + payroll.getPayrollCode());
        // The amount shown is getTotalSalary, the same value summed into the list summary.
        dialogBinding.tvPayTotalAmount.setText(Employee.formatRupiah(payroll.getTotalSalary()));

        dialogBinding.btnCancelPay.setOnClickListener(v -> dialog.dismiss());

        dialogBinding.btnConfirmPay.setOnClickListener(v -> {
            // "Transfer Bank" remains when no button is checked, because the lookup finds no view,
            // or when the checked button is neither rbTunai nor rbQRIS.
            int checkedId = dialogBinding.rgPaymentMethod.getCheckedRadioButtonId();
            RadioButton selectedRb = dialogBinding.getRoot().findViewById(checkedId);
            String method = "Transfer Bank";
            if (selectedRb != null) {
                if (checkedId == R.id.rbTunai) method = "Tunai";
                else if (checkedId == R.id.rbQRIS) method = "QRIS";
            }

            dialogBinding.btnConfirmPay.setEnabled(false);

            // Marks the payroll PAID with the chosen method label.
            repository.updatePayrollStatus(tokenManager.getBearerToken(), payroll.getId(), "PAID", method, new PayrollRepository.ApiCallback<Payroll>() {
                @Override
                public void onSuccess(Payroll updated) {
                    dialog.dismiss();
                    Toast.makeText(PayslipListActivity.this, "Gaji berhasil dibayar & status berubah menjadi PAID!", Toast.LENGTH_SHORT).show();
                    loadPayslips();
                }

                @Override
                public void onError(String message) {
                    dialogBinding.btnConfirmPay.setEnabled(true);
                    Toast.makeText(PayslipListActivity.this, "Gagal update status: " + message, Toast.LENGTH_LONG).show();
                }
            });
        });

        dialog.show();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // SLIP DETAIL DIALOG
    // ─────────────────────────────────────────────────────────────────────────

    private void showPayslipDetailDialog(Payroll payroll) {
        // Builds a read-only breakdown of one Payroll with PDF download and share. It opens for
        // any row tap, in both roles.
        DialogPayslipDetailBinding dialogBinding = DialogPayslipDetailBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 1. Setup Employee Profile
        String empName = payroll.getEmployee() != null && payroll.getEmployee().getName() != null ? payroll.getEmployee().getName() : (payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-");
        // Position falls back to a fixed label when the employee or its position is missing.
        String empPos = payroll.getEmployee() != null && payroll.getEmployee().getPosition() != null ? payroll.getEmployee().getPosition() : "Teknisi Listrik / Staff";

        dialogBinding.tvModalEmployeeName.setText(empName);
        // The NIP line shows the employee id, or "-" if it is null, followed by the position.
        dialogBinding.tvModalEmployeeId.setText(String.format("NIP: %s • %s", 
                payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-", empPos));
        dialogBinding.tvModalPayrollCode.setText(payroll.getPayrollCode() != null ? payroll.getPayrollCode() : "-");
        dialogBinding.tvModalPeriodDate.setText(String.format("Periode: %s", payroll.getFormattedPeriod()));
        dialogBinding.tvModalPresentDays.setText(String.format("%d Hari Kerja", payroll.getPresentDays()));
        dialogBinding.tvModalPaidAt.setText(String.format("Tanggal Bayar: %s", payroll.getFormattedPaidAt()));
        dialogBinding.tvModalPaymentMethod.setText(String.format("Metode: %s", 
                payroll.getPaymentMethod() != null ? payroll.getPaymentMethod() : "Belum ditentukan"));

        // 2. Process Status Badge
        String statusStr = payroll.getStatus() != null ? payroll.getStatus().toUpperCase() : "DRAFT";
        // The status is upper-cased with null treated as DRAFT, then mapped to three badges. PAID
        // or LUNAS shows LUNAS, APPROVED or DISETUJUI shows DISETUJUI, and anything else, e.g.
        // "REJECTED", shows DRAFT.
        if ("PAID".equalsIgnoreCase(statusStr) || "LUNAS".equalsIgnoreCase(statusStr)) {
            dialogBinding.tvModalStatusBadge.setText("LUNAS");
            dialogBinding.tvModalStatusBadge.setBackgroundResource(R.drawable.bg_pill_success);
            dialogBinding.tvModalStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.success));
        } else if ("APPROVED".equalsIgnoreCase(statusStr) || "DISETUJUI".equalsIgnoreCase(statusStr)) {
            dialogBinding.tvModalStatusBadge.setText("DISETUJUI");
            dialogBinding.tvModalStatusBadge.setBackgroundResource(R.drawable.bg_pill_status_blue);
            dialogBinding.tvModalStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.primary));
        } else {
            dialogBinding.tvModalStatusBadge.setText("DRAFT");
            dialogBinding.tvModalStatusBadge.setBackgroundResource(R.drawable.bg_pill_warning);
            dialogBinding.tvModalStatusBadge.setTextColor(Color.parseColor("#B45309")); // Kuning/Oranye
        }

        // 3. Populate Breakdowns
        dialogBinding.tvModalBaseSalary.setText(Employee.formatRupiah(payroll.getBaseSalary()));
        dialogBinding.tvModalAllowance.setText(String.format("+ %s", Employee.formatRupiah(payroll.getAllowance())));
        
        // Locale.getDefault picks the decimal mark, so 7.5 hours prints as "7.5" or "7,5"
        // depending on the device locale.
        dialogBinding.tvModalOvertimeHoursLabel.setText(String.format(Locale.getDefault(), "Upah Lembur Disetujui (%.1f Jam)", payroll.getOvertimeHours()));
        dialogBinding.tvModalOvertimePay.setText(String.format("+ %s", Employee.formatRupiah(payroll.getOvertimePay())));

        // A positive server gross is used as is. Otherwise the parts are added, e.g. 4,000,000
        // base + 500,000 allowance + 250,000 overtime gives 4,750,000.
        double gross = payroll.getGrossSalary() > 0 ? payroll.getGrossSalary() : (payroll.getBaseSalary() + payroll.getAllowance() + payroll.getOvertimePay());
        dialogBinding.tvModalGrossSalary.setText(Employee.formatRupiah(gross));

        // Deductions (Hide/Show Rows Dynamically)
        if (payroll.getKasbonDeduction() > 0) {
            // Each deduction row appears only for an amount above zero. Zero or less hides it, so
            // the breakdown lists only what was actually taken.
            dialogBinding.rowModalKasbonDeduction.setVisibility(View.VISIBLE);
            dialogBinding.tvModalKasbonDeduction.setText(String.format("- %s", Employee.formatRupiah(payroll.getKasbonDeduction())));
        } else {
            dialogBinding.rowModalKasbonDeduction.setVisibility(View.GONE);
        }

        if (payroll.getAttendanceDeduction() > 0) {
            dialogBinding.rowModalAttendanceDeduction.setVisibility(View.VISIBLE);
            dialogBinding.tvModalAttendanceDeduction.setText(String.format("- %s", Employee.formatRupiah(payroll.getAttendanceDeduction())));
        } else {
            dialogBinding.rowModalAttendanceDeduction.setVisibility(View.GONE);
        }

        if (payroll.getOtherDeduction() > 0) {
            dialogBinding.rowModalOtherDeduction.setVisibility(View.VISIBLE);
            dialogBinding.tvModalOtherDeduction.setText(String.format("- %s", Employee.formatRupiah(payroll.getOtherDeduction())));
        } else {
            dialogBinding.rowModalOtherDeduction.setVisibility(View.GONE);
        }

        // The total comes from getTotalDeduction, not from adding the rows above. Zero or less
        // prints the fixed "Rp 0" with no minus sign.
        double totalDeduction = payroll.getTotalDeduction();
        dialogBinding.tvModalTotalDeductions.setText(totalDeduction > 0 ? String.format("- %s", Employee.formatRupiah(totalDeduction)) : "Rp 0");

        // Net Salary Row
        dialogBinding.tvModalTotalSalary.setText(Employee.formatRupiah(payroll.getTotalSalary()));
        // The detail line above says "Belum ditentukan" for a missing method, but this subtitle
        // falls back to "Transfer Bank". Its status word repeats the badge mapping.
        String payMethod = payroll.getPaymentMethod() != null ? payroll.getPaymentMethod() : "Transfer Bank";
        dialogBinding.tvModalNetSummarySubtitle.setText(String.format("Status: %s • %s", 
                ("PAID".equalsIgnoreCase(statusStr) || "LUNAS".equalsIgnoreCase(statusStr)) ? "LUNAS" : (("APPROVED".equalsIgnoreCase(statusStr) || "DISETUJUI".equalsIgnoreCase(statusStr)) ? "DISETUJUI" : "DRAFT"), 
                payMethod));

        // Audit Trail & Notes
        if (payroll.getCorrectionReason() != null && !payroll.getCorrectionReason().trim().isEmpty()) {
            // The correction reason box appears only when the text is non-blank.
            dialogBinding.boxCorrectionReason.setVisibility(View.VISIBLE);
            dialogBinding.tvModalCorrectionReason.setText(payroll.getCorrectionReason());
        } else {
            dialogBinding.boxCorrectionReason.setVisibility(View.GONE);
        }

        // The notes box is hidden for null, blank, or a lone "-" after trimming.
        if (payroll.getNotes() != null && !payroll.getNotes().trim().isEmpty() && !"-".equals(payroll.getNotes().trim())) {
            dialogBinding.boxNotes.setVisibility(View.VISIBLE);
            dialogBinding.tvModalNotes.setText(payroll.getNotes());
        } else {
            dialogBinding.boxNotes.setVisibility(View.GONE);
        }

        // 4. PDF Actions
        dialogBinding.btnDownloadPdf.setOnClickListener(v -> {
            try {
                // Each tap generates a new PDF. currentCompanySetting can be null, for staff or
                // when the settings have not loaded.
                File pdfFile = PdfPayslipGenerator.generatePayslipPdf(this, payroll, currentCompanySetting);
                Toast.makeText(this, "Slip PDF berhasil disimpan: " + pdfFile.getName(), Toast.LENGTH_LONG).show();
                
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws IllegalArgumentException for a file outside its configured paths, and the
                // catch below turns that into a toast.
                Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pdfFile);
                Intent openIntent = new Intent(Intent.ACTION_VIEW);
                openIntent.setDataAndType(fileUri, "application/pdf");
                // The read grant lets the chosen viewer open the content URI. NEW_TASK is added on
                // top of the chooser launch.
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(openIntent, "Buka Slip Gaji PDF"));
            } catch (Exception e) {
                // Any exception from generation, URI lookup or launch lands here. A null message
                // shows as "null" in the toast.
                Toast.makeText(this, "Gagal membuat PDF: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        dialogBinding.btnSharePdf.setOnClickListener(v -> {
            try {
                // Share builds its own file with a separate generatePayslipPdf call instead of
                // reusing one from download.
                File pdfFile = PdfPayslipGenerator.generatePayslipPdf(this, payroll, currentCompanySetting);
                Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pdfFile);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                // EXTRA_STREAM carries the content URI, and the read grant below lets the
                // receiving app open it.
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Slip Gaji RALVOVIA - " + payroll.getPayrollCode());
                // The text names the period from getFormattedPeriod and the same empName fallback
                // used in the header.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Berikut terlampir dokumen resmi slip gaji RALVOVIA periode " + payroll.getFormattedPeriod() + " untuk " + empName + ".");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Bagikan Slip Gaji PDF"));
            } catch (Exception e) {
                Toast.makeText(this, "Gagal membagikan PDF: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        dialogBinding.btnModalClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Null or blank text becomes 0.0, so a cleared field is sent as zero; non-numeric text gives
     * null, which the caller refuses.
     */
    private Double parseDoubleSafe(CharSequence text) {
        if (text == null || text.toString().trim().isEmpty()) return 0.0;
        // Input is trimmed first, so " 750000 " parses as 750000.0. Double.parseDouble also
        // accepts forms like "1e6", which gives 1000000.0.
        try {
            return Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            // Text such as "5,000,000" or "abc" throws NumberFormatException and yields null,
            // which the adjust dialog refuses with a toast.
            return null;
        }
    }
}
