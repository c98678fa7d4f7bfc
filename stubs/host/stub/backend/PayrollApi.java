// Stand-in for the real backend: payroll (preview, process, history, adjust, pay), the staff's
// payslips, both dashboards and the admin's payroll report with its CSV export.
//
// PAYROLL RULE (calculate() below; the one routine behind preview and process)
// For the period P ("yyyy-MM") and each active employee E that has no PAID payroll for P:
//   base_salary, allowance  = as stored on E;  other_deduction = E's deduction
//   present_days            = E's attendance records dated in P with status PRESENT, LATE or COMPLETED
//   late_days / alpa_days   = those with status LATE / ALPA
//   overtime_hours          = sum of total_hours of E's APPROVED overtime dated in P
//   overtime_pay            = round(overtime_hours x rate); rate = the request's overtime_rate when > 0,
//                             else the settings' overtime_rate_per_hour
//   attendance_deduction    = late_days x Rp 25.000 + alpa_days x round(base_salary / 26)
//   gross_salary            = base_salary + allowance + overtime_pay
//   kasbon balance          = remaining amount of E's APPROVED/PARTIAL kasbons (counting back in what an
//                             earlier, not yet PAID payroll of E for P deducted: processing again gives
//                             that back first, so nothing is deducted twice)
//   kasbon_deduction        = min(balance, max(0, gross - attendance_deduction - other_deduction)),
//                             so the kasbon never takes the net below 0
//   total_deduction         = kasbon_deduction + attendance_deduction + other_deduction
//   net (total_salary)      = gross_salary - total_deduction
//   warnings                = E has unclosed (DRAFT) attendance in P; E already has a payroll for P
// Process stores one APPROVED payroll per previewed employee with exactly these figures (an existing
// DRAFT/APPROVED one of P is updated in place, keeping its code) and records the kasbon deduction on
// the kasbons, oldest first, as "Potongan Gaji" payments (PARTIAL or PAID as the balance says).
// Employees whose payroll for P is PAID are left out (named in the warnings) and never touched.
package stub.backend;

import static stub.backend.StubBackend.bad;
import static stub.backend.StubBackend.conflict;
import static stub.backend.StubBackend.notFound;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Req;

final class PayrollApi {

    static final double LATE_DAY_DEDUCTION = 25_000;
    static final int WORK_DAYS_PER_MONTH = 26;
    static final String KASBON_PAYROLL_METHOD = "Potongan Gaji";
    private static final List<String> STATUSES = Arrays.asList("DRAFT", "APPROVED", "PAID");

    private PayrollApi() {
    }

    static void register(StubBackend b) {
        b.route("POST", "/api/v1/admin/payrolls/preview", PayrollApi::preview);
        b.route("POST", "/api/v1/admin/payrolls/process", PayrollApi::process);
        b.route("GET", "/api/v1/admin/payrolls/history", PayrollApi::history);
        b.route("PUT", "/api/v1/admin/payrolls/{id}/adjust", PayrollApi::adjust);
        b.route("PUT", "/api/v1/admin/payrolls/{id}/status", PayrollApi::updateStatus);
        b.route("GET", "/api/v1/staff/payslips", PayrollApi::staffPayslips);
        b.route("GET", "/api/v1/staff/dashboard", PayrollApi::staffDashboard);
        b.route("GET", "/api/v1/admin/dashboard", PayrollApi::adminDashboard);
        b.route("GET", "/api/v1/admin/reports/payroll", PayrollApi::report);
        b.route("GET", "/api/v1/admin/reports/payroll/csv", PayrollApi::reportCsv);
    }

    // ─── The payroll rule ─────────────────────────────────────────────────

    /** One employee's figures for a period. */
    static final class Calc {
        Store.Employee employee;
        Store.Payroll existing;
        int presentDays, lateDays, alpaDays;
        boolean unclosed;
        double overtimeHours, overtimePay, attendanceDeduction, otherDeduction;
        double gross, kasbonBalance, kasbonDeduction, totalDeduction, net;
        final List<String> warnings = new ArrayList<>();
    }

