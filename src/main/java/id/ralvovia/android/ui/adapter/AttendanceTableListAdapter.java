/*
 * Builds the same attendance table rows as the RecyclerView version, but for an AdapterView
 * through BaseAdapter, reusing rows by hand. getView inflates a row only when no recycled view is
 * passed in and stores a ViewHolder in that view's tag. On later calls it takes the holder back
 * from the tag before binding the item at that position. setItems replaces the adapter's copy of
 * the rows and calls notifyDataSetChanged, which makes the list ask getCount and getView again.
 * bind maps closing and attendance status to labels and colours and routes both row and edit taps
 * to one listener.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.AttendanceRowItem;
import id.ralvovia.android.databinding.ItemAttendanceTableRowBinding;

import java.util.ArrayList;
import java.util.List;

public class AttendanceTableListAdapter extends BaseAdapter {

    /**
     * getCount, getItem and getView all read this list, so it alone decides row count and content.
     */
    private final List<AttendanceRowItem> items = new ArrayList<>();
    /**
     * Null is allowed; taps then do nothing.
     */
    private final OnRowClickListener listener;

    public interface OnRowClickListener {
        void onRowClick(AttendanceRowItem item);
    }

    public AttendanceTableListAdapter(OnRowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces rather than appends; passing null clears every row.
     */
    public void setItems(List<AttendanceRowItem> itemsList) {
        items.clear();
        if (itemsList != null) {
            items.addAll(itemsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AttendanceRowItem getItem(int position) {
        // An out-of-range position returns null instead of throwing; getView checks for this and
        // leaves the reused row unbound.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is nothing to recycle yet; the new row gets its holder in
        // the tag so the else branch can find it. Any view passed back must have come from this
        // method, or the cast from the tag cannot succeed.
        if (convertView == null) {
            ItemAttendanceTableRowBinding binding = ItemAttendanceTableRowBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new ViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Goes through getItem for its bounds check rather than reading the list directly.
        AttendanceRowItem item = getItem(position);
        if (item != null) {
            holder.bind(item, listener);
        }

        return convertView;
    }

    /**
     * A plain holder rather than a RecyclerView one, so it has no itemView and reaches the context
     * through the binding root.
     */
    static class ViewHolder {
        private final ItemAttendanceTableRowBinding binding;

        public ViewHolder(ItemAttendanceTableRowBinding binding) {
            this.binding = binding;
        }

        /**
         * Sets every view on each call because a reused row would otherwise keep the previous
         * row's labels and colours.
         */
        public void bind(AttendanceRowItem item, OnRowClickListener clickListener) {
            // Isi data kolom
            binding.tvRowDate.setText(item.getFormattedDate());
            binding.tvRowEmployeeName.setText(item.getEmployeeName());
            binding.tvRowEmployeeId.setText(String.format("NIP: %s", item.getEmployeeId()));
            binding.tvRowPosition.setText(item.getPosition());
            binding.tvRowClockIn.setText(item.getClockIn());
            binding.tvRowBreak.setText(item.getBreakTime());
            binding.tvRowCoffeeBreak.setText(item.getCoffeeBreakTime());
            binding.tvRowClockOut.setText(item.getClockOut());

            // Status Closing
            if ("CLOSED".equalsIgnoreCase(item.getClosingStatus())) {
                // Only "closed" in any letter case reaches here; null or any other value shows
                // DRAFT in the muted colour.
                binding.tvRowClosing.setText("CLOSED");
                binding.tvRowClosing.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.primary));
            } else {
                binding.tvRowClosing.setText("DRAFT");
                binding.tvRowClosing.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.text_muted));
            }

            // Status Absensi
            String status = item.getStatus();
            // Each branch checks English and Indonesian spellings case-insensitively; for example,
            // "hadir" and "PRESENT" both give the green Hadir pill.
            if ("LATE".equalsIgnoreCase(status) || "TERLAMBAT".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Terlambat");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.warning_text));
            } else if ("COMPLETED".equalsIgnoreCase(status) || "SELESAI".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Selesai");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_status_blue);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.primary));
            } else if ("PRESENT".equalsIgnoreCase(status) || "HADIR".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Hadir");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_success);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.success_text));
            } else if ("IZIN".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Izin");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.warning_text));
            } else if ("SAKIT".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Sakit");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.warning_text));
            } else if ("ALPA".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Alpa");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_circle_red_dark);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.error));
            } else {
                // Null or an unknown status shows Belum Absen in gray.
                binding.tvRowStatus.setText("Belum Absen");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_gray);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.text_muted));
            }

            // Klik baris
            binding.getRoot().setOnClickListener(v -> {
                // The handler is attached again on each bind, so a reused row reports the item now
                // bound to it, not the one it held before.
                if (clickListener != null) {
                    clickListener.onRowClick(item);
                }
            });

            binding.btnRowEdit.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onRowClick(item);
                }
            });
        }
    }
}
