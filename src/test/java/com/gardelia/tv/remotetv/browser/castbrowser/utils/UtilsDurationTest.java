/*
 * Pins Utils' duration text: under an hour it is mm:ss with the leftover milliseconds dropped, and
 * from an hour on it is h:mm:ss with unpadded hours.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsDurationTest {
    @Test
    public void durationsUnderAnHourShowMinutesAndSeconds() {
        assertEquals("00:00", Utils.INSTANCE.formatDurationLong(999L));
        // 205_400 ms is 205 s, which is 3 min 25 s, and the remaining 400 ms are dropped.
        assertEquals("03:25", Utils.INSTANCE.formatDurationInt(205_400));
        assertEquals("59:59", Utils.INSTANCE.formatDurationLong(3_599_999L));
    }

    @Test
    public void durationsFromAnHourOnShowHours() {
        assertEquals("1:00:00", Utils.INSTANCE.formatDurationLong(3_600_000L));
        // 43_385_000 ms is 43_385 s, which is 12 h 3 min 5 s.
        assertEquals("12:03:05", Utils.INSTANCE.formatDurationLong(43_385_000L));
    }
}