    static boolean inPeriod(LocalDate date, YearMonth period) {
        return YearMonth.from(date).equals(period);
    }

    /** The payroll of the employee for the period, if any. */
    static Store.Payroll payrollOf(Store s, String employeeId, String period) {
        for (Store.Payroll p : s.payrolls) {
            if (p.employeeId.equals(employeeId) && p.period.equals(period)) return p;
        }
        return null;
    }

    /** Remaining balance of a kasbon counting back in what the given payroll deducted from it. */
    private static double balanceBefore(Store.Kasbon k, Store.Payroll payroll) {
        double back = 0;
        if (payroll != null) {
            for (Store.Payment p : k.payments) if (payroll.id.equals(p.payrollId)) back += p.amount;
        }
        return k.remaining() + back;
    }

    /** E's kasbons that the payroll may deduct from, oldest first. */
    private static List<Store.Kasbon> activeKasbons(Store s, String employeeId, Store.Payroll existing) {
        List<Store.Kasbon> list = new ArrayList<>();
        for (Store.Kasbon k : s.kasbons) {
            if (!k.employeeId.equals(employeeId)) continue;
            boolean active = "APPROVED".equals(k.status) || "PARTIAL".equals(k.status) || "PAID".equals(k.status);
            if (active && balanceBefore(k, existing) > 0.000001) list.add(k);
        }
        list.sort(Comparator.comparing((Store.Kasbon k) -> k.date)
                .thenComparing(k -> Integer.parseInt(k.id.substring(k.id.indexOf('-') + 1))));
        return list;
    }

    static Calc calculate(Store s, Store.Employee e, YearMonth period, double rate) {
        Calc c = new Calc();
        c.employee = e;
        c.existing = payrollOf(s, e.id, period.toString());
        for (Store.Attendance a : s.attendances) {
            if (!a.employeeId.equals(e.id) || !inPeriod(a.date, period)) continue;
            if ("PRESENT".equals(a.status) || "LATE".equals(a.status) || "COMPLETED".equals(a.status)) c.presentDays++;
            if ("LATE".equals(a.status)) c.lateDays++;
            if ("ALPA".equals(a.status)) c.alpaDays++;
            if (!s.closedDates.contains(a.date)) c.unclosed = true;
        }
        for (Store.Overtime t : s.overtimes) {
            if (t.employeeId.equals(e.id) && "APPROVED".equals(t.status) && inPeriod(t.date, period)) {
                c.overtimeHours += t.totalHours;
            }
        }
        c.overtimePay = Math.round(c.overtimeHours * rate);
        c.attendanceDeduction = c.lateDays * LATE_DAY_DEDUCTION
                + c.alpaDays * (double) Math.round(e.baseSalary / WORK_DAYS_PER_MONTH);
        c.otherDeduction = e.deduction;
        c.gross = e.baseSalary + e.allowance + c.overtimePay;
        for (Store.Kasbon k : activeKasbons(s, e.id, c.existing)) c.kasbonBalance += balanceBefore(k, c.existing);
        c.kasbonDeduction = Math.min(c.kasbonBalance, Math.max(0, c.gross - c.attendanceDeduction - c.otherDeduction));
        c.totalDeduction = c.kasbonDeduction + c.attendanceDeduction + c.otherDeduction;
        c.net = c.gross - c.totalDeduction;
        if (c.unclosed) c.warnings.add("Absensi periode ini belum ditutup (DRAFT)");
        if (c.existing != null) {
            c.warnings.add("Payroll periode ini sudah ada (" + c.existing.payrollCode + ", " + c.existing.status
                    + ") dan akan dihitung ulang");
        }
        return c;
    }

    private static YearMonth period(String value) throws ApiError {
        if (value == null) throw bad("Periode wajib diisi (yyyy-MM)");
        try {
            return YearMonth.parse(value);
        } catch (DateTimeParseException e) {
            throw bad("Format periode harus yyyy-MM");
        }
    }

