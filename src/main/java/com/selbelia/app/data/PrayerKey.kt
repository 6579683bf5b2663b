/*
 * Enumerates six daily times, each with a string resource id, an Arabic label and an emoji icon.
 * applyOffsets reads minute offsets keyed by these values.
 */
package com.selbelia.app.data

import com.selbelia.app.R

enum class PrayerKey(val nameRes: Int, val arName: String, val icon: String) {
    FAJR    (R.string.prayer_fajr,    "الفجر",   "🌙"),
    SUNRISE (R.string.prayer_sunrise, "الشروق",  "🌅"),
    DHUHR   (R.string.prayer_dhuhr,   "الظهر",   "☀️"),
    ASR     (R.string.prayer_asr,     "العصر",   "🌤️"),
    MAGHRIB (R.string.prayer_maghrib, "المغرب",  "🌇"),
    ISHA    (R.string.prayer_isha,    "العشاء",  "🌑")
}
