/*
 * Full-screen overlay that inflates a finger-guide layout into itself and sits on top of an
 * activity's decor view. show attaches it with match-parent params and remembers that parent. Any
 * touch consumes the event and calls dismiss. The highlight rectangle, target point, activity and
 * touch flag are public fields set by callers, and none of them is read here.
 */
package com.mc.cpyr.lib_camera.widget

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.mc.cpyr.lib_camera.LayoutIds
import com.mc.cpyr.lib_camera.databinding.LayoutFingerGuideBinding
import text.cipher.runtime.codec.decode.ByteStringDecoder
import text.cipher.runtime.codec.decode.KeyedStringDecoder

class FingerGuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    //当前页面，需要高亮的view的响应的显示矩形，以及高亮view映射到目标view中的坐标
    lateinit var highLightRect: Rect
    lateinit var tranTargetPointF: PointF

    var activity: Activity? = null
    var viewGroup: ViewGroup? = null
    var canTouchOtherView = false

    lateinit var binding: LayoutFingerGuideBinding

    init {
        Log.d(ByteStringDecoder.decode(byteArrayOf(), 192), KeyedStringDecoder.decode(byteArrayOf(), 246))
        initBinding()
    }

    private fun initBinding() {
        // Passing true attaches the inflated views directly as children of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_finger_guide, this, true)
    }

    /**
     * 添加到activity的decorView中显示
     */
    fun show(activity: Activity) {
        viewGroup = activity.window.decorView as ViewGroup
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A second show without dismiss makes addView throw, because this view already has a
        // parent.
        viewGroup!!.addView(this)
    }

    fun dismiss() {
        // Before show, viewGroup is null and this does nothing; after removal the reference stays
        // set.
        viewGroup?.removeView(this)
    }

    /**
     * Returning true claims every touch, so views beneath never receive it.
     */
    override fun onTouchEvent(event: MotionEvent?) = true.also {  dismiss() }
}
