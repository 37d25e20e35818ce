/*
 * Saves the result image of the selected face item when the save button is clicked. A click
 * records analytics and a config source, disables the button and reads the item's result bitmap. A
 * missing bitmap re-enables the button and stops there. Otherwise a coroutine on the fragment's UI
 * scope saves the bitmap, marks the item saved or not, updates the button text and shows a confirm
 * dialog with a success or failure message.
 */
package com.mc.cpyr.module_magic_camera.view.fragment

import android.view.View
import com.mc.cpyr.lib_camera.analytics.CameraAnalytics
import com.mc.cpyr.lib_camera.config.CameraConfig
import com.mc.cpyr.lib_camera.util.AppLogger
import com.mc.cpyr.lib_camera.util.ImageSaver
import com.mc.cpyr.module_magic_camera.R
import com.stringcrypt.runtime.bytestring.decoder.StringDecoder
import com.stringcrypt.runtime.bytestring.decoder.TextDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ProcessButtonClickListener(private val fragment: MagicCameraResultFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        CameraAnalytics.ClickTracker.trackSaveClick()
        CameraConfig.setSource(StringDecoder.decode(byteArrayOf(), 88))
        
        // The clicked view must be an AppCompatButton; the cast throws for null or any other view
        // type.
        val button = v as androidx.appcompat.widget.AppCompatButton
        // Disabling blocks repeat clicks while a save is pending; it is re-enabled only when there
        // is no bitmap or the save fails.
        button.isEnabled = false
        
        val selectedItem = MagicCameraResultFragment.getFaceItems(fragment)[MagicCameraResultFragment.getSelectedIndex(fragment)]
        // Either a missing result or a result without a bitmap yields null here.
        val resultBitmap = selectedItem.result()?.bitmap()
        
        AppLogger.EventLogger.getInstance()
            .log(TextDecoder.decode(byteArrayOf(), 106) + resultBitmap)
        
        if (resultBitmap == null) button.isEnabled = true
        resultBitmap?.let { bitmap ->
            fragment.uiScope.launch(Dispatchers.Main) {
                // The coroutine runs on the main dispatcher, so the button and dialog updates
                // below happen on the UI thread.
                val isSaveSuccess = ImageSaver.saveBitmap(fragment.requireContext(), bitmap)
                AppLogger.EventLogger.getInstance()
                    .log(StringDecoder.decode(byteArrayOf(), 22) + isSaveSuccess)
                
                if (isSaveSuccess) {
                    // The item is looked up again at the index that is current when the save
                    // finishes, not the one read at click time.
                    MagicCameraResultFragment.getFaceItems(fragment)[MagicCameraResultFragment.getSelectedIndex(fragment)].updateSaved(true)
                    // The button stays disabled after a successful save.
                    button.text = TextDecoder.decode(byteArrayOf(), 179)
                    val message = fragment.getString(R.string.save_success)
                    MagicCameraResultFragment.showConfirmDialog(fragment, message, isSaveSuccess)
                } else {
                    MagicCameraResultFragment.getFaceItems(fragment)[MagicCameraResultFragment.getSelectedIndex(fragment)].updateSaved(false)
                    button.text = TextDecoder.decode(byteArrayOf(), 26)
                    // Re-enabling lets the user retry after a failed save.
                    button.isEnabled = true
                    val message = fragment.getString(R.string.save_failure)
                    MagicCameraResultFragment.showConfirmDialog(fragment, message, isSaveSuccess)
                }
            }
        }
    }
}
