/*
 * Model of one face effect, or of one style on the result page. Its type, icon, title and
 * description never change, while its checked flag, made result and saved flag can be changed by
 * the code that uses it.
 */
package com.mc.cpyr.module_magic_camera.model

import android.graphics.Bitmap
import com.mc.cpyr.lib_camera.FaceType

/** A face effect: its type, icon, title and description; on the result page a style with its made result. */
class FaceItem(
    val type: FaceType, val icon: Int, val title: String, val description: String, private val typeId: Long = -1L
) {
    private var checked = false
    private var faceResult: Result? = null
    private var saved = false

    fun typeId() = typeId

    fun isChecked() = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * getResult and result return the same value, which stays null until setResult is called.
     */
    fun getResult() = faceResult

    fun result() = faceResult

    fun setResult(result: Result) {
        faceResult = result
    }

    /** Whether the made result is saved. */
    fun isFinished() = saved

    fun updateSaved(saved: Boolean) {
        this.saved = saved
    }

    /**
     * A made result: whether it succeeded, and its bitmap, which may be null.
     */
    class Result(private val success: Boolean, private val bitmap: Bitmap?) {
        fun isSuccess() = success

        fun getBitmap() = bitmap

        fun bitmap() = bitmap
    }
}
