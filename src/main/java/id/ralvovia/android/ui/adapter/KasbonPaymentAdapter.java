/*
 * Displays the payment history of one kasbon as a plain RecyclerView list. setPayments replaces
 * the stored rows and refreshes the whole list. onBindViewHolder writes the pre-formatted amount,
 * date and method into each row. It hides the notes when they hold no real content, and falls back
 * to a default name for whoever recorded the payment.
 */
package id.ralvovia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.ralvovia.android.R;
import id.ralvovia.android.data.model.KasbonPayment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter untuk menampilkan riwayat pembayaran/cicilan yang telah dicatat pada sebuah kasbon.
 */
public class KasbonPaymentAdapter extends RecyclerView.Adapter<KasbonPaymentAdapter.PaymentViewHolder> {

    /**
     * Owned by the adapter; it is filled only through setPayments.
     */
    private final List<KasbonPayment> payments = new ArrayList<>();

    /**
     * A null argument clears the list, which leaves an empty adapter.
     */
    public void setPayments(List<KasbonPayment> data) {
        payments.clear();
        if (data != null) {
            payments.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kasbon_payment, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        KasbonPayment payment = payments.get(position);

        // Jumlah pelunasan
        holder.tvPaymentAmount.setText(payment.getFormattedAmount());

        // Tanggal pembayaran
        holder.tvPaymentDate.setText(payment.getFormattedDate());

        // Metode pembayaran
        holder.tvPaymentMethod.setText(payment.getPaymentMethod());

        // Catatan (sembunyikan jika kosong)
        String notes = payment.getNotes();
        // The notes are hidden when null, blank or a lone "-" after trimming, e.g. "  -  " is
        // hidden; text that is shown keeps its original spacing. Both branches set the visibility
        // so recycled rows do not keep stale notes.
        if (notes != null && !notes.trim().isEmpty() && !"-".equals(notes.trim())) {
            holder.tvPaymentNotes.setText(notes);
            holder.tvPaymentNotes.setVisibility(View.VISIBLE);
        } else {
            holder.tvPaymentNotes.setVisibility(View.GONE);
        }

        // Petugas perekam
        String recordedName = "Administrator";
        // Uses "Administrator" when the recorder object or its full name is null, giving "Dicatat
        // oleh: Administrator".
        if (payment.getRecordedBy() != null && payment.getRecordedBy().getFullName() != null) {
            recordedName = payment.getRecordedBy().getFullName();
        }
        holder.tvRecordedBy.setText("Dicatat oleh: " + recordedName);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    /**
     * Caches the five text views from item_kasbon_payment once per holder.
     */
    static class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView tvPaymentAmount, tvPaymentDate, tvPaymentMethod, tvPaymentNotes, tvRecordedBy;

        PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPaymentAmount = itemView.findViewById(R.id.tvPaymentAmount);
            tvPaymentDate = itemView.findViewById(R.id.tvPaymentDate);
            tvPaymentMethod = itemView.findViewById(R.id.tvPaymentMethod);
            tvPaymentNotes = itemView.findViewById(R.id.tvPaymentNotes);
            tvRecordedBy = itemView.findViewById(R.id.tvRecordedBy);
        }
    }
}
