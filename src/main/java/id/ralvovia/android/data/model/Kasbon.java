/*
 * Represents one kasbon as returned by the API, with the server's running payment totals and
 * optional payment history, and supplies the text the screens show. Money goes through
 * Employee.formatRupiah, status codes map to Indonesian labels, and missing text falls back to
 * "-". Only the paid percentage is derived here; the totals are never recomputed.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Model Kasbon (pinjaman karyawan). Status: PENDING, APPROVED, PARTIAL, PAID, REJECTED.
 */
public class Kasbon implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("employee")
    private Employee employee;

    @SerializedName("amount")
    private double amount;

    @SerializedName("reason")
    private String reason;

    /** "yyyy-MM-dd". */
    @SerializedName("date")
    private String date;

    @SerializedName("status")
    private String status;

    @SerializedName("total_paid")
    private double totalPaid;

    /** amount - total_paid, as sent by the server. */
    @SerializedName("remaining_amount")
    private double remainingAmount;

    @SerializedName("rejection_reason")
    private String rejectionReason;

    /**
     * Stays null when the key is absent; callers check for null.
     */
    @SerializedName("payments")
    private List<KasbonPayment> payments;

    // Getters
    public String getId() { return id; }

    public Employee getEmployee() { return employee; }

    public double getAmount() { return amount; }

    /**
     * A missing reason reads as "-", so callers never receive null from this getter.
     */
    public String getReason() { return reason != null ? reason : "-"; }

    public String getStatus() { return status; }

    public double getTotalPaid() { return totalPaid; }

    public double getRemainingAmount() { return remainingAmount; }

    /**
     * Blank or whitespace-only text also counts as missing.
     */
    public String getRejectionReason() {
        return rejectionReason != null && !rejectionReason.trim().isEmpty() ? rejectionReason : "-";
    }

    public List<KasbonPayment> getPayments() { return payments; }

    // Helper methods
    public String getStatusDisplay() {
        // Matching ignores case, so "paid" also gives "Lunas".
        if ("PENDING".equalsIgnoreCase(status)) return "Menunggu";
        if ("APPROVED".equalsIgnoreCase(status)) return "Disetujui";
        if ("PARTIAL".equalsIgnoreCase(status)) return "Dicicil";
        if ("PAID".equalsIgnoreCase(status)) return "Lunas";
        if ("REJECTED".equalsIgnoreCase(status)) return "Ditolak";
        // An unknown code is shown as it is, and a null status is shown as pending.
        return status != null ? status : "Menunggu";
    }

    public String getFormattedAmount() { return Employee.formatRupiah(amount); }

    public String getFormattedTotalPaid() { return Employee.formatRupiah(totalPaid); }

    public String getFormattedRemainingAmount() { return Employee.formatRupiah(remainingAmount); }

    /** Paid share of the amount, 0-100; 0 when the amount is 0. */
    public int getPaidPercentage() {
        // Guards against division by zero and against a negative amount.
        if (amount <= 0) return 0;
        // For example, 250000 paid of 1000000 gives 25; an overpayment such as 1200000 is clamped
        // to 100, and a negative total_paid is clamped to 0.
        long percent = Math.round(totalPaid / amount * 100);
        return (int) Math.max(0, Math.min(100, percent));
    }

    /** "2026-01-15" -> "15 Jan 2026"; null gives "-", unparseable text is returned as is. */
    public String getFormattedDate() {
        if (date == null || date.trim().isEmpty()) return "-";
        try {
            // Parsing reads only from the start of the text, so trailing characters after a valid
            // date are ignored.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim());
            if (d != null) {
                // Month abbreviations come from the Indonesian locale.
                return new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID")).format(d);
            }
        } catch (ParseException ignored) {}
        return date;
    }
}
