/*
 * A view model for camera state that screens observe as LiveData of thumbnail changes.
 */
package com.mc.cpyr.lib_camera.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mc.cpyr.lib_camera.model.ThumbnailChange

/** Camera session state shared by the activity's screens. */
class CameraStateViewModel : ViewModel() {
    /**
     * The value is set at construction, so it is already present before any observer attaches.
     */
    private val thumbnail = MutableLiveData(ThumbnailChange())

    /** Changes of the background thumbnails; starts with one, so the first observer loads them. */
    fun getThumbnailLiveData(): LiveData<ThumbnailChange> = thumbnail
}
