// Stand-in for the real backend at https://api.payroll-host.example/ (which can't be had here):
// the HTTPS server, routing, the {success, message, data} envelope and token auth. Data lives in
// memory (Store), seeded at every restart(); every answer is computed from it and the request.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubBackend {

    /** Seeded accounts (username / password). */
    public static final String ADMIN_USERNAME = "admin";
    public static final String ADMIN_PASSWORD = "admin123";
    /** STAFF linked to employee EMP001, no forced password change. */
    public static final String STAFF_USERNAME = "budi";
    public static final String STAFF_PASSWORD = "budi123";
    public static final String STAFF_EMPLOYEE_ID = "EMP001";
    /** STAFF linked to employee EMP002, must_change_password set. */
    public static final String STAFF2_USERNAME = "sari";
    public static final String STAFF2_PASSWORD = "sari123";
    public static final String STAFF2_EMPLOYEE_ID = "EMP002";
    /** MANDOR: the server lets it log in, the app refuses the role. */
    public static final String MANDOR_USERNAME = "mandor";
    public static final String MANDOR_PASSWORD = "mandor123";

    static final String STOPPER_KEY = "stub.backend.stopper";
    private static final String KEYSTORE_PASSWORD = "changeit";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static volatile StubBackend current;

    private final HttpsServer server;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubBackend(Store store) throws Exception {
        this.store = store;
        AuthApi.register(this);
        AttendanceApi.register(this);
        RequestsApi.register(this);
        PayrollApi.register(this);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.backend.ip", "127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        // No executor: requests run one at a time on the server thread, under the store's lock.
        server.start();
    }

    /**
     * Stops any running instance in this JVM (whatever class loader started it), seeds fresh data
     * and listens on 127.0.0.1:443.
     */
    public static synchronized StubBackend restart() {
        Object previous = System.getProperties().get(STOPPER_KEY);
        if (previous instanceof Runnable) {
            ((Runnable) previous).run();
        }
        try {
            StubBackend backend = new StubBackend(Store.seeded());
            current = backend;
            System.getProperties().put(STOPPER_KEY, backend.stopper);
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException("Backend stand-in tidak dapat dijalankan: " + e, e);
        }
    }

    private final Runnable stopper = this::stop;

    public void stop() {
        server.stop(0);
        if (current == this) current = null;
        System.getProperties().remove(STOPPER_KEY, stopper);
    }

    // ─── Direct access for tests (acts on the instance restart() returned last) ───

    private static Store store() {
        StubBackend b = current;
        if (b == null) throw new IllegalStateException("Backend stand-in belum dijalankan (restart())");
        return b.store;
    }

    private static Store.User user(Store s, String username) {
        Store.User u = s.userByUsername(username);
        if (u == null) throw new IllegalArgumentException("Akun tidak dikenal: " + username);
        return u;
    }

    /** Revokes every open session of the user, so its next request gets 401. */
    public static void revokeTokens(String username) {
        Store s = store();
        synchronized (s) {
            s.revokeTokens(user(s, username).id);
        }
    }

    /** Current password of the user (change-password and resets change it). */
    public static String passwordOf(String username) {
        Store s = store();
        synchronized (s) {
            return user(s, username).password;
        }
    }

    public static boolean mustChangePassword(String username) {
        Store s = store();
        synchronized (s) {
            return user(s, username).mustChangePassword;
        }
    }

    /** Unread notifications of the user. */
    public static int unreadNotificationCount(String username) {
        Store s = store();
        synchronized (s) {
            String id = user(s, username).id;
            int n = 0;
            for (Store.Notif x : s.notifications) if (x.userId.equals(id) && !x.read) n++;
            return n;
        }
    }

    /** Adds an unread notification (type INFO) for the user. */
    public static void seedNotification(String username, String title, String message) {
        Store s = store();
        synchronized (s) {
            s.notifyUser(user(s, username).id, "INFO", title, message);
        }
    }

    /**
     * Adds an attendance record as if the employee had clocked in (and out, unless clockOut is
     * null) that day: date "yyyy-MM-dd", times "HH:mm" WIB, status PRESENT or LATE by the
     * settings. Returns its id.
     */
    public static String seedAttendance(String employeeId, String date, String clockIn, String clockOut) {
        Store s = store();
        synchronized (s) {
            Store.Attendance a = new Store.Attendance();
            a.id = s.nextId("ATT");
            a.employeeId = employeeId;
            a.date = LocalDate.parse(date);
            a.clockIn = LocalTime.parse(clockIn);
            a.clockOut = clockOut != null ? LocalTime.parse(clockOut) : null;
            a.status = s.isLate(a.clockIn) ? "LATE" : "PRESENT";
            s.attendances.add(a);
            return a.id;
        }
    }

    /** Adds an overtime record (status PENDING, APPROVED or REJECTED). Returns its id. */
    public static String seedOvertime(String employeeId, String date, double hours, String reason, String status) {
        Store s = store();
        synchronized (s) {
            Store.Overtime t = new Store.Overtime();
            t.id = s.nextId("OT");
            t.employeeId = employeeId;
            t.date = LocalDate.parse(date);
            t.totalHours = hours;
            t.reason = reason;
            t.status = status;
            s.overtimes.add(t);
            return t.id;
        }
    }

    /** Adds a kasbon without payments (status PENDING, APPROVED or REJECTED). Returns its id. */
    public static String seedKasbon(String employeeId, double amount, String reason, String date, String status) {
        Store s = store();
        synchronized (s) {
            Store.Kasbon k = new Store.Kasbon();
            k.id = s.nextId("KSB");
            k.employeeId = employeeId;
            k.amount = amount;
            k.reason = reason;
            k.date = LocalDate.parse(date);
            k.status = status;
            s.kasbons.add(k);
            return k.id;
        }
    }

    // ─── Routing ────────────────────────────────────────────────────────────

    interface Handler {
        Reply handle(Req req) throws ApiError;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** Path templates use {name} for one segment, e.g. "/api/v1/admin/kasbons/{id}/review". */
    void route(String method, String template, Handler handler) {
        String regex = template.replaceAll("\\{[a-z]+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    /** A failure reply: 400/401/403/404/409 with a user-facing Indonesian message. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError bad(String message) { return new ApiError(400, message); }
    static ApiError notFound(String message) { return new ApiError(404, message); }
    static ApiError conflict(String message) { return new ApiError(409, message); }
    static ApiError forbidden(String message) { return new ApiError(403, message); }

    /** A success reply (envelope with data), or a raw body (CSV). */
    static final class Reply {
        int status = 200;
        String message;
        JsonElement data;
        byte[] raw;
        String contentType;
        String fileName;

        static Reply ok(String message, JsonElement data) {
            Reply r = new Reply();
            r.message = message;
            r.data = data;
            return r;
        }

        static Reply created(String message, JsonElement data) {
            Reply r = ok(message, data);
            r.status = 201;
            return r;
        }
    }

    /** One request: the caller, the path values, the query and the JSON body. */
    static final class Req {
        final Store store;
        final Store.User user;
        final List<String> path = new ArrayList<>();
        final Map<String, String> query;
        final JsonObject body;

        Req(Store store, Store.User user, Map<String, String> query, JsonObject body) {
            this.store = store;
            this.user = user;
            this.query = query;
            this.body = body;
        }

        String path(int i) { return path.get(i); }

        /** Query value, trimmed; null when absent or empty. */
        String query(String name) {
            String v = query.get(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        boolean has(String name) {
            return body.has(name) && !body.get(name).isJsonNull();
        }

        /** Body string, trimmed; null when absent, null or blank. */
        String str(String name) {
            if (!has(name)) return null;
            String v = body.get(name).getAsString().trim();
            return v.isEmpty() ? null : v;
        }

        /** Body number; null when absent; 400 when not a number. */
        Double num(String name) throws ApiError {
            if (!has(name)) return null;
            try {
                return body.get(name).getAsDouble();
            } catch (RuntimeException e) {
                throw bad("Nilai " + name + " harus berupa angka");
            }
        }

        boolean bool(String name) {
            return has(name) && body.get(name).getAsBoolean();
        }

        /** The employee linked to the caller (staff endpoints). */
        Store.Employee ownEmployee() throws ApiError {
            Store.Employee e = user.employeeId != null ? store.employees.get(user.employeeId) : null;
            if (e == null) throw forbidden("Akses ditolak: akun ini tidak terhubung dengan data karyawan.");
            return e;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        String fileName = null;
        try {
            Reply reply;
            synchronized (store) {
                reply = dispatch(ex);
            }
            status = reply.status;
            if (reply.raw != null) {
                out = reply.raw;
                contentType = reply.contentType;
                fileName = reply.fileName;
            } else {
                out = envelope(true, reply.message, reply.data);
            }
        } catch (ApiError e) {
            status = e.status;
            out = envelope(false, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 400;
            out = envelope(false, "Permintaan tidak valid: " + e.getMessage(), null);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (fileName != null) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] envelope(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message != null ? message : (success ? "Berhasil" : "Gagal"));
        if (data != null && !data.isJsonNull()) o.add("data", data);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private Reply dispatch(HttpExchange ex) throws IOException, ApiError {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject body = parseBody(ex.getRequestBody());

        Route found = null;
        Matcher matcher = null;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(method) && m.matches()) {
                found = r;
                matcher = m;
                break;
            }
        }

        Store.User user = null;
        if (!path.equals("/api/v1/auth/login")) {
            // 401 only for a missing, unknown or revoked token.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            user = token != null ? store.userByToken(token) : null;
            if (user == null) {
                throw new ApiError(401, "Sesi tidak valid atau telah berakhir. Silakan login kembali.");
            }
            if (path.startsWith("/api/v1/admin/") && !"ADMIN".equals(user.role)) {
                throw forbidden("Akses ditolak: fitur ini hanya untuk Administrator.");
            }
        }
        if (found == null) throw notFound("Endpoint tidak ditemukan: " + method + " " + path);

        Req req = new Req(store, user, query, body);
        for (int i = 1; i <= matcher.groupCount(); i++) {
            req.path.add(URLDecoder.decode(matcher.group(i), StandardCharsets.UTF_8));
        }
        return found.handler.handle(req);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject parseBody(InputStream in) throws IOException, ApiError {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        String text = buf.toString(StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = GSON.fromJson(text, JsonElement.class);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw bad("Format JSON permintaan tidak valid");
        }
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("stub.tls.keystore", "target/stub-tls/server.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
