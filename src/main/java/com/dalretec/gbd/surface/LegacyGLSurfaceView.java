/*
 * GLSurfaceView subclass that lets callers request exact channel, depth and stencil bit sizes.
 */
package com.dalretec.gbd.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class LegacyGLSurfaceView extends GLSurfaceView {

    public LegacyGLSurfaceView(Context context, ViewParams viewParams) {
        super(context);
    }

    public void setConfigSizes(int red, int green, int blue, int alpha, int depth, int stencil) {
        // Must be called before setRenderer, as GLSurfaceView requires for any config chooser.
        setEGLConfigChooser(red, green, blue, alpha, depth, stencil);
    }
}