    /** The rule run for every employee to be paid for the period; PAID ones are named in skipped. */
    private static List<Calc> calculateAll(Store s, YearMonth period, double rate, List<String> skipped) {
        List<Calc> list = new ArrayList<>();
        for (Store.Employee e : s.employees.values()) {
            if (!e.active) continue;
            Store.Payroll existing = payrollOf(s, e.id, period.toString());
            if (existing != null && "PAID".equals(existing.status)) {
                skipped.add("Payroll " + e.name + " (" + existing.payrollCode + ") sudah dibayar (PAID) dan tidak diproses ulang");
                continue;
            }
            list.add(calculate(s, e, period, rate));
        }
        return list;
    }

    private static double rate(Req r) throws ApiError {
        Double requested = r.num("overtime_rate");
        return requested != null && requested > 0 ? requested : r.store.settings.overtimeRatePerHour;
    }

    private static Reply preview(Req r) throws ApiError {
        YearMonth period = period(r.str("period"));
        double rate = rate(r);
        List<String> warnings = new ArrayList<>();
        List<Calc> calcs = calculateAll(r.store, period, rate, warnings);

        JsonObject data = new JsonObject();
        JsonArray items = new JsonArray();
        double gross = 0, deductions = 0, net = 0, overtimePay = 0, kasbon = 0;
        for (Calc c : calcs) {
            gross += c.gross;
            deductions += c.totalDeduction;
            net += c.net;
            overtimePay += c.overtimePay;
            kasbon += c.kasbonDeduction;
            JsonObject i = new JsonObject();
            i.addProperty("employee_id", c.employee.id);
            i.addProperty("employee_name", c.employee.name);
            i.addProperty("position", c.employee.position);
            i.addProperty("base_salary", c.employee.baseSalary);
            i.addProperty("allowance", c.employee.allowance);
            i.addProperty("standard_deduction", c.otherDeduction);
            i.addProperty("present_days", c.presentDays);
            i.addProperty("late_days", c.lateDays);
            i.addProperty("has_unclosed_attendance", c.unclosed);
            i.addProperty("approved_overtime_hours", c.overtimeHours);
            i.addProperty("overtime_pay", c.overtimePay);
            i.addProperty("active_kasbon_balance", c.kasbonBalance);
            i.addProperty("kasbon_deduction", c.kasbonDeduction);
            i.addProperty("attendance_deduction", c.attendanceDeduction);
            i.addProperty("gross_salary", c.gross);
            i.addProperty("total_deduction", c.totalDeduction);
            i.addProperty("net_salary", c.net);
            if (c.existing != null) {
                i.addProperty("existing_status", c.existing.status);
                i.addProperty("existing_payroll_id", c.existing.id);
            }
            JsonArray w = new JsonArray();
            for (String text : c.warnings) w.add(text);
            i.add("warnings", w);
            items.add(i);
        }
        int unclosed = 0;
        for (Calc c : calcs) {
            for (Store.Attendance a : r.store.attendances) {
                if (a.employeeId.equals(c.employee.id) && inPeriod(a.date, period)
                        && !r.store.closedDates.contains(a.date)) unclosed++;
            }
        }
        data.addProperty("period", period.toString());
        data.addProperty("overtime_rate", rate);
        data.addProperty("total_employees", calcs.size());
        data.addProperty("total_gross", gross);
        data.addProperty("total_deductions", deductions);
        data.addProperty("total_net", net);
        data.addProperty("total_overtime_pay", overtimePay);
        data.addProperty("total_kasbon_deduction", kasbon);
        data.addProperty("has_unclosed_attendance", unclosed > 0);
        data.addProperty("unclosed_attendance_count", unclosed);
        if (unclosed > 0) {
            String msg = "Peringatan: Terdapat " + unclosed + " absensi belum ditutup (DRAFT) pada periode ini.";
            data.addProperty("warning_message", msg);
            warnings.add(0, msg);
        }
        JsonArray w = new JsonArray();
        for (String text : warnings) w.add(text);
        data.add("warnings", w);
        data.add("items", items);
        return Reply.ok("Pratinjau penggajian periode " + period, data);
    }

