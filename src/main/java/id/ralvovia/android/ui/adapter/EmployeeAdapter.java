/*
 * Lists employees in a RecyclerView, each card showing id, an active badge, name, position and
 * three salary amounts formatted through Employee.formatRupiah. setEmployees copies the given list
 * into the adapter and redraws all cards. onBindViewHolder passes the employee at that position
 * and the optional click listener to ViewHolder.bind, which fills the card and wires the tap.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.databinding.ItemEmployeeBinding;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.ViewHolder> {

    private final List<Employee> employeeList = new ArrayList<>();
    /**
     * Fixed at construction; the no-argument constructor leaves it null, and then cards do not
     * react to taps.
     */
    private final OnEmployeeClickListener clickListener;

    public interface OnEmployeeClickListener {
        void onEmployeeClick(Employee employee);
    }

    public EmployeeAdapter() {
        this.clickListener = null;
    }

    public EmployeeAdapter(OnEmployeeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list leaves the adapter empty; every call redraws all cards.
     */
    public void setEmployees(List<Employee> employees) {
        employeeList.clear();
        if (employees != null) {
            employeeList.addAll(employees);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEmployeeBinding binding = ItemEmployeeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(employeeList.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        return employeeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemEmployeeBinding binding;

        public ViewHolder(ItemEmployeeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A missing id, name or position shows "-"; the salary fields go straight to formatRupiah
         * with no check here.
         */
        public void bind(Employee employee, OnEmployeeClickListener listener) {
            binding.tvEmployeeId.setText(employee.getId() != null ? employee.getId() : "-");

            // Status aktif
            if (employee.isActive()) {
                // Both branches set text, background and colour, so a recycled card that switches
                // between active and inactive never keeps the other state's styling.
                binding.tvEmployeeStatus.setText("Aktif");
                binding.tvEmployeeStatus.setBackgroundResource(R.drawable.bg_badge_active);
                binding.tvEmployeeStatus.setTextColor(binding.getRoot().getContext().getColor(R.color.success_text));
            } else {
                binding.tvEmployeeStatus.setText("Nonaktif");
                binding.tvEmployeeStatus.setBackgroundResource(R.drawable.bg_badge_inactive);
                binding.tvEmployeeStatus.setTextColor(binding.getRoot().getContext().getColor(R.color.error_text));
            }

            binding.tvEmployeeName.setText(employee.getName() != null ? employee.getName() : "-");
            binding.tvEmployeePosition.setText(employee.getPosition() != null ? employee.getPosition() : "-");

            binding.tvBaseSalary.setText(Employee.formatRupiah(employee.getBaseSalary()));
            binding.tvAllowance.setText(Employee.formatRupiah(employee.getAllowance()));
            // The total comes from getTotalSalary on the model rather than being summed here from
            // the two amounts above.
            binding.tvTotalSalary.setText(Employee.formatRupiah(employee.getTotalSalary()));

            // Klik listener
            binding.getRoot().setOnClickListener(v -> {
                // The handler is re-set on each bind so the lambda holds the employee currently
                // shown, not the one from a recycled card.
                if (listener != null) {
                    listener.onEmployeeClick(employee);
                }
            });
        }
    }
}
