// Stand-in for the real backend: overtime and kasbon (cash advance). Staff ask for their own,
// the admin lists, reviews, records for an employee and takes kasbon payments. The notifications
// these events make are created here.
package stub.backend;

import static stub.backend.StubBackend.bad;
import static stub.backend.StubBackend.conflict;
import static stub.backend.StubBackend.notFound;

import com.google.gson.JsonArray;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Req;

final class RequestsApi {

    private RequestsApi() {
    }

    static void register(StubBackend b) {
        b.route("GET", "/api/v1/staff/overtimes", RequestsApi::staffOvertimes);
        b.route("POST", "/api/v1/staff/overtimes", RequestsApi::requestOvertime);
        b.route("GET", "/api/v1/admin/overtimes", RequestsApi::adminOvertimes);
        b.route("POST", "/api/v1/admin/overtimes", RequestsApi::adminCreateOvertime);
        b.route("PUT", "/api/v1/admin/overtimes/{id}/review", RequestsApi::reviewOvertime);

        b.route("GET", "/api/v1/staff/kasbons", RequestsApi::staffKasbons);
        b.route("POST", "/api/v1/staff/kasbons", RequestsApi::requestKasbon);
        b.route("GET", "/api/v1/admin/kasbons", RequestsApi::adminKasbons);
        b.route("POST", "/api/v1/admin/kasbons", RequestsApi::adminCreateKasbon);
        b.route("PUT", "/api/v1/admin/kasbons/{id}/review", RequestsApi::reviewKasbon);
        b.route("POST", "/api/v1/admin/kasbons/{id}/payments", RequestsApi::recordPayment);
    }

    static String rupiah(double amount) {
        return "Rp " + String.format(Locale.ROOT, "%,d", Math.round(amount)).replace(',', '.');
    }

    static String hours(double h) {
        String s = String.format(Locale.ROOT, "%.2f", h);
        s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        return s.replace('.', ',') + " jam";
    }

