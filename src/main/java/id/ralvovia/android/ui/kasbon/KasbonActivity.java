/*
 * Screen for listing cash advances (kasbon), creating them, reviewing them and recording
 * repayments, with behaviour split by the role that TokenManager reports. onCreate closes the
 * screen for users who are neither admin nor staff, sets both role flags from isAdmin(), builds
 * the views, and starts loadData; for admins it also starts an employee fetch. loadData fills
 * allKasbonList through KasbonRepository. Admins get records already filtered by the server using
 * currentStatusFilter and currentSearchQuery, while staff get their own records and filter them
 * locally in applyLocalFilterAndDisplay. The adapter calls back here for approve, reject, payment
 * and detail actions, each of which opens a dialog, and every dialog that changes data reloads the
 * list on success.
 */
package id.ralvovia.android.ui.kasbon;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.R;
import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Kasbon;
import id.ralvovia.android.data.repository.KasbonRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityKasbonBinding;
import id.ralvovia.android.ui.adapter.KasbonAdapter;
import id.ralvovia.android.ui.adapter.KasbonPaymentAdapter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's action listener so that button taps on a row are routed here; the
 * activity passes itself to the adapter on every displayKasbonList call.
 */
public class KasbonActivity extends AppCompatActivity implements KasbonAdapter.OnKasbonActionListener {

    private ActivityKasbonBinding binding;
    private KasbonRepository repository;
    private TokenManager tokenManager;
    private KasbonAdapter adapter;

    /**
     * Both flags are assigned from tokenManager.isAdmin() in onCreate. isOperational picks
     * server-side or local filtering and is passed to the adapter; isFinancialAdmin picks titles,
     * dialog variants and whether employees are fetched.
     */
    private boolean isOperational = false;
    private boolean isFinancialAdmin = false;
    /**
     * An empty string means no status filter: applyLocalFilterAndDisplay treats it as match-all,
     * and the chip listener resets to it when no known chip is checked.
     */
    private String currentStatusFilter = ""; // PENDING, APPROVED, PARTIAL, PAID, REJECTED
    private String currentSearchQuery = "";

    /**
     * Holds the last list the server returned. For staff it is the unfiltered source the local
     * filter reads; for admins it is already filtered by the server.
     */
    private final List<Kasbon> allKasbonList = new ArrayList<>();
    /**
     * Filled asynchronously by loadEmployeesForAdmin, so it may still be empty when the request
     * dialog opens.
     */
    private final List<Employee> cachedEmployees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKasbonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tokenManager = TokenManager.getInstance(this);
        // Having no login, or holding neither the admin nor the staff role, closes the screen. The
        // return skips all setup, so no request goes out without a usable session.
        if (!tokenManager.isLoggedIn() || (!tokenManager.isAdmin() && !tokenManager.isStaff())) {
            finish();
            return;
        }

        repository = new KasbonRepository(this);
        // The role flags must be set before setupToolbar and setupViews run, because those methods
        // read isFinancialAdmin to choose the title and button text.
        isFinancialAdmin = tokenManager.isAdmin();
        isOperational = tokenManager.isAdmin(); // Admin can approve, staff requests only

        setupToolbar();
        setupRecyclerView();
        setupViews();
        setupListeners();

