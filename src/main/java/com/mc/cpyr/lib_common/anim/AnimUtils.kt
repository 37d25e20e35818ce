/*
 * Runs an endless scale animation on a view that pulses it between two sizes, and ties its end to
 * a lifecycle owner's destruction.
 */
package com.mc.cpyr.lib_common.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object AnimUtils {
    /** Scales [view] from [from] to [to] and back, every [duration] ms, until [owner] is destroyed. */
    fun breathe(view: View, owner: LifecycleOwner, from: Float, to: Float, duration: Long) {
        // Both axes are animated by one animator, so the view keeps its aspect ratio while it
        // pulses.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.SCALE_X, from, to), PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
        )
        animator.duration = duration
        animator.repeatCount = ValueAnimator.INFINITE
        // With REVERSE each repeat plays backwards, so one leg takes duration ms: at 600 ms the
        // view grows for 600 ms and shrinks for 600 ms, so one full pulse takes 1200 ms.
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
        // Cancel leaves the scale wherever the animation was at that moment.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
        })
    }
}
