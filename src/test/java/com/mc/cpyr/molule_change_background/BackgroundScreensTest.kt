/*
 * Robolectric tests of the change-background screens: the category tabs, the model pager, and the
 * thumbnail grid whose selection is held in a shared view model. show() launches any fragment type
 * through TestApp with optional arguments and returns the first fragment of that type. Each test
 * starts the stub server first; the no-network test clears the active network through the shadow
 * ConnectivityManager and then restores it before retrying.
 */
package com.mc.cpyr.molule_change_background

import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.exception.HandlerException
import com.mc.cpyr.TestApp
import com.mc.cpyr.lib_camera.adapter.PlaceholderItem
import com.mc.cpyr.lib_camera.bean.ModelItem
import com.mc.cpyr.molule_change_background.ui.viewmodel.BackgroundViewModel
import com.mc.cpyr.molule_change_background.view.fragment.BgCategoryFragment
import com.mc.cpyr.molule_change_background.view.fragment.BgMainFragment
import com.mc.cpyr.molule_change_background.view.fragment.ModelShowFragment
import com.mc.cpyr.molule_change_background.view.fragment.ThumbnailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackgroundScreensTest {

    @Before
    fun server() = TestApp.startServer()

    /**
     * first throws if the launched activity hosts no fragment of type F.
     */
    private inline fun <reified F : Fragment> show(args: Bundle? = null): F =
        TestApp.launch(F::class.java, args).get().supportFragmentManager.fragments.first { it is F } as F

    /**
     * Reads the current tab texts in order; the list is empty before the categories arrive.
     */
    private fun tabs(screen: BgMainFragment) = screen.binding.tabLayout.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text } }

    @Test
    fun categoriesBecomeTabsOfModelGrids() {
        val screen = show<BgMainFragment>()
        TestApp.idleUntil { tabs(screen).size == 2 }
        assertEquals(listOf("Nature", "City"), tabs(screen))
        assertEquals("", screen.requireActivity().title) // the title is a hidden string
        // A lambda so that every poll looks again, because the first category's child fragment and
        // its view appear later.
        val grid = { screen.childFragmentManager.fragments.filterIsInstance<BgCategoryFragment>().firstOrNull()?.view as RecyclerView? }
        TestApp.idleUntil { grid()?.adapter?.itemCount == 2 }
        screen.binding.tabLayout.getTabAt(1)!!.select()
        // Selecting a tab writes a log entry under the Event tag that contains the selected
        // category's title.
        assertTrue(ShadowLog.getLogsForTag("Event").any { it.msg == " {=City}" })
    }

    @Test
    fun withoutNetworkErrorShowsUntilRetry() {
        val manager = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        // Kept so that network can be restored before the retry.
        val connected = manager.activeNetworkInfo
        val network = shadowOf(manager)
        network.setActiveNetworkInfo(null)
        val screen = show<BgMainFragment>()
        TestApp.idleUntil { true }
        assertEquals(View.VISIBLE, screen.binding.layoutError.visibility)
        // The failure also raises at least one toast.
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertEquals(0, tabs(screen).size)
        network.setActiveNetworkInfo(connected)
        screen.binding.includeRetry.btnRetry.performClick()
        TestApp.idleUntil { tabs(screen).size == 2 }
        assertEquals(View.GONE, screen.binding.layoutError.visibility)
    }

    private fun models(): ModelShowFragment {
        // Two models and a PlaceholderItem, which becomes the third page.
        val list = arrayListOf<Parcelable>(ModelItem("files/bg_beach.png", "Beach"), ModelItem("files/bg_forest.png", "Forest"), PlaceholderItem())
        val screen = show<ModelShowFragment>(Bundle().apply { putParcelableArrayList("", list) })
        TestApp.idleUntil { true }
        return screen
    }

    @Test
    fun modelShowPagesThroughModels() {
        val screen = models()
        val b = screen.binding
        assertEquals("Beach", b.titleText.text)
        // The placeholder counts as a page, giving three.
        assertEquals(3, b.viewPager.adapter!!.itemCount)
        b.viewPager.setCurrentItem(1, false)
        assertEquals("Forest", b.titleText.text)
        // permission (none asked) is granted, then the preview's path is a hidden string, which the router refuses
        assertTrue(runCatching { b.startButton.performClick() }.exceptionOrNull() is HandlerException)
        b.backButton.performClick()
        // The back button finishes the activity.
        assertTrue(screen.requireActivity().isFinishing)
    }

    @Test
    fun placeholderPageHidesStartControls() {
        val b = models().binding
        b.viewPager.setCurrentItem(2, false)
        // On the placeholder page the hint, start button and icon are INVISIBLE, so they still
        // take up their space in the layout.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), listOf(b.hintText, b.startButton, b.iconImage).map { it.visibility })
        TestApp.idleUntil { true }
        // A ViewPager2's first child is its inner RecyclerView; after idling, the placeholder page
        // at position 2 has a bound holder.
        assertNotNull((b.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2))
    }

    private fun thumbnails(): ThumbnailFragment {
        val screen = show<ThumbnailFragment>(bundleOf("" to "Nature"))
        // Polls until both thumbnails of the category are on screen.
        TestApp.idleUntil { screen.binding.recyclerView.childCount == 2 }
        return screen
    }

    @Test
    fun thumbnailsOfTheTitleLoad() {
        assertEquals("Nature", thumbnails().binding.title.text)
    }

    @Test
    fun thumbnailClickSelectsItsBackground() {
        val screen = thumbnails()
        val list = screen.binding.recyclerView
        list.getChildAt(1).performClick()
        // Polls because the selected state can arrive after the click returns.
        TestApp.idleUntil { list.getChildAt(1).isSelected }
        assertFalse(list.getChildAt(0).isSelected)
        // The view model is scoped to the activity, so a new provider on the same activity returns
        // the instance that the screen updated.
        val model = ViewModelProvider(screen.requireActivity(), ViewModelProvider.NewInstanceFactory()).get(BackgroundViewModel::class.java)
        assertEquals(12, model.getBackgroundState().selected.value)
    }
}
