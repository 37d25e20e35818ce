/*
 * Wraps EGL14 setup. The constructor initializes the default display, chooses one RGBA8888 GLES 2
 * config and creates a context, optionally sharing objects with another context. The other methods
 * create, bind, present and destroy window surfaces against that display and context, and release
 * tears the core down. makeCurrent must be called on the drawing thread before any GL call.
 */
package com.mc.cpyr.module_photo.camera.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/** An EGL display and GLES 2 context, optionally shared; flag 1 asks for a recordable config. */
public class EglCore {
    private final EGLDisplay display;
    private final EGLConfig config;
    private final EGLContext context;

    public EglCore(EGLContext sharedContext, int flags) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major and minor versions are written into the same array, at index 0 and 1.
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, flags & 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for at most one matching config; when none matches, configs[0] stays null.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0);
        config = configs[0];
        // A shared context can use the other context's textures and buffers; null shares nothing.
        context = EGL14.eglCreateContext(display, config, sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
    }

    public EGLContext getEglContext() {
        return context;
    }

    /** A window surface for a Surface or SurfaceTexture. */
    public EGLSurface createWindowSurface(Object window) {
        // window must be a Surface, SurfaceTexture, SurfaceView or SurfaceHolder; EGL14 rejects
        // other types with IllegalArgumentException.
        return EGL14.eglCreateWindowSurface(display, config, window, new int[]{EGL14.EGL_NONE}, 0);
    }

    public void makeCurrent(EGLSurface surface) {
        // The same surface is used for both drawing and reading.
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    public void swapBuffers(EGLSurface surface) {
        // Posts the drawn frame to the surface's consumer.
        EGL14.eglSwapBuffers(display, surface);
    }

    public void releaseSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(display, surface);
    }

    /**
     * The context is unbound first, since destroying a current context only marks it for deletion.
     * Surfaces should be released with releaseSurface before this call.
     */
    public void release() {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
    }
}
