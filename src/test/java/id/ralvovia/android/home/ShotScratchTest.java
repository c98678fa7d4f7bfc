package id.ralvovia.android.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.repository.PayrollRepository;
import id.ralvovia.android.data.security.TokenManager;

import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2600dp-xhdpi")
public class ShotScratchTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    static void shot(MainActivity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/shots/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int y = 0, i = 0; y < bitmap.getHeight(); y += 1000, i++) {
            Bitmap part = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), Math.min(1000, bitmap.getHeight() - y));
            try (FileOutputStream out = new FileOutputStream("/tmp/shots/" + name + "_" + i + ".png")) {
                part.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @Test
    public void admin() throws Exception {
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Jakarta"));
        LocalDate d1 = today.withDayOfMonth(1);
        StubBackend.seedAttendance("EMP001", d1.toString(), "07:55", "17:02");
        StubBackend.seedAttendance("EMP002", d1.toString(), "08:40", "17:00");
        StubBackend.seedAttendance("EMP001", today.toString(), "07:50", null);
        StubBackend.seedOvertime("EMP001", d1.toString(), 2, "Perbaikan panel", "APPROVED");
        StubBackend.seedOvertime("EMP002", today.toString(), 1.5, "Rekap dokumen", "PENDING");
        StubBackend.seedKasbon("EMP002", 500000, "Biaya sekolah", today.toString(), "PENDING");
        AppHost.signIn("admin", StubBackend.ADMIN_PASSWORD);
        String token = TokenManager.getInstance(RuntimeEnvironment.getApplication()).getBearerToken();
        boolean[] done = new boolean[1];
        new PayrollRepository(RuntimeEnvironment.getApplication()).processPayroll(token, today.toString().substring(0, 7), "x",
                new PayrollRepository.ApiCallback<List<Payroll>>() {
                    public void onSuccess(List<Payroll> r) { done[0] = true; }
                    public void onError(String m) { throw new AssertionError(m); }
                });
        AppHost.idleUntil(() -> done[0]);
        MainActivity main = AppHost.open(MainActivity.class, null);
        shot(main, "admin_home");
    }

    @Test
    public void staff() throws Exception {
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Jakarta"));
        StubBackend.seedAttendance("EMP001", today.toString(), "07:50", null);
        AppHost.signIn("admin", StubBackend.ADMIN_PASSWORD);
        String token = TokenManager.getInstance(RuntimeEnvironment.getApplication()).getBearerToken();
        boolean[] done = new boolean[1];
        new PayrollRepository(RuntimeEnvironment.getApplication()).processPayroll(token, today.toString().substring(0, 7), "x",
                new PayrollRepository.ApiCallback<List<Payroll>>() {
                    public void onSuccess(List<Payroll> r) { done[0] = true; }
                    public void onError(String m) { throw new AssertionError(m); }
                });
        AppHost.idleUntil(() -> done[0]);
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).clearSession();
        AppHost.signIn("budi", StubBackend.STAFF_PASSWORD);
        MainActivity main = AppHost.open(MainActivity.class, null);
        shot(main, "staff_home");
    }
}
