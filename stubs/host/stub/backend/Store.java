// Stand-in for the real backend: its in-memory records, the seed data, the JSON form of each
// record (names as the app models' @SerializedName), sessions and the notifications it makes.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

final class Store {

    static final ZoneId WIB = ZoneId.of("Asia/Jakarta");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    static final class User {
        String id, username, password, fullName, email, role;
        long roleId;
        boolean mustChangePassword;
        String employeeId;
    }

    static final class Employee {
        String id, name, position, phone;
        double baseSalary, allowance, deduction;
        boolean active = true;
        String userId;
        String statusReason;

        double totalSalary() { return baseSalary + allowance - deduction; }
    }

    static final class Attendance {
        String id, employeeId;
        LocalDate date;
        LocalTime clockIn, clockOut, breakStart, breakEnd, coffeeBreakStart, coffeeBreakEnd;
        String status, notes, correctionReason;
    }

    static final class Overtime {
        String id, employeeId;
        LocalDate date;
        double totalHours;
        String reason, status, reviewNotes;
        Instant updatedAt = Instant.now();
    }

    static final class Kasbon {
        String id, employeeId;
        double amount;
        String reason;
        LocalDate date;
        String status, rejectionReason;
        final List<Payment> payments = new ArrayList<>();
        Instant updatedAt = Instant.now();

        double totalPaid() {
            double sum = 0;
            for (Payment p : payments) sum += p.amount;
            return sum;
        }

        double remaining() { return Math.max(0, amount - totalPaid()); }
    }

    static final class Payment {
        double amount;
        LocalDate paymentDate;
        String paymentMethod, notes, recordedByUserId;
        /** Set for a "Potongan Gaji" made by a processed payroll. */
        String payrollId;
    }

    static final class Payroll {
        String id, payrollCode, employeeId, period, status;
        int presentDays;
        double overtimeHours, baseSalary, allowance, overtimePay, grossSalary;
        double kasbonDeduction, attendanceDeduction, otherDeduction, totalDeduction, totalSalary;
        String paymentMethod, notes, correctionReason;
        ZonedDateTime paidAt;
        Instant updatedAt = Instant.now();
    }

    static final class Notif {
        String id, userId, type, title, message;
        boolean read;
        ZonedDateTime createdAt;
    }

    static final class Settings {
        String companyName, companyAddress, companyPhone, companyEmail;
        // Defaults as in the app's CompanySetting.
        double overtimeRatePerHour = 25000.0;
        String workStartTime = "08:00";
        String workEndTime = "17:00";
        int lateToleranceMinutes = 15;
        boolean confirmPayment = true;
    }

    final Settings settings = new Settings();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Employee> employees = new LinkedHashMap<>();
    final List<Attendance> attendances = new ArrayList<>();
    final Set<LocalDate> closedDates = new TreeSet<>();
    final List<Overtime> overtimes = new ArrayList<>();
    final List<Kasbon> kasbons = new ArrayList<>();
    final List<Payroll> payrolls = new ArrayList<>();
    final List<Notif> notifications = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    private Store() {
    }

    static Store seeded() {
        Store s = new Store();
        s.settings.companyName = "RALVOVIA";
        s.settings.companyAddress = "Jl. Gatot Subroto No. 12, Jakarta";
        s.settings.companyPhone = "021-5550123";
        s.settings.companyEmail = "hr@ralvovia.example";

        s.addUser(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD, "Administrator RALVOVIA", "ADMIN", null, false);
        Employee budi = s.addEmployee(StubBackend.STAFF_EMPLOYEE_ID, "Budi Santoso", "Teknisi Listrik", "081234567801",
                4_500_000, 750_000, 100_000);
        s.addUser(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD, budi.name, "STAFF", budi, false);
        Employee sari = s.addEmployee(StubBackend.STAFF2_EMPLOYEE_ID, "Sari Wulandari", "Staf Administrasi", "081234567802",
                4_000_000, 500_000, 50_000);
        s.addUser(StubBackend.STAFF2_USERNAME, StubBackend.STAFF2_PASSWORD, sari.name, "STAFF", sari, true);
        s.addUser(StubBackend.MANDOR_USERNAME, StubBackend.MANDOR_PASSWORD, "Joko Prasetyo", "MANDOR", null, false);
        return s;
    }

    private Employee addEmployee(String id, String name, String position, String phone,
                                 double base, double allowance, double deduction) {
        Employee e = new Employee();
        e.id = id;
        e.name = name;
        e.position = position;
        e.phone = phone;
        e.baseSalary = base;
        e.allowance = allowance;
        e.deduction = deduction;
        employees.put(id, e);
        return e;
    }

