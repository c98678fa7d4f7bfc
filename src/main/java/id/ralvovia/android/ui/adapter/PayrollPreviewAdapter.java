/*
 * Shows a payroll preview breakdown for each employee in a RecyclerView using view binding.
 * setItems replaces the stored items and refreshes everything, and each ViewHolder.bind writes one
 * item. Money values are rounded with Math.round and passed to Employee.formatRupiah. The kasbon
 * and attendance deduction rows and the warning appear only when they have a value. The net salary
 * shown is the item's own total and is not recomputed from the parts displayed.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.PayrollCalculationItem;
import id.ralvovia.android.databinding.ItemPayrollPreviewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Display only: there is no listener, so rows have no click actions.
 */
public class PayrollPreviewAdapter extends RecyclerView.Adapter<PayrollPreviewAdapter.ViewHolder> {
    private final List<PayrollCalculationItem> items = new ArrayList<>();

    public void setItems(List<PayrollCalculationItem> list) {
        items.clear();
        // A null list clears the preview and leaves zero rows.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPayrollPreviewBinding binding = ItemPayrollPreviewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemPayrollPreviewBinding binding;

        public ViewHolder(ItemPayrollPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PayrollCalculationItem item) {
            binding.tvEmployeeName.setText(item.getEmployeeName() != null ? item.getEmployeeName() : "-");
            // Missing values get defaults, e.g. a null position and a null id give "Karyawan •
            // NIP: -".
            binding.tvEmployeePosition.setText((item.getPosition() != null ? item.getPosition() : "Karyawan") + " • NIP: " + (item.getEmployeeId() != null ? item.getEmployeeId() : "-"));

            // Dinamis: hari hadir
            int presentDays = item.getPresentDays();
            // String.format without a locale uses the device default; for "%d" this only affects
            // the digit style.
            binding.tvPresentDays.setText(String.format("%d Hari Hadir", presentDays));

            // Gaji Pokok & Tunjangan
            double baseAndAllowance = item.getBaseSalary() + item.getAllowance();
            // The sum is rounded once, after adding, e.g. 4000000.4 + 500000.3 = 4500000.7, which
            // rounds to 4500001 before formatting.
            binding.tvBaseAndAllowance.setText(Employee.formatRupiah(Math.round(baseAndAllowance)));

            // Lembur Dinamis
            double overtimeHours = item.getOvertimeHours();
            // The hours are shown to one decimal place, e.g. 2.0 gives "Upah Lembur (2.0 Jam)";
            // the pay line always appears, even when it is zero.
            binding.tvOvertimeInfo.setText(String.format("Upah Lembur (%.1f Jam)", overtimeHours));
            binding.tvOvertimePay.setText(String.format("+ %s", Employee.formatRupiah(Math.round(item.getOvertimePay()))));

            // Potongan Kasbon
            if (item.getKasbonDeduction() > 0) {
                // The row is shown only for a strictly positive deduction; zero or negative values
                // hide it, and the "- " prefix marks the amount as subtracted.
                binding.rowKasbonDeduction.setVisibility(View.VISIBLE);
                binding.tvKasbonDeduction.setText(String.format("- %s", Employee.formatRupiah(Math.round(item.getKasbonDeduction()))));
            } else {
                binding.rowKasbonDeduction.setVisibility(View.GONE);
            }

            // Potongan Absensi
            if (item.getAttendanceDeduction() > 0) {
                // This uses the same rule as the kasbon row: shown only when above zero, and
                // hidden otherwise so recycled rows stay correct.
                binding.rowAttendanceDeduction.setVisibility(View.VISIBLE);
                binding.tvAttendanceDeduction.setText(String.format("- %s", Employee.formatRupiah(Math.round(item.getAttendanceDeduction()))));
            } else {
                binding.rowAttendanceDeduction.setVisibility(View.GONE);
            }

            // Peringatan
            if (item.getWarning() != null && !item.getWarning().trim().isEmpty()) {
                // The warning is shown when it has non-blank content, and the text is displayed
                // untrimmed.
                binding.tvWarning.setVisibility(View.VISIBLE);
                binding.tvWarning.setText(item.getWarning());
            } else {
                binding.tvWarning.setVisibility(View.GONE);
            }

            // Total Net Salary
            binding.tvNetSalary.setText(Employee.formatRupiah(Math.round(item.getTotalSalary())));
        }
    }
}
