/*
 * Shows an administrator the employee list and lets them search it, add and edit employees,
 * deactivate or reactivate them, and reset their passwords. onCreate lets the screen continue only
 * for a logged-in admin, then wires the toolbar, list, search box and add button before the first
 * load. Every reload goes through loadEmployees, which numbers each request in loadRequest so only
 * the newest successful reply fills the adapter. Tapping a row opens a detail dialog whose buttons
 * close it and open the form, confirmation or reset dialog. Each of those calls the repository
 * with the bearer token, then reports back through a toast, a list reload or a one-time password
 * dialog.
 */
package id.ralvovia.android.ui.employee;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.ResetPasswordResponse;
import id.ralvovia.android.data.repository.DashboardRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityEmployeeListBinding;
import id.ralvovia.android.databinding.DialogEmployeeDetailBinding;
import id.ralvovia.android.databinding.DialogEmployeeFormBinding;
import id.ralvovia.android.ui.adapter.EmployeeAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Activity untuk menampilkan daftar karyawan di RALVOVIA.
 */
public class EmployeeListActivity extends AppCompatActivity {

    /**
     * View binding for the activity layout. It is inflated before the role check, so the layout is
     * set even for users who are sent away.
     */
    private ActivityEmployeeListBinding binding;
    /**
     * Created only after the admin check passes, and every remote call goes through it. onCreate
     * returns early for other users, so no method that uses it can run for them.
     */
    private DashboardRepository repository;
    /**
     * Answers the login and admin checks, and supplies the bearer token that each repository call
     * reads at the moment it is made.
     */
    private TokenManager tokenManager;
    /**
     * Built in setupRecyclerView. Only a successful, current loadEmployees reply replaces its
     * contents.
     */
    private EmployeeAdapter adapter;
    /**
     * Starts false and is set true only after the admin check. Non-admins are sent away before any
     * code reads it, so every branch that tests it in this activity sees true.
     */
    private boolean isAdmin = false;
    /**
     * Request counter. Each load takes the next number and its success callback compares that
     * number with this field. Example: typing "a" starts request 1 and "ab" starts request 2. If
     * reply 1 arrives later, 1 != 2 and the reply is ignored.
     */
    private int loadRequest;

