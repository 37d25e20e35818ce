/*
 * Robolectric tests of the magic camera result screen, run against the stub server that TestApp
 * starts before each test. Every test first calls start(), which writes a red 60×40 photo (or an
 * empty file), publishes it through CameraConfig.setResult, and only then launches the screen, so
 * the result is already in place when the screen opens. The content, styles and pictures getters
 * go back through the current fragment each time they are read, so they follow start() when it
 * reassigns it. Server work finishes later, so tests poll with TestApp.idleUntil before asserting,
 * and close destroys the launched activity after each test.
 */
package com.mc.cpyr.module_magic_camera

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.mc.cpyr.MainActivity
import com.mc.cpyr.TestApp
import com.mc.cpyr.lib_camera.CameraConfig
import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.dialog.CameraDialogs
import com.mc.cpyr.lib_camera.model.CameraResult
import com.mc.cpyr.lib_common.dialog.ButtonDialog
import com.mc.cpyr.module_magic_camera.ui.dialog.ConfirmDialogInfo
import com.mc.cpyr.module_magic_camera.ui.dialog.ExitDialog
import com.mc.cpyr.module_magic_camera.view.fragment.MagicCameraResultFragment
import com.mc.cpyr.module_photo.utils.BitmapSaver
import com.mc.cpyr.module_photo.utils.PhotoPathUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MagicCameraResultTest {

    @Before
    fun server() = TestApp.startServer()

    @After
    fun close() {
        launcher.destroy() // its observer of the camera session goes with it
    }

    private lateinit var launcher: ActivityController<MainActivity>
    private lateinit var fragment: MagicCameraResultFragment
    /**
     * Read through the binding on every access rather than cached, so it always refers to the
     * fragment that start() assigned.
     */
    private val content get() = fragment.binding.content
    /**
     * Fetched from the fragment on each read, so checks made after a click see that click's effect
     * on the checked and result state.
     */
    private val styles get() = MagicCameraResultFragment.getFaceItems(fragment)
    /**
     * The public Pictures directory; the save test's listFiles().single() needs it to hold nothing
     * but the file that save writes.
     */
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /** The result screen as the capture flow leaves it: a photo of [type] in a file ([saved] false: an empty file). */
    private fun start(type: FaceType = FaceType.BACK_BOTOX, saved: Boolean = true): Bitmap {
        val photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val path = PhotoPathUtils.createPhotoPath(ApplicationProvider.getApplicationContext())
        // With saved false the path exists but holds zero bytes, so the capture result points at a
        // real file that has no image in it.
        if (saved) BitmapSaver.save(path, photo) else File(path).createNewFile()
        // Set before the launch at 65, so the screen starts with this type, path and bitmap
        // already published.
        CameraConfig.setResult(CameraResult(type, path, photo))
        // The condition is already true, so this waits on no state and only performs the idle step
        // before launching.
        TestApp.idleUntil { true }
        launcher = TestApp.launch(MagicCameraResultFragment::class.java)
        // single() fails the test if the activity hosts no result fragment or more than one.
        fragment = launcher.get().supportFragmentManager.fragments.filterIsInstance<MagicCameraResultFragment>().single()
        return photo
    }

    /**
     * Looks in the result fragment's parent manager and returns null while no dialog of type T
     * exists (or more than one does), so idle loops can poll it until the dialog appears; the
     * dialog is assumed to be an AlertDialog.
     */
    private inline fun <reified T : DialogFragment> shown(): AlertDialog? =
        fragment.parentFragmentManager.fragments.filterIsInstance<T>().singleOrNull()?.dialog as AlertDialog?

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun showsPhotoAndStylesOfTheFaceType() {
        start()
        TestApp.idleUntil { content.resultImage.drawable != null }
        assertEquals("Botox", content.titleText.text)
        // BACK_BOTOX, the default type of start(), lists four styles.
        assertEquals(4, content.faceList.adapter!!.itemCount)
        assertEquals(listOf("Botox 1", "Botox 2", "Botox 3", "Botox 4"), styles.map { it.title })
        // The second style, index 1, is the one checked when the screen opens, and later tests
        // wait on its result.
        assertTrue(styles[1].isChecked())
        assertEquals(1, fragment.childFragmentManager.fragments.filterIsInstance<ButtonDialog>().size) // the first-run message
        assertEquals(1, content.adContainer.childCount)
    }

    @Test
    fun makeBringsBackTheServersImageForTheChosenStyle() {
        val photo = start()
        // Waiting for the first task to finish means that choosing style 0 below starts a new
        // request rather than racing the one still running.
        TestApp.idleUntil { styles[1].getResult() != null } // the task started with the photo
        // Choosing another style hides the result layout until Make brings back that style's
        // image.
        content.faceList.getChildAt(0).performClick()
        assertTrue(styles[0].isChecked() && !styles[1].isChecked())
        assertEquals(View.GONE, content.resultLayout.visibility)
        TestApp.idleUntil { content.resultImage.drawable != null } // the photo again
        content.makeButton.performClick()
        TestApp.idleUntil { styles[0].getResult() != null }
        val made = styles[0].result()!!.bitmap()!!
        // The decoded image is a different object from photo, so only its 60×40 size can be
        // compared.
        assertEquals(photo.width to photo.height, made.width to made.height) // the stub server returns the photo
        // The image view shows exactly the bitmap held in style 0's result, not a copy of it.
        assertSame(made, (content.resultImage.drawable as BitmapDrawable).bitmap)
        assertEquals(View.VISIBLE, content.resultLayout.visibility)
    }

    /**
     * Shared by both save tests: it waits for style 1's result, which is what gets saved, checks
     * the toast straight after the click, then returns the confirm dialog's message for the caller
     * to compare.
     */
    private fun save(): String {
        TestApp.idleUntil { styles[1].getResult() != null }
        content.saveButton.performClick()
        assertEquals("Saving the photo…", ShadowToast.getTextOfLatestToast())
        TestApp.idleUntil { shown<ConfirmDialogInfo>()?.isShowing == true }
        return shown<ConfirmDialogInfo>()!!.message()
    }

    @Test
    fun saveWritesAnImageToPicturesAndConfirms() {
        start()
        assertEquals("Saved to your pictures.", save())
        assertFalse(content.saveButton.isEnabled)
        // single() asserts that save wrote exactly one file.
        val file = pictures.listFiles()!!.single()
        // Width 60 is the red photo's width, which reaches the saved file through the server's
        // answer.
        assertEquals(60, BitmapFactory.decodeFile(file.path).width)
        assertTrue(styles[1].isFinished())
    }

    @Test
    fun saveThatCannotWriteSaysSo() {
        start()
        val folder = pictures
        folder.deleteRecursively()
        // A plain file at the Pictures path means the directory can be neither made nor written,
        // which forces save onto its failure branch.
        folder.writeText("") // a file where the pictures folder should be
        assertEquals("The photo could not be saved.", save())
        assertTrue(content.saveButton.isEnabled) // so the user can try again
        assertFalse(styles[1].isFinished())
    }

    @Test
    fun serverErrorShowsRetryDialogWhoseNeutralButtonLeaves() {
        start(saved = false) // no image: the server answers 400
        // The retry dialog is shown from the parent manager, which is why shown() is used to find
        // it.
        TestApp.idleUntil { shown<CameraDialogs>()?.isShowing == true }
        val dialog = shown<CameraDialogs>()!!
        assertEquals("Try again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        TestApp.idleUntil { true }
        assertTrue(launcher.get().isFinishing)
    }

    @Test
    fun backAsksBeforeLeaving() {
        start()
        // Presses back, waits for the exit dialog, checks that the activity is still running while
        // the dialog is up, clicks the given button, then waits until shown() returns null because
        // the dialog has gone.
        fun back(button: Int) {
            launcher.get().onBackPressedDispatcher.onBackPressed()
            TestApp.idleUntil { shown<ExitDialog>()?.isShowing == true }
            assertFalse(launcher.get().isFinishing)
            shown<ExitDialog>()!!.getButton(button).performClick()
            TestApp.idleUntil { shown<ExitDialog>() == null }
        }
        back(DialogInterface.BUTTON_POSITIVE) // Stay
        assertFalse(launcher.get().isFinishing)
        back(DialogInterface.BUTTON_NEUTRAL) // Leave
        assertTrue(launcher.get().isFinishing)
    }
}
