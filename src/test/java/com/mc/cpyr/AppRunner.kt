/*
 * Produces a report rather than assertions. It starts the content server and launches MainActivity
 * on the screen named by the screen property, or on the home screen. It then idles the main looper
 * for about three seconds so background loads can post their results. Finally it prints the
 * visible view tree and any dialog fragments, and lists the errors caught along the way instead of
 * failing.
 */
package com.mc.cpyr

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in Robolectric with the stub content server and prints what the screen shows.
 * Run: mvn -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=<fragment class>]
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {

    @Test
    fun run() {
        TestApp.startServer()
        // A blank or missing property means the home screen; an unknown class name throws
        // ClassNotFoundException before the launch.
        val screen = System.getProperty("screen")?.takeIf { it.isNotBlank() }?.let { Class.forName(it) }
        val launcher = Robolectric.buildActivity(MainActivity::class.java, TestApp.intent(screen))
        val failures = mutableListOf<Throwable>()
        // Setup errors are recorded rather than thrown, so the report still prints whatever screen
        // came up.
        runCatching { launcher.setup() }.onFailure { failures += it }
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            // With an always-true condition, idleUntil runs exactly one idle pass; the loop
            // repeats it every 100 ms until 3 s have passed.
            runCatching { TestApp.idleUntil { true } }.onFailure { failures += it }
            Thread.sleep(100)
        }
        val activity = launcher.get()
        println("== screen: " + (screen?.name ?: "home"))
        print(activity.window.decorView, "")
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
            println("== dialog " + dialog.javaClass.simpleName)
            dialog.dialog?.window?.decorView?.let { print(it, "") }
        }
        failures.forEach { println("== stopped by: $it") }
    }

    private fun print(view: View, indent: String) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TabLayout -> println(indent + "tabs: " + (0 until view.tabCount).map { view.getTabAt(it)?.text })
            is RecyclerView -> println(indent + "list " + name(view) + ": " + (view.adapter?.itemCount ?: 0) + " items")
            is ViewPager2 -> println(indent + "pages " + name(view) + ": " + (view.adapter?.itemCount ?: 0))
            is TextView -> if (view.text.isNotEmpty()) println(indent + "text: " + view.text)
        }
        // Each level of children is indented two more spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    /**
     * A view without an id resource, such as one with View.NO_ID, prints an empty name instead of
     * failing.
     */
    private fun name(view: View) = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
}
