/*
 * Rounds a bitmap's corners by drawing it through a BitmapShader as a rounded rectangle onto a new
 * ARGB_8888 bitmap of the same size; the source bitmap is left unchanged.
 */
package com.mc.cpyr.module_magic_camera.helper

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

class RoundBitmapHelper(private val bitmap: Bitmap) {
    /** A copy of the bitmap with corners rounded by [radius] pixels. */
    fun round(radius: Int): Bitmap {
        val rounded = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLAMP only applies outside the bitmap's bounds, and the rectangle matches those bounds
        // exactly.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // The new bitmap starts fully transparent, so the pixels cut off at the corners stay
        // transparent.
        Canvas(rounded).drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
        return rounded
    }
}
