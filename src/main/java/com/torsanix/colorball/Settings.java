/*
 * Keeps the high score, the sound switch and a saved game in the "colorball" preferences, with the
 * saved board in an external text file. load and save handle the first two, while saveData and
 * loadData write and read the board, level and score, and restoreexist tells whether a saved game
 * exists.
 */
package com.torsanix.colorball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	/** 水果的长Fruit length */
	public static final int FRUIT_WIDTH = 10;
	/** 水果的高度Fruit height */
	public static final int FRUIT_HEIGHT = 10;
	public static int [][] restoreMap;

	private static final String prefName = "colorball"; 


	/** 开启声音 */
	public static boolean soundEnabled = true;
	/** 最高分 */
	public static int highscore = 0;
	/**
	 * Created when the class first loads, so Settings must not be touched before the Gdx
	 * application is running.
	 */
	private static final Preferences pref = Gdx.app.getPreferences(prefName);
	public static boolean restoreexist=false;
	/** 保存路径 */ 
	public static final String file = ".colorball";
	/** 重启游戏级别 */
	public static int restorelevel;
	public static int restorescore;
	/* 加载分数 */
	public static void load() {
		highscore = pref.getInteger("highscore", 0);
		soundEnabled = pref.getBoolean("soundEnabled", true);
		restoreexist=pref.getBoolean("restoreexist", false);
	}

	/** 保存分数 */
	public static void save() {
		pref.putInteger("highscore", highscore);
		pref.putBoolean("soundEnabled", soundEnabled);
		pref.flush();
	}

	/** 保存棋盘、级别和分数 */
	public static void saveData(int[][] map, int level, int score, boolean exist) {
		pref.putBoolean("restoreexist", exist);
		if (exist) {
			pref.putInteger("restorelevel", level);
			pref.putInteger("restorescore", score);
			pref.flush();
			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false)));
				//每行写入一行棋盘数据
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						// Each cell is written as its digits, and loadData reads one character per
						// cell, so only values 0 to 9 survive a round trip.
						out.write(String.valueOf(map[i][j]));
					}
					out.write("\n");
				}
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write clears the flag, so a partial board is not offered for restore.
				pref.putBoolean("restoreexist", false);
				pref.flush();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		} else {
			pref.flush();
		}
	}

	/** 读取保存的棋盘、级别和分数 */
	public static void loadData() {
		restorelevel = pref.getInteger("restorelevel", 1);
		restorescore = pref.getInteger("restorescore", 0);
		restoreexist = pref.getBoolean("restoreexist", false);
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
			// restoreMap is replaced only after the file opens; if opening fails, it keeps its
			// earlier value, which starts as null.
			restoreMap = new int[10][10];
			for (int i = 0; i < 10; i++) {
				String data = in.readLine();
				for (int j = 0; j < 10; j++) {
					// A missing or short line throws here and the catch drops it, leaving the
					// remaining cells at 0.
					restoreMap[i][j] = data.charAt(j) - '0';
					System.out.print(restoreMap[i][j]);
				}
				System.out.println();
			}
		} catch (Throwable e) {
			//读取失败时忽略
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Updates the high score in memory only; save must be called to keep it.
	 */
	public static void addScore(int score) {
		if (highscore < score) {
			highscore = score;
		}
	}
}
