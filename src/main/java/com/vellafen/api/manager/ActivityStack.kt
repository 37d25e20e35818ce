/*
 * One shared list of weak references, so an activity in the list can still be garbage collected.
 * addActivity only appends, so duplicates are kept.
 */
package com.vellafen.api.manager

import android.app.Activity
import java.lang.ref.WeakReference

/** The activities that are open, held weakly. */
class ActivityStack private constructor() {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun addActivity(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    companion object {
        private val instance = ActivityStack()

        fun getInstance() = instance
    }
}
