/*
 * Holds one day's seven times as decimal hours, so 13.5 means 13:30.
 */
package com.selbelia.app.data

data class PrayerTimes(
    val fajr: Double,
    val sunrise: Double,
    val dhuhr: Double,
    val asr: Double,
    val maghrib: Double,
    val isha: Double,
    val imsak: Double
)
