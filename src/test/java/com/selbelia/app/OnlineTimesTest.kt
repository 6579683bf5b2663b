/*
 * Checks that the main screen shows the times and Hijri date fetched from the service at
 * salat.api.base, and keeps its local ones when the fetch fails. Both tests set that property, and
 * the five-minute Fajr offset stored by setOffset must show either way.
 */
package com.selbelia.app

import android.app.Activity
import android.widget.TextView
import com.google.gson.JsonParser
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.data.PrayerKey
import com.selbelia.app.stubs.TimingsStub
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 3: online times and Hijri date, against the stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
class OnlineTimesTest : JobTestSupport() {
    private val base = System.getProperty("salat.api.base")

    @Before fun setOffset() { prefs.offsetFajr = 5 }

    @After fun restoreBase() {
        // A null base means the property was absent, and System.setProperty throws on a null
        // value.
        if (base == null) System.clearProperty("salat.api.base") else System.setProperty("salat.api.base", base)
    }

    /**
     * Turns minutes into zero-padded "HH:MM", e.g. 65 gives "01:05".
     */
    private fun hhmm(m: Int) = "%02d:%02d".format(m / 60, m % 60)
    private fun fajrCard(main: Activity) = card(main, 0).requireViewById<TextView>(R.id.pcTime).text.toString()

    @Test fun onlineTimesWithOffsetsAndHijriReplaceTheLocalOnes() {
        val server = TimingsStub.start(0)
        try {
            val url = "http://127.0.0.1:${server.address.port}"
            System.setProperty("salat.api.base", url)
            val day = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Date())
            val data = JsonParser.parseString(URL("$url/v1/timings/$day?latitude=48.8566&longitude=2.3522&method=12&school=0")
                .readText()).asJsonObject["data"].asJsonObject
            val t = data["timings"].asJsonObject
            val h = data["date"].asJsonObject["hijri"].asJsonObject
            val hijri = "${h["day"].asString} ${h["month"].asJsonObject["en"].asString} ${h["year"].asString}"
            // Parses "HH:mm" into minutes, so "12:51" is 12*60+51 = 771.
            fun min(k: String) = t[k].asString.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
            assertNotEquals(hm(parisTimes().dhuhr), min("Dhuhr")) // the two sources are told apart

            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val end = System.currentTimeMillis() + 10_000
            fun dhuhrCard() = card(main, 2).requireViewById<TextView>(R.id.pcTime).text.toString()
            // The fetch is asynchronous, so this polls every 50 ms for up to 10 s until the Dhuhr
            // card shows the fetched time; on timeout the asserts below fail.
            while (dhuhrCard() != hhmm(min("Dhuhr")) && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
            assertEquals(hijri, text(main, R.id.dateHijri))
            // This is the fetched Fajr plus the offset: "07:23" is 443, plus 5 gives 448, shown as
            // "07:28".
            assertEquals(hhmm(min("Fajr") + 5), fajrCard(main))
            // Alarm 0 holds the shifted Fajr and alarm 10 the fetched Dhuhr, so scheduling uses
            // the fetched times too.
            assertEquals(min("Fajr") + 5, alarm(0, main).hm())
            assertEquals(min("Dhuhr"), alarm(10, main).hm())
        } finally {
            server.stop(0)
        }
    }

    @Test fun refusedServiceKeepsTheLocalTimesAndHijri() {
        System.setProperty("salat.api.base", "http://127.0.0.1:9")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // There is no condition to poll, so this waits about one second (20 × 50 ms) for the
        // failed fetch to settle.
        repeat(20) { Thread.sleep(50); idle() }
        assertEquals(PrayerCalculator.getHijriDate(Date()), text(main, R.id.dateHijri))
        assertEquals(PrayerCalculator.formatTime(parisTimes(mapOf(PrayerKey.FAJR to 5)).fajr), fajrCard(main))
    }
}
