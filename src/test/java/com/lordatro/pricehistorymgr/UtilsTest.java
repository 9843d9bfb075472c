/*
 * Checks the OLE date conversions both ways, using noon UTC on 2020-01-01, which is 43,831.5 days
 * after 1899-12-30, and a negative date.
 */
package com.lordatro.pricehistorymgr;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;

public class UtilsTest {

    @Test
    public void oleDatesConvertBothWays() {
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        noon.clear();
        noon.set(2020, Calendar.JANUARY, 1, 12, 0, 0);
        assertEquals(43831.5, Utils.calendarToOLEDate(noon), 1e-9);
        assertEquals(noon.getTimeInMillis(), Utils.oleDateToCalendar(43831.5).getTimeInMillis());
        // -1.25 is six hours into the day before day zero, so this round trip exercises the
        // negative-date mirroring.
        assertEquals(-1.25, Utils.calendarToOLEDate(Utils.oleDateToCalendar(-1.25)), 1e-9);
        assertNull(Utils.oleDateToCalendar(0.0));
        assertEquals(0.0, Utils.calendarToOLEDate(null), 0);
    }
}
