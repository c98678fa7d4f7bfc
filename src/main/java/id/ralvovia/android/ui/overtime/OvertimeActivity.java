/*
 * Shows overtime requests in a swipe-to-refresh list and lets the user file new ones, with
 * behaviour split on whether the stored token belongs to an admin. Admins load a server-filtered
 * list with approve and reject actions, get an employee list fetched in the background, and can
 * file overtime for a chosen employee. Staff load their own history and filter it locally by
 * status chip. Both request dialogs keep the chosen times in one-element arrays and recompute the
 * duration through OvertimeCalculator on every change. They validate date, duration range and
 * reason before calling the repository, and each successful create or review calls loadData again
 * so the list reflects the server.
 */
package id.ralvovia.android.ui.overtime;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import id.ralvovia.android.R;
import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Overtime;
import id.ralvovia.android.data.repository.OvertimeRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityOvertimeBinding;
import id.ralvovia.android.databinding.DialogAdminRequestOvertimeBinding;
import id.ralvovia.android.databinding.DialogRequestOvertimeBinding;
import id.ralvovia.android.ui.adapter.OvertimeAdapter;
import id.ralvovia.android.util.OvertimeCalculator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity untuk mengelola Pengajuan Lembur (Overtime).
 * Mendukung peran di mana Admin dapat mereview/menyetujui lembur,
 * sedangkan Staff dapat melihat riwayat pribadi dan mengajukan lembur.
 */
public class OvertimeActivity extends AppCompatActivity implements OvertimeAdapter.OnOvertimeActionListener {

    /**
     * View binding for the activity layout; it is assigned first in onCreate, and every other
     * method assumes it is non-null.
     */
    private ActivityOvertimeBinding binding;
    /**
     * Created only after the login and role check in onCreate passes; all list loads, submissions
     * and reviews go through it and report back through ApiCallback.
     */
    private OvertimeRepository repository;
    private TokenManager tokenManager;
    private OvertimeAdapter adapter;

    /**
     * Set once in onCreate from the token; it picks the toolbar title, which dialog the add button
     * opens, and whether the employee list is preloaded.
     */
    private boolean isAdmin = false;
    /**
     * Always equal to isAdmin here. It decides whether loadData asks for the admin list
     * (server-filtered, with review actions) or the staff list, and whether a chip change reloads
     * or filters locally.
     */
    private boolean isOperationalReviewer = false;
    /**
     * One of "PENDING", "APPROVED", "REJECTED", or empty for all statuses; it is sent to the
     * server for reviewers and matched case-insensitively against the cached list for staff.
     */
    private String currentStatusFilter = "";
    /**
     * Full unfiltered staff history from the last successful load; applyStaffFilter derives the
     * visible rows from it, so chip changes need no network call.
     */
    private List<Overtime> staffOvertimeCache = new ArrayList<>();
    /**
     * Employees for the admin dialog, kept in server order. The spinner position chosen in the
     * dialog is used directly as an index into this list, so labels must be built in the same
     * order.
     */
    private final List<Employee> cachedEmployees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOvertimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tokenManager = TokenManager.getInstance(this);
        // Users who are not logged in, or who are neither admin nor staff, get the activity
        // closed; the return stops setup, so no repository or listeners are created for them.
        if (!tokenManager.isLoggedIn() || (!tokenManager.isAdmin() && !tokenManager.isStaff())) {
            finish();
            return;
        }

        repository = new OvertimeRepository(this);
        // setupToolbar reads isAdmin immediately to choose the title, so these assignments must
        // come before the setup calls.
        isAdmin = tokenManager.isAdmin();
        isOperationalReviewer = isAdmin;

        setupToolbar();
        setupRecyclerView();
        setupViewsByRole();
        setupListeners();

        // The employee preload runs alongside loadData. If it has not finished or has failed when
        // the admin opens the add dialog, that dialog fetches again.
        if (isAdmin) {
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
        // The navigation icon simply closes this activity.
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Admins see an approval title and staff a request title.
        String title = isAdmin ? "Persetujuan Lembur" : "Pengajuan Lembur";
        binding.toolbar.setTitle(title);
    }

    private void setupRecyclerView() {
        adapter = new OvertimeAdapter();
        binding.rvOvertime.setLayoutManager(new LinearLayoutManager(this));
        binding.rvOvertime.setAdapter(adapter);
    }

