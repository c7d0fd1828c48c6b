/*
 * Subset of OpenGL ES calls for scissoring, capability switches, texture creation and upload, and
 * array drawing; Graphics extends it with fixed-function matrix and vertex-array calls.
 */
package com.dalretec.gbd.graphics;

import java.nio.Buffer;

public interface GlesGraphics {

    void glScissor(int x, int y, int width, int height);

    void glEnable(int cap);

    void glDisable(int cap);

    void glGenTextures(int n, int[] textures, int offset);

    void glBindTexture(int target, int texture);

    void glTexParameterf(int target, int pname, float param);

    /**
     * pixels must hold width by height texels in the given format and type, as glTexImage2D
     * expects.
     */
    void glTexImage2D(int target, int level, int internalformat, int width, int height,
            int border, int format, int type, Buffer pixels);

    void glDrawArrays(int mode, int first, int count);
}
