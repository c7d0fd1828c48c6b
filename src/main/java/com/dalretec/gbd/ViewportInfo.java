/*
 * Read-only view of screen and back-buffer sizes plus coordinate scaling; GameActivity stores its
 * GameRenderer into Engine.viewport as this type.
 */
package com.dalretec.gbd;

import com.dalretec.gbd.graphics.RenderState;

public interface ViewportInfo {

    int toScaledX(float x);

    int toScaledY(float y);

    boolean hasRenderState();

    int getBufferHeight();

    int getBufferWidth();

    RenderState getRenderState();

    int getHeight();

    int getWidth();
}
