/*
 * Lists overtime entries through view binding, with role-dependent admin controls. setOvertimes
 * stores an admin flag and a listener in adapter fields and copies the entries; onBindViewHolder
 * passes those fields into ViewHolder.bind for each row. bind turns the status to upper case
 * (treating null as PENDING), shows the employee name or id only for admins, and adds Approve and
 * Reject buttons only for pending rows when a listener exists. Dates in yyyy-MM-dd form are
 * reformatted for display, and text that cannot be parsed is shown as it is.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Overtime;
import id.ralvovia.android.databinding.ItemOvertimeBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The row layout comes from the generated ItemOvertimeBinding, so the views are reached through
 * fields instead of findViewById.
 */
public class OvertimeAdapter extends RecyclerView.Adapter<OvertimeAdapter.ViewHolder> {

    /**
     * These callbacks are fired only by the buttons of pending rows that are shown to an admin.
     */
    public interface OnOvertimeActionListener {
        void onApprove(Overtime overtime);
        void onReject(Overtime overtime);
    }

    private final List<Overtime> overtimeList = new ArrayList<>();
    private boolean isAdmin = false;
    private OnOvertimeActionListener actionListener;

    /**
     * The flag and listener apply to all rows; a null list leaves the adapter empty, and the full
     * refresh rebinds the visible rows with the new role.
     */
    public void setOvertimes(List<Overtime> list, boolean isAdmin, OnOvertimeActionListener listener) {
        this.isAdmin = isAdmin;
        this.actionListener = listener;
        overtimeList.clear();
        if (list != null) {
            overtimeList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOvertimeBinding binding = ItemOvertimeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The adapter-level flag and listener are passed on every bind, so a change made through
        // setOvertimes reaches each row the next time it is bound.
        holder.bind(overtimeList.get(position), isAdmin, actionListener);
    }

    @Override
    public int getItemCount() {
        return overtimeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemOvertimeBinding binding;

        public ViewHolder(ItemOvertimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Every visibility is set in both branches so recycled holders do not keep state from an
         * earlier row; the hours use "%.1f" with the default locale, so 2.5 may show as "2.5 jam"
         * or "2,5 jam".
         */
        public void bind(Overtime overtime, boolean isAdmin, OnOvertimeActionListener listener) {
            // 1. Format tanggal
            binding.tvDate.setText(formatDate(overtime.getDate()));

            // 2. Status lembur berbentuk pill badge
            String status = overtime.getStatus() != null ? overtime.getStatus().toUpperCase() : "PENDING";
            // Because of the upper-casing, "approved" also matches here; null and unknown statuses
            // fall through to the "Menunggu" style, the same as PENDING.
            if ("APPROVED".equals(status)) {
                binding.tvStatusBadge.setText("Disetujui");
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_success);
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.success));
            } else if ("REJECTED".equals(status)) {
                binding.tvStatusBadge.setText("Ditolak");
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_danger);
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.error));
            } else {
                binding.tvStatusBadge.setText("Menunggu");
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.warning));
            }

            // 3. Nama karyawan
            if (isAdmin && overtime.getEmployee() != null) {
                binding.tvEmployeeName.setVisibility(View.VISIBLE);
                String empName = overtime.getEmployee().getName() != null ? overtime.getEmployee().getName() : "-";
                binding.tvEmployeeName.setText(empName);
                binding.ivChevron.setVisibility(View.VISIBLE);
            } else if (isAdmin && overtime.getEmployeeId() != null) {
                binding.tvEmployeeName.setVisibility(View.VISIBLE);
                binding.tvEmployeeName.setText("ID: " + overtime.getEmployeeId());
                binding.ivChevron.setVisibility(View.VISIBLE);
            } else {
                binding.tvEmployeeName.setVisibility(View.GONE);
                binding.ivChevron.setVisibility(View.GONE);
            }

            // 4. Durasi jam
            binding.tvHours.setText(String.format(Locale.getDefault(), "%.1f jam", overtime.getHours()));

            // 5. Keterangan
            binding.tvReason.setText(overtime.getReason() != null ? overtime.getReason() : "-");

            // 6. Tampilkan catatan review/penolakan admin (jika ada)
            if (overtime.getReviewNotes() != null && !overtime.getReviewNotes().trim().isEmpty()) {
                // The notes are shown only when non-blank, and trimmed, after a fixed label.
                binding.tvReviewNotes.setVisibility(View.VISIBLE);
                binding.tvReviewNotes.setText("Catatan Review: " + overtime.getReviewNotes().trim());
            } else {
                binding.tvReviewNotes.setVisibility(View.GONE);
            }

            // 7. Tombol ACC / Tolak untuk admin jika status PENDING
            if (isAdmin && "PENDING".equals(status) && listener != null) {
                // A null listener hides the buttons instead of leaving them with no effect, so the
                // lambdas can call the listener without a check.
                binding.layoutAdminActions.setVisibility(View.VISIBLE);
                binding.btnApprove.setOnClickListener(v -> listener.onApprove(overtime));
                binding.btnReject.setOnClickListener(v -> listener.onReject(overtime));
            } else {
                binding.layoutAdminActions.setVisibility(View.GONE);
            }
        }

        /**
         * Returns "-" for null or empty input and the original string when parsing fails; a new
         * formatter pair is built on each call. parse reads from the start of the string, so text
         * after a valid date is ignored. The output uses Indonesian month names.
         */
        private String formatDate(String dateStr) {
            if (dateStr == null || dateStr.isEmpty()) return "-";
            try {
                SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID"));
                Date date = in.parse(dateStr);
                return date != null ? out.format(date) : dateStr;
            } catch (Exception e) {
                return dateStr;
            }
        }
    }
}
