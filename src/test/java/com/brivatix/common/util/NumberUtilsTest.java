/*
 * Pins how NumberUtils and DistanceFormatter2 turn numbers into the short texts that lists show,
 * and how loose values from the server are parsed.
 */
package com.brivatix.common.util;

import static org.junit.Assert.assertEquals;

import com.qz.video.utils.DistanceFormatter2;

import org.junit.Test;

/** The counts, numbers and distances the lists show. */
public class NumberUtilsTest {

    @Test
    public void countsUseKAndWUnitsWithOneDecimalOnlyWhenItShows() {
        assertEquals("999", NumberUtils.formatCount(999));
        // 1050 shows as "1k" because 1.05 thousand comes out as 1.0 at one decimal, and a zero
        // decimal is dropped; 1500 keeps "1.5k".
        assertEquals("1k", NumberUtils.formatCount(1050));
        assertEquals("1.5k", NumberUtils.formatCount("1500"));
        // w is ten thousand, so 20500 becomes "2w" the same way that 1050 becomes "1k", and 25000
        // becomes "2.5w".
        assertEquals("2w", NumberUtils.formatCount(20500L));
        assertEquals("2.5w", NumberUtils.formatCount(25000));
        assertEquals("0", NumberUtils.formatCount(null));
    }

    @Test
    public void serverNumbersParseLenientlyWithTheirDefault() {
        assertEquals(12, NumberUtils.toInt("12.0"));
        assertEquals(0, NumberUtils.toInt("abc"));
        assertEquals(1, NumberUtils.parseInt(" ", 1));
        // Nine billion is past the int range, so parseLong has to keep the whole value.
        assertEquals(9_000_000_000L, NumberUtils.parseLong("9000000000"));
    }

    @Test
    public void distancesAreMetersBelowOneKilometer() {
        assertEquals("850m", DistanceFormatter2.formatDistance(null, "850"));
        assertEquals("1.2km", DistanceFormatter2.formatDistance(null, 1234));
        assertEquals("", DistanceFormatter2.formatDistance(null, null));
    }
}
