/*
 * Builds a new CameraHelper on each call, so it can be passed wherever a factory function is
 * expected.
 */
package app.ads

import com.mc.cpyr.lib_camera.helper.CameraHelper

internal object CameraFactory : () -> CameraHelper {
    override fun invoke(): CameraHelper {
        return CameraHelper()
    }
}
