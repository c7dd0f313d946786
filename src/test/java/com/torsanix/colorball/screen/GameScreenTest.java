/*
 * Drives GameScreen through HeadlessGame with taps at stage points, frames and private fields read
 * by reflection. Cells are 53 px apart, so tapCell(i, j) taps (i*53+26, j*53+26). Each test builds
 * a new game, and HeadlessGame first saves a high score of 0 with sound on. The tests cover
 * selecting, walking, clearing, spawning, a full board, and the pause menu's buttons with what
 * they ask of the platform.
 */
package com.torsanix.colorball.screen;

import static com.torsanix.colorball.screen.HeadlessGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.torsanix.colorball.Ball;
import com.torsanix.colorball.Board;
import com.torsanix.colorball.Resources;
import com.torsanix.colorball.Settings;

public class GameScreenTest {

	private static void option(HeadlessGame g) {
		// The grid ends at 9*53 = 477, and a tap at this point above it opens and closes the menu,
		// as the tests below check.
		g.tap(270, 590);
	}

	private static int score(GameScreen s, String board) {
		return ((Board) field(s, board)).getScore();
	}

	private static List<Integer> previews(GameScreen s) {
		List<Integer> types = new ArrayList<>();
		for (String name : new String[] {"nextBall1", "nextBall2", "nextBall3"}) {
			types.add(((Ball) field(s, name)).getType());
		}
		// Sorting makes the comparison ignore which preview slot holds which colour.
		types.sort(null);
		return types;
	}

	@Test
	public void startShowsThreeBallsPreviewsScoresAndStoredBest() {
		HeadlessGame g = new HeadlessGame();
		// Saved before create() so the new screen reads 40 from the stored settings.
		Settings.highscore = 40;
		Settings.save();
		g.game.create();
		GameScreen s = g.screen();
		assertEquals(3, g.count());
		assertEquals(3, previews(s).size());
		assertEquals(0, score(s, "scoreboard"));
		assertEquals(40, score(s, "highscoreboard"));
		assertTrue(g.requests.contains("showAds"));
		Resources r = Resources.getInstance();
		for (Object region : new Object[] {r.bg, r.bgb, r.bound, r.ball0, r.ball1, r.ball2, r.ball3, r.ball4, r.ball5, r.ball6, r.ball7, r.font2}) {
			assertNotNull(region);
		}
		// A frame must render on the proxy GL without throwing.
		s.render(0.1f);
	}

