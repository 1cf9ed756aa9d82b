/*
 * Base class for the app's Robolectric tests. A GameServer is started before each test class and
 * its address set as api.base_url. device() prepares the emulated device before each test, and
 * endProcess() tears down the activities and the library singletons after it. screens acts as the
 * back stack: launch, click and tab act on its top and then call follow(), which moves activities
 * through their lifecycle as the app starts and finishes them. Any action that may start or finish
 * an activity must therefore be followed before asserting. idle() and waitUntil() run the main
 * looper in 50 ms steps of device time.
 */
package com.dravalin.xsgo.support

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.firelandstudio.xcases.R
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import stub.server.GameServer
import toothpick.Toothpick
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Base of the app's Robolectric tests: one stand-in game server per test JVM, the app pointed at
 * it through the api.base_url setting, and a small "device" that follows the app from screen to
 * screen the way Android would (activities it starts, results it asks for).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: GameServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = GameServer()
            server.start(0)
            // Set before any test launches the app, which reads the server's address from this
            // property.
            System.setProperty("api.base_url", server.baseUrl())
        }
    }

    /** Started activities, the foreground one last. */
    val screens = mutableListOf<ActivityController<out Activity>>()

    /** Intents the app sent outside itself (browser, store, share chooser …). */
    val outsideIntents = mutableListOf<Intent>()

    /**
     * Throws once screens is empty, for example after the only screen has finished and been
     * removed.
     */
    val current: Activity get() = screens.last().get()

    /**
     * What a real device has and Robolectric does not by default: media info for the bundled
     * sounds, and an ANDROID_ID. Animation frames are held (a test that needs them lets them run
     * with ShadowChoreographer.setPaused(false)): the login roulette scrolls for ever, and every
     * frame of it is costly on the JVM.
     */
    @Before
    fun device() {
        ShadowChoreographer.setPaused(true)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c0e7a1d4e36")
    }

    /**
     * One test is one run of the app process: what lives in static fields of the libraries (the
     * Toothpick scopes, Picasso's singleton) goes with it, as it would with the process.
     */
    @After
    fun endProcess() {
        // Torn down top first. runCatching skips a controller that cannot take these steps, so
        // teardown goes on through the rest.
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        Toothpick.reset()
        // Clearing the static field lets the next test build a new Picasso for its own application
        // instead of reusing this one.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // Clears the "standin." properties that tests set (accounts, remote flags), so none carry
        // into the next test.
        System.getProperties().stringPropertyNames().filter { it.startsWith("standin.") }.forEach { System.clearProperty(it) }
    }

    /** Starts [cls] as the launcher would and follows whatever it opens. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): Activity {
        // setup() takes the activity through create, start and resume. follow() then handles
        // anything it started while doing so.
        screens += Robolectric.buildActivity(cls, intent).setup()
        follow()
        return current
    }

    /**
     * Runs the main looper, then does what Android would do with the activities the app started
     * and finished: an app screen comes to the front (the one below is paused first and stopped
     * after), a stand-in screen started for a result runs and hands its result back, an intent
     * for another app is recorded in [outsideIntents], a cleared task finishes the older screens,
     * and finished screens are destroyed, bringing the one below back to the front.
     */
    fun follow() {
        idle()
        while (true) {
            val from = screens.lastOrNull() ?: break
            // Searches every screen, top first, and takes the first pending start. Reading it
            // removes it from the shadow, so each start is handled once.
            val started = screens.asReversed().asSequence()
                    .mapNotNull { shadowOf(it.get()).nextStartedActivityForResult }.firstOrNull()
            if (started == null) {
                // With nothing started, the loop ends unless a finished screen was removed. The
                // screen brought back may start something itself, so the loop checks again.
                if (!finishDone()) break else continue
            }
            val target = started.intent.component?.className
            val cls = target?.let { runCatching { Class.forName(it) }.getOrNull() }
            // Intents with no component, or whose class is not an Activity on the classpath
            // (browser, share chooser), are recorded and not run.
            if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
                outsideIntents += started.intent
                continue
            }
            from.pause()
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(cls as Class<Activity>, started.intent).setup()
            // A request code of 0 or more marks startActivityForResult. A plain start is recorded
            // with a negative code and goes to the else branch.
            if (started.requestCode >= 0) {
                // idle() lets the new screen set its result before it is torn down. The result is
                // read from its shadow, delivered to the calling screen, and that screen is
                // resumed.
                idle()
                val answer = shadowOf(controller.get())
                controller.pause().stop().destroy()
                shadowOf(from.get()).receiveResult(started.intent, answer.resultCode, answer.resultIntent)
                from.resume()
            } else {
                from.stop()
                // CLEAR_TASK only marks the older screens as finishing. The next pass, finding
                // nothing started, destroys them in finishDone(), after the new screen has been
                // added.
                if (started.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    screens.forEach { it.get().finish() }
                }
                screens += controller
            }
            idle()
        }
    }

    /** Destroys finished screens; true when one went (the new top is brought back). */
    private fun finishDone(): Boolean {
        val done = screens.filter { it.get().isFinishing }
        if (done.isEmpty()) return false
        val top = screens.last()
        // Only the top screen is still resumed and needs pause and stop first; the ones below were
        // already stopped when something came over them.
        done.forEach { if (it === top) it.pause().stop().destroy() else it.destroy() }
        screens.removeAll(done)
        // If the top screen went, the one now on top is restarted and resumed, as Android brings
        // it back.
        if (done.contains(top)) screens.lastOrNull()?.restart()?.resume()
        idle()
        return true
    }

    /**
     * Lets 50 ms of the device's clock pass on the main thread. (A plain idle() never ends while a
     * list is animating, as the login roulette always is: its scroller waits for time to pass.)
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            // The timeout is checked only after the condition, so a condition that holds on the
            // last pass still succeeds.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Clicks the view with [id] on the foreground screen, then follows what the click opened. */
    fun click(id: Int) {
        // name() turns the id into its resource name for the failure message.
        val view = current.findViewById<View>(id) ?: throw AssertionError("no view ${name(id)} on ${current.javaClass.simpleName}")
        view.performClick()
        follow()
    }

    /** The texts the foreground screen shows, top to bottom. */
    fun texts(activity: Activity = current): List<String> = activity.window.decorView.shownTexts()

    /** Draws the foreground screen into target/screens/[name].png. */
    fun screenshot(name: String, activity: Activity = current): File {
        val root = activity.window.decorView
        // Falls back to 1080x1920 when the decor view was never laid out, because createBitmap
        // rejects a zero size.
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. mkdirs creates target/screens the first
        // time.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Taps the bottom-navigation tab [itemId] (R.id.nav_main, nav_play, nav_top, nav_prizes, nav_rps). */
    fun tab(itemId: Int) {
        val navigation = current.findViewById<View>(R.id.navigation)
        // The same reflective lookup as tabView, repeated here because tab() sits on the base
        // class.
        val items = navigation.javaClass.getDeclaredField("itemViews").apply { isAccessible = true }.get(navigation) as Map<*, *>
        (items[itemId] as? View ?: throw AssertionError("no tab ${name(itemId)}")).performClick()
        follow()
    }

    /**
     * Falls back to the number as text when the id has no resource entry, for example 0.
     */
    fun name(id: Int): String = runCatching { current.resources.getResourceEntryName(id) }.getOrDefault(id.toString())
}
