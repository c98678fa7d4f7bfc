/*
 * Gives the tests a known starting state and lets them act the way a user would. reset clears the
 * app's static singletons and client state and restarts StubBackend, so each test calls it first.
 * Screens are then driven through Robolectric: submitLogin and signIn go through the real login
 * form, and open builds an activity and settles it. idleUntil and settle pump the main looper
 * while network calls finish on other threads. The view helpers read texts and dialogs back out of
 * the shown view tree, and the reflective helpers reach private fields the app does not expose.
 */
package id.ralvovia.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import id.ralvovia.android.data.api.ApiClient;
import id.ralvovia.android.data.api.ServerConfig;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityLoginBinding;
import id.ralvovia.android.ui.login.LoginActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.StubBackend;
import stub.host.AndroidKeyStoreProvider;

/** The host part of the tests: a fresh backend stand-in and app state, and user-like driving. */
public final class AppHost {
    private AppHost() {
    }

    /** Fresh backend data, the keystore stand-in, and no app singleton left from an earlier test. */
    public static StubBackend reset() {
        // The keystore provider is installed first, before the singletons below are cleared and
        // later rebuilt on demand by the test's own calls.
        AndroidKeyStoreProvider.install();
        // Nulling the cached instances makes the next getInstance build them afresh, because
        // static fields outlive a single test in the same class loader.
        setStatic(TokenManager.class, "instance", null);
        setStatic(ServerConfig.class, "instance", null);
        ((AtomicBoolean) getStatic(ApiClient.class, "isRedirecting")).set(false);
        ApiClient.resetClient();
        ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear(); // roots of an earlier test's folders
        // StubBackend is restarted last, and the returned handle is the one a test seeds its data
        // through.
        return StubBackend.restart();
    }

    /** Runs the main looper until the condition holds (requests finish on OkHttp's threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // Gives up after 15 seconds. Each round idles the main looper so that callbacks posted
        // from the network threads run, checks the condition, then sleeps 20 ms to let those
        // threads progress.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt status instead of failing, and the loop keeps going until
                // the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked one last time, so one that became true during the final sleep
        // still passes.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    /** Idles long enough for the requests in flight to finish. */
    public static void settle() {
        // Runs 25 rounds of idle plus a 20 ms sleep, about half a second, then idles once more so
        // callbacks that arrived during the last sleep are delivered. Unlike idleUntil, it waits a
        // fixed time and checks no condition.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the login form as a user would and returns the login screen after pressing the button. */
    public static LoginActivity submitLogin(String username, String password) {
        // setup drives the activity through create, start and resume, so the form is laid out
        // before it is filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = binding(login);
        binding.etUsername.setText(username);
        binding.etPassword.setText(password);
        // The click only starts the request, so callers wait for its result themselves, as signIn
        // does.
        binding.btnLogin.performClick();
        return login;
    }

    /** Logs in through the login screen and waits for it to open MainActivity. */
    public static void signIn(String username, String password) {
        LoginActivity login = submitLogin(username, password);
        // Passes only once the login screen has asked to start MainActivity.
        idleUntil(() -> nextStarted(login, MainActivity.class) != null);
    }

    /** Opens the activity as the app does (with the intent given, or none) and runs its first requests. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // With a null intent Robolectric builds a default intent for the class, so no extras reach
        // the activity.
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /** The next started activity's intent if it opens the given class, else null (consumed). */
    public static Intent nextStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // start. Each start must therefore be checked once, in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares the full class name of the component; an intent that names no component gives
        // null.
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()) ? intent : null;
    }

    /** The dialog shown last, which must still be showing. */
    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog still counts as the latest one, which is why isShowing is checked as
        // well.
        assertTrue("no dialog is showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Every text shown in the view tree, one per line. */
    public static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** Every text shown in the dialog, one per line. */
    public static String textOf(Dialog dialog) {
        return textOf(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree, so hidden texts
        // never appear.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and contents are included.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first EditText in the view tree (the input of a dialog built in code), or null. */
    public static EditText firstEditText(View view) {
        // Searches depth first in child order and, unlike collect, ignores visibility.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the latest AlertDialog. */
    public static void press(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
    }

    /** The activity's private field named binding. */
    @SuppressWarnings("unchecked")
    public static <B> B binding(AppCompatActivity activity) {
        // The cast is unchecked, so a wrong binding type fails only where the result is used.
        return (B) field(activity, "binding");
    }

    /**
     * Looks only at fields declared on the object's runtime class, not inherited ones. Any
     * reflective failure becomes an AssertionError, so the test fails instead of erroring.
     */
    public static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Passing null as the target is how Field.get reads a static field.
     */
    private static Object getStatic(Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Used by reset to drop cached singletons by writing null into their static field.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
