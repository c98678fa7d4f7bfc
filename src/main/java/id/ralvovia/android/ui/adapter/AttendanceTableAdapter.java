/*
 * Renders attendance rows as table-like lines in a RecyclerView, each with date, employee name and
 * NIP, position, four time columns, a CLOSED/DRAFT closing label and a coloured status pill.
 * setItems swaps in a copy of the rows and redraws them all. onBindViewHolder passes each row,
 * with the single listener given at construction, to ViewHolder.bind. Status text is matched
 * case-insensitively against English and Indonesian spellings, so either form maps to the same
 * Indonesian label. Tapping the row or its edit button reports the same row to the listener.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.AttendanceRowItem;
import id.ralvovia.android.databinding.ItemAttendanceTableRowBinding;

import java.util.ArrayList;
import java.util.List;

public class AttendanceTableAdapter extends RecyclerView.Adapter<AttendanceTableAdapter.ViewHolder> {

    /**
     * Adapter-owned copy of the rows; the positions used by onBindViewHolder index into it.
     */
    private final List<AttendanceRowItem> items = new ArrayList<>();
    /**
     * May be null; bind then installs click handlers that do nothing.
     */
    private final OnRowClickListener listener;

    public interface OnRowClickListener {
        void onRowClick(AttendanceRowItem item);
    }

    public AttendanceTableAdapter(OnRowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null input empties the table, and the whole list redraws because no diff is computed.
     */
    public void setItems(List<AttendanceRowItem> itemsList) {
        items.clear();
        if (itemsList != null) {
            items.addAll(itemsList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAttendanceTableRowBinding binding = ItemAttendanceTableRowBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemAttendanceTableRowBinding binding;

        public ViewHolder(ItemAttendanceTableRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every view is reassigned on each bind, so a recycled row never keeps text, colour or
         * background from the row it showed before.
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
                // Only "closed" in any letter case reaches here; because the constant is the
                // receiver, a null closing status just compares false and falls to DRAFT.
                binding.tvRowClosing.setText("CLOSED");
                binding.tvRowClosing.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
            } else {
                binding.tvRowClosing.setText("DRAFT");
                binding.tvRowClosing.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_muted));
            }

            // Status Absensi
            String status = item.getStatus();
            // The branches test distinct spellings, so their order changes nothing; for example,
            // "selesai" hits the second branch and shows the blue Selesai pill.
            if ("LATE".equalsIgnoreCase(status) || "TERLAMBAT".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Terlambat");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.warning_text));
            } else if ("COMPLETED".equalsIgnoreCase(status) || "SELESAI".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Selesai");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_status_blue);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.primary));
            } else if ("PRESENT".equalsIgnoreCase(status) || "HADIR".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Hadir");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_success);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.success_text));
            } else if ("IZIN".equalsIgnoreCase(status)) {
                // Izin and Sakit share the warning pill with Terlambat and differ from it only in
                // their label.
                binding.tvRowStatus.setText("Izin");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.warning_text));
            } else if ("SAKIT".equalsIgnoreCase(status)) {
                binding.tvRowStatus.setText("Sakit");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.warning_text));
            } else if ("ALPA".equalsIgnoreCase(status)) {
                // ALPA is the only status drawn with the dark red background and the error colour.
                binding.tvRowStatus.setText("Alpa");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_circle_red_dark);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.error));
            } else {
                // Null or any unlisted value lands here as Belum Absen with the gray pill.
                binding.tvRowStatus.setText("Belum Absen");
                binding.tvRowStatus.setBackgroundResource(R.drawable.bg_pill_gray);
                binding.tvRowStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_muted));
            }

            // Klik baris
            itemView.setOnClickListener(v -> {
                // The handler is re-set on every bind because the lambda captures this item; a
                // recycled row that kept an old handler would report the wrong record.
                if (clickListener != null) {
                    clickListener.onRowClick(item);
                }
            });

            // The edit button sends the same callback with the same item as the row tap, so the
            // listener cannot tell the two apart.
            binding.btnRowEdit.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onRowClick(item);
                }
            });
        }
    }
}
