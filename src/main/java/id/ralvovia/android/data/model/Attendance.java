/*
 * Holds one attendance record read from the API and turns its raw time strings into short WIB
 * display text. Every display helper goes through extractTime, which handles plain clock times
 * directly and passes full timestamps to parseTimestamp. formatRange joins two such results for
 * the break columns. Parsers and formatters are created on each call, so no formatter state is
 * shared between calls.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Model Attendance (kehadiran satu karyawan pada satu tanggal).
 * Status: PRESENT, LATE, COMPLETED, IZIN, SAKIT, ALPA; closing_status: DRAFT atau CLOSED.
 */
public class Attendance implements Serializable {

    /**
     * Fixed zone used both to read timestamps that carry no offset and to print every result, so
     * the output never depends on the device's time zone.
     */
    private static final TimeZone WIB = TimeZone.getTimeZone("Asia/Jakarta");

    @SerializedName("id")
    private String id;

    @SerializedName("employee_id")
    private String employeeId;

    /** Nested {id, name, position, phone}; may be absent. */
    @SerializedName("employee")
    private Employee employee;

    /** "yyyy-MM-dd". */
    @SerializedName("date")
    private String date;

    /**
     * Times are ISO-8601 timestamps ("2026-01-15T08:05:00+07:00") or plain "HH:mm[:ss]" in WIB.
     * clock_out stays null until clock-out.
     */
    @SerializedName("clock_in")
    private String clockIn;

    @SerializedName("clock_out")
    private String clockOut;

    @SerializedName("break_start")
    private String breakStart;

    @SerializedName("break_end")
    private String breakEnd;

    @SerializedName("coffee_break_start")
    private String coffeeBreakStart;

    @SerializedName("coffee_break_end")
    private String coffeeBreakEnd;

    @SerializedName("status")
    private String status;

    @SerializedName("closing_status")
    private String closingStatus;

    @SerializedName("notes")
    private String notes;

    @SerializedName("correction_reason")
    private String correctionReason;

    // Getters
    public String getId() { return id; }

    public String getEmployeeId() { return employeeId; }

    public Employee getEmployee() { return employee; }

    public String getDate() { return date; }

    public String getClockOut() { return clockOut; }

    public String getBreakStart() { return breakStart; }

    public String getBreakEnd() { return breakEnd; }

    public String getCoffeeBreakStart() { return coffeeBreakStart; }

    public String getCoffeeBreakEnd() { return coffeeBreakEnd; }

    public String getStatus() { return status; }

    public String getClosingStatus() { return closingStatus; }

    public String getNotes() { return notes; }

    public String getCorrectionReason() { return correctionReason; }

    // Helper methods

    /** e.g. "08:05 WIB"; "-" before clock-in. */
    public String getFormattedClockIn() {
        // extractTime returns null only for null or blank input, so "-" appears only in that case;
        // unreadable text is shown as it is.
        String time = extractTime(clockIn);
        return time != null ? time + " WIB" : "-";
    }

    /** e.g. "17:02 WIB"; "-" before clock-out. */
    public String getFormattedClockOut() {
        String time = extractTime(clockOut);
        return time != null ? time + " WIB" : "-";
    }

    /** e.g. "12:00 - 13:00"; "-" when no break was recorded. */
    public String getFormattedBreak() {
        return formatRange(breakStart, breakEnd);
    }

    public String getFormattedCoffeeBreak() {
        return formatRange(coffeeBreakStart, coffeeBreakEnd);
    }

    /**
     * The "HH:mm" part of a time or timestamp, in WIB. A timestamp with an offset ("Z",
     * "+07:00") is converted to WIB; one without is taken as WIB already. Null or blank gives
     * null, and text that is neither is returned unchanged.
     */
    public String extractTime(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        String v = value.trim();
        // A plain clock time keeps its hours and minutes, drops seconds and fractions, and pads a
        // one-digit hour, so "8:05:30" becomes "08:05".
        if (v.matches("\\d{1,2}:\\d{2}(:\\d{2}(\\.\\d+)?)?")) {
            String[] parts = v.split(":");
            return (parts[0].length() == 1 ? "0" : "") + parts[0] + ":" + parts[1];
        }
        // Anything else must parse completely as a timestamp; if it does not, the trimmed original
        // text is shown rather than nothing.
        Date d = parseTimestamp(v);
        if (d == null) return v;
        SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.US);
        // Printing in WIB converts an offset timestamp, so "2026-01-15T01:05:00Z" becomes "08:05".
        out.setTimeZone(WIB);
        return out.format(d);
    }

    private String formatRange(String start, String end) {
        String s = extractTime(start);
        String e = extractTime(end);
        // Only a fully missing pair collapses to "-"; a half-recorded break still shows its known
        // end, so a start of 12:00 alone gives "12:00 - -".
        if (s == null && e == null) return "-";
        return (s != null ? s : "-") + " - " + (e != null ? e : "-");
    }

    private static Date parseTimestamp(String value) {
        // Fractional seconds are dropped; "yyyy-MM-dd HH:mm:ss" is read like the 'T' form.
        String v = value.replace(' ', 'T').replaceFirst("\\.\\d+", "");
        // Offset patterns are tried before their offset-less forms. A pattern counts only if it
        // consumed the whole string, so "yyyy-MM-dd'T'HH:mm" cannot match just the start of a
        // value that also has seconds.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd'T'HH:mm"};
        for (String pattern : patterns) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
            // The WIB zone applies only when the text has no offset; an offset parsed by XXX takes
            // precedence.
            in.setTimeZone(WIB);
            // Strict parsing rejects out-of-range fields such as month 13 or minute 75 instead of
            // rolling them over into the next unit.
            in.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = in.parse(v, pos);
            if (d != null && pos.getIndex() == v.length()) return d;
        }
        return null;
    }
}
