/*
 * Drives the attendance screen for two roles, chosen once in onCreate from TokenManager. Staff
 * load two things in parallel through AttendanceRepository: today's record, for the card that
 * enables clock-in or clock-out, and the history list. Each clock action ends in afterAction,
 * which shows a toast and calls loadData again. Admins load a date's records, plus the employees
 * from ApiClient when a date is set, merge them in buildAdminRows into allRows, and
 * applyAdminFilter narrows those into the table, count badge and recap whenever the date, chips or
 * search change. Row taps open a detail dialog and then an edit dialog, whose save either posts a
 * new record or puts a correction.
 */
package id.ralvovia.android.ui.attendance;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import id.ralvovia.android.R;
import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.Attendance;
import id.ralvovia.android.data.model.AttendanceRowItem;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.RecordAttendanceRequest;
import id.ralvovia.android.data.repository.AttendanceRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityAttendanceBinding;
import id.ralvovia.android.databinding.DialogAttendanceDetailBinding;
import id.ralvovia.android.databinding.DialogClockInBinding;
import id.ralvovia.android.databinding.DialogEditAttendanceBinding;
import id.ralvovia.android.databinding.DialogReopenAttendanceBinding;
import id.ralvovia.android.ui.adapter.AttendanceAdapter;
import id.ralvovia.android.ui.adapter.AttendanceTableListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presensi. Staff see today's card with clock-in/out and their own history. Admins see the
 * attendance table of a date (or of all dates), with recap, filters, detail, manual input and
 * correction, and the daily closing.
 */
public class AttendanceActivity extends AppCompatActivity implements AttendanceTableListAdapter.OnRowClickListener {

    /**
     * Assigned before the login check, so it is set even when onCreate finishes early.
     */
    private ActivityAttendanceBinding binding;
    private AttendanceRepository repository;
    private TokenManager tokenManager;
    private AttendanceAdapter historyAdapter;
    /**
     * historyAdapter exists only for staff and tableAdapter only for admins. applyAdminFilter
     * therefore returns early for staff, where tableAdapter is null.
     */
    private AttendanceTableListAdapter tableAdapter;

    /**
     * Fixed in onCreate. Every branch between the two modes reads it.
     */
    private boolean isAdmin = false;

    // Staff state
    private boolean showingHistory = false;
    /**
     * Stays false until the first history answer, so the empty text does not appear while the list
     * is still loading. Once true, it stays true across reloads.
     */
    private boolean historyLoaded = false;

    // Admin state
    /**
     * The date of the admin table as sent to the server (yyyy-MM-dd). Null means all dates, which
     * lists every record and adds no "Belum Absen" rows.
     */
    private String selectedDate;
    /**
     * Reset at the start of each admin load. An employee answer that arrives first only stores its
     * list; the attendance answer then builds the rows with it.
     */
    private boolean attendancesLoaded = false;
    /**
     * True when a record of the selected date is CLOSED. btnDailyClosing then reopens the day.
     */
    private boolean dayClosed = false;
    /**
     * Lower-case word a row's position must contain; empty means every position.
     */
    private String currentPositionFilter = "";
    /**
     * Trimmed search text, as typed. applyAdminFilter lower-cases it before matching.
     */
    private String currentSearchQuery = "";
    /**
     * The last attendance answer, kept so that a later employee answer can rebuild the rows
     * without a new request.
     */
    private final List<Attendance> adminAttendances = new ArrayList<>();
    /**
     * The employees from the last successful fetch, active or not. The list is not cleared by a
     * failed fetch, so the previous list stays in use.
     */
    private final List<Employee> cachedEmployees = new ArrayList<>();
    /**
     * Every row of the current load before filtering. applyAdminFilter derives the shown list from
     * it, so changing a filter never needs a new request.
     */
    private final List<AttendanceRowItem> allRows = new ArrayList<>();