    private void setupViewsByRole() {
        // The status chips and the add button are shown for every role; the role only changes what
        // they do.
        binding.scrollFilters.setVisibility(View.VISIBLE);
        binding.fabAddOvertime.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        binding.swipeRefresh.setOnRefreshListener(this::loadData);
        // Any checked id other than the three status chips, including no chip at all, falls to the
        // empty filter, meaning all statuses.
        binding.chipGroupStatus.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.chipPending) {
                currentStatusFilter = "PENDING";
            } else if (checkedId == R.id.chipApproved) {
                currentStatusFilter = "APPROVED";
            } else if (checkedId == R.id.chipRejected) {
                currentStatusFilter = "REJECTED";
            } else {
                currentStatusFilter = "";
            }
            
            // Reviewers get the filter applied server-side by reloading; staff reuse
            // staffOvertimeCache without a network call.
            if (isOperationalReviewer) {
                loadData();
            } else {
                applyStaffFilter();
            }
        });

        binding.fabAddOvertime.setOnClickListener(v -> {
            if (isAdmin) {
                showAdminRequestOvertimeDialog();
            } else {
                showRequestOvertimeDialog();
            }
        });
    }

    private void loadEmployeesForAdmin() {
        // On a successful response with non-null data the cache is replaced wholesale. An error
        // response or null data leaves any earlier cache as it was.
        ApiClient.getApiService(this).getEmployees(tokenManager.getBearerToken(), null).enqueue(new Callback<ApiResponse<List<Employee>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Employee>>> call, Response<ApiResponse<List<Employee>>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    cachedEmployees.clear();
                    cachedEmployees.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Employee>>> call, Throwable t) {
                // Silently fail background load
            }
        });
    }

    private void applyStaffFilter() {
        // An empty filter shows the whole cache. No listener is passed to the adapter, so staff
        // rows get no approve or reject callbacks. The empty label follows the size of the list
        // actually shown.
        if (currentStatusFilter.isEmpty()) {
            adapter.setOvertimes(staffOvertimeCache, false, null);
            binding.tvEmpty.setVisibility(staffOvertimeCache.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            List<Overtime> filteredList = new ArrayList<>();
            for (Overtime o : staffOvertimeCache) {
                // Calling equalsIgnoreCase on the filter means a null status never matches; for
                // example, filter "APPROVED" keeps a row whose status is "approved" but drops one
                // whose status is null.
                if (currentStatusFilter.equalsIgnoreCase(o.getStatus())) {
                    filteredList.add(o);
                }
            }
            adapter.setOvertimes(filteredList, false, null);
            binding.tvEmpty.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void loadData() {
        // The empty label is hidden while loading so a stale message does not sit under the
        // progress bar; on error it stays hidden and the list keeps its previous rows.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);
        String token = tokenManager.getBearerToken();

        if (isOperationalReviewer) {
            repository.getAdminOvertimes(token, currentStatusFilter, new OvertimeRepository.ApiCallback<List<Overtime>>() {
                @Override
                public void onSuccess(List<Overtime> result) {
                    // Callbacks can arrive after the user has left, so view updates are skipped
                    // then. Both progress indicators are reset on every outcome so the swipe
                    // spinner does not stay on.
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                    // Passing this activity as the listener routes each row's approve and reject
                    // actions to onApprove and onReject.
                    adapter.setOvertimes(result, true, OvertimeActivity.this);
                    // A null result is treated like an empty one for the empty label.
                    binding.tvEmpty.setVisibility(result == null || result.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(String message) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                    Toast.makeText(OvertimeActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            repository.getStaffOvertimes(token, new OvertimeRepository.ApiCallback<List<Overtime>>() {
                @Override
                public void onSuccess(List<Overtime> result) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                    // The cache is replaced, not appended, so a pull-to-refresh does not duplicate
                    // rows. A null result leaves it empty, and applyStaffFilter then shows the
                    // empty label.
                    staffOvertimeCache.clear();
                    if (result != null) staffOvertimeCache.addAll(result);
                    applyStaffFilter();
                }

                @Override
                public void onError(String message) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressBar.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                    Toast.makeText(OvertimeActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showRequestOvertimeDialog() {
        DialogRequestOvertimeBinding dBinding = DialogRequestOvertimeBinding.inflate(LayoutInflater.from(this));
        // Locale.US keeps the digits and the year-month-day pattern the same whatever the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        
        // The same Calendar seeds the picker and is updated by it, so reopening the picker starts
        // at the last chosen day.
        Calendar calendar = Calendar.getInstance();
        dBinding.etDate.setText(sdf.format(calendar.getTime()));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dBinding.getRoot())
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        View.OnClickListener datePickerListener = v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, day) -> {
                // DatePickerDialog delivers a zero-based month, which is what Calendar.set
                // expects, so no adjustment is needed.
                calendar.set(year, month, day);
                dBinding.etDate.setText(sdf.format(calendar.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        };

        dBinding.tilDate.setEndIconOnClickListener(datePickerListener);
        dBinding.etDate.setOnClickListener(datePickerListener);

        // State trackers for times
        final int[] startHour = {17};
        // Lambdas can only capture effectively final locals, so one-element arrays let the pickers
        // change the chosen times. The defaults give 17:00 to 20:00.
        final int[] startMin = {0};
        final int[] endHour = {20};
        final int[] endMin = {0};

        Runnable calculateAndSetupHours = () -> {
            // A negative hour counts as not chosen: the summary shows zero and a muted prompt, and
            // the calculator is not called.
            if (startHour[0] < 0 || endHour[0] < 0) {
                dBinding.tvCalculatedHours.setText("0.00 Jam");
                dBinding.tvDurationHint.setText("Pilih jam mulai dan selesai untuk menghitung durasi (Maks 24 jam)");
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.text_muted));
                return;
            }

            // The duration comes from the four stored fields, not from the text in the time boxes,
            // so the picker callbacks must update both together.
            double hours = OvertimeCalculator.calculateHours(startHour[0], startMin[0], endHour[0], endMin[0]);
            dBinding.tvCalculatedHours.setText(OvertimeCalculator.formatDurationText(hours));

            if (dBinding.etHours != null) {
                // Mirrors the duration into etHours with two decimals in Locale.US; for example,
                // 3.5 becomes "3.50" with a dot on any device locale.
                dBinding.etHours.setText(String.format(Locale.US, "%.2f", hours));
            }

            // Zero, negative and over-24 durations all show the same red hint. A value in the
            // range above zero up to 24 shows the amount; for example, 3.0 reads "Durasi valid:
            // 3.00 jam lembur akan diajukan".
            if (hours <= 0) {
                dBinding.tvDurationHint.setText("Jam mulai dan selesai tidak boleh sama / melebihi 24 jam");
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.error));
            } else if (hours > 24.0) {
                dBinding.tvDurationHint.setText("Jam mulai dan selesai tidak boleh sama / melebihi 24 jam");
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.error));
            } else {
                dBinding.tvDurationHint.setText(String.format(Locale.US, "Durasi valid: %.2f jam lembur akan diajukan", hours));
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            }
        };

        // Default times setup
        dBinding.etStartTime.setText(String.format(Locale.US, "%02d:%02d", startHour[0], startMin[0]));
        dBinding.etEndTime.setText(String.format(Locale.US, "%02d:%02d", endHour[0], endMin[0]));
        // Run once after filling the defaults so the summary and hint match 17:00 to 20:00 before
        // any picker is used.
        calculateAndSetupHours.run();

        View.OnClickListener startTimeListener = v -> {
            // The picker opens at the current start time, falling back to 17:00 if the hour is
            // unset. The final true selects 24-hour mode.
            int initialHour = startHour[0] >= 0 ? startHour[0] : 17;
            int initialMin = startMin[0] >= 0 ? startMin[0] : 0;
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) -> {
                startHour[0] = hourOfDay;
                startMin[0] = minuteOfHour;
                dBinding.etStartTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
                // Recomputed after every pick so the summary never lags the chosen times.
                calculateAndSetupHours.run();
            }, initialHour, initialMin, true);
            timePickerDialog.show();
        };

        dBinding.tilStartTime.setEndIconOnClickListener(startTimeListener);
        dBinding.etStartTime.setOnClickListener(startTimeListener);

        View.OnClickListener endTimeListener = v -> {
            // Same as the start picker, with a 20:00 fallback.
            int initialHour = endHour[0] >= 0 ? endHour[0] : 20;
            int initialMin = endMin[0] >= 0 ? endMin[0] : 0;
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) -> {
                endHour[0] = hourOfDay;
                endMin[0] = minuteOfHour;
                dBinding.etEndTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
                calculateAndSetupHours.run();
            }, initialHour, initialMin, true);
            timePickerDialog.show();
        };

        dBinding.tilEndTime.setEndIconOnClickListener(endTimeListener);
        dBinding.etEndTime.setOnClickListener(endTimeListener);

        dBinding.btnSubmitOvertime.setOnClickListener(v -> {
            // Checks run in order: date, times set, duration bounds, reason. The first failure
            // stops the submission and the dialog stays open.
            String date = dBinding.etDate.getText() != null ? dBinding.etDate.getText().toString().trim() : "";
            if (date.isEmpty()) {
                Toast.makeText(this, "Tanggal lembur wajib diisi", Toast.LENGTH_SHORT).show();
                return;
            }

            if (startHour[0] < 0 || endHour[0] < 0) {
                Toast.makeText(this, "Jam mulai dan jam selesai wajib ditentukan", Toast.LENGTH_SHORT).show();
                return;
            }

            // The duration is recomputed here rather than read from the summary text, so it always
            // matches the stored times.
            double hours = OvertimeCalculator.calculateHours(startHour[0], startMin[0], endHour[0], endMin[0]);

            if (hours <= 0.0) {
                Toast.makeText(this, "Durasi lembur harus lebih dari 0 jam", Toast.LENGTH_SHORT).show();
                return;
            }
            if (hours > 24.0) {
                Toast.makeText(this, "Durasi lembur tidak boleh melebihi 24 jam", Toast.LENGTH_SHORT).show();
                return;
            }

            String reason = dBinding.etReason.getText() != null ? dBinding.etReason.getText().toString().trim() : "";
            if (reason.isEmpty()) {
                // A missing reason is flagged on the field itself rather than with a toast.
                dBinding.etReason.setError("Alasan lembur wajib diisi");
                return;
            }

            // The dialog is dismissed before the request starts; if the server rejects it, the
            // user must reopen the dialog and enter the values again.
            dialog.dismiss();
            submitOvertime(date, hours, reason);
        });

        dBinding.btnCancelOvertime.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void submitOvertime(String date, double hours, String reason) {
        // The progress bar is hidden in both callbacks. On success the list is reloaded so the new
        // request enters the cache and the current chip filter applies to it.
        binding.progressBar.setVisibility(View.VISIBLE);
        repository.requestOvertime(tokenManager.getBearerToken(), date, hours, reason, new OvertimeRepository.ApiCallback<Overtime>() {
            @Override
            public void onSuccess(Overtime result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(OvertimeActivity.this, "Pengajuan lembur berhasil dikirim!", Toast.LENGTH_SHORT).show();
                loadData();
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(OvertimeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showAdminRequestOvertimeDialog() {
        DialogAdminRequestOvertimeBinding dBinding = DialogAdminRequestOvertimeBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dBinding.getRoot())
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Prepare spinner data
        List<String> employeeLabels = new ArrayList<>();
        // Labels follow the order of cachedEmployees. Each is the name, or "Karyawan" when the
        // name is null, plus the position in parentheses when one is present; for example, a
        // position "Staff" gives "Name (Staff)".
        for (Employee e : cachedEmployees) {
            String label = e.getName() != null ? e.getName() : "Karyawan";
            if (e.getPosition() != null && !e.getPosition().isEmpty()) {
                label += " (" + e.getPosition() + ")";
            }
            employeeLabels.add(label);
        }
        // The placeholder keeps the spinner from being blank. Submission is still refused, because
        // the submit check looks at cachedEmployees, not at the labels.
        if (employeeLabels.isEmpty()) {
            employeeLabels.add("Pilih Karyawan...");
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, employeeLabels);
        dBinding.spinnerEmployee.setAdapter(spinnerAdapter);

        // Fetches only when the cache is empty at dialog open. A successful result replaces
        // cachedEmployees, so a later submit indexes into the fresh list.
        if (cachedEmployees.isEmpty()) {
            // fetch employees to populate if we failed earlier or haven't
            ApiClient.getApiService(this).getEmployees(tokenManager.getBearerToken(), null).enqueue(new Callback<ApiResponse<List<Employee>>>() {
                @Override
                public void onResponse(Call<ApiResponse<List<Employee>>> call, Response<ApiResponse<List<Employee>>> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                        cachedEmployees.clear();
                        cachedEmployees.addAll(response.body().getData());
                        employeeLabels.clear();
                        for (Employee e : cachedEmployees) {
                            String label = e.getName() != null ? e.getName() : "Karyawan";
                            if (e.getPosition() != null && !e.getPosition().isEmpty()) {
                                label += " (" + e.getPosition() + ")";
                            }
                            employeeLabels.add(label);
                        }
                        if (employeeLabels.isEmpty()) {
                            employeeLabels.add("Tidak ada karyawan terdaftar");
                        }
                        spinnerAdapter.clear();
                        spinnerAdapter.addAll(employeeLabels);
                        spinnerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<List<Employee>>> call, Throwable t) {}
            });
        }

        // Date handling is the same as in the staff dialog: the default is today, and a shared
        // Calendar seeds and records the picker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        dBinding.etDate.setText(sdf.format(calendar.getTime()));

        View.OnClickListener datePickerListener = v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, day) -> {
                calendar.set(year, month, day);
                dBinding.etDate.setText(sdf.format(calendar.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        };

        dBinding.tilDate.setEndIconOnClickListener(datePickerListener);
        dBinding.etDate.setOnClickListener(datePickerListener);

        // State trackers for times
        final int[] startHour = {17};
        // As in the staff dialog, one-element arrays hold the chosen times, starting at 17:00 to
        // 20:00.
        final int[] startMin = {0};
        final int[] endHour = {20};
        final int[] endMin = {0};

        // Same duration preview as the staff dialog, except that no hours field is filled here.
        Runnable calculateAndSetupHours = () -> {
            if (startHour[0] < 0 || endHour[0] < 0) {
                dBinding.tvCalculatedHours.setText("0.00 Jam");
                dBinding.tvDurationHint.setText("Pilih jam mulai dan selesai untuk menghitung durasi (Maks 24 jam)");
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.text_muted));
                return;
            }

            double hours = OvertimeCalculator.calculateHours(startHour[0], startMin[0], endHour[0], endMin[0]);
            dBinding.tvCalculatedHours.setText(OvertimeCalculator.formatDurationText(hours));

            if (hours <= 0) {
                dBinding.tvDurationHint.setText("Jam mulai dan selesai tidak boleh sama / melebihi 24 jam");
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.error));
            } else if (hours > 24.0) {
                dBinding.tvDurationHint.setText("Jam mulai dan selesai tidak boleh sama / melebihi 24 jam");
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.error));
            } else {
                dBinding.tvDurationHint.setText(String.format(Locale.US, "Durasi valid: %.2f jam lembur akan diajukan", hours));
                dBinding.tvDurationHint.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            }
        };

        // Default times
        dBinding.etStartTime.setText(String.format(Locale.US, "%02d:%02d", startHour[0], startMin[0]));
        dBinding.etEndTime.setText(String.format(Locale.US, "%02d:%02d", endHour[0], endMin[0]));
        calculateAndSetupHours.run();

        View.OnClickListener startTimeListener = v -> {
            // The start picker falls back to 17:00 and the end picker to 20:00 when the hour is
            // unset, in 24-hour mode.
            int initialHour = startHour[0] >= 0 ? startHour[0] : 17;
            int initialMin = startMin[0] >= 0 ? startMin[0] : 0;
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) -> {
                startHour[0] = hourOfDay;
                startMin[0] = minuteOfHour;
                dBinding.etStartTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
                calculateAndSetupHours.run();
            }, initialHour, initialMin, true);
            timePickerDialog.show();
        };

        dBinding.tilStartTime.setEndIconOnClickListener(startTimeListener);
        dBinding.etStartTime.setOnClickListener(startTimeListener);

        View.OnClickListener endTimeListener = v -> {
            int initialHour = endHour[0] >= 0 ? endHour[0] : 20;
            int initialMin = endMin[0] >= 0 ? endMin[0] : 0;
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) -> {
                endHour[0] = hourOfDay;
                endMin[0] = minuteOfHour;
                dBinding.etEndTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
                calculateAndSetupHours.run();
            }, initialHour, initialMin, true);
            timePickerDialog.show();
        };

        dBinding.tilEndTime.setEndIconOnClickListener(endTimeListener);
        dBinding.etEndTime.setOnClickListener(endTimeListener);

        dBinding.btnSubmitOvertime.setOnClickListener(v -> {
            int selectedPos = dBinding.spinnerEmployee.getSelectedItemPosition();
            // The position is checked against cachedEmployees, not the spinner items, so the
            // placeholder at position 0 with an empty cache is rejected. With three cached
            // employees, positions 0 to 2 map to them in order.
            if (cachedEmployees.isEmpty() || selectedPos < 0 || selectedPos >= cachedEmployees.size()) {
                Toast.makeText(this, "Silakan pilih karyawan terlebih dahulu", Toast.LENGTH_SHORT).show();
                return;
            }
            Employee emp = cachedEmployees.get(selectedPos);

            String date = dBinding.etDate.getText() != null ? dBinding.etDate.getText().toString().trim() : "";
            if (date.isEmpty()) {
                Toast.makeText(this, "Tanggal lembur wajib diisi", Toast.LENGTH_SHORT).show();
                return;
            }

            if (startHour[0] < 0 || endHour[0] < 0) {
                Toast.makeText(this, "Jam mulai dan jam selesai wajib ditentukan", Toast.LENGTH_SHORT).show();
                return;
            }

            // Same bounds as the staff dialog: the duration must be above zero and at most 24
            // hours.
            double hours = OvertimeCalculator.calculateHours(startHour[0], startMin[0], endHour[0], endMin[0]);

            if (hours <= 0.0) {
                Toast.makeText(this, "Durasi lembur harus lebih dari 0 jam", Toast.LENGTH_SHORT).show();
                return;
            }
            if (hours > 24.0) {
                Toast.makeText(this, "Durasi lembur tidak boleh melebihi 24 jam", Toast.LENGTH_SHORT).show();
                return;
            }

            String reason = dBinding.etReason.getText() != null ? dBinding.etReason.getText().toString().trim() : "";
            if (reason.isEmpty()) {
                dBinding.etReason.setError("Alasan lembur wajib diisi");
                return;
            }

            dialog.dismiss();
            // The server receives the id from the cache entry at the selected spinner position.
            submitAdminOvertime(emp.getId(), date, hours, reason);
        });

        dBinding.btnCancelOvertime.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void submitAdminOvertime(String employeeId, String date, double hours, String reason) {
        binding.progressBar.setVisibility(View.VISIBLE);
        repository.createAdminOvertime(tokenManager.getBearerToken(), employeeId, date, hours, reason, new OvertimeRepository.ApiCallback<Overtime>() {
            @Override
            public void onSuccess(Overtime result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                // The toast says the entry is already approved; the reload then shows it under the
                // current filter.
                Toast.makeText(OvertimeActivity.this, "Lembur berhasil diajukan dan langsung berstatus DISETUJUI", Toast.LENGTH_SHORT).show();
                loadData();
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(OvertimeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    // Interface actions from adapter
    @Override
    public void onApprove(Overtime overtime) {
        EditText etNote = new EditText(this);
        etNote.setHint("Catatan persetujuan (opsional)");
        // 16 density-independent pixels are converted to pixels; for example, density 2.0 gives 32
        // px on each side, and the cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        etNote.setPadding(padding, padding, padding, padding);

        new AlertDialog.Builder(this)
                .setTitle("Setujui Lembur")
                .setMessage("Apakah Anda yakin menyetujui pengajuan lembur ini?")
                .setView(etNote)
                .setPositiveButton("Setujui", (dialog, which) -> {
                    // The note is optional; an empty trimmed string is still passed to
                    // processReview.
                    String note = etNote.getText().toString().trim();
                    // "APPROVED" matches the value the Approved chip uses as a filter.
                    processReview(overtime.getId(), "APPROVED", note);
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    @Override
    public void onReject(Overtime overtime) {
        EditText etNote = new EditText(this);
        etNote.setHint("Alasan penolakan (opsional)");
        // Same 16 dp padding conversion as in onApprove.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        etNote.setPadding(padding, padding, padding, padding);

        new AlertDialog.Builder(this)
                .setTitle("Tolak Lembur")
                .setMessage("Apakah Anda yakin ingin menolak pengajuan lembur ini?")
                .setView(etNote)
                .setPositiveButton("Tolak", (dialog, which) -> {
                    // An empty rejection note is still passed on.
                    String note = etNote.getText().toString().trim();
                    // "REJECTED" matches the value the Rejected chip uses as a filter.
                    processReview(overtime.getId(), "REJECTED", note);
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Shared by approve and reject. Success reloads the server-filtered list; for example, with
     * the PENDING chip checked, the reviewed row drops out after the reload.
     */
    private void processReview(String overtimeId, String status, String note) {
        binding.progressBar.setVisibility(View.VISIBLE);
        repository.reviewOvertime(tokenManager.getBearerToken(), overtimeId, status, note, new OvertimeRepository.ApiCallback<Overtime>() {
            @Override
            public void onSuccess(Overtime result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(OvertimeActivity.this, "Status lembur berhasil diperbarui", Toast.LENGTH_SHORT).show();
                loadData();
            }

            @Override
            public void onError(String message) {
                // On error the list is not reloaded, so the row keeps its previous status until
                // the next refresh.
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(OvertimeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
