/*
 * Process-wide state for one camera session: the chosen face type, the entry source used to tag
 * events, and the latest result, exposed as LiveData.
 */
package com.mc.cpyr.lib_camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mc.cpyr.lib_camera.model.CameraResult
import com.mc.cpyr.lib_camera.model.Resource
import com.tz.gg.appproxy.EventTracker

/** The camera session: the chosen face type, where it started, and the captured photo for the result screen. */
object CameraConfig {
    var type: FaceType = FaceType.BACK_CHILDHOOD
    private var source = ""
    private val result = MutableLiveData<Resource<CameraResult>?>()

    fun setSource(source: String) {
        this.source = source
    }

    /**
     * Every event carries the current type's enum name and source. For example, after SWAP_GENDER
     * is chosen, the event's type is "SWAP_GENDER".
     */
    fun logEvent(event: String) = EventTracker.onEvent(event, mapOf("type" to type.name, "source" to source))

    fun resultLiveData(): LiveData<Resource<CameraResult>?> = result

    /**
     * Safe to call off the main thread. Observers get a Resource marked successful, and when posts
     * come in quick succession only the last may arrive.
     */
    fun setResult(value: CameraResult) = result.postValue(Resource(value, true))
}
