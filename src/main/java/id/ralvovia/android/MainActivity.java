/*
 * Runs the home screen that signed-in administrators and staff land on, and asks TokenManager for
 * the role at each decision to pick layouts, menus, tab targets and which data to load. onCreate
 * checks the session, inflates the binding, sets the default period and attaches listeners. Each
 * later onResume checks the session again, then either forces a password change or refreshes the
 * dashboard. Repository replies arrive in callbacks that stop early when the activity is finishing
 * or destroyed, then hide the progress bar, cache the result and pass it to a render method that
 * builds the views in code. The fields binding, currentPeriod, the cached dashboard data and
 * mandatoryPasswordDialog are shared by these paths, and binding must exist before any setup or
 * load method runs.
 */
package id.ralvovia.android;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import id.ralvovia.android.data.api.ServerConfig;
import id.ralvovia.android.data.model.AdminDashboardData;
import id.ralvovia.android.data.model.Attendance;
import id.ralvovia.android.data.model.CompanySetting;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.model.RecentActivityItem;
import id.ralvovia.android.data.model.SalaryChartBar;
import id.ralvovia.android.data.model.StaffDashboardData;
import id.ralvovia.android.data.model.User;
import id.ralvovia.android.data.repository.AttendanceRepository;
import id.ralvovia.android.data.repository.AuthRepository;
import id.ralvovia.android.data.repository.DashboardRepository;
import id.ralvovia.android.data.repository.KasbonRepository;
import id.ralvovia.android.data.repository.NotificationRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityMainBinding;
import id.ralvovia.android.databinding.DialogAboutAppBinding;
import id.ralvovia.android.databinding.DialogChangePasswordBinding;
import id.ralvovia.android.databinding.DialogClockInBinding;
import id.ralvovia.android.databinding.DialogCompanySettingsBinding;
import id.ralvovia.android.ui.attendance.AttendanceActivity;
import id.ralvovia.android.ui.employee.EmployeeListActivity;
import id.ralvovia.android.ui.kasbon.KasbonActivity;
import id.ralvovia.android.ui.login.LoginActivity;
import id.ralvovia.android.ui.notification.NotificationListActivity;
import id.ralvovia.android.ui.overtime.OvertimeActivity;
import id.ralvovia.android.ui.payslip.PayslipListActivity;
import id.ralvovia.android.ui.report.ReportsActivity;

import java.util.List;
import java.util.Locale;

