/*
 * Robolectric tests of the magic camera home against the content server: the face grid, the tabs
 * loaded from the server, the reset state, loading while the server is down, face clicks and the
 * tip dialog. home() launches MainActivity and keeps in styleFailure the latest failure from setup
 * or two idle passes instead of throwing. It returns the home fragment so each test can inspect
 * its binding.
 */
package com.mc.cpyr.module_magic_camera

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.exception.HandlerException
import com.mc.cpyr.MainActivity
import com.mc.cpyr.TestApp
import com.mc.cpyr.lib_camera.CameraConfig
import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.dialog.TipDialog
import com.mc.cpyr.lib_camera.stat.UsageCounter
import com.mc.cpyr.lib_camera.viewmodel.CameraViewModel
import com.mc.cpyr.lib_common.base.LoadState
import com.mc.cpyr.lib_common.base.ResetState
import com.mc.cpyr.module_magic_camera.view.fragment.MagicCameraFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MagicCameraHomeTest {

    @Before
    fun server() = TestApp.startServer()

    private var styleFailure: Throwable? = null

    /** The home; once the tabs are in, their style parses a hidden colour string (""), which Color.parseColor rejects. */
    private fun home(): MagicCameraFragment {
        val launcher = Robolectric.buildActivity(MainActivity::class.java, TestApp.intent())
        styleFailure = runCatching { launcher.setup() }.exceptionOrNull()
        // Two idle passes; a failure in either replaces the one from setup.
        repeat(2) { runCatching { TestApp.idleUntil { true } }.exceptionOrNull()?.let { styleFailure = it } }
        // first throws NoSuchElementException if no home fragment was attached.
        return launcher.get().supportFragmentManager.fragments.first { it is MagicCameraFragment } as MagicCameraFragment
    }

    @Test
    fun homeShowsFaceGridThenLoadsTabsFromServer() {
        val binding = home().binding
        val grid = binding.header.faceList
        // The header grid holds the four face types, in the order checked below.
        assertEquals(4, grid.adapter!!.itemCount)
        val titles = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.faceTitle).text.toString() }
        assertEquals(listOf(FaceType.BACK_CHILDHOOD, FaceType.SWAP_GENDER, FaceType.CARTOON, FaceType.AGE_CHANGE).map { it.value }, titles)

        // Waits up to 10 s for the server's tabs; any failure it stops on replaces the earlier
        // one.
        runCatching { TestApp.idleUntil { binding.tabLayout.tabCount > 0 } }.exceptionOrNull()?.let { styleFailure = it }
        assertTrue(styleFailure is StringIndexOutOfBoundsException)
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals(View.GONE, binding.loadingText.visibility)
        // The tab titles come from the stub server's data.
        assertEquals(listOf("Popular", "Retro"), (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.text })
    }

    @Test
    fun resetShowsLoadingAndPagesStillCreate() {
        val home = home()
        runCatching { TestApp.idleUntil { home.binding.tabLayout.tabCount > 0 } }
        @Suppress("UNCHECKED_CAST")
        ((home.provideViewModel() as CameraViewModel).loadState() as MutableLiveData<LoadState>).value = ResetState
        assertEquals(View.VISIBLE, home.binding.loadingText.visibility)
        // Pages carry their index in their arguments, so page 1 gets index 1.
        val page = (home.binding.viewPager.adapter as FragmentStateAdapter).createFragment(1)
        assertEquals(1, page.requireArguments().getInt("index"))
    }

    @Test
    fun loadingShowsUntilTheServerAnswers() {
        // Stopped after @Before started it, so the home's request gets no answer.
        TestApp.stopServer()
        val binding = home().binding
        // One more idle pass, in case an answer could still arrive.
        TestApp.idleUntil { true }
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals(View.VISIBLE, binding.loadingText.visibility)
        assertEquals(0, binding.tabLayout.tabCount)
    }

    @Test
    fun faceClickSelectsTypeThenReachesHiddenRoute() {
        val grid = home().binding.header.faceList
        // Child 2 is the third face in grid order, CARTOON.
        val routed = runCatching { grid.getChildAt(2).performClick() }.exceptionOrNull()
        // The type is set before routing, so it stays set even though routing throws.
        assertEquals(FaceType.CARTOON, CameraConfig.type)
        // the route path is a hidden string (""), which the router refuses
        assertTrue(routed is HandlerException)
    }

    @Test
    fun tipShowsFromTheSecondUse() {
        // The counter starts at 1 in this test, and a launch at that count shows no tip.
        assertEquals(1L, UsageCounter.getInstance().getCount())
        assertFalse(home().parentFragmentManager.fragments.any { it is TipDialog })
        UsageCounter.getInstance().increment()
        // After one increment, a fresh home launch shows the tip.
        assertTrue(home().parentFragmentManager.fragments.any { it is TipDialog })
    }
}
