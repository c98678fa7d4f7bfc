/*
 * Renders kasbon (loan) records as cards in a RecyclerView, with each card's look chosen by the
 * record's status string. setData replaces the rows and also stores two role flags and the click
 * listener in adapter fields, so the flags apply to every row, not to single items.
 * onBindViewHolder reads those fields on each bind and uses the status to pick the badge colours
 * and to show or hide the remaining-balance badge, the progress section, the rejection row and the
 * admin buttons. Every button and the card click hand the bound Kasbon to the listener, which is
 * read when the click happens.
 */
package id.ralvovia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Kasbon;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter untuk menampilkan daftar Kasbon (Pinjaman) karyawan.
 * Mendukung pelacakan progress cicilan, deteksi status APPROVED, PARTIAL, PAID,
 * serta interaksi admin persetujuan dan input pelunasan.
 */
public class KasbonAdapter extends RecyclerView.Adapter<KasbonAdapter.KasbonViewHolder> {

    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list do not show until setData is called again.
     */
    private final List<Kasbon> kasbonList = new ArrayList<>();
    /**
     * When true, each row shows the employee's name, username and position; otherwise that row is
     * hidden.
     */
    private boolean isOperational = false;
    /**
     * When true, rows with status PENDING, APPROVED or PARTIAL show admin buttons; when false, no
     * row shows them.
     */
    private boolean isFinancialAdmin = false;
    /**
     * May be null; every click handler checks it before calling, so clicks are then ignored
     * instead of crashing.
     */
    private OnKasbonActionListener listener;

    /**
     * Interface penghubung klik tombol (Approve, Reject, Record Payment, Detail Press)
     */
    public interface OnKasbonActionListener {
        void onApproveClicked(Kasbon kasbon);
        void onRejectClicked(Kasbon kasbon);
        void onRecordPaymentClicked(Kasbon kasbon);
        void onDetailClicked(Kasbon kasbon);
    }

