/*
 * Renders a list of payroll records as payslip rows in a RecyclerView. Each row shows the payroll
 * code, the period, a colored status pill, the employee's name and subtitle, and the total salary.
 * Callers push data through setPayrolls; RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, and ViewHolder.bind fills each row from one Payroll. Row taps and the adjust
 * and pay buttons are forwarded, with the row's Payroll, to the OnPayslipActionListener given at
 * construction. The admin flag, also fixed at construction, decides whether unpaid rows show the
 * adjust and pay buttons.
 */
package id.ralvovia.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.databinding.ItemPayslipBinding;

import java.util.ArrayList;
import java.util.List;

public class PayslipAdapter extends RecyclerView.Adapter<PayslipAdapter.ViewHolder> {

    /**
     * The adapter's own list: setPayrolls copies the caller's elements into it, so later changes
     * to the caller's list reach the rows only when setPayrolls is called again.
     */
    private final List<Payroll> payrollList = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime, so switching between admin and non-admin rows needs a new
     * adapter.
     */
    private final boolean isAdmin;
    /**
     * May be null; every click handler in bind checks it first, so with a null listener taps do
     * nothing.
     */
    private final OnPayslipActionListener listener;

    public interface OnPayslipActionListener {
        void onPayslipClick(Payroll payroll);
        void onAdjustClick(Payroll payroll);
        void onPayClick(Payroll payroll);
    }

    public PayslipAdapter(boolean isAdmin, OnPayslipActionListener listener) {
        this.isAdmin = isAdmin;
        this.listener = listener;
    }

    public void setPayrolls(List<Payroll> payrolls) {
        // Passing null leaves the list empty, the same as passing an empty list.
        payrollList.clear();
        if (payrolls != null) {
            payrollList.addAll(payrolls);
        }
        // Redraws every row, since no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPayslipBinding binding = ItemPayslipBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Payroll payroll = payrollList.get(position);
        holder.bind(payroll, isAdmin, listener);
    }

    @Override
    public int getItemCount() {
        return payrollList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemPayslipBinding binding;

        public ViewHolder(@NonNull ItemPayslipBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs on every rebind of a recycled holder, so each text, visibility and click handler is
         * set again here rather than once in the constructor, and each lambda captures this row's
         * payroll.
         */
        public void bind(Payroll payroll, boolean isAdmin, OnPayslipActionListener listener) {
            Context context = itemView.getContext();

            // Payroll code & period
            binding.tvPayrollCode.setText(payroll.getPayrollCode() != null ? payroll.getPayrollCode() : "-");
            binding.tvPayrollDate.setText("Periode: " + (payroll.getPeriodDate() != null ? payroll.getPeriodDate() : "-"));

            // Status pill styling
            String status = payroll.getStatus() != null ? payroll.getStatus().toUpperCase() : "DRAFT";
            applyStatusStyle(context, status);

            // Resolve employee display name & position
            String displayName = "-";
            String displayPositionSubtitle = "NIP: -";

            // Example: a nested employee with a name, no position and no employee ID gives the
            // subtitle "NIP: - • Karyawan"; with no nested name but ID E01, the name reads "E01"
            // and the subtitle "NIP: E01".
            if (payroll.getEmployee() != null && payroll.getEmployee().getName() != null) {
                // Nested employee model present
                displayName = payroll.getEmployee().getName();
                String displayPosition = payroll.getEmployee().getPosition() != null ? payroll.getEmployee().getPosition() : "Karyawan";
                displayPositionSubtitle = "NIP: " + (payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-") + " • " + displayPosition;
            } else if (payroll.getEmployeeId() != null) {
                // Fall back to the employee ID when the nested model is missing
                displayName = payroll.getEmployeeId();
                displayPositionSubtitle = "NIP: " + payroll.getEmployeeId();
            }

            binding.tvEmployeeLabel.setText(displayName);
            binding.tvEmployeePositionSubtitle.setText(displayPositionSubtitle);

            // Render precise Rupiah formatting
            binding.tvTotalSalary.setText(Employee.formatRupiah(payroll.getTotalSalary()));

            // Click listener on item itself to open details
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPayslipClick(payroll);
                }
            });

            // Handle Admin actions box control
            boolean isPaid = "PAID".equalsIgnoreCase(status) || "LUNAS".equalsIgnoreCase(status);
            // Only a paid status (PAID or LUNAS, as the pill reads them) hides the admin box; every
            // other status, null included, shows it to admins.
            if (isAdmin && !isPaid) {
                // Visibility is set in both branches because a recycled holder keeps what the
                // previous row left; without the else, paid or non-admin rows could inherit
                // visible buttons.
                binding.boxAdminActions.setVisibility(View.VISIBLE);
                
                binding.btnAdjustPayroll.setOnClickListener(v -> {
                    if (listener != null) listener.onAdjustClick(payroll);
                });
                
                binding.btnPayPayroll.setOnClickListener(v -> {
                    if (listener != null) listener.onPayClick(payroll);
                });
            } else {
                binding.boxAdminActions.setVisibility(View.GONE);
            }
        }

        /**
         * Expects the uppercased status from bind; DISETUJUI and LUNAS map to the same pills as
         * APPROVED and PAID, so either spelling in the data gives the same look.
         */
        private void applyStatusStyle(Context context, String status) {
            switch (status) {
                case "DRAFT":
                    binding.tvPayrollStatus.setText("DRAFT");
                    binding.tvPayrollStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                    binding.tvPayrollStatus.setTextColor(Color.parseColor("#B45309"));
                    break;
                case "APPROVED":
                case "DISETUJUI":
                    binding.tvPayrollStatus.setText("DISETUJUI");
                    binding.tvPayrollStatus.setBackgroundResource(R.drawable.bg_pill_status_blue);
                    binding.tvPayrollStatus.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    break;
                case "PAID":
                case "LUNAS":
                    binding.tvPayrollStatus.setText("LUNAS");
                    binding.tvPayrollStatus.setBackgroundResource(R.drawable.bg_pill_success);
                    binding.tvPayrollStatus.setTextColor(ContextCompat.getColor(context, R.color.success));
                    break;
                // Any status not listed above is shown with the DRAFT pill, the same as a null
                // status, which bind has already turned into DRAFT.
                default:
                    binding.tvPayrollStatus.setText("DRAFT");
                    binding.tvPayrollStatus.setBackgroundResource(R.drawable.bg_pill_warning);
                    binding.tvPayrollStatus.setTextColor(Color.parseColor("#B45309"));
                    break;
            }
        }
    }
}
