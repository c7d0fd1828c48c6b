/*
 * Runs MarbleSaga inside Robolectric as the Android host would. The constructor builds and sets up
 * the launcher activity, then gives its renderer one shared GL11 object and the default display's
 * size. Time moves only through frames(), which draws once and then runs the main looper's pending
 * work. Taps, drags, the back key, pause and resume are each followed by one frame so the game
 * reacts before the next input. describe() reads private game state through field() to print the
 * current screen, world, level and panel.
 */
package com.game.MarbleSaga;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.view.GameRenderer;
import com.game.MarbleSaga.board.GameState;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/*
 * Plays the host's part for MarbleSaga under Robolectric: starts the launcher activity, hands its
 * renderer a surface with the device stand-ins, draws frames as GLSurfaceView's thread would and
 * delivers what a player does, in the game's 480x800 coordinates.
 */
public class Host {
	/**
	 * SCREENS is indexed by ScreenManager's screenIndex, so indexes 5 and 6 both read as "help
	 * page". PANELS follows the order of the dialog field names checked in panel().
	 */
	public static final String[] SCREENS = { "splash", "main menu", "world page", "level grid", "level", "help page", "help page" };
	public static final String[] PANELS = { "pause menu", "lose panel", "result panel", "rate dialog" };

	private final GL11 gl = EGLContext.plainGL();
	private final ActivityController<main> controller;
	private final GameRenderer renderer;

	/**
	 * The media provider is set before the activity is built, so players created during setup
	 * already get the hour-long duration.
	 */
	public Host() {
		// an hour a sound: Robolectric's looping player doubles its pending events at each end of a track
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(main.class).setup();
		renderer = controller.get().getGameRenderer();
		// Surface creation comes before the size change, in the order GLSurfaceView calls them. No
		// EGLConfig is passed.
		renderer.onSurfaceCreated(gl, null);
		android.view.Display display = controller.get().getWindowManager().getDefaultDisplay();
		renderer.onSurfaceChanged(gl, display.getWidth(), display.getHeight());
	}

	public main activity() {
		return controller.get();
	}

	/**
	 * Idling the main looper after each draw runs handler posts and media events between frames,
	 * as on a device.
	 */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Counts 50 frames per second of game time. For example, seconds(1) is 50 frames and
	 * seconds(0.3f) is 15 frames. Math.round makes 0.01 seconds one frame, and a negative value
	 * draws none.
	 */
	public void seconds(float seconds) {
		frames(Math.round(seconds * 50));
	}

	/**
	 * The game works in buffer coordinates, and the activity receives view pixels. With a 480-wide
	 * buffer on a 720-wide view, x=240 becomes 360.
	 */
	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * renderer.getWidth() / renderer.getBufferWidth(),
				y * renderer.getHeight() / renderer.getBufferHeight(), 0);
		activity().dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * Moves in five equal steps, the last one landing on the end point. From x1=0 to x2=100 the
	 * moves go to 20, 40, 60, 80 and 100, so a drag takes seven frames in all.
	 */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int step = 1; step <= 5; step++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 5, y1 + (y2 - y1) * step / 5);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/**
	 * Only pauses the activity. It is not stopped, so comeBack() needs only a resume.
	 */
	public void leave() {
		controller.pause();
		frames(1);
	}

	public void comeBack() {
		controller.resume();
		frames(1);
	}

	/**
	 * If owner is a Class, this reads a static field of that class. Otherwise it reads an instance
	 * field of the owner's runtime class. getDeclaredField does not search superclasses, and
	 * reflection errors are rethrown as IllegalStateException.
	 */
	public static Object field(Object owner, String name) {
		try {
			Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public int screen() {
		return (Integer) field(ScreenManager.class, "screenIndex");
	}

	/** The panel up in the level: pause menu, lose panel, result panel, rate dialog, or null. */
	public String panel() {
		// The dialogs are checked in a fixed order, and the first active one wins. isActive is
		// found through getMethod, so it must be public.
		Object level = field(GameHost.screens, "levelScreen");
		String[] names = { "pauseMenu", "failDialog", "completeDialog", "rateDialog" };
		for (int i = 0; i < names.length; i++) {
			Object dialog = field(level, names[i]);
			try {
				if ((Boolean) dialog.getClass().getMethod("isActive").invoke(dialog))
					return PANELS[i];
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	/**
	 * World and open-level counts are added from index 2 upward, and level details only on the
	 * level screen (4). World and level are printed 1-based. The star entry is starRatings at the
	 * 0-based current level.
	 */
	public String describe() {
		StringBuilder text = new StringBuilder(SCREENS[screen()]);
		if (screen() >= 2)
			text.append(" | world ").append(GameState.world + 1).append(" | open levels 1-").append(GameState.levelsOpen);
		if (screen() == 4)
			text.append(" | level ").append(GameState.currentLevel + 1).append(" | score ").append(GameState.score)
					.append(" | balls ").append(GameState.rolledInPercent).append("% | stars ")
					.append(GameState.starRatings[GameState.currentLevel]).append(panel() == null ? "" : " | " + panel());
		// A flag counts as on only when it equals 1. Any other value prints "off".
		return text.append(" | sound ").append(GameState.soundOn == 1 ? "on" : "off").append(" | music ")
				.append(GameState.musicOn == 1 ? "on" : "off").toString();
	}
}
