/*
 * Adds the fixed-function OpenGL ES 1.x matrix, client-array and colour calls to GlesGraphics;
 * Gl10Graphics implements it by forwarding to a GL10.
 */
package com.dalretec.gbd.graphics;

import java.nio.Buffer;

public interface Graphics extends GlesGraphics {

    void glMatrixMode(int mode);

    void glLoadIdentity();

    void glOrthof(float left, float right, float bottom, float top, float zNear, float zFar);

    void glEnableClientState(int array);

    void glVertexPointer(int size, int type, int stride, Buffer pointer);

    void glTexCoordPointer(int size, int type, int stride, Buffer pointer);

    void glColor4f(float red, float green, float blue, float alpha);
}