    /**
     * Status values sent to the server, and their labels in the edit dialog, in the same order.
     */
    private static final String[] STATUS_CODES = {"PRESENT", "LATE", "COMPLETED", "IZIN", "SAKIT", "ALPA"};
    /**
     * statusCodeFor maps a label back to the code at the same index, so the two arrays must keep
     * the same length and order. For example, "Terlambat" at index 1 gives LATE.
     */
    private static final String[] STATUS_LABELS = {"Hadir", "Terlambat", "Selesai", "Izin", "Sakit", "Alpa"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAttendanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tokenManager = TokenManager.getInstance(this);
        // Only logged-in admin or staff users may stay. Returning here skips all setup.
        if (!tokenManager.isLoggedIn() || (!tokenManager.isAdmin() && !tokenManager.isStaff())) {
            // finish only schedules the close. Without the return, onCreate would go on to set up
            // views and send requests for a user with no allowed role.
            finish();
            return;
        }

        repository = new AttendanceRepository(this);
        // A user who is both admin and staff gets the admin mode.
        isAdmin = tokenManager.isAdmin();
        if (isAdmin) {
            // The admin table opens on today's date.
            selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        }

        // setupToolbar reads isAdmin for the title, and setupViewsByRole creates the adapter that
        // the listeners and loaders use. So isAdmin and selectedDate must be set first, and
        // loadData must come last.
        setupToolbar();
        setupViewsByRole();
        setupListeners();

        loadData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The up arrow closes this screen rather than navigating to a parent activity.
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.toolbar.setTitle(isAdmin ? "Rekap Kehadiran Karyawan" : "Presensi Harian");
    }

    private void setupViewsByRole() {
        // Both overlays start hidden. hideErrorState in loadData then sets the containers again.
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
        if (isAdmin) {
            binding.layoutAdminContainer.setVisibility(View.VISIBLE);
            binding.layoutStaffContainer.setVisibility(View.GONE);
            tableAdapter = new AttendanceTableListAdapter(this);
            binding.lvAttendanceTable.setAdapter(tableAdapter);
            // Fills the date badge and recap date, and sets the closing button, before any data
            // arrives.
            updateAdminDateViews();
        } else {
            binding.layoutAdminContainer.setVisibility(View.GONE);
            binding.layoutStaffContainer.setVisibility(View.VISIBLE);
            historyAdapter = new AttendanceAdapter();
            binding.rvAttendance.setLayoutManager(new LinearLayoutManager(this));
            binding.rvAttendance.setAdapter(historyAdapter);
            // Both clock buttons stay disabled until today's record has been loaded.
            binding.tvTodayDate.setText(formatLongDate(new Date()));
            binding.btnClockIn.setEnabled(false);
            binding.btnClockOut.setEnabled(false);
            // The toggle listener is only added later, in setupListeners, so this check does not
            // fire it and showStaffTab is called directly.
            binding.toggleAttendanceTab.check(R.id.btnTabToday);
            showStaffTab(false);
        }
    }

