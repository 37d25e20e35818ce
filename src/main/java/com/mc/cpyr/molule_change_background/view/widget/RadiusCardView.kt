/*
 * Reads four corner radii from XML attributes once, at construction, and on each draw clips the
 * canvas to a rounded rectangle before CardView draws. The clip is rebuilt in onDraw from the
 * current drawing bounds, so it follows size and scroll changes without other bookkeeping.
 */
package com.mc.cpyr.molule_change_background.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.mc.cpyr.molule_change_background.R

/**
 * 圆角卡片，四个角的半径可分别设置
 */
class RadiusCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Reused across draws and reset before each rebuild, so onDraw allocates no new path.
     */
    private val clipPath = Path()
    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomLeftRadius: Float
    private val bottomRightRadius: Float

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView)

        // A missing attribute falls back to 0, which gives that corner a square edge.
        topLeftRadius = array.getDimension(R.styleable.RadiusCardView_topLeftRadius, 0f)
        topRightRadius = array.getDimension(R.styleable.RadiusCardView_topRightRadius, 0f)
        bottomLeftRadius = array.getDimension(R.styleable.RadiusCardView_bottomLeftRadius, 0f)
        bottomRightRadius = array.getDimension(R.styleable.RadiusCardView_bottomRightRadius, 0f)

        // Recycle only after all four reads, because the TypedArray cannot be read once it is
        // returned.
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val rectF = rectF
        // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left; repeating each value gives circular corners, e.g. topLeftRadius 8 gives the
        // pair (8, 8).
        val radii = floatArrayOf(
            topLeftRadius,
            topLeftRadius,
            topRightRadius,
            topRightRadius,
            bottomRightRadius,
            bottomRightRadius,
            bottomLeftRadius,
            bottomLeftRadius
        )
        clipPath.reset()
        clipPath.addRoundRect(
            rectF,
            radii, Path.Direction.CW
        )
        // Clipping before super.onDraw means everything CardView draws is cut to the rounded
        // shape.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    /**
     * Builds a new RectF on each read from getDrawingRect, which includes the scroll offset and
     * the view's width and height.
     */
    val rectF: RectF
        get() {
            val rect =
                Rect()
            getDrawingRect(rect)
            return RectF(rect)
        }
}
