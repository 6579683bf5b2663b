/*
 * Gson model of the online timings answer: data holds the day's timings and its Hijri date. The
 * prayer fields carry @SerializedName because their JSON keys are capitalized; every other field
 * takes its JSON key from its own name.
 */
package com.selbelia.app.data

import com.google.gson.annotations.SerializedName

/**
 * The part of the online timings answer that fetchOnlineData reads.
 */
data class AladhanResponse(val data: AladhanData)

data class AladhanData(val timings: AladhanTimings, val date: AladhanDate)

data class AladhanTimings(
    @SerializedName("Fajr") val fajr: String,
    @SerializedName("Sunrise") val sunrise: String,
    @SerializedName("Dhuhr") val dhuhr: String,
    @SerializedName("Asr") val asr: String,
    @SerializedName("Maghrib") val maghrib: String,
    @SerializedName("Isha") val isha: String,
    @SerializedName("Imsak") val imsak: String
)

data class AladhanDate(val hijri: AladhanHijri)

data class AladhanHijri(val day: String, val month: AladhanMonth, val year: String)

data class AladhanMonth(val en: String)