    /** Takes back the kasbon payments a payroll made and resets the kasbons' statuses. */
    private static void reverseKasbonDeduction(Store s, Store.Payroll p) {
        for (Store.Kasbon k : s.kasbons) {
            if (k.payments.removeIf(x -> p.id.equals(x.payrollId))) {
                k.status = k.remaining() <= 0.000001 ? "PAID" : k.payments.isEmpty() ? "APPROVED" : "PARTIAL";
                k.updatedAt = Instant.now();
            }
        }
    }

    /** Spreads the deduction over the employee's active kasbons, oldest first. */
    private static void applyKasbonDeduction(Store s, Store.Payroll p, double amount, String recordedBy) {
        double left = amount;
        for (Store.Kasbon k : activeKasbons(s, p.employeeId, null)) {
            if (left <= 0.000001) break;
            double part = Math.min(left, k.remaining());
            Store.Payment pay = RequestsApi.addPayment(k, part, Store.today(), KASBON_PAYROLL_METHOD,
                    "Potongan gaji " + p.payrollCode + " periode " + p.period, recordedBy);
            pay.payrollId = p.id;
            left -= part;
        }
    }

    private static Reply process(Req r) throws ApiError {
        YearMonth period = period(r.str("period"));
        List<Calc> calcs = calculateAll(r.store, period, rate(r), new ArrayList<>());
        if (calcs.isEmpty()) throw conflict("Tidak ada karyawan yang dapat diproses untuk periode " + period);
        String notes = r.str("notes");
        JsonArray out = new JsonArray();
        for (Calc c : calcs) {
            Store.Payroll p = c.existing;
            if (p != null) {
                reverseKasbonDeduction(r.store, p);
            } else {
                p = new Store.Payroll();
                p.id = r.store.nextId("PAY");
                int seq = Integer.parseInt(p.id.substring(4));
                p.payrollCode = String.format(Locale.ROOT, "PRL-%s-%04d", period.toString().replace("-", ""), seq);
                p.employeeId = c.employee.id;
                p.period = period.toString();
                r.store.payrolls.add(p);
            }
            p.status = "APPROVED";
            p.presentDays = c.presentDays;
            p.overtimeHours = c.overtimeHours;
            p.baseSalary = c.employee.baseSalary;
            p.allowance = c.employee.allowance;
            p.overtimePay = c.overtimePay;
            p.grossSalary = c.gross;
            p.kasbonDeduction = c.kasbonDeduction;
            p.attendanceDeduction = c.attendanceDeduction;
            p.otherDeduction = c.otherDeduction;
            p.totalDeduction = c.totalDeduction;
            p.totalSalary = c.net;
            p.notes = notes;
            p.correctionReason = null;
            p.paymentMethod = null;
            p.paidAt = null;
            p.updatedAt = Instant.now();
            applyKasbonDeduction(r.store, p, c.kasbonDeduction, r.user.id);
            r.store.notifyEmployee(p.employeeId, "PAYROLL", "Slip Gaji Diproses",
                    "Slip gaji periode " + monthName(period) + " (" + p.payrollCode + ") telah diproses. Gaji bersih: "
                            + RequestsApi.rupiah(p.totalSalary) + ".");
            out.add(r.store.payrollJson(p));
        }
        return Reply.ok("Berhasil memproses " + calcs.size() + " data penggajian periode " + period, out);
    }

    static String monthName(YearMonth period) {
        return period.format(DateTimeFormatter.ofPattern("MMMM yyyy", new Locale("id", "ID")));
    }

