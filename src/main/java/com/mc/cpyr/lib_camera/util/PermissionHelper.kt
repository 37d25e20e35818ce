/*
 * Asks for runtime permissions from a fragment. Those already granted are filtered out. The rest
 * are requested by a headless child fragment that launches the system prompt when it is created,
 * removes itself when the answer comes, and then reports the answer.
 */
package com.mc.cpyr.lib_camera.util

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Runtime permissions: [callback] gets true once all of them are granted (at once when they already are). */
object PermissionHelper {
    fun request(fragment: Fragment, permissions: Array<String>, callback: (Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(true)
        } else {
            // Added with no tag and no view as a child of the caller, so it lives under the
            // caller's fragment manager.
            fragment.childFragmentManager.beginTransaction().add(Request(missing.toTypedArray(), callback), null).commit()
        }
    }

    /** Asks the system for [permissions], reports, and leaves. */
    class Request(private val permissions: Array<String>, private val callback: (Boolean) -> Unit) : Fragment() {
        /**
         * The launcher is registered in a field initializer because registration must happen
         * before the fragment is created.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            parentFragmentManager.beginTransaction().remove(this).commit()
            // True only when every requested permission was granted; denying any one gives false.
            callback(result.values.all { it })
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Launching in onCreate asks once for each Request that is added.
            launcher.launch(permissions)
        }
    }
}
