/*
 * One shared instance remembers the last resumed activity. A later resume replaces it, and
 * destroying that same activity clears it. currentActivity is null before any resume, after the
 * front activity is destroyed, or once the activity has been garbage collected.
 */
package com.vellafen.apiimpl.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Tracks the activity in front, for the ad pages. */
class AdActivityLifecycleCallbacks private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly, so this reference never keeps a finished activity in memory.
     */
    private var current: WeakReference<Activity>? = null
    val currentActivity: Activity? get() = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compares by identity, so destroying some other activity, such as one further back in the
        // stack, leaves the tracked one in place.
        if (currentActivity === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = AdActivityLifecycleCallbacks()

        @JvmStatic
        fun getInstance() = instance
    }
}