        // Load data
        if (isFinancialAdmin) {
            // The employee fetch runs alongside loadData and is not awaited; the request dialog
            // copes with the list arriving late or not at all.
            loadEmployeesForAdmin();
        }
        loadData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // The title is set on the toolbar itself after it has become the support action bar, and
        // the text depends on the role flag set in onCreate.
        binding.toolbar.setTitle(isFinancialAdmin ? "Kelola Kasbon Karyawan" : "Pengajuan & Saldo Kasbon");
    }

    private void setupRecyclerView() {
        // The adapter starts empty; displayKasbonList supplies the rows and the role flags on each
        // refresh.
        adapter = new KasbonAdapter();
        binding.rvKasbon.setLayoutManager(new LinearLayoutManager(this));
        binding.rvKasbon.setAdapter(adapter);
    }

    /**
     * Both branches make the button visible and only the label differs. The click handler opens
     * the same dialog, which branches on isFinancialAdmin itself.
     */
    private void setupViews() {
        if (isFinancialAdmin) {
            binding.fabAddKasbon.setVisibility(View.VISIBLE);
            binding.fabAddKasbon.setText("Catat Kasbon");
        } else {
            binding.fabAddKasbon.setVisibility(View.VISIBLE);
            binding.fabAddKasbon.setText("Ajukan Kasbon");
        }
    }

    private void setupListeners() {
        // Pull-to-refresh reruns loadData, which stops the swipe spinner at once and shows
        // progressBar instead.
        binding.swipeRefresh.setOnRefreshListener(this::loadData);

        // Status filter chips
        binding.chipGroupStatus.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id, including the case where no chip is checked, clears the filter
            // so that every status shows.
            if (checkedId == R.id.chipPending) {
                currentStatusFilter = "PENDING";
            } else if (checkedId == R.id.chipApproved) {
                currentStatusFilter = "APPROVED";
            } else if (checkedId == R.id.chipPartial) {
                currentStatusFilter = "PARTIAL";
            } else if (checkedId == R.id.chipPaid) {
                currentStatusFilter = "PAID";
            } else if (checkedId == R.id.chipRejected) {
                currentStatusFilter = "REJECTED";
            } else {
                currentStatusFilter = "";
            }
            // Admins reload from the server with the new filter. Staff re-filter allKasbonList
            // without a request, so changing a chip as staff costs no network call.
            if (isOperational) {
                loadData(); // Admin filters via API
            } else {
                applyLocalFilterAndDisplay(); // Staff filters locally
            }
        });

        // Search text-change listener
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed so that a trailing space does not change the result. For
                // admins, every text change starts a new getAdminKasbons request.
                currentSearchQuery = s != null ? s.toString().trim() : "";
                if (isOperational) {
                    loadData(); // Admin filters via API
                } else {
                    applyLocalFilterAndDisplay(); // Staff filters locally
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.fabAddKasbon.setOnClickListener(v -> {
            showRequestKasbonDialog();
        });
    }

    /**
     * Adds the scheme prefix only when it is missing: a stored "abc" becomes "Bearer abc", while
     * "Bearer abc" is returned as is. A null token stays null.
     */
    private String getBearerToken() {
        String token = tokenManager.getToken();
        if (token != null && !token.startsWith("Bearer ")) {
            return "Bearer " + token;
        }
        return token;
    }

    private void loadEmployeesForAdmin() {
        ApiClient.getApiService(this).getEmployees(getBearerToken(), null).enqueue(new Callback<ApiResponse<List<Employee>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Employee>>> call, Response<ApiResponse<List<Employee>>> response) {
                // An unsuccessful response or an empty body keeps the previous cache and shows
                // nothing. Only a transport failure reaches onFailure and shows a toast.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Clear followed by addAll replaces the contents in place, because the field
                    // is final; the request dialog copies the list rather than reading it live.
                    cachedEmployees.clear();
                    cachedEmployees.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Employee>>> call, Throwable t) {
                Toast.makeText(KasbonActivity.this, "Gagal memuat daftar karyawan", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadData() {
        // progressBar carries the loading state until a callback hides it, and the swipe indicator
        // is stopped right away so the two are not shown together.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setRefreshing(false);

        String token = getBearerToken();

        if (isOperational) {
            // Admin pulls all company records using REST API
            repository.getAdminKasbons(token, currentStatusFilter, currentSearchQuery, new KasbonRepository.ApiCallback<List<Kasbon>>() {
                @Override
                public void onSuccess(List<Kasbon> data) {
                    binding.progressBar.setVisibility(View.GONE);
                    allKasbonList.clear();
                    if (data != null) {
                        allKasbonList.addAll(data);
                    }
                    // Admin results arrive already filtered, so they are shown as they come. The
                    // summary then covers only the filtered records.
                    displayKasbonList(allKasbonList);
                    updateSummaryCards(allKasbonList);
                }

                @Override
                public void onError(String error) {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(KasbonActivity.this, error, Toast.LENGTH_LONG).show();
                    // On error the previously held records are shown again, so a failed refresh
                    // keeps the old rows instead of emptying the screen.
                    displayKasbonList(allKasbonList);
                }
            });
        } else {
            // Staff only fetches personal records using REST API
            repository.getStaffKasbons(token, new KasbonRepository.ApiCallback<List<Kasbon>>() {
                @Override
                public void onSuccess(List<Kasbon> data) {
                    binding.progressBar.setVisibility(View.GONE);
                    allKasbonList.clear();
                    if (data != null) {
                        allKasbonList.addAll(data);
                    }
                    // For staff, the summary is computed from the full personal list before
                    // filtering, so the cards do not change with the chip or the search.
                    updateSummaryCards(allKasbonList);
                    applyLocalFilterAndDisplay();
                }

                @Override
                public void onError(String error) {
                    binding.progressBar.setVisibility(View.GONE);
                    Toast.makeText(KasbonActivity.this, error, Toast.LENGTH_LONG).show();
                    // The held list is redisplayed as it is, without reapplying the local filter.
                    displayKasbonList(allKasbonList);
                }
            });
        }
    }

    /**
     * A record needs both a status match and a search match. Status comparison ignores case, and a
     * null status matches only when no filter is set. Search is a case-insensitive substring test
     * on the reason or the employee name: the query "makan" matches the reason "Uang Makan Siang".
     */
    private void applyLocalFilterAndDisplay() {
        List<Kasbon> filtered = new ArrayList<>();
        for (Kasbon kasbon : allKasbonList) {
            boolean matchesStatus = currentStatusFilter.isEmpty() || currentStatusFilter.equalsIgnoreCase(kasbon.getStatus());
            boolean matchesSearch = currentSearchQuery.isEmpty() ||
                    (kasbon.getReason() != null && kasbon.getReason().toLowerCase().contains(currentSearchQuery.toLowerCase())) ||
                    (kasbon.getEmployee() != null && kasbon.getEmployee().getName() != null && kasbon.getEmployee().getName().toLowerCase().contains(currentSearchQuery.toLowerCase()));

            if (matchesStatus && matchesSearch) {
                filtered.add(kasbon);
            }
        }
        displayKasbonList(filtered);
    }

    private void displayKasbonList(List<Kasbon> list) {
        // The adapter receives the role flags and this activity as its listener on every call, so
        // the row buttons follow the current role.
        adapter.setData(list, isOperational, isFinancialAdmin, this);

        // A null or empty list shows the empty-state layout and hides the RecyclerView, and any
        // other list does the reverse.
        if (list == null || list.isEmpty()) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.rvKasbon.setVisibility(View.GONE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.rvKasbon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rejected records are left out of all three totals. Example: an APPROVED 500000 record with
     * 200000 paid and 300000 remaining, plus a REJECTED 100000 record, gives total 500000,
     * remaining 300000 and paid 200000. Remaining and paid are read from the records and are not
     * recomputed here.
     */
    private void updateSummaryCards(List<Kasbon> list) {
        double totalAmount = 0.0;
        double remaining = 0.0;
        double paid = 0.0;

        if (list != null) {
            for (Kasbon kasbon : list) {
                if (!"REJECTED".equalsIgnoreCase(kasbon.getStatus())) {
                    totalAmount += kasbon.getAmount();
                    remaining += kasbon.getRemainingAmount();
                    paid += kasbon.getTotalPaid();
                }
            }
        }

        binding.tvSummaryTotal.setText(formatRupiah(totalAmount));
        binding.tvSummaryRemaining.setText(formatRupiah(remaining));
        binding.tvSummaryPaid.setText(formatRupiah(paid));
    }

    private String formatRupiah(double amount) {
        // The id-ID locale supplies the Rupiah symbol and its digit grouping. Zero fraction digits
        // drop the decimals, and the replace inserts a space after each "Rp" in the result.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
        format.setMaximumFractionDigits(0);
        return format.format(amount).replace("Rp", "Rp ");
    }

    // --- Callback implementations from KasbonAdapter ---

    @Override
    public void onApproveClicked(Kasbon kasbon) {
        // Approve and reject open the same review dialog. The flag only preselects the radio
        // button, and the user can still switch it before submitting.
        showReviewKasbonDialog(kasbon, true);
    }

    @Override
    public void onRejectClicked(Kasbon kasbon) {
        showReviewKasbonDialog(kasbon, false);
    }

    @Override
    public void onRecordPaymentClicked(Kasbon kasbon) {
        showRecordPaymentDialog(kasbon);
    }

    @Override
    public void onDetailClicked(Kasbon kasbon) {
        showDetailDialog(kasbon);
    }

    // --- UI Dialogs ---

    private void showRequestKasbonDialog() {
        // The view is inflated without a parent because the dialog supplies its own container.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_request_kasbon, null);

        TextView tvDialogTitle = dialogView.findViewById(R.id.tvDialogTitle);
        TextView tvDialogSubtitle = dialogView.findViewById(R.id.tvDialogSubtitle);
        View layoutEmployeePicker = dialogView.findViewById(R.id.layoutEmployeePicker);
        Spinner spinnerEmployee = dialogView.findViewById(R.id.spinnerEmployee);
        TextInputLayout tilDate = dialogView.findViewById(R.id.tilDate);
        TextInputEditText etAmount = dialogView.findViewById(R.id.etAmount);
        TextInputEditText etDate = dialogView.findViewById(R.id.etDate);
        TextInputEditText etReason = dialogView.findViewById(R.id.etReason);
        MaterialButton btnCancel = dialogView.findViewById(R.id.btnCancel);
        MaterialButton btnSubmit = dialogView.findViewById(R.id.btnSubmit);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Locale.US keeps the yyyy-MM-dd digits in ASCII whatever the device language is. The
        // field is prefilled with today's date and is sent as text with no further check.
        etDate.setText(sdf.format(new Date())); // Default to current date

        View.OnClickListener datePickerClickListener = v -> {
            // The picker always opens at today's date, not at the date already in the field.
            // DatePicker months are zero-based, like Calendar.set, so the month passes through
            // unchanged.
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                Calendar selection = Calendar.getInstance();
                selection.set(year, month, dayOfMonth);
                etDate.setText(sdf.format(selection.getTime()));
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        };
        etDate.setOnClickListener(datePickerClickListener);
        // tilDate is null-checked, so a layout without that wrapper still gets the click listener
        // on the text field.
        if (tilDate != null) {
            tilDate.setEndIconOnClickListener(datePickerClickListener);
        }

        // The spinner and submit both read this copy, so a list that arrives while the dialog is
        // open cannot change which employee a position stands for.
        List<Employee> pickerEmployees = new ArrayList<>(cachedEmployees);
        if (isFinancialAdmin) {
            // An empty list (the first load failed or has not arrived) is asked for again.
            if (cachedEmployees.isEmpty()) loadEmployeesForAdmin();
            tvDialogTitle.setText("Catat Kasbon Karyawan");
            tvDialogSubtitle.setText("Catat pinjaman/kasbon atas nama karyawan.");
            btnSubmit.setText("Simpan Kasbon");
            layoutEmployeePicker.setVisibility(View.VISIBLE);

            List<String> employeeNames = new ArrayList<>();
            for (Employee emp : pickerEmployees) {
                // Label example: name X with position Y shows "X (Y)". A null name shows
                // "Karyawan", and a null or empty position adds nothing.
                String label = emp.getName() != null ? emp.getName() : "Karyawan";
                if (emp.getPosition() != null && !emp.getPosition().isEmpty()) {
                    label += " (" + emp.getPosition() + ")";
                }
                employeeNames.add(label);
            }
            if (employeeNames.isEmpty()) {
                // The placeholder gives the spinner one row when no employees are cached. Its
                // position 0 has no matching employee, so submit rejects it.
                employeeNames.add("Pilih Karyawan...");
            }
            // Spinner positions line up with pickerEmployees indices because the labels are built
            // in the same order. Submit looks the position up in that same copy.
            spinnerEmployee.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, employeeNames));
        } else {
            tvDialogTitle.setText("Form Pengajuan Kasbon");
            tvDialogSubtitle.setText("Lengkapi nominal dan alasan pengajuan pinjaman/kasbon.");
            btnSubmit.setText("Kirim Pengajuan");
            layoutEmployeePicker.setVisibility(View.GONE);
        }

        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        if (dialog.getWindow() != null) {
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnSubmit.setOnClickListener(v -> {
            String nominalStr = etAmount.getText() != null ? etAmount.getText().toString().trim() : "";
            String dateStr = etDate.getText() != null ? etDate.getText().toString().trim() : "";
            String reasonStr = etReason.getText() != null ? etReason.getText().toString().trim() : "";

            // The checks run in order and stop at the first failure, which puts the error on the
            // field at fault: empty, unparsable, not positive, then missing reason. A grouped
            // value such as "1.500.000" fails Double.parseDouble and reports "Nominal tidak
            // valid".
            if (nominalStr.isEmpty()) {
                etAmount.setError("Nominal wajib diisi");
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(nominalStr);
            } catch (NumberFormatException e) {
                etAmount.setError("Nominal tidak valid");
                return;
            }
            if (amount <= 0) {
                etAmount.setError("Nominal harus lebih dari 0");
                return;
            }
            if (reasonStr.isEmpty()) {
                etReason.setError("Alasan kasbon wajib diisi");
                return;
            }

            // The button is disabled before the request so a second tap cannot send a duplicate.
            // Each failure path after this point enables it again, and on success the dialog is
            // dismissed instead.
            btnSubmit.setEnabled(false);

            if (isFinancialAdmin) {
                int pos = spinnerEmployee.getSelectedItemPosition();
                // pos comes from a spinner built from pickerEmployees, so the same index selects
                // the employee. With only the placeholder showing, the copy is empty and the user
                // is asked to pick an employee.
                if (pickerEmployees.isEmpty() || pos >= pickerEmployees.size()) {
                    Toast.makeText(this, "Silakan pilih karyawan terlebih dahulu", Toast.LENGTH_SHORT).show();
                    btnSubmit.setEnabled(true);
                    return;
                }
                String empId = pickerEmployees.get(pos).getId();

                repository.createAdminKasbon(getBearerToken(), empId, amount, reasonStr, dateStr, new KasbonRepository.ApiCallback<Kasbon>() {
                    @Override
                    public void onSuccess(Kasbon data) {
                        dialog.dismiss();
                        Toast.makeText(KasbonActivity.this, "Kasbon karyawan berhasil dicatat", Toast.LENGTH_SHORT).show();
                        // The reload keeps the current filters, so the summary and the list are
                        // refreshed through the same path as any other load.
                        loadData();
                    }

                    @Override
                    public void onError(String error) {
                        btnSubmit.setEnabled(true);
                        Toast.makeText(KasbonActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                // Staff requests carry no employee id, unlike the admin path; the other fields are
                // validated the same way.
                repository.requestStaffKasbon(getBearerToken(), amount, reasonStr, dateStr, new KasbonRepository.ApiCallback<Kasbon>() {
                    @Override
                    public void onSuccess(Kasbon data) {
                        dialog.dismiss();
                        Toast.makeText(KasbonActivity.this, "Pengajuan kasbon berhasil dikirim", Toast.LENGTH_SHORT).show();
                        loadData();
                    }

                    @Override
                    public void onError(String error) {
                        btnSubmit.setEnabled(true);
                        Toast.makeText(KasbonActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * defaultApprove chooses which radio button starts checked and whether the rejection field
     * starts visible.
     */
    private void showReviewKasbonDialog(Kasbon kasbon, boolean defaultApprove) {
        View reviewView = LayoutInflater.from(this).inflate(R.layout.dialog_review_kasbon, null);

        TextView tvHeaderSubtitle = reviewView.findViewById(R.id.tvReviewEmployeeName);
        TextView tvAmount = reviewView.findViewById(R.id.tvReviewAmount);
        TextView tvDate = reviewView.findViewById(R.id.tvReviewDate);
        TextView tvReason = reviewView.findViewById(R.id.tvReviewReason);
        RadioGroup rgDecision = reviewView.findViewById(R.id.rgDecision);
        RadioButton rbApprove = reviewView.findViewById(R.id.rbApprove);
        RadioButton rbReject = reviewView.findViewById(R.id.rbReject);
        TextInputLayout tilRejectionReason = reviewView.findViewById(R.id.tilRejectionReason);
        TextInputEditText etRejectionReason = reviewView.findViewById(R.id.etRejectionReason);
        MaterialButton btnCancel = reviewView.findViewById(R.id.btnCancelReview);
        MaterialButton btnSubmit = reviewView.findViewById(R.id.btnSubmitReview);

        tvHeaderSubtitle.setText(kasbon.getEmployee() != null && kasbon.getEmployee().getName() != null ? kasbon.getEmployee().getName() : "Karyawan");
        tvAmount.setText(kasbon.getFormattedAmount());
        tvDate.setText("Tanggal: " + kasbon.getFormattedDate());
        tvReason.setText("Alasan: " + kasbon.getReason());

        if (defaultApprove) {
            rbApprove.setChecked(true);
            tilRejectionReason.setVisibility(View.GONE);
        } else {
            rbReject.setChecked(true);
            tilRejectionReason.setVisibility(View.VISIBLE);
        }

        // The rejection field follows the radio choice, and switching to approve also clears any
        // error left on it.
        rgDecision.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbReject) {
                tilRejectionReason.setVisibility(View.VISIBLE);
            } else {
                tilRejectionReason.setVisibility(View.GONE);
                etRejectionReason.setError(null);
            }
        });

        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(reviewView)
                .setCancelable(true)
                .create();

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnSubmit.setOnClickListener(v -> {
            // The status comes from the radio button at submit time, not from defaultApprove. A
            // rejection reason is required only for a rejection; on approval the field's text,
            // possibly empty, is still passed to reviewKasbon.
            boolean isApprove = rbApprove.isChecked();
            String status = isApprove ? "APPROVED" : "REJECTED";
            String rejectionReason = etRejectionReason.getText() != null ? etRejectionReason.getText().toString().trim() : "";

            if (!isApprove && rejectionReason.isEmpty()) {
                etRejectionReason.setError("Alasan penolakan wajib diisi");
                return;
            }

            // The button stays disabled while the request runs and is enabled again only on error.
            btnSubmit.setEnabled(false);
            repository.reviewKasbon(getBearerToken(), kasbon.getId(), status, rejectionReason, new KasbonRepository.ApiCallback<Kasbon>() {
                @Override
                public void onSuccess(Kasbon data) {
                    dialog.dismiss();
                    String successMsg = isApprove ? "Pengajuan kasbon telah disetujui" : "Pengajuan kasbon telah ditolak";
                    Toast.makeText(KasbonActivity.this, successMsg, Toast.LENGTH_SHORT).show();
                    loadData();
                }

                @Override
                public void onError(String error) {
                    btnSubmit.setEnabled(true);
                    Toast.makeText(KasbonActivity.this, error, Toast.LENGTH_LONG).show();
                }
            });
        });

        dialog.show();
    }

    /**
     * Works on the Kasbon passed from the adapter row, so the amounts shown and the limit checked
     * come from that record as last loaded, not from a new fetch.
     */
    private void showRecordPaymentDialog(Kasbon kasbon) {
        View paymentView = LayoutInflater.from(this).inflate(R.layout.dialog_record_payment, null);

        TextView tvPaymentEmployee = paymentView.findViewById(R.id.tvPaymentEmployeeName);
        TextView tvPaymentTotal = paymentView.findViewById(R.id.tvPaymentTotalKasbon);
        TextView tvPaymentRemaining = paymentView.findViewById(R.id.tvPaymentRemaining);
        TextInputEditText etPaymentAmount = paymentView.findViewById(R.id.etPaymentAmount);
        TextInputEditText etPaymentDate = paymentView.findViewById(R.id.etPaymentDate);
        Spinner spinnerPaymentMethod = paymentView.findViewById(R.id.spinnerPaymentMethod);
        TextInputEditText etPaymentNotes = paymentView.findViewById(R.id.etPaymentNotes);
        MaterialButton btnCancelPayment = paymentView.findViewById(R.id.btnCancelPayment);
        MaterialButton btnSubmitPayment = paymentView.findViewById(R.id.btnSubmitPayment);

        tvPaymentEmployee.setText(kasbon.getEmployee() != null && kasbon.getEmployee().getName() != null ? kasbon.getEmployee().getName() : "Karyawan");
        tvPaymentTotal.setText("Total: " + kasbon.getFormattedAmount());
        tvPaymentRemaining.setText("Sisa Tagihan: " + kasbon.getFormattedRemainingAmount());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        etPaymentDate.setText(sdf.format(new Date()));
        // Only the text field opens the picker in this dialog. Months are handled the same way as
        // in the request dialog.
        etPaymentDate.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                Calendar selection = Calendar.getInstance();
                selection.set(year, month, dayOfMonth);
                etPaymentDate.setText(sdf.format(selection.getTime()));
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });

        // The chosen label is sent to recordPayment as plain text.
        String[] methods = {"Transfer Bank", "Potongan Gaji", "Tunai"};
        spinnerPaymentMethod.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, methods));

        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(paymentView)
                .setCancelable(true)
                .create();

        btnCancelPayment.setOnClickListener(v -> dialog.dismiss());
        btnSubmitPayment.setOnClickListener(v -> {
            String nominalStr = etPaymentAmount.getText() != null ? etPaymentAmount.getText().toString().trim() : "";
            String dateStr = etPaymentDate.getText() != null ? etPaymentDate.getText().toString().trim() : "";
            // Falls back to "Transfer Bank" when the spinner reports no selection.
            String methodStr = spinnerPaymentMethod.getSelectedItem() != null ? spinnerPaymentMethod.getSelectedItem().toString() : "Transfer Bank";
            String notesStr = etPaymentNotes.getText() != null ? etPaymentNotes.getText().toString().trim() : "";

            if (nominalStr.isEmpty()) {
                etPaymentAmount.setError("Nominal pembayaran wajib diisi");
                return;
            }
            double amount;
            try {
                amount = Double.parseDouble(nominalStr);
            } catch (NumberFormatException e) {
                etPaymentAmount.setError("Nominal tidak valid");
                return;
            }
            if (amount <= 0) {
                etPaymentAmount.setError("Nominal harus lebih dari 0");
                return;
            }
            // The payment may not exceed the remaining balance. Example: with 300000 remaining,
            // entering 350000 shows the error with the formatted balance, while exactly 300000
            // passes.
            if (amount > kasbon.getRemainingAmount()) {
                etPaymentAmount.setError("Nominal melebihi sisa tagihan (" + kasbon.getFormattedRemainingAmount() + ")");
                return;
            }

            btnSubmitPayment.setEnabled(false);
            repository.recordPayment(getBearerToken(), kasbon.getId(), amount, dateStr, methodStr, notesStr, new KasbonRepository.ApiCallback<Kasbon>() {
                @Override
                public void onSuccess(Kasbon data) {
                    dialog.dismiss();
                    Toast.makeText(KasbonActivity.this, "Pembayaran cicilan berhasil dicatat", Toast.LENGTH_SHORT).show();
                    // The reload refreshes the remaining amount, the status and the summary cards
                    // after the payment.
                    loadData();
                }

                @Override
                public void onError(String error) {
                    btnSubmitPayment.setEnabled(true);
                    Toast.makeText(KasbonActivity.this, error, Toast.LENGTH_LONG).show();
                }
            });
        });

        dialog.show();
    }

    /**
     * A read-only view of one record; the close button is the only control that acts.
     */
    private void showDetailDialog(Kasbon kasbon) {
        View detailView = LayoutInflater.from(this).inflate(R.layout.dialog_kasbon_detail, null);

        TextView tvDetailDate = detailView.findViewById(R.id.tvDetailDate);
        TextView tvDetailStatusBadge = detailView.findViewById(R.id.tvDetailStatusBadge);
        TextView tvDetailEmployeeName = detailView.findViewById(R.id.tvDetailEmployeeName);
        TextView tvDetailReason = detailView.findViewById(R.id.tvDetailReason);
        TextView tvDetailTotalAmount = detailView.findViewById(R.id.tvDetailTotalAmount);
        TextView tvDetailTotalPaid = detailView.findViewById(R.id.tvDetailTotalPaid);
        TextView tvDetailRemaining = detailView.findViewById(R.id.tvDetailRemaining);
        ProgressBar progressDetail = detailView.findViewById(R.id.progressDetail);
        View layoutDetailRejection = detailView.findViewById(R.id.layoutDetailRejection);
        TextView tvDetailRejectionReason = detailView.findViewById(R.id.tvDetailRejectionReason);
        RecyclerView rvDetailPayments = detailView.findViewById(R.id.rvDetailPayments);
        TextView tvNoPayments = detailView.findViewById(R.id.tvNoPayments);
        MaterialButton btnCloseDetail = detailView.findViewById(R.id.btnCloseDetail);

        tvDetailDate.setText("Diajukan pada: " + kasbon.getFormattedDate());
        tvDetailStatusBadge.setText(kasbon.getStatusDisplay());

        // Dynamic styling for status background
        String status = kasbon.getStatus();
        // Status comparisons ignore case, and any other value, including PENDING or null, falls
        // through to the warning pill.
        if ("APPROVED".equalsIgnoreCase(status)) {
            tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_pill_blue_light);
            tvDetailStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.primary));
        } else if ("PARTIAL".equalsIgnoreCase(status)) {
            tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_pill_blue_light);
            tvDetailStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.secondary));
        } else if ("PAID".equalsIgnoreCase(status)) {
            tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_pill_success);
            tvDetailStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.success_text));
        } else if ("REJECTED".equalsIgnoreCase(status)) {
            tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_pill_danger);
            tvDetailStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.error_text));
        } else {
            tvDetailStatusBadge.setBackgroundResource(R.drawable.bg_pill_warning);
            tvDetailStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.warning_text));
        }

        // The fallback name is used when the employee or the name is null. The position is
        // appended after " - " whenever it is non-null, even when it is empty.
        String empName = kasbon.getEmployee() != null && kasbon.getEmployee().getName() != null ? kasbon.getEmployee().getName() : "Karyawan RALVOVIA";
        if (kasbon.getEmployee() != null && kasbon.getEmployee().getPosition() != null) {
            empName += " - " + kasbon.getEmployee().getPosition();
        }
        tvDetailEmployeeName.setText(empName);
        tvDetailReason.setText("Alasan: " + kasbon.getReason());
        tvDetailTotalAmount.setText(kasbon.getFormattedAmount());
        tvDetailTotalPaid.setText(kasbon.getFormattedTotalPaid());
        tvDetailRemaining.setText(kasbon.getFormattedRemainingAmount());
        // The bar is set from getPaidPercentage; its range comes from the layout.
        progressDetail.setProgress(kasbon.getPaidPercentage());

        // The rejection block and its reason appear only for REJECTED records.
        if ("REJECTED".equalsIgnoreCase(status)) {
            layoutDetailRejection.setVisibility(View.VISIBLE);
            tvDetailRejectionReason.setText("Alasan: " + kasbon.getRejectionReason());
        } else {
            layoutDetailRejection.setVisibility(View.GONE);
        }

        // Payment List details
        KasbonPaymentAdapter paymentAdapter = new KasbonPaymentAdapter();
        rvDetailPayments.setLayoutManager(new LinearLayoutManager(this));
        rvDetailPayments.setAdapter(paymentAdapter);

        // A null or empty payment list shows the no-payments text. setPayments is called only when
        // payments exist, so otherwise the adapter stays empty.
        if (kasbon.getPayments() == null || kasbon.getPayments().isEmpty()) {
            rvDetailPayments.setVisibility(View.GONE);
            tvNoPayments.setVisibility(View.VISIBLE);
        } else {
            paymentAdapter.setPayments(kasbon.getPayments());
            rvDetailPayments.setVisibility(View.VISIBLE);
            tvNoPayments.setVisibility(View.GONE);
        }

        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(detailView)
                .setCancelable(true)
                .create();

        btnCloseDetail.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
