/*
 * Builds the GL view for a GameActivity and acts as its renderer, driving engine update and
 * drawing once per frame on the GL thread. The constructor picks an EGL config chooser, falling
 * back from ES2 when the display offers no matching config, and chooses the view class by SDK
 * level. onSurfaceCreated builds the Graphics wrappers once and publishes them on Engine.
 * onSurfaceChanged sizes the viewport and projection and runs first-time setup. onDrawFrame
 * applies the lifecycle requests posted by stopRendering, startRendering and pauseRendering, then
 * draws. View coordinates convert to the fixed buffer size through scaleX and scaleY.
 */
package com.dalretec.gbd.view;

import android.app.Activity;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Display;
import android.view.View;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.EglConfig;
import com.dalretec.gbd.ViewportInfo;
import com.dalretec.gbd.graphics.Gl11Graphics;
import com.dalretec.gbd.graphics.GlesGraphics;
import com.dalretec.gbd.graphics.Graphics;
import com.dalretec.gbd.graphics.RenderState;
import com.dalretec.gbd.graphics.gl.Gl10Graphics;
import com.dalretec.gbd.graphics.gl.Gl11Impl;
import com.dalretec.gbd.graphics.gl.MatrixStack;
import com.dalretec.gbd.surface.EglConfigChooser;
import com.dalretec.gbd.surface.EglSurfaceView;
import com.dalretec.gbd.surface.LegacyGLSurfaceView;
import com.dalretec.gbd.render.SceneRenderer;
import com.dalretec.gbd.surface.ViewParams;
import com.dalretec.gbd.utils.FrameTimer;
import com.dalretec.gbd.utils.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GameRenderer implements GLSurfaceView.Renderer, ViewportInfo {

   //渲染状态
   private RenderState renderState;
   //绘画对象
   private Graphics graphics;
   /**
    * Always the GL10 wrapper, even when graphics is upgraded to GL11; onSurfaceChanged uses it for
    * glScissor.
    */
   private GlesGraphics glesGraphics;
   private Gl11Graphics gl11Graphics;
   private MatrixStack matrixStack;
   
   //视图配置，所属活动，场景渲染器，绘画视图
   private final ViewConfig viewConfig;
   private GameActivity activity;
   private SceneRenderer sceneRenderer;
   final View view;
   
   //宽，高，缓冲宽，缓冲高，比例
   int width;
   int height;
   /**
    * Fixed logical size taken from ViewConfig: the projection spans it, while the viewport spans
    * the surface.
    */
   int bufferWidth;
   int bufferHeight;
   /**
    * Buffer size divided by surface size, set by updateScale.
    */
   private float scaleX = 1.0f;
   private float scaleY = 1.0f;
   
   //绘画运行标识，surface可用标识
   private boolean drawing = false;
   /**
    * Set by the first onSurfaceChanged, so engine creation and onInit run only once.
    */
   volatile boolean surfaceReady = false;
   volatile boolean pendingStop = false;
   volatile boolean pendingStart = false;
   volatile boolean pendingPause = false;
   
   //egl相关的
   private EglConfig eglConfig = new EglConfig(5, 6, 5, 0, 16, 0, 0, false);
   /**
    * Scratch array reused by queryAttrib for each attribute read.
    */
   int[] attribBuffer = new int[1];
   
   public GameRenderer(GameActivity activity, SceneRenderer sceneRender, 
           ViewConfig config, ViewParams viewParams) {
       
       this.bufferWidth = config.bufferWidth;
       this.bufferHeight = config.bufferHeight;
       this.sceneRenderer = sceneRender;
       // Must be assigned before createView, which reads viewConfig and may change it.
       this.viewConfig = config;
       this.view = createView(activity, config.useGles2, viewParams);
       this.view.setFocusable(true);
       this.view.setFocusableInTouchMode(true);
       this.activity = activity;
   }

   private int queryAttrib(EGL10 egl, EGLDisplay display, 
           EGLConfig config, int attrib, int defaultValue) {
       // Returns defaultValue when the attribute cannot be read, so each value in captureEglConfig
       // falls back to 0.
       if (egl.eglGetConfigAttrib(display, config, attrib, attribBuffer))
           return attribBuffer[0];
       
       return defaultValue;
   }
   
   //创建一个画布
   private View createView(Activity activity, boolean useGles2, ViewParams viewParams) {
       
       GLSurfaceView.EGLConfigChooser chooser = createConfigChooser();
       // When ES2 is requested but no ES2 config exists, the flag is cleared in the shared
       // ViewConfig and the chooser is rebuilt for ES1.
       if (useGles2 && !hasGles2Config()) {
           viewConfig.useGles2 = false;
           chooser = createConfigChooser();
       }
       
       View view = null;
       // SDK 7 and below get LegacyGLSurfaceView, and newer levels get EglSurfaceView; both attach
       // this object as their renderer.
       if (Integer.parseInt(Build.VERSION.SDK) <= 7) {
           LegacyGLSurfaceView legacyView = new LegacyGLSurfaceView(activity, viewParams);
           view = legacyView;
           if (chooser != null)
               legacyView.setEGLConfigChooser(chooser);
           else
               legacyView.setConfigSizes(viewConfig.red, viewConfig.green, 
                           viewConfig.blue, viewConfig.alpha, 
                           viewConfig.depth, viewConfig.stencil);
           legacyView.setRenderer(this);
       } else {
           EglSurfaceView eglView = new EglSurfaceView(activity, viewParams);
           view = eglView;
           if (chooser != null)
               eglView.setEGLConfigChooser(chooser);
           else
               eglView.setEGLConfigChooser(viewConfig.red, viewConfig.green, 
                           viewConfig.blue, viewConfig.alpha, 
                           viewConfig.depth, viewConfig.stencil);
           eglView.setRenderer(this);
       }
       
       return view;
   }

    //读取红绿蓝alpha深度等
    private void captureEglConfig(EGLConfig config) {
        EGL10 egl = (EGL10)EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int red = queryAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
        int green = queryAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
        int blue = queryAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
        int alpha = queryAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
        int depth = queryAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
        int stencil = queryAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
        //12513: NVIDIA覆盖采样属性
        int samples = Math.max(queryAttrib(egl, display, config, EGL10.EGL_SAMPLES, 0), 
                queryAttrib(egl, display, config, 12513, 0));
        
        // Coverage is reported whenever the coverage attribute is nonzero, even when the plain
        // sample count is higher.
        boolean coverage = queryAttrib(egl, display, config, 12513, 0) != 0;
        Log.info("AndroidView", "framebuffer: (" + red + ", " + green + ", " + blue + ", " + alpha + ")");
        Log.info("AndroidView", "depthbuffer: (" + depth + ")");
        Log.info("AndroidView", "stencilbuffer: (" + stencil + ")");
        Log.info("AndroidView", "samples: (" + samples + ")");
        Log.info("AndroidView", "coverage sampling: (" + coverage + ")");
        eglConfig = new EglConfig(red, green, blue,
            alpha, depth, stencil, samples, coverage);
    }

    //创建绘画对象
    private void initGraphics(GL10 gl) {
        // Runs only while both are null, so a recreated surface reuses the wrappers built the
        // first time.
        if (graphics == null && renderState == null) {
            graphics = new Gl10Graphics(gl);
            glesGraphics = graphics;
            // Upgrades to the GL11 wrapper only when the context is GL11, the renderer string is
            // readable and lacks pixelflinger, and the device model is not one of those listed;
            // otherwise graphics stays the GL10 wrapper.
            if (gl instanceof GL11) {
                String renderer = gl.glGetString(GL10.GL_RENDERER);
                if (renderer != null && !renderer.toLowerCase().contains("pixelflinger")
                		&& !Build.MODEL.equals("MB200") && !Build.MODEL.equals("MB220") && !Build.MODEL.contains("Behold")) {
                    gl11Graphics = new Gl11Impl((GL11)gl);
                    graphics = gl11Graphics;
                }
            }
            matrixStack = new MatrixStack();
            
            Engine.glesGraphics = glesGraphics;
            Engine.graphics = graphics;
            Engine.gl11Graphics = gl11Graphics;
            Engine.renderState = renderState;
            Engine.matrixStack = matrixStack;
            
            Log.info("AndroidView", "OGL renderer: " + gl.glGetString(GL10.GL_RENDERER));
            Log.info("AndroidView", "OGL vendor: " + gl.glGetString(GL10.GL_VENDOR));
            Log.info("AndroidView", "OGL version: " + gl.glGetString(GL10.GL_VERSION));
            Log.info("AndroidView", "OGL extensions: " + gl.glGetString(GL10.GL_EXTENSIONS));
            int[] value = new int[2];
            gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, value, 0);
            Log.info("AndroidView", "OGL max texture size: " + value[0]);
        }
    }

    //按颜色、深度等配置创建选择器
    private GLSurfaceView.EGLConfigChooser createConfigChooser() {
        return new EglConfigChooser(viewConfig.red, 
                                viewConfig.green, 
                                viewConfig.blue, 
                                viewConfig.alpha, 
                                viewConfig.depth, 
                                viewConfig.stencil, 
                                viewConfig.samples, 
                                viewConfig.useGles2);
    }

    //检查是否有支持ES2的配置
    private boolean hasGles2Config() {
        // Probes the default display: it initializes it, asks for up to 10 configs with at least 4
        // bits per colour that can render ES2, then terminates it again; any match counts as
        // support.
        EGL10 egl10 = (EGL10)EGLContext.getEGL();
        EGLDisplay eGLDisplay = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl10.eglInitialize(eGLDisplay, version);
        int[] configAttribs = {
            EGL10.EGL_RED_SIZE, 4,
            EGL10.EGL_GREEN_SIZE, 4,
            EGL10.EGL_BLUE_SIZE, 4,
            EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[10];
        int[] configCount = new int[1];
        egl10.eglChooseConfig(eGLDisplay, configAttribs, configs, 10, configCount);
        egl10.eglTerminate(eGLDisplay);
        return configCount[0] > 0;
    }

    //更新比例
	private void updateScale() {
		// For example, a 480x320 buffer on a 960x640 surface gives 0.5 on both axes, so
		// toScaledX(101) returns (int)50.5 = 50.
		scaleX = (float) bufferWidth / (float) width;
		scaleY = (float) bufferHeight / (float) height;
	}

    @Override
    public int toScaledX(float x) {
        // The cast truncates toward zero.
        return (int)(x * scaleX);
    }

    @Override
    public boolean hasRenderState() {
        return renderState != null;
    }

    @Override
    public int toScaledY(float y) {
        return (int)(y * scaleY);
    }

    @Override
    public int getBufferHeight() {
        return bufferHeight;
    }

    @Override
    public int getBufferWidth() {
        return bufferWidth;
    }

    @Override
    public RenderState getRenderState() {
        return renderState;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }
    
    //获取视图
    public View getView() {
        return view;
    }
    
    //----------------------------
    
    //停止渲染
	public void stopRendering() {
		// Drawing stops at once, and onDestroy runs on the GL thread at the next frame.
		drawing = false;
		pendingStop = true;
	}
	
	//开始渲染
	public void startRendering() {
		drawing = true;
		pendingStart = true;
	}
	
	//停顿渲染
	public void pauseRendering() {
		drawing = false;
		pendingPause = true;
	}
	
	//规划投影
	public void applyProjection() {
		// The projection is rebuilt in buffer units on the global graphics object, so scene code
		// draws in buffer coordinates whatever the surface size.
		Engine.graphics.glMatrixMode(GL10.GL_PROJECTION);
		Engine.graphics.glLoadIdentity();
		Engine.matrixStack.ortho(Engine.graphics, 0, bufferWidth, bufferHeight, 0);
	}
	
    @Override
    public void onDrawFrame(GL10 gl) {
        
        long time = System.nanoTime();
        FrameTimer.mark(time);
        // The engine renderer is updated every frame, even while drawing is off.
        Engine.renderer.update(FrameTimer.deltaTime);
        
        // Requests are applied in the order stop, start, pause, so when several are pending in one
        // frame the scene sees onDestroy, then onResume, then onPause.
        if (pendingStop) {
            sceneRenderer.onDestroy();
            pendingStop = false;
        }
        
        if (pendingStart) {
            FrameTimer.mark(time);
            sceneRenderer.onResume();
            pendingStart = false;
        }
        
        if (pendingPause) {
            sceneRenderer.onPause();
            pendingPause = false;
        }
        
        if (drawing) {
            // Each frame starts from cleared colour and depth and an identity modelview.
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            Engine.renderer.beginDraw();
            sceneRenderer.onFrame();
            Engine.renderer.endDraw();
        }
        
        FrameTimer.end(time);
        Log.debug("Current Fps:" + FrameTimer.fps);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        gl.glViewport(0, 0, width, height);
        
        // Relies on Engine.glesGraphics set by initGraphics in onSurfaceCreated, which
        // GLSurfaceView calls before onSurfaceChanged; the scissor box is reset to the full
        // surface on every size change.
        Engine.glesGraphics.glScissor(0, 0, width, height);
        updateScale();
        applyProjection();
        Engine.renderer.resize();
        // On the first size change only, this creates the engine renderer resources, calls onInit,
        // then marks the frame timer.
        if (!surfaceReady) {
            Engine.renderer.create();
            sceneRenderer.onInit();
            surfaceReady = true;
            FrameTimer.mark(System.nanoTime());
        }
        // Every size change, the first one included, is passed to the scene after the engine has
        // been resized.
        sceneRenderer.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        initGraphics(gl);
        captureEglConfig(config);
        // Below SDK 8, engine renderer resources are reloaded on each new surface.
        if (Integer.parseInt(Build.VERSION.SDK) < 8)
            Engine.renderer.reload();
        // Fixed state for 2D drawing: depth test and lighting off, source-alpha blending, and
        // textures and scissor test on.
        gl.glClearDepthf(1.0f);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glCullFace(GL10.GL_BACK);
        gl.glEnable(GL10.GL_DITHER);
        gl.glEnable(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_SCISSOR_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // A provisional size from the default display, used until onSurfaceChanged supplies the
        // surface size.
        width = display.getWidth();
        height = display.getHeight();
        gl.glViewport(0, 0, width, height);
    }
}