    private void setupListeners() {
        // A pull runs the same loadData as the retry button. loadData then skips the centre
        // spinner, because the refresh circle is already showing.
        binding.swipeRefresh.setOnRefreshListener(this::loadData);
        binding.btnRetry.setOnClickListener(v -> loadData());

        if (!isAdmin) {
            binding.toggleAttendanceTab.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
                // Called for the button that lost its check too; only the newly checked one counts.
                if (!isChecked) return;
                showStaffTab(checkedId == R.id.btnTabHistory);
            });
            binding.btnClockIn.setOnClickListener(v -> showClockInDialog());
            binding.btnClockOut.setOnClickListener(v -> showClockOutDialog());
            // Staff have no admin controls, so setup stops here.
            return;
        }

        binding.btnSelectDate.setOnClickListener(v -> showDatePicker());
        binding.btnAllDates.setOnClickListener(v -> {
            // A null selectedDate switches the table to all dates. loadAdminData then skips the
            // employee fetch, and buildAdminRows adds no placeholder rows.
            selectedDate = null;
            loadData();
        });
        // The action follows dayClosed, which only buildAdminRows sets. For all dates the button
        // is already disabled by updateClosingButton, so the toast is a second guard.
        binding.btnDailyClosing.setOnClickListener(v -> {
            if (selectedDate == null) {
                Toast.makeText(this, "Pilih tanggal terlebih dahulu", Toast.LENGTH_SHORT).show();
            } else if (dayClosed) {
                showReopenDialog(selectedDate);
            } else {
                confirmDailyClosing(selectedDate);
            }
        });

        binding.chipGroupPosition.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id, including none checked, shows every position.
            if (checkedId == R.id.chipPosAdmin) {
                currentPositionFilter = "admin";
            } else if (checkedId == R.id.chipPosMandor) {
                currentPositionFilter = "mandor";
            } else if (checkedId == R.id.chipPosSupervisor) {
                currentPositionFilter = "supervisor";
            } else if (checkedId == R.id.chipPosTeknisi) {
                currentPositionFilter = "teknisi";
            } else if (checkedId == R.id.chipPosTenaga) {
                currentPositionFilter = "tenaga";
            } else if (checkedId == R.id.chipPosTukang) {
                currentPositionFilter = "tukang";
            } else {
                currentPositionFilter = "";
            }
            applyAdminFilter();
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so the table is re-filtered as the user types, without
                // any request.
                currentSearchQuery = s != null ? s.toString().trim() : "";
                applyAdminFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.btnResetFilter.setOnClickListener(v -> {
            // Both changes re-filter through their listeners.
            binding.etSearch.setText("");
            binding.chipGroupPosition.check(R.id.chipPosAll);
        });
    }

    private void loadData() {
        // Avoids showing the pull-to-refresh circle and the centre progress bar at the same time.
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Clears any earlier error and restores the container for the role before the new requests
        // go out.
        hideErrorState();
        if (isAdmin) {
            loadAdminData();
        } else {
            loadStaffData();
        }
    }

    // ─── Staff ────────────────────────────────────────────────────────────

    private void showStaffTab(boolean history) {
        showingHistory = history;
        binding.tvSectionTitle.setText(history ? "Riwayat Kehadiran" : "Kehadiran Hari Ini");
        binding.cardStaffToday.setVisibility(history ? View.GONE : View.VISIBLE);
        binding.rvAttendance.setVisibility(history ? View.VISIBLE : View.GONE);
        binding.tvCountBadge.setVisibility(history ? View.VISIBLE : View.GONE);
        updateStaffEmptyState();
    }

    /**
     * The empty text shows only on the history tab, once the history has loaded and is empty.
     */
    private void updateStaffEmptyState() {
        // Uses historyAdapter, which exists only for staff; this method is called only from staff
        // paths.
        boolean empty = showingHistory && historyLoaded && historyAdapter.getItemCount() == 0;
        binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Two independent requests: today's record for the card, and the history for the list. Either
     * one failing shows the error state.
     */
    private void loadStaffData() {
        String token = tokenManager.getBearerToken();
        repository.getTodayAttendance(token, new AttendanceRepository.ApiCallback<Attendance>() {
            @Override
            public void onSuccess(Attendance result) {
                if (isFinishing() || isDestroyed()) return;
                // Whichever of the two answers comes first hides the spinners; the other answer
                // repeats this with no further effect.
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                renderTodayCard(result);
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                // showErrorState hides the whole staff container, so a failure of either request
                // hides both the card and the list, even if the other request succeeded.
                showErrorState(message);
            }
        });

        repository.getStaffHistory(token, new AttendanceRepository.ApiCallback<List<Attendance>>() {
            @Override
            public void onSuccess(List<Attendance> result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                historyAdapter.setAttendances(result, false);
                historyLoaded = true;
                // The badge counts what the adapter holds after setAttendances; for example, 12
                // records give "12 Data".
                binding.tvCountBadge.setText(String.format(Locale.getDefault(), "%d Data", historyAdapter.getItemCount()));
                updateStaffEmptyState();
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                showErrorState(message);
            }
        });
    }

    /**
     * A null record means no attendance today: only clock-in is possible. With a record, clock-in
     * is off and clock-out stays possible until the record has a clock-out time.
     */
    private void renderTodayCard(Attendance today) {
        // The date is set again on each render, so a screen left open past midnight shows the
        // current day.
        binding.tvTodayDate.setText(formatLongDate(new Date()));
        if (today != null) {
            binding.tvTodayClockIn.setText(today.getFormattedClockIn());
            binding.tvTodayClockOut.setText(today.getFormattedClockOut());
            // Goes through AttendanceRowItem so that the card shows the same status wording as the
            // admin table.
            binding.tvTodayStatusLabel.setText(AttendanceRowItem.fromAttendance(today).getStatusDisplay());
            // As on the home card: a record shows green, a late one amber.
            boolean late = "LATE".equalsIgnoreCase(today.getStatus());
            binding.tvTodayStatusLabel.setBackgroundResource(late ? R.drawable.bg_pill_warning : R.drawable.bg_pill_success);
            binding.tvTodayStatusLabel.setTextColor(ContextCompat.getColor(this, late ? R.color.warning_text : R.color.success_text));
            binding.tvTodayNotes.setText(today.getNotes() != null && !today.getNotes().trim().isEmpty()
                    ? today.getNotes().trim() : "-");
            binding.ivTodayStatusCheck.setVisibility(View.VISIBLE);
            binding.btnClockIn.setEnabled(false);
            // Clock-out is offered while the record has no clock-out time. After clocking out,
            // both buttons are off.
            binding.btnClockOut.setEnabled(today.getClockOut() == null);
        } else {
            binding.tvTodayClockIn.setText("-");
            binding.tvTodayClockOut.setText("-");
            binding.tvTodayStatusLabel.setText("Belum Absen");
            binding.tvTodayStatusLabel.setBackgroundResource(R.drawable.bg_pill_gray);
            binding.tvTodayStatusLabel.setTextColor(ContextCompat.getColor(this, R.color.text_muted));
            binding.tvTodayNotes.setText("-");
            binding.ivTodayStatusCheck.setVisibility(View.GONE);
            binding.btnClockIn.setEnabled(true);
            binding.btnClockOut.setEnabled(false);
        }
    }

    private void showClockInDialog() {
        // The dialog is built fresh each time, so notes from an earlier attempt are not kept.
        DialogClockInBinding dialogBinding = DialogClockInBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(true)
                .create();

        if (dialog.getWindow() != null) {
            // A transparent window background lets the dialog's own layout draw its background
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Notes are optional: an empty text is sent as it is.
        dialogBinding.btnConfirmClockIn.setOnClickListener(v -> {
            String notes = dialogBinding.etNotes.getText() != null ? dialogBinding.etNotes.getText().toString().trim() : "";
            dialog.dismiss();
            // The dialog is dismissed first, so it is gone before the request's progress bar
            // appears.
            doClockIn(notes);
        });

        dialogBinding.btnCancelClockIn.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void doClockIn(String notes) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // When the server accepts, afterAction reloads both today's card and the history.
        repository.clockIn(tokenManager.getBearerToken(), notes, afterAction("Absen masuk berhasil dicatat!"));
    }

    private void showClockOutDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Konfirmasi Absen Pulang")
                .setMessage("Apakah Anda ingin mencatat waktu kepulangan hari ini?")
                .setPositiveButton("Absen Pulang", (dialog, which) -> doClockOut())
                .setNegativeButton("Batal", null)
                .show();
    }

    private void doClockOut() {
        binding.progressBar.setVisibility(View.VISIBLE);
        repository.clockOut(tokenManager.getBearerToken(), afterAction("Absen pulang berhasil dicatat!"));
    }

    /** Every change here ends alike: a toast, then the screen reloads; an error is shown as it is. */
    private <T> AttendanceRepository.ApiCallback<T> afterAction(String successMessage) {
        // Each method checks isFinishing and isDestroyed first, because the answer can arrive
        // after the user has left the screen.
        return new AttendanceRepository.ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(AttendanceActivity.this, successMessage, Toast.LENGTH_SHORT).show();
                // Reloading, rather than patching local state, makes the card, history or table
                // match what the server now holds, including the closing status.
                loadData();
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                // A long toast shows the server's message, and the screen keeps its current data.
                Toast.makeText(AttendanceActivity.this, message, Toast.LENGTH_LONG).show();
            }
        };
    }

    // ─── Admin ────────────────────────────────────────────────────────────

    /**
     * With a date, the active employees are fetched too, so those without a record get a
     * "Belum Absen" row. The table is rebuilt when either answer arrives, but only once the
     * attendances of this load are in.
     */
    private void loadAdminData() {
        // Refreshes the date texts and the closing button before the answer arrives, so the new
        // date shows while loading.
        updateAdminDateViews();
        attendancesLoaded = false;
        if (selectedDate != null) {
            loadEmployeesForAdmin();
        }

        repository.getAdminAttendances(tokenManager.getBearerToken(), selectedDate, new AttendanceRepository.ApiCallback<List<Attendance>>() {
            @Override
            public void onSuccess(List<Attendance> result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                adminAttendances.clear();
                // A null list counts as no records; for a single date the table then shows only
                // placeholder rows.
                if (result != null) adminAttendances.addAll(result);
                attendancesLoaded = true;
                buildAdminRows();
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                // showErrorState hides the admin container, including the filters, until the next
                // load.
                showErrorState(message);
            }
        });
    }

    private void loadEmployeesForAdmin() {
        // Uses ApiClient directly rather than AttendanceRepository, and its failures never reach
        // showErrorState.
        ApiClient.getApiService(this).getEmployees(tokenManager.getBearerToken(), null).enqueue(new Callback<ApiResponse<List<Employee>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Employee>>> call, Response<ApiResponse<List<Employee>>> response) {
                if (isFinishing() || isDestroyed()) return;
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    cachedEmployees.clear();
                    cachedEmployees.addAll(response.body().getData());
                    // If the attendances are not in yet, their answer calls buildAdminRows later
                    // and uses this list then.
                    if (attendancesLoaded) {
                        buildAdminRows();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Employee>>> call, Throwable t) {
                // Silently fail: the table then shows the recorded rows only
            }
        });
    }

    /**
     * One row per record, then for a single date one "Belum Absen" row per active employee
     * without a record. A day counts as closed when any of its records is CLOSED; its placeholder
     * rows then show CLOSED too.
     */
    private void buildAdminRows() {
        allRows.clear();
        dayClosed = false;
        // Employee ids that already have a record in this load. For example, records for ids A and
        // B, with active employees A, B and C, give one placeholder row, for C.
        Set<String> recordedEmployeeIds = new HashSet<>();
        for (Attendance attendance : adminAttendances) {
            AttendanceRowItem row = AttendanceRowItem.fromAttendance(attendance);
            allRows.add(row);
            if (row.getEmployeeId() != null) {
                recordedEmployeeIds.add(row.getEmployeeId());
            }
            if ("CLOSED".equalsIgnoreCase(row.getClosingStatus())) {
                dayClosed = true;
            }
        }

        if (selectedDate != null) {
            for (Employee employee : cachedEmployees) {
                // Inactive employees, and employees with no id, never get placeholder rows.
                if (employee.isActive() && employee.getId() != null && !recordedEmployeeIds.contains(employee.getId())) {
                    AttendanceRowItem row = AttendanceRowItem.fromUnrecordedEmployee(employee, selectedDate);
                    if (dayClosed) {
                        row.setClosingStatus("CLOSED");
                    }
                    allRows.add(row);
                }
            }
        } else {
            // With all dates the rows span many days, so no single day can be called closed, and
            // the flag set in the loop is cleared.
            dayClosed = false;
        }

        // Called before filtering, so the button text follows dayClosed even when the filters hide
        // every row.
        updateClosingButton();
        applyAdminFilter();
    }

    /**
     * Position is a case-insensitive substring match on the row's position; search matches the
     * name or the NIP (employee id). Recap and count follow the rows shown.
     */
    private void applyAdminFilter() {
        if (!isAdmin) return;
        // Locale.ROOT keeps lower-casing independent of the device language; a Turkish locale, for
        // example, would otherwise change how "I" lower-cases.
        String query = currentSearchQuery.toLowerCase(Locale.ROOT);
        List<AttendanceRowItem> filtered = new ArrayList<>();
        for (AttendanceRowItem row : allRows) {
            boolean matchesPosition = currentPositionFilter.isEmpty()
                    || row.getPosition().toLowerCase(Locale.ROOT).contains(currentPositionFilter);
            boolean matchesSearch = query.isEmpty()
                    || row.getEmployeeName().toLowerCase(Locale.ROOT).contains(query)
                    || (row.getEmployeeId() != null && row.getEmployeeId().toLowerCase(Locale.ROOT).contains(query));
            if (matchesPosition && matchesSearch) {
                filtered.add(row);
            }
        }

        tableAdapter.setItems(filtered);
        binding.tvAdminCountBadge.setText(String.format(Locale.getDefault(), "%d Data", filtered.size()));
        updateRecap(filtered);

        if (filtered.isEmpty()) {
            binding.hsvTableContainer.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            // An empty allRows means the server returned nothing. Otherwise rows exist but the
            // filters hide them all, and the texts say so.
            if (allRows.isEmpty()) {
                binding.tvEmptyTitle.setText("Belum ada data kehadiran");
                binding.tvEmptyMessage.setText(selectedDate != null
                        ? "Tidak ada catatan kehadiran untuk tanggal ini."
                        : "Belum ada catatan kehadiran.");
            } else {
                binding.tvEmptyTitle.setText("Data tidak ditemukan");
                binding.tvEmptyMessage.setText("Tidak ada karyawan yang cocok dengan filter.");
            }
        } else {
            binding.hsvTableContainer.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Hadir counts PRESENT and COMPLETED, izin/sakit counts IZIN and SAKIT, belum absen counts the
     * placeholder rows. ALPA is in none of them.
     */
    private void updateRecap(List<AttendanceRowItem> rows) {
        int present = 0;
        int late = 0;
        int leave = 0;
        int unrecorded = 0;
        for (AttendanceRowItem row : rows) {
            String status = row.getStatus();
            // Placeholder rows are counted first, whatever status they carry.
            if (!row.isRecorded()) {
                unrecorded++;
            } else if ("PRESENT".equalsIgnoreCase(status) || "COMPLETED".equalsIgnoreCase(status)) {
                present++;
            } else if ("LATE".equalsIgnoreCase(status)) {
                late++;
            } else if ("IZIN".equalsIgnoreCase(status) || "SAKIT".equalsIgnoreCase(status)) {
                // ALPA rows, and any other status, appear in the count badge but in no recap
                // figure. For example, 10 rows with 2 ALPA give recap numbers that sum to 8.
                leave++;
            }
        }
        binding.tvAdminTotalHadir.setText(String.valueOf(present));
        binding.tvAdminTotalLate.setText(String.valueOf(late));
        binding.tvAdminTotalLeave.setText(String.valueOf(leave));
        binding.tvAdminTotalUnrecorded.setText(String.valueOf(unrecorded));
    }

    private void updateAdminDateViews() {
        if (selectedDate != null) {
            binding.tvActiveDateBadge.setText(selectedDate);
            // parseApiDate falls back to today on a malformed date, so in that case the recap date
            // shows today.
            binding.tvAdminRecapDate.setText(formatLongDate(parseApiDate(selectedDate)));
        } else {
            binding.tvActiveDateBadge.setText("Semua Tanggal");
            binding.tvAdminRecapDate.setText("Semua Tanggal");
        }
        updateClosingButton();
    }

    /**
     * Closing needs a single date. On a closed day the same button reopens it.
     */
    private void updateClosingButton() {
        binding.btnDailyClosing.setEnabled(selectedDate != null);
        binding.btnDailyClosing.setText(selectedDate != null && dayClosed ? "Buka Kembali Absensi" : "Tutup Absensi Harian");
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (selectedDate != null) {
            // The picker opens on the selected date, or on today when all dates are shown.
            calendar.setTime(parseApiDate(selectedDate));
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Both the picker and Calendar.set use a zero-based month, so it passes through
            // unchanged. The hour and minute keep the current time, but only the date is
            // formatted.
            picked.set(year, month, day);
            selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked.getTime());
            // Runs the admin load for the new date, including its employee fetch.
            loadData();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void confirmDailyClosing(String date) {
        new MaterialAlertDialogBuilder(this)
                .setTitle("Tutup Absensi Harian")
                .setMessage("Tutup kehadiran tanggal " + formatLongDate(parseApiDate(date))
                        + "? Data kehadiran tanggal ini tidak dapat diubah sampai dibuka kembali.")
                .setPositiveButton("Tutup Absensi", (dialog, which) -> doCloseDay(date))
                .setNegativeButton("Batal", null)
                .show();
    }

    private void doCloseDay(String date) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // On success afterAction reloads, and the reloaded records decide dayClosed and the button
        // text.
        repository.closeDailyAttendance(tokenManager.getBearerToken(), date, afterAction("Absensi tanggal " + date + " berhasil ditutup"));
    }

    private void showReopenDialog(String date) {
        DialogReopenAttendanceBinding dialogBinding = DialogReopenAttendanceBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialogBinding.tvReopenDateSubtitle.setText(formatLongDate(parseApiDate(date)));

        // The reason is required; the dialog stays open until one is given.
        dialogBinding.btnConfirmReopen.setOnClickListener(v -> {
            String reason = dialogBinding.etReopenReason.getText() != null ? dialogBinding.etReopenReason.getText().toString().trim() : "";
            if (reason.isEmpty()) {
                dialogBinding.tilReopenReason.setError("Alasan pembukaan kembali wajib diisi");
                return;
            }
            dialogBinding.tilReopenReason.setError(null);
            dialog.dismiss();
            doReopenDay(date, reason);
        });
        dialogBinding.btnCancelReopen.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void doReopenDay(String date, String reason) {
        binding.progressBar.setVisibility(View.VISIBLE);
        repository.reopenDailyAttendance(tokenManager.getBearerToken(), date, reason, afterAction("Absensi tanggal " + date + " berhasil dibuka kembali"));
    }

    @Override
    public void onRowClick(AttendanceRowItem item) {
        showDetailDialog(item);
    }

    private void showDetailDialog(AttendanceRowItem item) {
        DialogAttendanceDetailBinding dialogBinding = DialogAttendanceDetailBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialogBinding.tvDetailEmployeeName.setText(item.getEmployeeName());
        dialogBinding.tvDetailEmployeeId.setText(String.format("NIP: %s", item.getEmployeeId() != null ? item.getEmployeeId() : "-"));
        dialogBinding.tvDetailPosition.setText(item.getPosition());
        dialogBinding.tvDetailDate.setText(item.getFormattedDate());
        dialogBinding.tvDetailClockIn.setText(item.getClockIn());
        dialogBinding.tvDetailClockOut.setText(item.getClockOut());
        dialogBinding.tvDetailBreakTime.setText(item.getBreakTime());
        dialogBinding.tvDetailCoffeeBreak.setText(item.getCoffeeBreakTime());
        dialogBinding.tvDetailStatusBadge.setText(item.getStatusDisplay());
        dialogBinding.tvDetailClosing.setText(item.getClosingStatus());
        dialogBinding.tvDetailNotes.setText(item.getNotes());

        // The correction block appears only when a reason was stored ("-" means none).
        if (!"-".equals(item.getCorrectionReason())) {
            dialogBinding.layoutDetailCorrection.setVisibility(View.VISIBLE);
            dialogBinding.tvDetailCorrectionReason.setText(item.getCorrectionReason());
        } else {
            dialogBinding.layoutDetailCorrection.setVisibility(View.GONE);
        }

        // The detail dialog closes before the edit dialog opens, so only one dialog is shown at a
        // time.
        dialogBinding.btnDetailEdit.setOnClickListener(v -> {
            dialog.dismiss();
            showEditDialog(item);
        });
        dialogBinding.btnDetailClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * A placeholder row is recorded new (POST); a recorded row is corrected (PUT) and needs a
     * correction reason. On a closed day the notice shows, and the server refuses the save.
     */
    private void showEditDialog(AttendanceRowItem item) {
        DialogEditAttendanceBinding dialogBinding = DialogEditAttendanceBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // recorded decides both the dialog wording and, in saveAttendance, whether the record is
        // posted new or updated.
        boolean recorded = item.isRecorded();
        boolean closed = "CLOSED".equalsIgnoreCase(item.getClosingStatus());

        dialogBinding.tvEditDialogTitle.setText(recorded ? "Koreksi Kehadiran" : "Input Kehadiran Manual");
        dialogBinding.tvEditEmployeeName.setText(item.getEmployeeName());
        dialogBinding.tvEditEmployeeSubtitle.setText(String.format("NIP: %s • %s • %s",
                item.getEmployeeId() != null ? item.getEmployeeId() : "-", item.getPosition(), item.getFormattedDate()));
        // Any closing status other than CLOSED is shown as DRAFT.
        dialogBinding.tvEditClosingBadge.setText(closed ? "CLOSED" : "DRAFT");
        dialogBinding.tvClosedNotice.setVisibility(closed ? View.VISIBLE : View.GONE);

        dialogBinding.etClockIn.setText(timeOrEmpty(item.getClockIn()));
        dialogBinding.etClockOut.setText(timeOrEmpty(item.getClockOut()));
        dialogBinding.etBreakStart.setText(timeOrEmpty(item.getBreakStart()));
        dialogBinding.etBreakEnd.setText(timeOrEmpty(item.getBreakEnd()));
        dialogBinding.etCoffeeStart.setText(timeOrEmpty(item.getCoffeeBreakStart()));
        dialogBinding.etCoffeeEnd.setText(timeOrEmpty(item.getCoffeeBreakEnd()));
        // A placeholder row's notes are the "Belum ada catatan" text, so they are not pre-filled.
        dialogBinding.etNotes.setText(recorded && !"-".equals(item.getNotes()) ? item.getNotes() : "");

        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, STATUS_LABELS);
        dialogBinding.actvStatus.setAdapter(statusAdapter);
        // setText with filter false, so the dropdown still lists every status.
        dialogBinding.actvStatus.setText(recorded ? item.getStatusDisplay() : "Hadir", false);

        dialogBinding.tvLabelCorrectionReason.setVisibility(recorded ? View.VISIBLE : View.GONE);
        dialogBinding.etCorrectionReason.setVisibility(recorded ? View.VISIBLE : View.GONE);
        // A stored reason is pre-filled for a further correction; as in the detail dialog, "-"
        // means there is none.
        if (recorded && !"-".equals(item.getCorrectionReason())) {
            dialogBinding.etCorrectionReason.setText(item.getCorrectionReason());
        }

        // Each time field opens a 24-hour picker, seeded from the field's own text.
        dialogBinding.etClockIn.setOnClickListener(v -> showTimePicker(dialogBinding.etClockIn));
        dialogBinding.etClockOut.setOnClickListener(v -> showTimePicker(dialogBinding.etClockOut));
        dialogBinding.etBreakStart.setOnClickListener(v -> showTimePicker(dialogBinding.etBreakStart));
        dialogBinding.etBreakEnd.setOnClickListener(v -> showTimePicker(dialogBinding.etBreakEnd));
        dialogBinding.etCoffeeStart.setOnClickListener(v -> showTimePicker(dialogBinding.etCoffeeStart));
        dialogBinding.etCoffeeEnd.setOnClickListener(v -> showTimePicker(dialogBinding.etCoffeeEnd));

        dialogBinding.btnSaveAttendance.setOnClickListener(v -> {
            // The typed text must equal one of the labels, ignoring case. Anything else, such as
            // partial text, gives null and blocks the save.
            String status = statusCodeFor(dialogBinding.actvStatus.getText() != null ? dialogBinding.actvStatus.getText().toString().trim() : "");
            if (status == null) {
                dialogBinding.actvStatus.setError("Status kehadiran wajib dipilih");
                return;
            }
            String correctionReason = textOf(dialogBinding.etCorrectionReason);
            // textOf returns null for an empty or blank field, so a reason of only spaces is
            // rejected.
            if (recorded && correctionReason == null) {
                dialogBinding.etCorrectionReason.setError("Alasan koreksi wajib diisi");
                return;
            }

            RecordAttendanceRequest request = new RecordAttendanceRequest();
            request.setEmployeeId(item.getEmployeeId());
            request.setDate(item.getDate());
            request.setClockIn(textOf(dialogBinding.etClockIn));
            request.setClockOut(textOf(dialogBinding.etClockOut));
            request.setBreakStart(textOf(dialogBinding.etBreakStart));
            request.setBreakEnd(textOf(dialogBinding.etBreakEnd));
            request.setCoffeeBreakStart(textOf(dialogBinding.etCoffeeStart));
            request.setCoffeeBreakEnd(textOf(dialogBinding.etCoffeeEnd));
            request.setStatus(status);
            request.setNotes(textOf(dialogBinding.etNotes));
            // Only recorded rows send a correction reason; for placeholder rows the field is
            // hidden and stays unset.
            if (recorded) {
                request.setCorrectionReason(correctionReason);
            }

            dialog.dismiss();
            saveAttendance(item, request);
        });
        dialogBinding.btnCancelEdit.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void saveAttendance(AttendanceRowItem item, RecordAttendanceRequest request) {
        binding.progressBar.setVisibility(View.VISIBLE);
        AttendanceRepository.ApiCallback<Attendance> callback = afterAction("Data kehadiran berhasil disimpan");

        // updateAttendance needs the record id, which only recorded rows have. Placeholder rows
        // are posted as new records.
        if (item.isRecorded()) {
            repository.updateAttendance(tokenManager.getBearerToken(), item.getId(), request, callback);
        } else {
            repository.recordAttendance(tokenManager.getBearerToken(), request, callback);
        }
    }

    private void showTimePicker(TextInputEditText target) {
        int hour = 8;
        int minute = 0;
        String current = target.getText() != null ? target.getText().toString().trim() : "";
        // Starts from the field's own "HH:mm" when it holds one, else from 08:00.
        if (current.matches("^\\d{1,2}:\\d{2}$")) {
            String[] parts = current.split(":");
            // The regex guarantees digits on both sides of the colon, so parseInt cannot throw.
            // For example, "7:30" gives hour 7 and minute 30.
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        }
        new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) ->
                target.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour)),
                hour, minute, true).show();
    }

    // ─── States and helpers ───────────────────────────────────────────────

    private void showErrorState(String message) {
        binding.layoutError.setVisibility(View.VISIBLE);
        // A null message falls back to a generic connection-error text.
        binding.tvErrorMessage.setText(message != null ? message : "Terjadi kesalahan koneksi ke server.");
        binding.layoutEmpty.setVisibility(View.GONE);
        // Hides both role containers. hideErrorState, called at the start of each loadData, shows
        // the right one again.
        binding.layoutAdminContainer.setVisibility(View.GONE);
        binding.layoutStaffContainer.setVisibility(View.GONE);
    }

    private void hideErrorState() {
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutAdminContainer.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        binding.layoutStaffContainer.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
    }

    private String statusCodeFor(String label) {
        for (int i = 0; i < STATUS_LABELS.length; i++) {
            // The match ignores case, so "hadir" maps to PRESENT. No match returns null, which the
            // save handler reports as a missing status.
            if (STATUS_LABELS[i].equalsIgnoreCase(label)) return STATUS_CODES[i];
        }
        return null;
    }

    /**
     * "-" is the rows' placeholder for a missing time; the edit fields show it as empty.
     */
    private String timeOrEmpty(String value) {
        return value == null || "-".equals(value) ? "" : value;
    }

    /**
     * Trimmed text of a field, or null when it is empty, so empty fields are left out of the
     * request.
     */
    private String textOf(TextInputEditText editText) {
        String text = editText.getText() != null ? editText.getText().toString().trim() : "";
        // For example, "  08:00 " becomes "08:00", and a field of only spaces becomes null.
        return text.isEmpty() ? null : text;
    }

    private Date parseApiDate(String date) {
        try {
            // A new SimpleDateFormat is made on each call, because instances hold mutable parsing
            // state.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            if (parsed != null) return parsed;
        } catch (ParseException ignored) {
        }
        // Falls back to today both for unparsable text and for a null parse result, so callers
        // always get a date to format.
        return new Date();
    }

    private String formatLongDate(Date date) {
        // Uses Indonesian day and month names: the full weekday, a two-digit day, the full month
        // and a four-digit year.
        return new SimpleDateFormat("EEEE, dd MMMM yyyy", new Locale("id", "ID")).format(date);
    }
}
