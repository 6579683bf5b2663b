/*
 * Computes a day's prayer times from a date, coordinates and a method's angles, or fetches them
 * with a Hijri date from an online timings service on a background thread. calculate finds the
 * sun's declination and transit from a Julian day, turns altitude angles into hour spans around
 * transit, shifts the results by the device time zone and can apply per-prayer minute offsets.
 * Times travel as decimal hours in PrayerTimes, and formatTime and toMinutes turn them into text
 * or minute counts. The object holds no state, so calls need no order.
 */
package com.selbelia.app.data

import java.util.Calendar
import java.util.Date
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.tan

object PrayerCalculator {

    private fun toRad(d: Double) = d * PI / 180
    private fun toDeg(r: Double) = r * 180 / PI
    /**
     * Kotlin's % keeps the dividend's sign, so a negative remainder is lifted back into range: -30
     * % 360 gives -30, and adding 360 gives 330.
     */
    private fun fixAngle(a: Double): Double { var r = a % 360; if (r < 0) r += 360; return r }
    private fun fixHour(h: Double): Double { var r = h % 24; if (r < 0) r += 24; return r }
    private fun safeAcos(x: Double) = acos(x.coerceIn(-1.0, 1.0))

    /**
     * Returns the Julian day at midnight, so the value ends in .5; b adds the Gregorian leap-year
     * correction.
     */
    private fun julianDay(y: Int, m: Int, d: Int): Double {
        var y2 = y; var m2 = m
        // January and February count as months 13 and 14 of the year before, so the leap day falls
        // at the end of the counted year.
        if (m2 <= 2) { y2--; m2 += 12 }
        val a = floor(y2 / 100.0).toInt()
        val b = 2 - a + floor(a / 4.0).toInt()
        return floor(365.25 * (y2 + 4716)) + floor(30.6001 * (m2 + 1)) + d + b - 1524.5
    }

    /**
     * Gives the hours between transit and the moment the sun stands at the given altitude, at 15
     * degrees per hour. Clamping avoids NaN where the sun never reaches that altitude: cosH above
     * 1 yields 0 hours and cosH below -1 yields 12.
     */
    private fun hourAngle(angle: Double, dec: Double, lat: Double): Double {
        val cosH = (sin(toRad(angle)) - sin(toRad(lat)) * sin(toRad(dec))) /
                (cos(toRad(lat)) * cos(toRad(dec)))
        return toDeg(safeAcos(cosH)) / 15
    }

    /**
     * Offsets are minutes per prayer, and a missing key counts as 0, so 5 for FAJR moves fajr by
     * 5/60 hour. Sunrise and imsak are never shifted, and imsak keeps its value from the
     * unadjusted fajr.
     */
    fun applyOffsets(times: PrayerTimes, offsets: Map<PrayerKey, Int>): PrayerTimes {
        return PrayerTimes(
            fajr    = times.fajr    + (offsets[PrayerKey.FAJR]    ?: 0) / 60.0,
            sunrise = times.sunrise,
            dhuhr   = times.dhuhr   + (offsets[PrayerKey.DHUHR]   ?: 0) / 60.0,
            asr     = times.asr     + (offsets[PrayerKey.ASR]     ?: 0) / 60.0,
            maghrib = times.maghrib + (offsets[PrayerKey.MAGHRIB] ?: 0) / 60.0,
            isha    = times.isha    + (offsets[PrayerKey.ISHA]    ?: 0) / 60.0,
            imsak   = times.imsak
        )
    }