/**
 * The dashboard and the profile page live in one layout and are swapped by changing visibility.
 * Every other feature opens in its own activity, and the role decides which one a given tab or
 * menu entry starts.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned only after the session guard in onCreate passes, so on the redirect path it stays
     * null and no view-touching method may run before that point.
     */
    private ActivityMainBinding binding;
    /**
     * All five repositories are built together in initRepositories and rebuilt there after the
     * server address changes, so callers read these fields at call time rather than keeping their
     * own references.
     */
    private DashboardRepository dashboardRepository;
    private AttendanceRepository attendanceRepository;
    private KasbonRepository kasbonRepository;
    private AuthRepository authRepository;
    private NotificationRepository notifRepository;
    /**
     * Source of the session token, the role checks and the must-change-password flag. The role is
     * asked of it every time instead of being copied into a field here.
     */
    private TokenManager tokenManager;
    /**
     * Supplies the base URL that is logged by displaySystemEnvironment and edited in
     * showServerConfigDialog.
     */
    private ServerConfig serverConfig;

    /**
     * Month sent with the admin dashboard request, as yyyy-MM formatted with the US locale so the
     * digits stay ASCII. Only the period filter dialog changes it, and the staff load does not
     * send it.
     */
    private String currentPeriod;
    /**
     * Written by switchToHomeTab and switchToProfileTab to record which of the two in-place views
     * is visible.
     */
    private boolean isShowingProfileTab = false; // Default Beranda (home) untuk keduanya

    /**
     * Result of the last successful admin dashboard load, stored before it is rendered.
     */
    private AdminDashboardData cachedAdminData;
    /**
     * Result of the last successful staff dashboard load. populateProfileView reads its employee
     * record, so a profile opened before the first staff load completes shows fallback values
     * instead.
     */
    private StaffDashboardData cachedStaffData;
    /**
     * Last mandatory password dialog created. showChangePasswordDialog checks it so that repeated
     * mandatory requests from onCreate and onResume do not stack dialogs.
     */
    private AlertDialog mandatoryPasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. Inisialisasi dan Keamanan Manager Token dan Konfigurasi
        tokenManager = TokenManager.getInstance(this);
        serverConfig = ServerConfig.getInstance(this);

        // 2. Guard proteksi sesi: jika bukan role Admin atau Staff, paksa ke LoginActivity
        if (!tokenManager.isLoggedIn() || (!tokenManager.isAdmin() && !tokenManager.isStaff())) {
            tokenManager.clearSession();
            redirectToLogin();
            // Returning here is required because binding has not been inflated yet, and every step
            // below writes to it.
            return;
        }

        // 3. Inflate layout adaptasi dengan View Binding
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come before the setup calls and loads below, because their listeners and requests
        // use these repositories.
        initRepositories();

        // 4. Set bulan berjalan default
        java.text.SimpleDateFormat isoFormat = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US);
        // The current month becomes a value such as one ending in -05 for the fifth month. It has
        // to match the yyyy-MM values built in showPeriodFilterDialog so that dialog can preselect
        // this month.
        currentPeriod = isoFormat.format(new java.util.Date());
        // Uses the same Indonesian month-and-year pattern as the period dialog labels, so the
        // button text looks the same before and after a choice is made.
        java.text.SimpleDateFormat displayFormat = new java.text.SimpleDateFormat("MMMM yyyy", new java.util.Locale("id", "ID"));
        String displayPeriod = "\uD83D\uDCC5 Bulan Ini (" + displayFormat.format(new java.util.Date()) + ") >";
        binding.btnFilterPeriod.setText(displayPeriod);

        // 5. Setup UI elements
        setupUserProfileHeader();
        // Sets the tab labels and icons by role. The click handlers attached in
        // setupBottomNavigation branch on the same role check, which keeps labels and targets in
        // step.
        setupRoleBasedViews();
        setupActionListeners();
        setupBottomNavigation();

        // Logs the backend and device details and fills the footer text. The server dialog calls
        // it again after the address changes.
        displaySystemEnvironment();

        // 6. Cek apakah sistem wajib mengganti password sementara sebelum akses dashboard
        if (getIntent().getBooleanExtra("EXTRA_MUST_CHANGE_PASSWORD", false) || tokenManager.isMustChangePassword()) {
            android.widget.Toast.makeText(this, "Anda menggunakan password sementara. Wajib mengganti password sekarang demi keamanan.", android.widget.Toast.LENGTH_LONG).show();
            // The dashboard is not loaded on this path. The mandatory dialog's success callback
            // loads it after the password has been changed.
            showChangePasswordDialog(true);
        } else {
            // 7. Muat data summary dashboard berdasarkan role masing-masing
            loadDashboardData();
            loadUnreadNotificationCount();
        }
    }

    /**
     * Replaces all five repositories with new instances tied to this activity. It runs once in
     * onCreate and again after a server address save or reset.
     */
    private void initRepositories() {
        dashboardRepository = new DashboardRepository(this);
        attendanceRepository = new AttendanceRepository(this);
        kasbonRepository = new KasbonRepository(this);
        authRepository = new AuthRepository(this);
        notifRepository = new NotificationRepository(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return from an opened feature screen. A session cleared elsewhere is caught
        // here and sent to login, while a valid one either raises the mandatory dialog again
        // (ignored while one is already showing) or refreshes the dashboard and badge.
        if (tokenManager.isLoggedIn() && (tokenManager.isAdmin() || tokenManager.isStaff())) {
            if (getIntent().getBooleanExtra("EXTRA_MUST_CHANGE_PASSWORD", false) || tokenManager.isMustChangePassword()) {
                showChangePasswordDialog(true);
            } else {
                loadDashboardData();
                loadUnreadNotificationCount();
            }
        } else {
            tokenManager.clearSession();
            redirectToLogin();
        }
    }

    /**
     * Picks the greeting name in this order: the stored user's full name if non-empty, then the
     * full name kept by TokenManager, then the username if that is still empty.
     */
    private void setupUserProfileHeader() {
        User user = tokenManager.getStoredUser();
        String displayName;
        if (user != null && user.getFullName() != null && !user.getFullName().isEmpty()) {
            displayName = user.getFullName();
        } else {
            displayName = tokenManager.getFullName();
        }
        if (displayName.isEmpty()) {
            displayName = tokenManager.getUsername();
        }

        // Only the role changes the emoji suffix and the badge line. The greeting words stay the
        // same at any time of day.
        if (tokenManager.isAdmin()) {
            binding.tvGreeting.setText(String.format("Selamat pagi, %s 👑", displayName));
            binding.tvRoleBadge.setText("Operasional & Penggajian");
        } else {
            binding.tvGreeting.setText(String.format("Selamat pagi, %s ⚡", displayName));
            binding.tvRoleBadge.setText("Teknisi Kelistrikan • Staff");
        }
    }

    /**
     * The mandor section is hidden for both roles. Admins get the admin section, the company
     * settings entry and its divider, and staff get the staff section with today's date. The
     * labels set here must match the targets in setupBottomNavigation: admin tabs open the
     * employee list and reports, staff tabs open attendance and overtime.
     */
    private void setupRoleBasedViews() {
        binding.layoutMandorSection.setVisibility(View.GONE);

        if (tokenManager.isAdmin()) {
            // Administrator View
            binding.layoutAdminSection.setVisibility(View.VISIBLE);
            binding.layoutStaffSection.setVisibility(View.GONE);

            // Update tab bottom labels for admin
            binding.tvTabSecond.setText("Karyawan");
            binding.ivTabSecond.setImageResource(R.drawable.ic_people);
            binding.tvTabThird.setText("Laporan");
            binding.ivTabThird.setImageResource(R.drawable.ic_assessment);
            binding.btnProfileCompanySettings.setVisibility(View.VISIBLE);
            binding.dividerCompanySettings.setVisibility(View.VISIBLE);
            
        } else {
            // Staff (Worker) View
            binding.layoutAdminSection.setVisibility(View.GONE);
            binding.layoutStaffSection.setVisibility(View.VISIBLE);

            // Update tab bottom labels for staff
            binding.tvTabSecond.setText("Absensi");
            binding.ivTabSecond.setImageResource(R.drawable.ic_calendar);
            binding.tvTabThird.setText("Lembur");
            binding.ivTabThird.setImageResource(R.drawable.ic_more_time);
            binding.btnProfileCompanySettings.setVisibility(View.GONE);
            binding.dividerCompanySettings.setVisibility(View.GONE);

            // Set date next to Staff quick presence
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("EEEE, dd MMMM yyyy", new java.util.Locale("id", "ID"));
            binding.tvStaffDateToday.setText(sdf.format(new java.util.Date()));
        }
    }

    /**
     * Attaches listeners to the admin and staff controls alike, whatever the role. Only the
     * section that setupRoleBasedViews made visible can receive taps.
     */
    private void setupActionListeners() {
        // Refresh & Reload buttons
        binding.btnRefresh.setOnClickListener(v -> loadDashboardData());
        binding.swipeRefreshDashboard.setOnRefreshListener(this::loadDashboardData);

        // Quick Logout button on header
        binding.btnQuickLogout.setOnClickListener(v -> showLogoutConfirmation());

        // Header Toolbar Menu & Notifications
        binding.btnNotifications.setOnClickListener(v -> {
            Intent intent = new Intent(this, NotificationListActivity.class);
            startActivity(intent);
        });

        // The role is checked when the menu opens, so the same button shows a four-entry admin
        // list or a six-entry staff list.
        binding.btnHeaderMenu.setOnClickListener(v -> {
            if (tokenManager.isAdmin()) {
                // Admin hamburger menu dialog
                String[] adminActions = {
                    "Kelola Kasbon Karyawan",
                    "Laporan & Penggajian Karyawan",
                    "Pengaturan Usaha",
                    "Tentang Aplikasi"
                };
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("Menu Administrator RALVOVIA")
                        .setItems(adminActions, (dialog, index) -> {
                            // Each case number is the position of the label in adminActions, so
                            // reordering one without the other opens the wrong screen.
                            switch (index) {
                                case 0: // Kelola Kasbon
                                    Intent intentKasbonAdmin = new Intent(MainActivity.this, KasbonActivity.class);
                                    startActivity(intentKasbonAdmin);
                                    break;
                                case 1: // Laporan Karyawan
                                    Intent intentReports = new Intent(MainActivity.this, ReportsActivity.class);
                                    startActivity(intentReports);
                                    break;
                                case 2: // Pengaturan Usaha
                                    showCompanySettingsDialog();
                                    break;
                                case 3: // Tentang Aplikasi
                                    showAboutAppDialog();
                                    break;
                            }
                        })
                        .show();
            } else {
                // Staff hamburger menu dialog
                String[] staffActions = {
                    "Pengajuan & Saldo Kasbon",
                    "Slip Gaji Saya",
                    "Presensi Harian",
                    "Pengajuan Lembur",
                    "Ganti Password",
                    "Tentang Aplikasi"
                };
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("Menu Staff RALVOVIA")
                        .setItems(staffActions, (dialog, index) -> {
                            // Cases follow the order of staffActions. Entry 4 opens the optional
                            // password dialog, which can be cancelled, unlike the mandatory one.
                            switch (index) {
                                case 0: // Pengajuan & Saldo Kasbon
                                    Intent intentKasbonStaff = new Intent(MainActivity.this, KasbonActivity.class);
                                    startActivity(intentKasbonStaff);
                                    break;
                                case 1: // Slip Gaji Saya
                                    Intent intentPayslipStaff = new Intent(MainActivity.this, PayslipListActivity.class);
                                    startActivity(intentPayslipStaff);
                                    break;
                                case 2: // Presensi Harian
                                    Intent intentAttendance = new Intent(MainActivity.this, AttendanceActivity.class);
                                    startActivity(intentAttendance);
                                    break;
                                case 3: // Pengajuan Lembur
                                    Intent intentOvertime = new Intent(MainActivity.this, OvertimeActivity.class);
                                    startActivity(intentOvertime);
                                    break;
                                case 4: // Ganti Password
                                    showChangePasswordDialog();
                                    break;
                                case 5: // Tentang Aplikasi
                                    showAboutAppDialog();
                                    break;
                            }
                        })
                        .show();
            }
        });

        // Admin Menu grid click listeners
        binding.btnMenuAttendanceAdmin.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, AttendanceActivity.class);
            startActivity(intent);
        });

        binding.btnMenuOvertimeAdmin.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, OvertimeActivity.class);
            startActivity(intent);
        });

        binding.btnMenuEmployees.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, EmployeeListActivity.class);
            startActivity(intent);
        });

        binding.btnMenuReports.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, ReportsActivity.class);
            startActivity(intent);
        });

        binding.btnMenuKasbonAdmin.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, KasbonActivity.class);
            startActivity(intent);
        });
        // The payroll and payslip shortcuts both open the payslip list.
        binding.btnMenuPayroll.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, PayslipListActivity.class)));
        binding.btnMenuPayslipsAdmin.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, PayslipListActivity.class)));

        // Filter periode laporan bulan interaktif
        binding.btnFilterPeriod.setOnClickListener(v -> showPeriodFilterDialog());

        // Lihat detail teknis lista di dashboard chart
        binding.btnViewChartDetail.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, EmployeeListActivity.class);
            startActivity(intent);
        });

        // Staff Cards interactions - Absen Masuk Click listener
        binding.btnStaffClockInAction.setOnClickListener(v -> showStaffClockInDialog());

        // Staff Cards interactions - Absen Pulang Click listener
        binding.btnStaffClockOutAction.setOnClickListener(v -> showStaffClockOutDialog());

        // Staff Cards interactions - mobile grid shortcuts
        binding.btnMenuAttendanceStaff.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, AttendanceActivity.class);
            startActivity(intent);
        });

        binding.btnMenuOvertimeStaff.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, OvertimeActivity.class);
            startActivity(intent);
        });

        binding.btnMenuPayslipsStaff.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, PayslipListActivity.class);
            startActivity(intent);
        });

        // Has the same effect as tapping the profile tab.
        binding.btnMenuProfileStaff.setOnClickListener(v -> switchToProfileTab());

        binding.btnMenuKasbonStaff.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, KasbonActivity.class);
            startActivity(intent);
        });

        // Profile Menu click listeners
        binding.btnProfileChangePassword.setOnClickListener(v -> showChangePasswordDialog());
        binding.btnProfileCompanySettings.setOnClickListener(v -> showCompanySettingsDialog());
        binding.btnProfileAboutApp.setOnClickListener(v -> showAboutAppDialog());
    }

    /**
     * Only the home and profile tabs switch views in place. The second and third tabs check the
     * role when tapped and start another activity, so the highlighted tab stays unchanged.
     */
    private void setupBottomNavigation() {
        binding.tabHome.setOnClickListener(v -> switchToHomeTab());
        binding.tabSecond.setOnClickListener(v -> {
            if (tokenManager.isAdmin()) {
                Intent intent = new Intent(MainActivity.this, EmployeeListActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainActivity.this, AttendanceActivity.class);
                startActivity(intent);
            }
        });
        binding.tabThird.setOnClickListener(v -> {
            if (tokenManager.isAdmin()) {
                Intent intent = new Intent(MainActivity.this, ReportsActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainActivity.this, OvertimeActivity.class);
                startActivity(intent);
            }
        });
        binding.tabProfile.setOnClickListener(v -> switchToProfileTab());
    }

    /**
     * Shows the dashboard and hides the profile. Home gets the primary colour and profile the
     * secondary text colour, mirroring switchToProfileTab.
     */
    private void switchToHomeTab() {
        isShowingProfileTab = false;
        binding.layoutDashboardView.setVisibility(View.VISIBLE);
        binding.layoutProfileView.setVisibility(View.GONE);

        // Update bottom nav colors
        binding.ivTabHome.setColorFilter(ContextCompat.getColor(this, R.color.primary));
        binding.tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.primary));
        binding.ivTabProfile.setColorFilter(ContextCompat.getColor(this, R.color.text_secondary));
        binding.tvTabProfile.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
    }

    /**
     * The profile fields are filled again each time the tab opens, so they reflect whatever staff
     * dashboard data was cached most recently.
     */
    private void switchToProfileTab() {
        isShowingProfileTab = true;
        binding.layoutDashboardView.setVisibility(View.GONE);
        binding.layoutProfileView.setVisibility(View.VISIBLE);

        // Populate profile fields
        populateProfileView();

        // Update bottom nav colors
        binding.ivTabHome.setColorFilter(ContextCompat.getColor(this, R.color.text_secondary));
        binding.tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
        binding.ivTabProfile.setColorFilter(ContextCompat.getColor(this, R.color.primary));
        binding.tvTabProfile.setTextColor(ContextCompat.getColor(this, R.color.primary));
    }

    /**
     * The admin branch uses the trimmed stored full name, then the name kept by TokenManager, then
     * a fixed label. The username comes from the same two sources with an @ prefix.
     */
    private void populateProfileView() {
        User user = tokenManager.getStoredUser();
        if (tokenManager.isAdmin()) {
            String fullName = "Super Administrator";
            if (user != null && user.getFullName() != null && !user.getFullName().trim().isEmpty()) {
                fullName = user.getFullName().trim();
            } else if (!tokenManager.getFullName().isEmpty()) {
                fullName = tokenManager.getFullName();
            }
            
            String username = "@admin";
            if (user != null && user.getUsername() != null && !user.getUsername().trim().isEmpty()) {
                username = "@" + user.getUsername().trim();
            } else if (!tokenManager.getUsername().isEmpty()) {
                username = "@" + tokenManager.getUsername();
            }
            
            binding.tvProfileFullName.setText(fullName);
            binding.tvProfileUsername.setText(username);
            binding.tvProfileRole.setText("Administrator");
            // The admin ID, department and position are fixed texts, and the email falls back to a
            // placeholder when the stored user has none.
            binding.tvProfileNip.setText("ADM-001");
            binding.tvProfileEmail.setText((user != null && user.getEmail() != null && !user.getEmail().trim().isEmpty()) ? user.getEmail() : "admin@mail.example");
            binding.tvProfileDept.setText("Manajemen & HRD");
            binding.tvProfilePosition.setText("Super Administrator");
        } else {
            String fallback = "Karyawan RALVOVIA";
            String fullName;
            if (user != null && user.getFullName() != null && !user.getFullName().trim().isEmpty()) {
                fullName = user.getFullName().trim();
            } else if (!tokenManager.getFullName().isEmpty()) {
                fullName = tokenManager.getFullName();
            } else {
                fullName = fallback;
            }

            String username = "@staff";
            if (user != null && user.getUsername() != null && !user.getUsername().trim().isEmpty()) {
                username = "@" + user.getUsername().trim();
            } else if (!tokenManager.getUsername().isEmpty()) {
                username = "@" + tokenManager.getUsername();
            }

            // When the staff dashboard has loaded, the employee record's name takes priority over
            // the account names. Its id fills the ID field (or "-"), and its position fills the
            // position field (or "Staff").
            if (cachedStaffData != null && cachedStaffData.getEmployee() != null) {
                Employee staff = cachedStaffData.getEmployee();
                String realFullName = (staff.getName() != null && !staff.getName().trim().isEmpty()) ? staff.getName().trim() : fullName;
                binding.tvProfileFullName.setText(realFullName);
                binding.tvProfileUsername.setText(username);
                binding.tvProfileRole.setText("Staff");
                binding.tvProfileNip.setText(staff.getId() != null ? staff.getId() : "-");
                binding.tvProfileEmail.setText((user != null && user.getEmail() != null && !user.getEmail().trim().isEmpty()) ? user.getEmail() : "staff@mail.example");
                binding.tvProfileDept.setText("Operasional & Kelistrikan");
                binding.tvProfilePosition.setText(staff.getPosition() != null ? staff.getPosition() : "Staff");
            } else {
                binding.tvProfileFullName.setText(fullName);
                binding.tvProfileUsername.setText(username);
                binding.tvProfileRole.setText("Staff");
                binding.tvProfileNip.setText("K001");
                binding.tvProfileEmail.setText((user != null && user.getEmail() != null && !user.getEmail().trim().isEmpty()) ? user.getEmail() : "staff@mail.example");
                binding.tvProfileDept.setText("Operasional & Kelistrikan");
                binding.tvProfilePosition.setText("Teknisi Kelistrikan");
            }
        }
    }

    /**
     * Shows the progress bar and refreshes the badge, then branches on role. The progress bar is
     * hidden only inside the admin or staff callbacks.
     */
    private void loadDashboardData() {
        // Tampilkan indikator rotasi loading awal
        binding.progressDashboard.setVisibility(View.VISIBLE);
        // Muat unread notif badge secara asinkron
        loadUnreadNotificationCount();

        if (tokenManager.isAdmin()) {
            loadAdminDashboardData();
        } else {
            loadStaffDashboardData();
        }
    }

    /**
     * Requests admin totals for currentPeriod. Changing the period therefore reloads only through
     * this path.
     */
    private void loadAdminDashboardData() {
        dashboardRepository.loadAdminDashboard(tokenManager.getBearerToken(), currentPeriod, new DashboardRepository.DashboardCallback<AdminDashboardData>() {
            @Override
            public void onSuccess(AdminDashboardData data) {
                // Replies can arrive after the user has left the screen. Touching binding then
                // would update views of a window that is already gone.
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                // The pull spinner is stopped on both outcomes; without this it keeps spinning
                // after a pull-to-refresh.
                binding.swipeRefreshDashboard.setRefreshing(false);
                // The data is cached before rendering, so the cache holds the latest reply even if
                // rendering returns early.
                cachedAdminData = data;
                renderAdminDashboard(data);
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                binding.swipeRefreshDashboard.setRefreshing(false);
                android.widget.Toast.makeText(MainActivity.this, message, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends two independent requests, and their replies can arrive in either order. Only the
     * dashboard reply hides the progress bar and stops the pull spinner; the today-attendance
     * reply sets the presence card and both action buttons.
     */
    private void loadStaffDashboardData() {
        // Fetch remote Staff dashboard summary details
        dashboardRepository.loadStaffDashboard(tokenManager.getBearerToken(), new DashboardRepository.DashboardCallback<StaffDashboardData>() {
            @Override
            public void onSuccess(StaffDashboardData data) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                binding.swipeRefreshDashboard.setRefreshing(false);
                cachedStaffData = data;
                renderStaffDashboard(data);
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                binding.swipeRefreshDashboard.setRefreshing(false);
                android.widget.Toast.makeText(MainActivity.this, message, android.widget.Toast.LENGTH_SHORT).show();
            }
        });

        // Also fetch today's record separately for clock in/out presence details
        attendanceRepository.getTodayAttendance(tokenManager.getBearerToken(), new AttendanceRepository.ApiCallback<Attendance>() {
            @Override
            public void onSuccess(Attendance result) {
                if (isFinishing() || isDestroyed()) return;
                // A record means the staff member has clocked in today, so clock-in is disabled.
                // Clock-out stays enabled only while getClockOut is null. For example, a record
                // with a clock-in time and no clock-out enables only clock-out, and one with both
                // disables both buttons.
                if (result != null) {
                    binding.tvStaffClockIn.setText(result.getFormattedClockIn());
                    binding.tvStaffClockOut.setText(result.getFormattedClockOut());
                    binding.tvStaffTodayBadge.setText("Hadir");
                    binding.tvStaffTodayBadge.setBackgroundResource(R.drawable.bg_pill_success);
                    binding.tvStaffTodayBadge.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.success_text));
                    
                    // Toggle button states
                    binding.btnStaffClockInAction.setEnabled(false);
                    binding.btnStaffClockOutAction.setEnabled(result.getClockOut() == null);
                } else {
                    binding.tvStaffClockIn.setText("-");
                    binding.tvStaffClockOut.setText("-");
                    binding.tvStaffTodayBadge.setText("Belum Hadir");
                    binding.tvStaffTodayBadge.setBackgroundResource(R.drawable.bg_pill_warning);
                    binding.tvStaffTodayBadge.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.warning_text));
                    
                    // Toggle button states
                    binding.btnStaffClockInAction.setEnabled(true);
                    binding.btnStaffClockOutAction.setEnabled(false);
                }
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.tvStaffClockIn.setText("-");
                binding.tvStaffClockOut.setText("-");
                binding.tvStaffTodayBadge.setText("Belum Hadir");
            }
        });
    }

    /**
     * Builds the clock-in form from its own binding. The note is trimmed, and a null text becomes
     * an empty string before it is sent.
     */
    private void showStaffClockInDialog() {
        DialogClockInBinding dialogBinding = DialogClockInBinding.inflate(LayoutInflater.from(this));
        androidx.appcompat.app.AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(true)
                .create();

        if (dialog.getWindow() != null) {
            // Removes the default window background so only what the inflated view draws is
            // visible around the dialog.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialogBinding.btnConfirmClockIn.setOnClickListener(v -> {
            String notes = dialogBinding.etNotes.getText() != null ? dialogBinding.etNotes.getText().toString().trim() : "";
            // The dialog closes before the request is sent. Progress then shows on the dashboard,
            // and errors arrive as toasts.
            dialog.dismiss();
            doStaffClockIn(notes);
        });

        dialogBinding.btnCancelClockIn.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * On success the staff dashboard is reloaded, and its today-attendance reply switches the
     * buttons so clock-in becomes disabled.
     */
    private void doStaffClockIn(String notes) {
        binding.progressDashboard.setVisibility(View.VISIBLE);
        attendanceRepository.clockIn(tokenManager.getBearerToken(), notes, new AttendanceRepository.ApiCallback<Attendance>() {
            @Override
            public void onSuccess(Attendance result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                android.widget.Toast.makeText(MainActivity.this, "Absen masuk berhasil dicatat!", android.widget.Toast.LENGTH_SHORT).show();
                loadStaffDashboardData(); // Refresh quick presence info
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                android.widget.Toast.makeText(MainActivity.this, message, android.widget.Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The negative button has no listener, so it only closes the dialog. The positive button sends
     * the clock-out.
     */
    private void showStaffClockOutDialog() {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                .setTitle("Konfirmasi Absen Pulang")
                .setMessage("Apakah Anda ingin mencatat waktu kepulangan hari ini?")
                .setPositiveButton("Absen Pulang", (dialog, which) -> doStaffClockOut())
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Clock-out sends no note. Success triggers the same reload as clock-in, which disables
     * clock-out once getClockOut is set.
     */
    private void doStaffClockOut() {
        binding.progressDashboard.setVisibility(View.VISIBLE);
        attendanceRepository.clockOut(tokenManager.getBearerToken(), new AttendanceRepository.ApiCallback<Attendance>() {
            @Override
            public void onSuccess(Attendance result) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                android.widget.Toast.makeText(MainActivity.this, "Absen pulang berhasil dicatat!", android.widget.Toast.LENGTH_SHORT).show();
                loadStaffDashboardData(); // Refresh quick presence info
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                android.widget.Toast.makeText(MainActivity.this, message, android.widget.Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A null reply returns without changing anything, leaving the previous render on screen.
     */
    private void renderAdminDashboard(AdminDashboardData data) {
        if (data == null) return;

        // Bind current date string
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("EEEE, dd MMMM yyyy", new java.util.Locale("id", "ID"));
        binding.tvTodayDateString.setText(sdf.format(new java.util.Date()));

        // Attendance targets
        binding.tvStat1Value.setText(String.format(Locale.getDefault(), "%d", data.getPresentCount()));
        binding.tvStat2Value.setText(String.format(Locale.getDefault(), "%d", data.getLateCount()));
        binding.tvStat3Value.setText(String.format(Locale.getDefault(), "%d", data.getPendingOvertimeCount()));
        binding.tvStat4Value.setText(String.format(Locale.getDefault(), "%d", data.getApprovedOvertimeCount()));

        // Salary Total Stats
        binding.tvTotalWeeklySalary.setText(Employee.formatRupiah(data.getTotalWeeklySalary()));
        binding.tvTotalAllowance.setText(Employee.formatRupiah(data.getTotalAllowance()));
        
        // The text depends on whether payrolls exist. For example, 3 payrolls gives the
        // "Realisasi" line with 3 transactions, while 0 gives the estimate line with the number of
        // active employees.
        if (data.getTotalPayrolls() > 0) {
            binding.tvTotalPayrolls.setText(String.format(Locale.getDefault(), "Realisasi penggajian: %d transaksi payroll terproses", data.getTotalPayrolls()));
        } else {
            binding.tvTotalPayrolls.setText(String.format(Locale.getDefault(), "Estimasi rencana anggaran: belum ada payroll diproses (%d karyawan aktif)", data.getTotalEmployees()));
        }

        // Draw weekly chart bars
        renderVerticalBarChart(data.getSalaryChart());

        // Draw recent activity list
        renderRecentActivitiesToContainer(data.getRecentActivities(), binding.llRecentActivitiesList, binding.tvEmptyRecentActivities);
    }

    /**
     * The container is cleared first so that a refresh replaces the bars instead of appending a
     * second set.
     */
    private void renderVerticalBarChart(List<SalaryChartBar> chartList) {
        binding.llVerticalBarsContainer.removeAllViews();

        if (chartList == null || chartList.isEmpty()) {
            binding.tvEmptySalaryChart.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvEmptySalaryChart.setVisibility(View.GONE);

        // Find max salary for scaling bars
        double maxSalary = 1200000.0; // Minimum scale peak so small totals don't fill the chart
        for (SalaryChartBar bar : chartList) {
            if (bar.getTotal() > maxSalary) {
                maxSalary = bar.getTotal();
            }
        }

        final float density = getResources().getDisplayMetrics().density;
        // The tallest possible bar is 110dp. At density 2.0 that is 220 pixels.
        final int maxBarHeightPx = (int) (110 * density);

        for (SalaryChartBar bar : chartList) {
            // Container column for bar and label
            LinearLayout barCol = new LinearLayout(this);
            barCol.setOrientation(LinearLayout.VERTICAL);
            barCol.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // A zero width with weight 1 makes every column share the row equally, so five bars
            // each get a fifth.
            LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            colParams.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
            barCol.setLayoutParams(colParams);

            // 1. Salary amount at top
            TextView tvAmountOnTop = new TextView(this);
            String formattedAmount = Employee.formatRupiah(bar.getTotal());
            // Strip spaces so the amount fits the column width
            String compactAmount = formattedAmount.replace(" ", "");
            tvAmountOnTop.setText(compactAmount);
            tvAmountOnTop.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            tvAmountOnTop.setTextSize(8.5f);
            tvAmountOnTop.setTypeface(null, Typeface.BOLD);
            tvAmountOnTop.setGravity(Gravity.CENTER);
            tvAmountOnTop.setPadding(0, 0, 0, (int) (4 * density));
            barCol.addView(tvAmountOnTop);

            // 2. Scale amount to pixel height
            View viewBar = new View(this);
            // Height is total divided by peak, times the maximum. For example, 600000 against the
            // 1200000 floor at density 2.0 gives 0.5 × 220 = 110 pixels.
            int barHeightPx = (int) Math.round(bar.getTotal() / maxSalary * maxBarHeightPx);
            int minHeightPx = (int) (24 * density); // Minimum boundary height
            // Small or zero totals are raised to 24dp, which is 48 pixels at density 2.0, so every
            // bar stays visible under its amount.
            barHeightPx = Math.max(minHeightPx, barHeightPx);

            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams((int) (32 * density), barHeightPx);
            barParams.gravity = Gravity.CENTER_HORIZONTAL;
            viewBar.setLayoutParams(barParams);
            viewBar.setBackgroundResource(R.drawable.bg_bar_vertical_blue);
            barCol.addView(viewBar);

            // 3. Name label at bottom
            TextView tvName = new TextView(this);
            // Only the first space-separated word of the name is shown, and a null name falls back
            // to a fixed label.
            String display = bar.getName() != null ? bar.getName().split(" ")[0] : "Teknisi";
            // Two lines hold the short name and the employee id in parentheses. setLines(2) keeps
            // every column's label the same height so the bars stay aligned.
            tvName.setText(String.format("%s\n(%s)", display, bar.getEmployeeId()));
            tvName.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            tvName.setTextSize(8.5f);
            tvName.setGravity(Gravity.CENTER);
            tvName.setLines(2);
            tvName.setPadding(0, (int) (4 * density), 0, 0);
            barCol.addView(tvName);

            binding.llVerticalBarsContainer.addView(barCol);
        }
    }

    /**
     * Builds one row per activity in code. A null container is skipped, and a null or empty list
     * shows the empty-state text after clearing any old rows.
     */
    private void renderRecentActivitiesToContainer(List<RecentActivityItem> items, LinearLayout container, TextView emptyText) {
        if (container == null) return;
        container.removeAllViews();

        if (items == null || items.isEmpty()) {
            if (emptyText != null) {
                emptyText.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }

        final float density = getResources().getDisplayMetrics().density;

        for (int i = 0; i < items.size(); i++) {
            RecentActivityItem item = items.get(i);

            LinearLayout itemRow = new LinearLayout(this);
            itemRow.setOrientation(LinearLayout.HORIZONTAL);
            itemRow.setGravity(Gravity.CENTER_VERTICAL);
            // Pill background tinted with the surface color
            itemRow.setBackgroundResource(R.drawable.bg_badge_pill);
            itemRow.setBackgroundTintList(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(this, R.color.surface)));
            int pad = (int) (10 * density);
            itemRow.setPadding(0, pad, 0, pad);

            // 1. Circular Icon background pad
            FrameLayout iconFrame = new FrameLayout(this);
            int iconSizePx = (int) (36 * density);
            iconFrame.setLayoutParams(new LinearLayout.LayoutParams(iconSizePx, iconSizePx));

            int iconRes = R.drawable.ic_person;
            int iconBgRes = R.drawable.bg_icon_circle_blue;
            int iconTintColor = ContextCompat.getColor(this, R.color.primary);

            // The type is compared case-insensitively to pick the icon, tint and background. A
            // null or unknown type keeps the default person icon on the blue circle.
            if ("OVERTIME".equalsIgnoreCase(item.getType())) {
                iconRes = R.drawable.ic_more_time;
                iconTintColor = ContextCompat.getColor(this, R.color.warning);
                iconBgRes = R.drawable.bg_circle_amber_dark;
            } else if ("KASBON".equalsIgnoreCase(item.getType())) {
                iconRes = R.drawable.ic_kasbon;
                iconTintColor = ContextCompat.getColor(this, R.color.primary);
                iconBgRes = R.drawable.bg_square_purple;
            } else if ("PAYROLL".equalsIgnoreCase(item.getType())) {
                iconRes = R.drawable.ic_receipt;
                iconTintColor = ContextCompat.getColor(this, R.color.success);
                iconBgRes = R.drawable.bg_square_green;
            }

            iconFrame.setBackgroundResource(iconBgRes);

            ImageView imgIcon = new ImageView(this);
            int imgSizePx = (int) (20 * density);
            FrameLayout.LayoutParams imgIconParams = new FrameLayout.LayoutParams(imgSizePx, imgSizePx);
            imgIconParams.gravity = Gravity.CENTER;
            imgIcon.setLayoutParams(imgIconParams);
            imgIcon.setImageResource(iconRes);
            imgIcon.setColorFilter(iconTintColor);
            iconFrame.addView(imgIcon);

            itemRow.addView(iconFrame);

            // 2. Title + description column
            LinearLayout colText = new LinearLayout(this);
            colText.setOrientation(LinearLayout.VERTICAL);
            // The text column takes all the width left over, so the status pill, time and arrow
            // keep their natural size at the right edge.
            LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            colParams.setMargins(pad, 0, (int) (8 * density), 0);
            colText.setLayoutParams(colParams);

            TextView tvTitle = new TextView(this);
            tvTitle.setText(item.getTitle() != null ? item.getTitle() : "-");
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            tvTitle.setTextSize(13);
            tvTitle.setTypeface(null, Typeface.BOLD);
            colText.addView(tvTitle);

            TextView tvDesc = new TextView(this);
            tvDesc.setText(item.getDescription() != null ? item.getDescription() : "-");
            tvDesc.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            tvDesc.setTextSize(11);
            colText.addView(tvDesc);

            itemRow.addView(colText);

            // 3. Context status color labels
            TextView tvStat = new TextView(this);
            String status = item.getStatus() != null ? item.getStatus() : "-";
            tvStat.setText(status);
            tvStat.setTextSize(10.5f);
            tvStat.setTypeface(null, Typeface.BOLD);
            int sPadV = (int) (3 * density);
            tvStat.setPadding(pad, sPadV, pad, sPadV);

            // Statuses are matched case-insensitively. Completed or approved ones get the success
            // pill, pending, draft, late or instalment ones the warning pill, "Diproses" the blue
            // pill, rejected or absent ones a gray pill with error text, and any other value a
            // plain gray pill.
            if ("Hadir".equalsIgnoreCase(status) || "Lunas".equalsIgnoreCase(status) || "Disetujui".equalsIgnoreCase(status) || "Selesai".equalsIgnoreCase(status)) {
                tvStat.setBackgroundResource(R.drawable.bg_pill_success);
                tvStat.setTextColor(ContextCompat.getColor(this, R.color.success_text));
            } else if ("Menunggu".equalsIgnoreCase(status) || "Draft".equalsIgnoreCase(status) || "Terlambat".equalsIgnoreCase(status) || "Dicicil".equalsIgnoreCase(status)) {
                tvStat.setBackgroundResource(R.drawable.bg_pill_warning);
                tvStat.setTextColor(ContextCompat.getColor(this, R.color.warning_text));
            } else if ("Diproses".equalsIgnoreCase(status)) {
                tvStat.setBackgroundResource(R.drawable.bg_pill_status_blue);
                tvStat.setTextColor(ContextCompat.getColor(this, R.color.primary));
            } else if ("Ditolak".equalsIgnoreCase(status) || "Alpa".equalsIgnoreCase(status)) {
                tvStat.setBackgroundResource(R.drawable.bg_pill_status_gray);
                tvStat.setTextColor(ContextCompat.getColor(this, R.color.error_text));
            } else {
                tvStat.setBackgroundResource(R.drawable.bg_pill_status_gray);
                tvStat.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            }

            itemRow.addView(tvStat);

            // 4. Relative time column
            TextView tvTime = new TextView(this);
            tvTime.setText(item.getTimeAgo() != null ? item.getTimeAgo() : "-");
            tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_muted));
            tvTime.setTextSize(10.5f);
            LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tParams.setMargins((int) (8 * density), 0, (int) (6 * density), 0);
            tvTime.setLayoutParams(tParams);
            itemRow.addView(tvTime);

            // 5. Arrow next
            ImageView imgArrow = new ImageView(this);
            int arrowSize = (int) (14 * density);
            imgArrow.setLayoutParams(new LinearLayout.LayoutParams(arrowSize, arrowSize));
            imgArrow.setImageResource(R.drawable.ic_chevron_right);
            imgArrow.setColorFilter(ContextCompat.getColor(this, R.color.text_muted));
            itemRow.addView(imgArrow);

            container.addView(itemRow);

            // Slim divider line if not last
            if (i < items.size() - 1) {
                View divider = new View(this);
                // The height is one raw pixel, not one dp, so the line stays hairline-thin on
                // every density.
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                divider.setBackgroundColor(ContextCompat.getColor(this, R.color.divider));
                container.addView(divider);
            }
        }
    }

    /**
     * Offers the current month and the five before it. The labels use Indonesian month names, and
     * the matching values use the same yyyy-MM form as currentPeriod.
     */
    private void showPeriodFilterDialog() {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MMMM yyyy", new java.util.Locale("id", "ID"));
        java.text.SimpleDateFormat isoSdf = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US);
        java.util.Calendar cal = java.util.Calendar.getInstance();

        final String[] periodsLabel = new String[6];
        final String[] periodsValue = new String[6];

        for (int i = 0; i < 6; i++) {
            periodsValue[i] = isoSdf.format(cal.getTime());
            if (i == 0) {
                periodsLabel[i] = "Bulan Ini (" + sdf.format(cal.getTime()) + ")";
            } else {
                periodsLabel[i] = sdf.format(cal.getTime());
            }
            // Calendar handles the year change and end-of-month days, so from January the next
            // entry is December of the year before, and a day 31 start still steps one month at a
            // time.
            cal.add(java.util.Calendar.MONTH, -1);
        }

        // If currentPeriod is not among the six values, the first entry (the current month) is
        // preselected.
        int selectedIndex = 0;
        if (currentPeriod != null) {
            for (int i = 0; i < 6; i++) {
                if (periodsValue[i].equals(currentPeriod)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Pilih Periode Dashboard")
                .setSingleChoiceItems(periodsLabel, selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    currentPeriod = periodsValue[which];
                    // The button label reuses the dialog's label, so the first entry keeps its
                    // "Bulan Ini (...)" wording on the button.
                    binding.btnFilterPeriod.setText("\uD83D\uDCC5 " + periodsLabel[which] + " >");
                    loadDashboardData();
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * A null reply leaves the card unchanged. Otherwise either the latest payslip content or the
     * empty-state layout is shown, never both.
     */
    private void renderStaffDashboard(StaffDashboardData data) {
        if (data == null) return;

        // Bind latest payslip section
        Payroll payslip = data.getLatestPayslip();
        if (payslip != null) {
            binding.layoutStaffLatestPayslipContent.setVisibility(View.VISIBLE);
            binding.layoutStaffEmptyPayslip.setVisibility(View.GONE);

            // Update properties
            binding.tvStaffPayslipPeriod.setText(payslip.getFormattedPeriod());
            binding.tvStaffPayslipCode.setText(payslip.getPayrollCode() != null ? payslip.getPayrollCode() : "-");
            binding.tvStaffPayslipStatusBadge.setText(payslip.getStatusDisplay());
            
            // The raw status is compared case-insensitively. Paid gets the success pill, approved
            // gets blue, and anything else, including null, gets the warning pill. The badge text
            // itself comes from getStatusDisplay.
            if ("PAID".equalsIgnoreCase(payslip.getStatus()) || "LUNAS".equalsIgnoreCase(payslip.getStatus())) {
                binding.tvStaffPayslipStatusBadge.setBackgroundResource(R.drawable.bg_pill_success);
                binding.tvStaffPayslipStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.success_text));
            } else if ("APPROVED".equalsIgnoreCase(payslip.getStatus()) || "DISETUJUI".equalsIgnoreCase(payslip.getStatus())) {
                binding.tvStaffPayslipStatusBadge.setBackgroundResource(R.drawable.bg_pill_status_blue);
                binding.tvStaffPayslipStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.primary));
            } else {
                binding.tvStaffPayslipStatusBadge.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvStaffPayslipStatusBadge.setTextColor(ContextCompat.getColor(this, R.color.warning_text));
            }

            binding.tvStaffPayslipNetSalary.setText(payslip.getFormattedTotalSalary());

            // Attach details navigation click listeners
            View.OnClickListener detailClick = v -> {
                Intent intent = new Intent(MainActivity.this, PayslipListActivity.class);
                startActivity(intent);
            };
            binding.btnStaffViewPayslipDetail.setOnClickListener(detailClick);
            binding.layoutStaffLatestPayslipContent.setOnClickListener(detailClick);

        } else {
            binding.layoutStaffLatestPayslipContent.setVisibility(View.GONE);
            binding.layoutStaffEmptyPayslip.setVisibility(View.VISIBLE);
        }

        // Navigation CTA for view all payslips
        binding.btnStaffViewAllPayslips.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, PayslipListActivity.class);
            startActivity(intent);
        });
    }

    /**
     * The optional form, which can be cancelled, used by the profile button and the staff menu.
     */
    private void showChangePasswordDialog() {
        showChangePasswordDialog(false);
    }

    /**
     * In mandatory mode the dialog cannot be dismissed by back or by tapping outside, and its
     * second button logs out instead of cancelling. The only ways past it are a successful change
     * or leaving the session.
     */
    private void showChangePasswordDialog(boolean isMandatory) {
        // onCreate and every onResume ask for the mandatory dialog: show it only once.
        if (isMandatory && mandatoryPasswordDialog != null && mandatoryPasswordDialog.isShowing()) return;
        DialogChangePasswordBinding dialogBinding =
                DialogChangePasswordBinding.inflate(LayoutInflater.from(this));

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(!isMandatory)
                .create();
        dialog.setCanceledOnTouchOutside(!isMandatory);
        // Stored so the check above can ignore further mandatory requests while this dialog is
        // showing.
        if (isMandatory) mandatoryPasswordDialog = dialog;

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        if (isMandatory) {
            // In mandatory mode the user can only leave by ending the session and returning to
            // login; the dashboard stays closed.
            dialogBinding.btnCancelChangePassword.setText("Keluar Sesi");
            dialogBinding.btnCancelChangePassword.setOnClickListener(v -> {
                dialog.dismiss();
                tokenManager.clearSession();
                redirectToLogin();
            });
        } else {
            dialogBinding.btnCancelChangePassword.setText(R.string.btn_cancel);
            dialogBinding.btnCancelChangePassword.setOnClickListener(v -> dialog.dismiss());
        }

        // Inputs are trimmed and checked in order: the old password must be non-empty, the new one
        // at least 6 characters, and the confirmation must match. The first failure stops the
        // check. For example, "abc12" fails on length, and "abc123" with "abc124" fails on the
        // match.
        dialogBinding.btnSubmitChangePassword.setOnClickListener(v -> {
            String oldPass = dialogBinding.etOldPassword.getText() != null ? dialogBinding.etOldPassword.getText().toString().trim() : "";
            String newPass = dialogBinding.etNewPassword.getText() != null ? dialogBinding.etNewPassword.getText().toString().trim() : "";
            String confirmPass = dialogBinding.etConfirmPassword.getText() != null ? dialogBinding.etConfirmPassword.getText().toString().trim() : "";

            if (oldPass.isEmpty()) {
                dialogBinding.tilOldPassword.setError("Password saat ini wajib diisi");
                return;
            }
            if (newPass.length() < 6) {
                dialogBinding.tilNewPassword.setError("Password baru minimal 6 karakter");
                return;
            }
            if (!newPass.equals(confirmPass)) {
                dialogBinding.tilConfirmPassword.setError("Konfirmasi password tidak cocok");
                return;
            }

            // The form closes before the request, so a failure in mandatory mode has to open a new
            // dialog. The previous one is no longer showing, so the guard lets it through.
            dialog.dismiss();
            binding.progressDashboard.setVisibility(View.VISIBLE);

            authRepository.changePassword(tokenManager.getBearerToken(), oldPass, newPass, new AuthRepository.PasswordCallback() {
                @Override
                public void onSuccess(String message) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressDashboard.setVisibility(View.GONE);
                    android.widget.Toast.makeText(MainActivity.this, message, android.widget.Toast.LENGTH_LONG).show();
                    
                    // Both the stored flag and the intent extra are cleared because onCreate and
                    // onResume check either one. Leaving one set would bring the dialog back on
                    // the next resume.
                    if (isMandatory) {
                        tokenManager.setMustChangePassword(false);
                        getIntent().removeExtra("EXTRA_MUST_CHANGE_PASSWORD");
                        loadDashboardData();
                        loadUnreadNotificationCount();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressDashboard.setVisibility(View.GONE);
                    android.widget.Toast.makeText(MainActivity.this, errorMessage, android.widget.Toast.LENGTH_LONG).show();
                    
                    // Reopen the mandatory dialog after a failed attempt
                    if (isMandatory) {
                        // The new dialog starts with empty fields, because each call inflates a
                        // fresh binding.
                        showChangePasswordDialog(true);
                    }
                }
            });
        });

        dialog.show();
    }

    /**
     * Shows the dialog at once, fills it when the settings request replies, and on save validates
     * the fields in order before sending the update. Any failed check leaves the dialog open with
     * an error on that field.
     */
    private void showCompanySettingsDialog() {
        DialogCompanySettingsBinding dialogBinding =
                DialogCompanySettingsBinding.inflate(LayoutInflater.from(this));

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Opens a 24-hour picker at the field's current time. Text that is not
        // digits-colon-two-digits falls back to 8:00.
        dialogBinding.etWorkStartTime.setOnClickListener(v -> {
            String current = dialogBinding.etWorkStartTime.getText() != null ? dialogBinding.etWorkStartTime.getText().toString().trim() : "08:00";
            int hour = 8;
            int minute = 0;
            if (current.matches("^\\d{1,2}:\\d{2}$")) {
                String[] parts = current.split(":");
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {}
            }
            android.app.TimePickerDialog timePickerDialog = new android.app.TimePickerDialog(this,
                    (view, hourOfDay, minuteOfHour) -> {
                        // Produces a 24-hour, zero-padded time in ASCII digits, so 7 and 5 become
                        // "07:05" and pass the stricter check applied on save.
                        dialogBinding.etWorkStartTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
                    }, hour, minute, true);
            timePickerDialog.show();
        });

        // Works like the start-time picker, with 17:00 as the fallback.
        dialogBinding.etWorkEndTime.setOnClickListener(v -> {
            String current = dialogBinding.etWorkEndTime.getText() != null ? dialogBinding.etWorkEndTime.getText().toString().trim() : "17:00";
            int hour = 17;
            int minute = 0;
            if (current.matches("^\\d{1,2}:\\d{2}$")) {
                String[] parts = current.split(":");
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (NumberFormatException ignored) {}
            }
            android.app.TimePickerDialog timePickerDialog = new android.app.TimePickerDialog(this,
                    (view, hourOfDay, minuteOfHour) -> {
                        dialogBinding.etWorkEndTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
                    }, hour, minute, true);
            timePickerDialog.show();
        });

        // Pre-fetch company settings
        binding.progressDashboard.setVisibility(View.VISIBLE);
        dashboardRepository.loadCompanySettings(tokenManager.getBearerToken(), new DashboardRepository.DashboardCallback<CompanySetting>() {
            @Override
            public void onSuccess(CompanySetting data) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                if (data != null) {
                    dialogBinding.etCompanyName.setText(data.getCompanyName());
                    dialogBinding.etCompanyAddress.setText(data.getCompanyAddress());
                    dialogBinding.etCompanyPhone.setText(data.getCompanyPhone());
                    dialogBinding.etCompanyEmail.setText(data.getCompanyEmail());
                    // The rate is rounded to a whole number for display, so 25000.6 is shown as
                    // 25001.
                    dialogBinding.etOvertimeRatePerHour.setText(String.valueOf(Math.round(data.getOvertimeRatePerHour().doubleValue())));
                    dialogBinding.etWorkStartTime.setText(data.getWorkStartTime());
                    dialogBinding.etWorkEndTime.setText(data.getWorkEndTime());
                    dialogBinding.etLateToleranceMinutes.setText(String.valueOf(data.getLateToleranceMinutes()));
                    dialogBinding.switchConfirmPayment.setChecked(data.isConfirmPayment());
                }
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressDashboard.setVisibility(View.GONE);
                android.widget.Toast.makeText(MainActivity.this, "Info: " + message, android.widget.Toast.LENGTH_SHORT).show();
            }
        });

        // Text fields with no content become empty strings. Only the company name is required.
        dialogBinding.btnSaveSettings.setOnClickListener(v -> {
            String companyName = dialogBinding.etCompanyName.getText() != null ? dialogBinding.etCompanyName.getText().toString().trim() : "";
            if (companyName.isEmpty()) {
                dialogBinding.tilCompanyName.setError("Nama perusahaan wajib diisi");
                return;
            }
            dialogBinding.tilCompanyName.setError(null);

            String companyAddress = dialogBinding.etCompanyAddress.getText() != null ? dialogBinding.etCompanyAddress.getText().toString().trim() : "";
            String companyPhone = dialogBinding.etCompanyPhone.getText() != null ? dialogBinding.etCompanyPhone.getText().toString().trim() : "";
            String companyEmail = dialogBinding.etCompanyEmail.getText() != null ? dialogBinding.etCompanyEmail.getText().toString().trim() : "";
            
            String overtimeText = dialogBinding.etOvertimeRatePerHour.getText() != null ? dialogBinding.etOvertimeRatePerHour.getText().toString().trim() : "";
            // An empty rate field saves 25000.
            double overtimeRate = 25000.0;
            if (!overtimeText.isEmpty()) {
                try {
                    overtimeRate = Double.parseDouble(overtimeText);
                    // Zero or negative rates are rejected. parseDouble also accepts forms such as
                    // "1e3", which becomes 1000.
                    if (overtimeRate <= 0) {
                        dialogBinding.tilOvertimeRatePerHour.setError("Tarif lembur harus lebih besar dari 0");
                        return;
                    }
                    dialogBinding.tilOvertimeRatePerHour.setError(null);
                } catch (NumberFormatException e) {
                    dialogBinding.tilOvertimeRatePerHour.setError("Format tarif lembur tidak valid");
                    return;
                }
            }

            String workStartTime = dialogBinding.etWorkStartTime.getText() != null ? dialogBinding.etWorkStartTime.getText().toString().trim() : "08:00";
            // Accepts one- or two-digit hours from 0 to 23 and two-digit minutes. "7:05" and
            // "23:59" pass, while "24:00" and "7:5" fail.
            if (!workStartTime.matches("^([01]?\\d|2[0-3]):[0-5]\\d$")) {
                dialogBinding.tilWorkStartTime.setError("Format jam harus HH:mm");
                return;
            }
            dialogBinding.tilWorkStartTime.setError(null);

            String workEndTime = dialogBinding.etWorkEndTime.getText() != null ? dialogBinding.etWorkEndTime.getText().toString().trim() : "17:00";
            if (!workEndTime.matches("^([01]?\\d|2[0-3]):[0-5]\\d$")) {
                dialogBinding.tilWorkEndTime.setError("Format jam harus HH:mm");
                return;
            }
            dialogBinding.tilWorkEndTime.setError(null);

            String lateToleranceText = dialogBinding.etLateToleranceMinutes.getText() != null ? dialogBinding.etLateToleranceMinutes.getText().toString().trim() : "15";
            // An empty tolerance field saves 15 minutes. Negative values and non-integers are
            // rejected.
            int lateToleranceMinutes = 15;
            if (!lateToleranceText.isEmpty()) {
                try {
                    lateToleranceMinutes = Integer.parseInt(lateToleranceText);
                    if (lateToleranceMinutes < 0) {
                        dialogBinding.tilLateToleranceMinutes.setError("Toleransi tidak boleh negatif");
                        return;
                    }
                    dialogBinding.tilLateToleranceMinutes.setError(null);
                } catch (NumberFormatException e) {
                    dialogBinding.tilLateToleranceMinutes.setError("Format toleransi tidak valid");
                    return;
                }
            }

            boolean confirmPayment = dialogBinding.switchConfirmPayment.isChecked();

            CompanySetting setting = new CompanySetting(
                    companyName, companyAddress, companyPhone, companyEmail, overtimeRate, workStartTime, workEndTime, lateToleranceMinutes, confirmPayment
            );

            // Closes before sending, so a failed save shows a toast and the typed values are lost
            // with the dialog.
            dialog.dismiss();
            binding.progressDashboard.setVisibility(View.VISIBLE);
            dashboardRepository.updateCompanySettings(tokenManager.getBearerToken(), setting, new DashboardRepository.DashboardCallback<CompanySetting>() {
                @Override
                public void onSuccess(CompanySetting data) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressDashboard.setVisibility(View.GONE);
                    android.widget.Toast.makeText(MainActivity.this, "Pengaturan perusahaan berhasil disimpan", android.widget.Toast.LENGTH_SHORT).show();
                    // Saves the company name, address, phone and email as returned by the server,
                    // not as typed, into a private preferences file under four keys.
                    getSharedPreferences("ralvovia_company_settings", MODE_PRIVATE)
                            .edit()
                            .putString("company_name", data.getCompanyName())
                            .putString("company_address", data.getCompanyAddress())
                            .putString("company_phone", data.getCompanyPhone())
                            .putString("company_email", data.getCompanyEmail())
                            .apply();
                }

                @Override
                public void onError(String message) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.progressDashboard.setVisibility(View.GONE);
                    android.widget.Toast.makeText(MainActivity.this, message, android.widget.Toast.LENGTH_LONG).show();
                }
            });
        });

        dialogBinding.btnCancelSettings.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Opens the reports screen directly, the same target as the admin reports tile.
     */
    private void openReportsActivity() {
        Intent intent = new Intent(MainActivity.this, ReportsActivity.class);
        startActivity(intent);
    }

    /**
     * Edits the stored backend address. After a save or reset, the repositories are rebuilt and
     * the dashboard reloads against the new address.
     */
    private void showServerConfigDialog() {
        // Set up simple input frame inside AlertDialog InputEditText
        final android.widget.EditText inputEdit = new android.widget.EditText(this);
        inputEdit.setText(serverConfig.getBaseUrl());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        inputEdit.setPadding(padding, padding, padding, padding);

        // The hint shows the emulator address when ServerConfig reports running in an emulator,
        // and a LAN pattern otherwise.
        String hintUrl = ServerConfig.isEmulator() ? ServerConfig.EMULATOR_BASE_URL : "http://192.168.1.xxx:8080/";

        new AlertDialog.Builder(this)
                .setTitle("Pengaturan Alamat Server")
                .setMessage("Masukkan base URL backend Go (misal: " + hintUrl + "):")
                .setView(inputEdit)
                .setPositiveButton("Simpan", (dialog, which) -> {
                    String newBaseUrl = inputEdit.getText().toString().trim();
                    // Empty input closes the dialog without a message or any change.
                    if (!newBaseUrl.isEmpty()) {
                        // setBaseUrl returns false for an address it rejects. Nothing is rebuilt
                        // in that case, and only the format toast is shown.
                        boolean success = serverConfig.setBaseUrl(newBaseUrl);
                        if (success) {
                            // Buat ulang repository dengan alamat server baru
                            initRepositories();
                            displaySystemEnvironment();
                            android.widget.Toast.makeText(this, "Alamat server diperbarui!", android.widget.Toast.LENGTH_SHORT).show();
                            loadDashboardData();
                        } else {
                            android.widget.Toast.makeText(this, "Format URL tidak valid", android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNeutralButton("Reset Default", (dialog, which) -> {
                    // Resets to the default address and then follows the same rebuild-and-reload
                    // steps as a successful save.
                    serverConfig.resetToDefault();
                    initRepositories();
                    displaySystemEnvironment();
                    android.widget.Toast.makeText(this, "Alamat server direset ke: " + serverConfig.getBaseUrl(), android.widget.Toast.LENGTH_SHORT).show();
                    loadDashboardData();
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * Shows progress and reloads the dashboard. The success or error toast from that load reports
     * whether the backend answered.
     */
    private void checkBackendStatus() {
        binding.progressDashboard.setVisibility(View.VISIBLE);
        android.widget.Toast.makeText(this, "Memeriksa status backend...", android.widget.Toast.LENGTH_SHORT).show();
        loadDashboardData();
    }

    private void loadUnreadNotificationCount() {
        // Only load if user is logged in
        if (tokenManager == null || tokenManager.getToken() == null) return;

        // Created here if still null, so this method works even if it runs before
        // initRepositories.
        if (notifRepository == null) {
            notifRepository = new NotificationRepository(this);
        }

        notifRepository.getUnreadCount(tokenManager.getBearerToken(), new NotificationRepository.ApiCallback<Long>() {
            @Override
            public void onSuccess(Long result) {
                if (isFinishing() || isDestroyed()) return;
                if (result != null && result > 0) {
                    binding.tvNotificationBadge.setVisibility(android.view.View.VISIBLE);
                    // Counts above 99 are capped in the text. For example, 150 shows "99+", 42
                    // shows "42", and 0 or null hides the badge.
                    binding.tvNotificationBadge.setText(result > 99 ? "99+" : String.valueOf(result));
                } else {
                    binding.tvNotificationBadge.setVisibility(android.view.View.GONE);
                }
            }

            // A failure leaves the badge as it was, so a network error never blocks or changes the
            // dashboard.
            @Override
            public void onError(String errorMessage) {
                // Ignore errors to prevent blocking main dashboard experience
            }
        });
    }

    /**
     * Writes the backend URL, API level and device maker and model only to the log. On screen, the
     * backend line is hidden and the footer shows only the version.
     */
    private void displaySystemEnvironment() {
        android.util.Log.i("MainActivity", String.format(
                "Backend: %s | Android API %d • Device: %s %s",
                serverConfig.getBaseUrl(),
                Build.VERSION.SDK_INT,
                Build.MANUFACTURER,
                Build.MODEL
        ));
        
        binding.tvBackendTargetInfo.setVisibility(View.GONE);

        // The version is a literal here and in showAboutAppDialog, so the two must be changed
        // together.
        String appVersion = "1.0.0";
        binding.tvSdkRuntimeInfo.setText(String.format("RALVOVIA Mobile v%s • Hak Cipta Terdaftar", appVersion));
    }

    /**
     * Fills in the version text and shows the about layout with a transparent window background.
     * Its single button only closes it.
     */
    private void showAboutAppDialog() {
        DialogAboutAppBinding dialogBinding = DialogAboutAppBinding.inflate(LayoutInflater.from(this));
        
        String appVersion = "1.0.0";
        dialogBinding.tvAboutVersion.setText(String.format("Versi %s (Build 2026)", appVersion));

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialogBinding.btnDismissAbout.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Only the positive button ends the session. It clears the stored session, confirms with a
     * toast and goes to login.
     */
    private void showLogoutConfirmation() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.logout_confirmation_title)
                .setMessage(R.string.logout_confirmation_msg)
                .setPositiveButton("Ya, Keluar", (dialog, which) -> {
                    tokenManager.clearSession();
                    android.widget.Toast.makeText(this, "Sesi berhasil ditutup", android.widget.Toast.LENGTH_SHORT).show();
                    redirectToLogin();
                })
                .setNegativeButton("Batal", null)
                .show();
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the login screen
     * cannot return to the dashboard. finish() also ends this instance.
     */
    private void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
