/*
 * Picks an EGL config for GLSurfaceView in two passes: EGL first filters the display's configs by
 * minimum depth and stencil sizes and by API type, then each candidate is scored by how far its
 * colour, depth, stencil and sample sizes differ from the requested ones. The lowest total wins. A
 * single reused int array receives each queried attribute, so one chooser should serve one thread
 * at a time.
 */
package com.dalretec.gbd.surface;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

    private final int red;
    private final int green;
    private final int blue;
    private final int alpha;
    private final int depth;
    private final int stencil;
    private final int samples;
    private final boolean useGles2;
    /**
     * Out-parameter for eglGetConfigAttrib, overwritten by every attrib call.
     */
    private final int[] value = new int[1];

    public EglConfigChooser(int red, int green, int blue, int alpha,
            int depth, int stencil, int samples, boolean useGles2) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.depth = depth;
        this.stencil = stencil;
        this.samples = samples;
        this.useGles2 = useGles2;
    }

    //在eglChooseConfig给出的配置中选最接近所需大小的
    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // EGL treats depth and stencil sizes here as minimums; renderable type 4 is the OpenGL ES
        // 2 bit and 1 the OpenGL ES 1 bit.
        int[] attribs = {
            EGL10.EGL_DEPTH_SIZE, depth,
            EGL10.EGL_STENCIL_SIZE, stencil,
            EGL10.EGL_RENDERABLE_TYPE, useGles2 ? 4 : 1,
            EGL10.EGL_NONE
        };
        int[] count = new int[1];
        // The first call passes a null array only to learn how many configs match; the second
        // fills an array of exactly that size.
        egl.eglChooseConfig(display, attribs, null, 0, count);
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, attribs, configs, configs.length, count);
        
        EGLConfig best = null;
        int bestScore = Integer.MAX_VALUE;
        for (EGLConfig config : configs) {
            // Sum of absolute differences; e.g. asking 5, 6, 5, 0 with depth 16, stencil 0 and no
            // samples, a config with 8, 8, 8, 8, depth 24, stencil 0 and no samples scores 3 + 2 +
            // 3 + 8 + 8 = 24.
            int score = Math.abs(attrib(egl, display, config, EGL10.EGL_RED_SIZE) - red)
                    + Math.abs(attrib(egl, display, config, EGL10.EGL_GREEN_SIZE) - green)
                    + Math.abs(attrib(egl, display, config, EGL10.EGL_BLUE_SIZE) - blue)
                    + Math.abs(attrib(egl, display, config, EGL10.EGL_ALPHA_SIZE) - alpha)
                    + Math.abs(attrib(egl, display, config, EGL10.EGL_DEPTH_SIZE) - depth)
                    + Math.abs(attrib(egl, display, config, EGL10.EGL_STENCIL_SIZE) - stencil)
                    + Math.abs(attrib(egl, display, config, EGL10.EGL_SAMPLES) - samples);
            // Strict less-than keeps the earlier config on a tie, so EGL's own ordering decides
            // ties.
            if (score < bestScore) {
                best = config;
                bestScore = score;
            }
        }
        // Null when no config matches the attribute list.
        return best;
    }

    private int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attrib) {
        // A failed query counts as 0, which adds the full requested size to the score.
        if (egl.eglGetConfigAttrib(display, config, attrib, value))
            return value[0];
        return 0;
    }
}
