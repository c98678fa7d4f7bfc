/*
 * Bundles the steps the home screen tests repeat: signing in and opening MainActivity, getting an
 * admin token, processing a payroll period through PayrollRepository, and finding, filling and
 * clicking views in screens and dialogs. Everything runs on AppHost, so a test must call
 * AppHost.reset before using these helpers.
 */
package id.ralvovia.android.home;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import id.ralvovia.android.AppHost;
import id.ralvovia.android.MainActivity;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.data.repository.PayrollRepository;
import id.ralvovia.android.data.security.TokenManager;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubBackend;

/** Set-up and driving shared by the home screen tests. */
final class Home {
    private Home() {
    }

    static TokenManager tokens() {
        // The singleton is bound to the Robolectric application, the same one the screens use, so
        // tests read the session the app wrote.
        return TokenManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs in through the login screen and opens the home screen it leads to. */
    static MainActivity open(String username, String password) {
        AppHost.signIn(username, password);
        // Opens a new MainActivity with no intent rather than the one the login screen started,
        // which signIn has already consumed.
        return AppHost.open(MainActivity.class, null);
    }

    /** The admin's bearer token; the admin's session is then closed again. */
    static String adminBearer() {
        AppHost.signIn(StubBackend.ADMIN_USERNAME, StubBackend.ADMIN_PASSWORD);
        String bearer = tokens().getBearerToken();
        // Clearing the session leaves the app logged out, so the next signIn starts from the login
        // screen. The returned token is kept for direct repository calls.
        tokens().clearSession();
        return bearer;
    }

    /** Processes the period's payroll as the admin's payroll screen does. */
    static void processPayroll(String adminBearer, String period) {
        // A one-element array lets the anonymous callback set the flag that idleUntil polls.
        boolean[] done = new boolean[1];
        // The same period is passed as both the second and the third argument.
        new PayrollRepository(RuntimeEnvironment.getApplication()).processPayroll(adminBearer, period, period,
                new PayrollRepository.ApiCallback<List<Payroll>>() {
                    @Override
                    public void onSuccess(List<Payroll> result) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String message) {
                        // An error message is turned into an AssertionError thrown from the
                        // callback.
                        throw new AssertionError(message);
                    }
                });
        AppHost.idleUntil(() -> done[0]);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Dialog d, int id) {
        return text(d.findViewById(id));
    }

    static void set(Dialog d, int id, String value) {
        ((TextView) d.findViewById(id)).setText(value);
    }

    static String errorOf(Dialog d, int id) {
        CharSequence error = ((TextInputLayout) d.findViewById(id)).getError();
        // Null when the layout shows no error, so tests can also assert that no error is shown.
        return error != null ? error.toString() : null;
    }

    /** Picks an entry of the list dialog shown last (menu, period filter). */
    static void pickItem(int index) {
        ListView list = ((AlertDialog) AppHost.latestDialog()).getListView();
        // The row's view is built from the adapter, and the index is passed as both position and
        // id, as a real tap on that row would.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /** The shown TextView with exactly this text. */
    static TextView findText(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView search(View view, String text) {
        // Hidden subtrees are skipped, the text must match exactly, and the first match in
        // depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(text(view))) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = search(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the view and checks it started the activity; with open, the activity must come up too. */
    static void clickOpens(MainActivity from, View view, Class<? extends Activity> type, boolean open) {
        // nextStarted consumes the intent, so each click is checked right after it and before the
        // next click.
        view.performClick();
        Intent intent = AppHost.nextStarted(from, type);
        assertNotNull("did not open " + type.getSimpleName(), intent);
        if (open) {
            // When open is set, the started activity is built from the exact intent and settled,
            // so its start-up requests have to run as well.
            Robolectric.buildActivity(type, intent).setup();
            AppHost.settle();
        }
    }
}
