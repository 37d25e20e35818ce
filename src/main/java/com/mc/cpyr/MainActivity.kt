/*
 * The single activity shows one screen, named by its fragment class in the intent, and shows the
 * magic camera when the intent names none.
 */
package com.mc.cpyr

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.mc.cpyr.module_magic_camera.view.fragment.MagicCameraFragment

/** The launcher: shows the magic camera home, or the screen whose fragment class the intent names. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragment, so returning here
        // keeps a second copy from being added.
        if (savedInstanceState != null) return
        val name = intent.getStringExtra(EXTRA_SCREEN) ?: MagicCameraFragment::class.java.name
        // The factory throws when the named class is missing or has no public no-argument
        // constructor.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
        // Dialog fragments are shown over the empty activity, with a back-stack entry named after
        // their class. Any other fragment replaces the content view.
        if (fragment is DialogFragment) {
            fragment.show(supportFragmentManager.beginTransaction().addToBackStack(name), name)
        } else {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, name).commit()
        }
    }

    companion object {
        const val EXTRA_SCREEN = "screen"
        const val EXTRA_ARGS = "args"
    }
}
