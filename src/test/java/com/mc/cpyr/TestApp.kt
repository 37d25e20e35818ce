/*
 * Shared helpers for the Robolectric tests. They run one content server per JVM, marked by the
 * content.server system property, build intents for and launch MainActivity on a chosen fragment,
 * and run the main looper until a condition holds.
 */
package com.mc.cpyr

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.sun.net.httpserver.HttpServer
import server.ContentServer
import java.net.BindException
import java.net.URI
import java.nio.file.Paths

/** Test helpers: the stub content server, the launcher, and idling the main looper. */
object TestApp {
    private var server: HttpServer? = null

    /** Starts the content server once per test JVM, on the port of the app's base URL setting. */
    fun startServer() {
        // The property marks a running server, so repeated calls from @Before methods return at
        // once; stopServer clears it.
        if (System.getProperty("content.server") != null) return
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // URI.port gives -1 for a URL without an explicit port.
        val port = URI(app.getString(R.string.content_base_url)).port
        // The stub data lives under stubs/server/data in the working directory.
        val data = Paths.get(System.getProperty("user.dir"), "stubs", "server", "data")
        // Up to 90 tries 2 s apart, about three minutes in all, before the error below.
        repeat(90) {
            try {
                server = ContentServer.start(port, data)
                System.setProperty("content.server", data.toString())
                return
            } catch (busy: BindException) {
                Thread.sleep(2000) // another build's tests hold the port
            }
        }
        error("port $port stays busy")
    }

    fun stopServer() {
        // stop(0) closes at once without waiting for open exchanges.
        server?.stop(0)
        server = null
        System.clearProperty("content.server")
    }

    /** The launcher's intent to show [screen] (a fragment class) with [args], or the home. */
    fun intent(screen: Class<*>? = null, args: Bundle? = null): Intent {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // The intent carries the class name, not the class.
        screen?.let { intent.putExtra(MainActivity.EXTRA_SCREEN, it.name) }
        args?.let { intent.putExtra(MainActivity.EXTRA_ARGS, it) }
        return intent
    }

    /** Starts the launcher, showing [screen] with [args], or the home. */
    fun launch(screen: Class<*>? = null, args: Bundle? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent(screen, args)).setup()

    /** Runs the main looper until [condition] holds (background work posts back to it). */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idles first and checks after, so the condition is always tested at least once, even
            // with a timeout of 0.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Throws IllegalStateException once the deadline has passed; a condition that turns
            // true on that same pass still returns normally.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short pause lets worker threads post back before the next idle.
            Thread.sleep(20)
        }
    }
}
