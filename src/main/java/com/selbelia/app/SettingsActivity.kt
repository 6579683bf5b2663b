/*
 * Settings screen that shows stored AppPreferences values and writes user choices back to them.
 * attachBaseContext applies the stored language before anything is inflated. onCreate then loads
 * the layout, creates prefs and runs the setup functions, each of which draws the current value
 * and installs its listeners. Wherever a choice affects prayer alarms, the listener stores the new
 * value first and then calls PrayerAlarmScheduler.scheduleAll, so alarms are rebuilt from the
 * updated preferences. A language change restarts the task from MainActivity, while a theme change
 * is applied through AppCompatDelegate.
 */
package com.selbelia.app

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.selbelia.app.data.AppPreferences
import com.selbelia.app.data.CitiesDatabase
import com.selbelia.app.receivers.PrayerAlarmScheduler
import java.util.Locale

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any setup function runs, since every setup function reads it at
     * once to draw the current state.
     */
    private lateinit var prefs: AppPreferences

    /**
     * Runs before onCreate, so it builds its own AppPreferences instead of using the lateinit
     * field. Strings and layouts loaded later then resolve against the stored language; for
     * example, "ar" selects Arabic resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = AppPreferences(newBase)
        val locale = Locale(prefs.language)
        Locale.setDefault(locale)
        // Copies the base configuration so the locale is changed on a new object passed to
        // createConfigurationContext, not on the one the base context holds.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Must come before the setup calls below, which all read prefs.
        prefs = AppPreferences(this)

        setupDarkMode()
        setupLanguage()
        setupAdhanSettings()
        setupOffsets()
        setupTVMode()
        setupSocialLinks()
        setupMethodLabel()
        setupAsrSchool()

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
    }

    private fun setupSocialLinks() {
        findViewById<View>(R.id.btnTelegram).setOnClickListener {
            openUrl("https://t.me/example_user")
        }
        findViewById<View>(R.id.btnTwitter).setOnClickListener {
            openUrl("https://twitter.com/example_user")
        }
    }

    /**
     * Any exception from startActivity, such as no app being able to handle the link, is
     * swallowed, so the tap simply does nothing.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // No app available to open the link
        }
    }

    private fun setupLanguage() {
        val btn = findViewById<View>(R.id.btnChangeLanguage)
        val label = findViewById<TextView>(R.id.txtLanguageLabel)
        val flag = findViewById<TextView>(R.id.txtLanguageFlag)
        
        // A language code other than the three handled leaves the label and flag as the layout
        // defined them.
        fun updateUi() {
            when (prefs.language) {
                "fr" -> {
                    label.text = getString(R.string.lang_fr)
                    flag.text = "🇫🇷"
                }
                "en" -> {
                    label.text = getString(R.string.lang_en)
                    flag.text = "🇬🇧"
                }
                "ar" -> {
                    label.text = getString(R.string.lang_ar)
                    flag.text = "🇩🇿"
                }
            }
        }
        updateUi()

        btn.setOnClickListener { view ->
            val popup = PopupMenu(this, view)
            // Menu item ids 0, 1 and 2 are mapped back to language codes in the click listener, so
            // ids and codes must stay paired.
            popup.menu.add(0, 0, 0, "Français 🇫🇷")
            popup.menu.add(0, 1, 1, "العربية 🇩🇿")
            popup.menu.add(0, 2, 2, "English 🇬🇧")
            popup.setOnMenuItemClickListener { item ->
                val newLang = when (item.itemId) {
                    0 -> "fr"
                    1 -> "ar"
                    else -> "en"
                }
                // Picking the language already stored only dismisses the menu; no restart happens.
                if (prefs.language != newLang) {
                    prefs.language = newLang
                    // Restart activities to apply language
                    val intent = Intent(this, MainActivity::class.java)
                    // Clearing the task makes every activity start again, so each one passes
                    // through attachBaseContext with the new locale. finish then ends this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
                true
            }
            popup.show()
        }
    }

    private fun setupDarkMode() {
        val btn = findViewById<Button>(R.id.btnChangeTheme)
        val label = findViewById<TextView>(R.id.txtThemeLabel)
        fun updateLabel() {
            // Any stored value other than MODE_NIGHT_NO or MODE_NIGHT_YES, including
            // MODE_NIGHT_FOLLOW_SYSTEM, shows the auto label.
            label.text = when (prefs.darkMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> getString(R.string.theme_light)
                AppCompatDelegate.MODE_NIGHT_YES -> getString(R.string.theme_dark)
                else -> getString(R.string.theme_auto)
            }
        }
        updateLabel()
        btn.setOnClickListener { view ->
            val popup = PopupMenu(this, view)
            // The menu item ids are the AppCompatDelegate night-mode constants themselves. This
            // lets the listener store item.itemId and pass it straight to setDefaultNightMode.
            popup.menu.add(0, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, 0, getString(R.string.theme_auto))
            popup.menu.add(0, AppCompatDelegate.MODE_NIGHT_NO, 1, getString(R.string.theme_light))
            popup.menu.add(0, AppCompatDelegate.MODE_NIGHT_YES, 2, getString(R.string.theme_dark))
            popup.setOnMenuItemClickListener { item ->
                if (prefs.darkMode != item.itemId) {
                    prefs.darkMode = item.itemId
                    AppCompatDelegate.setDefaultNightMode(item.itemId)
                    updateLabel()
                }
                true
            }
            popup.show()
        }
    }

    private fun setupAdhanSettings() {
        val swNotif = findViewById<Switch>(R.id.swNotif)
        val swAdhan = findViewById<Switch>(R.id.swAdhan)
        val swPre = findViewById<Switch>(R.id.swPreAlert)
        val swDouaa = findViewById<Switch>(R.id.swDouaa)
        val container = findViewById<LinearLayout>(R.id.adhanOptionsContainer)
        val currentAdhanLabel = findViewById<TextView>(R.id.currentAdhanLabel)

        // The switches are set before their listeners are attached, so this first assignment
        // neither writes prefs nor reschedules alarms.
        swNotif.isChecked = prefs.notificationsEnabled
        swAdhan.isChecked = prefs.adhanEnabled
        swPre.isChecked = prefs.preAlertEnabled
        swDouaa.isChecked = prefs.douaaEnabled

        swNotif.setOnCheckedChangeListener { _, checked -> 
            prefs.notificationsEnabled = checked
            PrayerAlarmScheduler.scheduleAll(this)
        }
        swAdhan.setOnCheckedChangeListener { _, checked -> 
            prefs.adhanEnabled = checked
            PrayerAlarmScheduler.scheduleAll(this)
        }
        swPre.setOnCheckedChangeListener { _, checked -> 
            prefs.preAlertEnabled = checked
            PrayerAlarmScheduler.scheduleAll(this)
        }
        // Only stores the flag. Unlike the other three switches, it does not reschedule alarms.
        swDouaa.setOnCheckedChangeListener { _, checked -> prefs.douaaEnabled = checked }

        // Rebuilds the whole list on every call, and removeAllViews keeps rows from piling up. The
        // row whose id matches prefs.adhanId gets the active chip background, and its gold text
        // replaces the white set just before.
        fun refreshAdhanList() {
            container.removeAllViews()
            // If the stored id matches no option, the label is empty and no row is highlighted.
            val current = CitiesDatabase.adhanOptions.find { it.id == prefs.adhanId }
            currentAdhanLabel.text = current?.name ?: ""

            CitiesDatabase.adhanOptions.forEach { adhan ->
                val tv = layoutInflater.inflate(android.R.layout.simple_list_item_1, container, false) as TextView
                tv.text = adhan.name
                tv.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv.textSize = 14f
                if (adhan.id == prefs.adhanId) {
                    tv.setBackgroundResource(R.drawable.bg_chip_active)
                    tv.setTextColor(ContextCompat.getColor(this, R.color.gold_bright))
                }
                tv.setOnClickListener {
                    // Stores the choice before redrawing, so the highlight moves to the tapped
                    // row. Alarms are then rebuilt with the new sound id.
                    prefs.adhanId = adhan.id
                    refreshAdhanList()
                    PrayerAlarmScheduler.scheduleAll(this)
                }
                container.addView(tv)
            }
        }
        refreshAdhanList()
    }

    private fun setupOffsets() {
        // The getter and setter lambdas let one helper drive all five prayer rows. Each tap reads
        // the stored value, steps it by one and shows it; for example, a stored 2 followed by
        // minus gives 1. No lower or upper limit is applied.
        fun setupRow(minusId: Int, plusId: Int, txtId: Int, getter: () -> Int, setter: (Int) -> Unit) {
            findViewById<Button>(minusId).setOnClickListener {
                val newVal = getter() - 1
                setter(newVal)
                findViewById<TextView>(txtId).text = newVal.toString()
            }
            findViewById<Button>(plusId).setOnClickListener {
                val newVal = getter() + 1
                setter(newVal)
                findViewById<TextView>(txtId).text = newVal.toString()
            }
            findViewById<TextView>(txtId).text = getter().toString()
        }

        setupRow(R.id.btnFajrMinus, R.id.btnFajrPlus, R.id.txtFajrOffset, { prefs.offsetFajr }, { prefs.offsetFajr = it })
        setupRow(R.id.btnDhuhrMinus, R.id.btnDhuhrPlus, R.id.txtDhuhrOffset, { prefs.offsetDhuhr }, { prefs.offsetDhuhr = it })
        setupRow(R.id.btnAsrMinus, R.id.btnAsrPlus, R.id.txtAsrOffset, { prefs.offsetAsr }, { prefs.offsetAsr = it })
        setupRow(R.id.btnMaghribMinus, R.id.btnMaghribPlus, R.id.txtMaghribOffset, { prefs.offsetMaghrib }, { prefs.offsetMaghrib = it })
        setupRow(R.id.btnIshaMinus, R.id.btnIshaPlus, R.id.txtIshaOffset, { prefs.offsetIsha }, { prefs.offsetIsha = it })

        // Plus and minus taps only store offsets. Alarms are rebuilt with them only when this
        // button is pressed.
        findViewById<Button>(R.id.btnSaveOffsets).setOnClickListener {
            PrayerAlarmScheduler.scheduleAll(this)
            android.widget.Toast.makeText(this, "Réglages enregistrés", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupTVMode() {
        val sw = findViewById<Switch>(R.id.swTV)
        val row = findViewById<View>(R.id.rowTV)
        sw.isChecked = prefs.tvMode
        // Setting isChecked also fires the switch listener below, which writes prefs.tvMode too,
        // so both paths leave the same value. TV mode never triggers rescheduling.
        row.setOnClickListener { sw.isChecked = !sw.isChecked; prefs.tvMode = sw.isChecked }
        sw.setOnCheckedChangeListener { _, checked -> prefs.tvMode = checked }
    }

    private fun setupMethodLabel() {
        val btn = findViewById<View>(R.id.btnChangeMethod)
        val label = findViewById<TextView>(R.id.currentMethodLabel)
        
        fun updateUi() {
            label.text = prefs.method.name
        }
        updateUi()

        btn.setOnClickListener { view ->
            val popup = PopupMenu(this, view)
            // Each menu item id is the method's index in CitiesDatabase.methods, which lets the
            // listener index back into that list. The value persisted is the method's own id, not
            // the index.
            CitiesDatabase.methods.forEachIndexed { i, m -> popup.menu.add(0, i, i, m.name) }
            popup.setOnMenuItemClickListener { item ->
                val selected = CitiesDatabase.methods[item.itemId]
                // Compares ids, so choosing the current method shows no toast and reschedules
                // nothing.
                if (prefs.methodId != selected.id) {
                    prefs.methodId = selected.id
                    updateUi()
                    PrayerAlarmScheduler.scheduleAll(this)
                    android.widget.Toast.makeText(this, getString(R.string.settings_updated), android.widget.Toast.LENGTH_SHORT).show()
                }
                true
            }
            popup.show()
        }
    }

    private fun setupAsrSchool() {
        val btn = findViewById<View>(R.id.btnChangeAsr)
        val label = findViewById<TextView>(R.id.currentAsrLabel)
        
        fun updateUi() {
            // A stored 0 shows the standard label; any other value shows Hanafi.
            label.text = if (prefs.asrSchool == 0) "Standard (Shafi, Maliki, Hanbali)" else "Hanafi"
        }
        updateUi()

        btn.setOnClickListener { view ->
            val popup = PopupMenu(this, view)
            // The item ids 0 and 1 are stored directly as asrSchool and match the test in
            // updateUi.
            popup.menu.add(0, 0, 0, "Standard (Shafi, Maliki, Hanbali)")
            popup.menu.add(0, 1, 1, "Hanafi")
            popup.setOnMenuItemClickListener { item ->
                if (prefs.asrSchool != item.itemId) {
                    prefs.asrSchool = item.itemId
                    updateUi()
                    PrayerAlarmScheduler.scheduleAll(this)
                    android.widget.Toast.makeText(this, getString(R.string.settings_updated), android.widget.Toast.LENGTH_SHORT).show()
                }
                true
            }
            popup.show()
        }
    }
}
