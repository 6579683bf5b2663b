/*
 * Shows a full-screen prayer alert that can appear over the lock screen and switch the screen on.
 * It displays the prayer name and time passed in the launching intent, and a single button closes
 * it.
 */
package com.selbelia.app

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PrayerAlertActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 27 the activity-level calls replace the window flags. Both paths run before
        // setContentView, so the window is already configured when first shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }

        setContentView(R.layout.activity_prayer_alert)

        // A missing name falls back to "Prière" and a missing time to an empty string, so both
        // text views always receive a non-null value.
        val prayerName = intent.getStringExtra("prayer_name") ?: "Prière"
        val prayerTime = intent.getStringExtra("prayer_time") ?: ""

        findViewById<TextView>(R.id.alertPrayerName).text = prayerName
        findViewById<TextView>(R.id.alertPrayerTime).text = prayerTime

        findViewById<Button>(R.id.btnDismiss).setOnClickListener { finish() }
    }
}
