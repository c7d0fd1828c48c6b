/*
 * Wires the engine at startup: startEngine fills the static Engine fields, builds a GameRenderer
 * with a fixed 16-bit surface setup and shows its view. The lifecycle overrides then forward
 * pause, resume and destroy to the GL view, the renderer and the sound manager. startEngine must
 * run in onCreate, before the first onResume, or gameRenderer and Engine.audio are null when the
 * overrides use them.
 */
package com.dalretec.gbd.view;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.assets.AssetStore;
import com.dalretec.gbd.audio.SoundManager;
import com.dalretec.gbd.graphics.SpriteRenderer;
import com.dalretec.gbd.render.SceneRenderer;
import com.dalretec.gbd.surface.ViewParams;

public class GameActivity extends Activity implements HandlerProvider {

    /**
     * Main-looper handler exposed through HandlerProvider so other code can post work to the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GameRenderer gameRenderer;

    @Override
    public Handler getHandler() {
        return handler;
    }

    public GameRenderer getGameRenderer() {
        return gameRenderer;
    }

    //创建引擎各部分和绘画视图
    public void startEngine(GameActivity activity, SceneRenderer sceneRenderer,
            int width, int height, int texturePages, int spriteIds) {
        // Every write goes to the activity argument, including its gameRenderer field, and each
        // call replaces the Engine services set here.
        Engine.context = activity;
        Engine.activity = activity;
        Engine.assets = new AssetStore(activity.getAssets());
        Engine.audio = new SoundManager();
        Engine.renderer = new SpriteRenderer(texturePages, spriteIds);
        
        ViewConfig config = new ViewConfig();
        config.bufferWidth = width;
        config.bufferHeight = height;
        // RGB565 colour with a 16-bit depth buffer, no alpha, stencil or multisampling, on OpenGL
        // ES 1.x.
        config.red = 5;
        config.green = 6;
        config.blue = 5;
        config.alpha = 0;
        config.depth = 16;
        config.stencil = 0;
        config.samples = 0;
        config.useGles2 = false;
        
        activity.gameRenderer = new GameRenderer(activity, sceneRenderer, config, new ViewParams());
        // The renderer also serves as the viewport, so Engine.viewport sizes and scaling come from
        // it.
        Engine.viewport = activity.gameRenderer;
        activity.setContentView(activity.gameRenderer.getView());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((GLSurfaceView) gameRenderer.getView()).onPause();
        gameRenderer.pauseRendering();
        Engine.audio.pauseAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((GLSurfaceView) gameRenderer.getView()).onResume();
        gameRenderer.startRendering();
        Engine.audio.resumeAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rendering stops before audio is released; the GL view itself gets no call here.
        gameRenderer.stopRendering();
        Engine.audio.release();
    }
}
