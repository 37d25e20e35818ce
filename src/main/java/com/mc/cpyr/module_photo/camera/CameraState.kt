/*
 * Holds the state that the camera screen and the renderer share, in one process-wide instance.
 * getInstance returns the current instance and create replaces it, while code that holds an older
 * instance keeps using that one.
 */
package com.mc.cpyr.module_photo.camera

/** The camera screen's shared state: its view, the filter's parameters, and the renderer's capture request. */
class CameraState {
    @JvmField var view: CameraView? = null
    @JvmField val filter = Filter()
    /**
     * The renderer reads this flag to decide when to capture a photo; captureListener is told of
     * the result.
     */
    @JvmField var captureRequested = false
    @JvmField var captureListener: CameraFrameListener? = null

    class Filter {
        /**
         * Volatile, so a value written on one thread is seen by another without locking.
         */
        @Volatile var brightness = 0f
        @Volatile var contrast = 0f
    }

    companion object {
        private var instance = CameraState()

        @JvmStatic fun getInstance() = instance

        /** A fresh state, the one the renderer made next picks up. */
        fun create() = CameraState().also { instance = it }
    }
}
