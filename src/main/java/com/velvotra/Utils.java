/*
 * Converts between OLE Automation dates, which are day counts held as a double with the time of
 * day in the fraction, and Calendar instances in UTC. Both public methods go through a millisecond
 * count from a fixed zero. oleDateToCalendar gets that count from doubleToMilliseconds and shifts
 * it to the Unix epoch. calendarToOLEDate shifts back and passes the count to
 * millisecondsToDouble.
 */
package com.velvotra;

import java.util.Calendar;
import java.util.TimeZone;

final class Utils
{
	private static final long TicksPerMillisecond = 10000;
	private static final double MillisecondsPerTick = 1.0 / TicksPerMillisecond;

	private static final long TicksPerSecond = TicksPerMillisecond * 1000;
	private static final double SecondsPerTick = 1.0 / TicksPerSecond;              // 1e-7

	private static final long TicksPerMinute = TicksPerSecond * 60;
	private static final double MinutesPerTick = 1.0 / TicksPerMinute;              // 1.6666666666667e-9

	private static final long TicksPerHour = TicksPerMinute * 60;
	private static final double HoursPerTick = 1.0 / TicksPerHour;                // 2.77777777777777778e-11

	private static final long TicksPerDay = TicksPerHour * 24;                  // 864,000,000,000
	private static final double DaysPerTick = 1.0 / TicksPerDay;                   // 1.1574074074074074074e-12

	private static final int MillisPerSecond = 1000;
	private static final int MillisPerMinute = MillisPerSecond * 60;       //     60,000
	private static final int MillisPerHour = MillisPerMinute * 60;           //  3,600,000
	private static final int MillisPerDay = MillisPerHour * 24;             // 86,400,000

	private static final long MaxSeconds = 922337203685L;   //  922,337,203,685
	private static final long MinSeconds = -MaxSeconds;

	private static final long MaxMilliSeconds =

			/* max number of milliseconds whose tick count fits in a long */

			922337203685477L;

	private static final long MinMilliSeconds = -MaxMilliSeconds;

	/* year, month, and day parts of a DateTime */

	private static final int DatePartDay = 3;
	private static final int DatePartDayOfYear = 1;
	private static final int DatePartMonth = 2;
	private static final int DatePartYear = 0;

	/* days in a <blank> of time */

	private static final int DaysPer100Years = 36524;                      //     36,524
	private static final int DaysPer400Years = DaysPer100Years * 4 + 1;    //    146,097
	private static final int DaysPer4Years = 1461;                          //      1,461
	private static final int DaysPerYear = 365;
	private static final int DaysTo10000 = DaysPer400Years * 25 - 366;   // 3,652,059
	private static final int DaysTo1601 = DaysPer400Years * 4;          //    584,388
	private static final int DaysTo1899 = DaysPer400Years * 4 + DaysPer100Years * 3 - 367;
	//    693,593

	private static final int KindShift = 62;

	/**
	 * Exclusive upper bound for doubleToMilliseconds: 3,652,059 days times 86,400,000 ms, computed
	 * as long because the product passes the int range.
	 */
	private static final long MaxMillis = (long) DaysTo10000 * MillisPerDay;
	private static final long MaxTicks = MaxMillis * TicksPerMillisecond - 1;

	private static final long MinTicks = 0;

	private static final double OADateMaxAsDouble = 2958466;

	private static final double OADateMinAsDouble = -657435;
	private static final long OADateMinAsTicks = 31241376000000000L;

	private static final long TicksCeiling = 4611686018427387904L;
	private static final long TicksMask = 4611686018427387903L;
	private static final long CalendarOADateMillisecondsDifference = 2209161600000L;
	private static final long MinDateZeroDateDifference = 59926435200000L;

	/*
	 * Converts an OLE Date to Milliseconds.
	 * Assumes d is a non-NaN, finite value.
	 */
	private static long doubleToMilliseconds(double d)
	{
		long millis;

		if (d >= OADateMaxAsDouble || d <= OADateMinAsDouble)
			return 0;

		// The cast alone truncates toward zero, so adding a signed half rounds half away from
		// zero.
		millis = (long) (d * MillisPerDay + (d >= 0 ? 0.5 : -0.5));

		// Below zero an OLE date keeps a positive time-of-day fraction, so that part is mirrored:
		// -1.25 gives -108,000,000, then twice the remainder -21,600,000 is taken away, leaving
		// -64,800,000, which is six hours into the day before day zero.
		if (millis < 0)
			millis -= millis % MillisPerDay * 2;

		millis += MinDateZeroDateDifference;

		if (millis < 0 || millis >= MaxMillis)
			return 0;
		millis *= TicksPerMillisecond;

		millis *= MillisecondsPerTick;

		if (millis > MaxMilliSeconds)
			return MaxMilliSeconds;

		if (millis < MinMilliSeconds)
			return MinMilliSeconds;

		return millis;
	}

	/*
	 * Converts a Milliseconds to an OLE Date.
	 */
	private static double millisecondsToDouble(long ms)
	{
		long ticks = ms * TicksPerMillisecond;

		if (ticks == 0)
			return 0.0;
		// Any count under one day, negatives included, is taken as a time of day alone; it is
		// shifted by the same constant the subtraction below removes, so it comes out as a
		// fraction of OLE day zero.
		if (ticks < TicksPerDay)
			ticks += 599264352000000000L;
		if (ticks < OADateMinAsTicks)
			return 0.0;

		/*
		 * Number of ms since Dec 30, 1899
		 */
		long millis = (ticks - 599264352000000000L) / TicksPerMillisecond;

		// Undoes the mirroring in doubleToMilliseconds: for -64,800,000, (86,400,000 - 64,800,000)
		// * 2 is subtracted, giving -108,000,000, or -1.25 days; whole negative days have
		// remainder 0 and stay as they are.
		if (millis < 0)
		{
			long frac = millis % MillisPerDay;
			if (frac != 0)
				millis -= (MillisPerDay + frac) * 2;
		}

		return (double) millis / MillisPerDay;
	}

	/*
	 * Converts a OLE Date to Calendar
	 */
	public static Calendar oleDateToCalendar(double oADate)
	{
		// OLE dates out of range come back as 0 and so end up at the instant 62,135,596,800,000 ms
		// before the Unix epoch.
		long ms = doubleToMilliseconds(oADate);
		// milliseconds between 0001-01-01 and 1970-01-01
		ms -= 62135596800000L;

		// A fixed UTC zone shows the converted instant with no local offset, whatever the default
		// zone is.
		TimeZone utcZone = TimeZone.getTimeZone("UTC");
		Calendar cal = Calendar.getInstance(utcZone);
		cal.setTimeInMillis(ms);

		return cal;
	}

	/*
	 * Converts a Calendar to an OLE Date.
	 */
	public static double calendarToOLEDate(Calendar cal)
	{
		// milliseconds between 0001-01-01 and 1970-01-01
		return millisecondsToDouble(cal.getTimeInMillis() + 62135596800000L);
	}
}
