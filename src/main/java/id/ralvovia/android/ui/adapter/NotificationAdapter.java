/*
 * Shows notifications in a RecyclerView. submitList copies the caller's list into the adapter's
 * own list and redraws every row. onCreateViewHolder inflates one item binding per row, and
 * onBindViewHolder hands the item and the shared listener to ViewHolder.bind, which fills the
 * texts, the dot and the click handler. Title, message and time fall back to "-", and the type
 * label falls back to "Info", when the data is missing.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.data.model.Notification;
import id.ralvovia.android.databinding.ItemNotificationBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Notification list. Unread rows show the dot; a tap goes to the listener, which decides what to
 * open.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public interface OnNotificationClickListener {
        void onNotificationClick(Notification notification);
    }

    /**
     * Owned by the adapter. submitList copies into it, so later changes to the caller's list do
     * not reach the rows until the next submitList.
     */
    private final List<Notification> notifications = new ArrayList<>();
    /**
     * May be null. The click handler checks it before each call, so rows are still clickable but a
     * tap does nothing.
     */
    private final OnNotificationClickListener listener;

    public NotificationAdapter(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows. Null clears the list.
     */
    public void submitList(List<Notification> list) {
        notifications.clear();
        if (list != null) {
            notifications.addAll(list);
        }
        // Rebinds every visible row without item animations, since the old and new lists are not
        // compared.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent stays false because the RecyclerView adds the row itself, and a view that
        // already has a parent cannot be added again.
        ItemNotificationBinding binding = ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(notifications.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemNotificationBinding binding;

        public ViewHolder(ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Notification notification, OnNotificationClickListener listener) {
            binding.tvNotificationTitle.setText(notification.getTitle() != null ? notification.getTitle() : "-");
            binding.tvNotificationMessage.setText(notification.getMessage() != null ? notification.getMessage() : "-");
            binding.tvNotificationTime.setText(formatTime(notification.getCreatedAt()));
            binding.tvNotificationType.setText(typeLabel(notification.getType()));

            // Every bind sets the dot, so a recycled row never keeps an earlier item's state.
            binding.viewUnreadDot.setVisibility(notification.isRead() ? View.GONE : View.VISIBLE);

            // The lambda captures this row's notification, and each bind sets a new listener, so a
            // recycled row reports the item it shows now.
            binding.cardNotification.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNotificationClick(notification);
                }
            });
        }

        /**
         * PAYROLL, OVERTIME and KASBON get Indonesian labels; any other type is shown as is.
         */
        private String typeLabel(String type) {
            if ("PAYROLL".equalsIgnoreCase(type)) return "Gaji";
            if ("OVERTIME".equalsIgnoreCase(type)) return "Lembur";
            if ("KASBON".equalsIgnoreCase(type)) return "Kasbon";
            // The comparisons ignore case, so "payroll" also becomes Gaji. A null type fails every
            // equalsIgnoreCase check and becomes Info.
            return type != null ? type : "Info";
        }

        /**
         * Reads the leading "yyyy-MM-ddTHH:mm:ss" (or with a space) and shows "dd MMM yyyy, HH:mm"
         * in Indonesian. Null or empty gives "-", and text that fails to parse is returned
         * unchanged.
         */
        private String formatTime(String createdAt) {
            if (createdAt == null || createdAt.isEmpty()) return "-";
            // Only the date, hour and minute are read. parse(String) stops once the pattern is
            // satisfied, so trailing seconds, fractions or a zone suffix are ignored.
            String pattern = createdAt.contains("T") ? "yyyy-MM-dd'T'HH:mm" : "yyyy-MM-dd HH:mm";
            try {
                // Locale.US keeps input parsing fixed whatever the device locale. The output uses
                // Indonesian month abbreviations.
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
                SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy, HH:mm", new Locale("id", "ID"));
                Date date = in.parse(createdAt);
                return date != null ? out.format(date) : createdAt;
            } catch (Exception e) {
                // Catches ParseException and anything else, so a malformed time never breaks
                // binding; the row shows the raw text instead.
                return createdAt;
            }
        }
    }
}
