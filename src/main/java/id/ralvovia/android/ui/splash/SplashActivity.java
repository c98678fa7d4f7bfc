/*
 * Shows the splash layout, then after a 1200 ms delay on the main thread routes the user. A stored
 * login with a valid role opens the main screen; any other state clears the session and opens
 * login. The splash activity finishes either way.
 */
package id.ralvovia.android.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import id.ralvovia.android.MainActivity;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivitySplashBinding;
import id.ralvovia.android.ui.login.LoginActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The delayed callback can run after the user has left or the activity was destroyed,
            // so it returns early rather than start another screen from a dead activity.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            TokenManager tokenManager = TokenManager.getInstance(SplashActivity.this);
            Intent nextIntent;
            if (tokenManager.isLoggedIn() && tokenManager.isValidRole()) {
                nextIntent = new Intent(SplashActivity.this, MainActivity.class);
            } else {
                tokenManager.clearSession();
                nextIntent = new Intent(SplashActivity.this, LoginActivity.class);
            }
            startActivity(nextIntent);
            finish();
        }, 1200);
    }
}
