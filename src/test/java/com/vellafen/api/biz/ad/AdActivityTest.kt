/*
 * Checks which AdStatus values the ad page reports, and when. open() starts AdActivity through its
 * own startActivity with a listener that appends every status to statuses, then builds the
 * activity from the intent that call started. Each test then taps, finishes or destroys the page
 * and compares the whole list in order.
 */
package com.vellafen.api.biz.ad

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AdActivityTest {
    private val statuses = mutableListOf<AdStatus>()

    /** Opens the ad page the way the app does, then builds the activity it asked for. */
    private fun open(adId: String): ActivityController<AdActivity> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        AdActivity.startActivity(app, AdActivity.Params(adId)) { statuses += it.status }
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(AdActivity::class.java, intent).setup()
    }

    @Test
    fun showsPlaceholderThenClosesAndFinishes() {
        val page = open("ad1")
        val binding = page.get().binding
        assertEquals(View.GONE, binding.loadingView.visibility)
        assertEquals(listOf(AdStatus.SHOW_SUCCESS), statuses)
        // Child 0 is the shown ad; tapping it is expected to finish the page.
        binding.adContainer.getChildAt(0).performClick()
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        assertEquals(listOf(AdStatus.SHOW_SUCCESS, AdStatus.CLOSE), statuses)
    }

    @Test
    fun finishesAtOnceWithoutAdId() {
        // With no ad id, the page is expected to finish at once, adding no ad and reporting no
        // status.
        val page = open("")
        assertTrue(page.get().isFinishing)
        assertEquals(0, page.get().binding.adContainer.childCount)
        assertEquals(emptyList<AdStatus>(), statuses)
    }

    @Test
    fun reportsErrorWhenDestroyedWhileShowing() {
        open("ad1").pause().stop().destroy()
        // Destroyed while the ad is still showing, the page reports ERROR after SHOW_SUCCESS
        // instead of CLOSE.
        assertEquals(listOf(AdStatus.SHOW_SUCCESS, AdStatus.ERROR), statuses)
    }
}