    private static Store.Payroll payroll(Req r) throws ApiError {
        for (Store.Payroll p : r.store.payrolls) if (p.id.equals(r.path(0))) return p;
        throw notFound("Data payroll tidak ditemukan");
    }

    private static List<Store.Payroll> sorted(List<Store.Payroll> list) {
        list.sort(Comparator.comparing((Store.Payroll p) -> p.period).reversed().thenComparing(p -> p.payrollCode));
        return list;
    }

    private static Reply history(Req r) {
        String period = r.query("period");
        String status = r.query("status");
        String q = r.query("q");
        List<Store.Payroll> list = new ArrayList<>();
        for (Store.Payroll p : r.store.payrolls) {
            Store.Employee e = r.store.employees.get(p.employeeId);
            if ((period == null || p.period.equals(period))
                    && (status == null || p.status.equalsIgnoreCase(status))
                    && (q == null || AuthApi.contains(p.payrollCode, q) || AuthApi.contains(p.employeeId, q)
                    || (e != null && AuthApi.contains(e.name, q)))) {
                list.add(p);
            }
        }
        JsonArray arr = new JsonArray();
        for (Store.Payroll p : sorted(list)) arr.add(r.store.payrollJson(p));
        return Reply.ok("Riwayat penggajian", arr);
    }

    private static double amount(Req r, String name, double current) throws ApiError {
        Double v = r.num(name);
        if (v == null) return current;
        if (v < 0) throw bad("Nominal " + name + " tidak boleh negatif");
        return v;
    }

    private static Reply adjust(Req r) throws ApiError {
        Store.Payroll p = payroll(r);
        if ("PAID".equals(p.status)) throw conflict("Payroll " + p.payrollCode + " sudah dibayar (PAID) dan tidak dapat dikoreksi");
        String reason = r.str("correction_reason");
        if (reason == null) throw bad("Alasan koreksi wajib diisi");
        double base = amount(r, "base_salary", p.baseSalary);
        double allowance = amount(r, "allowance", p.allowance);
        double overtimePay = amount(r, "overtime_pay", p.overtimePay);
        double kasbon = amount(r, "kasbon_deduction", p.kasbonDeduction);
        double attendance = amount(r, "attendance_deduction", p.attendanceDeduction);
        double other = amount(r, "other_deduction", p.otherDeduction);
        double gross = base + allowance + overtimePay;
        double total = kasbon + attendance + other;
        if (total > gross) throw bad("Total potongan tidak boleh melebihi gaji kotor");
        if (Math.abs(kasbon - p.kasbonDeduction) > 0.000001) {
            double available = 0;
            for (Store.Kasbon k : activeKasbons(r.store, p.employeeId, p)) available += balanceBefore(k, p);
            if (kasbon > available + 0.000001) {
                throw bad("Potongan kasbon melebihi sisa kasbon aktif karyawan (" + RequestsApi.rupiah(available) + ")");
            }
            reverseKasbonDeduction(r.store, p);
            applyKasbonDeduction(r.store, p, kasbon, r.user.id);
        }
        p.baseSalary = base;
        p.allowance = allowance;
        p.overtimePay = overtimePay;
        p.kasbonDeduction = kasbon;
        p.attendanceDeduction = attendance;
        p.otherDeduction = other;
        p.grossSalary = gross;
        p.totalDeduction = total;
        p.totalSalary = gross - total;
        p.correctionReason = reason;
        if (r.has("notes")) p.notes = r.str("notes");
        p.updatedAt = Instant.now();
        return Reply.ok("Payroll " + p.payrollCode + " berhasil dikoreksi", r.store.payrollJson(p));
    }

