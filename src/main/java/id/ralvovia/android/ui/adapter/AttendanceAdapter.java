/*
 * Shows a list of attendance records in a RecyclerView, one card per record with its date, a
 * present/late badge, clock-in and clock-out times, optional notes and, for administrators, an
 * employee line. setAttendances replaces the adapter's own copy of the list and the admin flag
 * together, then redraws every row. onCreateViewHolder inflates the card, and onBindViewHolder
 * hands the record at that position plus the shared flag to ViewHolder.bind. Because the flag
 * belongs to the whole adapter, one call decides for all rows whether employee details show.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Attendance;
import id.ralvovia.android.databinding.ItemAttendanceBinding;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {

    /**
     * Adapter-owned copy of the records; changes to the caller's list show only after the next
     * setAttendances call.
     */
    private final List<Attendance> attendanceList = new ArrayList<>();
    /**
     * Every bind reads this flag, so it must be set before the redraw; setAttendances does that by
     * assigning it first.
     */
    private boolean isAdmin = false;

    /**
     * Passing null clears the list and leaves an empty view; admin=true turns on the employee line
     * for all rows at once.
     */
    public void setAttendances(List<Attendance> attendances, boolean admin) {
        this.isAdmin = admin;
        attendanceList.clear();
        if (attendances != null) {
            attendanceList.addAll(attendances);
        }
        // Full redraw with no per-item diff, so every visible row rebinds and picks up the new
        // flag.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAttendanceBinding binding = ItemAttendanceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(attendanceList.get(position), isAdmin);
    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemAttendanceBinding binding;

        public ViewHolder(ItemAttendanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Writes every view on each call, including visibility, because a recycled card still
         * carries the previous record's state.
         */
        public void bind(Attendance attendance, boolean isAdmin) {
            // Tanggal
            binding.tvDate.setText(attendance.getDate() != null ? attendance.getDate() : "-");

            // Status Hadir / Terlambat
            String statusStr = attendance.getStatus() != null ? attendance.getStatus().toUpperCase() : "PRESENT";
            // A null status is treated as PRESENT, and upper-casing makes "late" or "Late" match;
            // any other value, even an unknown one, gets the green Hadir badge.
            if ("LATE".equals(statusStr)) {
                binding.tvStatusBadge.setText("Terlambat");
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_warning);
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.warning_text));
            } else {
                binding.tvStatusBadge.setText("Hadir");
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_success);
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.success_text));
            }

            // Jam range in - out pada kolom status (format bersih)
            String startTime = attendance.getFormattedClockIn().replace(" WIB", "");
            // Strips the " WIB" suffix when present, so a clock-in of "08:00 WIB" and a clock-out
            // of "17:00 WIB" would render as "08:00 - 17:00"; the unstripped texts still go to
            // tvClockIn and tvClockOut below.
            String endTime = attendance.getFormattedClockOut().replace(" WIB", "");
            binding.tvClockRange.setText(String.format("%s - %s", startTime, endTime));

            // Administrator: Menampilkan nama pegawai pada daftar absensi
            if (isAdmin && attendance.getEmployee() != null) {
                // The nested employee object wins over the bare id, and each missing field becomes
                // "-"; for example, name "Nama", a null id and position "Staf" give "Nama (-) -
                // Staf".
                binding.tvEmployeeName.setVisibility(View.VISIBLE);
                String name = attendance.getEmployee().getName() != null ? attendance.getEmployee().getName() : "-";
                String code = attendance.getEmployee().getId() != null ? attendance.getEmployee().getId() : "-";
                String pos = attendance.getEmployee().getPosition() != null ? attendance.getEmployee().getPosition() : "-";
                binding.tvEmployeeName.setText(String.format("%s (%s) - %s", name, code, pos));
            } else if (isAdmin && attendance.getEmployeeId() != null) {
                // Fallback used when only the employee id is loaded on the record.
                binding.tvEmployeeName.setVisibility(View.VISIBLE);
                binding.tvEmployeeName.setText(String.format("ID Karyawan: %s", attendance.getEmployeeId()));
            } else {
                // Non-admins, and admins with neither an employee nor an id, get the line hidden;
                // GONE collapses the space instead of leaving a blank gap.
                binding.tvEmployeeName.setVisibility(View.GONE);
            }

            // Detail jam masuk dan keluar
            binding.tvClockIn.setText(attendance.getFormattedClockIn());
            binding.tvClockOut.setText(attendance.getFormattedClockOut());

            // Catatan karyawan
            if (attendance.getNotes() != null && !attendance.getNotes().trim().isEmpty()) {
                // Whitespace-only notes count as empty and hide the line; shown notes are trimmed,
                // so "  telat  " prints "Catatan: telat".
                binding.tvNotes.setVisibility(View.VISIBLE);
                binding.tvNotes.setText(String.format("Catatan: %s", attendance.getNotes().trim()));
            } else {
                binding.tvNotes.setVisibility(View.GONE);
            }
        }
    }
}
