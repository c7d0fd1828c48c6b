/*
 * GLSurfaceView subclass built from a context and view parameters; all rendering behaviour comes
 * from GLSurfaceView.
 */
package com.dalretec.gbd.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class EglSurfaceView extends GLSurfaceView {

    public EglSurfaceView(Context context, ViewParams viewParams) {
        super(context);
    }
}
