package com.selbelia.app

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selbelia.app.data.AppPreferences
import com.selbelia.app.data.CitiesDatabase
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.data.PrayerKey
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Base of the job tests: fixed zone (Europe/Paris, the default city's), exact alarms, helpers. */
abstract class JobTestSupport {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val prefs get() = AppPreferences(app)

    @Before fun fixZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After fun restoreZone() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale) // the activities set it from the stored language
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Robolectric keeps alarms per AlarmManager, and each context has its own: read the one of
     *  the context that scheduled them. */
    protected fun alarmManager(c: Context = app): AlarmManager = c.getSystemService(AlarmManager::class.java)
    protected fun alarms(c: Context = app): List<ScheduledAlarm> = shadowOf(alarmManager(c)).scheduledAlarms
    protected fun ScheduledAlarm.code() = shadowOf(operation).requestCode
    protected fun alarm(code: Int, c: Context = app) = alarms(c).single { it.code() == code }

    /** The trigger's hour:minute as minutes of the day. */
    protected fun ScheduledAlarm.hm() = Calendar.getInstance().run {
        timeInMillis = triggerAtTime; get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE)
    }

    protected fun hm(h: Double) = PrayerCalculator.toMinutes(h)

    protected fun parisTimes(offsets: Map<PrayerKey, Int> = emptyMap(), school: Int = 0) =
        PrayerCalculator.calculate(Date(), 48.8566, 2.3522, CitiesDatabase.methods[0], offsets, school)

    protected fun click(a: Activity, id: Int) { a.requireViewById<View>(id).performClick(); idle() }
    protected fun text(a: Activity, id: Int) = a.requireViewById<TextView>(id).text.toString()

    /** The i-th card of the main screen (0 Fajr, 1 Sunrise, 2 Dhuhr, 3 Asr, 4 Maghrib, 5 Isha). */
    protected fun card(main: Activity, i: Int): View =
        main.requireViewById<LinearLayout>(R.id.prayerCardsContainer).getChildAt(i)
}
