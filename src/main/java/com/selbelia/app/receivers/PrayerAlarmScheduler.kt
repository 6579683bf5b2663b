/*
 * Computes today's five prayer times, or takes the given ones, and registers one-shot RTC_WAKEUP
 * broadcasts to PrayerAlarmReceiver for each prayer's main alarm and its 15-minute pre-alert. Each
 * prayer's list index fixes its request codes: index*10 for the main alarm and index*10+1 for the
 * pre-alert. Because of this, rescheduling replaces the earlier PendingIntent, and the disabled
 * branches can find it again to cancel it. Times already past move to the next day. The alarms do
 * not repeat, so the chain continues only because the receiver calls scheduleAll after each alarm
 * fires.
 */
package com.selbelia.app.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.selbelia.app.data.AppPreferences
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.data.PrayerKey
import com.selbelia.app.data.PrayerTimes
import java.util.Calendar
import java.util.Date

object PrayerAlarmScheduler {

    /**
     * This is the same helper as in the receiver: it adds FLAG_IMMUTABLE from API 23 up.
     */
    private fun getPendingIntentFlags(flags: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or flags
        } else {
            flags
        }
    }

    /**
     * When manualTimes is given, no calculation is done; otherwise the city, method, per-prayer
     * offsets and Asr school are read from AppPreferences.
     */
    fun scheduleAll(context: Context, manualTimes: PrayerTimes? = null) {
        val prefs = AppPreferences(context)
        val today = Date()

        val times = manualTimes ?: PrayerCalculator.calculate(
            today,
            prefs.city.lat,
            prefs.city.lng,
            prefs.method,
            mapOf(
                PrayerKey.FAJR to prefs.offsetFajr,
                PrayerKey.DHUHR to prefs.offsetDhuhr,
                PrayerKey.ASR to prefs.offsetAsr,
                PrayerKey.MAGHRIB to prefs.offsetMaghrib,
                PrayerKey.ISHA to prefs.offsetIsha
            ),
            prefs.asrSchool
        )

        // The list order fixes each prayer's request codes: Fajr 0/1, Dhuhr 10/11, Asr 20/21,
        // Maghrib 30/31, Isha 40/41.
        val prayers = listOf(
            Triple(PrayerKey.FAJR, times.fajr, "Fajr"),
            Triple(PrayerKey.DHUHR, times.dhuhr, "Dhuhr"),
            Triple(PrayerKey.ASR, times.asr, "Asr"),
            Triple(PrayerKey.MAGHRIB, times.maghrib, "Maghrib"),
            Triple(PrayerKey.ISHA, times.isha, "Isha"),
        )

        // Without an AlarmManager nothing is scheduled or cancelled.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val nowMs = System.currentTimeMillis()

        prayers.forEachIndexed { index, (prayerKey, hours, prayerName) ->
            val totalMin = PrayerCalculator.toMinutes(hours)
            val timeStr = PrayerCalculator.formatTime(hours)

            // Sets today's clock time from total minutes; for example 754 minutes gives
            // 12:34:00.000. A time at or before now is moved to tomorrow at the same clock time,
            // still based on today's calculation.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, totalMin / 60)
                set(Calendar.MINUTE, totalMin % 60)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                if (timeInMillis <= nowMs) add(Calendar.DAY_OF_MONTH, 1)
            }

            // Main prayer alarm
            if (prefs.notificationsEnabled || prefs.adhanEnabled) {
                val intent = Intent(context, PrayerAlarmReceiver::class.java).apply {
                    putExtra(PrayerAlarmReceiver.EXTRA_PRAYER_NAME, prayerName)
                    putExtra(PrayerAlarmReceiver.EXTRA_PRAYER_TIME, timeStr)
                    putExtra(PrayerAlarmReceiver.EXTRA_IS_PRE_ALERT, false)
                }
                // FLAG_UPDATE_CURRENT swaps in the new extras when a PendingIntent with this
                // request code already exists.
                val pi = PendingIntent.getBroadcast(
                    context, index * 10, intent,
                    getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                )
                try {
                    // From API 31 exact alarms need permission. Without it, or if the call throws,
                    // the inexact setAndAllowWhileIdle is used, which may fire later than the
                    // prayer time; both calls can still fire during Doze.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pi)
                        } else {
                            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pi)
                        }
                    } else {
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pi)
                    }
                } catch (e: Exception) {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pi)
                }
            } else {
                // Cancel existing if disabled
                val intent = Intent(context, PrayerAlarmReceiver::class.java)
                // PendingIntent matching ignores extras, so a bare intent to the receiver with the
                // same request code finds the alarm set above. FLAG_NO_CREATE returns null when no
                // such PendingIntent exists, and then nothing is cancelled.
                val pi = PendingIntent.getBroadcast(
                    context, index * 10, intent,
                    getPendingIntentFlags(PendingIntent.FLAG_NO_CREATE)
                )
                if (pi != null) alarmManager.cancel(pi)
            }

            // Pre-alert (15 min before)
            if (prefs.preAlertEnabled) {
                // Starts from the main alarm time, which may already be tomorrow, and subtracts 15
                // minutes. For example, with now at 12:25 and Dhuhr at 12:34 today, the main alarm
                // stays today, but 12:19 has passed, so the pre-alert moves to 12:19 tomorrow.
                val preCalendar = Calendar.getInstance().apply {
                    timeInMillis = calendar.timeInMillis
                    add(Calendar.MINUTE, -15)
                    if (timeInMillis <= nowMs) add(Calendar.DAY_OF_MONTH, 1)
                }
                val preIntent = Intent(context, PrayerAlarmReceiver::class.java).apply {
                    putExtra(PrayerAlarmReceiver.EXTRA_PRAYER_NAME, prayerName)
                    putExtra(PrayerAlarmReceiver.EXTRA_PRAYER_TIME, timeStr)
                    putExtra(PrayerAlarmReceiver.EXTRA_IS_PRE_ALERT, true)
                }
                // Request code index*10+1 keeps the pre-alert separate from the same prayer's main
                // alarm.
                val preIndex = index * 10 + 1
                val prePi = PendingIntent.getBroadcast(
                    context, preIndex, preIntent,
                    getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                )
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, preCalendar.timeInMillis, prePi)
                        } else {
                            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, preCalendar.timeInMillis, prePi)
                        }
                    } else {
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, preCalendar.timeInMillis, prePi)
                    }
                } catch (e: Exception) {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, preCalendar.timeInMillis, prePi)
                }
            } else {
                // This finds the pre-alert by its code index*10+1, using the same extras-free
                // match as the main alarm's cancel.
                val preIntent = Intent(context, PrayerAlarmReceiver::class.java)
                val preIndex = index * 10 + 1
                val prePi = PendingIntent.getBroadcast(
                    context, preIndex, preIntent,
                    getPendingIntentFlags(PendingIntent.FLAG_NO_CREATE)
                )
                if (prePi != null) alarmManager.cancel(prePi)
            }
        }
    }
}
