/*
 * Helper for flat 2-D projections on a Graphics.
 */
package com.dalretec.gbd.graphics.gl;

import com.dalretec.gbd.graphics.Graphics;

public class MatrixStack {

    //同gluOrtho2D
    public void ortho(Graphics graphics, float left, float right, float bottom, float top) {
        // Depth range fixed at -1 to 1, so only x and y matter for drawing.
        graphics.glOrthof(left, right, bottom, top, -1.0f, 1.0f);
    }
}
