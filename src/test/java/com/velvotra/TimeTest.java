/*
 * Tests date handling: O2GTimeConverter moving a UTC Calendar into other zones, Utils converting
 * between Calendar and OLE day numbers, and a timeframe built from an IO2GTimeframeImpl. utc
 * builds the exact UTC instants these checks compare.
 */
package com.velvotra;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;

public class TimeTest {

    /**
     * Takes a 1-based month and shifts it to Calendar's 0-based month; clear() zeroes the
     * milliseconds, so two calls for the same hour give equal millis.
     */
    static Calendar utc(int y, int m, int d, int h) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(y, m - 1, d, h, 0, 0);
        return c;
    }

    @Test
    public void timeConverterKeepsTheInstantInEachZone() {
        Calendar noon = utc(2020, 1, 1, 12);
        O2GTimeConverter converter = O2GTransport.createSession().getTimeConverter();
        // Conversion keeps the instant and changes only the zone: noon UTC in January reads 7:00
        // in EST, five hours behind.
        Calendar est = converter.convert(noon, O2GTimeConverterTimeZone.EST);
        assertEquals(noon.getTimeInMillis(), est.getTimeInMillis());
        assertEquals(7, est.get(Calendar.HOUR_OF_DAY));
        assertEquals(12, converter.convert(est, O2GTimeConverterTimeZone.UTC).get(Calendar.HOUR_OF_DAY));
        // LOCAL uses the JVM default zone.
        assertEquals(TimeZone.getDefault(), converter.convert(noon, O2GTimeConverterTimeZone.LOCAL).getTimeZone());
        // New York keeps summer time; the server's dates come as UTC.
        assertEquals(12, converter.convert(utc(2024, 7, 15, 16), O2GTimeConverterTimeZone.EST).get(Calendar.HOUR_OF_DAY));
        assertEquals(12, converter.convert(noon, O2GTimeConverterTimeZone.SERVER).get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void oleDatesConvertBothWays() {
        // 2020-01-01 is day 43831 counted from day zero, and noon adds half a day.
        assertEquals(43831.5, Utils.calendarToOLEDate(utc(2020, 1, 1, 12)), 1e-9);
        assertEquals(utc(2020, 1, 1, 12).getTimeInMillis(), Utils.oleDateToCalendar(43831.5).getTimeInMillis());
        // Day zero of the OLE calendar is 1899-12-30.
        assertEquals(utc(1899, 12, 30, 0).getTimeInMillis(), Utils.oleDateToCalendar(0).getTimeInMillis());
        assertEquals(0.0, Utils.calendarToOLEDate(utc(1899, 12, 30, 0)), 0);
        // Negative values round-trip too: -1.25 is one day and six hours before day zero.
        assertEquals(-1.25, Utils.calendarToOLEDate(Utils.oleDateToCalendar(-1.25)), 1e-9);
    }

    @Test
    public void customTimeframeAnswersFromItsImplementation() {
        O2GTimeframe timeframe = O2GTimeframeFactory.createTimeframe(new IO2GTimeframeImpl() {
            public String getId() { return "m15"; }
            public int getSize() { return 15; }
            public O2GTimeframeUnit getUnit() { return O2GTimeframeUnit.MIN; }
            public long getNativePointer() { return 0; }
        });
        // Each getter answers with the value from the implementation passed to the factory.
        assertEquals("m15", timeframe.getId());
        assertEquals(15, timeframe.getSize());
        assertEquals(O2GTimeframeUnit.MIN, timeframe.getUnit());
    }
}
