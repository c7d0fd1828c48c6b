/*
 * Loads the game's assets behind a logo and then hands off to the main menu. showLogo sets phase
 * 3, which creates a 480x800 image and draws the logo. The next update runs phase 0, which loads
 * the help texture, sound effects, sprites and first page, then starts a fade to black. When
 * resume is called, it switches to screen 1 and starts the menu music. Phases other than 0 and 3
 * do nothing, so the loading happens once per showLogo call.
 */
package com.game.MarbleSaga.menu;

import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.Screen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.ColorFormat;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

public class SplashScreen implements Screen, TransitionListener {
	private int phase;

	@Override
	public void pause() {}

	@Override
	public void update(float delta) {
		switch(phase)
		{
		case 0:
			Engine.renderer.loadImage("scr_help.tex", 2, 0x0d);
			
			Engine.renderer.showImage(2, false);
			
			Engine.audio.loadEffects("audio/sound.cfg", 1);
			Engine.renderer.loadSprites("image/sprite.act");
			Engine.renderer.loadPage(0);
			Engine.renderer.preparePages();

			
			Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
			Engine.renderer.setTransitionListener(this);
			// Phase 1 does nothing, so the screen waits here for resume.
			phase = 1;
		break;
		
		case 3:
			Engine.renderer.createImage(480, 800, 0, 0, 0, 0, ColorFormat.RGB888);
			ScreenManager.drawBackground("scr_logo.tex");
			
			com.MoreGames.API.d.b(Engine.activity);
	
			// The next update runs the loading step in case 0.
			phase = 0;
		break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void resume() {
		synchronized (this) {
			GameHost.screens.setScreen(1);
			if(GameState.musicOn == 1) {
				Engine.audio.playMusic(0, "audio/bgm_menu.ogg", true);
			}
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		synchronized (this)
		{
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				// Back on this screen ends the whole process.
				Process.killProcess(Process.myPid());
			}
			else
				return false;
			
			return true;
		}
	}
	
	public void showLogo()
	{
		phase = 3;
	}
}
