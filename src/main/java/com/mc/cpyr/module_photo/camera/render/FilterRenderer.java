/*
 * Runs each camera frame through two passes on the GL thread. The first pass draws the external
 * camera texture, with the brightness and contrast from CameraState, into an offscreen RGBA
 * texture of the output size. The second pass copies that texture unchanged to the window at the
 * viewport size. init must run on the GL thread before drawFrame, because both shader programs are
 * built there. The output size and the change flag are volatile, so they can be written off the GL
 * thread, but the texture is only reallocated inside drawFrame.
 */
package com.mc.cpyr.module_photo.camera.render;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.mc.cpyr.module_photo.camera.CameraState;
import com.mc.cpyr.module_photo.utils.GlUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Draws the camera's OES texture through the brightness/contrast filter into an output texture, and that to the window. */
public class FilterRenderer {
    /**
     * Maps the quad's positions from -1..1 to texture coordinates 0..1 (x*0.5+0.5) before uMatrix
     * applies. With an identity matrix, corner (-1,-1) samples (0,0) and corner (1,1) samples
     * (1,1).
     */
    private static final String VERTEX = "uniform mat4 uMatrix;attribute vec2 aPosition;varying vec2 vCoord;void main(){"
            + "gl_Position=vec4(aPosition,0.0,1.0);vCoord=(uMatrix*vec4(aPosition*0.5+0.5,0.0,1.0)).xy;}";
    /**
     * The %s is filled with the sampler type of each program. Each channel becomes
     * (c-0.5)*(1+contrast)+0.5+brightness, so c=0.75 with contrast 1 gives 1.0. With both uniforms
     * at 0 the colour passes through unchanged, and the window pass relies on that.
     */
    private static final String FRAGMENT = "precision mediump float;varying vec2 vCoord;uniform %s uTexture;"
            + "uniform float uBrightness;uniform float uContrast;void main(){vec4 c=texture2D(uTexture,vCoord);"
            + "gl_FragColor=vec4((c.rgb-0.5)*(1.0+uContrast)+0.5+uBrightness,c.a);}";
    /**
     * The 32 bytes hold 8 floats, four x,y corners in triangle-strip order. The buffer is direct
     * and native-ordered so glVertexAttribPointer can read it.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final float[] identity = new float[16];
    private int oesProgram, screenProgram, framebuffer, outputTexture, viewportWidth, viewportHeight;
    private volatile int outputWidth, outputHeight;
    /**
     * Starts true so the first drawFrame allocates the output texture.
     */
    private volatile boolean outputChanged = true;

    public FilterRenderer() {
        quad.put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}).position(0);
        Matrix.setIdentityM(identity, 0);
    }

    public void init(Context context) {
        // The #extension line must come first in the OES fragment shader for samplerExternalOES to
        // compile.
        oesProgram = GlUtils.createProgram(VERTEX, "#extension GL_OES_EGL_image_external : require\n"
                + String.format(FRAGMENT, "samplerExternalOES"));
        screenProgram = GlUtils.createProgram(VERTEX, String.format(FRAGMENT, "sampler2D"));
        // After release the output texture no longer exists, so the next frame must allocate it
        // again.
        outputChanged = true;
    }

    /** Size of the output texture; it is made anew on the GL thread at the next frame. */
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        outputChanged = true;
    }

    public void setViewportSize(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    /** Filters [oesTexture] (transformed by [matrix]) into the output texture, draws that to the window, returns it. */
    public int drawFrame(int oesTexture, float[] matrix) {
        if (outputChanged) {
            outputChanged = false;
            // On the first frame the id is 0, which GL ignores on delete. createTexture leaves the
            // new texture bound, which lets glTexImage2D with null pixels reserve outputWidth x
            // outputHeight storage without uploading any data.
            GlUtils.deleteTexture(outputTexture);
            outputTexture = GlUtils.createTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        // Reuses one framebuffer, created while its id is 0, and attaches the current output
        // texture so the first pass renders into it.
        framebuffer = GlUtils.bindFramebuffer(framebuffer, outputTexture);
        CameraState.Filter filter = CameraState.getInstance().filter;
        draw(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture, matrix, outputWidth, outputHeight,
                filter.getBrightness(), filter.getContrast());
        // Switching back to the default framebuffer lets the second pass reach the window. That
        // pass sends 0 brightness and 0 contrast, so it is a plain copy.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        draw(screenProgram, GLES20.GL_TEXTURE_2D, outputTexture, identity, viewportWidth, viewportHeight, 0f, 0f);
        // The returned texture holds the filtered frame at the output size, not the window size.
        return outputTexture;
    }

    private void draw(int program, int target, int texture, float[] matrix, int width, int height,
                      float brightness, float contrast) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        // Stride 0 means tightly packed pairs. The quad buffer's position stays at 0 from the
        // constructor, which is where GL starts reading.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uBrightness"), brightness);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uContrast"), contrast);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        // The sampler is set to unit 0 to match glActiveTexture. The four strip vertices cover the
        // viewport with two triangles.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
    }

    public void release() {
        GLES20.glDeleteProgram(oesProgram);
        GLES20.glDeleteProgram(screenProgram);
        GlUtils.deleteTexture(outputTexture);
        GlUtils.deleteFramebuffer(framebuffer);
        // With the ids zeroed, bindFramebuffer makes a fresh framebuffer and the next drawFrame
        // deletes nothing real.
        oesProgram = screenProgram = outputTexture = framebuffer = 0;
        outputChanged = true;
    }
}