    /**
     * The order of steps matters here. The binding must exist before the setup methods touch its
     * views. The adapter must be created before the first loadEmployees, whose success callback
     * fills it. isAdmin must be true before setupRoleBasedViews reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmployeeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tokenManager = TokenManager.getInstance(this);

        // Route protection check
        if (!tokenManager.isLoggedIn() || !tokenManager.isAdmin()) {
            // finish() alone does not stop onCreate. The return that follows keeps the repository,
            // adapter and listeners from being created, so nothing later runs with them null.
            Toast.makeText(this, "Akses ditolak: Menu Karyawan hanya untuk Administrator", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        repository = new DashboardRepository(this);
        isAdmin = true;

        // The setup calls only attach views and listeners. No data is requested until the
        // loadEmployees call below, which uses an empty query.
        setupToolbar();
        setupRecyclerView();
        setupSearch();
        setupRoleBasedViews();

        // Initial load
        loadEmployees("");
    }

    /**
     * Both the home-as-up arrow and the toolbar navigation click close the activity with finish().
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.toolbar.setTitle("Data Karyawan");
    }

    private void setupRecyclerView() {
        // Each row tap opens the read-only detail dialog. Editing and status changes are reached
        // from there.
        adapter = new EmployeeAdapter(employee -> {
            showEmployeeDetailDialog(employee);
        });
        binding.rvEmployees.setLayoutManager(new LinearLayoutManager(this));
        binding.rvEmployees.setAdapter(adapter);

        // Pull-to-refresh reloads under the search text currently shown. The text is trimmed and
        // falls back to "" when getText() is null, so "  budi " is sent as "budi".
        binding.swipeRefresh.setOnRefreshListener(() -> {
            String query = binding.etSearch.getText() != null ? binding.etSearch.getText().toString().trim() : "";
            loadEmployees(query);
        });
    }

    private void setupRoleBasedViews() {
        if (isAdmin) {
            binding.fabAddEmployee.setVisibility(View.VISIBLE);
            binding.fabAddEmployee.setOnClickListener(v -> {
                // Passing null opens the form in add mode, with an empty form and the account
                // checkbox shown.
                showEmployeeFormDialog(null);
            });
        } else {
            binding.fabAddEmployee.setVisibility(View.GONE);
        }
    }

    /**
     * Each text change starts a new load, with no delay. Because every call takes a new
     * loadRequest number, typing "ab" starts two requests and only the second one's list is shown.
     */
    private void setupSearch() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString().trim();
                loadEmployees(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Fetch employee data dari repository
    private void loadEmployees(String query) {
        // During pull-to-refresh the swipe indicator already shows progress, so the progress bar
        // appears only for other loads. Both are hidden again in either callback. Only the newest
        // load's list is shown; an older reply that lands later is dropped.
        final int request = ++loadRequest;
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // The callback is anonymous and reads the current value of loadRequest, not the value from
        // when the call began. That is why the captured request number is needed for the
        // comparison.
        repository.loadEmployees(tokenManager.getBearerToken(), query, new DashboardRepository.DashboardCallback<List<Employee>>() {
            @Override
            public void onSuccess(List<Employee> data) {
                // Besides dropping stale replies, the isFinishing/isDestroyed check keeps a reply
                // from touching views once the activity is closing.
                if (isFinishing() || isDestroyed() || request != loadRequest) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                // The adapter receives the data exactly as given, including null. A null list and
                // an empty list both show the empty-state text.
                adapter.setEmployees(data);
                if (data == null || data.isEmpty()) {
                    binding.tvEmptyState.setVisibility(View.VISIBLE);
                } else {
                    binding.tvEmptyState.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                // On failure the adapter is left alone, so the previous list stays visible beneath
                // the toast.
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                Toast.makeText(EmployeeListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Dialog detail karyawan
    private void showEmployeeDetailDialog(Employee employee) {
        // A new binding and dialog are built on every tap. The dialog is created before its
        // buttons are wired so that each listener can capture it and dismiss it before opening the
        // next dialog.
        DialogEmployeeDetailBinding detailBinding = DialogEmployeeDetailBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(detailBinding.getRoot())
                .create();

        if (dialog.getWindow() != null) {
            // Replaces the dialog window's default background with a transparent one, so only the
            // inflated layout's own background is seen.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Missing values get fallbacks: name and ID show "-", position shows "Karyawan", and phone
        // shows "-" when it is null or empty.
        detailBinding.tvDetailName.setText(employee.getName() != null ? employee.getName() : "-");
        detailBinding.tvDetailId.setText(employee.getId() != null ? employee.getId() : "-");
        detailBinding.tvDetailPosition.setText(employee.getPosition() != null ? employee.getPosition() : "Karyawan");
        detailBinding.tvDetailPhone.setText(employee.getPhone() != null && !employee.getPhone().isEmpty() ? employee.getPhone() : "-");

        // All amounts go through Employee.formatRupiah. Allowance and deduction get "+ " and "- "
        // prefixes, and the total comes from getTotalSalary rather than being computed here.
        detailBinding.tvDetailBaseSalary.setText(Employee.formatRupiah(employee.getBaseSalary()));
        detailBinding.tvDetailAllowance.setText("+ " + Employee.formatRupiah(employee.getAllowance()));
        detailBinding.tvDetailDeduction.setText("- " + Employee.formatRupiah(employee.getDeduction()));
        detailBinding.tvDetailTotalSalary.setText(Employee.formatRupiah(employee.getTotalSalary()));

        // Status dan action toggle
        if (employee.isActive()) {
            // The badge and the toggle button are set together. An active employee gets an "Aktif"
            // badge and a button that leads to deactivation. An inactive one gets "Nonaktif" and a
            // button that leads to reactivation. Each branch sets its own listener, so the button
            // always offers the opposite of the current state.
            detailBinding.tvDetailStatus.setText("Aktif");
            detailBinding.tvDetailStatus.setBackgroundResource(R.drawable.bg_badge_active);
            detailBinding.tvDetailStatus.setTextColor(getColor(R.color.success_text));

            detailBinding.btnToggleStatusEmployee.setText("Nonaktifkan");
            detailBinding.btnToggleStatusEmployee.setStrokeColorResource(R.color.error);
            detailBinding.btnToggleStatusEmployee.setTextColor(getColor(R.color.error));
            detailBinding.btnToggleStatusEmployee.setOnClickListener(v -> {
                // The detail dialog is dismissed first, so only the confirmation dialog stays
                // open.
                dialog.dismiss();
                confirmDeactivateEmployee(employee);
            });
        } else {
            detailBinding.tvDetailStatus.setText("Nonaktif");
            detailBinding.tvDetailStatus.setBackgroundResource(R.drawable.bg_badge_inactive);
            detailBinding.tvDetailStatus.setTextColor(getColor(R.color.error_text));

            detailBinding.btnToggleStatusEmployee.setText("Aktifkan Kembali");
            detailBinding.btnToggleStatusEmployee.setStrokeColorResource(R.color.success);
            detailBinding.btnToggleStatusEmployee.setTextColor(getColor(R.color.success_text));
            detailBinding.btnToggleStatusEmployee.setOnClickListener(v -> {
                dialog.dismiss();
                confirmReactivateEmployee(employee);
            });
        }

        // Admin controls
        if (isAdmin) {
            detailBinding.layoutAdminButtons.setVisibility(View.VISIBLE);
            detailBinding.btnEditEmployee.setOnClickListener(v -> {
                dialog.dismiss();
                // Passing the employee opens the form in edit mode, with the ID locked and account
                // creation hidden.
                showEmployeeFormDialog(employee);
            });

            // Munculkan tombol Reset Password hanya untuk karyawan yang memiliki akun login
            boolean hasUserAccount = employee.getUserId() != null && !employee.getUserId().trim().isEmpty();
            // A userId counts only when it is non-blank after trimming. An ID of "  " hides the
            // reset button, just as null does.
            if (hasUserAccount) {
                detailBinding.btnResetPassword.setVisibility(View.VISIBLE);
                detailBinding.btnResetPassword.setOnClickListener(v -> {
                    dialog.dismiss();
                    confirmResetPassword(employee);
                });
            } else {
                detailBinding.btnResetPassword.setVisibility(View.GONE);
            }
        } else {
            detailBinding.layoutAdminButtons.setVisibility(View.GONE);
        }

        // Closing the dialog here sends no request.
        detailBinding.btnCloseDetail.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // Dialog form karyawan tunggal (tambah & edit)
    private void showEmployeeFormDialog(Employee employeeToEdit) {
        // A null employeeToEdit means add mode; a non-null one means edit mode. The flag decides
        // the prefill, which fields are visible, and which repository call the save button makes.
        DialogEmployeeFormBinding formBinding = DialogEmployeeFormBinding.inflate(LayoutInflater.from(this));
        boolean isEditMode = (employeeToEdit != null);

        if (isEditMode) {
            formBinding.tvFormTitle.setText("Edit Data Karyawan");
            formBinding.tvFormSubtitle.setText(String.format("Perbarui data karyawan %s (%s)", employeeToEdit.getName(), employeeToEdit.getId()));
            formBinding.etEmployeeId.setText(employeeToEdit.getId());
            // The ID field is locked in edit mode because the save handler reads the ID back and
            // uses it to address the update.
            formBinding.etEmployeeId.setEnabled(false); // ID tidak boleh diedit pada mode edit
            formBinding.etEmployeeName.setText(employeeToEdit.getName());
            formBinding.etEmployeePosition.setText(employeeToEdit.getPosition());
            formBinding.etEmployeePhone.setText(employeeToEdit.getPhone());
            // Amounts are written with "%.0f", so they show without decimals. For example,
            // 4500000.0 becomes "4500000" and 1250.6 is rounded to "1251". Locale.US keeps the
            // digits plain ASCII, which Double.parseDouble can read back on save.
            formBinding.etBaseSalary.setText(String.format(Locale.US, "%.0f", employeeToEdit.getBaseSalary()));
            formBinding.etAllowance.setText(String.format(Locale.US, "%.0f", employeeToEdit.getAllowance()));
            formBinding.etDeduction.setText(String.format(Locale.US, "%.0f", employeeToEdit.getDeduction()));
            formBinding.btnSaveEmployee.setText("Simpan Perubahan");

            // Sembunyikan fitur pembuatan akun pada mode edit profil
            formBinding.cbCreateUserAccount.setVisibility(View.GONE);
            // Edit mode hides the account checkbox and its fields. The save handler also ignores
            // the checkbox when editing.
            formBinding.layoutUserAccountFields.setVisibility(View.GONE);
        } else {
            formBinding.tvFormTitle.setText("Tambah Karyawan Baru");
            formBinding.tvFormSubtitle.setText("Lengkapi profil dan komponen gaji karyawan.");
            // In add mode the ID can be entered and the other fields start empty.
            formBinding.etEmployeeId.setEnabled(true);
            formBinding.btnSaveEmployee.setText("Tambah Karyawan");

            // Tampilkan checkbox pembuatan akun untuk mode tambah
            formBinding.cbCreateUserAccount.setVisibility(View.VISIBLE);
            formBinding.cbCreateUserAccount.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The account fields' visibility follows each change of the checkbox.
                formBinding.layoutUserAccountFields.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            });
        }

        AlertDialog formDialog = new AlertDialog.Builder(this)
                .setView(formBinding.getRoot())
                .create();

        // Same transparent window treatment as the detail dialog.
        if (formDialog.getWindow() != null) {
            formDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Every field is trimmed. Text fields fall back to "" and amount fields to "0" when
        // getText() is null.
        formBinding.btnSaveEmployee.setOnClickListener(v -> {
            String employeeId = formBinding.etEmployeeId.getText() != null ? formBinding.etEmployeeId.getText().toString().trim() : "";
            String employeeName = formBinding.etEmployeeName.getText() != null ? formBinding.etEmployeeName.getText().toString().trim() : "";
            String employeePosition = formBinding.etEmployeePosition.getText() != null ? formBinding.etEmployeePosition.getText().toString().trim() : "";
            String employeePhone = formBinding.etEmployeePhone.getText() != null ? formBinding.etEmployeePhone.getText().toString().trim() : "";
            String baseSalaryStr = formBinding.etBaseSalary.getText() != null ? formBinding.etBaseSalary.getText().toString().trim() : "0";
            String allowanceStr = formBinding.etAllowance.getText() != null ? formBinding.etAllowance.getText().toString().trim() : "0";
            String deductionStr = formBinding.etDeduction.getText() != null ? formBinding.etDeduction.getText().toString().trim() : "0";

            // Field validations
            if (employeeId.isEmpty()) {
                // The checks run in order: ID, then name, then position. The first empty field
                // gets an error on its input layout and the handler returns with the dialog still
                // open, so at most one error is added per tap.
                formBinding.tilEmployeeId.setError("ID Karyawan wajib diisi");
                return;
            }
            if (employeeName.isEmpty()) {
                formBinding.tilEmployeeName.setError("Nama Lengkap wajib diisi");
                return;
            }
            if (employeePosition.isEmpty()) {
                formBinding.tilEmployeePosition.setError("Jabatan wajib diisi");
                return;
            }

            // An empty amount counts as 0. Text that is not a number, such as "4.500.000", throws
            // NumberFormatException; the handler then shows a toast and returns with the form
            // still open. Input such as "1e3" parses as 1000.
            double baseSalary, allowance, deduction;
            try {
                baseSalary = !baseSalaryStr.isEmpty() ? Double.parseDouble(baseSalaryStr) : 0;
                allowance = !allowanceStr.isEmpty() ? Double.parseDouble(allowanceStr) : 0;
                deduction = !deductionStr.isEmpty() ? Double.parseDouble(deductionStr) : 0;
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Nominal gaji tidak valid", Toast.LENGTH_SHORT).show();
                return;
            }

            // Kumpulkan parameter pengiriman
            Employee requestModel = new Employee();
            // The same request model serves both create and update. Phone may be an empty string,
            // because it is not required.
            requestModel.setId(employeeId);
            requestModel.setName(employeeName);
            requestModel.setPosition(employeePosition);
            requestModel.setPhone(employeePhone);
            requestModel.setBaseSalary(baseSalary);
            requestModel.setAllowance(allowance);
            requestModel.setDeduction(deduction);

            // Tambahkan status akun user
            if (!isEditMode && formBinding.cbCreateUserAccount.isChecked()) {
                // The account flag is set only in add mode with the box checked. A blank username
                // is left unset rather than sent as "".
                requestModel.setCreateUserAccount(true);
                String usernameInput = formBinding.etUsername.getText() != null ? formBinding.etUsername.getText().toString().trim() : "";
                if (!usernameInput.isEmpty()) {
                    requestModel.setUsername(usernameInput);
                }
            }

            // The form closes only after validation and parsing succeed. The progress bar then
            // stays visible until one of the callbacks hides it.
            formDialog.dismiss();
            binding.progressBar.setVisibility(View.VISIBLE);

            if (isEditMode) {
                // Edit karyawan
                repository.updateEmployee(tokenManager.getBearerToken(), employeeId, requestModel, new DashboardRepository.DashboardCallback<Employee>() {
                    @Override
                    public void onSuccess(Employee data) {
                        // A successful update hides the progress bar, shows a toast, and reloads
                        // the list under the current search text, so the edited row appears with
                        // its new values.
                        if (isFinishing() || isDestroyed()) return;
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(EmployeeListActivity.this, "Data karyawan berhasil diperbarui", Toast.LENGTH_SHORT).show();
                        loadEmployees(binding.etSearch.getText().toString().trim());
                    }

                    @Override
                    public void onError(String message) {
                        if (isFinishing() || isDestroyed()) return;
                        binding.progressBar.setVisibility(View.GONE);
                        // On failure the form is already closed, so the entered values are not
                        // kept. Only the message is shown.
                        Toast.makeText(EmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // Tambah karyawan baru
                repository.createEmployee(tokenManager.getBearerToken(), requestModel, new DashboardRepository.DashboardCallback<Employee>() {
                    @Override
                    public void onSuccess(Employee data) {
                        if (isFinishing() || isDestroyed()) return;
                        binding.progressBar.setVisibility(View.GONE);
                        // The list is reloaded, under the search text still shown, before the
                        // password dialog appears, so it is fresh when that dialog is closed.
                        loadEmployees(binding.etSearch.getText().toString().trim()); // Refresh list

                        // The password dialog opens only when the response carries a non-empty
                        // temporary password. A null response or a response without a password
                        // just shows the success toast.
                        if (data != null && data.getTemporaryPassword() != null && !data.getTemporaryPassword().isEmpty()) {
                            showTemporaryPasswordDialog(data);
                        } else {
                            Toast.makeText(EmployeeListActivity.this, "Karyawan baru berhasil ditambahkan", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (isFinishing() || isDestroyed()) return;
                        binding.progressBar.setVisibility(View.GONE);
                        // A failed create leaves the list as it was. The form has already been
                        // dismissed.
                        Toast.makeText(EmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // Cancelling closes the form without any request.
        formBinding.btnCancelEmployee.setOnClickListener(v -> formDialog.dismiss());
        formDialog.show();
    }

    // Dialog notifikasi password sementara satu kali pakai
    private void showTemporaryPasswordDialog(Employee employeeData) {
        // When the response has no username, the label shows the employee ID in lower case. For
        // example, "EMP001" becomes "emp001". Locale.ROOT keeps the lowercasing the same whatever
        // the device language is.
        String usernameLabel = (employeeData.getUsername() != null && !employeeData.getUsername().isEmpty())
                ? employeeData.getUsername()
                : employeeData.getId().toLowerCase(Locale.ROOT);

        String message = String.format(Locale.ROOT,
                "Akun login untuk karyawan %s berhasil dibuat.\n\n" +
                "• Username: %s\n" +
                "• Password Sementara: %s\n\n" +
                "PERHATIAN: Password ini hanya ditampilkan SATU KALI. Segera salin dan serahkan kepada karyawan. Karyawan wajib mengganti password saat login pertama.",
                employeeData.getName(), usernameLabel, employeeData.getTemporaryPassword());

        // setCancelable(false) means the back button and outside taps do not close this dialog.
        // Only one of its two buttons does, and either one closes it. Copying puts the password on
        // the clipboard under the label "Temporary Password". If the clipboard service is null,
        // nothing is copied and no toast is shown.
        new AlertDialog.Builder(this)
                .setTitle("Password Sementara Karyawan")
                .setMessage(message)
                .setPositiveButton("Salin Password", (dialog, which) -> {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            getSystemService(CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText(
                            "Temporary Password", employeeData.getTemporaryPassword());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Password sementara berhasil disalin ke clipboard", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Tutup", null)
                .setCancelable(false)
                .show();
    }

    // Dialog konfirmasi nonaktifkan karyawan
    private void confirmDeactivateEmployee(Employee employee) {
        // The reason box is created in code and used as the dialog's view. Its text is read only
        // when the admin confirms, and an empty reason is sent as "".
        final EditText etReason = new EditText(this);
        etReason.setHint("Alasan penonaktifan (opsional)");

        new AlertDialog.Builder(this)
                .setTitle("Konfirmasi Nonaktifkan Karyawan")
                .setMessage(String.format("Apakah Anda yakin ingin menonaktifkan karyawan %s (%s)?\n\nAkun login terkait akan dibekukan dan seluruh sesi aktif seketika dicabut.", employee.getName(), employee.getId()))
                .setView(etReason)
                .setPositiveButton("Nonaktifkan", (dialog, which) -> {
                    String reason = etReason.getText() != null ? etReason.getText().toString().trim() : "";
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // The employee is addressed by ID. A successful call reloads the list under
                    // the current search text, so the row's status badge changes.
                    repository.deactivateEmployee(tokenManager.getBearerToken(), employee.getId(), reason, new DashboardRepository.DashboardCallback<Employee>() {
                        @Override
                        public void onSuccess(Employee data) {
                            if (isFinishing() || isDestroyed()) return;
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(EmployeeListActivity.this, "Status karyawan berhasil dinonaktifkan", Toast.LENGTH_SHORT).show();
                            loadEmployees(binding.etSearch.getText().toString().trim());
                        }

                        @Override
                        public void onError(String message) {
                            if (isFinishing() || isDestroyed()) return;
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(EmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    });
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    // Dialog konfirmasi aktifkan kembali karyawan
    private void confirmReactivateEmployee(Employee employee) {
        // No input is asked for here. A fixed reason string is sent with the request, and a
        // successful call reloads the list just as deactivation does.
        new AlertDialog.Builder(this)
                .setTitle("Konfirmasi Aktifkan Kembali")
                .setMessage(String.format("Apakah Anda yakin ingin mengaktifkan kembali karyawan %s (%s)?", employee.getName(), employee.getId()))
                .setPositiveButton("Aktifkan Kembali", (dialog, which) -> {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    repository.reactivateEmployee(tokenManager.getBearerToken(), employee.getId(), "Pengaktifan kembali oleh Admin", new DashboardRepository.DashboardCallback<Employee>() {
                        @Override
                        public void onSuccess(Employee data) {
                            if (isFinishing() || isDestroyed()) return;
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(EmployeeListActivity.this, "Karyawan berhasil diaktifkan kembali", Toast.LENGTH_SHORT).show();
                            loadEmployees(binding.etSearch.getText().toString().trim());
                        }

                        @Override
                        public void onError(String message) {
                            if (isFinishing() || isDestroyed()) return;
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(EmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    });
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    // Konfirmasi form input alasan reset password
    private void confirmResetPassword(Employee emp) {
        // Follows the same confirm, call, callback pattern as deactivation. On success, however,
        // it opens the result dialog instead of reloading the list.
        final EditText etReason = new EditText(this);
        etReason.setHint("Alasan reset password (opsional)");

        new AlertDialog.Builder(this)
                .setTitle("Konfirmasi Reset Password")
                .setMessage(String.format("Apakah Anda yakin ingin mereset password akun karyawan %s (%s)?\n\nPassword saat ini akan digantikan dengan password sementara baru dan seluruh sesi aktif karyawan akan dicabut.", emp.getName(), emp.getId()))
                .setView(etReason)
                .setPositiveButton("Reset Password", (dialog, which) -> {
                    String reason = etReason.getText() != null ? etReason.getText().toString().trim() : "";
                    binding.progressBar.setVisibility(View.VISIBLE);
                    repository.resetEmployeePassword(tokenManager.getBearerToken(), emp.getId(), reason, new DashboardRepository.DashboardCallback<ResetPasswordResponse>() {
                        @Override
                        public void onSuccess(ResetPasswordResponse data) {
                            if (isFinishing() || isDestroyed()) return;
                            binding.progressBar.setVisibility(View.GONE);
                            // The reset response is handed over together with the employee,
                            // because the result dialog takes the name and ID from the employee
                            // and the password from the response.
                            showResetPasswordSuccessDialog(emp, data);
                        }

                        @Override
                        public void onError(String message) {
                            if (isFinishing() || isDestroyed()) return;
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(EmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    });
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    // Tampilkan hasil password sementara hasil reset (sekali pakai)
    private void showResetPasswordSuccessDialog(Employee employee, ResetPasswordResponse data) {
        // The password is held in a local variable, so the copy button copies the same value the
        // message shows. The username is taken from the response when it is non-empty. Otherwise
        // the employee's own username is used whenever it is non-null, even if empty. Otherwise
        // the ID is used as it is, without lowercasing. Example: response username "", employee
        // username null, ID "EMP7" gives "EMP7".
        String temporaryPassword = data.getTemporaryPassword();
        String usernameLabel = (data.getUsername() != null && !data.getUsername().isEmpty())
                ? data.getUsername()
                : (employee.getUsername() != null ? employee.getUsername() : employee.getId());

        String message = String.format(Locale.ROOT,
                "Password sementara akun karyawan berhasil digenerate:\n\n" +
                "• Karyawan: %s (%s)\n" +
                "• Username: %s\n" +
                "• Password Sementara: %s\n\n" +
                "PERHATIAN: Password ini hanya ditampilkan SATU KALI. Segera salin dan serahkan kepada karyawan secara aman. Karyawan wajib mengganti password saat login berikutnya.",
                employee.getName(), employee.getId(), usernameLabel, temporaryPassword);

        // As with the new-account dialog, this dialog cannot be dismissed by the back button or an
        // outside tap. Copying works the same way: nothing is copied when the clipboard service is
        // null.
        new AlertDialog.Builder(this)
                .setTitle("Reset Password Berhasil")
                .setMessage(message)
                .setPositiveButton("Salin Password", (dialog, which) -> {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            getSystemService(CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText(
                            "Temporary Password", temporaryPassword);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Password sementara berhasil disalin ke clipboard", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Tutup", null)
                .setCancelable(false)
                .show();
    }
}
