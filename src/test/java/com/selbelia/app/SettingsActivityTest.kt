/*
 * Drives the settings screen through clicks and popup-menu picks, and checks that each choice
 * reaches prefs, the visible labels and the scheduled alarms. Expected texts are French except
 * after the switch to English. resetNightMode puts the default night mode back to follow-system
 * after each test, since AppCompatDelegate keeps it process-wide and it would otherwise carry into
 * later tests.
 */
package com.selbelia.app

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.selbelia.app.data.PrayerKey
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Job 6: the settings screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : JobTestSupport() {
    @After fun resetNightMode() =
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * setup creates, starts and resumes the activity.
     */
    private fun open(): Activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun pick(a: Activity, button: Int, index: Int) {
        click(a, button)
        // The latest popup is the one the click just opened.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The listeners act at once. No idle after: a night-mode change posts the recreation of every
        // AppCompat activity still alive, stale ones of earlier tests too, which Robolectric can't redo.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(index))
    }

    @Test fun themeMenuAppliesDarkAtOnce() {
        val a = open()
        // Item 2 of the theme menu is dark.
        pick(a, R.id.btnChangeTheme, 2)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Sombre", text(a, R.id.txtThemeLabel))
    }

    @Test fun languageMenuRestartsTheAppInEnglish() {
        val a = open()
        pick(a, R.id.btnChangeLanguage, 2)
        assertEquals("en", prefs.language)
        // Changing the language finishes this screen and starts MainActivity on a cleared new
        // task; masking with flags allows other flags to be set too.
        assertTrue(a.isFinishing)
        val restart = shadowOf(a).nextStartedActivity
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertEquals(flags, restart.flags and flags)
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // Card 1 now reads "Sunrise", so the restarted screen uses the new language.
        assertEquals("Sunrise", card(main, 1).requireViewById<TextView>(R.id.pcName).text.toString())
    }

    @Test fun switchesAreStoredAndAlarmsRescheduled() {
        val a = open()
        click(a, R.id.swPreAlert)
        assertTrue(prefs.preAlertEnabled)
        // There are ten alarms here, and switching notifications and adhan off below leaves only
        // the five pre-alerts, so the other five depend on those switches.
        assertEquals(10, alarms(a).size)
        click(a, R.id.swNotif)
        click(a, R.id.swAdhan)
        assertFalse(prefs.notificationsEnabled || prefs.adhanEnabled)
        // only the five pre-alerts (request codes 1, 11 … 41) remain
        assertEquals(listOf(1, 11, 21, 31, 41), alarms(a).map { it.code() }.sorted())
        click(a, R.id.swDouaa)
        assertFalse(prefs.douaaEnabled)
    }

    @Test fun adhanListStoresAndHighlightsTheChosenVoice() {
        val a = open()
        val list = a.requireViewById<LinearLayout>(R.id.adhanOptionsContainer)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        rows().single { it.text == "Médine" }.performClick()
        idle()
        assertEquals("madinah", prefs.adhanId)
        assertEquals("Médine", text(a, R.id.currentAdhanLabel))
        val gold = a.getColor(R.color.gold_bright)
        // Exactly one row, the chosen one, is drawn in gold_bright.
        assertEquals(listOf("Médine"), rows().filter { it.currentTextColor == gold }.map { it.text.toString() })
    }

    @Test fun offsetsAreStoredShownAndSaveReschedules() {
        val a = open()
        // Three plus clicks and one minus click from 0 give an offset of 2.
        listOf(R.id.btnFajrPlus, R.id.btnFajrPlus, R.id.btnFajrPlus, R.id.btnFajrMinus).forEach { click(a, it) }
        assertEquals("2", text(a, R.id.txtFajrOffset))
        assertEquals(2, prefs.offsetFajr)
        // Changing an offset schedules nothing; alarms come only with the save button.
        assertTrue(alarms(a).isEmpty())
        click(a, R.id.btnSaveOffsets)
        // Alarm 0 then holds the Fajr time shifted by 2 minutes.
        assertEquals(hm(parisTimes(mapOf(PrayerKey.FAJR to 2)).fajr), alarm(0, a).hm())
        assertEquals("Réglages enregistrés", ShadowToast.getTextOfLatestToast())
    }

    @Test fun tvRowAndMethodMenu() {
        val a = open()
        click(a, R.id.rowTV)
        // Clicking the whole row toggles its switch and stores tvMode.
        assertTrue(a.requireViewById<Switch>(R.id.swTV).isChecked)
        assertTrue(prefs.tvMode)
        // Item 1 of the method menu is MWL.
        pick(a, R.id.btnChangeMethod, 1)
        assertEquals("mwl", prefs.methodId)
        assertEquals("MWL", text(a, R.id.currentMethodLabel))
    }

    @Test fun hanafiSchoolMovesTheAsrAlarm() {
        val a = open()
        pick(a, R.id.btnChangeAsr, 1)
        assertEquals(1, prefs.asrSchool)
        assertEquals("Hanafi", text(a, R.id.currentAsrLabel))
        val asr = alarm(20, a)
        // Alarm 20 is the Asr alarm, as its intent's prayer_name extra shows.
        assertEquals("Asr", shadowOf(asr.operation).savedIntent.getStringExtra("prayer_name"))
        val hanafi = hm(parisTimes(school = 1).asr)
        // The two schools must differ on this day, or the next check could not tell them apart.
        assertNotEquals(hm(parisTimes().asr), hanafi)
        assertEquals(hanafi, asr.hm())
    }

    @Test fun linksOpenAndBackCloses() {
        val a = open()
        // Each link button starts an ACTION_VIEW intent carrying its own URL.
        for ((id, url) in listOf(R.id.btnTelegram to "https://t.me/example_user",
                R.id.btnTwitter to "https://twitter.com/example_user")) {
            click(a, id)
            val view = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(url, view.dataString)
        }
        click(a, R.id.btnBack)
        assertTrue(a.isFinishing)
    }
}
