/*
 * Holds every screen object and routes frame updates and input to the active one, chosen by an
 * index from 0 to 6. init builds the screens, loads saved data and opens index 0. setScreen resets
 * or enters the target screen before activating it, while switchScreen only swaps the reference.
 * update also clamps the frame delta and reveals GameHost.moreGames two seconds after
 * GameState.sessionStartMillis.
 */
package com.game.MarbleSaga;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.LevelScreen;
import com.game.MarbleSaga.board.PathData;
import com.game.MarbleSaga.board.Screen;
import com.game.MarbleSaga.board.SaveManager;
import com.game.MarbleSaga.menu.MainMenuScreen;
import com.game.MarbleSaga.menu.PauseMenu;
import com.game.MarbleSaga.menu.SplashScreen;
import com.game.MarbleSaga.menu.StageSelect;
import com.game.MarbleSaga.menu.StageSelectScreen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.ColorFormat;
import com.dalretec.gbd.graphics.Image;
import com.dalretec.gbd.utils.FrameTimer;

public class ScreenManager implements Screen {

	/**
	 * Static, so the index is shared by all instances and reset to 0 by each constructor.
	 */
	private static int screenIndex = 0;

	public static Image canvas;

	public static SaveManager saveManager;

	private SplashScreen splashScreen;
	private  PauseMenu helpScreen;
	private  StageSelect levelGrid;
	private  StageSelectScreen worldSelect;
	private  MainMenuScreen mainMenu;
	private  LevelScreen levelScreen;

	private  Screen activeScreen = null;
	
	public ScreenManager() {
		screenIndex = 0;
	}
	
	/**
	 * Left empty; GameHost drives frames through the no-argument update() instead.
	 */
	@Override
	public void update(float delta) {
		
	}
	
	public void init() {

		// Shared arrays and path storage are set up before any screen object is built.
		GameState.initArrays();
		PathData.allocate();

		this.splashScreen = new SplashScreen();
		this.levelScreen = new LevelScreen();
		this.mainMenu = new MainMenuScreen();
		this.worldSelect = new StageSelectScreen();
		this.levelGrid = new StageSelect();
		// Assigns the static saveManager through this, so every reader of
		// ScreenManager.saveManager sees this instance.
		this.saveManager = new SaveManager();
		this.helpScreen = new PauseMenu();

		canvas = new Image(480, 800, ColorFormat.RGB888);
		
		saveManager.load();
		
		// This has to come after every screen is built, because setScreen uses the screen fields
		// without null checks.
		setScreen(0);
		GameState.colorsInPlay[6] = true;
		GameState.colorsInPlay[7] = true;
		GameState.colorsInPlay[8] = true;

		/*
		 * Reset the rating reminder
		 */
		GameState.rateLater = false;
		GameState.ringSound = 0;
		GameState.launchMillis = System.currentTimeMillis();
	}

	public final void setScreen(int screen) {
		// The index is stored even when it is outside 0 to 6, and such a value leaves activeScreen
		// unchanged. Indices 5 and 6 share helpScreen and differ only in the argument passed to
		// begin.
		screenIndex = screen;
		switch (screenIndex) {
		case 0:
			splashScreen.showLogo();
			activeScreen = splashScreen;
			break;
		case 1:
			mainMenu.resetMenu();
			activeScreen = mainMenu;
			break;
		case 2:
			worldSelect.reset();
			activeScreen = worldSelect;
			break;
		case 3:
			levelGrid.reset();
			activeScreen = levelGrid;
			break;
		case 4:
			levelScreen.onEnter();
			activeScreen = levelScreen;
			break;
		case 5:
			helpScreen.begin(0);
			activeScreen = helpScreen;
			break;
		case 6:
			helpScreen.begin(1);
			activeScreen = helpScreen;
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (this.activeScreen != null) {
			return this.activeScreen.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.activeScreen != null) {
			this.activeScreen.onTouchEvent(event);
		}
		// Returns false whatever the active screen does with the event; onKeyBack does the same.
		return false;
	}

	public void update() {
		float f = FrameTimer.getDelta();

		// Caps one frame's step at 50 ms, so a 0.2 s delta after a stall is applied as 0.05 s.
		if (f > 0.05f) {
			f = 0.05f;
		}
		/*
		 * Show the More Games panel once two seconds have passed since the session started
		 */
		if (!GameHost.moreGames.isVisible()
				&& (System.currentTimeMillis() - GameState.sessionStartMillis) > 2000) {
			GameHost.moreGames.setVisible(true);
		}

		if (activeScreen != null) {
			activeScreen.update(f);
		}
	}

	public final void switchScreen(int screen) {
		// Unlike setScreen, this runs no reset or enter method, so the screen resumes in the state
		// it was left in.
		screenIndex = screen;
		switch (screen) {
		case 0:
			activeScreen = splashScreen;
			break;
		case 1:
			activeScreen = mainMenu;
			break;
		case 2:
			activeScreen = worldSelect;
			break;
		case 3:
			activeScreen = levelGrid;
			break;
		case 4:
			activeScreen = levelScreen;
			break;
		case 5:
			activeScreen = helpScreen;
			break;
		case 6:
			activeScreen = helpScreen;
			break;
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		if (this.activeScreen != null) {
			this.activeScreen.onKeyBack(keyCode, event);
		}
		return false;
	}
	
	public static void drawBackground(String spriteName) {
		
		// The image is loaded from the bg assets on every call and recycled once the canvas has
		// been drawn.
		Image bg = new Image(Engine.assets.get("bg//" + spriteName));
		
		ScreenManager.canvas.drawRegion(bg, 0, 0, 0, 0,
				bg.getWidth(), bg.getHeight());
		Engine.renderer.draw(0, ScreenManager.canvas, 0, 0);
		bg.recycle();
		
	}
	
}
