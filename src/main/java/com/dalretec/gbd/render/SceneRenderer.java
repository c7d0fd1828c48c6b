/*
 * Lifecycle callbacks a game scene implements: one-time init, per-frame work, surface size
 * changes, and pause, resume and destroy.
 */
package com.dalretec.gbd.render;

import javax.microedition.khronos.opengles.GL10;

public interface SceneRenderer {

    void onInit();

    void onFrame();

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onPause();

    void onResume();

    void onDestroy();
}
