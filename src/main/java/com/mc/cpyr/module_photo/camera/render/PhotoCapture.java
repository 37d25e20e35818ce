/*
 * Reads a texture back into a Bitmap and hands it to the callback on the calling thread. The rows
 * are flipped so the image is upright. setSize must match the texture's size before capture,
 * because both the pixel read and the Bitmap use those values. One framebuffer is kept between
 * captures and freed by release.
 */
package com.mc.cpyr.module_photo.camera.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.mc.cpyr.module_photo.utils.GlUtils;

import java.nio.ByteBuffer;

/** Reads a texture into a Bitmap for the callback; runs on the GL thread whose context (given) holds the texture. */
public class PhotoCapture {
    public interface Callback {
        void onCaptured(Bitmap bitmap);
    }

    private final Callback callback;
    private volatile int width, height;
    private int framebuffer;

    public PhotoCapture(EGLContext context, Callback callback) {
        this.callback = callback;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void capture(int texture) {
        framebuffer = GlUtils.bindFramebuffer(framebuffer, texture);
        // Each RGBA pixel takes four bytes, so 720 x 1280 needs 3,686,400 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The buffer is copied as-is into the ARGB_8888 bitmap, so the byte order read from GL is
        // kept.
        frame.copyPixelsFromBuffer(pixels);
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f); // GL rows run bottom-up
        callback.onCaptured(Bitmap.createBitmap(frame, 0, 0, width, height, flip, false));
    }

    public void release() {
        GlUtils.deleteFramebuffer(framebuffer);
        // A zero id makes the next capture create a new framebuffer.
        framebuffer = 0;
    }
}
