/*
 * Wraps one EGL window surface created through EglCore and routes makeCurrent and swapBuffers to
 * it. A frame is drawn after makeCurrent and shown by swapBuffers. release destroys the EGL
 * surface. It also releases the Surface, but only when the Surface constructor was told to. A
 * SurfaceTexture given to the other constructor is never released here.
 */
package com.mc.cpyr.module_photo.core.gles.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.mc.cpyr.module_photo.camera.render.EglCore;

/** An EGL window surface on a SurfaceTexture or a Surface (released with it when asked). */
public class WindowSurface {
    private final EglCore eglCore;
    private final EGLSurface eglSurface;
    private Surface surface;

    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        this.eglCore = eglCore;
        eglSurface = eglCore.createWindowSurface(surfaceTexture);
    }

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        eglSurface = eglCore.createWindowSurface(surface);
        // Keeping the reference only when asked is what decides ownership, since release frees
        // surface only when it is non-null.
        if (releaseSurface) {
            this.surface = surface;
        }
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public void swapBuffers() {
        eglCore.swapBuffers(eglSurface);
    }

    public void release() {
        eglCore.releaseSurface(eglSurface);
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
