/*
 * Runs a dedicated looper thread that owns an EGL context and window surface, pulls camera frames
 * from a SurfaceTexture into an OES texture, filters them through FilterRenderer and swaps the
 * result to the window. Calls from other threads reach the render thread as messages or runnables
 * through the RenderHandler from getHandler, which blocks until run() has published its looper.
 * The SurfaceTexture reference and attachPending are guarded by this object's monitor, and the
 * capture flag in CameraState is guarded by frameLock. When the looper quits, run() tears down the
 * handler, GL objects and EGL state on the same thread.
 */
package com.mc.cpyr.module_photo.camera.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES30;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.mc.cpyr.module_photo.camera.CameraFrameListener;
import com.mc.cpyr.module_photo.camera.CameraState;
import com.mc.cpyr.module_photo.core.gles.egl.WindowSurface;
import com.mc.cpyr.module_photo.utils.GlUtils;

import java.lang.ref.WeakReference;

import o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oOOOO000;

public class CameraRenderer extends Thread {

    private EglCore eglCore;
    private WindowSurface windowSurface;
    private final FilterRenderer filterRenderer;
    private CameraState cameraState;
    private PhotoCapture photoCapture;

    /**
     * A value of -1 means no texture is attached yet, and drawFrame skips filtering and swapping
     * until one is.
     */
    private int oesTextureId = -1;  // OES 纹理，由 CameraRenderer 的 GL 线程创建，关联到 SurfaceTexture
    private int outputTexture;      // 滤镜管线输出纹理 ID

    /**
     * Filled from the SurfaceTexture on every frame and passed to FilterRenderer with the OES
     * texture.
     */
    private final float[] transformMatrix = new float[16];
    /**
     * Held weakly so the renderer does not keep the SurfaceTexture alive, and drawFrame returns
     * early once it is cleared or collected.
     */
    private WeakReference<SurfaceTexture> surfaceTextureRef;
    /**
     * Set by storeTexture and consumed by the next updateTexture, which then creates and attaches
     * a fresh OES texture.
     */
    private volatile boolean attachPending;
    private final Object frameLock = new Object();
    private volatile boolean started;
    private RenderHandler renderHandler;
    /**
     * Stays null until run() prepares the looper, and awaitLooper waits on this monitor until it
     * is set.
     */
    private Looper looper;
    private int threadPriority = android.os.Process.THREAD_PRIORITY_DISPLAY;

    private Context appContext;

    static {
        oOOOO000.oO0o0O(new byte[]{}, 6);
    }

    public CameraRenderer(Context context) {
        super(oOOOO000.oO0o0O(new byte[]{}, 141));
        this.appContext = context;
        cameraState = CameraState.getInstance();
        filterRenderer = new FilterRenderer();
        started = false;
    }

    public void startRendering() {
        synchronized (this) {
            // A second start() on the same Thread throws IllegalThreadStateException, so the flag
            // checked under the monitor limits this to one start.
            if (!started) {
                start();
                started = true;
            }
        }
    }

    /**
     * The handler is created lazily on the render looper, so the first call blocks until run() has
     * published that looper.
     */
    public RenderHandler getHandler() {
        if (renderHandler == null) {
            renderHandler = new RenderHandler(awaitLooper(), this);
        }
        return renderHandler;
    }

    /**
     * This returns null at once if the thread is not alive. Otherwise it waits for notifyAll from
     * run(), rechecking isAlive so a dead thread ends the wait, and an interrupt does not end it.
     */
    private Looper awaitLooper() {
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            while (isAlive() && looper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
            return looper;
        }
    }

    public void stopRendering() {
        synchronized (this) {
            quitLooper();
        }
    }

    private boolean quitLooper() {
        Looper looper = awaitLooper();
        if (looper != null) {
            // quitSafely lets messages that are already due finish before loop() returns, after
            // which run() releases resources.
            looper.quitSafely();
            return true;
        }
        return false;
    }

    public void onSizeChanged(int width, int height) {
        Log.d(oOOOO000.oO0o0O(new byte[]{}, 186),
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(new byte[]{}, 230) + width + oOOOO000.oO0o0O(new byte[]{}, 171) + height);
        // Message 2 carries the size in arg1 and arg2, so 1080 by 1920 arrives as arg1=1080 and
        // arg2=1920.
        getHandler().sendMessage(getHandler().obtainMessage(2, width, height));
    }

    public void onSurfaceDestroyed() {
        getHandler().sendMessage(getHandler().obtainMessage(3));
    }

    public void onTextureReady(SurfaceTexture surfaceTexture) {
        // The store runs on the GL thread, so attachPending is raised on the same thread that
        // later attaches the texture.
        postToGlThread(() -> storeTexture(surfaceTexture));
    }

    public void onFrameAvailable(SurfaceTexture texture) {
        // Message 1 carries the SurfaceTexture as its obj, because frame callbacks may arrive on
        // any thread.
        getHandler().sendMessage(getHandler().obtainMessage(1, texture));
    }

    private void storeTexture(SurfaceTexture texture) {
        synchronized (this) {
            surfaceTextureRef = new WeakReference<>(texture);
            attachPending = true;
        }
    }

    public void clearTexture() {
        if (surfaceTextureRef != null) {
            surfaceTextureRef.clear();
        }
    }

    public void takePhoto() {
        synchronized (frameLock) {
            // The flag is checked after the next swap in drawFrame, so the photo comes from the
            // next filtered output.
            cameraState.captureRequested = true;
        }
        requestCapture();
    }

    public void requestCapture() {
        getHandler().sendEmptyMessage(4);
    }

