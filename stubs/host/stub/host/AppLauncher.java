// Stands in for the phone's launcher: the start command's main class. It brings up the backend
// stand-in, installs the AndroidKeyStore stand-in, starts the manifest's launcher activity under
// Robolectric, follows each activity the app starts and writes a screenshot of each screen to
// target/screens/. With -Dlogin=<user>:<password> it logs in through the login form and ends on
// the home screen; without it, it ends on the login screen.
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import id.ralvovia.android.MainActivity;
import id.ralvovia.android.R;
import id.ralvovia.android.ui.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.StubBackend;

public final class AppLauncher {
    private AppLauncher() {
    }

    public static void main(String[] args) {
        AndroidKeyStoreProvider.install();
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "App run finished." : "App run FAILED.");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The app run itself; Robolectric needs a runner. Not a test: surefire skips this name. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public static class Run {
        private static final long SCREEN_TIMEOUT_MS = 30_000;
        private static final long SETTLE_MS = 1_500;

        private final File screens = new File(System.getProperty("user.dir"), "target/screens");
        private int shots;

        @Test
        public void run() throws Exception {
            // The backend is started here, in Robolectric's class loader, as the tests start it.
            StubBackend.restart();
            String login = System.getProperty("login", "").trim();
            screens.mkdirs();
            File[] old = screens.listFiles((dir, name) -> name.endsWith(".png"));
            for (File file : old != null ? old : new File[0]) {
                file.delete();
            }
            System.out.println("Screenshots go to " + screens.getAbsolutePath());

            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                throw new AssertionError("The manifest names no launcher activity");
            }
            ActivityController<? extends Activity> controller = open(launch);
            while (true) {
                Activity activity = controller.get();
                settle();
                screenshot(activity);
                if (activity instanceof MainActivity) {
                    return;
                }
                if (activity instanceof LoginActivity) {
                    if (login.isEmpty()) {
                        return;
                    }
                    submitLogin(activity, login);
                    login = "";
                }
                Intent next = awaitNextStart(activity);
                controller.pause();
                ActivityController<? extends Activity> opened = open(next);
                controller.stop();
                if (activity.isFinishing()) {
                    controller.destroy();
                }
                controller = opened;
            }
        }

        private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Opening " + type.getName());
            return Robolectric.buildActivity(type, intent).setup();
        }

        /** Fills the login form and presses the button as a user would. */
        private static void submitLogin(Activity activity, String login) {
            int colon = login.indexOf(':');
            if (colon < 0) {
                throw new AssertionError("-Dlogin must be <user>:<password>, got: " + login);
            }
            System.out.println("Logging in as " + login.substring(0, colon));
            ((EditText) activity.findViewById(R.id.etUsername)).setText(login.substring(0, colon));
            ((EditText) activity.findViewById(R.id.etPassword)).setText(login.substring(colon + 1));
            activity.findViewById(R.id.btnLogin).performClick();
        }

        /** Runs the main looper (advancing its clock for delayed posts) until the activity starts another. */
        private static Intent awaitNextStart(Activity activity) throws InterruptedException {
            long deadline = System.currentTimeMillis() + SCREEN_TIMEOUT_MS;
            while (System.currentTimeMillis() < deadline) {
                // In Robolectric's paused looper mode, idleFor moves the looper clock ahead by 100
                // ms on each pass while the thread sleeps only 20 ms. A delay posted on the main
                // thread therefore runs sooner in real time than it would on a phone: a 2 s delay
                // comes due after 20 passes, roughly 0.4 s plus the work done in each pass.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
                View banner = activity.findViewById(R.id.layoutErrorBanner);
                if (activity instanceof LoginActivity && banner != null && banner.getVisibility() == View.VISIBLE) {
                    throw new AssertionError("Login refused: "
                            + ((TextView) activity.findViewById(R.id.tvErrorMessage)).getText());
                }
                Thread.sleep(20);
            }
            throw new AssertionError(activity.getClass().getSimpleName() + " opened no other screen within "
                    + SCREEN_TIMEOUT_MS / 1000 + " s");
        }

        /** Lets the screen's first requests come back (their callbacks run on the main looper). */
        private static void settle() throws InterruptedException {
            long deadline = System.currentTimeMillis() + SETTLE_MS;
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void screenshot(Activity activity) throws IOException {
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() == 0 || decor.getHeight() == 0) {
                throw new AssertionError(activity.getClass().getSimpleName() + " has no laid-out window");
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(screens, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot " + file.getAbsolutePath());
        }
    }
}
