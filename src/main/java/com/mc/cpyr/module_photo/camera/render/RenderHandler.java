/*
 * Runs renderer work on the Looper's thread. Queued Runnables run there, and each message code
 * calls the matching CameraRenderer method with the message's texture or size arguments. The
 * renderer is held weakly, so the handler does not keep it alive. Once the renderer is collected
 * or release has cleared the reference, messages are silently dropped.
 */
package com.mc.cpyr.module_photo.camera.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** The renderer's GL-thread handler: 1 window texture ready, 2 window size, 3 window gone, 4 draw a frame. */
public class RenderHandler extends Handler {
    private final WeakReference<CameraRenderer> rendererRef;

    public RenderHandler(Looper looper, CameraRenderer renderer) {
        super(looper);
        rendererRef = new WeakReference<>(renderer);
    }

    public void queueEvent(Runnable runnable) {
        post(runnable);
    }

    public void release() {
        rendererRef.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        CameraRenderer renderer = rendererRef.get();
        if (renderer == null) {
            return;
        }
        // Any other message code matches no case and is ignored.
        switch (msg.what) {
            case 1:
                renderer.setupWithTexture((SurfaceTexture) msg.obj);
                break;
            case 2:
                renderer.setViewport(msg.arg1, msg.arg2);
                break;
            case 3:
                renderer.releaseResources();
                break;
            case 4:
                renderer.drawFrame();
                break;
        }
    }
}