    /**
     * 更新滤镜输出尺寸，并同步到拍照组件。
     * @param width  输出宽度
     * @param height 输出高度
     */
    public void setOutputSize(int width, int height) {
        filterRenderer.setOutputSize(width, height);
        // PhotoCapture is created on the first capture and takes its size from filterRenderer, so
        // sizes set earlier still apply.
        if (photoCapture != null) {
            photoCapture.setSize(width, height);
        }
    }

    public void postToGlThread(Runnable runnable) {
        getHandler().queueEvent(runnable);
    }

    void setViewport(int width, int height) {
        filterRenderer.setViewportSize(width, height);
    }

    void setupWithTexture(SurfaceTexture surfaceTexture) {
        Log.d(oOOOO000.oO0o0O(new byte[]{}, 179),
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(new byte[]{}, 64));
        eglCore = new EglCore(null, 1);
        windowSurface = new WindowSurface(eglCore, surfaceTexture);
        windowSurface.makeCurrent();
        GLES30.glDisable(GLES30.GL_DITHER);
        GLES30.glClearColor(0f, 0f, 0f, 0.0f);
        GLES30.glEnable(GLES30.GL_CULL_FACE);
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
        // The filters are initialised last because they need the context that makeCurrent has just
        // bound.
        filterRenderer.init(appContext);
    }

    void setupWithSurface(Surface surface) {
        // Without a context no EGL state is built, so windowSurface stays null and drawFrame
        // returns early.
        if (appContext == null) {
            return;
        }
        Log.d(oOOOO000.oO0o0O(new byte[]{}, 105),
                o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(new byte[]{}, 115));
        eglCore = new EglCore(null, 1);
        windowSurface = new WindowSurface(eglCore, surface, false);
        windowSurface.makeCurrent();
        GLES30.glDisable(GLES30.GL_DITHER);
        GLES30.glClearColor(0f, 0f, 0f, 0.0f);
        GLES30.glEnable(GLES30.GL_CULL_FACE);
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);
        filterRenderer.init(appContext);
    }

    void drawFrame() {
        if (windowSurface == null || surfaceTextureRef == null || surfaceTextureRef.get() == null) {
            return;
        }
        // The context is made current on every frame before any texture work.
        windowSurface.makeCurrent();
        // The monitor stops storeTexture from replacing the reference or the attach flag while the
        // frame is being latched.
        synchronized (this) {
            SurfaceTexture surfaceTexture = surfaceTextureRef.get();
            updateTexture(surfaceTexture);
            surfaceTexture.getTimestamp();
        }
        if (oesTextureId == -1) {
            return;
        }
        // 将 OES 纹理渲染到输出纹理
        outputTexture = filterRenderer.drawFrame(oesTextureId, transformMatrix);
        // 交换缓冲区，显示到窗口 surface
        windowSurface.swapBuffers();
        // 拍照：从已渲染的输出纹理读取
        synchronized (frameLock) {
            // PhotoCapture shares this EGL context so it can read outputTexture, and clearing the
            // flag makes each request give exactly one capture.
            if (cameraState.captureRequested) {
                if (photoCapture == null) {
                    photoCapture = new PhotoCapture(eglCore.getEglContext(),
                            bitmap -> onCaptured(bitmap));
                    photoCapture.setSize(filterRenderer.getOutputWidth(), filterRenderer.getOutputHeight());
                }
                if (photoCapture != null) {
                    photoCapture.capture(outputTexture);
                }
                cameraState.captureRequested = false;
            }
        }
    }

    /**
     * 需要时重新绑定 OES 纹理，然后更新当前帧及其变换矩阵
     */
    private void updateTexture(SurfaceTexture surfaceTexture) {
        // Any earlier OES texture is deleted before a new one is created and attached to the newly
        // stored SurfaceTexture.
        if (attachPending) {
            if (oesTextureId != -1) {
                GlUtils.deleteTexture(oesTextureId);
            }
            oesTextureId = GlUtils.createOesTexture();
            surfaceTexture.attachToGLContext(oesTextureId);
            attachPending = false;
        }
        // This latches the newest camera image into the OES texture, and the transform matrix must
        // be read after it to match that image.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
    }

    /**
     * The context is made current before GL textures and filter objects are deleted, and the
     * window surface and EGL core are released last because those deletes need a live context.
     */
    void releaseResources() {
        Log.d(o00O0O.o0O0oOoO.oOOOO000.oO0o0O.oO0o0O.oO0o0O.oO0o0O(new byte[]{}, 167),
                oOOOO000.oO0o0O(new byte[]{}, 56));
        if (photoCapture != null) {
            photoCapture.release();
            photoCapture = null;
        }
        if (windowSurface != null) {
            windowSurface.makeCurrent();
        }
        if (oesTextureId != -1) {
            GlUtils.deleteTexture(oesTextureId);
            oesTextureId = -1;
        }
        filterRenderer.release();
        if (surfaceTextureRef != null) {
            surfaceTextureRef.clear();
        }

        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    private void onCaptured(Bitmap bitmap) {
        // The listener is read at delivery time, so when none is set the bitmap is simply dropped.
        CameraFrameListener listener = cameraState.captureListener;
        if (listener != null) {
            listener.onPhotoCaptured(bitmap);
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        // The looper is published under the monitor and notifyAll wakes every thread blocked in
        // awaitLooper.
        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll();
        }
        android.os.Process.setThreadPriority(threadPriority);
        // This blocks until quitSafely, so the teardown below runs on this thread, where the EGL
        // context lives.
        Looper.loop();

        getHandler().release();
        getHandler().removeCallbacksAndMessages(null);
        releaseResources();
        started = false;
        Log.d(oOOOO000.oO0o0O(new byte[]{}, 196),
                oOOOO000.oO0o0O(new byte[]{}, 112));
    }
}
