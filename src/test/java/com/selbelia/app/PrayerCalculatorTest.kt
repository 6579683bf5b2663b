/*
 * Tests PrayerCalculator's day times, Asr schools, fixed Isha interval, offsets, formatting, Qibla
 * bearing and Hijri dates. The default zone is set to Europe/Paris around each test, because
 * dec17() builds its Date in the default zone and the expected clock times are Paris ones. Times
 * are fractional hours, and assertNear accepts two minutes either way.
 */
package com.selbelia.app

import com.selbelia.app.data.CitiesDatabase
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.data.PrayerKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

class PrayerCalculatorTest {
    private val saved = TimeZone.getDefault()
    /**
     * first throws if no method has the id "uoif".
     */
    private val uoif = CitiesDatabase.methods.first { it.id == "uoif" }

    @Before fun paris() = TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
    @After fun restore() = TimeZone.setDefault(saved)

    private fun dec17() = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 17, 12, 0, 0) }.time
    private fun assertNear(expected: String, hours: Double) {
        val (h, m) = expected.split(":").map { it.toInt() }
        // For example, "07:21" is 441 minutes, so results from 439 to 443 pass.
        assertTrue("expected $expected, got ${PrayerCalculator.formatTime(hours)}",
            abs(PrayerCalculator.toMinutes(hours) - (h * 60 + m)) <= 2)
    }

    @Test fun parisTimesFollowTheSun() {
        val t = PrayerCalculator.calculate(dec17(), 48.8566, 2.3522, uoif)
        assertNear("07:21", t.fajr)
        assertNear("08:39", t.sunrise)
        assertNear("12:49", t.dhuhr) // culmination 12:47, dhuhr two minutes after
        assertNear("14:37", t.asr)
        assertNear("16:55", t.maghrib)
        assertNear("18:12", t.isha)
        assertNear("07:11", t.imsak)
    }

    @Test fun hanafiAsrComesAfterStandard() {
        val standard = PrayerCalculator.calculate(dec17(), 48.8566, 2.3522, uoif, asrSchool = 0).asr
        val hanafi = PrayerCalculator.calculate(dec17(), 48.8566, 2.3522, uoif, asrSchool = 1).asr
        // The Hanafi Asr, 15:09, is 32 minutes after the standard 14:37 expected in
        // parisTimesFollowTheSun.
        assertNear("15:09", hanafi)
        assertTrue(hanafi > standard)
    }

    @Test fun ishaOfNinetyIsMinutesAfterMaghribAndOffsetsShiftOnlyPrayers() {
        val makkah = CitiesDatabase.methods.first { it.id == "makkah" }
        val t = PrayerCalculator.calculate(dec17(), 21.4225, 39.8262, makkah,
            mapOf(PrayerKey.FAJR to 5, PrayerKey.SUNRISE to 30))
        val raw = PrayerCalculator.calculate(dec17(), 21.4225, 39.8262, makkah)
        // 1.5 hours is a fixed 90 minutes after Maghrib.
        assertEquals(raw.maghrib + 1.5, t.isha, 1e-9)
        // Five minutes is 5/60 ≈ 0.083 hours.
        assertEquals(raw.fajr + 5 / 60.0, t.fajr, 1e-9)
        // Sunrise ignores its 30-minute offset, and Imsak does not follow the Fajr offset.
        assertEquals(raw.sunrise, t.sunrise, 1e-9)
        assertEquals(raw.imsak, t.imsak, 1e-9)
    }

    @Test fun timesFormatAndWrapWithinTheDay() {
        // 23.9999 h is 1439.99 minutes, which rounds to 1440 and wraps to "00:00", while toMinutes
        // below keeps 1440. 25.5 and -1.0 wrap to 01:30 and 23:00.
        assertEquals("00:00", PrayerCalculator.formatTime(23.9999))
        assertEquals("01:30", PrayerCalculator.formatTime(25.5))
        assertEquals("23:00", PrayerCalculator.formatTime(-1.0))
        assertEquals("--:--", PrayerCalculator.formatTime(Double.NaN))
        assertEquals(1440, PrayerCalculator.toMinutes(23.9999))
        assertEquals(0, PrayerCalculator.toMinutes(Double.NaN))
    }

    @Test fun qiblaAndHijriDate() {
        assertEquals(119.2, PrayerCalculator.qiblaDirection(48.8566, 2.3522), 0.05)
        assertEquals("7 Rajab 1448", PrayerCalculator.getHijriDate(dec17()))
        assertEquals("24 Ramaḍân 1420", PrayerCalculator.getHijriDate(Calendar.getInstance().apply { set(2000, Calendar.JANUARY, 1, 12, 0) }.time))
    }
}
