/*
 * Computes the Qibla bearing once in onCreate and shows it as text. The place is the last location
 * fix when location mode is on, else the chosen city's coordinates. Between onResume and onPause
 * the screen listens to the accelerometer and the magnetic field sensor and keeps the latest
 * reading of each. Once both readings exist, every event turns the compass dial and the Qibla
 * needle by the computed heading.
 */
package com.selbelia.app

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selbelia.app.data.AppPreferences
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.databinding.ActivityQiblaBinding

/**
 * Shows the Qibla bearing for the place the main screen uses, and turns the compass with the
 * device heading from the accelerometer and the magnetic field sensor.
 */
class QiblaActivity : AppCompatActivity(), SensorEventListener {

    private lateinit var binding: ActivityQiblaBinding
    private lateinit var sensorManager: SensorManager
    private var bearing = 0.0
    /**
     * The newest reading of each sensor, null until that sensor's first event; onSensorChanged
     * needs both before it can compute a heading.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQiblaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        val prefs = AppPreferences(this)
        val lat = if (prefs.useLocation) prefs.lastLat else prefs.city.lat
        val lng = if (prefs.useLocation) prefs.lastLng else prefs.city.lng
        bearing = PrayerCalculator.qiblaDirection(lat, lng)
        // The format follows the default locale, so a bearing of 119.23 shows as "119,2°" under a
        // French locale.
        binding.qiblaDegreeText.text = "%.1f°".format(bearing)
        binding.btnBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // A sensor the device lacks is skipped; without both readings the compass never turns.
        for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)) {
            sensorManager.getDefaultSensor(type)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    override fun onPause() {
        // Unregistering every sensor for this listener stops readings while the screen is hidden;
        // onResume registers them again.
        sensorManager.unregisterListener(this)
        super.onPause()
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // Copied because the framework may reuse the event's values array for later events.
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.clone()
        }
        val g = gravity ?: return
        val m = geomagnetic ?: return
        val rotation = FloatArray(9)
        // getRotationMatrix returns false when the readings give no usable orientation, for
        // example in free fall; the views then keep their last rotation.
        if (!SensorManager.getRotationMatrix(rotation, null, g, m)) return
        val orientation = SensorManager.getOrientation(rotation, FloatArray(3))
        // Azimuth in degrees clockwise from magnetic north, in [0, 360).
        val heading = (Math.toDegrees(orientation[0].toDouble()) + 360) % 360
        binding.compassBase.rotation = (-heading).toFloat()
        // With heading 90 (device top pointing east) and bearing 119.2, the dial turns by -90 so
        // its north mark points north, and the needle turns 29.2 degrees clockwise from the top of
        // the screen.
        binding.qiblaNeedle.rotation = (bearing - heading).toFloat()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
