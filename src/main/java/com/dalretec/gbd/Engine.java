/*
 * Process-wide registry of engine services in public static fields, so any class can reach the
 * activity, assets, audio, renderer, viewport and GL wrappers without passing references.
 */
package com.dalretec.gbd;

import android.content.Context;

import com.dalretec.gbd.assets.AssetStore;
import com.dalretec.gbd.audio.SoundManager;
import com.dalretec.gbd.graphics.Gl11Graphics;
import com.dalretec.gbd.graphics.GlesGraphics;
import com.dalretec.gbd.graphics.Graphics;
import com.dalretec.gbd.graphics.RenderState;
import com.dalretec.gbd.graphics.SpriteRenderer;
import com.dalretec.gbd.graphics.gl.MatrixStack;
import com.dalretec.gbd.view.GameActivity;

public class Engine {

    /**
     * GameActivity.startEngine sets context, activity, assets, audio, renderer and viewport, so
     * reading them before that call yields null.
     */
    public static GameActivity activity;
    public static Context context;
    public static AssetStore assets;
    public static SoundManager audio;
    public static SpriteRenderer renderer;
    public static ViewportInfo viewport;

    public static Graphics graphics;
    public static GlesGraphics glesGraphics;
    public static Gl11Graphics gl11Graphics;
    public static RenderState renderState;
    public static MatrixStack matrixStack;
}