    private static LocalDate date(String value, String what) throws ApiError {
        if (value == null) throw bad("Tanggal " + what + " wajib diisi");
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw bad("Format tanggal " + what + " harus yyyy-MM-dd");
        }
    }

    private static Store.Employee employeeFromBody(Req r) throws ApiError {
        String id = r.str("employee_id");
        if (id == null) throw bad("Karyawan wajib dipilih");
        Store.Employee e = r.store.employees.get(id);
        if (e == null) throw notFound("Karyawan dengan ID " + id + " tidak ditemukan");
        return e;
    }

    // ─── Overtime ─────────────────────────────────────────────────────────

    private static Store.Overtime newOvertime(Req r, Store.Employee e, String status) throws ApiError {
        LocalDate date = date(r.str("date"), "lembur");
        Double hours = r.num("total_hours");
        if (hours == null || hours <= 0) throw bad("Durasi lembur harus lebih dari 0 jam");
        String reason = r.str("reason");
        if (reason == null) throw bad("Alasan lembur wajib diisi");
        Store.Overtime t = new Store.Overtime();
        t.id = r.store.nextId("OT");
        t.employeeId = e.id;
        t.date = date;
        t.totalHours = hours;
        t.reason = reason;
        t.status = status;
        r.store.overtimes.add(t);
        return t;
    }

    private static JsonArray overtimeList(Req r, String employeeId, String status) {
        List<Store.Overtime> list = new ArrayList<>();
        for (Store.Overtime t : r.store.overtimes) {
            if ((employeeId == null || t.employeeId.equals(employeeId))
                    && (status == null || t.status.equalsIgnoreCase(status))) list.add(t);
        }
        list.sort(Comparator.comparing((Store.Overtime t) -> t.date).thenComparing(t -> t.updatedAt).reversed());
        JsonArray arr = new JsonArray();
        for (Store.Overtime t : list) arr.add(r.store.overtimeJson(t));
        return arr;
    }

    private static Reply staffOvertimes(Req r) throws ApiError {
        return Reply.ok("Riwayat lembur", overtimeList(r, r.ownEmployee().id, null));
    }

    private static Reply requestOvertime(Req r) throws ApiError {
        Store.Employee e = r.ownEmployee();
        Store.Overtime t = newOvertime(r, e, "PENDING");
        r.store.notifyAdmins("OVERTIME", "Pengajuan Lembur Baru",
                e.name + " mengajukan lembur " + hours(t.totalHours) + " pada " + t.date + ": " + t.reason);
        return Reply.created("Pengajuan lembur berhasil dikirim", r.store.overtimeJson(t));
    }

    private static Reply adminOvertimes(Req r) {
        return Reply.ok("Daftar lembur", overtimeList(r, null, r.query("status")));
    }

    private static Reply adminCreateOvertime(Req r) throws ApiError {
        Store.Employee e = employeeFromBody(r);
        Store.Overtime t = newOvertime(r, e, "APPROVED");
        r.store.notifyEmployee(e.id, "OVERTIME", "Lembur Dicatat",
                "Admin mencatat lembur Anda " + hours(t.totalHours) + " pada " + t.date + " (disetujui).");
        return Reply.created("Lembur berhasil dicatat dan disetujui", r.store.overtimeJson(t));
    }

    private static Reply reviewOvertime(Req r) throws ApiError {
        Store.Overtime t = null;
        for (Store.Overtime x : r.store.overtimes) if (x.id.equals(r.path(0))) t = x;
        if (t == null) throw notFound("Data lembur tidak ditemukan");
        String status = r.str("status");
        status = status != null ? status.toUpperCase(Locale.ROOT) : null;
        if (!"APPROVED".equals(status) && !"REJECTED".equals(status)) {
            throw bad("Status review harus APPROVED atau REJECTED");
        }
        if (!"PENDING".equals(t.status)) throw conflict("Lembur ini sudah direview (status " + t.status + ")");
        t.status = status;
        t.reviewNotes = r.str("review_notes");
        t.updatedAt = java.time.Instant.now();
        boolean approved = "APPROVED".equals(status);
        r.store.notifyEmployee(t.employeeId, "OVERTIME", approved ? "Lembur Disetujui" : "Lembur Ditolak",
                "Pengajuan lembur " + hours(t.totalHours) + " pada " + t.date + (approved ? " disetujui" : " ditolak")
                        + (t.reviewNotes != null ? ". Catatan: " + t.reviewNotes : "."));
        return Reply.ok(approved ? "Lembur disetujui" : "Lembur ditolak", r.store.overtimeJson(t));
    }

    // ─── Kasbon ───────────────────────────────────────────────────────────

    private static Store.Kasbon newKasbon(Req r, Store.Employee e, String status) throws ApiError {
        Double amount = r.num("amount");
        if (amount == null || amount <= 0) throw bad("Nominal kasbon harus lebih dari 0");
        String reason = r.str("reason");
        if (reason == null) throw bad("Alasan kasbon wajib diisi");
        String dateText = r.str("date");
        Store.Kasbon k = new Store.Kasbon();
        k.id = r.store.nextId("KSB");
        k.employeeId = e.id;
        k.amount = amount;
        k.reason = reason;
        k.date = dateText != null ? date(dateText, "kasbon") : Store.today();
        k.status = status;
        r.store.kasbons.add(k);
        return k;
    }

    private static JsonArray kasbonList(Req r, String employeeId, String status, String q) {
        List<Store.Kasbon> list = new ArrayList<>();
        for (Store.Kasbon k : r.store.kasbons) {
            Store.Employee e = r.store.employees.get(k.employeeId);
            if ((employeeId == null || k.employeeId.equals(employeeId))
                    && (status == null || k.status.equalsIgnoreCase(status))
                    && (q == null || AuthApi.contains(k.reason, q) || (e != null && AuthApi.contains(e.name, q)))) {
                list.add(k);
            }
        }
        list.sort(Comparator.comparing((Store.Kasbon k) -> k.date).thenComparing(k -> k.updatedAt).reversed());
        JsonArray arr = new JsonArray();
        for (Store.Kasbon k : list) arr.add(r.store.kasbonJson(k));
        return arr;
    }

    private static Reply staffKasbons(Req r) throws ApiError {
        return Reply.ok("Riwayat kasbon", kasbonList(r, r.ownEmployee().id, null, null));
    }

    private static Reply requestKasbon(Req r) throws ApiError {
        Store.Kasbon k = newKasbon(r, r.ownEmployee(), "PENDING");
        return Reply.created("Pengajuan kasbon berhasil dikirim", r.store.kasbonJson(k));
    }

    private static Reply adminKasbons(Req r) {
        return Reply.ok("Daftar kasbon", kasbonList(r, null, r.query("status"), r.query("q")));
    }

    private static Reply adminCreateKasbon(Req r) throws ApiError {
        Store.Kasbon k = newKasbon(r, employeeFromBody(r), "APPROVED");
        return Reply.created("Kasbon karyawan berhasil dicatat", r.store.kasbonJson(k));
    }

    private static Store.Kasbon kasbon(Req r) throws ApiError {
        for (Store.Kasbon k : r.store.kasbons) if (k.id.equals(r.path(0))) return k;
        throw notFound("Data kasbon tidak ditemukan");
    }

    private static Reply reviewKasbon(Req r) throws ApiError {
        Store.Kasbon k = kasbon(r);
        String status = r.str("status");
        status = status != null ? status.toUpperCase(Locale.ROOT) : null;
        if (!"APPROVED".equals(status) && !"REJECTED".equals(status)) {
            throw bad("Status review harus APPROVED atau REJECTED");
        }
        if (!"PENDING".equals(k.status)) throw conflict("Kasbon ini sudah direview (status " + k.status + ")");
        String reason = r.str("rejection_reason");
        if ("REJECTED".equals(status) && reason == null) throw bad("Alasan penolakan wajib diisi");
        k.status = status;
        k.rejectionReason = "REJECTED".equals(status) ? reason : null;
        k.updatedAt = java.time.Instant.now();
        boolean approved = "APPROVED".equals(status);
        r.store.notifyEmployee(k.employeeId, "KASBON", approved ? "Kasbon Disetujui" : "Kasbon Ditolak",
                "Pengajuan kasbon " + rupiah(k.amount) + (approved ? " disetujui." : " ditolak. Alasan: " + reason));
        return Reply.ok(approved ? "Kasbon disetujui" : "Kasbon ditolak", r.store.kasbonJson(k));
    }

    /** Adds a payment and sets PARTIAL or PAID from what remains. */
    static Store.Payment addPayment(Store.Kasbon k, double amount, LocalDate date, String method, String notes,
                                    String recordedBy) {
        Store.Payment p = new Store.Payment();
        p.amount = amount;
        p.paymentDate = date;
        p.paymentMethod = method;
        p.notes = notes;
        p.recordedByUserId = recordedBy;
        k.payments.add(p);
        k.status = k.remaining() <= 0.000001 ? "PAID" : "PARTIAL";
        k.updatedAt = java.time.Instant.now();
        return p;
    }

    private static Reply recordPayment(Req r) throws ApiError {
        Store.Kasbon k = kasbon(r);
        if (!"APPROVED".equals(k.status) && !"PARTIAL".equals(k.status)) {
            throw conflict("Pembayaran hanya dapat dicatat untuk kasbon berstatus APPROVED atau PARTIAL (status saat ini "
                    + k.status + ")");
        }
        Double amount = r.num("amount");
        if (amount == null || amount <= 0) throw bad("Nominal pembayaran harus lebih dari 0");
        if (amount > k.remaining() + 0.000001) {
            throw bad("Nominal pembayaran melebihi sisa tagihan (" + rupiah(k.remaining()) + ")");
        }
        String dateText = r.str("payment_date");
        LocalDate date = dateText != null ? date(dateText, "pembayaran") : Store.today();
        String method = r.str("payment_method") != null ? r.str("payment_method") : "Transfer Bank";
        addPayment(k, amount, date, method, r.str("notes"), r.user.id);
        r.store.notifyEmployee(k.employeeId, "KASBON", "Pembayaran Kasbon Dicatat",
                "Pembayaran " + rupiah(amount) + " (" + method + ") tercatat. Sisa kasbon: " + rupiah(k.remaining())
                        + ("PAID".equals(k.status) ? " (Lunas)." : "."));
        return Reply.created("Pembayaran kasbon berhasil dicatat", r.store.kasbonJson(k));
    }
}