    fun calculate(
        date: Date,
        lat: Double,
        lng: Double,
        method: CalculationMethod,
        offsets: Map<PrayerKey, Int> = emptyMap(),
        asrSchool: Int = 0
    ): PrayerTimes {
        // The year, month and day are read in the default calendar and time zone.
        val cal = Calendar.getInstance().also { it.time = date }
        val y = cal.get(Calendar.YEAR)
        val m = cal.get(Calendar.MONTH) + 1
        val d = cal.get(Calendar.DAY_OF_MONTH)

        val jd = julianDay(y, m, d)
        // dj counts days from a fixed epoch. g, c and tl are angles in degrees, wrapped to [0,
        // 360), and dec, from asin, lies within [-90, 90].
        val dj = jd + 0.5 - 2451545.0
        val g = fixAngle(0.98560028 * dj + 357.5291)
        val c = 1.9148 * sin(toRad(g)) + 0.02 * sin(toRad(2 * g)) + 0.0003 * sin(toRad(3 * g))
        val tl = fixAngle(g + c + 180 + 102.9372)
        val dec = toDeg(asin(sin(toRad(23.4393)) * sin(toRad(tl))))
        // Equation of time in minutes: mean longitude less right ascension, 4 minutes a degree.
        val qq = fixAngle(g + 282.9372 - toDeg(atan2(cos(toRad(23.4393)) * sin(toRad(tl)), cos(toRad(tl)))))
        val eqt = 4 * (if (qq > 180) qq - 360 else qq)
        // Solar noon in UT hours: at longitude 15 with eqt 0, transit is 11.0.
        val transit = 12 - eqt / 60 - lng / 15

        // A negated angle places the sun below the horizon, and fajr falls that many hours before
        // transit.
        val fajr    = transit - hourAngle(-method.fajrAngle, dec, lat)
        val sunrise = transit - hourAngle(-0.833, dec, lat)
        val dhuhr   = transit + 2.0 / 60
        // asrSchool 1 selects a shadow factor of 2, and any other value selects 1.
        val shadow  = if (asrSchool == 1) 2.0 else 1.0
        // When lat equals dec, tan(0) is 0, so with factor 1 asrAng is atan(1), which is 45
        // degrees.
        val asrAng  = toDeg(atan(1 / (shadow + tan(toRad(abs(lat - dec))))))
        val asr     = transit + hourAngle(asrAng, dec, lat)
        val maghrib = transit + hourAngle(-0.833, dec, lat)
        // An ishaAngle of 60 or more is read as minutes after maghrib: 90 gives maghrib + 1.5
        // hours.
        val isha    = if (method.ishaAngle >= 60) maghrib + method.ishaAngle / 60
                      else transit + hourAngle(-method.ishaAngle, dec, lat)

        // Imsak = Fajr - 10 minutes
        val imsak   = fajr - 10.0 / 60

        // Fuseau horaire de l'appareil (gère automatiquement l'heure d'été/hiver)
        val defaultTimeZone = java.util.TimeZone.getDefault()
        // The offset is taken at the instant of date, so daylight saving on that day is included.
        val offsetMillis = defaultTimeZone.getOffset(date.time)
        val tzOffset = offsetMillis.toDouble() / 3_600_000

        // Converts a UT hour to local time and wraps it: 23.5 with an offset of 2 becomes 1.5.
        fun fix(h: Double) = fixHour(h + tzOffset)

        val rawTimes = PrayerTimes(
            fajr    = fix(fajr),
            sunrise = fix(sunrise),
            dhuhr   = fix(dhuhr),
            asr     = fix(asr),
            maghrib = fix(maghrib),
            isha    = fix(isha),
            imsak   = fix(imsak)
        )
        return if (offsets.isEmpty()) rawTimes else applyOffsets(rawTimes, offsets)
    }

