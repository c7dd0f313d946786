/*
 * Checks Settings' saving on libGDX's headless backend: a round trip of board, level, score and
 * the game-exists flag through saveData and loadData, and the values loadData gives when nothing
 * is stored. Before each test a headless application is built, the private static preferences
 * field is cleared through reflection, and the board file Settings.file is deleted from external
 * storage.
 */
package com.torsanix.colorball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;

public class SettingsTest {

	/** Starts with nothing saved: no preferences and no board file. */
	@Before
	public void nothingSaved() throws ReflectiveOperationException {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate tells the headless backend never to call render.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Field pref = Settings.class.getDeclaredField("pref");
		pref.setAccessible(true);
		((Preferences) pref.get(null)).clear();
		Gdx.files.external(Settings.file).delete();
	}

	@Test
	public void saveDataThenLoadDataGivesTheBoardLevelAndScore() {
		int[][] map = new int[10][10];
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// Values 0..9 that differ from cell to cell, so swapped indices would show:
				// map[1][2] is 5 while map[2][1] is 7.
				map[i][j] = (i * 3 + j) % 10;
			}
		}
		Settings.saveData(map, 3, 120, true);
		Settings.loadData();
		assertArrayEquals(map, Settings.restoreMap);
		assertEquals(3, Settings.restorelevel);
		assertEquals(120, Settings.restorescore);
		assertTrue(Settings.restoreexist);
	}

	@Test
	public void saveDataWithoutAGameWritesNoBoard() {
		// The first save creates the board file, so the false save below has to leave it absent on
		// its own.
		Settings.saveData(new int[10][10], 3, 120, true);
		Gdx.files.external(Settings.file).delete();
		Settings.saveData(new int[10][10], 3, 120, false);
		assertFalse(Gdx.files.external(Settings.file).exists());
		Settings.loadData();
		assertFalse(Settings.restoreexist);
		// What the next start reads.
		assertFalse(new HeadlessPreferences("colorball", ".prefs/").getBoolean("restoreexist", true));
	}

	@Test
	public void loadDataWithNothingSavedGivesLevelOneAndScoreZero() {
		// Nothing stored gives level 1, score 0 and no saved game.
		Settings.loadData();
		assertEquals(1, Settings.restorelevel);
		assertEquals(0, Settings.restorescore);
		assertFalse(Settings.restoreexist);
	}
}