    private static Reply updateStatus(Req r) throws ApiError {
        Store.Payroll p = payroll(r);
        String status = r.str("status");
        status = status != null ? status.toUpperCase(Locale.ROOT) : null;
        if (!STATUSES.contains(status)) throw bad("Status payroll harus DRAFT, APPROVED atau PAID");
        if ("PAID".equals(p.status)) throw conflict("Payroll " + p.payrollCode + " sudah dibayar (PAID) dan tidak dapat diubah lagi");
        p.status = status;
        p.updatedAt = Instant.now();
        if ("PAID".equals(status)) {
            p.paymentMethod = r.str("payment_method") != null ? r.str("payment_method") : "Transfer Bank";
            p.paidAt = Store.now().withNano(0);
            r.store.notifyEmployee(p.employeeId, "PAYROLL", "Gaji Telah Dibayar",
                    "Gaji periode " + monthName(YearMonth.parse(p.period)) + " (" + p.payrollCode + ") sebesar "
                            + RequestsApi.rupiah(p.totalSalary) + " telah dibayar via " + p.paymentMethod + ".");
        }
        return Reply.ok("Status payroll " + p.payrollCode + " menjadi " + status, r.store.payrollJson(p));
    }

    // ─── Staff ────────────────────────────────────────────────────────────

    private static List<Store.Payroll> own(Req r, String employeeId) {
        List<Store.Payroll> list = new ArrayList<>();
        for (Store.Payroll p : r.store.payrolls) if (p.employeeId.equals(employeeId)) list.add(p);
        return sorted(list);
    }

    private static Reply staffPayslips(Req r) throws ApiError {
        JsonArray arr = new JsonArray();
        for (Store.Payroll p : own(r, r.ownEmployee().id)) arr.add(r.store.payrollJson(p));
        return Reply.ok("Slip gaji saya", arr);
    }

    private static Reply staffDashboard(Req r) throws ApiError {
        Store.Employee e = r.ownEmployee();
        List<Store.Payroll> list = own(r, e.id);
        JsonObject data = new JsonObject();
        data.add("employee", r.store.employeeJson(e));
        if (!list.isEmpty()) data.add("latest_payslip", r.store.payrollJson(list.get(0)));
        data.addProperty("total_payslips", list.size());
        return Reply.ok("Dashboard karyawan", data);
    }

    // ─── Admin dashboard ──────────────────────────────────────────────────

    private static final class Activity {
        Instant at;
        JsonObject json;
    }

    static String timeAgo(Instant at) {
        long minutes = Duration.between(at, Instant.now()).toMinutes();
        if (minutes < 1) return "Baru saja";
        if (minutes < 60) return minutes + " menit lalu";
        if (minutes < 60 * 24) return (minutes / 60) + " jam lalu";
        return (minutes / (60 * 24)) + " hari lalu";
    }

    private static void activity(List<Activity> list, Instant at, String type, String title, String description, String status) {
        Activity a = new Activity();
        a.at = at;
        a.json = new JsonObject();
        a.json.addProperty("type", type);
        a.json.addProperty("title", title);
        a.json.addProperty("description", description);
        a.json.addProperty("status", status);
        a.json.addProperty("time_ago", timeAgo(at));
        list.add(a);
    }

    private static String overtimeStatus(String s) {
        return "APPROVED".equals(s) ? "Disetujui" : "REJECTED".equals(s) ? "Ditolak" : "Menunggu";
    }

    private static String kasbonStatus(String s) {
        switch (s) {
            case "APPROVED": return "Disetujui";
            case "PARTIAL": return "Dicicil";
            case "PAID": return "Lunas";
            case "REJECTED": return "Ditolak";
            default: return "Menunggu";
        }
    }

    private static String payrollStatus(String s) {
        return "PAID".equals(s) ? "Lunas" : "APPROVED".equals(s) ? "Diproses" : "Draft";
    }

    private static String nameOf(Store s, String employeeId) {
        Store.Employee e = s.employees.get(employeeId);
        return e != null ? e.name : employeeId;
    }