    /**
     * Récupère les horaires et la date Hijri en ligne via aladhan.com.
     */
    fun fetchOnlineData(
        lat: Double,
        lng: Double,
        methodId: String,
        asrSchool: Int,
        callback: (PrayerTimes?, String?) -> Unit
    ) {
        // The callback runs on this worker thread, not on the caller's thread.
        kotlin.concurrent.thread {
            try {
                // Sélection de l'ID de méthode correspondant à Aladhan
                val apiMethod = when (methodId) {
                    "mwl" -> 3 // Muslim World League
                    "isna" -> 2 // ISNA
                    "egypt" -> 5 // Egyptian General Authority of Survey
                    "makkah" -> 4 // Umm Al-Qura University, Makkah
                    "uoif" -> 12 // Union des Organisations Islamiques de France
                    else -> 12
                }
                // Uses today's device date, not a parameter, and the English locale keeps the
                // digits ASCII.
                val dateStr = java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ENGLISH).format(Date())
                // The system property "salat.api.base" can replace the base address.
                val urlStr = System.getProperty("salat.api.base", "https://api.aladhan.com") + "/v1/timings/$dateStr" +
                             "?latitude=$lat&longitude=$lng" +
                             "&method=$apiMethod&school=$asrSchool"

                val url = java.net.URL(urlStr)
                val connection = url.openConnection() as java.net.HttpURLConnection
                connection.requestMethod = "GET"

                // Any status other than 200 reports null for both values.
                if (connection.responseCode == 200) {
                    val jsonStr = connection.inputStream.bufferedReader().use { it.readText() }
                    val res = com.google.gson.Gson().fromJson(jsonStr, AladhanResponse::class.java)
                    val t = res.data.timings

                    // Fonction interne de conversion "HH:mm" en décimal
                    fun parse(s: String): Double {
                        // Enlève un éventuel suffixe après l'heure
                        val cleanS = s.substringBefore(" ")
                        // "05:12 (CET)" becomes "05:12", then 5 + 12/60 = 5.2. These are local
                        // clock times and get no time zone shift.
                        val parts = cleanS.split(":")
                        return parts[0].toDouble() + parts[1].toDouble() / 60.0
                    }

                    val pTimes = PrayerTimes(
                        fajr    = parse(t.fajr),
                        sunrise = parse(t.sunrise),
                        dhuhr   = parse(t.dhuhr),
                        asr     = parse(t.asr),
                        maghrib = parse(t.maghrib),
                        isha    = parse(t.isha),
                        imsak   = parse(t.imsak)
                    )

                    val hDate = res.data.date.hijri
                    val hijriStr = "${hDate.day} ${hDate.month.en} ${hDate.year}"

                    callback(pTimes, hijriStr)
                } else {
                    callback(null, null)
                }
            } catch (e: Exception) {
                // Network errors, JSON errors and missing fields all end up here and report null
                // for both values.
                callback(null, null)
            }
        }
    }

    /**
     * Returns "--:--" for NaN. Rounded minutes of 60 roll into the next hour mod 24, so 23.995
     * gives "00:00".
     */
    fun formatTime(h: Double): String {
        if (h.isNaN()) return "--:--"
        val hFixed = fixHour(h)
        val hours = floor(hFixed).toInt()
        val mins  = round((hFixed - hours) * 60).toInt()
        if (mins == 60) return String.format("%02d:00", (hours + 1) % 24)
        return String.format("%02d:%02d", hours, mins)
    }

    /**
     * Gives minutes since midnight after wrapping into [0, 24): 7.5 gives 450. NaN gives 0.
     */
    fun toMinutes(h: Double): Int {
        if (h.isNaN()) return 0
        val hFixed = fixHour(h)
        val hours = floor(hFixed).toInt()
        val mins  = round((hFixed - hours) * 60).toInt()
        return hours * 60 + mins
    }

    /**
     * Returns a bearing in degrees clockwise from north, in [0, 360), from (lat, lng) toward the
     * fixed point in mLat and mLng.
     */
    fun qiblaDirection(lat: Double, lng: Double): Double {
        val mLat = toRad(21.4225); val mLng = toRad(39.8262)
        val pLat = toRad(lat);     val pLng = toRad(lng)
        val dL = mLng - pLng
        val num = sin(dL)
        val den = cos(pLat) * tan(mLat) - sin(pLat) * cos(dL)
        var q = toDeg(atan2(num, den))
        if (q < 0) q += 360
        return q
    }

    fun getHijriDate(date: Date): String {
        val monthNames = arrayOf("Muharram","Safar","Rabîʿ al-Awwal","Rabîʿ ath-Thânî",
            "Jumâdâ al-Ûlâ","Jumâdâ ath-Thâniya","Rajab","Shaʿbân",
            "Ramaḍân","Shawwâl","Dhû al-Qiʿdah","Dhû al-Ḥijjah")
        val cal = Calendar.getInstance().also { it.time = date }
        val jd = julianDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1,
            cal.get(Calendar.DAY_OF_MONTH))
        // From here on the arithmetic is Long integer arithmetic, so each division truncates. It
        // yields n and j for the year, m as the month index and d as the day.
        val l = floor(jd - 1948439.5 + 0.5).toLong() + 10632
        val n = floor((l.toDouble()-1)/10631).toLong()
        val l1 = l - 10631*n + 354
        val j = (10985-l1)/5316*(50*l1/17719) + l1/5670*(43*l1/15238)
        val l2 = l1 - (30-j)/15*(17719*j/50) - j/16*(15238*j/43) + 29
        val m = (24*l2/709).toInt()
        val d = (l2 - 709*m/24).toInt()
        val y = 30*n + j - 30
        // A month index outside 1..12 yields an empty month name instead of throwing.
        return "$d ${monthNames.getOrElse(m-1){""}} $y"
    }
}
