/*
 * Asks for confirmation. The positive button sets the bitmap held in the activity-scoped
 * WallpaperViewModel as the system wallpaper, and the negative button only dismisses.
 */
package com.mc.cpyr.module_wallpaper.dialog

import android.app.Dialog
import android.app.WallpaperManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.mc.cpyr.module_wallpaper.R
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperViewModel

/** Sets the image downloaded for the current wallpaper (WallpaperViewModel.wallpaperBitmap) as the wallpaper. */
class ImageWallpaperDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Scoping to the activity returns the same ViewModel the activity's other screens get. If
        // none exists yet, NewInstanceFactory creates one, and its init starts a load.
        val viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(WallpaperViewModel::class.java)
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.wallpaper_set_message)
            .setPositiveButton(R.string.wallpaper_set) { _, _ ->
                viewModel.wallpaperBitmap.value?.let { WallpaperManager.getInstance(requireContext()).setBitmap(it) }
            }
            .setNegativeButton(R.string.wallpaper_cancel, null)
            .create()
    }

    companion object {
        fun newInstance() = ImageWallpaperDialog()
    }
}
