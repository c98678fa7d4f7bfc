// Stand-in for the real backend: attendance. Staff clock in/out for today (WIB) and read their own
// history; the admin lists, records, corrects, closes and reopens days.
package stub.backend;

import static stub.backend.StubBackend.bad;
import static stub.backend.StubBackend.conflict;
import static stub.backend.StubBackend.notFound;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Req;

final class AttendanceApi {

    static final List<String> STATUSES = Arrays.asList("PRESENT", "LATE", "COMPLETED", "IZIN", "SAKIT", "ALPA");

    private AttendanceApi() {
    }

    static void register(StubBackend b) {
        b.route("GET", "/api/v1/staff/attendance/today", AttendanceApi::today);
        b.route("POST", "/api/v1/staff/attendance/clock-in", AttendanceApi::clockIn);
        b.route("POST", "/api/v1/staff/attendance/clock-out", AttendanceApi::clockOut);
        b.route("GET", "/api/v1/staff/attendance/history", AttendanceApi::history);

        b.route("GET", "/api/v1/admin/attendances", AttendanceApi::adminList);
        b.route("POST", "/api/v1/admin/attendances", AttendanceApi::record);
        b.route("POST", "/api/v1/admin/attendances/closing", AttendanceApi::close);
        b.route("POST", "/api/v1/admin/attendances/reopen", AttendanceApi::reopen);
        b.route("PUT", "/api/v1/admin/attendances/{id}", AttendanceApi::update);
    }

    static Store.Attendance find(Store s, String employeeId, LocalDate date) {
        for (Store.Attendance a : s.attendances) {
            if (a.employeeId.equals(employeeId) && a.date.equals(date)) return a;
        }
        return null;
    }

    private static void refuseClosed(Store s, LocalDate date) throws ApiError {
        if (s.closedDates.contains(date)) {
            throw conflict("Absensi tanggal " + date + " sudah ditutup (CLOSED) dan tidak dapat diubah");
        }
    }

    // ─── Staff ────────────────────────────────────────────────────────────

    private static Reply today(Req r) throws ApiError {
        Store.Attendance a = find(r.store, r.ownEmployee().id, Store.today());
        // null data (200) before clock-in.
        return Reply.ok(a != null ? "Absensi hari ini" : "Belum ada absensi hari ini",
                a != null ? r.store.attendanceJson(a) : null);
    }

    private static Reply clockIn(Req r) throws ApiError {
        Store.Employee e = r.ownEmployee();
        LocalDate today = Store.today();
        refuseClosed(r.store, today);
        if (find(r.store, e.id, today) != null) throw conflict("Anda sudah melakukan absen masuk hari ini");
        Store.Attendance a = new Store.Attendance();
        a.id = r.store.nextId("ATT");
        a.employeeId = e.id;
        a.date = today;
        a.clockIn = Store.now().toLocalTime().withNano(0);
        a.status = r.store.isLate(a.clockIn) ? "LATE" : "PRESENT";
        a.notes = r.str("notes");
        r.store.attendances.add(a);
        return Reply.created("LATE".equals(a.status) ? "Absen masuk tercatat (terlambat)" : "Absen masuk berhasil dicatat",
                r.store.attendanceJson(a));
    }

    private static Reply clockOut(Req r) throws ApiError {
        Store.Employee e = r.ownEmployee();
        LocalDate today = Store.today();
        Store.Attendance a = find(r.store, e.id, today);
        if (a == null || a.clockIn == null) throw conflict("Anda belum melakukan absen masuk hari ini");
        if (a.clockOut != null) throw conflict("Anda sudah melakukan absen pulang hari ini");
        refuseClosed(r.store, today);
        a.clockOut = Store.now().toLocalTime().withNano(0);
        return Reply.ok("Absen pulang berhasil dicatat", r.store.attendanceJson(a));
    }

    private static Reply history(Req r) throws ApiError {
        String employeeId = r.ownEmployee().id;
        List<Store.Attendance> list = new ArrayList<>();
        for (Store.Attendance a : r.store.attendances) if (a.employeeId.equals(employeeId)) list.add(a);
        list.sort(Comparator.comparing((Store.Attendance a) -> a.date).reversed());
        JsonArray arr = new JsonArray();
        for (Store.Attendance a : list) arr.add(r.store.attendanceJson(a));
        return Reply.ok("Riwayat absensi", arr);
    }

    // ─── Admin ────────────────────────────────────────────────────────────

