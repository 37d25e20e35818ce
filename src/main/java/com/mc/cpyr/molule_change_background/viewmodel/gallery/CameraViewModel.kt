/*
 * cache() hands out the mutable LiveData itself, so any holder can both set and observe the picked
 * image.
 */
package com.mc.cpyr.molule_change_background.viewmodel.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Hands the image picked in the gallery back to the screen that opened it. */
class CameraViewModel : ViewModel() {
    private val cache = MutableLiveData<String>()

    fun cache() = cache
}