    private static Reply adminDashboard(Req r) throws ApiError {
        Store s = r.store;
        YearMonth period = r.query("period") != null ? period(r.query("period")) : YearMonth.now(Store.WIB);
        String key = period.toString();

        List<Store.Employee> active = new ArrayList<>();
        for (Store.Employee e : s.employees.values()) if (e.active) active.add(e);
        List<Store.Payroll> payrolls = new ArrayList<>();
        for (Store.Payroll p : s.payrolls) if (p.period.equals(key)) payrolls.add(p);

        long present = 0, late = 0, pendingOt = 0, approvedOt = 0;
        for (Store.Attendance a : s.attendances) {
            if (!inPeriod(a.date, period)) continue;
            if ("PRESENT".equals(a.status) || "COMPLETED".equals(a.status)) present++;
            if ("LATE".equals(a.status)) late++;
        }
        for (Store.Overtime t : s.overtimes) {
            if (!inPeriod(t.date, period)) continue;
            if ("PENDING".equals(t.status)) pendingOt++;
            if ("APPROVED".equals(t.status)) approvedOt++;
        }

        // Processed payrolls of the period give the realised totals; without them, the plan from
        // the active employees' salary figures.
        double totalSalary = 0, totalAllowance = 0;
        if (!payrolls.isEmpty()) {
            for (Store.Payroll p : payrolls) {
                totalSalary += p.totalSalary;
                totalAllowance += p.allowance;
            }
        } else {
            for (Store.Employee e : active) {
                totalSalary += e.totalSalary();
                totalAllowance += e.allowance;
            }
        }

        JsonArray chart = new JsonArray();
        for (Store.Employee e : active) {
            Store.Payroll p = payrollOf(s, e.id, key);
            JsonObject bar = new JsonObject();
            bar.addProperty("employee_id", e.id);
            bar.addProperty("name", e.name);
            bar.addProperty("total", p != null ? p.totalSalary : e.totalSalary());
            chart.add(bar);
        }

        List<Activity> acts = new ArrayList<>();
        for (Store.Overtime t : s.overtimes) {
            if (inPeriod(t.date, period)) {
                activity(acts, t.updatedAt, "OVERTIME", "Lembur " + nameOf(s, t.employeeId),
                        RequestsApi.hours(t.totalHours) + " • " + t.date + " • " + t.reason, overtimeStatus(t.status));
            }
        }
        for (Store.Kasbon k : s.kasbons) {
            if (inPeriod(k.date, period)) {
                activity(acts, k.updatedAt, "KASBON", "Kasbon " + nameOf(s, k.employeeId),
                        RequestsApi.rupiah(k.amount) + " • " + k.reason, kasbonStatus(k.status));
            }
        }
        for (Store.Payroll p : payrolls) {
            activity(acts, p.updatedAt, "PAYROLL", "Payroll " + nameOf(s, p.employeeId),
                    p.payrollCode + " • " + RequestsApi.rupiah(p.totalSalary), payrollStatus(p.status));
        }
        acts.sort(Comparator.comparing((Activity a) -> a.at).reversed());
        JsonArray recent = new JsonArray();
        for (int i = 0; i < acts.size() && i < 8; i++) recent.add(acts.get(i).json);

        JsonObject data = new JsonObject();
        data.addProperty("period", key);
        data.addProperty("total_employees", active.size());
        data.addProperty("total_weekly_salary", totalSalary);
        data.addProperty("total_allowance", totalAllowance);
        data.addProperty("total_payrolls", payrolls.size());
        data.addProperty("present_count", present);
        data.addProperty("late_count", late);
        data.addProperty("pending_overtime_count", pendingOt);
        data.addProperty("approved_overtime_count", approvedOt);
        data.add("salary_chart", chart);
        data.add("recent_activities", recent);
        return Reply.ok("Dashboard admin periode " + key, data);
    }

    // ─── Reports ──────────────────────────────────────────────────────────

    private static Reply report(Req r) {
        JsonArray arr = new JsonArray();
        for (Store.Payroll p : sorted(new ArrayList<>(r.store.payrolls))) arr.add(r.store.payrollJson(p));
        JsonObject data = new JsonObject();
        data.add("payrolls", arr);
        return Reply.ok("Laporan penggajian", data);
    }