    User addUser(String username, String password, String fullName, String role, Employee employee,
                 boolean mustChange) {
        User u = new User();
        u.id = nextId("USR");
        u.username = username;
        u.password = password;
        u.fullName = fullName;
        u.email = username + "@ralvovia.example";
        u.role = role;
        u.roleId = "ADMIN".equals(role) ? 1 : "STAFF".equals(role) ? 2 : 3;
        u.mustChangePassword = mustChange;
        if (employee != null) {
            u.employeeId = employee.id;
            employee.userId = u.id;
        }
        users.put(u.id, u);
        return u;
    }

    String nextId(String prefix) {
        int n = counters.merge(prefix, 1, Integer::sum);
        return prefix + "-" + n;
    }

    // ─── Time (WIB) ───────────────────────────────────────────────────────

    static ZonedDateTime now() { return ZonedDateTime.now(WIB); }

    static LocalDate today() { return LocalDate.now(WIB); }

    static String iso(LocalDate date, LocalTime time) {
        return time == null ? null : ISO.format(ZonedDateTime.of(date, time.withNano(0), WIB));
    }

    /** After work_start_time + late_tolerance_minutes of the settings. */
    boolean isLate(LocalTime clockIn) {
        LocalTime limit = LocalTime.parse(settings.workStartTime).plusMinutes(settings.lateToleranceMinutes);
        return clockIn.isAfter(limit);
    }

    // ─── Sessions ─────────────────────────────────────────────────────────

    String newToken(User u) {
        String token = "stub-" + UUID.randomUUID();
        tokens.put(token, u.id);
        return token;
    }

    User userByToken(String token) {
        String id = tokens.get(token);
        return id != null ? users.get(id) : null;
    }

    void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    User userByUsername(String username) {
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    /** A login works while its employee (if any) is active. */
    boolean isActive(User u) {
        Employee e = u.employeeId != null ? employees.get(u.employeeId) : null;
        return e == null || e.active;
    }

    // ─── Notifications ────────────────────────────────────────────────────

    void notifyUser(String userId, String type, String title, String message) {
        if (userId == null) return;
        Notif n = new Notif();
        n.id = nextId("NTF");
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.message = message;
        n.createdAt = now();
        notifications.add(n);
    }

    void notifyEmployee(String employeeId, String type, String title, String message) {
        Employee e = employees.get(employeeId);
        if (e != null) notifyUser(e.userId, type, title, message);
    }

    void notifyAdmins(String type, String title, String message) {
        for (User u : users.values()) if ("ADMIN".equals(u.role)) notifyUser(u.id, type, title, message);
    }

    // ─── JSON (names as the app models' @SerializedName) ──────────────────

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("full_name", u.fullName);
        o.addProperty("email", u.email);
        JsonObject role = new JsonObject();
        role.addProperty("id", u.roleId);
        role.addProperty("name", u.role);
        o.add("role", role);
        o.addProperty("role_id", u.roleId);
        o.addProperty("must_change_password", u.mustChangePassword);
        o.addProperty("is_active", isActive(u));
        return o;
    }

    /** Short user for nested places: {id, username, full_name}. */
    JsonObject userRef(String userId) {
        User u = userId != null ? users.get(userId) : null;
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("full_name", u.fullName);
        return o;
    }

    JsonObject employeeJson(Employee e) {
        JsonObject o = employeeRef(e);
        o.addProperty("base_salary", e.baseSalary);
        o.addProperty("allowance", e.allowance);
        o.addProperty("deduction", e.deduction);
        o.addProperty("total_salary", e.totalSalary());
        o.addProperty("is_active", e.active);
        o.addProperty("user_id", e.userId);
        User u = e.userId != null ? users.get(e.userId) : null;
        if (u != null) o.addProperty("username", u.username);
        return o;
    }

    /** Nested employee: {id, name, position, phone, user {username}}. */
    JsonObject employeeRef(Employee e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("name", e.name);
        o.addProperty("position", e.position);
        o.addProperty("phone", e.phone);
        JsonObject user = userRef(e.userId);
        if (user != null) o.add("user", user);
        return o;
    }

    private JsonObject employeeRef(String employeeId) {
        Employee e = employees.get(employeeId);
        return e != null ? employeeRef(e) : null;
    }