    /**
     * Memuat sumber data kasbon sekaligus konfigurasi tampilan adaptif.
     */
    public void setData(List<Kasbon> list, boolean isOperational, boolean isFinancialAdmin, OnKasbonActionListener listener) {
        // Clearing first means a null list leaves the adapter empty, with getItemCount returning
        // zero.
        kasbonList.clear();
        if (list != null) {
            kasbonList.addAll(list);
        }
        this.isOperational = isOperational;
        this.isFinancialAdmin = isFinancialAdmin;
        this.listener = listener;
        // A full refresh is needed because the role flags can change along with the data, and
        // every visible row must be rebound to match them.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KasbonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kasbon, parent, false);
        return new KasbonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KasbonViewHolder holder, int position) {
        Kasbon kasbon = kasbonList.get(position);
        Context context = holder.itemView.getContext();

        // 1. Tanggal pengajuan
        holder.tvDate.setText(kasbon.getFormattedDate());

        // 2. Jumlah & Alasan
        holder.tvAmount.setText(kasbon.getFormattedAmount());
        holder.tvReason.setText(kasbon.getReason());

        // 3. Info Karyawan (Hanya tampil untuk operasional admin)
        Employee emp = kasbon.getEmployee();
        // Both branches set the visibility because holders are recycled; without the GONE branch,
        // a row could keep the employee section from an earlier item.
        if (isOperational && emp != null) {
            holder.layoutEmployeeInfo.setVisibility(View.VISIBLE);
            // Name parts are added only when present, e.g. name "Rina", username "rina01",
            // position "Kasir" gives "Rina (rina01) - Kasir"; a null name gives "Karyawan", and an
            // empty position adds nothing.
            String empName = emp.getName() != null ? emp.getName() : "Karyawan";
            if (emp.getUser() != null && emp.getUser().getUsername() != null) {
                empName += " (" + emp.getUser().getUsername() + ")";
            }
            if (emp.getPosition() != null && !emp.getPosition().isEmpty()) {
                empName += " - " + emp.getPosition();
            }
            holder.tvEmployeeName.setText(empName);
        } else {
            holder.layoutEmployeeInfo.setVisibility(View.GONE);
        }

        // 4. Status Badge Styling
        String status = kasbon.getStatus();
        // The badge text comes from getStatusDisplay, while the colours below depend on the raw
        // status, compared without regard to case.
        holder.tvStatusBadge.setText(kasbon.getStatusDisplay());

        // APPROVED and PARTIAL share the light blue pill background and differ only in text
        // colour.
        if ("APPROVED".equalsIgnoreCase(status)) {
            holder.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_blue_light);
            holder.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.primary));
        } else if ("PARTIAL".equalsIgnoreCase(status)) {
            holder.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_blue_light);
            holder.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.secondary));
        } else if ("PAID".equalsIgnoreCase(status)) {
            holder.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_success);
            holder.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.success_text));
        } else if ("REJECTED".equalsIgnoreCase(status)) {
            holder.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_danger);
            holder.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.error_text));
        } else { // PENDING
            // The fallback also catches a null status or any unknown value, because
            // equalsIgnoreCase(null) returns false in every branch above.
            holder.tvStatusBadge.setBackgroundResource(R.drawable.bg_pill_warning);
            holder.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.warning_text));
        }

        // 5. Remaining balance badge (Sisa pinjaman) tampil untuk status APPROVED atau PARTIAL
        if ("APPROVED".equalsIgnoreCase(status) || "PARTIAL".equalsIgnoreCase(status)) {
            // The remaining-balance badge appears only while the loan is still open (APPROVED or
            // PARTIAL); it disappears once it is PAID.
            holder.tvRemainingBadge.setVisibility(View.VISIBLE);
            holder.tvRemainingBadge.setText("• Sisa " + kasbon.getFormattedRemainingAmount());
        } else {
            holder.tvRemainingBadge.setVisibility(View.GONE);
        }

        // 6. Progress Bar info (muncul untuk status APPROVED, PARTIAL, PAID)
        if ("APPROVED".equalsIgnoreCase(status) || "PARTIAL".equalsIgnoreCase(status) || "PAID".equalsIgnoreCase(status)) {
            holder.layoutProgress.setVisibility(View.VISIBLE);
            // The same percentage drives both the bar and the label, e.g. 40 gives "Terbayar:
            // <paid amount> (40%)"; PAID rows keep the section visible to show their final state.
            int percent = kasbon.getPaidPercentage();
            holder.progressPayment.setProgress(percent);
            holder.tvProgressPaid.setText("Terbayar: " + kasbon.getFormattedTotalPaid() + " (" + percent + "%)");
            holder.tvProgressRemaining.setText("Sisa: " + kasbon.getFormattedRemainingAmount());
        } else {
            holder.layoutProgress.setVisibility(View.GONE);
        }

        // 7. Rejection Reason (muncul jika REJECTED)
        if ("REJECTED".equalsIgnoreCase(status)) {
            holder.layoutRejection.setVisibility(View.VISIBLE);
            holder.tvRejectionReason.setText("Alasan Penolakan: " + kasbon.getRejectionReason());
        } else {
            holder.layoutRejection.setVisibility(View.GONE);
        }

        // 8. Interaksi Admin Buttons
        if (isFinancialAdmin) {
            // Admin buttons depend on status: PENDING shows Approve and Reject, APPROVED or
            // PARTIAL shows Record Payment and Detail, and any other status hides both groups.
            if ("PENDING".equalsIgnoreCase(status)) {
                holder.layoutAdminPendingActions.setVisibility(View.VISIBLE);
                holder.layoutAdminPaymentActions.setVisibility(View.GONE);

                // Listeners are set again on every bind, so a recycled holder's buttons act on the
                // Kasbon captured for this row and not on an earlier one.
                holder.btnApprove.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onApproveClicked(kasbon);
                    }
                });
                holder.btnReject.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRejectClicked(kasbon);
                    }
                });
            } else if ("APPROVED".equalsIgnoreCase(status) || "PARTIAL".equalsIgnoreCase(status)) {
                holder.layoutAdminPendingActions.setVisibility(View.GONE);
                holder.layoutAdminPaymentActions.setVisibility(View.VISIBLE);

                holder.btnRecordPayment.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRecordPaymentClicked(kasbon);
                    }
                });
                holder.btnViewDetail.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onDetailClicked(kasbon);
                    }
                });
            } else {
                // Both groups are hidden for PAID, REJECTED or unknown statuses; the click
                // listeners from an earlier bind stay attached but cannot be reached while hidden.
                holder.layoutAdminPendingActions.setVisibility(View.GONE);
                holder.layoutAdminPaymentActions.setVisibility(View.GONE);
            }
        } else {
            holder.layoutAdminPendingActions.setVisibility(View.GONE);
            holder.layoutAdminPaymentActions.setVisibility(View.GONE);
        }

        // 9. Klik kartu membuka detail kasbon
        holder.cardKasbon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetailClicked(kasbon);
            }
        });
    }

    @Override
    public int getItemCount() {
        return kasbonList.size();
    }

    /**
     * Looks up each child view once when the holder is created; any id that is missing from
     * item_kasbon leaves its field null, and binding would then fail.
     */
    static class KasbonViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cardKasbon;
        TextView tvDate, tvStatusBadge, tvEmployeeName, tvAmount, tvRemainingBadge, tvReason;
        View layoutEmployeeInfo, layoutProgress, layoutRejection, layoutAdminPendingActions, layoutAdminPaymentActions;
        
        // Progress components
        ProgressBar progressPayment;
        TextView tvProgressPaid, tvProgressRemaining, tvRejectionReason;
        
        // Admin buttons
        Button btnApprove, btnReject, btnRecordPayment, btnViewDetail;

        KasbonViewHolder(@NonNull View itemView) {
            super(itemView);
            cardKasbon = itemView.findViewById(R.id.cardKasbon);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatusBadge = itemView.findViewById(R.id.tvStatusBadge);
            layoutEmployeeInfo = itemView.findViewById(R.id.layoutEmployeeInfo);
            tvEmployeeName = itemView.findViewById(R.id.tvEmployeeName);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvRemainingBadge = itemView.findViewById(R.id.tvRemainingBadge);
            tvReason = itemView.findViewById(R.id.tvReason);
            
            layoutProgress = itemView.findViewById(R.id.layoutProgress);
            progressPayment = itemView.findViewById(R.id.progressPayment);
            tvProgressPaid = itemView.findViewById(R.id.tvProgressPaid);
            tvProgressRemaining = itemView.findViewById(R.id.tvProgressRemaining);
            
            layoutRejection = itemView.findViewById(R.id.layoutRejection);
            tvRejectionReason = itemView.findViewById(R.id.tvRejectionReason);
            
            layoutAdminPendingActions = itemView.findViewById(R.id.layoutAdminPendingActions);
            btnApprove = itemView.findViewById(R.id.btnApprove);
            btnReject = itemView.findViewById(R.id.btnReject);
            
            layoutAdminPaymentActions = itemView.findViewById(R.id.layoutAdminPaymentActions);
            btnRecordPayment = itemView.findViewById(R.id.btnRecordPayment);
            btnViewDetail = itemView.findViewById(R.id.btnViewDetail);
        }
    }
}
