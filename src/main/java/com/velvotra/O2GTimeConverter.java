/*
 * Copies a Calendar's instant into a new Calendar in the chosen zone: New York for EST, UTC for
 * both UTC and SERVER, the default zone for LOCAL.
 */
package com.velvotra;

import java.util.Calendar;
import java.util.TimeZone;

public class O2GTimeConverter {
	O2GTimeConverter() {
	}
	
	public Calendar convert(Calendar oleTime, O2GTimeConverterTimeZone timeZone) {
		Calendar calendar = null;
		if (timeZone == O2GTimeConverterTimeZone.EST) {
			calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
		} else if (timeZone == O2GTimeConverterTimeZone.UTC || timeZone == O2GTimeConverterTimeZone.SERVER) {
			calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		} else if (timeZone == O2GTimeConverterTimeZone.LOCAL) {
			calendar = Calendar.getInstance();
		}

		// Only the input's instant carries over; its own zone is dropped.
		calendar.setTimeInMillis(oleTime.getTimeInMillis());
		return calendar;
	}
}
