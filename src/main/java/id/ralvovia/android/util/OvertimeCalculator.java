/*
 * Turns a start and end clock time into a duration in hours, rounded to two decimals, and formats
 * hours as display text. The string overload parses "HH:mm" text and hands the numbers to the int
 * overload, which does all the validation and arithmetic. Bad input of any kind gives 0.0 instead
 * of an exception.
 */
package id.ralvovia.android.util;

import java.util.Locale;

public final class OvertimeCalculator {
    private OvertimeCalculator() {
    }

    public static double calculateHours(int startHour, int startMinute, int endHour, int endMinute) {
        if (!isValidTime(startHour, startMinute) || !isValidTime(endHour, endMinute)) {
            return 0.0;
        }

        int startTotalMinutes = (startHour * 60) + startMinute;
        int endTotalMinutes = (endHour * 60) + endMinute;
        int durationMinutes = endTotalMinutes - startTotalMinutes;

        // An end time earlier than the start is treated as crossing midnight. For example 22:00 to
        // 02:00 gives 120 − 1320 = −1200, plus 1440 = 240 minutes = 4.0 hours.
        if (durationMinutes < 0) {
            durationMinutes += 24 * 60;
        }

        // Equal start and end times give 0 minutes and return 0.0, not a full 24-hour shift.
        if (durationMinutes <= 0 || durationMinutes > 24 * 60) {
            return 0.0;
        }

        double rawHours = durationMinutes / 60.0;
        // Rounds half up to two decimals. For example 08:00 to 09:20 is 80 minutes = 1.3333 hours,
        // times 100 is 133.33, which rounds to 133, giving 1.33.
        return Math.round(rawHours * 100.0) / 100.0;
    }

    public static double calculateHours(String startTime, String endTime) {
        if (startTime == null || endTime == null) {
            return 0.0;
        }

        String cleanedStart = startTime.trim();
        String cleanedEnd = endTime.trim();
        String[] startParts = cleanedStart.split(":");
        String[] endParts = cleanedEnd.split(":");

        // Any text without exactly one colon gives 0.0. "08:00:00" splits into three parts, and
        // "08:" splits into one because split drops trailing empty strings.
        if (startParts.length != 2 || endParts.length != 2) {
            return 0.0;
        }

        try {
            int startHour = Integer.parseInt(startParts[0].trim());
            int startMinute = Integer.parseInt(startParts[1].trim());
            int endHour = Integer.parseInt(endParts[0].trim());
            int endMinute = Integer.parseInt(endParts[1].trim());
            return calculateHours(startHour, startMinute, endHour, endMinute);
        } catch (NumberFormatException exception) {
            return 0.0;
        }
    }

    public static String formatDurationText(double hours) {
        return String.format(Locale.US, "%.2f Jam", hours);
    }

    private static boolean isValidTime(int hour, int minute) {
        return hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59;
    }
}
