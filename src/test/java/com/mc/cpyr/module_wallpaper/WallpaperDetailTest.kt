/*
 * Robolectric tests of the wallpaper detail screen, which pages through a list of WallpaperItem
 * values passed in its arguments and loads their images from the stub server. detail() builds two
 * items, Sky and Sea, launches the screen with them and returns both the activity and the
 * fragment. page() finds the image view of one page, or returns null while that page is not laid
 * out, so tests can poll until it shows a drawable.
 */
package com.mc.cpyr.module_wallpaper

import android.app.WallpaperManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.mc.cpyr.MainActivity
import com.mc.cpyr.TestApp
import com.mc.cpyr.lib_camera.data.WallpaperItem
import com.mc.cpyr.lib_camera.util.DownloadHelper
import com.mc.cpyr.lib_camera.widget.FingerGuideLayout
import com.mc.cpyr.lib_common.net.ContentApi
import com.mc.cpyr.module_wallpaper.dialog.ImageWallpaperDialog
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperDetailFragment
import com.mc.cpyr.module_wallpaper.view.widget.WallpaperInfoPopupWindow
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {

    @Before
    fun server() = TestApp.startServer()

    /** The detail screen over two images; their type is the code's image label (a hidden string). */
    private fun detail(): Pair<MainActivity, WallpaperDetailFragment> {
        val image = o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 228)
        val items = arrayListOf<Parcelable>(
            WallpaperItem(ContentApi.url("files/wallpaper/sky.png"), image, "Sky"),
            WallpaperItem(ContentApi.url("files/wallpaper/sea.png"), image, "Sea"))
        val args = Bundle().apply {
            // The items are stored under the key from which the detail screen reads its list, as
            // the page titles asserted below show.
            putParcelableArrayList(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(byteArrayOf(), 123), items)
        }
        val activity = TestApp.launch(WallpaperDetailFragment::class.java, args).get()
        // Assumes the launched screen is the first fragment in the activity.
        return activity to activity.supportFragmentManager.fragments.first() as WallpaperDetailFragment
    }

    private fun page(fragment: WallpaperDetailFragment, position: Int) =
        fragment.binding.recyclerView.layoutManager!!.findViewByPosition(position)?.findViewById<ImageView>(R.id.img_page)

    @Test
    fun firstPageLoadsThenPagesOnScroll() {
        val (_, detail) = detail()
        TestApp.idleUntil { page(detail, 0)?.drawable != null }
        assertEquals("Sky", detail.binding.tvTitle.text.toString())

        // Smooth scrolling moves frame by frame, so each poll advances the main looper 100 ms
        // until page 1 has been laid out and has loaded its image.
        detail.binding.recyclerView.smoothScrollToPosition(1)
        TestApp.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page(detail, 1)?.drawable != null
        }
        assertEquals("Sea", detail.binding.tvTitle.text.toString())
        // Paging to another image keeps the set button visible.
        assertEquals(View.VISIBLE, detail.binding.btnSetWallpaper.visibility)
    }

    @Test
    fun tapShowsInfoWhoseIconOpensPopup() {
        val (activity, detail) = detail()
        TestApp.idleUntil { page(detail, 0) != null }
        (page(detail, 0)!!.parent as View).performClick()
        assertEquals(View.VISIBLE, detail.binding.groupInfo.visibility)
        assertEquals(View.GONE, detail.binding.btnSetWallpaper.visibility)

        detail.binding.ivInfo.performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup is WallpaperInfoPopupWindow && popup.isShowing)
        // The window is dimmed to 0.7 while the popup is open, and dismissing the popup restores
        // 1.
        assertEquals(0.7f, activity.window.attributes.alpha)
        popup.dismiss()
        assertEquals(1f, activity.window.attributes.alpha)
    }

    @Test
    fun fingerGuideShowsOnlyOnce() {
        // Counts the FingerGuideLayout views added directly to the decor view.
        fun guides(activity: MainActivity) = (activity.window.decorView as ViewGroup).let { decor ->
            (0 until decor.childCount).count { decor.getChildAt(it) is FingerGuideLayout }
        }
        // The first launch adds one guide and the second adds none, so the shown-once state
        // outlives the first activity.
        assertEquals(1, guides(detail().first))
        assertEquals(0, guides(detail().first))
    }

    @Test
    fun setButtonOpensImageDialogThatSetsWallpaper() {
        val (activity, detail) = detail()
        // the button's label and the "use" label are both hidden strings (""), so the use branch runs: for an
        // image it opens ImageWallpaperDialog; the bitmap comes from the apply branch's download, done here
        detail.binding.btnSetWallpaper.performClick()
        TestApp.idleUntil { true }
        // Throws if the click did not open an ImageWallpaperDialog.
        val dialog = activity.supportFragmentManager.fragments.first { it is ImageWallpaperDialog } as ImageWallpaperDialog
        (detail.provideViewModel() as WallpaperViewModel).wallpaperBitmap.value =
            DownloadHelper.downloadBitmap(ContentApi.url("files/wallpaper/sky.png"))
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button sets the bitmap held in the view model, which the shadow
        // WallpaperManager keeps for FLAG_SYSTEM.
        TestApp.idleUntil { true }
        val wallpapers = WallpaperManager.getInstance(ApplicationProvider.getApplicationContext())
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
