/*
 * Tests MainActivity starting from the Paris default city. It covers card names and times, the
 * Qibla and day figures, method chips, TV mode's keep-screen-on flag, location fixes, clean-up on
 * destroy, and which card is active or dimmed. Expected values come from PrayerCalculator with the
 * same date, so the checks hold on any day. placeAtLocalHour moves the default zone and the stored
 * position so the local clock reads a chosen hour. That makes the passed and the next prayers
 * predictable.
 */
package com.selbelia.app

import android.Manifest
import android.app.AlarmManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.selbelia.app.data.CitiesDatabase
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.data.PrayerCalculator.formatTime
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.*
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : JobTestSupport() {
    /**
     * first throws when no method has the given id.
     */
    private fun method(id: String) = CitiesDatabase.methods.first { it.id == id }


    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    private fun MainActivity.text(id: Int) = requireViewById<TextView>(id).text.toString()
    private fun MainActivity.cards() = requireViewById<LinearLayout>(R.id.prayerCardsContainer)
        .let { c -> (0 until c.childCount).map { c.getChildAt(it) as MaterialCardView } }
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()
    /**
     * The active card is the one whose background is R.color.card_active.
     */
    private fun isActive(c: MaterialCardView) =
        c.cardBackgroundColor.defaultColor == ContextCompat.getColor(c.context, R.color.card_active)
    private fun MainActivity.chip(name: String) = requireViewById<LinearLayout>(R.id.methodChips)
        .let { c -> (0 until c.childCount).map { c.getChildAt(it) as TextView }.first { it.text == name } }
    /**
     * Minute of the day in the default zone, which placeAtLocalHour may have changed.
     */
    private fun nowMin() = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }

    /** Location mode at lat 0 with a longitude and GMT offset that put the local clock near [hour]. */
    private fun placeAtLocalHour(hour: Int) {
        // Current UTC minute of the day, for example 630 at 10:30 UTC.
        val utcMin = (System.currentTimeMillis() / 60_000 % 1440).toInt()
        // Offset in minutes, kept within [-720, 719], that makes the local clock read hour:00 up
        // to the current minute. Hour 13 at 630 gives floorMod(780 - 630 + 720, 1440) - 720 = 150,
        // that is GMT+02:30. Hour 23 at 01:00 UTC (60) gives floorMod(2040, 1440) - 720 = -120,
        // that is GMT-02:00.
        val off = Math.floorMod(hour * 60 - utcMin + 720, 1440) - 720
        // Builds a zone id such as "GMT+02:30" or "GMT-02:00".
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (off < 0) "-" else "+", abs(off) / 60, abs(off) % 60)))
        // At latitude 0 days last about twelve hours, and a longitude of off/4 degrees (the sun
        // moves 1° every 4 minutes) puts solar noon near 12:00 on that clock: 150 minutes gives
        // 37.5°.
        prefs.useLocation = true; prefs.lastLat = 0.0; prefs.lastLng = off / 4.0
    }

    @Test fun job1_todaysTimesForStoredCity() {
        val a = start()
        assertEquals("Paris", a.text(R.id.cityName))
        assertEquals("France", a.text(R.id.cityRegion))
        val t = PrayerCalculator.calculate(Date(), 48.8566, 2.3522, method("uoif"))
        val cards = a.cards()
        assertEquals(listOf("Fajr" to t.fajr, "Lever du soleil" to t.sunrise, "Dhuhr" to t.dhuhr,
            "Asr" to t.asr, "Maghrib" to t.maghrib, "Isha" to t.isha).map { it.first to formatTime(it.second) },
            cards.map { it.text(R.id.pcName) to it.text(R.id.pcTime) })
        // Paris's Qibla bearing, written with the decimal comma of the French locale.
        assertEquals("119,2°", a.text(R.id.qiblaValue))
        assertEquals(formatTime(t.sunrise), a.text(R.id.sunriseValue))
        assertEquals(formatTime(t.imsak), a.text(R.id.imsakValue))
        // Day length is Maghrib minus sunrise in minutes: 21:30 (1290) minus 06:00 (360) is 930,
        // shown as "15h 30min".
        val day = PrayerCalculator.toMinutes(t.maghrib) - PrayerCalculator.toMinutes(t.sunrise)
        assertEquals("${day / 60}h ${day % 60}min", a.text(R.id.dayLenValue))
        assertTrue(a.text(R.id.dateGreg).isNotBlank() && a.text(R.id.dateHijri).isNotBlank())
        val active = cards.filter(::isActive)
        assertEquals(1, active.size)
        assertEquals(active[0].text(R.id.pcName), a.text(R.id.nextPrayerName))
        // The countdown reads like "-02:15"; on failure the message shows the actual text.
        assertTrue(a.text(R.id.nextCountdown), a.text(R.id.nextCountdown).matches(Regex("-\\d\\d:\\d\\d")))
        val alarms = shadowOf(a.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val hhmm = SimpleDateFormat("HH:mm", Locale.ROOT)
        assertEquals(listOf(t.fajr, t.dhuhr, t.asr, t.maghrib, t.isha).map(::formatTime).toSet(),
            alarms.map { hhmm.format(Date(it.triggerAtTime)) }.toSet())
        // Only the five main alarms are set, so no pre-alerts are scheduled without that switch.
        assertEquals(5, alarms.size)
    }

    @Test fun job2_methodChipStoresHighlightsAndRecalculates() {
        val a = start()
        val before = a.cards()[0].text(R.id.pcTime)
        // A click stores the method id, turns that chip's text white and recomputes the cards.
        a.chip("MWL").performClick(); idle()
        assertEquals("mwl", prefs.methodId)
        val white = ContextCompat.getColor(a, R.color.white)
        assertEquals(white, a.chip("MWL").currentTextColor)
        assertNotEquals(white, a.chip("UOIF / Mosquée de Paris").currentTextColor)
        val fajr = formatTime(PrayerCalculator.calculate(Date(), 48.8566, 2.3522, method("mwl")).fajr)
        assertEquals(fajr, a.cards()[0].text(R.id.pcTime))
        assertNotEquals(before, fajr)
    }

    @Test fun job4_tvModeTogglesKeepScreenOnAndIsReappliedAtLaunch() {
        val a = start()
        // Kotlin's infix and binds tighter than !=, so this tests the flag bit.
        fun keepOn(x: MainActivity) = x.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        val tv = a.requireViewById<View>(R.id.btnTV)
        tv.performClick()
        assertTrue(keepOn(a) && prefs.tvMode)
        tv.performClick()
        assertFalse(keepOn(a) || prefs.tvMode)
        tv.performClick()
        // The third click turns TV mode on again, and a new screen must reapply it from the stored
        // preference.
        assertTrue(keepOn(start()))
    }

    @Test fun job12_locationUpdateReplacesCity() {
        prefs.useLocation = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val a = start()
        val lm = a.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 36.8065; longitude = 10.1815; time = System.currentTimeMillis() })
        idle()
        assertEquals("📍 Position Actuelle", a.text(R.id.cityName))
        // The coordinates are shown with two decimals and the French decimal comma.
        assertEquals("36,81, 10,18", a.text(R.id.cityRegion))
        // lastLat and lastLng hold the fix, so the cards must follow it.
        val t = PrayerCalculator.calculate(Date(), prefs.lastLat, prefs.lastLng, method("uoif"))
        assertEquals(listOf(t.fajr, t.sunrise, t.dhuhr, t.asr, t.maghrib, t.isha).map(::formatTime),
            a.cards().map { it.text(R.id.pcTime) })
    }

    @Test fun destroyedScreenStopsItsClockAndLocationUpdates() {
        prefs.useLocation = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val clock = c.get().requireViewById<TextView>(R.id.clockText)
        val lm = c.get().getSystemService(LocationManager::class.java)
        // Runs the lifecycle down through onDestroy before anything else happens.
        c.pause().stop().destroy()
        // Cleared so that any later clock tick would show up.
        clock.text = ""
        // Two seconds of main-looper time must not rewrite the clock, and a later fix must not
        // reach lastLat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("", clock.text.toString())
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 36.8065; longitude = 10.1815; time = System.currentTimeMillis() })
        idle()
        assertNotEquals(36.8065, prefs.lastLat, 0.001)
    }

    @Test fun passedPrayersDimmedExceptSunriseAndNextShowsTimeLeft() {
        placeAtLocalHour(13) // dhuhr passed, asr next
        val cards = start().cards()
        // At 13:00 on the equator Fajr and Dhuhr have passed and are dimmed to 0.4. Sunrise keeps
        // full alpha though past, and Asr is next.
        assertEquals(listOf(0.4f, 1f, 0.4f, 1f, 1f, 1f), cards.map { it.alpha })
        assertEquals(listOf(false, false, false, true, false, false), cards.map(::isActive))
        val left = cards[3].requireViewById<TextView>(R.id.pcRemaining)
        assertEquals(View.VISIBLE, left.visibility)
        // The remaining time reads like "dans 2h 5min" or "dans 45 min".
        assertTrue(left.text.toString(), left.text.matches(Regex("dans (\\d+h \\d+min|\\d+ min)")))
    }

    @Test fun afterIshaNextWrapsToFajr() {
        placeAtLocalHour(23)
        // Minutes are read before and after start, so a minute turning over during setup is still
        // accepted.
        val m0 = nowMin()
        val a = start()
        val m1 = nowMin()
        val cards = a.cards()
        assertEquals(listOf(true, false, false, false, false, false), cards.map(::isActive))
        // When the next prayer is the following day's Fajr, its card shows no remaining time.
        assertEquals(View.GONE, cards[0].requireViewById<View>(R.id.pcRemaining).visibility)
        assertEquals(0.4f, cards[5].alpha)
        assertEquals("Fajr", a.text(R.id.nextPrayerName))
        val (h, m) = cards[0].text(R.id.pcTime).split(":").map(String::toInt)
        // The time to Fajr wraps past midnight: Fajr at 05:10 (310) seen at 23:00 (1380) gives
        // (310 - 1380 + 1440) % 1440 = 370, shown as "-06:10".
        val expected = setOf(m0, m1).map { (h * 60 + m - it + 1440) % 1440 }.map { "-%02d:%02d".format(it / 60, it % 60) }
        assertTrue(a.text(R.id.nextCountdown), a.text(R.id.nextCountdown) in expected)
    }
}
