// Stand-in for the real backend: login, change password, company settings, employees (with their
// logins) and the caller's notifications.
package stub.backend;

import static stub.backend.StubBackend.bad;
import static stub.backend.StubBackend.conflict;
import static stub.backend.StubBackend.notFound;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Req;

final class AuthApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String HH_MM = "^([01]?\\d|2[0-3]):[0-5]\\d$";

    private AuthApi() {
    }

    static void register(StubBackend b) {
        b.route("POST", "/api/v1/auth/login", AuthApi::login);
        b.route("POST", "/api/v1/auth/change-password", AuthApi::changePassword);

        b.route("GET", "/api/v1/admin/settings", r -> Reply.ok("Pengaturan perusahaan", r.store.settingsJson()));
        b.route("PUT", "/api/v1/admin/settings", AuthApi::updateSettings);

        b.route("GET", "/api/v1/admin/employees", AuthApi::listEmployees);
        b.route("POST", "/api/v1/admin/employees", AuthApi::createEmployee);
        b.route("PUT", "/api/v1/admin/employees/{id}", AuthApi::updateEmployee);
        b.route("PUT", "/api/v1/admin/employees/{id}/deactivate", r -> setActive(r, false));
        b.route("PUT", "/api/v1/admin/employees/{id}/reactivate", r -> setActive(r, true));
        b.route("POST", "/api/v1/admin/employees/{id}/reset-password", AuthApi::resetPassword);

        b.route("GET", "/api/v1/notifications", AuthApi::listNotifications);
        b.route("GET", "/api/v1/notifications/unread-count", AuthApi::unreadCount);
        b.route("PUT", "/api/v1/notifications/read-all", AuthApi::readAll);
        b.route("PUT", "/api/v1/notifications/{id}/read", AuthApi::readOne);
    }

    // ─── Auth ─────────────────────────────────────────────────────────────

    private static Reply login(Req r) throws ApiError {
        String username = r.str("username");
        String password = r.has("password") ? r.body.get("password").getAsString() : null;
        if (username == null || password == null || password.isEmpty()) {
            throw bad("Username dan password wajib diisi");
        }
        Store.User u = r.store.userByUsername(username.toLowerCase(Locale.ROOT));
        if (u == null || !u.password.equals(password)) {
            throw new ApiError(401, "Username atau password salah");
        }
        if (!r.store.isActive(u)) {
            throw StubBackend.forbidden("Akun Anda telah dinonaktifkan. Hubungi administrator.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", r.store.newToken(u));
        data.addProperty("role", u.role);
        data.add("user", r.store.userJson(u));
        data.addProperty("must_change_password", u.mustChangePassword);
        return Reply.ok("Login berhasil", data);
    }

    private static Reply changePassword(Req r) throws ApiError {
        String oldPassword = r.has("old_password") ? r.body.get("old_password").getAsString() : "";
        String newPassword = r.has("new_password") ? r.body.get("new_password").getAsString() : "";
        if (oldPassword.isEmpty()) throw bad("Password lama wajib diisi");
        if (!r.user.password.equals(oldPassword)) throw bad("Password lama tidak sesuai");
        if (newPassword.length() < 6) throw bad("Password baru minimal 6 karakter");
        if (newPassword.equals(oldPassword)) throw bad("Password baru harus berbeda dari password lama");
        r.user.password = newPassword;
        r.user.mustChangePassword = false;
        return Reply.ok("Password berhasil diubah", new JsonObject());
    }

    // ─── Company settings ─────────────────────────────────────────────────

    private static Reply updateSettings(Req r) throws ApiError {
        Store.Settings s = r.store.settings;
        String name = r.str("company_name");
        if (name == null) throw bad("Nama perusahaan wajib diisi");
        Double rate = r.num("overtime_rate_per_hour");
        if (rate != null && rate <= 0) throw bad("Tarif lembur harus lebih besar dari 0");
        String start = r.str("work_start_time");
        String end = r.str("work_end_time");
        if (start != null && !start.matches(HH_MM)) throw bad("Format jam masuk harus HH:mm");
        if (end != null && !end.matches(HH_MM)) throw bad("Format jam pulang harus HH:mm");
        Double tolerance = r.num("late_tolerance_minutes");
        if (tolerance != null && (tolerance < 0 || tolerance != Math.floor(tolerance))) {
            throw bad("Toleransi keterlambatan harus bilangan bulat 0 atau lebih");
        }
        s.companyName = name;
        s.companyAddress = r.str("company_address");
        s.companyPhone = r.str("company_phone");
        s.companyEmail = r.str("company_email");
        s.overtimeRatePerHour = rate != null ? rate : 25000.0;
        if (start != null) s.workStartTime = twoDigits(start);
        if (end != null) s.workEndTime = twoDigits(end);
        s.lateToleranceMinutes = tolerance != null ? tolerance.intValue() : 15;
        if (r.has("confirm_payment")) s.confirmPayment = r.bool("confirm_payment");
        return Reply.ok("Pengaturan perusahaan berhasil disimpan", r.store.settingsJson());
    }

    private static String twoDigits(String hhmm) {
        return hhmm.length() == 4 ? "0" + hhmm : hhmm;
    }

    // ─── Employees ────────────────────────────────────────────────────────

    private static Reply listEmployees(Req r) {
        String q = r.query("q");
        JsonArray list = new JsonArray();
        for (Store.Employee e : r.store.employees.values()) {
            if (q == null || contains(e.id, q) || contains(e.name, q) || contains(e.position, q)) {
                list.add(r.store.employeeJson(e));
            }
        }
        return Reply.ok("Daftar karyawan", list);
    }

    static boolean contains(String value, String q) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    private static Store.Employee employee(Req r) throws ApiError {
        Store.Employee e = r.store.employees.get(r.path(0));
        if (e == null) throw notFound("Karyawan dengan ID " + r.path(0) + " tidak ditemukan");
        return e;
    }

    /** Reads name, position, phone and the salary figures into the employee. */
    private static void readProfile(Req r, Store.Employee e) throws ApiError {
        String name = r.str("name");
        String position = r.str("position");
        if (name == null) throw bad("Nama karyawan wajib diisi");
        if (position == null) throw bad("Jabatan wajib diisi");
        Double base = r.num("base_salary");
        Double allowance = r.num("allowance");
        Double deduction = r.num("deduction");
        if ((base != null && base < 0) || (allowance != null && allowance < 0) || (deduction != null && deduction < 0)) {
            throw bad("Nominal gaji tidak boleh negatif");
        }
        e.name = name;
        e.position = position;
        e.phone = r.str("phone");
        e.baseSalary = base != null ? base : 0;
        e.allowance = allowance != null ? allowance : 0;
        e.deduction = deduction != null ? deduction : 0;
    }

    private static Reply createEmployee(Req r) throws ApiError {
        String id = r.str("id");
        if (id == null) throw bad("ID karyawan wajib diisi");
        if (r.store.employees.containsKey(id)) throw conflict("ID karyawan " + id + " sudah digunakan");
        Store.Employee e = new Store.Employee();
        e.id = id;
        readProfile(r, e);

        String username = null;
        if (r.bool("create_user_account")) {
            username = (r.str("username") != null ? r.str("username") : id).toLowerCase(Locale.ROOT);
            if (r.store.userByUsername(username) != null) throw conflict("Username " + username + " sudah digunakan");
        }
        r.store.employees.put(e.id, e);
        JsonObject data;
        if (username != null) {
            String password = temporaryPassword();
            r.store.addUser(username, password, e.name, "STAFF", e, true);
            data = r.store.employeeJson(e);
            data.addProperty("temporary_password", password);
        } else {
            data = r.store.employeeJson(e);
        }
        return Reply.created("Karyawan berhasil ditambahkan", data);
    }

    private static Reply updateEmployee(Req r) throws ApiError {
        Store.Employee e = employee(r);
        readProfile(r, e);
        Store.User u = e.userId != null ? r.store.users.get(e.userId) : null;
        if (u != null) u.fullName = e.name;
        return Reply.ok("Data karyawan berhasil diperbarui", r.store.employeeJson(e));
    }

    private static Reply setActive(Req r, boolean active) throws ApiError {
        Store.Employee e = employee(r);
        if (e.active == active) {
            throw conflict(active ? "Karyawan " + e.name + " sudah aktif" : "Karyawan " + e.name + " sudah nonaktif");
        }
        e.active = active;
        e.statusReason = r.str("reason");
        if (!active && e.userId != null) r.store.revokeTokens(e.userId);
        return Reply.ok(active ? "Karyawan berhasil diaktifkan kembali" : "Karyawan berhasil dinonaktifkan",
                r.store.employeeJson(e));
    }

    private static Reply resetPassword(Req r) throws ApiError {
        Store.Employee e = employee(r);
        Store.User u = e.userId != null ? r.store.users.get(e.userId) : null;
        if (u == null) throw conflict("Karyawan " + e.name + " belum memiliki akun login");
        u.password = temporaryPassword();
        u.mustChangePassword = true;
        r.store.revokeTokens(u.id);
        JsonObject data = new JsonObject();
        data.addProperty("username", u.username);
        data.addProperty("temporary_password", u.password);
        return Reply.ok("Password sementara berhasil dibuat", data);
    }

    private static String temporaryPassword() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder("Rv");
        for (int i = 0; i < 8; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    // ─── Notifications (the caller's own) ─────────────────────────────────

    private static List<Store.Notif> own(Req r) {
        List<Store.Notif> list = new ArrayList<>();
        for (Store.Notif n : r.store.notifications) if (n.userId.equals(r.user.id)) list.add(n);
        return list;
    }

    private static Reply listNotifications(Req r) {
        List<Store.Notif> list = own(r);
        // Newest first; ids grow with time, so they break ties within one second.
        list.sort(Comparator.comparing((Store.Notif n) -> n.createdAt)
                .thenComparing(n -> Integer.parseInt(n.id.substring(n.id.indexOf('-') + 1))).reversed());
        JsonArray arr = new JsonArray();
        for (Store.Notif n : list) arr.add(r.store.notificationJson(n));
        return Reply.ok("Daftar notifikasi", arr);
    }

    private static Reply unreadCount(Req r) {
        long count = own(r).stream().filter(n -> !n.read).count();
        JsonObject data = new JsonObject();
        data.addProperty("unread_count", count);
        return Reply.ok("Jumlah notifikasi belum dibaca", data);
    }

    private static Reply readOne(Req r) throws ApiError {
        for (Store.Notif n : own(r)) {
            if (n.id.equals(r.path(0))) {
                n.read = true;
                return Reply.ok("Notifikasi ditandai sudah dibaca", r.store.notificationJson(n));
            }
        }
        throw notFound("Notifikasi tidak ditemukan");
    }

    private static Reply readAll(Req r) {
        for (Store.Notif n : own(r)) n.read = true;
        JsonObject data = new JsonObject();
        data.addProperty("unread_count", 0);
        return Reply.ok("Semua notifikasi ditandai sudah dibaca", data);
    }
}
