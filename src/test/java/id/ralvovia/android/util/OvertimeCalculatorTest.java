/*
 * Pins OvertimeCalculator's hour rule: the span between two "HH:mm" times in hours, rounded to two
 * places and wrapping past midnight, is zero for equal, out-of-range, malformed or null input, and
 * is formatted as "4.50 Jam".
 */
package id.ralvovia.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The hours rule behind every overtime request (the stand-in stores them as sent). */
public class OvertimeCalculatorTest {

    @Test
    public void hoursAreRoundedAndASpanPastMidnightCounts() {
        assertEquals(4.5, OvertimeCalculator.calculateHours("17:00", "21:30"), 0);
        // Ten minutes is 10 / 60 = 0.1667 hours, rounded to 0.17; 22:00 to 02:00 wraps past
        // midnight to 4 hours.
        assertEquals(0.17, OvertimeCalculator.calculateHours("17:00", "17:10"), 0);
        assertEquals(4.0, OvertimeCalculator.calculateHours("22:00", "02:00"), 0);
        assertEquals("4.50 Jam", OvertimeCalculator.formatDurationText(4.5));
    }

    @Test
    public void emptyInvalidOrMalformedTimesGiveNoHours() {
        assertEquals(0.0, OvertimeCalculator.calculateHours("17:00", "17:00"), 0);
        assertEquals(0.0, OvertimeCalculator.calculateHours("24:00", "25:00"), 0);
        assertEquals(0.0, OvertimeCalculator.calculateHours("17", "18:00"), 0);
        assertEquals(0.0, OvertimeCalculator.calculateHours("aa:00", "18:00"), 0);
        assertEquals(0.0, OvertimeCalculator.calculateHours(null, "18:00"), 0);
    }
}
