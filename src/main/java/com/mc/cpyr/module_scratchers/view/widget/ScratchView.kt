/*
 * Draws a scratch card: a base image from the src attribute with an opaque mask bitmap on top, and
 * finger drags clear the mask to reveal the image. Touch events extend one shared path. Each draw
 * paints the base image, erases the whole path from the mask with DST_OUT, and then paints the
 * mask over the image. The mask and its canvas are created in onMeasure, so measuring has to
 * happen before onDraw.
 */
package com.mc.cpyr.module_scratchers.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.dn.vi.app.cm.log.Logger
import com.mc.cpyr.module_scratchers.R
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class ScratchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val log: Logger.Scoped
        get() = Logger.scoped(ScratchView::class.java.simpleName)

    private val paint: Paint = Paint() // 画遮罩，和 maskCanvas 一起使用
    private var maskCanvas: Canvas? = null // maskBitmap 的画板
    private var maskBitmap: Bitmap? = null // 遮罩位图，在 onDraw 中画在底图之上
    private val path: Path = Path() // 手指滑动的时候会将点添加到这个路径里面去

    // 手指的上一个点
    private var lastX = 0
    private var lastY = 0

    private var scratchBitmap: Bitmap? = null // 刮奖底图

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ScratchView)
        scratchBitmap = typedArray.getDrawable(R.styleable.ScratchView_src)?.toBitmap()
        typedArray.recycle()
    }

    private fun initPaint() {
        paint.isAntiAlias = true // 抗锯齿
        paint.isDither = true // 防抖动
        paint.style = Paint.Style.STROKE // 画笔的填充样式（线条）
        paint.strokeJoin = Paint.Join.ROUND // 画笔的接合风格（圆形接头）
        paint.strokeCap = Paint.Cap.ROUND // 画笔上点的风格（圆形点）
        // The 80 px stroke width sets how wide a band each drag clears from the mask.
        paint.strokeWidth = 80f // 画笔宽度
    }

    // 用 DST_OUT 把手指划过的路径从遮罩上擦掉
    private fun erasePath() {
        // DST_OUT removes the mask wherever the stroke is drawn, which makes the path transparent
        // so the base image shows through.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        maskCanvas?.drawPath(path, paint)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(gpuCanvas: Canvas?) {
        super.onDraw(gpuCanvas)
        // 先画底图，再擦除路径，最后把遮罩画在上面
        gpuCanvas?.drawBitmap(scratchBitmap!!, 0f, 0f, null)
        erasePath()
        gpuCanvas?.drawBitmap(maskBitmap!!, 0f, 0f, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height. Each measure pass replaces the mask with a new one filled with the mask color.
        maskBitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(maskBitmap!!)
        initPaint()
        // 遮罩铺满颜色
        maskCanvas!!.drawColor(
            Color.parseColor(ooOOO0o.oO00O00O.oO000o.oo0oooo.oo0oooo.oo0oooo.oo0oooo(byteArrayOf(), 113))
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                // A new stroke starts at the touch point. The path is never reset, so earlier
                // strokes stay erased.
                path.moveTo(x.toFloat(), y.toFloat())
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(x - lastX)
                val dy = abs(y - lastY)
                // A move of 3 px or less on both axes adds no segment, but the last point still
                // updates. For example, going from (10,10) to (12,13) gives dx 2 and dy 3, so
                // nothing is drawn.
                if (dx > 3 || dy > 3) {
                    path.lineTo(x.toFloat(), y.toFloat())
                }
                lastX = x
                lastY = y
            }

            else -> {}
        }
        invalidate()
        // Returning true for every event, including ACTION_DOWN, keeps the following move events
        // coming to this view.
        return true
    }

}
