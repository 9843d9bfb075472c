/*
 * Converts between OLE Automation dates and UTC Calendars. An OLE date is a double counting days
 * from 1899-12-30, with the fraction as the time of day. Both directions go through a millisecond
 * count from 0001-01-01. oleDateToCalendar turns days into those milliseconds and then shifts them
 * to the Unix epoch. calendarToOLEDate reverses both steps. 0.0 and null map to each other.
 */
package com.lordatro.pricehistorymgr;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Common helper methods and properties
 */
final class Utils {

    //*************************************************************************
    // Constants
    //*************************************************************************
    //

    /**
     * Number of ticks in a millisecond (a tick = 100ns)
     */
    private final static long TicksPerMillisecond = 10000;

    /**
     * Number of milliseconds in a tick
     */
    private final static double MillisecondsPerTick = 1.0 / TicksPerMillisecond;

    /**
     * Number of ticks in a second
     */
    private final static long TicksPerSecond = 10000000;

    /**
     * Number of seconds in a tick
     */
    private final static double SecondsPerTick = 1.0 / TicksPerSecond;

    /**
     * number of ticks in a minute
     */
    private final static long TicksPerMinute = 600000000;

    /**
     * number of minutes in a tick
     */
    private final static double MinutesPerTick = 1.0 / TicksPerMinute;

    /**
     * number of ticks in a hour
     */
    private final static long TicksPerHour = 36000000000L;

    /**
     * number of hours in a tick
     */
    private final static double HoursPerTick = 1.0 / TicksPerHour;

    /**
     * number of ticks in a day
     */
    private final static long TicksPerDay = 864000000000L;

    /**
     * number of days in a tick
     */
    private final static double DaysPerTick = 1.0 / TicksPerDay;

    /**
     * number of milliseconds per second
     */
    private final static int MillisPerSecond = 1000;

    /**
     * number of milliseconds per minute
     */
    private final static int MillisPerMinute = MillisPerSecond * 60;

    /**
     * number of milliseconds per hour
     */
    private final static int MillisPerHour = MillisPerMinute * 60;

    /**
     * number of milliseconds per day
     */
    private final static int MillisPerDay = MillisPerHour * 24;

    /**
     * Maximum number of seconds
     */
    private final static long MaxSeconds = 922337203685L;

    /**
     * Minimum number of seconds
     */
    private final static long MinSeconds = -922337203685L;

    /**
     * Maximum number of milliseconds
     */
    private final static long MaxMilliSeconds = 922337203685477L;

    /**
     * Minimum number of milliseconds
     */
    private final static long MinMilliSeconds = -922337203685477L;

    private static final int DatePartDay = 3;
    private static final int DatePartDayOfYear = 1;
    private static final int DatePartMonth = 2;
    private static final int DatePartYear = 0;
    private static final int DaysPer100Years = 36524;
    private static final int DaysPer400Years = 146097;
    private static final int DaysPer4Years = 1461;
    private static final int DaysPerYear = 365;
    private static final int DaysTo10000 = DaysPer400Years * 25 - 366; // 3652059 
    private static final int DaysTo1601 = DaysPer400Years * 4; // 584388
    private static final int DaysTo1899 = 693593;
    private static final int KindShift = 62;
    /**
     * Upper bound, in milliseconds from 0001-01-01, that doubleToMilliseconds accepts: 3652059
     * days times 86400000.
     */
    private static final long MaxMillis = (long) DaysTo10000 * MillisPerDay;
    private static final long MaxTicks =  MaxMillis * TicksPerMillisecond - 1;
    private static final long MinTicks = 0L;
    private static final double OADateMaxAsDouble = 2958466.000000000;
    private static final double OADateMinAsDouble = -657435.000000000;
    /**
     * 36159 days expressed in ticks; millisecondsToDouble returns 0 for anything smaller.
     */
    private static final long OADateMinAsTicks = (DaysPer100Years - DaysPerYear) * TicksPerDay;
    private static final long TicksCeiling = 4611686018427387904L;
    private static final long TicksMask = 4611686018427387903L;
    /**
     * Equals 62135596800000 minus MinDateZeroDateDifference, the milliseconds from 1899-12-30 to
     * the Unix epoch.
     */
    private static final long CalendarOADateMillisecondsDifference = 2209161600000L;
    /**
     * Equals the 1899-12-30 tick count used in millisecondsToDouble divided by
     * TicksPerMillisecond, that is, the milliseconds from 0001-01-01 to 1899-12-30.
     */
    private static final long MinDateZeroDateDifference = 59926435200000L;

