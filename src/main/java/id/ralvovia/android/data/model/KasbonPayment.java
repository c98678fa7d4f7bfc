/*
 * One installment in a kasbon's payments list, read-only and formatted like Kasbon: the amount
 * through Employee.formatRupiah and the date as day, short Indonesian month and year.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Satu pembayaran/cicilan yang tercatat pada sebuah kasbon.
 */
public class KasbonPayment implements Serializable {

    @SerializedName("amount")
    private double amount;

    /** "yyyy-MM-dd" (a longer ISO timestamp is read by its date part). */
    @SerializedName("payment_date")
    private String paymentDate;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("notes")
    private String notes;

    @SerializedName("recorded_by")
    private User recordedBy;

    /**
     * A missing method shows as "-", while notes are returned raw and may be null.
     */
    public String getPaymentMethod() { return paymentMethod != null ? paymentMethod : "-"; }

    public String getNotes() { return notes; }

    public User getRecordedBy() { return recordedBy; }

    public String getFormattedAmount() {
        return Employee.formatRupiah(amount);
    }

    /** "2026-01-15" -> "15 Jan 2026"; null gives "-", unparseable text is returned as is. */
    public String getFormattedDate() {
        if (paymentDate == null || paymentDate.trim().isEmpty()) return "-";
        try {
            // Because parse reads only from the start of the text, a full ISO timestamp yields its
            // date part and the time is ignored.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(paymentDate.trim());
            if (d != null) {
                return new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID")).format(d);
            }
        } catch (ParseException ignored) {}
        return paymentDate;
    }
}
