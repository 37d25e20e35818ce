/*
 * Wraps the GLES 2 calls that make textures, framebuffers and shader programs. Every method needs
 * a current GL context on the calling thread. createTexture leaves its texture bound, which
 * callers rely on to allocate or upload storage right after. bindFramebuffer creates a framebuffer
 * only when given 0 and always leaves it bound with the texture attached. Callers therefore keep
 * the returned id and pass it back the next time.
 */
package com.mc.cpyr.module_photo.utils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/** GLES textures and programs. */
public class GlUtils {

    public static int createOesTexture() {
        return createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    /** A new texture of [target], bound, with linear filtering and clamped edges. */
    public static int createTexture(int target) {
        // A linear min filter needs no mipmap levels. Together with clamp-to-edge, it gives the
        // settings external OES textures accept, so one routine serves both targets.
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /**
     * GL ignores id 0 and names that are not textures, so this does nothing before a texture was
     * made.
     */
    public static void deleteTexture(int id) {
        GLES20.glDeleteTextures(1, new int[]{id}, 0);
    }

    /** Binds [framebuffer] (a new one when 0) with [texture] as its colour buffer, and returns it. */
    public static int bindFramebuffer(int framebuffer, int texture) {
        if (framebuffer == 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebuffer = ids[0];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        // The attachment target is GL_TEXTURE_2D, so the texture must be a 2D texture, not an
        // external OES one.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        return framebuffer;
    }

    public static void deleteFramebuffer(int id) {
        GLES20.glDeleteFramebuffers(1, new int[]{id}, 0);
    }

    /**
     * Compiles both shaders, attaches and links them, and returns the new program's id; the
     * shaders stay attached to it.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
