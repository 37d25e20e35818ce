/*
 * Robolectric tests of the wallpaper home screen: tabs and grids from the stub server, the detail
 * screen opened from the grid, and the no-network page with its retry. home() launches the screen
 * and keeps its controller so tests can pause and resume it. Network state is switched through the
 * shadow ConnectivityManager, and the server is stopped and started through TestApp to drive the
 * failure and reload paths.
 */
package com.mc.cpyr.module_wallpaper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.test.core.app.ApplicationProvider
import com.mc.cpyr.MainActivity
import com.mc.cpyr.TestApp
import com.mc.cpyr.lib_camera.data.WallpaperItem
import com.mc.cpyr.lib_common.base.LoadFailed
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperDetailFragment
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperFragment
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WallpaperHomeTest {

    @Before
    fun server() = TestApp.startServer()

    private lateinit var controller: ActivityController<MainActivity>

    private fun home(): WallpaperFragment {
        controller = TestApp.launch(WallpaperFragment::class.java)
        return controller.get().supportFragmentManager.fragments.first() as WallpaperFragment
    }

    @Test
    fun homeShowsServerTabsAndGridThatOpensDetail() {
        val home = home()
        val binding = home.binding
        // Polls until the first tab's page is a RecyclerView with three children: the three items
        // Sky, Sea and Dune.
        TestApp.idleUntil { (home.getFragments().firstOrNull()?.view as? RecyclerView)?.childCount == 3 }
        assertEquals(listOf("Still", "Live"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text })
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.noNetworkLayout.visibility)

        (home.getFragments()[0].view as RecyclerView).getChildAt(1).performClick()
        // Clicking an item starts another MainActivity; the recorded intent names the screen class
        // and carries its arguments.
        val started = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(WallpaperDetailFragment::class.java.name, started.getStringExtra(MainActivity.EXTRA_SCREEN))
        val args = started.getBundleExtra(MainActivity.EXTRA_ARGS)!!
        // the detail's list and position keys are both hidden strings (""): the list, put last, is what the key holds
        assertEquals(listOf("Sky", "Sea", "Dune"), args.getParcelableArrayList<WallpaperItem>("")!!.map { it.title })

        // a resume without network drops the pages; after one with network, a page not yet made is made again
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Kept so that network can be restored after it is cleared.
        val wifi = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        controller.pause().resume()
        // With no network the resume drops every page fragment.
        assertEquals(0, home.getFragments().size)
        connectivity.setActiveNetworkInfo(wifi)
        controller.pause().resume()
        // Builds the second tab's page directly; its arguments hold the tab title under a key that
        // is itself stored under "key", hence the double lookup that gives "Live".
        val page = (binding.viewPager.adapter as FragmentStateAdapter).createFragment(1).requireArguments()
        assertEquals("Live", page.getString(page.getString("key")))
    }

    @Test
    fun noNetworkShowsRetryThatReloads() {
        // With the server stopped and no network, loading fails and the view model's events hold
        // LoadFailed.
        TestApp.stopServer()
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val home = home()
        val viewModel = home.provideViewModel() as WallpaperViewModel
        TestApp.idleUntil { viewModel.events.value == LoadFailed }
        assertEquals(View.VISIBLE, home.binding.noNetworkLayout.visibility)
        assertEquals(View.GONE, home.binding.tabLayout.visibility)
        assertNotNull(ShadowToast.getLatestToast())
        // No tabs are added while loading fails.
        assertEquals(0, home.binding.tabLayout.tabCount)

        TestApp.startServer()
        ShadowToast.reset()
        home.binding.retry.retryButton.performClick() // still no network: the page and its toast again
        assertEquals(View.VISIBLE, home.binding.noNetworkLayout.visibility)
        assertNotNull(ShadowToast.getLatestToast())
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        Thread.sleep(600) // past the click guard, which counts real time
        home.binding.retry.retryButton.performClick()
        // Once network is back the retry reloads from the restarted server and builds both tabs.
        TestApp.idleUntil { home.binding.tabLayout.tabCount == 2 }
        assertEquals(View.GONE, home.binding.noNetworkLayout.visibility)
        // The tabs and the pager become visible again once the no-network page has been hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(home.binding.tabLayout.visibility, home.binding.viewPager.visibility))
        assertEquals("Still", home.binding.tabLayout.getTabAt(0)!!.text)
    }
}