    private static LocalDate date(String value) throws ApiError {
        if (value == null) throw bad("Tanggal wajib diisi (yyyy-MM-dd)");
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw bad("Format tanggal harus yyyy-MM-dd");
        }
    }

    /** "HH:mm[:ss]" (or an ISO timestamp, whose time part is taken); null stays null. */
    private static LocalTime time(Req r, String name) throws ApiError {
        String v = r.str(name);
        if (v == null || "-".equals(v)) return null;
        if (v.length() > 8 && v.contains("T")) v = v.substring(v.indexOf('T') + 1, Math.min(v.length(), v.indexOf('T') + 9));
        try {
            String[] parts = v.split(":");
            int h = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            int s = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
            return LocalTime.of(h, m, s);
        } catch (RuntimeException e) {
            throw bad("Format jam " + name + " harus HH:mm");
        }
    }

    private static Reply adminList(Req r) throws ApiError {
        String dateParam = r.query("date");
        LocalDate date = dateParam != null ? date(dateParam) : null;
        List<Store.Attendance> list = new ArrayList<>();
        for (Store.Attendance a : r.store.attendances) if (date == null || a.date.equals(date)) list.add(a);
        list.sort(Comparator.comparing((Store.Attendance a) -> a.date).reversed().thenComparing(a -> a.employeeId));
        JsonArray arr = new JsonArray();
        for (Store.Attendance a : list) arr.add(r.store.attendanceJson(a));
        return Reply.ok("Daftar absensi", arr);
    }

    /** Times, breaks, status and notes from the body into the record. */
    private static void apply(Req r, Store.Attendance a) throws ApiError {
        String status = r.str("status");
        if (status != null) {
            status = status.toUpperCase(Locale.ROOT);
            if (!STATUSES.contains(status)) throw bad("Status absensi tidak dikenal: " + status);
        }
        LocalTime in = time(r, "clock_in");
        LocalTime out = time(r, "clock_out");
        if (in != null && out != null && out.isBefore(in)) throw bad("Jam pulang tidak boleh sebelum jam masuk");
        a.clockIn = in;
        a.clockOut = out;
        a.breakStart = time(r, "break_start");
        a.breakEnd = time(r, "break_end");
        a.coffeeBreakStart = time(r, "coffee_break_start");
        a.coffeeBreakEnd = time(r, "coffee_break_end");
        a.status = status != null ? status : in == null ? "ALPA" : r.store.isLate(in) ? "LATE" : "PRESENT";
        a.notes = r.str("notes");
    }

    private static Reply record(Req r) throws ApiError {
        String employeeId = r.str("employee_id");
        if (employeeId == null) throw bad("Karyawan wajib dipilih");
        Store.Employee e = r.store.employees.get(employeeId);
        if (e == null) throw notFound("Karyawan dengan ID " + employeeId + " tidak ditemukan");
        LocalDate date = date(r.str("date"));
        refuseClosed(r.store, date);
        if (find(r.store, employeeId, date) != null) {
            throw conflict("Absensi " + e.name + " pada tanggal " + date + " sudah tercatat");
        }
        Store.Attendance a = new Store.Attendance();
        a.id = r.store.nextId("ATT");
        a.employeeId = employeeId;
        a.date = date;
        apply(r, a);
        a.correctionReason = r.str("correction_reason");
        r.store.attendances.add(a);
        return Reply.created("Absensi berhasil dicatat", r.store.attendanceJson(a));
    }

    private static Reply update(Req r) throws ApiError {
        Store.Attendance a = null;
        for (Store.Attendance x : r.store.attendances) if (x.id.equals(r.path(0))) a = x;
        if (a == null) throw notFound("Data absensi tidak ditemukan");
        refuseClosed(r.store, a.date);
        String reason = r.str("correction_reason");
        if (reason == null) throw bad("Alasan koreksi wajib diisi");
        apply(r, a);
        a.correctionReason = reason;
        return Reply.ok("Absensi berhasil dikoreksi", r.store.attendanceJson(a));
    }


    private static Reply close(Req r) throws ApiError {
        LocalDate date = date(r.str("date"));
        if (r.store.closedDates.contains(date)) throw conflict("Absensi tanggal " + date + " sudah ditutup");
        if (r.store.attendances.stream().noneMatch(a -> a.date.equals(date)))
            throw conflict("Belum ada data absensi tanggal " + date + " untuk ditutup");
        r.store.closedDates.add(date);
        JsonObject data = new JsonObject();
        data.addProperty("date", date.toString());
        data.addProperty("closing_status", "CLOSED");
        return Reply.ok("Absensi tanggal " + date + " berhasil ditutup", data);
    }

    private static Reply reopen(Req r) throws ApiError {
        LocalDate date = date(r.str("date"));
        if (r.str("reason") == null) throw bad("Alasan membuka kembali wajib diisi");
        if (!r.store.closedDates.contains(date)) throw conflict("Absensi tanggal " + date + " belum ditutup");
        r.store.closedDates.remove(date);
        JsonObject data = new JsonObject();
        data.addProperty("date", date.toString());
        data.addProperty("closing_status", "DRAFT");
        return Reply.ok("Absensi tanggal " + date + " dibuka kembali", data);
    }
}
