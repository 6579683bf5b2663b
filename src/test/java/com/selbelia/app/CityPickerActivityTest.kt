/*
 * Drives CityPickerActivity through its RecyclerView, which lists countries first and, after a
 * tap, that country's cities. The search box filters the level shown. The back button goes up one
 * level, then closes the screen. Tapping a city stores it, reschedules the alarms and finishes.
 * rows forces a measure and layout, so the list makes its child views without a window, and names
 * reads each row's label.
 */
package com.selbelia.app

import android.app.AlarmManager
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbelia.app.data.AppPreferences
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
import java.util.*

@RunWith(RobolectricTestRunner::class)
class CityPickerActivityTest : JobTestSupport() {

    private fun picker() = Robolectric.buildActivity(CityPickerActivity::class.java).setup().get().also { idle() }
    private fun CityPickerActivity.rows(): List<View> {
        val r = requireViewById<RecyclerView>(R.id.cityRecycler)
        // 10000 px is tall enough for every row to be laid out, including France's 76 cities.
        r.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY))
        r.layout(0, 0, 1080, 10000)
        return (0 until r.childCount).map { r.getChildAt(it) }
    }
    private fun CityPickerActivity.names() =
        rows().map { it.requireViewById<TextView>(R.id.ciName).text.toString().substringAfter("  ") }
    // Setting the text runs the filter, and idle lets the list apply it.
    private fun CityPickerActivity.type(q: String) { requireViewById<EditText>(R.id.citySearchInput).setText(q); idle() }
    // indexOf gives -1 for a missing name, so the lookup fails the test at once.
    private fun CityPickerActivity.tap(name: String) { rows()[names().indexOf(name)].performClick(); idle() }
    private fun CityPickerActivity.title() = requireViewById<TextView>(R.id.cityPickerTitle).text.toString()

    @Test fun job5_pickCityFromMainScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clears the starts made during setup, so the next start is the picker opened by cityBar.
        shadowOf(main).clearNextStartedActivities()
        main.requireViewById<View>(R.id.cityBar).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CityPickerActivity::class.java.name, intent.component?.className)
        val p = Robolectric.buildActivity(CityPickerActivity::class.java, intent).setup().get().also { idle() }
        val countries = p.names()
        // Each country of the database appears, and the second assert shows none appears twice.
        assertEquals(CitiesDatabase.cities.map { it.country }.toSet(), countries.toSet())
        assertEquals(countries.distinct(), countries)
        // Order is checked on plain-ASCII names only.
        val ascii = countries.filter { n -> n.all { it.code < 128 } }
        assertEquals(ascii.sorted(), ascii)
        p.type("fran")
        assertEquals(listOf("France"), p.names())
        p.tap("France")
        assertEquals("France", p.title())
        assertTrue(p.names().containsAll(listOf("Paris", "Lyon", "Marseille")))
        p.type("valen") // a name Spain has too
        // Inside France only one Valence is listed.
        assertEquals(listOf("Valence"), p.names())
        p.tap("Valence")
        assertEquals("Valence", AppPreferences(p).cityName)
        assertTrue(p.isFinishing)
        // Valence's coordinates with methods[0] give the times the alarms and cards must show.
        val valence = PrayerCalculator.calculate(Date(), 44.9334, 4.8924, CitiesDatabase.methods[0])
        val hhmm = SimpleDateFormat("HH:mm", Locale.ROOT)
        val alarms = shadowOf(p.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(listOf(valence.fajr, valence.dhuhr, valence.asr, valence.maghrib, valence.isha).map(::formatTime).toSet(),
            alarms.map { hhmm.format(Date(it.triggerAtTime)) }.toSet())
        // A fresh main screen must read the stored city back.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        assertEquals("Valence", again.requireViewById<TextView>(R.id.cityName).text.toString())
        assertEquals("France", again.requireViewById<TextView>(R.id.cityRegion).text.toString())
        val cards = again.requireViewById<LinearLayout>(R.id.prayerCardsContainer)
        // The first card is Fajr.
        assertEquals(formatTime(valence.fajr), cards.getChildAt(0).requireViewById<TextView>(R.id.pcTime).text.toString())
    }

    @Test fun backLeavesCountryThenClosesPicker() {
        val p = picker()
        val all = p.names()
        p.tap("Tunisie")
        // Tunisie lists a single city.
        assertEquals(listOf("Tunis"), p.names())
        p.requireViewById<View>(R.id.btnBack).performClick(); idle()
        assertEquals("Choisir un pays", p.title())
        assertEquals(all, p.names())
        // The first back only leaves the country; the second one closes the picker.
        assertFalse(p.isFinishing)
        p.requireViewById<View>(R.id.btnBack).performClick()
        assertTrue(p.isFinishing)
    }

    @Test fun searchWithoutMatchIsEmptyAndClearingRestores() {
        val p = picker()
        val countries = p.names()
        p.type("zzz")
        assertEquals(emptyList<String>(), p.names())
        p.type("")
        assertEquals(countries, p.names())
        p.tap("France")
        val cities = p.names()
        // At city level the search matches only city names, so a country's name finds nothing.
        p.type("tunis") // a country's name, not a French city
        assertEquals(emptyList<String>(), p.names())
        p.type("")
        assertEquals(cities, p.names())
        assertEquals(76, cities.size)
    }
}