	@Test
	public void tapsSelectThenMoveAlongAFreePathAndSpawnThePreviews() {
		HeadlessGame g = new HeadlessGame();
		GameScreen s = g.screen();
		g.clear();
		g.put(0, 0, 1);
		g.put(4, 4, 2);
		g.put(7, 8, 3);
		g.put(8, 7, 3);
		Ball ball = g.balls()[0][0];
		// Nothing selected: a tap on an empty cell moves nothing.
		g.tapCell(3, 3);
		g.tapCell(5, 5);
		assertFalse(ball.hasActions());

		g.tapCell(4, 4);
		assertTrue(s.boundActor.isVisible());
		// The selection frame sits at the cell's corner, 4*53 = 212, while balls sit 5 px inside.
		assertEquals(4 * 53, s.boundActor.getX(), 0);
		g.tapCell(0, 0);
		assertEquals(0, s.boundActor.getX(), 0);
		// (8,8) is walled in.
		g.tapCell(8, 8);
		assertFalse(ball.hasActions());

		List<Integer> previews = previews(s);
		// A seeded Random makes the spawn cells repeatable. The colours are still checked against
		// the previews.
		s.random = new Random(3);
		g.tapCell(2, 0);
		assertTrue(ball.hasActions());
		// Taps are ignored while the ball walks, so this selects nothing.
		g.tapCell(4, 4); // ignored during the walk
		g.walk(0, 0);
		assertSame(ball, g.balls()[2][0]);
		assertNull(g.balls()[0][0]);
		// The ball ends at its cell's corner plus the inset: 2*53+5 = 111.
		assertEquals(2 * 53 + 5, ball.getX(), 0);
		// -1 means nothing is selected.
		assertEquals(-1, s.startI);
		assertFalse(s.boundActor.isVisible());

		List<Integer> spawned = new ArrayList<>();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				Ball b = g.balls()[i][j];
				// Skips the four balls placed by hand, at indices 18, 40, 79 and 71.
				if (b != null && !Arrays.asList(2 * 9, 4 * 9 + 4, 7 * 9 + 8, 8 * 9 + 7).contains(i * 9 + j)) {
					spawned.add(b.getType());
				}
			}
		}
		spawned.sort(null);
		// The spawned balls carry exactly the colours that were previewed.
		assertEquals(previews, spawned);
	}

	@Test
	public void fiveInARowAreClearedAndScoredWithoutSpawn() {
		HeadlessGame g = new HeadlessGame();
		GameScreen s = g.screen();
		g.clear();
		for (int i = 0; i < 4; i++) {
			g.put(i, 0, 5);
		}
		// The move to (4,0) completes five in a row along the first index, at (0..4, 0).
		g.put(4, 2, 5);
		g.tapCell(4, 2);
		g.tapCell(4, 0);
		g.walk(4, 2);
		// A move that clears a line spawns nothing, so the board is left empty.
		assertEquals(0, g.count());
		// 10 is what CalculateScore gives for five balls from a score of 0.
		assertEquals(10, s.currentscore);
		assertEquals(10, score(s, "scoreboard"));
		assertEquals(10, score(s, "highscoreboard"));
	}

	@Test
	public void aFullBoardSubmitsTheScoreAndOpensTheMenu() {
		HeadlessGame g = new HeadlessGame();
		GameScreen s = g.screen();
		g.clear();
		// No two neighbours in a line share a colour, so no line forms.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// Leaves (1,0), (8,8) and (8,4) empty. After the move empties (0,0), the three
				// spawned balls fill the board.
				if (i * 9 + j != 1 * 9 && i * 9 + j != 8 * 9 + 8 && i * 9 + j != 8 * 9 + 4) {
					// Neighbours differ by 1 along i, 2 along j and 3 or 6 across a diagonal, none
					// of them 0 mod 7.
					g.put(i, j, (i + 2 * j) % 7);
				}
			}
		}
		s.highscore = 25;
		g.tapCell(0, 0);
		g.tapCell(1, 0);
		g.walk(0, 0);
		assertEquals(81, g.count());
		// A full board submits the high score, set here to 25.
		assertTrue(g.requests.contains("submitScoreGPGS 25"));
		assertTrue(s.isPaused);
	}

	@Test
	public void optionAndSpaceOpenTheMenuAndOptionClosesIt() {
		HeadlessGame g = new HeadlessGame();
		GameScreen s = g.screen();
		option(g);
		assertTrue(s.isPaused);
		assertNotNull(s.pauseMenu.getStage());
		assertTrue(g.requests.contains("showBigAds"));
		int shapes = HeadlessGame.shapesDrawn;
		s.render(0.1f);
		// Only ShapeRenderer calls glDrawArrays, so one more call means the veil was drawn once.
		assertEquals(shapes + 1, HeadlessGame.shapesDrawn); // the veil
		g.tapCell(0, 0); // the board ignores taps under the menu
		assertEquals(-1, s.startI);
		option(g);
		assertFalse(s.isPaused);
		assertNull(s.pauseMenu.getStage());
		((Stage) field(s, "stage")).keyDown(Keys.SPACE);
		assertTrue(s.isPaused);
	}

	@Test
	public void keepGoingStoresTheHighScoreAndClosesTheMenu() {
		HeadlessGame g = new HeadlessGame();
		GameScreen s = g.screen();
		s.highscore = 30;
		option(g);
		// Settings.load reads back 30, so closing the menu this way saved the high score.
		g.tap(240, 475);
		assertFalse(s.isPaused);
		Settings.highscore = 0;
		Settings.load();
		assertEquals(30, Settings.highscore);
	}

	@Test
	public void newGameStartsAFreshBoardAndKeepsTheBest() {
		HeadlessGame g = new HeadlessGame();
		GameScreen old = g.screen();
		old.currentscore = 20;
		old.highscore = 20;
		option(g);
		g.tap(240, 405);
		assertNotSame(old, g.screen());
		assertEquals(0, g.screen().currentscore);
		// The best score carries over to the new screen.
		assertEquals(20, score(g.screen(), "highscoreboard"));
		assertEquals(3, g.count());
		assertFalse(g.screen().isPaused);
	}

	@Test
	public void soundTogglesItsLabelAndIsReadBackAtTheNextStart() {
		HeadlessGame g = new HeadlessGame();
		option(g);
		g.tap(240, 265);
		assertFalse(Settings.soundEnabled);
		// The label names the choice now on offer: sound is off, so it reads SOUND ON.
		assertEquals("SOUND ON", field(field(g.screen(), "soundBtn"), "title"));
		Settings.soundEnabled = true;
		// create() reloads the saved setting and overrides the true set just before.
		g.game.create();
		assertFalse(Settings.soundEnabled);
	}

	@Test
	public void rateLeaderboardAndQuitReachThePlatform() throws InterruptedException {
		HeadlessGame g = new HeadlessGame();
		g.screen().highscore = 35;
		option(g);
		g.tap(240, 335);
		g.tap(410, 590);
		assertEquals(Arrays.asList("showAds", "showBigAds", "openMarket", "getLeaderboardGPGS"), g.requests);
		g.tap(240, 195);
		// Quitting ends the application, and its dispose counts the latch down. The wait is capped
		// at five seconds.
		assertTrue(g.ended.await(5, TimeUnit.SECONDS));
		Settings.load();
		// Quitting saved the high score.
		assertEquals(35, Settings.highscore);
	}

	@Test
	public void isCanMoveIsFalseForAWalledInCell() {
		HeadlessGame g = new HeadlessGame();
		g.clear();
		g.put(0, 0, 1);
		g.put(7, 8, 2);
		g.put(8, 7, 2);
		// The walled-in (8,8) cannot be reached, while the free (7,7) can.
		assertFalse(g.screen().isCanMove(0, 0, 8, 8));
		assertTrue(g.screen().isCanMove(0, 0, 7, 7));
	}
}
