/*
 * Tests PrayerAlarmScheduler, PrayerAlarmReceiver and the alert screen against the Paris times
 * that the base class fixes. The asserts show the request-code scheme: prayer i of Fajr, Dhuhr,
 * Asr, Maghrib and Isha has its main alarm at code i*10 and its pre-alert at i*10+1. fire cancels
 * every scheduled alarm before sending one. So the alarms left afterwards are only those the
 * receiver scheduled again.
 */
package com.selbelia.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.receivers.PrayerAlarmReceiver
import com.selbelia.app.receivers.PrayerAlarmScheduler
import com.selbelia.app.services.AdhanService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** Jobs 7 (alarms, receiver) and 8 (the alert screen). */
@RunWith(RobolectricTestRunner::class)
class AlarmsTest : JobTestSupport() {
    /**
     * A getter, so each read sees all notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Clears every alarm, then delivers this one's PendingIntent as the system does. */
    private fun fire(alarm: ScheduledAlarm) {
        // Clearing first makes alarms().size after firing count only the receiver's new schedule.
        alarms().forEach { alarmManager().cancel(it.operation) }
        alarm.operation!!.send()
        idle()
    }

    @Test fun scheduleAllSetsExactAlarmsAndPreAlerts() {
        prefs.preAlertEnabled = true
        val now = System.currentTimeMillis()
        PrayerAlarmScheduler.scheduleAll(app)
        // Five prayers, each with a main alarm and a pre-alert.
        assertEquals(10, alarms().size)
        assertTrue(alarms().all { it.windowLengthMs == ShadowAlarmManager.WINDOW_EXACT })
        // Every alarm falls within the next 24 hours, so a prayer already past today is set for
        // tomorrow.
        assertTrue(alarms().all { it.triggerAtTime > now && it.triggerAtTime <= now + 86_400_000 })
        val t = parisTimes()
        listOf(t.fajr, t.dhuhr, t.asr, t.maghrib, t.isha).forEachIndexed { i, h ->
            assertEquals(hm(h), alarm(i * 10).hm())
            // Adding 1425 modulo 1440 subtracts 15 minutes and wraps past midnight: a prayer at
            // 05:10 (310) gives 295, which is 04:55, and one at 00:05 (5) gives 1430, which is
            // 23:50.
            assertEquals((hm(h) + 1425) % 1440, alarm(i * 10 + 1).hm())
        }
    }

    @Test fun mainAlarmsStayWhileOneSwitchIsOnAndGoWhenBothAreOff() {
        PrayerAlarmScheduler.scheduleAll(app)
        // With notifications off but adhan still on, the five main alarms stay; turning adhan off
        // as well clears them all.
        prefs.notificationsEnabled = false
        PrayerAlarmScheduler.scheduleAll(app)
        assertEquals(listOf(0, 10, 20, 30, 40), alarms().map { it.code() }.sorted())
        prefs.adhanEnabled = false
        PrayerAlarmScheduler.scheduleAll(app)
        assertTrue(alarms().isEmpty())
    }

    @Test fun preAlertPostsAReminderAndReschedules() {
        prefs.preAlertEnabled = true
        PrayerAlarmScheduler.scheduleAll(app)
        // Code 1 is Fajr's pre-alert. It only posts the reminder, starts neither a screen nor a
        // service, and then schedules all ten alarms again.
        fire(alarm(1))
        assertEquals("⏰ Fajr dans 15 minutes", notifications.single().extras.getString(Notification.EXTRA_TITLE))
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(10, alarms().size)
    }

    @Test fun prayerTimeOpensAlertNotifiesPlaysAdhanAndReschedules() {
        PrayerAlarmScheduler.scheduleAll(app)
        // Code 10 is Dhuhr's main alarm; pre-alerts are off in this test, so only five alarms come
        // back.
        fire(alarm(10))
        val alert = shadowOf(app).nextStartedActivity
        assertEquals(PrayerAlertActivity::class.java.name, alert.component?.className)
        assertEquals("Dhuhr", alert.getStringExtra("prayer_name"))
        assertEquals(PrayerCalculator.formatTime(parisTimes().dhuhr), alert.getStringExtra("prayer_time"))
        assertTrue(notifications.single().extras.getString(Notification.EXTRA_TITLE)!!.contains("Dhuhr"))
        assertEquals(AdhanService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertEquals(5, alarms().size)
    }

    @Test fun prayerTimeFollowsTheNotificationAndAdhanSwitches() {
        prefs.notificationsEnabled = false
        PrayerAlarmScheduler.scheduleAll(app)
        // Code 30 is Maghrib; the second fire looks up the rescheduled alarm with the same code.
        fire(alarm(30))
        assertTrue(notifications.isEmpty())
        assertNotNull(shadowOf(app).nextStartedService)
        prefs.notificationsEnabled = true
        prefs.adhanEnabled = false
        fire(alarm(30))
        assertEquals(1, notifications.size)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test fun broadcastWithoutPrayerNameDoesNothing() {
        // An intent without the prayer_name extra must leave no screen, no notification and no
        // alarm.
        PrayerAlarmReceiver().onReceive(app, Intent(app, PrayerAlarmReceiver::class.java))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(notifications.isEmpty())
        assertTrue(alarms().isEmpty())
    }

    @Test fun alertScreenShowsTheAlarmsPrayerAndDismisses() {
        PrayerAlarmScheduler.scheduleAll(app)
        fire(alarm(40))
        // Built from the intent the receiver started, so the alert screen gets that alarm's
        // extras.
        val a = Robolectric.buildActivity(PrayerAlertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Isha", text(a, R.id.alertPrayerName))
        assertEquals(PrayerCalculator.formatTime(parisTimes().isha), text(a, R.id.alertPrayerTime))
        click(a, R.id.btnDismiss)
        assertTrue(a.isFinishing)
    }

    @Test fun alertScreenWithoutExtrasShowsGenericLabel() {
        val a = Robolectric.buildActivity(PrayerAlertActivity::class.java).setup().get()
        // With no extras the screen falls back to the generic "Prière" and an empty time.
        assertEquals("Prière", text(a, R.id.alertPrayerName))
        assertEquals("", text(a, R.id.alertPrayerTime))
    }
}
