/*
 * Drives the game end to end under Robolectric, one test per player job, by tapping screen points
 * and stepping time through Host, then checking screens, panels, music and GameState. The helpers
 * chain into routes: start waits out the opening fade, and enterLevel taps Play, then a world,
 * then a tile. level, board, marble and balls reach the live level screen by reflection. Several
 * tests push the game along by writing its state directly, with popAll emptying the board and
 * sinkMarbles moving the chain to its end, then wait on a condition with waitFor. reload reads the
 * save file back, so each test can check what was stored.
 */
package com.game.MarbleSaga;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Process;

import com.MoreGames.API.HitCounter;
import com.MoreGames.API.MoreGames;
import com.dalretec.gbd.Engine;
import com.game.MarbleSaga.board.Ball;
import com.game.MarbleSaga.board.Board;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.Marble;
import com.game.MarbleSaga.board.PathData;
import com.game.MarbleSaga.board.SaveManager;
import com.game.MarbleSaga.levels.LevelConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

/* The player's jobs of JOBS.md, one test each, played from the launcher activity through Host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobsTest.Hits.class)
public class JobsTest {
	/**
	 * The two music assets the tests tell apart; nameTheMusic registers each one, and music()
	 * matches the playing source against them.
	 */
	private static final String[] TRACKS = { "bgm_menu", "bgm_game" };

	/** Records the stats hits that the stand-in HitCounter would send. */
	@Implements(HitCounter.class)
	public static class Hits {
		/**
		 * Static, so hits pile up across tests in the same class loader; the hit test clears it
		 * before counting.
		 */
		static final List<String> sent = new ArrayList<>();

		@Implementation
		protected static void send(Activity activity, String url) {
			sent.add(url);
		}
	}

	/**
	 * Builds the DataSource key for an asset track from its offset inside the packaged assets.
	 * This is the same string the transform in nameTheMusic gives the game's own file-descriptor
	 * source, so equal keys mean the same track. The descriptor is only needed for its offset and
	 * is closed by try-with-resources; an asset that fails to open ends the test with
	 * IllegalStateException.
	 */
	private static DataSource track(String name) {
		try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd("audio/" + name + ".ogg")) {
			return DataSource.toDataSource("asset@" + fd.getStartOffset());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/*
	 * Names the music by its place in the assets, and makes each track an hour long: Robolectric's looping
	 * MediaPlayer doubles its pending events at every end of the track, which a long run cannot afford.
	 */
	@Before
	public void nameTheMusic() {
		// Keys every file-descriptor data source by its offset alone, so the game's player and
		// track() produce matching keys.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		// The second MediaInfo argument is the preparation delay; zero lets each track prepare at
		// once.
		for (String name : TRACKS)
			ShadowMediaPlayer.addMediaInfo(track(name), new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/**
	 * A new Host shows screen 0, and one second of play brings it to screen 1, the main menu that
	 * startFadesIntoTheMainMenuWithItsMusic checks.
	 */
	private static Host start() {
		Host host = new Host();
		host.seconds(1);
		return host;
	}

	/**
	 * Worlds 0 to 2 sit in a column at x 290 and worlds 3 to 5 at x 150, each 230 px below the one
	 * before. World 4, for example, is 4 % 3 = 1 step down, so the tap lands at (150, 440).
	 */
	private static void world(Host host, int world) {
		host.tap(world < 3 ? 290 : 150, 210 + world % 3 * 230);
		host.seconds(1);
	}

	/**
	 * The grid is three columns by six rows, running leftwards from x 322 in steps of 100 and
	 * downwards from y 146 in steps of 118. Level 17 gives i = 17, column 17 / 6 = 2 and row 17 %
	 * 6 = 5, so the tap is at (122, 736); level 20 gives i = 2 and a tap at (322, 382).
	 */
	private static void tile(Host host, int level) {
		int i = level % 18;
		host.tap(322 - i / 6 * 100, i % 6 * 118 + 146);
		host.seconds(1);
	}

	/** From the main menu: Play, the level's world, the level's tile. */
	private static void enterLevel(Host host, int level) {
		// (220, 433) is Play; a second passes after each tap so the next page is up before it is
		// tapped.
		host.tap(220, 433);
		host.seconds(1);
		world(host, level / 18);
		tile(host, level);
	}

	/**
	 * Checks the condition before each frame, so a state already reached costs no frames. The
	 * budget counts 50 frames a second, so 15 seconds allows 750 frames before the assertion
	 * fails.
	 */
	private static void waitFor(Host host, float seconds, BooleanSupplier done) {
		for (int frame = 0; !done.getAsBoolean(); frame++) {
			assertTrue("waited " + seconds + " s", frame < seconds * 50);
			host.frames(1);
		}
	}

	/**
	 * The level screen held by GameHost.screens; board, marble and balls read through it each
	 * time, so they see the level being played now.
	 */
	private static Object level() {
		return Host.field(GameHost.screens, "levelScreen");
	}

	private static Board board() {
		return (Board) Host.field(level(), "board");
	}

	private static Marble marble() {
		return (Marble) Host.field(level(), "marble");
	}

	private static Ball[][] balls() {
		return (Ball[][]) Host.field(board(), "balls");
	}

	/** The track playing on the music stream, or null when it is silent. */
	private static String music() {
		// Only the first player of the engine's music pool is read. A playing source that matches
		// neither track gives "unknown", so a wrong track fails the equality checks instead of
		// passing as null.
		MediaPlayer player = ((MediaPlayer[]) Host.field(Host.field(Engine.audio, "musicPool"), "players"))[0];
		if (!player.isPlaying())
			return null;
		for (String name : TRACKS)
			if (track(name).equals(Host.field(shadowOf(player), "dataSource")))
				return name;
		return "unknown";
	}

	/** Reads MarbleSaga.ini back into GameState, as the next start does. */
	private static void reload() {
		// Loads into the static GameState and overwrites what the test set in memory, so a value
		// checked afterwards must have reached the file.
		new SaveManager().load();
	}

	/** Every marble of the level sent and popped. */
	private static void popAll() {
		try {
			Field sent = Board.class.getDeclaredField("totalBalls");
			sent.setAccessible(true);
			// Sets totalBalls to the current level's ballTargets plus half the level number,
			// rounded down, so the board counts the whole level as sent: level 17 gets its target
			// plus 8.
			sent.setInt(board(), LevelConfig.ballTargets[GameState.currentLevel] + (GameState.currentLevel >> 1));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Type -1 marks an empty slot, so with nothing left to send or pop the board ends the
		// level as a clear.
		for (Ball[] row : balls())
			for (Ball ball : row)
				ball.type = -1;
	}

	private static void clearLevel(Host host) {
		popAll();
		// Allows up to 15 seconds for the clear to reach the result panel.
		waitFor(host, 15, () -> "result panel".equals(host.panel()));
	}

	/** Once the result panel has counted the score and stamped the stars: Replay (253), Next (440) or Menu (627). */
	private static void resultButton(Host host, int y) {
		// Four seconds leave time for the counting and the stamp before the tap; all three buttons
		// share x 70.
		host.seconds(4);
		host.tap(70, y);
		host.seconds(1);
	}

	/** The chain of marbles moves on until its first marble is at the hole. */
	private static void sinkMarbles(Host host) {
		// lead ends as the farthest path position of any live ball in row 0; empty slots are
		// skipped so they cannot push it further.
		float lead = 0;
		for (Ball ball : balls()[0])
			if (ball.type != -1)
				lead = Math.max(lead, ball.pathPos);
		for (Ball ball : balls()[0])
			ball.pathPos += PathData.pointCounts[0] - 11 - lead;
		// Two frames let the board register the ball at the hole and end the level; the lose panel
		// follows within 15 seconds.
		host.frames(2);
		assertTrue(board().isLevelEnded());
		waitFor(host, 15, () -> "lose panel".equals(host.panel()));
		host.seconds(1);
	}

	private static void pause(Host host) {
		// The back key during play raises the pause menu, as the pause tests assert.
		host.back();
		host.seconds(1);
	}

	private static void quit(Host host) {
		pause(host);
		// (158, 440) is Quit on the pause menu, which returns to the level grid, screen 3.
		host.tap(158, 440);
		host.seconds(1);
	}

	/**
	 * Leaves the level and starts it again from the grid, which runs the level's entry checks
	 * anew, such as whether the rate dialog shows.
	 */
	private static void reenter(Host host, int level) {
		quit(host);
		tile(host, level);
	}

	@Test
	public void startFadesIntoTheMainMenuWithItsMusic() {
		// Built without start() so that screen 0 can be seen before the first second passes.
		Host host = new Host();
		assertEquals(0, host.screen());
		host.seconds(1);
		assertEquals(1, host.screen());
		assertEquals("bgm_menu", music());
	}

	@Test
	public void mainMenuTogglesSavesOpensMoreGamesAndHelpAndQuits() {
		Host host = start();
		// (49, 304) toggles sound; reload proves the change reached the save file and not only
		// GameState.
		host.tap(49, 304);
		host.seconds(0.5f);
		reload();
		assertEquals(0, GameState.soundOn);
		// (49, 562) toggles music, and the music player stops at once.
		host.tap(49, 562);
		host.seconds(0.5f);
		assertNull(music());
		reload();
		assertEquals(0, GameState.musicOn);

		// (64, 433) opens the MoreGames activity by an intent, which is read back from the shadow
		// activity.
		host.tap(64, 433);
		host.seconds(1);
		Intent started = shadowOf(host.activity()).getNextStartedActivity();
		assertEquals(MoreGames.class.getName(), started.getComponent().getClassName());

		// (141, 433) opens help, screen 5. Back returns to the menu, and back on the menu itself
		// ends the process, which ShadowProcess records instead of killing the test JVM.
		host.tap(141, 433);
		host.seconds(1);
		assertEquals(5, host.screen());
		host.back();
		host.seconds(1);
		assertEquals(1, host.screen());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		host.back();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void worldPageOpensOnlyOpenWorldsAndGoesBack() {
		Host host = start();
		// With 19 levels open, level 18, the first of world 1, is open, while level 36, the first
		// of world 2, is not.
		GameState.levelsOpen = 19;
		host.tap(220, 433);
		host.seconds(1);
		assertEquals(2, host.screen());
		host.back();
		host.seconds(1);
		assertEquals(1, host.screen());

		host.tap(220, 433);
		host.seconds(1);
		// World 2 is locked: the page stays, and GameState.world is not set to 2.
		world(host, 2);
		assertEquals(2, host.screen());
		assertNotEquals(2, GameState.world);
		world(host, 1);
		assertEquals(3, host.screen());
		assertEquals(1, GameState.world);
	}

	@Test
	public void levelGridStartsOnlyOpenLevelsWithTheGameMusicAndGoesBack() {
		Host host = start();
		host.tap(220, 433);
		host.seconds(1);
		world(host, 0);
		// (31, 729) is the grid's back button, which returns to the world page.
		host.tap(31, 729);
		host.seconds(1);
		assertEquals(2, host.screen());

		world(host, 0);
		// A fresh game opens levels 0 to 2, so tile 3 does nothing, and tile 2 starts the level on
		// screen 4.
		tile(host, 3);
		assertEquals(3, host.screen());
		tile(host, 2);
		assertEquals(4, host.screen());
		assertEquals(2, GameState.currentLevel);
		assertEquals("bgm_game", music());
	}

	@Test
	public void playRollsMarblesInSwapsFiresAndPauses() {
		Host host = start();
		enterLevel(host, 0);
		// The roll-in starts within ten seconds and keeps going, so rolledInPercent grows between
		// two reads half a second apart.
		waitFor(host, 10, () -> GameState.rolledInPercent > 0);
		int rolledIn = GameState.rolledInPercent;
		host.seconds(0.5f);
		assertTrue(GameState.rolledInPercent > rolledIn);

		Board board = board();
		Marble marble = marble();
		waitFor(host, 15, board::isAimable);
		host.frames(2);
		// Tapping the cannon itself swaps the current and next marbles, so after the tap they
		// trade places.
		int current = marble.getCurrentIndex(), next = marble.getNextIndex();
		int[] cannon = LevelConfig.startPositions[0];
		host.tap(cannon[0], cannon[1]);
		host.seconds(0.5f);
		assertEquals(next, marble.getCurrentIndex());
		assertEquals(current, marble.getNextIndex());

		// A drag that starts 80 px right of the cannon fires instead of swapping. The shot counter
		// becomes 1, and the current marble is the original one again, because the swapped-in
		// marble was fired and the queued one moved up.
		host.drag(cannon[0] + 80, cannon[1], cannon[0] + 150, cannon[1]);
		host.seconds(0.5f);
		assertEquals(1, Host.field(board, "shotIndex"));
		assertEquals(current, marble.getCurrentIndex());

		// (458, 778) is the in-game pause button; one frame is enough for its menu to appear.
		host.tap(458, 778);
		host.frames(1);
		assertEquals("pause menu", host.panel());
	}

	@Test
	public void clearingALevelShowsTheResultSavesAndOpensTheNext() {
		Host host = start();
		enterLevel(host, 0);
		waitFor(host, 15, board()::isAimable);
		// A second after the board empties, the level has stopped but no panel is up yet; the
		// result panel comes within five more seconds.
		popAll();
		host.seconds(1);
		assertFalse(board().isAimable());
		assertNull(host.panel());
		waitFor(host, 5, () -> "result panel".equals(host.panel()));
		int score = GameState.score;
		assertTrue(score > 0);
		assertTrue(GameState.starRatings[0] >= 1);
		assertEquals(score, GameState.bestScores[0]);
		// A fresh game has 3 levels open, so the first clear of level 0 makes 4. reload shows that
		// the count, the score and level 0's cleared levelNew flag were all saved.
		assertEquals(4, GameState.levelsOpen);
		reload();
		assertEquals(4, GameState.levelsOpen);
		assertEquals(score, GameState.bestScores[0]);
		assertEquals(0, GameState.levelNew[0]);

		// Next (440) starts level 1 at once, with no panel over it.
		resultButton(host, 440);
		assertEquals(4, host.screen());
		assertEquals(1, GameState.currentLevel);
		assertNull(host.panel());
	}

	@Test
	public void aMarbleInTheHoleBringsTheLosePanelWithRetryAndMenu() {
		Host host = start();
		enterLevel(host, 0);
		waitFor(host, 10, () -> GameState.rolledInPercent > 0);
		sinkMarbles(host);
		// (70, 320) is Retry on the lose panel: the level restarts with the roll-in counted from 0
		// again.
		host.tap(70, 320);
		host.seconds(1);
		assertNull(host.panel());
		assertEquals(0, GameState.rolledInPercent);
		waitFor(host, 10, () -> GameState.rolledInPercent > 0);

		sinkMarbles(host);
		// (70, 560) is Menu on the lose panel, which returns to the grid with the menu music.
		host.tap(70, 560);
		host.seconds(1);
		assertEquals(3, host.screen());
		assertEquals("bgm_menu", music());
	}

	@Test
	public void pauseMenuTogglesResumesRestartsOpensHelpAndQuits() {
		Host host = start();
		enterLevel(host, 0);
		waitFor(host, 10, () -> GameState.rolledInPercent > 0);
		pause(host);
		assertEquals("pause menu", host.panel());
		// (80, 350) and (80, 530) are the pause menu's sound and music switches. Music goes off
		// and then on again, and the game track returns rather than the menu one.
		host.tap(80, 350);
		host.seconds(0.5f);
		reload();
		assertEquals(0, GameState.soundOn);
		host.tap(80, 530);
		host.seconds(0.5f);
		assertNull(music());
		reload();
		assertEquals(0, GameState.musicOn);
		host.tap(80, 530);
		host.seconds(0.5f);
		assertEquals("bgm_game", music());

		// (322, 440) resumes: the panel closes and the roll-in keeps growing.
		host.tap(322, 440);
		host.seconds(1);
		assertNull(host.panel());
		int rolledIn = GameState.rolledInPercent;
		host.seconds(1);
		assertTrue(GameState.rolledInPercent > rolledIn);

		pause(host);
		// (240, 440) restarts the level, which resets the roll-in to 0.
		host.tap(240, 440);
		host.seconds(1);
		assertNull(host.panel());
		assertEquals(0, GameState.rolledInPercent);

		pause(host);
		// (80, 440) opens help, screen 6; back from there lands on the level with the pause menu
		// still up.
		host.tap(80, 440);
		host.seconds(1);
		assertEquals(6, host.screen());
		host.back();
		host.seconds(1);
		assertEquals(4, host.screen());
		assertEquals("pause menu", host.panel());
		host.tap(158, 440);
		host.seconds(1);
		assertEquals(3, host.screen());
		assertEquals("bgm_menu", music());
	}

	@Test
	public void helpPageTogglesTheSkinSavedAndGoesBackToTheMenu() {
		Host host = start();
		host.tap(141, 433);
		host.seconds(1);
		// (80, 277) switches the ball skin to 1 and saves it; (55, 704) leaves help for the main
		// menu.
		host.tap(80, 277);
		host.seconds(0.5f);
		assertEquals(1, GameState.ballSkin);
		reload();
		assertEquals(1, GameState.ballSkin);
		host.tap(55, 704);
		host.seconds(1);
		assertEquals(1, host.screen());
	}

	@Test
	public void rateDialogFromLevel19After20MinutesUntilAnswered() {
		Host host = start();
		GameState.levelsOpen = 19;
		// Nineteen open levels and 21 minutes of clock time set up the dialog: level 17 still
		// shows nothing, but level 18 does.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(21));
		enterLevel(host, 17);
		assertNull(host.panel());
		quit(host);
		host.tap(31, 729);
		host.seconds(1);
		world(host, 1);
		tile(host, 18);
		assertEquals("rate dialog", host.panel());
		host.seconds(1);
		// (130, 338) closes the dialog without rating, and re-entering in the same session does
		// not bring it back.
		host.tap(130, 338);
		host.seconds(1);
		assertNull(host.panel());
		reenter(host, 18);
		assertNull(host.panel());

		// A new Host begins a new session, in which level 18 shows nothing until another 21
		// minutes pass.
		host = start();
		enterLevel(host, 18);
		assertNull(host.panel());
		ShadowSystemClock.advanceBy(Duration.ofMinutes(21));
		reenter(host, 18);
		assertEquals("rate dialog", host.panel());
		host.seconds(1);
		// (130, 542) answers the dialog, which saves rated as 1.
		host.tap(130, 542);
		host.seconds(1);
		assertNull(host.panel());
		reload();
		assertEquals(1, GameState.rated);

		// Clearing rated in memory lets the dialog show again; (130, 440) opens the store page by
		// an ACTION_VIEW intent and also saves rated.
		GameState.rated = 0;
		reenter(host, 18);
		host.seconds(1);
		host.tap(130, 440);
		host.seconds(1);
		assertNull(host.panel());
		Intent store = shadowOf(host.activity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.game.MarbleSaga", store.getDataString());
		reload();
		assertEquals(1, GameState.rated);

		// With checkActivities on, Robolectric fails any start whose intent no activity resolves,
		// so this tap meets a store that cannot open: the dialog still closes and the process
		// lives on.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		GameState.rated = 0;
		reenter(host, 18);
		host.seconds(1);
		host.tap(130, 440);
		host.seconds(1);
		assertNull(host.panel());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void moreGamesPanelShowsTwoSecondsAfterTheSessionStartsAndHidesOnPause() {
		Host host = new Host();
		// Without start(), the banner is still hidden at 1.5 s and shows by 2.5 s. Leaving hides
		// it, and coming back restarts the same count.
		host.seconds(1.5f);
		assertFalse(GameHost.moreGames.isVisible());
		host.seconds(1);
		assertTrue(GameHost.moreGames.isVisible());
		host.leave();
		assertFalse(GameHost.moreGames.isVisible());
		host.comeBack();
		host.seconds(1.5f);
		assertFalse(GameHost.moreGames.isVisible());
		host.seconds(1);
		assertTrue(GameHost.moreGames.isVisible());
	}

	@Test
	public void progressIsReadBackAtTheNextStart() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		// The first start creates the save file; the values are then written straight into
		// GameState and saved.
		start();
		GameState.levelsOpen = 40;
		GameState.starRatings[20] = 3;
		GameState.bestScores[20] = 123456;
		GameState.struggleCounts[20] = 7;
		GameState.levelNew[20] = 0;
		GameState.ballSkin = 1;
		GameState.rated = 1;
		GameState.soundOn = 0;
		GameState.musicOn = 0;
		ScreenManager.saveManager.save();

		// A second Host starts as a relaunch would and must read every value back. Level 21 keeps
		// its default levelNew of 1, and with music off nothing plays.
		Host host = start();
		assertEquals(1, host.screen());
		assertEquals(40, GameState.levelsOpen);
		assertEquals(3, GameState.starRatings[20]);
		assertEquals(123456, GameState.bestScores[20]);
		assertEquals(7, GameState.struggleCounts[20]);
		assertEquals(0, GameState.levelNew[20]);
		assertEquals(1, GameState.levelNew[21]);
		assertEquals(1, GameState.ballSkin);
		assertEquals(1, GameState.rated);
		assertEquals(0, GameState.soundOn);
		assertEquals(0, GameState.musicOn);
		assertNull(music());
	}

	@Test
	public void leavingPausesTheAudioAndComingBackResumesItWithThePauseMenuUp() {
		Host host = start();
		enterLevel(host, 0);
		assertEquals("bgm_game", music());
		// leave pauses the activity and silences the music; comeBack resumes the same game track,
		// and the pause menu is up one frame later.
		host.leave();
		assertNull(music());
		host.comeBack();
		assertEquals("bgm_game", music());
		host.frames(1);
		assertEquals("pause menu", host.panel());
	}

	@Test
	public void aFrameThatThrowsWritesTheCrashReportAndEndsTheProcess() throws IOException {
		Host host = start();
		// The report path is cleared first so an old file cannot pass the test, and it is deleted
		// in finally so it cannot reach later runs.
		File report = new File("/sdcard/temp/error.txt");
		report.delete();
		// A null canvas makes drawing throw in drawBackground, as the report checks. The report
		// must appear within 50 frames, and the process must be ended.
		ScreenManager.canvas = null;
		host.tap(220, 433);
		waitFor(host, 1, report::exists);
		try {
			assertTrue(report.exists());
			String text = new String(Files.readAllBytes(report.toPath()));
			assertTrue(text, text.startsWith("java.lang.NullPointerException"));
			assertTrue(text, text.contains("at com.game.MarbleSaga.ScreenManager.drawBackground"));
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			report.delete();
		}
	}

	@Test
	public void finishingLevels18_54_90SendsOneHitEachAndRemembersIt() {
		// Hits.sent is static, so it is emptied before counting.
		Hits.sent.clear();
		Host host = start();
		GameState.levelsOpen = 90;
		enterLevel(host, 17);
		// Clearing level 17, the 18th level, sets level18Counted. Replaying it with (253) and
		// clearing it again sends no second hit.
		clearLevel(host);
		assertEquals(1, GameState.level18Counted);
		resultButton(host, 253);
		clearLevel(host);
		assertEquals(1, Hits.sent.size());
		for (int level : new int[] { 53, 89 }) {
			// Menu (627) leads to the grid and (31, 729) back to the world page, then the world
			// and tile of the next level to clear: level 53 is in world 2 and level 89 in world 4.
			resultButton(host, 627);
			host.tap(31, 729);
			host.seconds(1);
			world(host, level / 18);
			tile(host, level);
			clearLevel(host);
		}
		assertEquals(3, Hits.sent.size());
		// The hits arrive in order, cust1 to cust3, each naming the game's package.
		for (int i = 0; i < 3; i++)
			assertTrue(Hits.sent.get(i), Hits.sent.get(i).contains("cust" + (i + 1) + "?pd=com.game.MarbleSaga"));
		// reload shows that all three flags reached the save file.
		reload();
		assertEquals(1, GameState.level18Counted);
		assertEquals(1, GameState.level54Counted);
		assertEquals(1, GameState.level90Counted);
	}
}
