/*
 * Lists the user's notifications, marks one or all of them as read, and opens the screen that
 * matches a notification's type. onCreate builds the view, then sets up the toolbar, the list and
 * adapter, the buttons, and runs the first load. Pull-to-refresh, the retry button and a
 * successful mark-all all call loadNotifications again. Each repository callback returns early
 * when the activity is finishing or destroyed, so no view is touched after teardown. Each request
 * reads the bearer token from TokenManager at the moment it is sent.
 */
package id.ralvovia.android.ui.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import id.ralvovia.android.data.model.Notification;
import id.ralvovia.android.data.repository.NotificationRepository;
import id.ralvovia.android.data.security.TokenManager;
import id.ralvovia.android.databinding.ActivityNotificationListBinding;
import id.ralvovia.android.ui.adapter.NotificationAdapter;
import id.ralvovia.android.ui.kasbon.KasbonActivity;
import id.ralvovia.android.ui.overtime.OvertimeActivity;
import id.ralvovia.android.ui.payslip.PayslipListActivity;

import java.util.List;

public class NotificationListActivity extends AppCompatActivity {
    private ActivityNotificationListBinding binding;
    private NotificationAdapter adapter;
    private TokenManager tokenManager;
    private NotificationRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tokenManager = TokenManager.getInstance(this);
        repository = new NotificationRepository(this);

        setupToolbar();
        setupRecyclerView();
        setupActions();
        loadNotifications();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setupRecyclerView() {
        // Taps on list items are routed to onNotificationClicked.
        adapter = new NotificationAdapter(this::onNotificationClicked);
        binding.rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        binding.rvNotifications.setAdapter(adapter);

        binding.swipeRefresh.setOnRefreshListener(this::loadNotifications);
    }

    private void setupActions() {
        binding.btnMarkAllRead.setOnClickListener(v -> {
            // The button stays disabled until a callback runs, which stops repeated mark-all
            // requests. Both branches re-enable it unless the activity is closing.
            binding.btnMarkAllRead.setEnabled(false);
            repository.markAllAsRead(tokenManager.getBearerToken(), new NotificationRepository.ApiCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.btnMarkAllRead.setEnabled(true);
                    Toast.makeText(NotificationListActivity.this, "Semua notifikasi ditandai dibaca", Toast.LENGTH_SHORT).show();
                    // The list is reloaded so that it reflects the read state after the mark-all
                    // request succeeds.
                    loadNotifications();
                }

                @Override
                public void onError(String message) {
                    if (isFinishing() || isDestroyed()) return;
                    binding.btnMarkAllRead.setEnabled(true);
                    Toast.makeText(NotificationListActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        });

        binding.btnRetry.setOnClickListener(v -> loadNotifications());
    }

    private void loadNotifications() {
        // The center spinner appears only when the load was not started by pull-to-refresh, so the
        // two indicators never show together. Any earlier error view is hidden first.
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.progressLoading.setVisibility(View.VISIBLE);
        }
        binding.layoutErrorNotifications.setVisibility(View.GONE);

        repository.getNotifications(tokenManager.getBearerToken(), new NotificationRepository.ApiCallback<List<Notification>>() {
            @Override
            public void onSuccess(List<Notification> notifications) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressLoading.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                
                // A null or empty result shows the empty state, and submitList(null) clears any
                // items still on screen.
                if (notifications != null && !notifications.isEmpty()) {
                    binding.layoutEmptyNotifications.setVisibility(View.GONE);
                    binding.rvNotifications.setVisibility(View.VISIBLE);
                    adapter.submitList(notifications);
                } else {
                    binding.layoutEmptyNotifications.setVisibility(View.VISIBLE);
                    binding.rvNotifications.setVisibility(View.GONE);
                    adapter.submitList(null);
                }
            }

            @Override
            public void onError(String message) {
                if (isFinishing() || isDestroyed()) return;
                binding.progressLoading.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                // The full error view with its retry button appears only when nothing is
                // displayed. If items are already listed, they stay and the message is shown as a
                // toast.
                if (adapter.getItemCount() == 0) {
                    binding.layoutErrorNotifications.setVisibility(View.VISIBLE);
                    binding.tvErrorMessage.setText(message);
                    binding.rvNotifications.setVisibility(View.GONE);
                } else {
                    Toast.makeText(NotificationListActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void onNotificationClicked(Notification notification) {
        // Mark as read when clicked
        if (!notification.isRead()) {
            notification.setRead(true);
            adapter.notifyDataSetChanged();
            repository.markAsRead(tokenManager.getBearerToken(), notification.getId(), null);
        }

        // Redirect based on notification type
        String type = notification.getType();
        Intent intent = null;
        // The types PAYROLL, OVERTIME and KASBON open the payslip list, overtime and kasbon
        // screens. Any other type only marks the item read and stays here.
        switch (type) {
            case "PAYROLL":
                intent = new Intent(this, PayslipListActivity.class);
                break;
            case "OVERTIME":
                intent = new Intent(this, OvertimeActivity.class);
                break;
            case "KASBON":
                intent = new Intent(this, KasbonActivity.class);
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
}