    private static long doubleToMilliseconds(double value) {
        // Both bounds are exclusive, and any value outside them yields 0.
        if ((value >= OADateMaxAsDouble) || (value <= OADateMinAsDouble)) {
            // Value out of the OLE date range
            return 0;
        }

        long ticks;
        // Rounds half away from zero; 1.5 gives 129600000.
        ticks = (long)(value * MillisPerDay + ((value >= 0) ? 0.5 : -0.5));

        if (ticks < 0) {
            // A negative OLE value keeps a positive time of day. For -1.5 the whole part is day -1
            // and .5 is noon. Here -129600000 % 86400000 is -43200000, so ticks becomes -129600000
            // + 86400000 = -43200000, that is, half a day before the base date.
            ticks -= (ticks % MillisPerDay) * 2;
        }
        // Shifts the count so it starts at 0001-01-01; 129600000 becomes 59926564800000.
        ticks += MinDateZeroDateDifference;
        if ((ticks < 0) || (ticks >= MaxMillis)) {
            return 0;
        }
        ticks *= TicksPerMillisecond;
        ticks *= MillisecondsPerTick;
        if (ticks > MaxMilliSeconds) {
            ticks = MaxMilliSeconds;
        } else { 
            if (ticks < MinMilliSeconds) ticks = MinMilliSeconds;
        }
        return ticks;

    }

    private static double millisecondsToDouble(long milliseconds) {
        long ticks = milliseconds;

        ticks = ticks * TicksPerMillisecond;

        if (ticks == 0L)
            return 0;
        // Values shorter than one day are read as a time of day on the OLE base date, so they
        // convert to a fraction between 0 and 1.
        if (ticks < TicksPerDay) { // This is a fast case for unmarshalled datetime values in the range of 0 to 24H
            ticks += 599264352000000000L; // = DateTime(1899, 12, 30).Ticks
        }

        if ((ticks < OADateMinAsTicks)) 
            return 0; // DateTime too small to convert to double
        long val = (ticks - 599264352000000000L);
        long millis = val / TicksPerMillisecond;

        if (millis < 0) {
            long frac = millis % MillisPerDay;
            // This reverses the negative-value step in doubleToMilliseconds. For -43200000, frac
            // is -43200000, and millis drops by 86400000 to -129600000, which gives -1.5.
            if (frac != 0) millis -= (MillisPerDay + frac) * 2;
        }

        return millis / ((double)MillisPerDay) ;
    }

    public static Calendar oleDateToCalendar(double oleDt) {
        // 0.0 maps to null, mirroring calendarToOLEDate's null to 0.0.
        if (oleDt == 0.0 )
            return null;
        // For 1.5 this gives 59926564800000, and the subtraction below leaves -2209032000000,
        // which is 1899-12-31 12:00 UTC. An out-of-range value becomes 0 here and so lands
        // 62135596800000 ms before the Unix epoch.
        long milliseconds = doubleToMilliseconds(oleDt);
        // milliseconds between 0001-01-01 and the Unix epoch
        milliseconds -= 62135596800000L;
        Calendar res = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        res.setTimeInMillis(milliseconds);
        return res;
    }

    public static double calendarToOLEDate(Calendar value) {
        if (value == null) 
            return 0.0;
            // Moves the instant from Unix-epoch milliseconds to milliseconds from 0001-01-01, the
            // scale millisecondsToDouble expects.
            long nDate = value.getTimeInMillis() + 62135596800000L;
        return millisecondsToDouble(nDate);
    }
}
