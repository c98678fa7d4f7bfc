package id.ralvovia.android.home;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.repository.PayrollRepository;
import id.ralvovia.android.data.security.TokenManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Set-up and driving shared by the home screen tests. */
final class Home {
    static final LocalDate TODAY_WIB = LocalDate.now(ZoneId.of("Asia/Jakarta"));

    private Home() {
    }

    static TokenManager tokens() {
        return TokenManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs in through the login screen and opens the home screen it leads to. */
    static MainActivity open(String username, String password) {
        AppHost.signIn(username, password);
        return AppHost.open(MainActivity.class, null);
    }

    /** Processes the period's payroll as the admin does (POST /admin/payrolls/process). */
    static void processPayroll(String adminBearer, String period) {
        boolean[] done = new boolean[1];
        new PayrollRepository(RuntimeEnvironment.getApplication()).processPayroll(adminBearer, period, period,
                new PayrollRepository.ApiCallback<List<Payroll>>() {
                    @Override
                    public void onSuccess(List<Payroll> result) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String message) {
                        throw new AssertionError(message);
                    }
                });
        AppHost.idleUntil(() -> done[0]);
    }

    /** The admin's bearer token; the admin's session is then closed again. */
    static String adminBearer() {
        AppHost.signIn("admin", stub.backend.StubBackend.ADMIN_PASSWORD);
        String bearer = tokens().getBearerToken();
        tokens().clearSession();
        return bearer;
    }

    /** Picks an entry of the list dialog shown last (menu, period filter). */
    static void pickItem(int index) {
        ListView list = ((AlertDialog) AppHost.latestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /** The shown TextView with exactly this text. */
    static TextView findText(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = search(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The click started the activity. */
    static Intent started(MainActivity from, Class<?> type) {
        Intent intent = AppHost.nextStarted(from, type);
        assertNotNull("did not open " + type.getSimpleName(), intent);
        return intent;
    }

    /** The click started the activity; it is opened as the system would and must come up. */
    static void opens(MainActivity from, Class<?> type) {
        Intent intent = started(from, type);
        Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup();
        AppHost.settle();
    }
}
