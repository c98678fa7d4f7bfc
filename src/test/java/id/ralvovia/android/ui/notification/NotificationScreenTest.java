/*
 * Tests the notification list and the home badge using data made through the app's own Retrofit
 * API rather than seeded directly. A staff user files requests, an admin reviews them and runs
 * payroll, and each action leaves a notification. Helpers run calls synchronously, switch the
 * stored session between users, and force the list to lay out so unread dots can be counted per
 * row. The tests then check ordering, the error and empty states, marking as read on tap and for
 * all, and that one user cannot mark another user's notification.
 */
package id.ralvovia.android.ui.notification;

import static id.ralvovia.android.AppHost.binding;
import static id.ralvovia.android.AppHost.idleUntil;
import static id.ralvovia.android.AppHost.nextStarted;
import static id.ralvovia.android.AppHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ApiService;
import id.ralvovia.android.data.model.ApiResponse;
import id.ralvovia.android.data.model.CreateKasbonRequest;
import id.ralvovia.android.data.model.CreateOvertimeRequest;
import id.ralvovia.android.data.model.Notification;
import id.ralvovia.android.data.model.ProcessPayrollRequest;
import id.ralvovia.android.data.model.ReviewKasbonRequest;
import id.ralvovia.android.data.model.ReviewOvertimeRequest;
import id.ralvovia.android.data.repository.NotificationRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityMainBinding;
import id.ralvovia.android.databinding.ActivityNotificationListBinding;
import id.ralvovia.android.ui.kasbon.KasbonActivity;
import id.ralvovia.android.ui.overtime.OvertimeActivity;
import id.ralvovia.android.ui.payslip.PayslipListActivity;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = AppHost.reset();
    }

    private static TokenManager tokens() {
        return TokenManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Clears the old session before signing in, so the returned bearer token belongs only to this
     * user.
     */
    private static String signInAs(String username, String password) {
        tokens().clearSession();
        AppHost.signIn(username, password);
        return tokens().getBearerToken();
    }

    private static ApiService api() {
        return ApiClient.getApiService(RuntimeEnvironment.getApplication());
    }

    /** Runs one call of the app's API and returns its data (the request must succeed). */
    private static <T> T call(Call<ApiResponse<T>> call) {
        // execute() runs on the calling thread, so the data is ready before the next step. A
        // failed status fails the test with the URL and code, and an IOException becomes an
        // AssertionError.
        try {
            retrofit2.Response<ApiResponse<T>> response = call.execute();
            assertTrue(call.request().url() + " -> " + response.code(), response.isSuccessful());
            return response.body().getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Budi asks for a kasbon and an overtime; the admin approves the kasbon, rejects the overtime
     * and processes this month's payroll. Each review makes one notification for Budi, in that order.
     */
    private static void staffRequestsAndAdminActs() {
        // The staff token is used for the two requests and the admin token for the reviews and
        // payroll; both requests use today's date.
        String staff = signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        String today = LocalDate.now().toString();
        String kasbon = call(api().requestStaffKasbon(staff, new CreateKasbonRequest(1_000_000, "Biaya sekolah", today))).getId();
        String overtime = call(api().requestOvertime(staff, new CreateOvertimeRequest(today, 2, "Perbaikan panel"))).getId();
        String admin = signInAs(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        call(api().reviewKasbon(admin, kasbon, new ReviewKasbonRequest("APPROVED", null)));
        call(api().reviewOvertime(admin, overtime, new ReviewOvertimeRequest("REJECTED", "Tidak mendesak")));
        call(api().processPayroll(admin, new ProcessPayrollRequest(YearMonth.now().toString(), "Gaji bulanan")));
    }

    private static ActivityNotificationListBinding b(NotificationListActivity a) {
        return binding(a);
    }

    private static RecyclerView rows(NotificationListActivity a) {
        RecyclerView rv = b(a).rvNotifications;
        // EXACTLY specs of 1080 by 4000 give room for every row these tests create to be bound as
        // a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static int visibleDots(NotificationListActivity a) {
        RecyclerView rv = rows(a);
        int n = 0;
        // Counts only rows that are laid out, which after rows(a) is all of them in these tests.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.viewUnreadDot).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    @Test
    public void listShowsOwnNotificationsNewestFirst() {
        staffRequestsAndAdminActs();
        signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        NotificationListActivity a = AppHost.open(NotificationListActivity.class, null);
        RecyclerView rv = rows(a);
        // Three notifications, newest first: payroll, then the overtime rejection, then the kasbon
        // approval. This is the reverse of the order the admin acted in.
        assertEquals(3, rv.getChildCount());
        String first = textOf(rv.getChildAt(0));
        assertTrue(first, first.startsWith("Gaji\n"));
        assertTrue(first, first.contains("\nSlip Gaji Diproses\nSlip gaji periode "));
        assertTrue(textOf(rv.getChildAt(1)).startsWith("Lembur\n"));
        assertTrue(textOf(rv.getChildAt(1)).contains("\nLembur Ditolak\nPengajuan lembur 2 jam pada "));
        assertTrue(textOf(rv.getChildAt(2)).startsWith("Kasbon\n"));
        assertTrue(textOf(rv.getChildAt(2)).contains("\nKasbon Disetujui\nPengajuan kasbon Rp 1.000.000 disetujui."));
        // The second line is the timestamp: a two-digit day, a month word, a four-digit year, then
        // HH:mm.
        assertTrue(first, first.matches("(?s)Gaji\n\\d{2} \\S+ \\d{4}, \\d{2}:\\d{2}\n.*"));
        // All three notifications start unread.
        assertEquals(3, visibleDots(a));
        assertEquals(View.GONE, b(a).layoutEmptyNotifications.getVisibility());
    }

    @Test
    public void errorStateRetriesAndEmptyStateShows() {
        signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        // With the backend stopped, the first load fails with a connection error.
        backend.stop();
        NotificationListActivity a = AppHost.open(NotificationListActivity.class, null);
        idleUntil(() -> b(a).layoutErrorNotifications.getVisibility() == View.VISIBLE);
        assertTrue(b(a).tvErrorMessage.getText().toString().startsWith("Koneksi gagal"));
        assertEquals(View.GONE, b(a).rvNotifications.getVisibility());

        // After the restart the sign-in is repeated before the retry is pressed.
        StubBackend.restart();
        signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        b(a).btnRetry.performClick();
        // Nothing exists on the restarted backend for this user, so the retry ends in the empty
        // state with loading and error hidden.
        idleUntil(() -> b(a).layoutEmptyNotifications.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b(a).layoutErrorNotifications.getVisibility());
        assertEquals(View.GONE, b(a).progressLoading.getVisibility());
    }

    @Test
    public void tappingMarksReadAndOpensTheScreenOfItsType() {
        staffRequestsAndAdminActs();
        // The id of Sari's own first notification is kept for the check at the end that one user
        // cannot mark another's notification.
        String sari = signInAs(StubBackend.STAFF2_USERNAME, StubBackend.STAFF2_PASSWORD);
        String sarisOwn = call(api().getNotifications(sari)).get(0).getId();
        signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        NotificationListActivity a = AppHost.open(NotificationListActivity.class, null);

        // Expected screen for each row in newest-first order: payroll opens payslips, overtime
        // opens overtime, and kasbon opens kasbon.
        Class<?>[] opens = {PayslipListActivity.class, OvertimeActivity.class, KasbonActivity.class};
        for (int i = 0; i < 3; i++) {
            rows(a).getChildAt(i).performClick();
            // The dot goes off right after the tap, with no idling. The server's count is awaited
            // separately below.
            assertEquals(2 - i, visibleDots(a));
            assertNotNull(opens[i].getSimpleName(), nextStarted(a, opens[i]));
            // Copied into an effectively final local so the lambda can use it.
            int left = 2 - i;
            idleUntil(() -> StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME) == left);
        }
        // Tapping a row that is already read still opens its screen.
        rows(a).getChildAt(0).performClick();
        assertNotNull(nextStarted(a, PayslipListActivity.class));

        String[] error = new String[1];
        // Uses Budi's token with Sari's notification id. The server answers that it is not found,
        // and Sari's unread count stays at 1.
        new NotificationRepository(a).markAsRead(tokens().getBearerToken(), sarisOwn,
                new NotificationRepository.ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // An empty string marks success, so null can mean that no callback has
                        // arrived yet.
                        error[0] = "";
                    }

                    @Override
                    public void onError(String message) {
                        error[0] = message;
                    }
                });
        idleUntil(() -> error[0] != null);
        assertEquals("Notifikasi tidak ditemukan", error[0]);
        assertEquals(1, StubBackend.unreadNotificationCount(StubBackend.STAFF2_USERNAME));
    }

    @Test
    public void markAllReadClearsTheListAndTheHomeBadge() {
        staffRequestsAndAdminActs();
        signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        // Home stays built: it is paused and stopped while the list is in front, then resumed to
        // check the badge.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityMainBinding hb = binding(home.get());
        idleUntil(() -> "3".equals(hb.tvNotificationBadge.getText().toString()));
        hb.btnNotifications.performClick();
        Intent open = nextStarted(home.get(), NotificationListActivity.class);
        assertNotNull(open);
        home.pause().stop();

        // The list is opened with the Intent that home started.
        NotificationListActivity a = AppHost.open(NotificationListActivity.class, open);
        assertEquals(3, visibleDots(a));
        b(a).btnMarkAllRead.performClick();
        idleUntil(() -> "Semua notifikasi ditandai dibaca".equals(ShadowToast.getTextOfLatestToast()));
        // Marking all as read keeps the three rows; only their dots go off.
        idleUntil(() -> visibleDots(a) == 0 && rows(a).getChildCount() == 3);
        assertTrue(b(a).btnMarkAllRead.isEnabled());
        assertEquals(0, StubBackend.unreadNotificationCount(StubBackend.STAFF_USERNAME));

        // After home resumes, the badge is hidden rather than showing 0.
        home.start().resume();
        idleUntil(() -> hb.tvNotificationBadge.getVisibility() == View.GONE);
    }

    @Test
    public void homeBadgeCountsTheUnreadOnes() {
        String staff = signInAs(StubBackend.STAFF_USERNAME, StubBackend.STAFF_PASSWORD);
        String today = LocalDate.now().toString();
        call(api().requestOvertime(staff, new CreateOvertimeRequest(today, 2, "Perbaikan panel")));
        // Fractional hours such as 1.5 are accepted.
        call(api().requestOvertime(staff, new CreateOvertimeRequest(today, 1.5, "Lembur gudang")));
        signInAs(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        // The admin gets a notification for each staff overtime request; the newest one has type
        // OVERTIME.
        List<Notification> adminOwn = call(api().getNotifications(tokens().getBearerToken()));
        assertEquals("OVERTIME", adminOwn.get(0).getType());
        ActivityMainBinding hb = binding(Robolectric.buildActivity(MainActivity.class).setup().get());
        idleUntil(() -> hb.tvNotificationBadge.getVisibility() == View.VISIBLE);
        assertEquals("2", hb.tvNotificationBadge.getText().toString());
    }
}
