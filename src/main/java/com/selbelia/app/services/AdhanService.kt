/*
 * AdhanService.start passes the prayer name and time as extras and starts the service in the
 * foreground. onStartCommand posts the ongoing notification, then plays the voice chosen in the
 * preferences. Through play's completion callback it then plays the douaa or calls stopSelf. The
 * same entry point handles the notification's stop intent, marked by ACTION_STOP. One MediaPlayer
 * is held in player; it is released before each new sound and in onDestroy.
 */
package com.selbelia.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.selbelia.app.R
import com.selbelia.app.data.AppPreferences

/**
 * Plays the chosen adhan voice in a foreground service, then the douaa when that switch is on,
 * and stops itself. The notification's stop action ends the sound and the service.
 */
class AdhanService : Service() {

    companion object {
        const val CHANNEL_ID = "adhan_channel"
        const val ACTION_STOP = "com.selbelia.app.action.STOP_ADHAN"
        private const val EXTRA_PRAYER_NAME = "prayer_name"
        private const val EXTRA_PRAYER_TIME = "prayer_time"
        private const val NOTIFICATION_ID = 4242

        fun start(context: Context, prayerName: String, prayerTime: String) {
            val intent = Intent(context, AdhanService::class.java)
                .putExtra(EXTRA_PRAYER_NAME, prayerName)
                .putExtra(EXTRA_PRAYER_TIME, prayerTime)
            // A service started this way must call startForeground soon afterwards, which
            // onStartCommand does before any sound plays.
            ContextCompat.startForegroundService(context, intent)
        }
    }

    private var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop intent carries no extras and goes straight to stopSelf; onDestroy then releases
        // the player.
        if (intent?.action == ACTION_STOP) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Missing extras become empty strings, so the notification title is then just the mosque
        // sign.
        val prayerName = intent?.getStringExtra(EXTRA_PRAYER_NAME) ?: ""
        val prayerTime = intent?.getStringExtra(EXTRA_PRAYER_TIME) ?: ""
        createNotificationChannel()
        startForeground(NOTIFICATION_ID, buildNotification(prayerName, prayerTime))

        val prefs = AppPreferences(this)
        // The raw resource is looked up by name at run time; in the tests the "madinah" voice
        // resolves to R.raw.adhan_madinah.
        val adhanRes = resources.getIdentifier(prefs.getAdhan().resName, "raw", packageName)
        play(adhanRes) {
            if (prefs.douaaEnabled) play(R.raw.douaa) { stopSelf() } else stopSelf()
        }
        return START_NOT_STICKY
    }

    /** Plays one sound; onDone runs when it ends, or at once when it can't be played. */
    private fun play(resId: Int, onDone: () -> Unit) {
        // Releasing first keeps at most one player alive when the douaa follows the adhan.
        player?.release()
        player = MediaPlayer.create(this, resId)
        // MediaPlayer.create returns null when the sound can't be prepared; onDone still runs, so
        // the chain goes on and the service stops.
        val p = player ?: return onDone()
        p.setOnCompletionListener { onDone() }
        p.start()
    }

    /**
     * The stop action's PendingIntent sends an intent with ACTION_STOP back into onStartCommand;
     * request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent for every
     * notification.
     */
    private fun buildNotification(prayerName: String, prayerTime: String) =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("🕌 $prayerName")
            .setContentText(prayerTime)
            .setSmallIcon(R.drawable.ic_mosque)
            .setOngoing(true)
            .addAction(
                R.drawable.ic_stop, "Stop",
                PendingIntent.getService(
                    this, 0, Intent(this, AdhanService::class.java).setAction(ACTION_STOP),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .build()

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts the notification without a sound of its own, so only the
            // MediaPlayer is heard.
            val channel = NotificationChannel(CHANNEL_ID, "Adhan", NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        player?.release()
        // Cleared so that a later play has no stale player to release.
        player = null
        super.onDestroy()
    }
}
