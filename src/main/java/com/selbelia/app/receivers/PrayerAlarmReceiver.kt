/*
 * Handles each prayer alarm broadcast from PrayerAlarmScheduler. A pre-alert only posts a reminder
 * notification. A main alarm opens PrayerAlertActivity, then posts an alarm-style notification and
 * starts AdhanService if the matching preferences are on. Both paths first make sure the
 * notification channel exists and end by calling PrayerAlarmScheduler.scheduleAll, so each
 * one-shot alarm that fires leads to the next set being registered.
 */
package com.selbelia.app.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.selbelia.app.MainActivity
import com.selbelia.app.PrayerAlertActivity
import com.selbelia.app.R
import com.selbelia.app.data.AppPreferences
import com.selbelia.app.services.AdhanService

class PrayerAlarmReceiver : BroadcastReceiver() {

    /**
     * The extra keys are read here and written by PrayerAlarmScheduler, so both sides must keep
     * the same strings.
     */
    companion object {
        const val CHANNEL_ID = "prayer_channel"
        const val EXTRA_PRAYER_NAME = "prayer_name"
        const val EXTRA_PRAYER_TIME = "prayer_time"
        const val EXTRA_IS_PRE_ALERT = "is_pre_alert"
        
        /**
         * Adds FLAG_IMMUTABLE from API 23 up, where that flag exists; on older versions the given
         * flags pass through unchanged.
         */
        private fun getPendingIntentFlags(flags: Int): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or flags
            } else {
                flags
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a prayer name is dropped entirely, and the rescheduling at the end
        // is skipped too.
        val prayerName = intent.getStringExtra(EXTRA_PRAYER_NAME) ?: return
        val prayerTime = intent.getStringExtra(EXTRA_PRAYER_TIME) ?: ""
        val isPreAlert = intent.getBooleanExtra(EXTRA_IS_PRE_ALERT, false)
        val prefs = AppPreferences(context)

        // Creating a channel that already exists changes nothing, so it is done on every broadcast
        // before any notify call.
        createNotificationChannel(context)

        if (isPreAlert) {
            // The reminder uses id hashCode and the main alert uses hashCode+100, so one prayer's
            // two notifications do not replace each other. The "15 minutes" text matches the -15
            // minute offset the scheduler uses.
            showNotification(
                context = context,
                title = "⏰ $prayerName dans 15 minutes",
                body = "Préparez-vous pour la prière. Le moment sacré approche.",
                notifId = prayerName.hashCode(),
                isAdhan = false
            )
        } else {
            // NEW_TASK is required to start an activity from a receiver context, which has no task
            // of its own; CLEAR_TOP reuses an alert screen already in the stack.
            val activityIntent = Intent(context, PrayerAlertActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(EXTRA_PRAYER_NAME, prayerName)
                putExtra(EXTRA_PRAYER_TIME, prayerTime)
            }
            context.startActivity(activityIntent)

            if (prefs.notificationsEnabled) {
                showNotification(
                    context = context,
                    title = "🕌 $prayerName — C'est l'heure de la prière",
                    body = "Connectez-vous à l'Essentiel. Merci de passer votre téléphone en mode silencieux 🔇 pour respecter ce moment de paix.",
                    notifId = prayerName.hashCode() + 100,
                    isAdhan = true
                )
            }
            
            if (prefs.adhanEnabled) {
                AdhanService.start(context, prayerName, prayerTime)
            }
        }
        
        // Reschedule alarms
        PrayerAlarmScheduler.scheduleAll(context)
    }

    private fun showNotification(
        context: Context,
        title: String,
        body: String,
        notifId: Int,
        isAdhan: Boolean
    ) {
        // The request code is the notification id, so each notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes one that already exists for that code.
        val pendingIntent = PendingIntent.getActivity(
            context, notifId,
            Intent(context, MainActivity::class.java),
            getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_mosque)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        // Main alerts get max priority, the alarm category and a full-screen intent; reminders
        // stay at high priority.
        if (isAdhan) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setFullScreenIntent(pendingIntent, true)
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
        }

        // If the service is not a NotificationManager, nothing is posted.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        manager?.notify(notifId, builder.build())
    }

    private fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26; on older versions the builder's priority and defaults
        // decide how the alert behaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Horaires de Prière",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Alertes pour les heures de prière"
                enableVibration(true)
                // The timings are in milliseconds: wait 0, vibrate 500, pause 200, vibrate 500.
                vibrationPattern = longArrayOf(0, 500, 200, 500)
                lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
            }
            val manager = context.getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(channel)
        }
    }
}
