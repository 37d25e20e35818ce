/*
 * A FrameLayout that hands the width and height it is offered on each measure pass to one optional
 * listener, so callers learn the size of the camera area.
 */
package com.mc.cpyr.module_photo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 相机layout（可测量尺寸回传）
 */
class CameraMeasureFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var measureListener: OnMeasureListener? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reports the sizes from the incoming specs, not the measured result, so an UNSPECIFIED
        // spec can report 0; it runs on every measure pass and can fire repeatedly.
        measureListener?.onMeasured(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    fun setOnMeasureListener(listener: OnMeasureListener?) {
        measureListener = listener
    }

    interface OnMeasureListener {
        fun onMeasured(width: Int, height: Int)
    }
}
