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

	private static int screenIndex = 0;

	public static Image canvas;

	public static SaveManager gameScene;

	private SplashScreen titleScreen;
	private  PauseMenu resultScreen;
	private  StageSelect playScreen;
	private  StageSelectScreen optionsScreen;
	private  MainMenuScreen storyScreen;
	private  LevelScreen levelSelectScreen;

	private  Screen activeScreen = null;
	
	public ScreenManager() {
		screenIndex = 0;
	}
	
	@Override
	public void update(float delta) {
		
	}
	
	public void init() {

		GameState.initArrays();
		PathData.allocate();

		this.titleScreen = new SplashScreen();
		this.levelSelectScreen = new LevelScreen();
		this.storyScreen = new MainMenuScreen();
		this.optionsScreen = new StageSelectScreen();
		this.playScreen = new StageSelect();
		this.gameScene = new SaveManager();
		this.resultScreen = new PauseMenu();

		canvas = new Image(480, 800, ColorFormat.RGB888);
		
		gameScene.load();
		
		setScreen(0);
		GameState.worldFlags[6] = true;
		GameState.worldFlags[7] = true;
		GameState.worldFlags[8] = true;

		/*
		 * Reset elapsed trial time
		 */
		GameState.trialExpired = false;
		GameState.retryCount = 0;
		GameState.lastPlayMillis = System.currentTimeMillis();
	}

	public final void setScreen(int Screen) {
		screenIndex = Screen;
		switch (screenIndex) {
		case 0:
			titleScreen.showLogo();
			activeScreen = titleScreen;
			break;
		case 1:
			storyScreen.resetMenu();
			activeScreen = storyScreen;
			break;
		case 2:
			optionsScreen.reset();
			activeScreen = optionsScreen;
			break;
		case 3:
			playScreen.reset();
			activeScreen = playScreen;
			break;
		case 4:
			levelSelectScreen.onEnter();
			activeScreen = levelSelectScreen;
			break;
		case 5:
			resultScreen.begin(0);
			activeScreen = resultScreen;
			break;
		case 6:
			resultScreen.begin(1);
			activeScreen = resultScreen;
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
		return false;
	}

	public void update() {
		float f = FrameTimer.getDelta();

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

	public final void switchScreen(int _screen) {
		screenIndex = _screen;
		switch (_screen) {
		case 0:
			activeScreen = titleScreen;
			break;
		case 1:
			activeScreen = storyScreen;
			break;
		case 2:
			activeScreen = optionsScreen;
			break;
		case 3:
			activeScreen = playScreen;
			break;
		case 4:
			activeScreen = levelSelectScreen;
			break;
		case 5:
			activeScreen = resultScreen;
			break;
		case 6:
			activeScreen = resultScreen;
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
		
		Image bg = new Image(Engine.assets.get("bg//" + spriteName));
		
		ScreenManager.canvas.drawRegion(bg, 0, 0, 0, 0,
				bg.getWidth(), bg.getHeight());
		Engine.renderer.draw(0, ScreenManager.canvas, 0, 0);
		bg.recycle();
		
	}
	
}
