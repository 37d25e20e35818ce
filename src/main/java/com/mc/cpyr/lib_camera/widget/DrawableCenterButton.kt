/*
 * Button that centers its text and one compound drawable together as a single block. It uses the
 * left drawable, or the right one if there is no left. It pads the right edge and shifts the
 * canvas before the normal draw.
 */
package com.mc.cpyr.lib_camera.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class DrawableCenterButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs){
    //所需要做的操作，就是让按钮的内容居中。

    /**
     * 居中方法
     */
    private fun centerDrawable(canvas: Canvas?): Canvas? {
        val drawables = compoundDrawables
        if (drawables != null) {
            var drawableLeft = drawables[0]
            if (drawableLeft == null) {
                drawableLeft = drawables[2]
            }
            //计算文本宽度
            val textWidth = paint.measureText(text.toString())
            //计算内容宽度
            val bodyWidth = textWidth + (drawableLeft?.intrinsicWidth ?: 0) + compoundDrawablePadding
            //只设置右padding
            this.setPadding(0, 0, (width - bodyWidth).toInt(), 0)
            // Example: width 300, text 100, icon 40, drawable padding 10 gives a body of 150, a
            // right padding of 150 and a shift of 75.
            val translateX = (width - bodyWidth) / 2
            canvas?.translate(translateX, 0f)
        }
        return canvas
    }
    override fun onDraw(canvas: Canvas) {
        // The translation must come before super.onDraw so the default drawing lands at the
        // shifted position.
        centerDrawable(canvas)
        super.onDraw(canvas)
    }
}
