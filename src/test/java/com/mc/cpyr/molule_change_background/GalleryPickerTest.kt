/*
 * Runs the gallery picker dialog under Robolectric against a ContentProvider that serves three
 * images in two albums. Every test goes through gallery(), which registers the provider, launches
 * GalleryDialogFragment with or without a title argument, and waits until the grid holds five
 * children; grid() is how each assertion reaches the RecyclerView. The title decides how a picked
 * image leaves the dialog: through CameraViewModel's cache, or through an ARouter route.
 */
package com.mc.cpyr.molule_change_background

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.exception.HandlerException
import com.mc.cpyr.TestApp
import com.mc.cpyr.molule_change_background.view.dialog.GalleryDialogFragment
import com.mc.cpyr.molule_change_background.viewmodel.gallery.CameraViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class GalleryPickerTest {

    /** The device's images: path, album id, album name. */
    class Images : ContentProvider() {
        override fun onCreate() = true
        /**
         * query ignores the uri, selection, arguments and sort order and fills whatever projection
         * it is given; MatrixCursor.addRow throws IllegalArgumentException when a row's length
         * differs from the column count, so the gallery must ask for exactly three columns, in the
         * order path, album id, album name.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // The grid is expected to show each album as a full-width row followed by its
                // images: Camera, a.jpg, b.jpg, Screenshots, c.png, which are the five children
                // gallery() waits for.
                addRow(arrayOf("/sdcard/DCIM/a.jpg", 1L, "Camera"))
                addRow(arrayOf("/sdcard/DCIM/b.jpg", 1L, "Camera"))
                addRow(arrayOf("/sdcard/Pictures/c.png", 2L, "Screenshots"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun gallery(title: String?): GalleryDialogFragment {
        ShadowContentResolver.registerProviderInternal("media", Images())
        // gallery(null) leaves the title out of the Bundle altogether rather than storing a null
        // value.
        val args = Bundle().apply { title?.let { putString("", it) } }
        val screen = TestApp.launch(GalleryDialogFragment::class.java, args).get().supportFragmentManager.fragments[0] as GalleryDialogFragment
        TestApp.idleUntil { grid(screen).childCount == 5 }
        return screen
    }

    private fun grid(screen: GalleryDialogFragment) = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun galleryShowsAdAndAlbumsThenOneFolder() {
        val screen = gallery(null)
        val view = screen.requireView()
        assertEquals(1, view.findViewById<ViewGroup>(R.id.adContainer).childCount)
        val spans = (grid(screen).layoutManager as GridLayoutManager).spanSizeLookup
        // Album rows span 3 and images span 1, giving 3, 1, 1, 3, 1 for Camera, a.jpg, b.jpg,
        // Screenshots, c.png.
        assertEquals(listOf(3, 1, 1, 3, 1), (0 until 5).map { spans.getSpanSize(it) })
        view.findViewById<View>(R.id.folderSelector).performClick()
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        // The open popup dims the activity window to alpha 0.7; the last assertion checks that it
        // is back to 1 once an album is picked.
        assertEquals(0.7f, screen.requireActivity().window.attributes.alpha)
        (popup.contentView as ListView).performItemClick(null, 1, 1)
        // Two items remain: the Screenshots row and c.png, the only image with album id 2.
        TestApp.idleUntil { grid(screen).adapter!!.itemCount == 2 }
        assertEquals("Screenshots", view.findViewById<TextView>(R.id.folderTitle).text)
        assertFalse(popup.isShowing)
        assertEquals(1f, screen.requireActivity().window.attributes.alpha)
    }

    @Test
    fun withTitleThePickedImageGoesBackThroughTheCache() {
        val screen = gallery("Nature")
        val activity = screen.requireActivity()
        // Child 1 is a.jpg, the first image under the Camera row at child 0.
        grid(screen).getChildAt(1).performClick()
        TestApp.idleUntil { !screen.isAdded }
        // The provider is keyed on the activity, so this reads the path only if the fragment
        // stored it in the activity-scoped CameraViewModel.
        assertEquals("/sdcard/DCIM/a.jpg", ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java).cache().value)
    }

    @Test
    fun withoutTitleThePickedImageRoutesOnToAHiddenPath() {
        val screen = gallery(null)
        // Without a title the same tap is expected to throw ARouter's HandlerException out of
        // performClick; runCatching lets the test go on to check that the dialog is still added.
        assertTrue(runCatching { grid(screen).getChildAt(1).performClick() }.exceptionOrNull() is HandlerException)
        assertTrue(screen.isAdded)
    }

    @Test
    fun closeButtonClosesWithOrWithoutTitle() {
        for (title in listOf("Nature", null)) { // dismiss(), or the launcher's back-stack entry popped
            val screen = gallery(title)
            // Taken before the click, since requireDialog throws once the fragment has let go of
            // its dialog.
            val dialog = screen.requireDialog()
            screen.requireView().findViewById<View>(R.id.closeButton).performClick()
            TestApp.idleUntil { !screen.isAdded }
            assertFalse(dialog.isShowing)
        }
    }
}
