/*
 * Renders payroll records as report transaction rows. Each row shows the employee's name and
 * subtitle, a status pill, the payroll code and period, the base salary, allowance, deduction and
 * total, and a payment footer. setItems replaces the adapter's list and redraws it; RecyclerView
 * then creates rows through onCreateViewHolder and fills them through onBindViewHolder and
 * ViewHolder.bind. A tap on a row sends its Payroll to the OnReportItemClickListener passed to the
 * constructor.
 */
package id.ralvovia.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Payroll;
import id.ralvovia.android.databinding.ItemReportTransactionBinding;

import java.util.ArrayList;
import java.util.List;

public class ReportTransactionAdapter extends RecyclerView.Adapter<ReportTransactionAdapter.ViewHolder> {

    /**
     * The adapter's own copy of the caller's elements; only setItems changes it.
     */
    private final List<Payroll> items = new ArrayList<>();
    /**
     * May be null; the row click handler checks it, so in that case taps are ignored.
     */
    private final OnReportItemClickListener listener;

    public interface OnReportItemClickListener {
        void onItemClick(Payroll payroll);
    }

    public ReportTransactionAdapter(OnReportItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Payroll> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Null or empty input leaves no rows, and every row is redrawn because no finer change is
        // reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemReportTransactionBinding binding = ItemReportTransactionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Payroll payroll = items.get(position);
        holder.bind(payroll, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemReportTransactionBinding binding;

        public ViewHolder(@NonNull ItemReportTransactionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs on every rebind of a recycled holder, so every text and the click handler are
         * overwritten each time; any field skipped here would keep showing the previous row's
         * value.
         */
        public void bind(Payroll payroll, OnReportItemClickListener listener) {
            Context context = itemView.getContext();

            // Resolve employee display name & subtitle
            String displayName = "-";
            String displaySub = "NIP: -";

            if (payroll.getEmployee() != null && payroll.getEmployee().getName() != null) {
                // Nested employee object present
                displayName = payroll.getEmployee().getName();
                // Example: a nested name with ID E01 and no position gives the subtitle "NIP: E01
                // • Karyawan Kelistrikan"; with no nested name, the ID alone fills both the name
                // and the subtitle.
                String position = payroll.getEmployee().getPosition() != null ? payroll.getEmployee().getPosition() : "Karyawan Kelistrikan";
                displaySub = "NIP: " + (payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-") + " • " + position;
            } else if (payroll.getEmployeeId() != null) {
                // Fall back to the employee ID when the nested object is missing
                displayName = payroll.getEmployeeId();
                displaySub = "NIP: " + payroll.getEmployeeId();
            }

            binding.tvReportEmployeeName.setText(displayName);
            binding.tvReportEmployeeSub.setText(displaySub);

            // Status pill styling
            String status = payroll.getStatus() != null ? payroll.getStatus().toUpperCase() : "DRAFT";
            // The status is uppercased, and null becomes DRAFT, before both the pill and the
            // footer check use it, so "paid" and "PAID" get the same styling.
            applyStatus(context, status);

            // Format payroll code and period
            String code = payroll.getPayrollCode() != null ? payroll.getPayrollCode() : "-";
            // A missing code shows as "#-".
            binding.tvReportPayrollCode.setText("#" + code);
            binding.tvReportPeriod.setText(payroll.getFormattedPeriod());

            // Bind precise values
            binding.tvReportBaseSalary.setText(Employee.formatRupiah(payroll.getBaseSalary()));
            // The + and - signs are prepended as literal text to the formatted amounts, so the
            // allowance and deduction always carry them, whatever formatRupiah returns.
            binding.tvReportAllowance.setText("+" + Employee.formatRupiah(payroll.getAllowance()));
            binding.tvReportDeduction.setText("-" + Employee.formatRupiah(payroll.getTotalDeduction()));
            binding.tvReportTotalSalary.setText(Employee.formatRupiah(payroll.getTotalSalary()));

            // Dynamic custom payment info footer
            String payInfo = "Metode: " + (payroll.getPaymentMethod() != null ? payroll.getPaymentMethod() : "Transfer Bank");
            // Paid rows (PAID or LUNAS) show the paid-at time, and all others show
            // getStatusDisplay. Example: status "lunas" with no method gives "Metode: Transfer
            // Bank • Lunas: " followed by getFormattedPaidAt.
            if ("PAID".equalsIgnoreCase(status) || "LUNAS".equalsIgnoreCase(status)) {
                binding.tvReportPaymentInfo.setText(payInfo + " • Lunas: " + payroll.getFormattedPaidAt());
            } else {
                binding.tvReportPaymentInfo.setText(payInfo + " • Status: " + payroll.getStatusDisplay());
            }

            // Handle native click trigger
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(payroll);
                }
            });
        }

        /**
         * Maps the uppercased status to a pill: APPROVED and DISETUJUI share the blue pill, PAID
         * and LUNAS share the success pill, and DRAFT plus any unlisted value get the warning pill
         * labeled DRAFT.
         */
        private void applyStatus(Context context, String status) {
            switch (status) {
                case "DRAFT":
                    binding.tvReportStatusPill.setText("DRAFT");
                    binding.tvReportStatusPill.setBackgroundResource(R.drawable.bg_pill_warning);
                    binding.tvReportStatusPill.setTextColor(Color.parseColor("#B45309"));
                    break;
                case "APPROVED":
                case "DISETUJUI":
                    binding.tvReportStatusPill.setText("DISETUJUI");
                    binding.tvReportStatusPill.setBackgroundResource(R.drawable.bg_pill_status_blue);
                    binding.tvReportStatusPill.setTextColor(ContextCompat.getColor(context, R.color.primary));
                    break;
                case "PAID":
                case "LUNAS":
                    binding.tvReportStatusPill.setText("LUNAS");
                    binding.tvReportStatusPill.setBackgroundResource(R.drawable.bg_pill_success);
                    binding.tvReportStatusPill.setTextColor(ContextCompat.getColor(context, R.color.success));
                    break;
                default:
                    binding.tvReportStatusPill.setText("DRAFT");
                    binding.tvReportStatusPill.setBackgroundResource(R.drawable.bg_pill_warning);
                    binding.tvReportStatusPill.setTextColor(Color.parseColor("#B45309"));
                    break;
            }
        }
    }
}
