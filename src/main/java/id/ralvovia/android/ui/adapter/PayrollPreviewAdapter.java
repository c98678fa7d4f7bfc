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
 * Preview rows of a payroll calculation, one per employee.
 */
public class PayrollPreviewAdapter extends RecyclerView.Adapter<PayrollPreviewAdapter.ViewHolder> {
    private final List<PayrollCalculationItem> items = new ArrayList<>();

    public void setItems(List<PayrollCalculationItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPayrollPreviewBinding b = ItemPayrollPreviewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, int pos) {
        h.bind(items.get(pos));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemPayrollPreviewBinding b;

        public ViewHolder(ItemPayrollPreviewBinding b) {
            super(b.getRoot());
            this.b = b;
        }

        public void bind(PayrollCalculationItem i) {
            b.tvEmployeeName.setText(i.getEmployeeName() != null ? i.getEmployeeName() : "-");
            // The NIP label shows getEmployeeId, or "-" when null. A missing position shows
            // "Karyawan".
            b.tvEmployeePosition.setText((i.getPosition() != null ? i.getPosition() : "Karyawan") + " • NIP: " + (i.getEmployeeId() != null ? i.getEmployeeId() : "-"));

            // Dinamis: hari hadir
            int presentDays = i.getPresentDays();
            // String.format without a locale uses the device default.
            b.tvPresentDays.setText(String.format("%d Hari Hadir", presentDays));

            // Gaji Pokok & Tunjangan
            double base = i.getBaseSalary() + i.getAllowance();
            // Salary and allowance are added before rounding. For example, 3000000.4 + 500000.3
            // rounds once to 3500001. Math.round rounds halves up. The net total below comes from
            // getTotalSalary and is not recomputed from these displayed parts.
            b.tvBaseAndAllowance.setText(Employee.formatRupiah(Math.round(base)));

            // Lembur Dinamis
            double overtimeHours = i.getOvertimeHours();
            // One decimal in the default locale, so 2.25 hours shows as "2.3" or "2,3".
            b.tvOvertimeInfo.setText(String.format("Upah Lembur (%.1f Jam)", overtimeHours));
            // Overtime pay is always shown, even when zero, unlike the deduction rows.
            b.tvOvertimePay.setText(String.format("+ %s", Employee.formatRupiah(Math.round(i.getOvertimePay()))));

            // Potongan Kasbon
            if (i.getKasbonDeduction() > 0) {
                b.rowKasbonDeduction.setVisibility(View.VISIBLE);
                b.tvKasbonDeduction.setText(String.format("- %s", Employee.formatRupiah(Math.round(i.getKasbonDeduction()))));
            } else {
                b.rowKasbonDeduction.setVisibility(View.GONE);
            }

            // Potongan Absensi
            if (i.getAttendanceDeduction() > 0) {
                b.rowAttendanceDeduction.setVisibility(View.VISIBLE);
                b.tvAttendanceDeduction.setText(String.format("- %s", Employee.formatRupiah(Math.round(i.getAttendanceDeduction()))));
            } else {
                b.rowAttendanceDeduction.setVisibility(View.GONE);
            }

            // Peringatan
            if (i.getWarning() != null && !i.getWarning().trim().isEmpty()) {
                b.tvWarning.setVisibility(View.VISIBLE);
                b.tvWarning.setText(i.getWarning());
            } else {
                b.tvWarning.setVisibility(View.GONE);
            }

            // Total Net Salary
            b.tvNetSalary.setText(Employee.formatRupiah(Math.round(i.getTotalSalary())));
        }
    }
}
