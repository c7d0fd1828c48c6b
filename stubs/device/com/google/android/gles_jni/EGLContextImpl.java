/*
 * Stand-in for the device's EGL context (run and tests' classpath only): EGL10's constants make one
 * at start, and the device's own builds a native GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return plainGL();
	}
}
