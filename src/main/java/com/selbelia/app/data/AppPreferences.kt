/*
 * Persists the app's user settings in a private SharedPreferences file and exposes each setting as
 * a read/write property. Each property has a built-in default that is returned until a value is
 * stored. Setters write one key each through apply(), so the new value can be read at once while
 * the disk write finishes in the background. The city, method and adhan accessors look up the
 * stored strings in the CitiesDatabase lists on every read, so they follow the current stored
 * value.
 */
package com.selbelia.app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

class AppPreferences(context: Context) {
    /**
     * All properties share this one file, so renaming the file or any key below leaves earlier
     * saved values unreachable and the defaults come back.
     */
    private val prefs = context.getSharedPreferences("salat_prefs", Context.MODE_PRIVATE)

    var cityName: String
        get() = prefs.getString("city_name", "Paris") ?: "Paris"
        set(value) = prefs.edit().putString("city_name", value).apply()

    var useLocation: Boolean
        get() = prefs.getBoolean("use_location", false)
        set(value) = prefs.edit().putBoolean("use_location", value).apply()

    /**
     * Coordinates round-trip through Float, which keeps only about seven significant digits, so a
     * stored 48.8566 comes back as the nearest float rather than exactly 48.8566.
     */
    var lastLat: Double
        get() = prefs.getFloat("last_lat", 48.8566f).toDouble()
        set(value) = prefs.edit().putFloat("last_lat", value.toFloat()).apply()

    var lastLng: Double
        get() = prefs.getFloat("last_lng", 2.3522f).toDouble()
        set(value) = prefs.edit().putFloat("last_lng", value.toFloat()).apply()

    var methodId: String
        get() = prefs.getString("method_id", "uoif") ?: "uoif"
        set(value) = prefs.edit().putString("method_id", value).apply()

    var asrSchool: Int
        get() = prefs.getInt("asr_school", 0)
        set(value) = prefs.edit().putInt("asr_school", value).apply()

    var adhanId: String
        get() = prefs.getString("adhan_id_key", "makkah") ?: "makkah"
        set(value) = prefs.edit().putString("adhan_id_key", value).apply()

    var notificationsEnabled: Boolean
        get() = prefs.getBoolean("notif_enabled", true)
        set(value) = prefs.edit().putBoolean("notif_enabled", value).apply()

    var adhanEnabled: Boolean
        get() = prefs.getBoolean("adhan_enabled", true)
        set(value) = prefs.edit().putBoolean("adhan_enabled", value).apply()

    var preAlertEnabled: Boolean
        get() = prefs.getBoolean("pre_alert", false)
        set(value) = prefs.edit().putBoolean("pre_alert", value).apply()

    var douaaEnabled: Boolean
        get() = prefs.getBoolean("douaa_after_adhan", true)
        set(value) = prefs.edit().putBoolean("douaa_after_adhan", value).apply()

    var tvMode: Boolean
        get() = prefs.getBoolean("tv_mode", false)
        set(value) = prefs.edit().putBoolean("tv_mode", value).apply()

    /**
     * Holds one of the AppCompatDelegate night-mode constants and defaults to following the system
     * setting.
     */
    var darkMode: Int
        get() = prefs.getInt("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) = prefs.edit().putInt("dark_mode", value).apply()

    var language: String
        get() = prefs.getString("app_language", "fr") ?: "fr"
        set(value) = prefs.edit().putString("app_language", value).apply()

    var offsetFajr: Int
        get() = prefs.getInt("offset_fajr", 0)
        set(value) = prefs.edit().putInt("offset_fajr", value).apply()

    var offsetDhuhr: Int
        get() = prefs.getInt("offset_dhuhr", 0)
        set(value) = prefs.edit().putInt("offset_dhuhr", value).apply()

    var offsetAsr: Int
        get() = prefs.getInt("offset_asr", 0)
        set(value) = prefs.edit().putInt("offset_asr", value).apply()

    var offsetMaghrib: Int
        get() = prefs.getInt("offset_maghrib", 0)
        set(value) = prefs.edit().putInt("offset_maghrib", value).apply()

    var offsetIsha: Int
        get() = prefs.getInt("offset_isha", 0)
        set(value) = prefs.edit().putInt("offset_isha", value).apply()

    // Falls back to the first entry when the stored id is unknown
    val city: City get() = CitiesDatabase.cities.firstOrNull { it.name == cityName }
        ?: CitiesDatabase.cities[0]

    /**
     * An unknown methodId falls back to the first method, and an empty methods list makes the [0]
     * index throw.
     */
    val method: CalculationMethod get() = CitiesDatabase.methods.firstOrNull { it.id == methodId }
        ?: CitiesDatabase.methods[0]

    /**
     * Uses the same lookup and fallback as method, keyed on adhanId.
     */
    fun getAdhan(): AdhanOption = CitiesDatabase.adhanOptions.firstOrNull { it.id == adhanId }
        ?: CitiesDatabase.adhanOptions[0]
}
