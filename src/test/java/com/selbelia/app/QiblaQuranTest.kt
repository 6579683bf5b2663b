/*
 * Checks that the Qibla and Quran buttons of the main screen start their screens, that the compass
 * turns with the device heading, and that the Quran screen loads an https page. launchFromMain
 * returns the intent the click started, and that intent then builds the target activity.
 */
package com.selbelia.app

import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.selbelia.app.data.PrayerCalculator
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.*

@RunWith(RobolectricTestRunner::class)
class QiblaQuranTest : JobTestSupport() {

    /** Starts the main screen, taps [button] and returns the intent it started. */
    private fun launchFromMain(button: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().get().let {
        idle()
        // Drops anything started during setup, so nextStartedActivity below is the one from the
        // click.
        shadowOf(it).clearNextStartedActivities()
        it.requireViewById<View>(button).performClick()
        shadowOf(it).nextStartedActivity
    }

    @Test fun job10_qiblaCompassTurnsWithHeading() {
        val intent = launchFromMain(R.id.btnQibla)
        assertEquals(QiblaActivity::class.java.name, intent.component?.className)
        val sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        // The sensors are added before QiblaActivity is set up, and the events below go to the
        // listeners registered on this manager.
        shadowOf(sm).addSensor(acc); shadowOf(sm).addSensor(mag)
        val q = Robolectric.buildActivity(QiblaActivity::class.java, intent).setup().get()
        // Shows the Paris bearing of 119.2 with one decimal and a comma separator.
        assertEquals("119,2°", q.requireViewById<TextView>(R.id.qiblaDegreeText).text.toString())
        // Device lying flat, magnetic north towards its left edge: its top points east (heading 90°).
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, floatArrayOf(0f, 0f, 9.81f)).build())
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, floatArrayOf(-30f, 0f, -30f)).build())
        val bearing = PrayerCalculator.qiblaDirection(48.8566, 2.3522)
        // The dial turns by minus the heading.
        assertEquals(-90f, q.requireViewById<View>(R.id.compassBase).rotation, 0.01f)
        // The needle turns by bearing minus heading: 119.2 - 90 = 29.2°.
        assertEquals((bearing - 90).toFloat(), q.requireViewById<View>(R.id.qiblaNeedle).rotation, 0.01f)
        q.requireViewById<View>(R.id.btnBack).performClick()
        assertTrue(q.isFinishing)
    }

    @Test fun job11_quranScreenLoadsAPage() {
        val intent = launchFromMain(R.id.btnQuran)
        assertEquals(QuranActivity::class.java.name, intent.component?.className)
        val q = Robolectric.buildActivity(QuranActivity::class.java, intent).setup().get()
        // The test expects the WebView as the first child of the content root.
        val web = q.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // Only the https scheme is checked.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://"))
    }
}
