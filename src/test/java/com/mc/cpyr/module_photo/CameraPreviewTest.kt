/*
 * Robolectric tests of the camera preview screen over two fake cameras that the shadow
 * CameraManager registers before each test. open() optionally grants the camera permission,
 * launches the fragment, idles once and returns it; the tests then read presenter state, the
 * preview container and the bindings. The cameras differ in facing, sensor orientation and size,
 * so each assertion shows which camera the presenter opened. close pauses, stops and destroys the
 * current controller, and the capture test also calls it between rounds before open() replaces the
 * controller.
 */
package com.mc.cpyr.module_photo

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.mc.cpyr.MainActivity
import com.mc.cpyr.TestApp
import com.mc.cpyr.lib_camera.CameraConfig
import com.mc.cpyr.module_photo.fragment.CameraPreviewFragment
import com.mc.cpyr.module_photo.widget.CainTextureView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CameraPreviewTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun cameras() {
        // Back camera "0": sensor at 90°, 640×480. Front camera "1": sensor at 270°, 320×240.
        val manager = shadowOf(app.getSystemService(CameraManager::class.java))
        manager.addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK, 90, Size(640, 480)))
        manager.addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT, 270, Size(320, 240)))
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    /**
     * Each camera reports exactly one output size, so the preview size the presenter picks can
     * only be that size.
     */
    private fun camera(facing: Int, orientation: Int, size: Size) = ShadowCameraCharacteristics.newCameraCharacteristics().also {
        shadowOf(it).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(it).set(CameraCharacteristics.SENSOR_ORIENTATION, orientation)
        shadowOf(it).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(size).build())
    }

    private fun open(granted: Boolean = true): CameraPreviewFragment {
        // When the permission is not granted the screen has to ask for it, which
        // deniedToastsAndFinishes relies on.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller = TestApp.launch(CameraPreviewFragment::class.java)
        TestApp.idleUntil { true }
        // first throws if the activity hosts no preview fragment.
        return controller.get().supportFragmentManager.fragments.first { it is CameraPreviewFragment } as CameraPreviewFragment
    }

    @Test
    fun grantedOpensBackCameraIntoPreview() {
        val fragment = open()
        assertEquals(CameraConfig.type.value, fragment.binding.typeLabel.text)
        assertFalse(fragment.presenter.isFrontCamera())
        // The back camera's values: orientation 90, preview 640×480.
        assertEquals(listOf(90, 640, 480), with(fragment.presenter) { listOf(orientation, previewWidth, previewHeight) })
        assertTrue(fragment.binding.previewContainer.getChildAt(0) is CainTextureView)
        assertTrue(fragment.renderer.isAlive)
        // After a pause and resume the container still has a single child, so resuming does not
        // stack a second texture view.
        controller.pause().resume()
        TestApp.idleUntil { true }
        assertEquals(1, fragment.binding.previewContainer.childCount)
    }

    @Test
    fun deniedToastsAndFinishes() {
        val fragment = open(granted = false)
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The shadow records the request but never answers it, so the denial is delivered to the
        // activity by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        TestApp.idleUntil { true }
        assertTrue(ShadowToast.getLatestToast() != null)
        assertTrue(activity.isFinishing)
        // With no grant, no texture view was added to the container.
        assertEquals(0, fragment.binding.previewContainer.childCount)
    }

    @Test
    fun switchOpensFrontCameraAndToggleShowsIt() {
        val fragment = open()
        fragment.binding.switchButton.performClick()
        TestApp.idleUntil { true }
        assertTrue(fragment.presenter.isFrontCamera())
        assertEquals(listOf(270, 320, 240), with(fragment.presenter) { listOf(orientation, previewWidth, previewHeight) })
        // createdFromResId names the drawable resource behind the background, which is how the on
        // and off toggle images are told apart.
        assertEquals(R.drawable.photo_toggle_off, shadowOf(fragment.binding.toggleButton.background).createdFromResId)
        fragment.binding.toggleButton.performClick()
        assertEquals(R.drawable.photo_toggle_on, shadowOf(fragment.binding.toggleButton.background).createdFromResId)
    }

    @Test
    fun moreShowsSeekBarThatSetsFilter() {
        val binding = open().binding
        binding.moreButton.performClick()
        assertEquals(View.VISIBLE, binding.seekBar.visibility)
        // SeekBar's default maximum is 100, so progress 40 gives 0.4f for both brightness and
        // contrast.
        binding.seekBar.progress = 40
        val filter = com.mc.cpyr.module_photo.camera.CameraState.getInstance().filter
        assertEquals(listOf(0.4f, 0.4f), listOf(filter.brightness, filter.contrast))
        binding.moreButton.performClick()
        assertEquals(View.INVISIBLE, binding.seekBar.visibility)
    }

    @Test
    fun closeFinishes() {
        open().binding.closeButton.performClick()
        assertTrue(controller.get().isFinishing)
    }

    /**
     * The window's texture arrives as the TextureView would report it; the GL calls draw nothing under Robolectric.
     * The router's hidden path ends the GL thread after a capture, so each capture (after 0, 1, 2 switches) gets a new screen.
     */
    @Test
    fun captureSavesPhotoAndHandsItOn() {
        // Each pair holds the number of switches and the expected saved size. With 0 switches the
        // back camera's 640×480 turned by 90° gives 480×640; with 1 the front camera's 320×240
        // turned by 270° gives 240×320; with 2 the back camera is open again.
        for ((switches, size) in listOf(0 to listOf(480, 640), 1 to listOf(240, 320), 2 to listOf(480, 640))) {
            // Tears down the previous round's activity; the first round has none to close.
            if (switches > 0) close()
            val fragment = open()
            // Hands the listener a surface texture as if the view had become ready, which lets the
            // render path start.
            fragment.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 480, 640)
            repeat(switches) {
                Thread.sleep(600) // past the click guard, which counts real time
                fragment.binding.switchButton.performClick()
            }
            // Kept so the wait below can notice a newly published result by identity, even if its
            // contents are equal to the old one.
            val before = CameraConfig.resultLiveData().value
            fragment.binding.captureButton.performClick()
            // The capture button is disabled as soon as it is pressed, so one capture cannot be
            // started twice.
            assertFalse(fragment.binding.captureButton.isEnabled)
            TestApp.idleUntil { CameraConfig.resultLiveData().value !== before }
            val result = CameraConfig.resultLiveData().value!!.data()!!
            assertEquals(listOf(0xFF, 0xD8), File(result.imagePath!!).readBytes().take(2).map { it.toInt() and 0xFF }) // JPEG
            val saved = BitmapFactory.decodeFile(result.imagePath)
            assertEquals(size, listOf(saved.width, saved.height)) // the camera's preview size, turned by its orientation
            assertEquals(CameraConfig.type, result.type)
            // Each round opens a new fragment, so the count is 1 every time.
            assertEquals(1, fragment.presenter.captureCount)
            // The photo is stored in the app's own external Pictures folder, not in the public
            // one.
            assertTrue(File(result.imagePath!!).parentFile == app.getExternalFilesDir("Pictures"))
        }
    }
}
