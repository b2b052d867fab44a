/*
 * Builds a GregorianCalendar for a ZonedDateTime by turning its zone id into a name TimeZone
 * accepts, switching to pure Gregorian with ISO week rules, and setting the time in milliseconds.
 */
package j$.util;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoField;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class DesugarGregorianCalendar {
    public static GregorianCalendar from(ZonedDateTime zonedDateTime) {
        String zoneId = zonedDateTime.t().m();
        char firstChar = zoneId.charAt(0);
        // An offset id such as "+05:30" becomes "GMT+05:30", and a lone "Z" becomes "UTC".
        if (firstChar == '+' || firstChar == '-') {
            zoneId = "GMT" + zoneId;
        } else if (firstChar == 'Z' && zoneId.length() == 1) {
            zoneId = "UTC";
        }
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone(zoneId));
        // Pure proleptic Gregorian calendar with ISO week rules
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        // 2 is Calendar.MONDAY; with a four-day minimum first week, this follows ISO-8601 week
        // numbering.
        calendar.setFirstDayOfWeek(2);
        calendar.setMinimalDaysInFirstWeek(4);
        try {
            calendar.setTimeInMillis(j$.time.b_2.c(j$.time.b_2.h(j$.time.chrono.i_2.o(zonedDateTime), 1000), zonedDateTime.p(ChronoField.MILLI_OF_SECOND)));
            return calendar;
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
