/*
 * Drives AdhanService through Robolectric's ServiceController. ShadowMediaPlayer gives every sound
 * a length of 1000 ms and records, in creation order, each player the service makes. Each
 * finishSound call advances the main looper past one sound's end, which moves the chain one step:
 * adhan, then douaa, then stop. The tests check the foreground notification, the sounds played and
 * when the service stops itself.
 */
package com.selbelia.app

import android.app.Notification
import com.selbelia.app.services.AdhanService
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/** Job 9: adhan playback in the foreground service. */
@RunWith(RobolectricTestRunner::class)
class AdhanServiceTest : JobTestSupport() {
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before fun setUp() {
        // Every source reports a 1000 ms length with no preparation delay, so a sound completes
        // after 1000 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Players are recorded in creation order, so players.map lists the sounds in the order the
        // service started them.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        prefs.adhanId = "madinah"
    }

    /**
     * Creates the service and delivers the given intent as start command 1 with no flags.
     */
    private fun run(intent: android.content.Intent): ServiceController<AdhanService> =
        Robolectric.buildService(AdhanService::class.java, intent).create().startCommand(0, 1)

    private fun startDirectly(): ServiceController<AdhanService> {
        AdhanService.start(app, "Isha", "19:00")
        // start only queues the intent in the shadow application; the test takes it from there and
        // runs it itself.
        return run(shadowOf(app).nextStartedService)
    }

    /**
     * 1100 ms lies past the 1000 ms length set in setUp.
     */
    private fun finishSound() = ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)

    @Test fun cardButtonPlaysChosenAdhanThenDouaaInForeground() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Card 3 is Asr, which the notification title then has to show.
        card(main, 3).requireViewById<android.view.View>(R.id.pcAdhanBtn).performClick()
        val service = shadowOf(run(shadowOf(app).nextStartedService).get())
        val n = service.lastForegroundNotification
        assertEquals("🕌 Asr", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(AdhanService.ACTION_STOP, shadowOf(n.actions.single().actionIntent).savedIntent.action)
        assertEquals(R.raw.adhan_madinah, players.single().sourceResId)
        assertTrue(players.single().isReallyPlaying)
        finishSound()
        assertEquals(listOf(R.raw.adhan_madinah, R.raw.douaa), players.map { it.sourceResId })
        // After the adhan ends the douaa plays, and the service keeps running until that sound
        // ends too.
        assertFalse(service.isStoppedBySelf)
        finishSound()
        assertTrue(service.isStoppedBySelf)
    }

    @Test fun withoutDouaaTheServiceStopsAfterTheAdhan() {
        prefs.douaaEnabled = false
        val service = shadowOf(startDirectly().get())
        finishSound()
        assertEquals(1, players.size)
        assertTrue(service.isStoppedBySelf)
    }

    @Test fun notificationStopActionEndsTheService() {
        val controller = startDirectly()
        val service = shadowOf(controller.get())
        val stop = service.lastForegroundNotification.actions.single().actionIntent
        // The stop intent, sent as a second start command, must end the service without waiting
        // for any sound to finish.
        controller.withIntent(shadowOf(stop).savedIntent).startCommand(0, 2)
        assertTrue(service.isStoppedBySelf)
    }
}
