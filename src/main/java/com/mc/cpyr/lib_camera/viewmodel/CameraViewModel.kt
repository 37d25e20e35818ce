/*
 * Loads camera data from the content server on IO coroutines and exposes it as LiveData. It covers
 * face templates by tab, their titles, a load state, background categories, thumbnails, and the
 * result image from the face service. Face data loads on the first faceData call. Every other load
 * goes through fetch, which posts the value or, on any exception, posts its text to the inherited
 * error. All work runs in viewModelScope, so it stops when the view model is cleared.
 */
package com.mc.cpyr.lib_camera.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mc.cpyr.lib_camera.FaceType
import com.mc.cpyr.lib_camera.log.CameraLog
import com.mc.cpyr.lib_camera.model.FaceData
import com.mc.cpyr.lib_camera.model.Thumbnail
import com.mc.cpyr.lib_camera.model.ThumbnailChange
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.lib_common.base.LoadState
import com.mc.cpyr.lib_common.base.LoadingState
import com.mc.cpyr.lib_common.base.ResetState
import com.mc.cpyr.lib_common.base.SuccessState
import com.mc.cpyr.lib_common.net.ContentApi
import com.mc.cpyr.txapi.FaceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class CameraViewModel : BaseViewModel() {
    private val faceData = MutableLiveData<FaceData>()
    private val tabTitles = MutableLiveData<List<String>>()
    /**
     * Starts as LoadingState, so observers see loading until the first request ends.
     */
    private val loadState = MutableLiveData<LoadState>(LoadingState)
    private val resultImage = MutableLiveData<String?>()

    private var loaded = false

    /** Face templates by tab; the first call loads them from the content server. */
    fun faceData(): LiveData<FaceData> {
        // loaded is set before the coroutine starts, so repeated calls start only one request, and
        // a failed load is not tried again here.
        if (!loaded) load()
        return faceData
    }

    private fun load() {
        loaded = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = Gson().fromJson(ContentApi.get("faces"), FaceData::class.java)
                // The state is posted before the data, and both reach the main thread in that
                // order.
                loadState.postValue(SuccessState)
                faceData.postValue(data)
            } catch (e: Exception) {
                CameraLog.logger().i("face data failed: $e")
                // On failure only the state changes, to ResetState; faceData keeps any earlier
                // value.
                loadState.postValue(ResetState)
            }
        }
    }

    fun handleFaceData(data: FaceData) {
        // Sets the value directly, so this must run on the main thread, for example from a
        // faceData observer.
        tabTitles.value = data.tabs.map { it.title }
    }

    fun tabTitles(): LiveData<List<String>> = tabTitles

    fun loadState(): LiveData<LoadState> = loadState

    val categories = MutableLiveData<List<String>>()

    val thumbnails = MutableLiveData<List<Thumbnail>>()

    /**
     * Gson reads a JSON string array; a body Gson cannot parse throws inside fetch and goes to
     * error.
     */
    fun loadCategories() = fetch(categories) { Gson().fromJson(ContentApi.get("background/categories"), Array<String>::class.java).toList() }

    fun loadThumbnail(change: ThumbnailChange, path: String) =
        fetch(thumbnails) { Gson().fromJson(ContentApi.get("background/thumbnails", "path" to path), Array<Thumbnail>::class.java).toList() }

    /** Sends the photo at [imagePath] to the face service for [type] (style [typeId]); the result goes to resultImage. */
    fun startFaceTask(type: FaceType, typeId: Long, imagePath: String) = fetch(resultImage) {
        // Reads the whole file into memory and encodes it as base64 without line breaks; a missing
        // file throws inside fetch and goes to error.
        FaceClient.faceTask(type.name, typeId, Base64.encodeToString(File(imagePath).readBytes(), Base64.NO_WRAP))
    }

    /** The made image, as base64 text. */
    fun resultImage(): LiveData<String?> = resultImage

    private fun <T> fetch(target: MutableLiveData<T>, load: () -> T) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // load runs on an IO thread; postValue hands the result to the main thread.
                target.postValue(load())
            } catch (e: Exception) {
                // The error text is the exception's toString: its class name, then its message if
                // it has one.
                error.postValue(e.toString())
            }
        }
    }
}