    private static String csv(String value) {
        return value == null ? "" : value.replace("\"", "\"\"");
    }

    private static String orDash(String v, String fallback) {
        return v != null && !v.trim().isEmpty() ? v : fallback;
    }

    /** The same 21 columns, BOM and TOTAL row as ReportsActivity's local CSV. */
    private static Reply reportCsv(Req r) {
        String period = r.query("period");
        String status = r.query("status");
        String search = r.query("search");
        List<Store.Payroll> list = new ArrayList<>();
        for (Store.Payroll p : r.store.payrolls) {
            Store.Employee e = r.store.employees.get(p.employeeId);
            if ((period == null || p.period.equals(period))
                    && (status == null || p.status.equalsIgnoreCase(status))
                    && (search == null || AuthApi.contains(p.payrollCode, search) || AuthApi.contains(p.employeeId, search)
                    || (e != null && AuthApi.contains(e.name, search)))) {
                list.add(p);
            }
        }
        sorted(list);
        DateTimeFormatter paidFormat = DateTimeFormatter.ofPattern("dd MMM yyyy", new Locale("id", "ID"));

        StringBuilder sb = new StringBuilder();
        sb.append('\ufeff');
        sb.append("No,Kode Transaksi,NIP / ID Karyawan,Nama Karyawan,Jabatan,Periode,"
                + "Hari Kerja (Hari),Lembur (Jam),Gaji Pokok (Rp),Tunjangan (Rp),Upah Lembur (Rp),Gaji Kotor (Rp),"
                + "Potongan Kasbon (Rp),Potongan Absensi (Rp),Potongan Lainnya (Rp),Total Potongan (Rp),"
                + "Gaji Bersih / Take Home Pay (Rp),Metode Pembayaran,Status,Waktu Pembayaran,Catatan\n");
        int days = 0;
        double[] sum = new double[10];
        int no = 1;
        for (Store.Payroll p : list) {
            Store.Employee e = r.store.employees.get(p.employeeId);
            double totalDed = p.kasbonDeduction + p.attendanceDeduction + p.otherDeduction;
            double[] v = {p.overtimeHours, p.baseSalary, p.allowance, p.overtimePay, p.grossSalary,
                    p.kasbonDeduction, p.attendanceDeduction, p.otherDeduction, totalDed, p.totalSalary};
            days += p.presentDays;
            for (int i = 0; i < v.length; i++) sum[i] += v[i];
            sb.append(String.format(Locale.US,
                    "%d,%s,%s,\"%s\",\"%s\",%s,%d,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,\"%s\",\"%s\",\"%s\",\"%s\"\n",
                    no++, csv(p.payrollCode), csv(p.employeeId),
                    csv(e != null ? orDash(e.name, p.employeeId) : p.employeeId),
                    csv(e != null ? orDash(e.position, "Teknisi Kelistrikan") : "Teknisi Kelistrikan"),
                    csv(p.period + "-01"), p.presentDays,
                    v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                    csv(orDash(p.paymentMethod, "Transfer Bank")), csv(orDash(p.status, "PAID")),
                    csv(p.paidAt != null ? paidFormat.format(p.paidAt) : "-"), csv(orDash(p.notes, "-"))));
        }
        sb.append(String.format(Locale.US,
                "TOTAL,,,\"%d Transaksi\",,,%d,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,%.2f,,,,\n",
                list.size(), days, sum[0], sum[1], sum[2], sum[3], sum[4], sum[5], sum[6], sum[7], sum[8], sum[9]));

        Reply reply = new Reply();
        reply.raw = sb.toString().getBytes(StandardCharsets.UTF_8);
        reply.contentType = "text/csv; charset=utf-8";
        reply.fileName = "laporan_gaji_ralvovia_" + (period != null ? period.replace("-", "_") : "lengkap") + ".csv";
        return reply;
    }
}
