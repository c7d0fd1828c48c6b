/*
 * Bridges engine callbacks to the game: it owns the ScreenManager in the static screens field,
 * advances it on each onFrame, and forwards key and touch input to it. A frame that throws is
 * printed, written to a crash file, and then ends the process. onResume hides the static moreGames
 * panel and resets GameState.sessionStartMillis. ScreenManager.update then shows the panel again
 * once two seconds have passed.
 */
package com.game.MarbleSaga;

import android.app.Activity;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesPanel;
import com.game.MarbleSaga.board.GameState;
import com.google.ads.AdListener;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.render.SceneRenderer;
import com.dalretec.gbd.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class GameHost implements SceneRenderer {
	public static ScreenManager screens;
	public static MoreGamesPanel moreGames;
	public static boolean moreGamesShown = false;

	public GameHost() {
		screens = new ScreenManager();
	}

	public static void initAds(Activity activity, AdListener listener) {
		moreGames = new MoreGamesPanel(activity, listener);
	}

	/**
	 * The launcher is posted rather than run here, so the panel and activity calls run on the
	 * handler's thread; with no handler, nothing happens.
	 */
	public static void openMoreGames() {
		// Show more games
		Handler handler = Engine.activity.getHandler();
		if (handler != null) {
			handler.post(new MoreGamesLauncher());
		}
	}

	@Override
	public void onFrame() {
		try {
			screens.update();
		} catch (Exception e) {
			e.printStackTrace();
			logCrash(e);
			// Any exception ends the process after its trace is saved, so no later frame runs.
			Process.killProcess(Process.myPid());
		}
	}

	protected void logCrash(Exception error) {
		String msg = new String();
		File f = new File("/sdcard/temp/");
		if (!f.exists()) {
			f.mkdirs();
		}
		// Any older error.txt is deleted first, so the file holds only the latest crash; if
		// createNewFile fails, writing is still attempted.
		f = new File("/sdcard/temp/error.txt");
		if (f.exists()) {
			f.delete();
		}
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			StackTraceElement[] stack = error.getStackTrace();
			msg += error.toString() + "\n";
			for (StackTraceElement ste : stack) {
				msg += "at " + ste.toString() + "\n";
			}
			FileOutputStream fos = new FileOutputStream(f);
			// Each char is cast to one byte, keeping only its low 8 bits, so the buffer length
			// equals msg.length().
			byte[] buffer = new byte[msg.length()];
			char[] buffer_chars = msg.toCharArray();
			for (int i = 0; i < msg.length(); i++) {
				buffer[i] = (byte) buffer_chars[i];
			}
			fos.write(buffer);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			/*
			 * we have done our best to show what error occurred at least
			 */
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
	}

	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return screens.onKeyDown(keyCode, event);
	}

	public boolean handleKeyUp(int keyCode, KeyEvent event) {
		// Key-up events reach the active screen through onKeyBack.
		return screens.onKeyBack(keyCode, event);
	}

	public boolean handleTouch(MotionEvent event) {
		// Touch coordinates are converted to scaled viewport space before any screen sees them.
		event.setLocation(Engine.viewport.toScaledX(event.getX()), Engine.viewport.toScaledY(event.getY()));
		return screens.onTouchEvent(event);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPause() {
		if (moreGames == null)
			return;
		GameHost.moreGames.pause();
	}

	@Override
	public void onResume() {
		// moreGames is used here without a null check, so initAds must have run first; onPause
		// instead returns early when it is null.
		moreGames.resume();
		GameState.pauseOnResume = true;
		moreGames.setVisible(false);
		GameState.sessionStartMillis = System.currentTimeMillis();
	}

	@Override
	public void onInit() {
		screens.init();
		Log.setEnabled(false);
	}

}
