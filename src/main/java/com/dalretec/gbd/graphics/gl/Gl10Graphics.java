/*
 * Implements Graphics by forwarding each call unchanged to the one GL10 object given at
 * construction. It adds no state, checks or caching, so every call must run on the thread whose GL
 * context is current, as GLSurfaceView's renderer callbacks do.
 */
package com.dalretec.gbd.graphics.gl;

import com.dalretec.gbd.graphics.Graphics;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class Gl10Graphics implements Graphics {

    /**
     * Valid only while its GL context is current; calls made after the context is lost have no
     * effect on any texture or buffer.
     */
    private final GL10 gl;

    public Gl10Graphics(GL10 gl) {
        this.gl = gl;
    }

    @Override
    public void glScissor(int x, int y, int width, int height) {
        gl.glScissor(x, y, width, height);
    }

    @Override
    public void glEnable(int cap) {
        gl.glEnable(cap);
    }

    @Override
    public void glDisable(int cap) {
        gl.glDisable(cap);
    }

    @Override
    public void glGenTextures(int n, int[] textures, int offset) {
        // Writes n texture names into textures starting at offset, so the array needs room for
        // offset + n entries.
        gl.glGenTextures(n, textures, offset);
    }

    @Override
    public void glBindTexture(int target, int texture) {
        gl.glBindTexture(target, texture);
    }

    @Override
    public void glTexParameterf(int target, int pname, float param) {
        gl.glTexParameterf(target, pname, param);
    }

    @Override
    public void glTexImage2D(int target, int level, int internalformat, int width, int height,
            int border, int format, int type, Buffer pixels) {
        // pixels may be null to allocate texture storage without uploading, as glTexImage2D
        // allows.
        gl.glTexImage2D(target, level, internalformat, width, height, border, format, type, pixels);
    }

    @Override
    public void glDrawArrays(int mode, int first, int count) {
        // Draws count vertices from index first using the arrays enabled through
        // glEnableClientState and set by the pointer calls.
        gl.glDrawArrays(mode, first, count);
    }

    @Override
    public void glMatrixMode(int mode) {
        gl.glMatrixMode(mode);
    }

    @Override
    public void glLoadIdentity() {
        gl.glLoadIdentity();
    }

    @Override
    public void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar) {
        // Multiplies the current matrix by an orthographic projection, so callers select the mode
        // and load identity first or the projections accumulate.
        gl.glOrthof(left, right, bottom, top, zNear, zFar);
    }

    @Override
    public void glEnableClientState(int array) {
        gl.glEnableClientState(array);
    }

    @Override
    public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
        // The buffer is read at draw time, so it must stay alive and unchanged until glDrawArrays
        // has run.
        gl.glVertexPointer(size, type, stride, pointer);
    }

    @Override
    public void glTexCoordPointer(int size, int type, int stride, Buffer pointer) {
        gl.glTexCoordPointer(size, type, stride, pointer);
    }

    @Override
    public void glColor4f(float red, float green, float blue, float alpha) {
        gl.glColor4f(red, green, blue, alpha);
    }
}
