/*
 * Shows an administrator-only payroll report. Every payroll record is loaded through
 * DashboardRepository into memory, and a filtered subset is rebuilt whenever month, year or search
 * criteria are applied. Each rebuild refreshes the summary metrics, a bar chart of up to fifteen
 * salaries, the period badge and the transaction list from that one subset. CSV export either
 * writes the filtered subset locally on a worker thread or downloads the full report from the
 * server, and falls back to local generation when the download or its save fails. Finished files
 * are kept in app storage, copied to a public Download/RALVOVIA folder, and opened or shared
 * through a FileProvider content Uri.
 */
package id.ralvovia.android.ui.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.model.PayrollReportData;
import id.ralvovia.android.data.repository.DashboardRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityReportsBinding;
import id.ralvovia.android.ui.adapter.ReportTransactionAdapter;
import id.ralvovia.android.ui.payslip.PayslipListActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.ResponseBody;

/**
 * All filter state lives in the fields below and is read by applyFilters. Views are refreshed only
 * from filteredPayrolls, and exports read either filteredPayrolls or allPayrolls, so these two
 * lists are the single source for everything on screen.
 */
public class ReportsActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate, and every view access in this class goes through it, so no other
     * method may run before onCreate has set it.
     */
    private ActivityReportsBinding binding;
    private TokenManager tokenManager;
    /**
     * Supplies both the report list and the server CSV. Each of its callbacks checks isFinishing
     * and isDestroyed before touching views.
     */
    private DashboardRepository repository;
    private ReportTransactionAdapter adapter;

    /**
     * Last list returned by the server, in server order. It is cleared and refilled on each
     * successful load and never filtered in place, so filters can change or reset without another
     * request.
     */
    private final List<Payroll> allPayrolls = new ArrayList<>();
    /**
     * Subset of allPayrolls that passes the current filters, rebuilt from scratch by applyFilters.
     * The summary, chart, list adapter and filtered export all read this one list, which keeps
     * them consistent with each other.
     */
    private final List<Payroll> filteredPayrolls = new ArrayList<>();

    private int selectedMonthIndex = 0; // 0 = Semua Bulan, 1-12 = Januari-Desember
    /**
     * Holds either the sentinel "Semua" for all years or a four-digit year string exactly as shown
     * in the year spinner. Matching against period dates relies on that exact text.
     */
    private String selectedYear = "Semua"; // Default to Semua Tahun
    /**
     * Trimmed text of the search box. An empty string turns the search check off.
     */
    private String currentSearchQuery = "";

    /**
     * Index 0 is the all-months entry, so a month spinner position equals the calendar month
     * number. For example, position 7 is Juli and matches a period month of "07".
     */
    private final String[] monthNames = {
            "Semua Bulan",
            "Januari", "Februari", "Maret", "April", "Mei", "Juni",
            "Juli", "Agustus", "September", "Oktober", "November", "Desember"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tokenManager = TokenManager.getInstance(this);
        repository = new DashboardRepository(this);

        if (!tokenManager.isLoggedIn() || !tokenManager.isAdmin()) {
            Toast.makeText(this, "Akses ditolak: Menu Laporan khusus untuk Administrator.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setupViews();
        setupListeners();
        loadReportData();
    }

    /**
     * Creates the list adapter before any data arrives and installs the first spinner adapters.
     * The year list built here is only shown until populateYearSpinnerFromData rebuilds it from
     * the loaded periods.
     */
    private void setupViews() {
        // Tapping a list row opens the same detail dialog that chart columns use.
        adapter = new ReportTransactionAdapter(this::showTransactionDetailDialog);
        binding.rvReportTransactions.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReportTransactions.setAdapter(adapter);

        // Bulan adapter
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, monthNames);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerMonth.setAdapter(monthAdapter);

        // Spinner defaults
        List<String> years = new ArrayList<>();
        years.add("Semua Tahun");
        years.add("2026");
        years.add("2025");

        setupYearSpinner(years);

        // Swipe refresh style
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.corporate_blue));
    }

    /**
     * Replaces the whole year adapter. A fresh ArrayAdapter starts at position 0, the all-years
     * entry, which is why populateYearSpinnerFromData selects the previous year again afterwards.
     */
    private void setupYearSpinner(List<String> years) {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerYear.setAdapter(yearAdapter);
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(v -> finish());

        // One listener is shared by the card and the button, and both open the payslip list.
        View.OnClickListener goPayrollListener = v -> {
            Intent intent = new Intent(ReportsActivity.this, PayslipListActivity.class);
            startActivity(intent);
        };

        binding.cardManagePayroll.setOnClickListener(goPayrollListener);
        binding.btnOpenPayrollManagement.setOnClickListener(goPayrollListener);

        // The header button, swipe gesture and error retry all call the same loader, which shows
        // the loading layout and refetches the whole report.
        binding.btnHeaderRefresh.setOnClickListener(v -> loadReportData());
        binding.swipeRefresh.setOnRefreshListener(this::loadReportData);
        binding.btnRetry.setOnClickListener(v -> loadReportData());

        // Bind Fitur Export CSV
        binding.btnHeaderExportCsv.setOnClickListener(v -> showExportCsvOptionsDialog());
        binding.btnExportCsvAction.setOnClickListener(v -> showExportCsvOptionsDialog());
        binding.cardExportBanner.setOnClickListener(v -> showExportCsvOptionsDialog());

        // Month Spinner
        binding.spinnerMonth.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The spinner listeners only store the choice. A new month or year takes effect at
                // the next applyFilters call, which comes from Apply, from typing in the search
                // box, from a reload or from reset.
                selectedMonthIndex = position;
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        });

        // Year Spinner
        binding.spinnerYear.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Any entry containing "Semua" is collapsed to the sentinel "Semua", so the "Semua
                // Tahun" label and the internal value agree in applyFilters, updateFilterBadge and
                // populateYearSpinnerFromData. Picking "2025" stores "2025" as is.
                String selected = (String) parent.getItemAtPosition(position);
                if (selected != null && selected.contains("Semua")) {
                    selectedYear = "Semua";
                } else {
                    selectedYear = selected;
                }
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        });

        // Apply Filter
        binding.btnApplyFilter.setOnClickListener(v -> {
            // Applies the stored spinner choices together with the current search text.
            applyFilters();
        });

        // Reset Filter button in card
        binding.btnResetFilter.setOnClickListener(v -> resetFilters());
        // Both reset buttons clear all three criteria, including the search text.
        binding.btnResetFromEmpty.setOnClickListener(v -> resetFilters());

        // Real-time Search Listener
        binding.etSearchTransaction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, not only on Apply. The query is trimmed, so typing "
                // budi " searches for "budi".
                currentSearchQuery = s != null ? s.toString().trim() : "";
                applyFilters();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Shows the loading layout, then requests the report with the stored bearer token. On success,
     * allPayrolls is replaced wholesale, the year choices are rebuilt and the current filters are
     * applied again before content is revealed. On failure, the error layout is shown instead.
     * Both callbacks return early once the activity is finishing or destroyed, because its views
     * may no longer be usable by then.
     */
    private void loadReportData() {
        showLoadingState();
        String token = tokenManager.getBearerToken();
        repository.loadPayrollReport(token, new DashboardRepository.DashboardCallback<PayrollReportData>() {
            @Override
            public void onSuccess(PayrollReportData data) {
                if (isFinishing() || isDestroyed()) return;
                // Stops the swipe indicator on every entry path, including the header button and
                // retry, where it was never started.
                binding.swipeRefresh.setRefreshing(false);

                allPayrolls.clear();
                // A null report or a null payroll list leaves allPayrolls empty, which leads to an
                // empty chart and list rather than the error layout.
                if (data != null && data.getPayrolls() != null) {
                    allPayrolls.addAll(data.getPayrolls());
                }

                // Populate available years dynamically from loaded payroll data
                populateYearSpinnerFromData();

                // Runs after populateYearSpinnerFromData, because that call may reset selectedYear
                // to "Semua" when the chosen year is no longer in the new data.
                applyFilters();
                showContentState();
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.swipeRefresh.setRefreshing(false);
                showErrorState(message);
            }
        });
    }

    /**
     * Collects distinct years from the first four characters of each period date, keeping only
     * four-digit numbers. For example, "2025-07-01" gives "2025", while "-" or "25-07-01" are
     * skipped.
     */
    private void populateYearSpinnerFromData() {
        Set<String> uniqueYears = new HashSet<>();
        for (Payroll p : allPayrolls) {
            String dateStr = p.getPeriodDate();
            if (dateStr != null && dateStr.length() >= 4) {
                String yearPart = dateStr.substring(0, 4);
                if (yearPart.matches("\\d{4}")) {
                    uniqueYears.add(yearPart);
                }
            }
        }

        List<String> sortedYears = new ArrayList<>();
        sortedYears.add("Semua Tahun");

        List<String> tempSorted = new ArrayList<>(uniqueYears);
        // Descending string order puts the newest year first. For four-digit years, string order
        // equals numeric order, giving for example 2026, 2025, 2024.
        Collections.sort(tempSorted, Collections.reverseOrder());
        sortedYears.addAll(tempSorted);

        // When no usable year is found, the current calendar year is offered so the spinner still
        // has one concrete choice after the all-years entry.
        if (sortedYears.size() == 1) {
            sortedYears.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        }

        setupYearSpinner(sortedYears);
        // The new adapter starts at "Semua Tahun": the chosen year is selected again, or, when the
        // data no longer has it, the filter falls back to all years like the spinner.
        int keptYear = sortedYears.indexOf(selectedYear);
        if (keptYear > 0) binding.spinnerYear.setSelection(keptYear); else selectedYear = "Semua";
    }

    /**
     * The state fields are cleared before the widgets so that the TextWatcher, which calls
     * applyFilters when setText empties the box, already sees the reset month and year. The final
     * applyFilters then rebuilds with all three criteria reset in every case.
     */
    private void resetFilters() {
        selectedMonthIndex = 0;
        selectedYear = "Semua";
        currentSearchQuery = "";

        binding.spinnerMonth.setSelection(0);
        binding.spinnerYear.setSelection(0);

        if (binding.etSearchTransaction.getText() != null) {
            binding.etSearchTransaction.setText("");
        }

        applyFilters();
    }

    /**
     * Rebuilds filteredPayrolls from allPayrolls with three independent checks that must all pass,
     * then refreshes every view that depends on the subset. For period "2025-07-01" with month
     * index 7 and year "2025", the record is kept. With year "2026" it is dropped. With month
     * index 0 and year "Semua", only the search can drop it.
     */
    private void applyFilters() {
        filteredPayrolls.clear();

        for (Payroll p : allPayrolls) {
            boolean matchesMonth = true;
            boolean matchesYear = true;
            boolean matchesSearch = true;

            // 1. Check Filter Periode
            String dateStr = p.getPeriodDate(); // "2026-07-01"
            // A null date, or one shorter than seven characters, skips both period checks and so
            // always passes the month and year filters.
            if (dateStr != null && dateStr.length() >= 7) {
                String yearPart = dateStr.substring(0, 4); // "2026"
                String monthPart = dateStr.substring(5, 7); // "07"

                // Match Month
                try {
                    // Characters 5 and 6 hold the month of a yyyy-MM date, so "07" parses to 7. A
                    // non-numeric month makes parseInt throw, and the record is then treated as
                    // matching.
                    int payrollMonthInt = Integer.parseInt(monthPart);
                    if (selectedMonthIndex > 0 && selectedMonthIndex != payrollMonthInt) {
                        matchesMonth = false;
                    }
                } catch (Exception e) {
                    matchesMonth = true;
                }

                // Match Year
                if (!"Semua".equalsIgnoreCase(selectedYear) && !yearPart.equals(selectedYear)) {
                    matchesYear = false;
                }
            }

            // 2. Check Filter Search Query
            if (!currentSearchQuery.isEmpty()) {
                // Case-insensitive substring match across employee name, employee ID and payroll
                // code. For example, the query "budi" keeps a record for "Budi Santoso". Missing
                // fields become empty strings and so never match a non-empty query.
                String query = currentSearchQuery.toLowerCase();
                String empName = (p.getEmployee() != null && p.getEmployee().getName() != null)
                        ? p.getEmployee().getName().toLowerCase() : "";
                String empId = (p.getEmployeeId() != null) ? p.getEmployeeId().toLowerCase() : "";
                String payCode = (p.getPayrollCode() != null) ? p.getPayrollCode().toLowerCase() : "";

                if (!empName.contains(query) && !empId.contains(query) && !payCode.contains(query)) {
                    matchesSearch = false;
                }
            }

            if (matchesMonth && matchesYear && matchesSearch) {
                filteredPayrolls.add(p);
            }
        }

        // Update summary layout components
        updateSummaryMetrics();
        // The chart, badge and adapter, like the summary call just before, all read the finished
        // filteredPayrolls, so they run only after the loop.
        renderSalaryChart();
        updateFilterBadge();

        // Update items adapter
        adapter.setItems(filteredPayrolls);

        // Show / Hide Empty state in Transactions List
        if (filteredPayrolls.isEmpty()) {
            // An empty subset hides the list and shows the empty layout, which has its own reset
            // button.
            binding.rvReportTransactions.setVisibility(View.GONE);
            binding.layoutEmptyTransactions.setVisibility(View.VISIBLE);
        } else {
            binding.rvReportTransactions.setVisibility(View.VISIBLE);
            binding.layoutEmptyTransactions.setVisibility(View.GONE);
        }
    }

    /**
     * Totals net salary over the filtered subset and averages it per transaction: three records
     * summing 15,000,000 give an average of 5,000,000. With no records, the average stays 0 and no
     * division happens. Employees are counted by distinct non-null ID, so one employee paid in two
     * months counts once.
     */
    private void updateSummaryMetrics() {
        int totalTransactions = filteredPayrolls.size();
        double totalPaidSalary = 0;
        double averageSalary = 0;
        Set<String> activeEmployees = new HashSet<>();

        for (Payroll p : filteredPayrolls) {
            totalPaidSalary += p.getTotalSalary();
            if (p.getEmployeeId() != null) {
                activeEmployees.add(p.getEmployeeId());
            }
        }

        if (totalTransactions > 0) {
            averageSalary = totalPaidSalary / totalTransactions;
        }

        binding.tvMetricTransactions.setText(String.format(Locale.getDefault(), "%d Transaksi", totalTransactions));
        binding.tvMetricTotalPaid.setText(Employee.formatRupiah(totalPaidSalary));
        binding.tvMetricAverageSalary.setText(Employee.formatRupiah(averageSalary));
        binding.tvMetricTotalEmployees.setText(String.format(Locale.getDefault(), "%d Karyawan", activeEmployees.size()));
        binding.tvTransactionCountBadge.setText(String.format(Locale.getDefault(), "%d Transaksi", totalTransactions));
    }

    /**
     * Builds the period label. Month 7 with all years gives "Juli", month 7 with "2025" gives
     * "Juli 2025", and no period filter gives "Semua Periode". The trim removes the space left
     * after a month name shown alone. The search query is not part of this label.
     */
    private void updateFilterBadge() {
        StringBuilder sb = new StringBuilder();
        if (selectedMonthIndex > 0) {
            sb.append(monthNames[selectedMonthIndex]).append(" ");
        }
        if (!"Semua".equalsIgnoreCase(selectedYear)) {
            sb.append(selectedYear);
        }
        if (sb.length() == 0) {
            sb.append("Semua Periode");
        }
        binding.tvActiveFilterSummary.setText(sb.toString().trim());
    }

    /**
     * Draws one tappable column per filtered record, scaled against the largest salary but never
     * against less than 1,000,000. At density 2 the tallest bar is 220 px. A 4,000,000 salary with
     * an 8,000,000 maximum gets 110 px. A 200,000 salary against the 1,000,000 floor would get 44
     * px and is raised to the 24 dp minimum, 48 px.
     */
    private void renderSalaryChart() {
        // Old columns are removed first because this runs on every filter change.
        binding.llReportBarsContainer.removeAllViews();

        if (filteredPayrolls.isEmpty()) {
            binding.tvEmptyChart.setVisibility(View.VISIBLE);
            return;
        }

        binding.tvEmptyChart.setVisibility(View.GONE);

        // Find maximum salary height scale
        double maxSalary = 1000000d; // baseline default
        for (Payroll p : filteredPayrolls) {
            if (p.getTotalSalary() > maxSalary) {
                maxSalary = p.getTotalSalary();
            }
        }

        float density = getResources().getDisplayMetrics().density;
        int maxBarHeightPx = (int) (110 * density); // max height of bar in px

        // Limit to first 15 items for layout visual safety
        int renderCount = Math.min(filteredPayrolls.size(), 15);

        // Only the first fifteen records in filtered order are drawn, while the list below still
        // shows all of them.
        for (int i = 0; i < renderCount; i++) {
            Payroll p = filteredPayrolls.get(i);

            // Generate bar container right inside llReportBarsContainer
            LinearLayout barLayout = new LinearLayout(this);
            barLayout.setOrientation(LinearLayout.VERTICAL);
            barLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    (int)(70 * density),
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            barParams.setMargins((int)(4 * density), 0, (int)(4 * density), 0);
            barLayout.setLayoutParams(barParams);

            // 1. TextView salary top
            TextView tvValue = new TextView(this);
            tvValue.setText(formatShortRupiah(p.getTotalSalary()));
            tvValue.setTextColor(ContextCompat.getColor(this, R.color.corporate_text_primary));
            tvValue.setTextSize(9);
            tvValue.setTypeface(null, android.graphics.Typeface.BOLD);
            tvValue.setGravity(Gravity.CENTER);
            tvValue.setPadding(0, 0, 0, (int)(4 * density));
            barLayout.addView(tvValue);

            // 2. Bar visual
            View bar = new View(this);
            int heightPx = (int) Math.round((p.getTotalSalary() / maxSalary) * maxBarHeightPx);
            if (heightPx < (int)(24 * density)) {
                heightPx = (int)(24 * density); // baseline min height
            }
            LinearLayout.LayoutParams vBarParams = new LinearLayout.LayoutParams(
                    (int)(36 * density),
                    heightPx
            );
            vBarParams.gravity = Gravity.CENTER_HORIZONTAL;
            bar.setLayoutParams(vBarParams);
            bar.setBackgroundResource(R.drawable.bg_bar_vertical_blue);
            barLayout.addView(bar);

            // 3. Bottom label (Name / ID)
            TextView tvLabel = new TextView(this);
            // The caption uses the first space-separated word of the employee name, falling back
            // to the ID and then to "Staff".
            String shortName = p.getEmployee() != null && p.getEmployee().getName() != null
                    ? p.getEmployee().getName().split(" ")[0]
                    : (p.getEmployeeId() != null ? p.getEmployeeId() : "Staff");
            String empIdStr = p.getEmployeeId() != null ? p.getEmployeeId() : "-";
            tvLabel.setText(shortName + "\n(" + empIdStr + ")");
            tvLabel.setTextColor(ContextCompat.getColor(this, R.color.corporate_text_secondary));
            tvLabel.setTextSize(8.5f);
            tvLabel.setGravity(Gravity.CENTER);
            tvLabel.setLines(2);
            tvLabel.setPadding(0, (int)(4 * density), 0, 0);
            barLayout.addView(tvLabel);

            // Click Listener for bar
            barLayout.setOnClickListener(v -> showTransactionDetailDialog(p));

            binding.llReportBarsContainer.addView(barLayout);
        }
    }

    /**
     * Abbreviates amounts for bar captions. 4,500,000 becomes "Rp4.5jt", with the decimal
     * separator following the default locale, and 250,000 becomes "Rp250rb". Amounts under 1,000
     * use Employee.formatRupiah with its spaces removed. The rb branch rounds with %.0f, so 1,500
     * shows as "Rp2rb".
     */
    private String formatShortRupiah(double amount) {
        if (amount >= 1000000) {
            return String.format(Locale.getDefault(), "Rp%.1fjt", amount / 1000000.0);
        } else if (amount >= 1000) {
            return String.format(Locale.getDefault(), "Rp%.0frb", amount / 1000.0);
        }
        return Employee.formatRupiah(amount).replace(" ", "");
    }

    /**
     * Assembles a plain-text breakdown of one record for a simple alert dialog. A missing name
     * falls back to the ID, and a missing position or payment method gets a fixed default text. A
     * null record shows nothing.
     */
    private void showTransactionDetailDialog(Payroll p) {
        if (p == null) return;

        String empName = p.getEmployee() != null && p.getEmployee().getName() != null
                ? p.getEmployee().getName() : (p.getEmployeeId() != null ? p.getEmployeeId() : "-");
        String position = p.getEmployee() != null && p.getEmployee().getPosition() != null
                ? p.getEmployee().getPosition() : "Karyawan Kelistrikan";

        StringBuilder msg = new StringBuilder();
        msg.append("KARYAWAN:\n");
        msg.append("• Nama: ").append(empName).append("\n");
        msg.append("• NIP: ").append(p.getEmployeeId() != null ? p.getEmployeeId() : "-").append("\n");
        msg.append("• Jabatan: ").append(position).append("\n\n");

        msg.append("TRANSAKSI PAYROLL:\n");
        msg.append("• Kode: ").append(p.getPayrollCode() != null ? p.getPayrollCode() : "-").append("\n");
        msg.append("• Periode: ").append(p.getFormattedPeriod()).append("\n");
        msg.append("• Status: ").append(p.getStatusDisplay()).append("\n");
        msg.append("• Metode Bayar: ").append(p.getPaymentMethod() != null ? p.getPaymentMethod() : "Transfer Bank").append("\n");
        msg.append("• Tanggal Bayar: ").append(p.getFormattedPaidAt()).append("\n\n");

        msg.append("RINCIAN ANGGARAN:\n");
        msg.append("• Gaji Pokok: ").append(Employee.formatRupiah(p.getBaseSalary())).append("\n");
        msg.append("• Tunjangan: ").append(Employee.formatRupiah(p.getAllowance())).append("\n");
        msg.append("• Potongan: ").append(Employee.formatRupiah(p.getTotalDeduction())).append("\n");
        msg.append("-----------------------------------------\n");
        msg.append("TOTAL GAJI BERSIH: ").append(Employee.formatRupiah(p.getTotalSalary()));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Rincian Laporan Payroll")
                .setMessage(msg.toString())
                .setPositiveButton("Tutup", null)
                .create();
        dialog.show();
    }

    /**
     * True when any of month, year or search narrows the list. The export dialog uses it to
     * preselect the filtered scope.
     */
    private boolean isFilterActive() {
        return selectedMonthIndex > 0 || !"Semua".equalsIgnoreCase(selectedYear) || !currentSearchQuery.isEmpty();
    }

    /**
     * Returns the same period text that updateFilterBadge displays. It becomes the export scope
     * label and, after sanitising, part of the local file name.
     */
    private String getActiveFilterPeriodLabel() {
        StringBuilder sb = new StringBuilder();
        if (selectedMonthIndex > 0) {
            sb.append(monthNames[selectedMonthIndex]).append(" ");
        }
        if (!"Semua".equalsIgnoreCase(selectedYear)) {
            sb.append(selectedYear);
        }
        if (sb.length() == 0) {
            return "Semua Periode";
        }
        return sb.toString().trim();
    }

    private String getActivePeriodParam() {
        if (selectedMonthIndex > 0 && !"Semua".equalsIgnoreCase(selectedYear)) {
            return String.format(java.util.Locale.ROOT, "%s-%02d", selectedYear, selectedMonthIndex);
        } else if (!"Semua".equalsIgnoreCase(selectedYear)) {
            return selectedYear;
        }
        return null; // Semua periode
    }

    // ============================================
    // CSV EXPORT DIALOG & IMPLEMENTATION
    // ============================================
    private void showExportCsvOptionsDialog() {
        // Offers two export scopes: the current filtered subset or the full report. Counts and
        // net-salary totals for both are computed up front for the option cards. This empty check
        // looks at allPayrolls, so the dialog still opens when only the filtered subset is empty;
        // that case is caught later in generateLocalCsvFile.
        if (allPayrolls.isEmpty()) {
            Toast.makeText(this, "Tidak ada data transaksi payroll untuk diekspor", Toast.LENGTH_SHORT).show();
            return;
        }

        final String filterLabel = getActiveFilterPeriodLabel();
        final int filteredCount = filteredPayrolls.size();
        double filteredSum = 0;
        for (Payroll p : filteredPayrolls) {
            filteredSum += p.getTotalSalary();
        }

        final int allCount = allPayrolls.size();
        double allSum = 0;
        for (Payroll p : allPayrolls) {
            allSum += p.getTotalSalary();
        }

        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_export_csv_options, null);
        com.google.android.material.card.MaterialCardView cardFiltered = dialogView.findViewById(R.id.cardOptionFiltered);
        android.widget.RadioButton rbFiltered = dialogView.findViewById(R.id.rbOptionFiltered);
        TextView tvFilteredScope = dialogView.findViewById(R.id.tvOptionFilteredScope);
        TextView tvFilteredSummary = dialogView.findViewById(R.id.tvOptionFilteredSummary);

        com.google.android.material.card.MaterialCardView cardAll = dialogView.findViewById(R.id.cardOptionAll);
        android.widget.RadioButton rbAll = dialogView.findViewById(R.id.rbOptionAll);
        TextView tvAllSummary = dialogView.findViewById(R.id.tvOptionAllSummary);

        com.google.android.material.button.MaterialButton btnCancel = dialogView.findViewById(R.id.btnCancelExport);
        com.google.android.material.button.MaterialButton btnConfirm = dialogView.findViewById(R.id.btnConfirmExport);

        tvFilteredScope.setText(String.format("Filter: %s", filterLabel));
        tvFilteredSummary.setText(String.format(Locale.getDefault(), "%d Transaksi • Total %s", filteredCount, Employee.formatRupiah(filteredSum)));
        tvAllSummary.setText(String.format(Locale.getDefault(), "%d Transaksi • Total %s", allCount, Employee.formatRupiah(allSum)));

        // Selected option state: true = filtered, false = all
        final boolean[] selectedOptionState = {isFilterActive()}; // true = filtered is selected by default if filter active, else false (all selected)

        // Styling helpers
        float dp = getResources().getDisplayMetrics().density;
        int blue = ContextCompat.getColor(this, R.color.corporate_blue);
        int border = ContextCompat.getColor(this, R.color.corporate_border);
        int lightBlue = ContextCompat.getColor(this, R.color.corporate_light_blue);
        int surfaceColor = ContextCompat.getColor(this, R.color.surface);

        // The choice lives in a one-element array because lambdas can capture only effectively
        // final locals. This runnable keeps the radio buttons and card styling in step with it.
        // The chosen card gets a 1.5 dp blue stroke and a light-blue fill, the other a 1 dp border
        // stroke and a surface fill; at density 2 that is 3 px versus 2 px.
        Runnable updateSelectionUI = () -> {
            boolean isFiltered = selectedOptionState[0];

            rbFiltered.setChecked(isFiltered);
            rbAll.setChecked(!isFiltered);

            // Update Card Strokes & Background colors
            cardFiltered.setStrokeColor(isFiltered ? blue : border);
            cardFiltered.setStrokeWidth((int) (isFiltered ? 1.5f * dp : 1.0f * dp));
            cardFiltered.setCardBackgroundColor(isFiltered ? lightBlue : surfaceColor);

            cardAll.setStrokeColor(isFiltered ? border : blue);
            cardAll.setStrokeWidth((int) (isFiltered ? 1.0f * dp : 1.5f * dp));
            cardAll.setCardBackgroundColor(isFiltered ? surfaceColor : lightBlue);
        };

        // Runs once so the initial styling matches the preselected option before the dialog is
        // shown.
        updateSelectionUI.run();

        // Card Click Listeners
        cardFiltered.setOnClickListener(v -> {
            // The card and its radio button both set the choice, so tapping anywhere on an option
            // selects it.
            selectedOptionState[0] = true;
            updateSelectionUI.run();
        });
        rbFiltered.setOnClickListener(v -> {
            selectedOptionState[0] = true;
            updateSelectionUI.run();
        });

        cardAll.setOnClickListener(v -> {
            selectedOptionState[0] = false;
            updateSelectionUI.run();
        });
        rbAll.setOnClickListener(v -> {
            selectedOptionState[0] = false;
            updateSelectionUI.run();
        });

        // Build Custom Dialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        // A transparent window background lets the inflated layout's own background define the
        // dialog's look.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            // The options dialog closes before the export path shows its progress dialog.
            dialog.dismiss();

            // Filtered scope is built locally; full scope is requested from the server. Both get a
            // copy of the list, which a reload may refill while the worker thread writes the CSV.
            if (selectedOptionState[0]) {
                generateLocalCsvFile(new ArrayList<>(filteredPayrolls), filterLabel);
            } else {
                // Null period, status and search request the full scope. The copy of allPayrolls is
                // passed only for the row count and as data for the local fallback.
                executeCsvExport(null, null, null, new ArrayList<>(allPayrolls), "Semua Periode");
            }
        });

        dialog.show();
    }

    /**
     * Stops on an empty scope, shows a non-cancelable progress dialog, and hands off to the worker
     * that writes the file. That worker dismisses the dialog on both success and failure.
     */
    private void generateLocalCsvFile(List<Payroll> listToExport, String filterLabel) {
        if (listToExport == null || listToExport.isEmpty()) {
            Toast.makeText(this, "Data transaksi untuk cakupan ini kosong", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog progressDialog = createProgressDialog("Menyusun berkas CSV (" + filterLabel + ")...");
        progressDialog.show();

        generateLocalCsvFileWithDialog(progressDialog, listToExport, filterLabel);
    }

    /**
     * Doubles embedded quotes, as CSV requires inside quoted fields: He said "ok" becomes He said
     * ""ok"". Null becomes an empty string. The surrounding quotes come from the row format, not
     * from this method.
     */
    private String escapeCsv(String value) {
        if (value == null) return "";
        return value.replace("\"", "\"\"");
    }

    /**
     * Downloads the server CSV for the given period, status and search, where null means no
     * restriction. An empty list ends in a toast. A download error or an exception while saving
     * leads to local generation from payrolls, reusing the same progress dialog. The count shown
     * on success is payrolls.size(), not a count read from the file.
     */
    private void executeCsvExport(String period, String status, String search, List<Payroll> payrolls, String label) {
        if (payrolls.isEmpty()) {
            Toast.makeText(this, "Data transaksi untuk cakupan ini kosong", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog progressDialog = createProgressDialog("Menyusun berkas CSV (" + label + ")...");
        progressDialog.show();

        repository.downloadPayrollCsv(
                tokenManager.getBearerToken(),
                period,
                status,
                search,
                new DashboardRepository.DashboardCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // Writing the response stream is blocking I/O, so it runs on its own
                        // thread, and UI work is posted back with runOnUiThread.
                        Thread t = new Thread(() -> {
                            try {
                                String timeStamp = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault())
                                        .format(new java.util.Date());
                                // Dashes in the period become underscores, so "2025-07" gives
                                // laporan_gaji_ralvovia_2025_07_<timestamp>.csv. A null period
                                // gives "lengkap".
                                String safePeriod = (period != null && !period.isEmpty())
                                        ? period.replace("-", "_")
                                        : "lengkap";
                                String fileName = "laporan_gaji_ralvovia_" + safePeriod + "_" + timeStamp + ".csv";

                                File csvFile = saveResponseBodyToStorage(responseBody, fileName);

                                runOnUiThread(() -> {
                                    if (isFinishing() || isDestroyed()) return;
                                    progressDialog.dismiss();
                                    showCsvDownloadSuccessDialog(csvFile, label, payrolls.size());
                                });

                            } catch (Exception e) {
                                // The fallback touches no view on the calling thread; it starts
                                // its own worker and posts UI work back, so calling it from this
                                // worker is fine.
                                fallbackToLocalCsvGenerator(progressDialog, payrolls, label);
                            }
                        });
                        t.start();
                    }

                    @Override
                    public void onError(String message) {
                        // The fallback touches no view directly, so it works on whichever thread
                        // delivers onError.
                        fallbackToLocalCsvGenerator(progressDialog, payrolls, label);
                    }
                }
        );
    }

    /**
     * Streams the body in 4 KB chunks into the app-specific Downloads folder. When
     * getExternalFilesDir returns null because external storage is unavailable, it writes to
     * internal files storage instead. I/O errors propagate to the caller, which then falls back to
     * local generation; the public copy made afterwards never throws.
     */
    private File saveResponseBodyToStorage(ResponseBody responseBody, String fileName) throws Exception {
        File outDir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (outDir == null) outDir = getFilesDir();
        if (!outDir.exists()) outDir.mkdirs();

        File csvFile = new File(outDir, fileName);
        try (InputStream is = responseBody.byteStream();
             FileOutputStream fos = new FileOutputStream(csvFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 only at end of stream, so every chunk, including a short last one,
            // is written.
            while ((bytesRead = is.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
            fos.flush();
        }

        tryCopyFileToPublicDownloads(csvFile);
        return csvFile;
    }

    /**
     * Both failure paths in executeCsvExport end here. The existing progress dialog is reused, so
     * the user sees one continuous wait.
     */
    private void fallbackToLocalCsvGenerator(AlertDialog progressDialog, List<Payroll> payrolls, String label) {
        // Fallback: susun File CSV lokal dari daftar payroll yang sudah dimuat
        generateLocalCsvFileWithDialog(progressDialog, payrolls, label);
    }

    /**
     * Writes a 21-column CSV of listToExport on a new thread. On the main thread it then dismisses
     * the given progress dialog and shows either the success dialog or an error toast. Numbers are
     * formatted with Locale.US so decimals use a point that never clashes with the comma
     * separator: 1234.5 is written as 1234.50. A final TOTAL row sums every numeric column.
     */
    private void generateLocalCsvFileWithDialog(AlertDialog progressDialog, List<Payroll> listToExport, String filterLabel) {
        Thread t = new Thread(() -> {
            try {
                String timeStamp = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault())
                        .format(new java.util.Date());
                // Non-alphanumerics become underscores before lowercasing, so "Juli 2025" gives
                // "juli_2025" and "Semua Periode" gives "semua_periode".
                String safeLabel = filterLabel.replaceAll("[^a-zA-Z0-9]", "_").toLowerCase(java.util.Locale.ROOT);
                String fileName = "laporan_gaji_ralvovia_" + safeLabel + "_" + timeStamp + ".csv";

                File outDir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
                if (outDir == null) outDir = getFilesDir();
                if (!outDir.exists()) outDir.mkdirs();

                File csvFile = new File(outDir, fileName);

                // The writer chain encodes as UTF-8, and the BOM written first lets spreadsheet
                // programs detect that encoding for names with special characters.
                // Try-with-resources closes all three streams even when a row fails.
                try (FileOutputStream fos = new FileOutputStream(csvFile);
                     OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                     BufferedWriter writer = new BufferedWriter(osw)) {

                    // UTF-8 BOM
                    writer.write('\ufeff');

                    // Headers
                    String headers = "No,Kode Transaksi,NIP / ID Karyawan,Nama Karyawan,Jabatan,Periode,"
                            + "Hari Kerja (Hari),Lembur (Jam),Gaji Pokok (Rp),Tunjangan (Rp),Upah Lembur (Rp),Gaji Kotor (Rp),"
                            + "Potongan Kasbon (Rp),Potongan Absensi (Rp),Potongan Lainnya (Rp),Total Potongan (Rp),"
                            + "Gaji Bersih / Take Home Pay (Rp),Metode Pembayaran,Status,Waktu Pembayaran,Catatan\n";
                    // The header lists 21 columns, so every data row and the TOTAL row below must
                    // produce exactly 21 fields in the same order.
                    writer.write(headers);

                    int totalPresentDays = 0;
                    double totalOvertime = 0.0;
                    double totalBase = 0.0;
                    double totalAllowance = 0.0;
                    double totalOvertimePay = 0.0;
                    double totalGross = 0.0;
                    double totalKasbon = 0.0;
                    double totalAtt = 0.0;
                    double totalLainnya = 0.0;
                    double totalDeductions = 0.0;
                    double totalNet = 0.0;

                    // Row numbers start at 1 and count only exported records.
                    int counter = 1;
                    for (Payroll p : listToExport) {
                        String code = p.getPayrollCode() != null ? p.getPayrollCode() : "-";
                        String empId = p.getEmployeeId() != null ? p.getEmployeeId() : "-";
                        String empName = (p.getEmployee() != null && p.getEmployee().getName() != null && !p.getEmployee().getName().trim().isEmpty())
                                ? p.getEmployee().getName() : (p.getEmployeeId() != null ? p.getEmployeeId() : "-");
                        // A blank or missing name falls back to the ID. Blank positions, payment
                        // methods, statuses, payment times and notes get fixed defaults, so none
                        // of these text columns is left empty.
                        String empPos = (p.getEmployee() != null && p.getEmployee().getPosition() != null && !p.getEmployee().getPosition().trim().isEmpty())
                                ? p.getEmployee().getPosition() : "Teknisi Kelistrikan";
                        String periodStr = p.getPeriodDate() != null ? p.getPeriodDate() : "-";

                        int presentDays = p.getPresentDays();
                        double overtimeHours = p.getOvertimeHours();
                        double baseSalary = p.getBaseSalary();
                        double allowance = p.getAllowance();
                        double overtimePay = p.getOvertimePay();
                        // Gross falls back to base plus allowance plus overtime pay when the
                        // stored gross is zero or negative: 5,000,000 + 500,000 + 250,000 =
                        // 5,750,000.
                        double grossSalary = p.getGrossSalary() > 0 ? p.getGrossSalary() : (baseSalary + allowance + overtimePay);

                        double kasbon = p.getKasbonDeduction();
                        double att = p.getAttendanceDeduction();
                        double lainnya = p.getOtherDeduction();
                        // Total deduction is the sum of the three exported parts, so those columns
                        // always add up: 200,000 + 50,000 + 0 = 250,000.
                        double totalDed = kasbon + att + lainnya;
                        double takeHomePay = p.getTotalSalary();

                        // These running totals feed the TOTAL row. The gross total includes the
                        // fallback value wherever one was applied.
                        totalPresentDays += presentDays;
                        totalOvertime += overtimeHours;
                        totalBase += baseSalary;
                        totalAllowance += allowance;
                        totalOvertimePay += overtimePay;
                        totalGross += grossSalary;
                        totalKasbon += kasbon;
                        totalAtt += att;
                        totalLainnya += lainnya;
                        totalDeductions += totalDed;
                        totalNet += takeHomePay;

                        String paymentMethod = p.getPaymentMethod() != null && !p.getPaymentMethod().trim().isEmpty()
                                ? p.getPaymentMethod() : "Transfer Bank";
                        String status = p.getStatus() != null && !p.getStatus().trim().isEmpty()
                                ? p.getStatus() : "PAID";
                        String paidAt = p.getFormattedPaidAt() != null && !p.getFormattedPaidAt().trim().isEmpty() ? p.getFormattedPaidAt() : "-";
                        String notes = p.getNotes() != null && !p.getNotes().trim().isEmpty() ? p.getNotes() : "-";

                        // Text columns 4 and 5 and columns 18 to 21 are wrapped in quotes, so
                        // commas inside names, positions, statuses, times or notes stay within one
                        // field. Numeric columns use two decimals.
                        String row = String.format(Locale.US,
                                "%d,%s,%s,\"%s\",\"%s\",%s,%d,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,\"%s\",\"%s\",\"%s\",\"%s\"\n",
                                counter++,
                                escapeCsv(code),
                                escapeCsv(empId),
                                escapeCsv(empName),
                                escapeCsv(empPos),
                                escapeCsv(periodStr),
                                presentDays,
                                overtimeHours,
                                baseSalary,
                                allowance,
                                overtimePay,
                                grossSalary,
                                kasbon,
                                att,
                                lainnya,
                                totalDed,
                                takeHomePay,
                                escapeCsv(paymentMethod),
                                escapeCsv(status),
                                escapeCsv(paidAt),
                                escapeCsv(notes)
                        );
                        writer.write(row);
                    }

                    // Summary total row
                    String summaryRow = String.format(Locale.US,
                            "TOTAL,,,\"%d Transaksi\",,,%d,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,,,,\n",
                            listToExport.size(),
                            totalPresentDays,
                            totalOvertime,
                            totalBase,
                            totalAllowance,
                            totalOvertimePay,
                            totalGross,
                            totalKasbon,
                            totalAtt,
                            totalLainnya,
                            totalDeductions,
                            totalNet
                    );
                    // The TOTAL row keeps column 4 for the record count and columns 7 to 17 for
                    // sums, aligned under their headers. The remaining text columns are left
                    // blank.
                    writer.write(summaryRow);

                    writer.flush();
                }

                // The public copy is made only after the writer has closed, so the complete file
                // is copied.
                tryCopyFileToPublicDownloads(csvFile);

                // Dismissal and the success dialog are skipped if the activity finished meanwhile,
                // since a dialog cannot be shown on a finished activity's window.
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) return;
                    progressDialog.dismiss();
                    showCsvDownloadSuccessDialog(csvFile, filterLabel, listToExport.size());
                });

            } catch (Exception e) {
                // On failure, the exception message is shown in a long toast after the progress
                // dialog is dismissed.
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) return;
                    progressDialog.dismiss();
                    Toast.makeText(this, "Gagal menyusun CSV: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
        t.start();
    }

    /**
     * Copies an already written file in 4 KB chunks to shared storage under Download/RALVOVIA, so
     * it is visible outside the app. The app-specific file passed in remains the one shown, opened
     * and shared afterwards.
     */
    private void tryCopyFileToPublicDownloads(File sourceFile) {
        try {
            // From Android 10 the copy goes through MediaStore into Download/RALVOVIA. Older
            // versions write straight into the public Downloads folder. Any failure is swallowed
            // so the export still reports success with the app-specific file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.getName());
                values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "text/csv");
                values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_DOWNLOADS + "/RALVOVIA");

                // Each call inserts a new Downloads entry. A null Uri skips the copy.
                Uri uri = getContentResolver().insert(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (java.io.InputStream in = new java.io.FileInputStream(sourceFile);
                         java.io.OutputStream out = getContentResolver().openOutputStream(uri)) {
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
            } else {
                File publicDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
                File ralvoviaDir = new File(publicDir, "RALVOVIA");
                // Creates the RALVOVIA folder on first use. FileOutputStream overwrites an
                // existing file with the same name.
                if (!ralvoviaDir.exists()) {
                    ralvoviaDir.mkdirs();
                }
                File copyFile = new File(ralvoviaDir, sourceFile.getName());
                try (java.io.InputStream in = new java.io.FileInputStream(sourceFile);
                     java.io.OutputStream out = new java.io.FileOutputStream(copyFile)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Summarises the export with its scope label, record count, file name, byte size and absolute
     * app-storage path. A size of 12345 bytes is shown with the locale's grouping, as 12,345 or
     * 12.345. The buttons hand the same file to openCsvFile or shareCsvFile.
     */
    private void showCsvDownloadSuccessDialog(File csvFile, String label, int count) {
        String absolutePath = csvFile.getAbsolutePath();
        StringBuilder msg = new StringBuilder();
        msg.append("Berkas CSV resmi RALVOVIA berhasil disusun dan disimpan!\n\n");
        msg.append("• Cakupan: ").append(label).append("\n");
        msg.append("• Jumlah Data: ").append(count).append(" Transaksi\n");
        msg.append("• Nama Berkas: ").append(csvFile.getName()).append("\n");
        msg.append("• Ukuran: ").append(String.format(Locale.getDefault(), "%,d", csvFile.length())).append(" bytes\n");
        msg.append("• Lokasi: ").append(absolutePath).append("\n\n");
        msg.append("Berkas telah dilengkapi format Excel UTF-8 dan 21 rincian kolom penggajian resmi. Anda dapat langsung membuka atau membagikannya.");

        new AlertDialog.Builder(this)
                .setTitle("Ekspor CSV Berhasil")
                .setMessage(msg.toString())
                .setPositiveButton("Buka Berkas", (dialog, which) -> openCsvFile(csvFile))
                .setNeutralButton("Bagikan", (dialog, which) -> shareCsvFile(csvFile))
                .setNegativeButton("Selesai", null)
                .show();
    }

    /**
     * Builds a content Uri through the FileProvider whose authority is the package name plus
     * ".fileprovider", which must match the provider declared for the app. It looks for viewers of
     * text/csv, then tries three alternative CSV MIME types in order and adopts the first one that
     * any app handles. With no viewer it shows the no-app dialog; otherwise it grants read access
     * and opens a chooser.
     */
    private void openCsvFile(File csvFile) {
        if (csvFile == null || !csvFile.exists()) {
            Toast.makeText(this, "Berkas CSV tidak ditemukan pada penyimpanan", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // getUriForFile throws for files outside the provider's configured paths, and the
            // generic catch below turns that into a toast.
            Uri uri = androidx.core.content.FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    csvFile
            );

            if (uri == null || !"content".equalsIgnoreCase(uri.getScheme())) {
                Toast.makeText(this, "Gagal menyusun URI berkas aman (content://)", Toast.LENGTH_SHORT).show();
                return;
            }

            android.content.pm.PackageManager pm = getPackageManager();

            // Create the real action intent
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "text/csv");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Putting the Uri in ClipData lets the read-grant flag reach the target app through
            // the chooser.
            intent.setClipData(android.content.ClipData.newRawUri("Laporan CSV RALVOVIA", uri));

            // Query participating apps for text/csv
            java.util.List<android.content.pm.ResolveInfo> resInfos =
                    pm.queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);

            if (resInfos == null || resInfos.isEmpty()) {
                // Try alternative CSV mime types
                String[] fallbackMimes = {
                        "text/comma-separated-values", 
                        "application/csv", 
                        "application/vnd.ms-excel"
                };
                for (String mime : fallbackMimes) {
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
                    fallbackIntent.setDataAndType(uri, mime);
                    fallbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    java.util.List<android.content.pm.ResolveInfo> fallbackInfos =
                            pm.queryIntentActivities(fallbackIntent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
                    if (fallbackInfos != null && !fallbackInfos.isEmpty()) {
                        // Only the real intent is retyped here; fallbackIntent served only for the
                        // query.
                        intent.setDataAndType(uri, mime);
                        resInfos = fallbackInfos;
                        break;
                    }
                }
            }

            if (resInfos == null || resInfos.isEmpty()) {
                showNoSpreadsheetAppDialog(csvFile);
                return;
            }

            // Grant URI permissions to all the resolving packages explicitly!
            for (android.content.pm.ResolveInfo ri : resInfos) {
                // Each resolved package also gets an explicit read grant on top of the intent
                // flags, so whichever app is picked can read the file.
                if (ri != null && ri.activityInfo != null && ri.activityInfo.packageName != null) {
                    grantUriPermission(ri.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }

            // Show app picker
            Intent chooser = Intent.createChooser(intent, "Buka Laporan CSV dengan:");
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chooser.setClipData(android.content.ClipData.newRawUri("Laporan CSV RALVOVIA", uri));
            startActivity(chooser);

        } catch (android.content.ActivityNotFoundException ex) {
            // ActivityNotFoundException is caught before the general Exception, so a missing
            // viewer leads to the no-app dialog rather than a plain error toast.
            showNoSpreadsheetAppDialog(csvFile);
        } catch (Exception ex) {
            Toast.makeText(this, "Gagal membuka berkas CSV: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Explains that no viewer was found and offers to share the file or copy its location. The
     * copied text is the relative public path Download/RALVOVIA/ plus the file name, the folder
     * tryCopyFileToPublicDownloads writes to, not the app-storage path.
     */
    private void showNoSpreadsheetAppDialog(File csvFile) {
        String fileName = csvFile != null ? csvFile.getName() : "laporan_gaji_ralvovia.csv";
        String msg = "Berkas CSV resmi RALVOVIA berhasil disusun dan tersimpan aman di:\n"
                + "• Lokasi Publik: Download/RALVOVIA/\n"
                + "• Nama Berkas: " + fileName + "\n\n"
                + "Perangkat Anda saat ini belum memiliki aplikasi pembaca spreadsheet atau dokumen CSV "
                + "(seperti Google Spreadsheet, Microsoft Excel, atau WPS Office).\n\n"
                + "Anda dapat menginstal aplikasi pembaca spreadsheet dari Google Play Store, "
                + "membagikan berkas ini ke aplikasi lain (Google Drive / WhatsApp / Email), atau menyalin lokasinya.";

        new AlertDialog.Builder(this)
                .setTitle("Aplikasi Spreadsheet Belum Tersedia")
                .setMessage(msg)
                .setPositiveButton("Bagikan Berkas", (dialog, which) -> shareCsvFile(csvFile))
                .setNeutralButton("Salin Lokasi", (dialog, which) -> {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    // getSystemService can return null, in which case nothing is copied and no
                    // toast appears.
                    if (clipboard != null) {
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Lokasi Berkas RALVOVIA", "Download/RALVOVIA/" + fileName);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Lokasi berkas disalin ke clipboard", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Tutup", null)
                .show();
    }

    /**
     * Sends the file with ACTION_SEND as a text/csv stream, with a subject and body text that name
     * the file. Like openCsvFile, it checks the content Uri, grants read access to each app that
     * can receive the intent, and passes the Uri in ClipData so the grant travels through the
     * chooser.
     */
    private void shareCsvFile(File csvFile) {
        if (csvFile == null || !csvFile.exists()) {
            Toast.makeText(this, "Berkas CSV tidak ditemukan untuk dibagikan", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    csvFile
            );

            if (uri == null || !"content".equalsIgnoreCase(uri.getScheme())) {
                Toast.makeText(this, "Gagal menyusun URI berkas aman (content://)", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/csv");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Laporan Rekapitulasi Penggajian RALVOVIA - " + csvFile.getName());
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Terlampir berkas laporan rekapitulasi penggajian karyawan RALVOVIA format CSV (" + csvFile.getName() + ").");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setClipData(android.content.ClipData.newRawUri("Laporan CSV RALVOVIA", uri));

            // Grant URI permission explicitly to all possible app chooser targets
            java.util.List<android.content.pm.ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
            if (resInfos != null) {
                for (android.content.pm.ResolveInfo ri : resInfos) {
                    if (ri != null && ri.activityInfo != null && ri.activityInfo.packageName != null) {
                        grantUriPermission(ri.activityInfo.packageName, uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            }

            // Show chooser
            Intent chooser = Intent.createChooser(shareIntent, "Bagikan Laporan CSV ke:");
            chooser.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.setClipData(android.content.ClipData.newRawUri("Laporan CSV RALVOVIA", uri));
            startActivity(chooser);
        } catch (Exception ex) {
            Toast.makeText(this, "Gagal membagikan berkas CSV: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an indeterminate spinner and a message in a horizontal row, padded 20 dp, which is 60
     * px at density 3. The dialog is not cancelable, so only the export code dismisses it. It is
     * returned unshown, so callers decide when to show it.
     */
    private AlertDialog createProgressDialog(String message) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        TextView tv = new TextView(this);
        tv.setText(message);
        tv.setPadding((int) (16 * getResources().getDisplayMetrics().density), 0, 0, 0);
        tv.setTextColor(ContextCompat.getColor(this, R.color.corporate_text_primary));
        tv.setTextSize(14f);
        layout.addView(tv);

        return new AlertDialog.Builder(this)
                .setView(layout)
                .setCancelable(false)
                .create();
    }

    /**
     * Each of the three state methods makes exactly one of the loading, error and main content
     * layouts visible.
     */
    private void showLoadingState() {
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutMainContent.setVisibility(View.GONE);
    }

    private void showContentState() {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutMainContent.setVisibility(View.VISIBLE);
    }

    /**
     * A null message falls back to a generic connection-error text.
     */
    private void showErrorState(String message) {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.VISIBLE);
        binding.layoutMainContent.setVisibility(View.GONE);
        binding.tvErrorMessage.setText(message != null ? message : "Terjadi kesalahan koneksi ke server.");
    }
}
