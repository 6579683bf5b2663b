package com.selbelia.app

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.selbelia.app.data.AppPreferences
import com.selbelia.app.data.CalculationMethod
import com.selbelia.app.data.CitiesDatabase
import com.selbelia.app.data.PrayerCalculator
import com.selbelia.app.data.PrayerKey
import com.selbelia.app.data.PrayerTimes
import com.selbelia.app.receivers.PrayerAlarmScheduler
import com.selbelia.app.services.AdhanService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var prefs: AppPreferences
    /**
     * Bound to the main looper so the clock runnable can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var currentTimes: PrayerTimes? = null
    /**
     * Holds the last online Hijri date across renders. It is replaced only by a successful fetch;
     * until then the local date is shown.
     */
    private var onlineHijri: String? = null
    /** The listener registered in location mode, removed in onDestroy. */
    private var locationListener: LocationListener? = null
    /** Counts renders, so a reply to an earlier render's online request is dropped. */
    private var renderCount = 0

    // Views
    private lateinit var clockText: TextView
    private lateinit var dateGregText: TextView
    private lateinit var dateHijriText: TextView
    private lateinit var cityNameText: TextView
    private lateinit var cityRegionText: TextView
    private lateinit var nextPrayerIcon: TextView
    private lateinit var nextPrayerName: TextView
    private lateinit var nextPrayerNameAr: TextView
    private lateinit var nextCountdown: TextView
    private lateinit var prayerCardsContainer: LinearLayout
    private lateinit var qiblaText: TextView
    private lateinit var sunriseText: TextView
    private lateinit var imsakText: TextView
    private lateinit var dayLengthText: TextView
    private lateinit var methodChips: LinearLayout
    private val prayerCardViews = mutableListOf<View>()
    private var tvFocusIndex = 0

    /**
     * The stored language is applied here, before the context is attached, so every string and
     * layout resolved by this activity uses it. Locale.setDefault also changes the default for all
     * formatters in the process.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = AppPreferences(newBase)
        val locale = Locale(prefs.language)
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    /**
     * Night mode is set before super.onCreate so the first layout inflation already uses the
     * stored theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        prefs = AppPreferences(this)
        AppCompatDelegate.setDefaultNightMode(prefs.darkMode)
        super.onCreate(savedInstanceState)
        
        try {
            setContentView(R.layout.activity_main)
            bindViews()
            setupClickListeners()
            requestPermissions()
            checkExactAlarmPermission()
            
            if (prefs.useLocation) startLocationUpdates()
            else render()
            
            startClock()
            if (prefs.tvMode) enableTvMode()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindViews() {
        clockText = findViewById(R.id.clockText)
        dateGregText = findViewById(R.id.dateGreg)
        dateHijriText = findViewById(R.id.dateHijri)
        cityNameText = findViewById(R.id.cityName)
        cityRegionText = findViewById(R.id.cityRegion)
        nextPrayerIcon = findViewById(R.id.nextPrayerIcon)
        nextPrayerName = findViewById(R.id.nextPrayerName)
        nextPrayerNameAr = findViewById(R.id.nextPrayerNameAr)
        nextCountdown = findViewById(R.id.nextCountdown)
        qiblaText = findViewById(R.id.qiblaValue)
        sunriseText = findViewById(R.id.sunriseValue)
        imsakText = findViewById(R.id.imsakValue)
        dayLengthText = findViewById(R.id.dayLenValue)
        prayerCardsContainer = findViewById(R.id.prayerCardsContainer)
        methodChips = findViewById(R.id.methodChips)
    }

    private fun setupClickListeners() {
        findViewById<View>(R.id.cityBar)?.setOnClickListener {
            startActivity(Intent(this, CityPickerActivity::class.java))
        }
        findViewById<View>(R.id.btnSettings)?.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        findViewById<View>(R.id.btnTV)?.setOnClickListener {
            // The preference is flipped first so the choice persists; onCreate reapplies it on the
            // next launch.
            prefs.tvMode = !prefs.tvMode
            if (prefs.tvMode) enableTvMode() else disableTvMode()
        }
        findViewById<View>(R.id.btnQibla)?.setOnClickListener {
            startActivity(Intent(this, QiblaActivity::class.java))
        }
        findViewById<View>(R.id.btnQuran)?.setOnClickListener {
            startActivity(Intent(this, QuranActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        render()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        locationListener?.let { (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Fine location was asked for only when it was missing, so no listener is registered yet.
        if (requestCode == 100 && prefs.useLocation && Manifest.permission.ACCESS_FINE_LOCATION in permissions) startLocationUpdates()
    }

    private fun startLocationUpdates() {
        // Without fine location nothing is registered, and the screen keeps the last stored
        // coordinates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Falls back to the network provider when GPS is off.
        val provider = if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        // Updates are limited to at most one every 10 seconds and one per 500 metres of movement.
        lm.requestLocationUpdates(provider, 10000L, 500f, object : LocationListener {
            override fun onLocationChanged(location: Location) { 
                // The position is stored before render, because render reads the coordinates from
                // preferences.
                prefs.lastLat = location.latitude
                prefs.lastLng = location.longitude
                prefs.cityName = "Position Actuelle"
                render() 
            }
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }.also { locationListener = it })
    }

    /**
     * Draws the offline calculation at once and schedules alarms from it. The online request then
     * replaces both when it returns. now, lat, lng and offsets are captured at call time, so a
     * late reply is drawn with the values of the render that sent it, unless a newer render has
     * started since.
     */
    private fun render() {
        val count = ++renderCount
        val now = Date()
        val lat = if (prefs.useLocation) prefs.lastLat else prefs.city.lat
        val lng = if (prefs.useLocation) prefs.lastLng else prefs.city.lng
        val method = prefs.method
        val offsets = mapOf(
            PrayerKey.FAJR to prefs.offsetFajr,
            PrayerKey.DHUHR to prefs.offsetDhuhr,
            PrayerKey.ASR to prefs.offsetAsr,
            PrayerKey.MAGHRIB to prefs.offsetMaghrib,
            PrayerKey.ISHA to prefs.offsetIsha
        )
        val localTimes = PrayerCalculator.calculate(now, lat, lng, method, offsets, prefs.asrSchool)
        currentTimes = localTimes
        updateUI(now, lat, lng)
        PrayerAlarmScheduler.scheduleAll(this, localTimes)
        
        PrayerCalculator.fetchOnlineData(lat, lng, method.id, prefs.asrSchool) { onlineRaw, hijri ->
            runOnUiThread {
                // When the fetch fails, the local times and their alarms stay in place.
                if (onlineRaw != null && count == renderCount) {
                    // The online result gets the same per-prayer offsets that calculate applied to
                    // the local times, so both sources shift equally.
                    val onlineWithOffsets = PrayerCalculator.applyOffsets(onlineRaw, offsets)
                    currentTimes = onlineWithOffsets
                    onlineHijri = hijri
                    updateUI(now, lat, lng)
                    PrayerAlarmScheduler.scheduleAll(this, onlineWithOffsets)
                }
            }
        }
    }

    private fun updateUI(now: Date, lat: Double, lng: Double) {
        val times = currentTimes ?: return 
        val qiblaAngle = PrayerCalculator.qiblaDirection(lat, lng)
        // In location mode a fixed label replaces the stored city name, and the region line shows
        // the coordinates.
        cityNameText.text = if (prefs.useLocation) "📍 Position Actuelle" else prefs.cityName
        cityRegionText.text = if (prefs.useLocation) String.format("%.2f, %.2f", lat, lng) else prefs.city.country
        dateGregText.text = SimpleDateFormat("EEEE d MMMM yyyy", Locale(prefs.language)).format(now)
        dateHijriText.text = onlineHijri ?: PrayerCalculator.getHijriDate(now)
        qiblaText.text = "%.1f°".format(qiblaAngle)
        sunriseText.text = PrayerCalculator.formatTime(times.sunrise)
        imsakText.text = PrayerCalculator.formatTime(times.imsak)
        val sunM = PrayerCalculator.toMinutes(times.sunrise)
        val magM = PrayerCalculator.toMinutes(times.maghrib)
        // Only written when maghrib falls after sunrise, otherwise the previous text stays.
        // Example: sunrise 06:30 is 390 and maghrib 18:45 is 1125, so 735 minutes shows "12h
        // 15min".
        if (magM > sunM) dayLengthText.text = "${(magM - sunM) / 60}h ${(magM - sunM) % 60}min"
        buildPrayerCards(now, times)
        buildMethodChips()
        updateNextPrayer(now, times)
    }

    private fun buildPrayerCards(now: Date, times: PrayerTimes) {
        prayerCardsContainer.removeAllViews()
        prayerCardViews.clear()
        val cal = Calendar.getInstance().apply { time = now }
        val nowMin = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
        val prayers = listOf(
            Triple(PrayerKey.FAJR, times.fajr, "fajr"),
            Triple(PrayerKey.SUNRISE, times.sunrise, "sunrise"),
            Triple(PrayerKey.DHUHR, times.dhuhr, "dhuhr"),
            Triple(PrayerKey.ASR, times.asr, "asr"),
            Triple(PrayerKey.MAGHRIB, times.maghrib, "maghrib"),
            Triple(PrayerKey.ISHA, times.isha, "isha")
        )
        var nextKey: PrayerKey? = null
        // Sunrise is never the next prayer. The comparison is strictly later in whole minutes, so
        // at a prayer's own minute the following one becomes next.
        for ((key, time, _) in prayers.filter { it.first != PrayerKey.SUNRISE }) {
            if (PrayerCalculator.toMinutes(time) > nowMin) { nextKey = key; break }
        }
        // After isha the next prayer wraps to tomorrow's fajr.
        if (nextKey == null) nextKey = PrayerKey.FAJR
        prayers.forEach { (key, time) ->
            val cardView = layoutInflater.inflate(R.layout.item_prayer_card, prayerCardsContainer, false)
            val tMin = PrayerCalculator.toMinutes(time)
            val isActive = key == nextKey
            // Sunrise is never dimmed, and the active card is never dimmed even when its time is
            // earlier than now, as fajr is after isha.
            val isPassed = !isActive && tMin <= nowMin && key != PrayerKey.SUNRISE
            
            val card = cardView.findViewById<MaterialCardView>(R.id.prayerCard)
            val iconTv = cardView.findViewById<TextView>(R.id.pcIcon)
            val nameTv = cardView.findViewById<TextView>(R.id.pcName)
            val nameArTv = cardView.findViewById<TextView>(R.id.pcNameAr)
            val timeTv = cardView.findViewById<TextView>(R.id.pcTime)
            val remainTv = cardView.findViewById<TextView>(R.id.pcRemaining)
            val adhanBtn = cardView.findViewById<Button>(R.id.pcAdhanBtn)

            iconTv.text = key.icon
            nameTv.text = getString(key.nameRes)
            nameArTv.text = key.arName
            timeTv.text = PrayerCalculator.formatTime(time)

            if (isActive) {
                card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.card_active))
                timeTv.setTextColor(ContextCompat.getColor(this, R.color.gold_bright))
                val diff = tMin - nowMin
                // diff is negative for the wrapped fajr, so no remaining time is shown on its
                // card.
                if (diff > 0) {
                    val h = diff / 60; val m = diff % 60
                    remainTv.text = if (h > 0) "dans ${h}h ${m}min" else "dans ${m} min"
                    remainTv.visibility = View.VISIBLE
                }
            } else if (isPassed) card.alpha = 0.4f
            
            if (key == PrayerKey.SUNRISE) adhanBtn.visibility = View.GONE
            else adhanBtn.setOnClickListener { AdhanService.start(this, getString(key.nameRes), PrayerCalculator.formatTime(time)) }

            prayerCardsContainer.addView(cardView)
            prayerCardViews.add(cardView)
        }
    }

    private fun buildMethodChips() {
        methodChips.removeAllViews()
        CitiesDatabase.methods.forEach { method ->
            val chip = layoutInflater.inflate(R.layout.item_method_chip, methodChips, false) as TextView
            chip.text = method.name
            val isActive = method.id == prefs.methodId
            if (isActive) { chip.setBackgroundResource(R.drawable.bg_chip_active); chip.setTextColor(ContextCompat.getColor(this, R.color.white)) }
            else { chip.setBackgroundResource(R.drawable.bg_chip); chip.setTextColor(ContextCompat.getColor(this, R.color.white_dim)) }
            // Tapping a chip stores the method and re-renders, which recalculates the times and
            // reschedules the alarms.
            chip.setOnClickListener { prefs.methodId = method.id; render() }
            methodChips.addView(chip)
        }
    }

    private fun updateNextPrayer(now: Date, times: PrayerTimes) {
        val cal = Calendar.getInstance().apply { time = now }
        val nowMin = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
        val prayers = listOf(
            Triple(PrayerKey.FAJR, times.fajr, "fajr"),
            Triple(PrayerKey.DHUHR, times.dhuhr, "dhuhr"),
            Triple(PrayerKey.ASR, times.asr, "asr"),
            Triple(PrayerKey.MAGHRIB, times.maghrib, "maghrib"),
            Triple(PrayerKey.ISHA, times.isha, "isha")
        )
        var next: Triple<PrayerKey, Double, String>? = null
        for (p in prayers) { if (PrayerCalculator.toMinutes(p.second) > nowMin) { next = p; break } }
        val nextPrayer = next ?: prayers.first()
        nextPrayerIcon.text = nextPrayer.first.icon
        nextPrayerName.text = getString(nextPrayer.first.nameRes)
        nextPrayerNameAr.text = nextPrayer.first.arName
        val tMin = PrayerCalculator.toMinutes(nextPrayer.second)
        var diff = tMin - nowMin
        // Wraps past midnight. Example: at 22:00, now is 1320 and fajr at 05:10 is 310; -1010 +
        // 1440 gives 430, shown as "-07:10".
        if (diff < 0) diff += 1440
        nextCountdown.text = "-%02d:%02d".format(diff / 60, diff % 60)
    }

    private fun startClock() {
        handler.post(object : Runnable {
            override fun run() {
                val now = Date()
                clockText.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now)
                // Re-renders once a minute, at second 0, which refreshes the cards and countdown.
                // Each render also repeats the online fetch and reschedules alarms.
                if (Calendar.getInstance().get(Calendar.SECOND) == 0) render()
                // Each tick is set just after the next whole second, so no second 0 is skipped.
                handler.postDelayed(this, 1000 - System.currentTimeMillis() % 1000)
            }
        })
    }
    private fun enableTvMode() { window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    private fun disableTvMode() { window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    private fun requestPermissions() {
        val perms = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) perms.add(Manifest.permission.POST_NOTIFICATIONS)
        val toRequest = perms.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        // Only permissions not yet granted are requested. Request code 100 is used.
        if (toRequest.isNotEmpty()) ActivityCompat.requestPermissions(this, toRequest.toTypedArray(), 100)
    }
    
    private fun checkExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // From Android 12 exact alarms need the user's grant, so this opens that settings page
            // for this package.
            if (!alarmManager.canScheduleExactAlarms()) {
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
        }
    }
    
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = super.onKeyDown(keyCode, event)
}