    JsonObject attendanceJson(Attendance a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("employee_id", a.employeeId);
        JsonObject emp = employeeRef(a.employeeId);
        if (emp != null) o.add("employee", emp);
        o.addProperty("date", a.date.toString());
        o.addProperty("clock_in", iso(a.date, a.clockIn));
        o.addProperty("clock_out", iso(a.date, a.clockOut));
        o.addProperty("break_start", iso(a.date, a.breakStart));
        o.addProperty("break_end", iso(a.date, a.breakEnd));
        o.addProperty("coffee_break_start", iso(a.date, a.coffeeBreakStart));
        o.addProperty("coffee_break_end", iso(a.date, a.coffeeBreakEnd));
        o.addProperty("status", a.status);
        o.addProperty("closing_status", closedDates.contains(a.date) ? "CLOSED" : "DRAFT");
        o.addProperty("notes", a.notes);
        o.addProperty("correction_reason", a.correctionReason);
        return o;
    }

    JsonObject overtimeJson(Overtime t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("employee_id", t.employeeId);
        JsonObject emp = employeeRef(t.employeeId);
        if (emp != null) o.add("employee", emp);
        o.addProperty("date", t.date.toString());
        o.addProperty("total_hours", t.totalHours);
        o.addProperty("reason", t.reason);
        o.addProperty("status", t.status);
        o.addProperty("review_notes", t.reviewNotes);
        return o;
    }

    JsonObject kasbonJson(Kasbon k) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        JsonObject emp = employeeRef(k.employeeId);
        if (emp != null) o.add("employee", emp);
        o.addProperty("amount", k.amount);
        o.addProperty("reason", k.reason);
        o.addProperty("date", k.date.toString());
        o.addProperty("status", k.status);
        o.addProperty("total_paid", k.totalPaid());
        o.addProperty("remaining_amount", k.remaining());
        o.addProperty("rejection_reason", k.rejectionReason);
        JsonArray payments = new JsonArray();
        for (Payment p : k.payments) {
            JsonObject po = new JsonObject();
            po.addProperty("amount", p.amount);
            po.addProperty("payment_date", p.paymentDate.toString());
            po.addProperty("payment_method", p.paymentMethod);
            po.addProperty("notes", p.notes);
            JsonObject by = userRef(p.recordedByUserId);
            if (by != null) po.add("recorded_by", by);
            payments.add(po);
        }
        o.add("payments", payments);
        return o;
    }

    JsonObject payrollJson(Payroll p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("payroll_code", p.payrollCode);
        o.addProperty("employee_id", p.employeeId);
        JsonObject emp = employeeRef(p.employeeId);
        if (emp != null) o.add("employee", emp);
        o.addProperty("period", p.period);
        o.addProperty("period_date", p.period + "-01");
        o.addProperty("status", p.status);
        o.addProperty("present_days", p.presentDays);
        o.addProperty("overtime_hours", p.overtimeHours);
        o.addProperty("base_salary", p.baseSalary);
        o.addProperty("allowance", p.allowance);
        o.addProperty("overtime_pay", p.overtimePay);
        o.addProperty("gross_salary", p.grossSalary);
        o.addProperty("kasbon_deduction", p.kasbonDeduction);
        o.addProperty("attendance_deduction", p.attendanceDeduction);
        o.addProperty("other_deduction", p.otherDeduction);
        o.addProperty("total_deduction", p.totalDeduction);
        o.addProperty("total_salary", p.totalSalary);
        o.addProperty("payment_method", p.paymentMethod);
        o.addProperty("paid_at", p.paidAt != null ? ISO.format(p.paidAt) : null);
        o.addProperty("notes", p.notes);
        o.addProperty("correction_reason", p.correctionReason);
        return o;
    }

    JsonObject notificationJson(Notif n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("type", n.type);
        o.addProperty("title", n.title);
        o.addProperty("message", n.message);
        o.addProperty("is_read", n.read);
        o.addProperty("created_at", ISO.format(n.createdAt));
        return o;
    }

    JsonObject settingsJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("company_name", settings.companyName);
        o.addProperty("company_address", settings.companyAddress);
        o.addProperty("company_phone", settings.companyPhone);
        o.addProperty("company_email", settings.companyEmail);
        o.addProperty("overtime_rate_per_hour", settings.overtimeRatePerHour);
        o.addProperty("work_start_time", settings.workStartTime);
        o.addProperty("work_end_time", settings.workEndTime);
        o.addProperty("late_tolerance_minutes", settings.lateToleranceMinutes);
        o.addProperty("confirm_payment", settings.confirmPayment);
        return o;
    }
}
