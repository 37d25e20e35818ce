/*
 * Checks that AdActivityLifecycleCallbacks is already registered with the application when any
 * activity is set up, by reading back the plain Activity just built as its currentActivity.
 */
package com.vellafen.apiimpl.ad

import android.app.Activity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdInitializerTest {
    @Test
    fun appStartRegistersLifecycleCallbacks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, AdActivityLifecycleCallbacks.getInstance().currentActivity)
    }
}
