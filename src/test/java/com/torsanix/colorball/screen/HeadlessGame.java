package com.torsanix.colorball.screen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.torsanix.colorball.Ball;
import com.torsanix.colorball.IActivityRequestHandler;
import com.torsanix.colorball.MyGdxGame;
import com.torsanix.colorball.Settings;

/**
 * The game on libGDX's headless backend, started as the program starts it, with a GL that hands
 * out handles and passes every shader, and a 480x800 screen. Records what the game asks of its
 * platform, and counts down {@link #ended} when the application ends.
 */
class HeadlessGame implements IActivityRequestHandler {
	private static int handles;
	/** glDrawArrays calls: ShapeRenderer's, so the menu's veil. SpriteBatch draws elements. */
	static int shapesDrawn;

	final List<String> requests = new ArrayList<>();
	final CountDownLatch ended = new CountDownLatch(1);
	final MyGdxGame game;

	HeadlessGame() {
		new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void dispose() {
				ended.countDown();
			}
		});
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, HeadlessGame::gl);
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 480;
			}

			@Override
			public int getHeight() {
				return 800;
			}
		};
		Settings.highscore = 0;
		Settings.soundEnabled = true;
		Settings.save();
		game = new MyGdxGame(this);
		game.create();
	}

	private static Object gl(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		shapesDrawn += name.equals("glDrawArrays") ? 1 : 0;
		if (name.matches("glGet(Shader|Program)iv")) {
			int pname = (Integer) args[1];
			((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return name.matches("glCreate(Shader|Program)|glGen\\w+") ? ++handles : 0;
		}
		return type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
	}

	GameScreen screen() {
		return (GameScreen) game.getScreen();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	Ball[][] balls() {
		return field(screen(), "ballsMap");
	}

	/** Taps the stage at stage coordinates (y up). */
	void tap(float x, float y) {
		Stage stage = field(screen(), "stage");
		stage.touchDown((int) x, (int) (800 - y), 0, 0);
		stage.touchUp((int) x, (int) (800 - y), 0, 0);
	}

	void tapCell(int i, int j) {
		tap(i * 53 + 26, j * 53 + 26);
	}

	/** Empties the board as a fresh screen's start() leaves it. */
	void clear() {
		Ball[][] balls = balls();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (balls[i][j] != null) {
					balls[i][j].remove();
					balls[i][j] = null;
				}
			}
		}
		screen().start();
	}

	/** Places a ball of the given colour as the screen places a spawned one. */
	void put(int i, int j, int type) {
		balls()[i][j] = new Ball(45, 45, i * 53, j * 53, type);
		((Stage) field(screen(), "stage")).addActor(balls()[i][j]);
		List<Integer> empty = field(screen(), "empty");
		List<Integer> occupy = field(screen(), "occupy");
		empty.remove(Integer.valueOf(i * 9 + j));
		occupy.add(i * 9 + j);
	}

	/** Runs frames until the ball standing at (i, j) has walked its path. */
	void walk(int i, int j) {
		Ball ball = balls()[i][j];
		while (ball.hasActions()) {
			screen().render(0.1f);
		}
	}

	int count() {
		int n = 0;
		for (Ball[] column : balls()) {
			for (Ball ball : column) {
				n += ball == null ? 0 : 1;
			}
		}
		return n;
	}

	@Override
	public boolean getSignedInGPGS() {
		return false;
	}

	@Override
	public void loginGPGS() {
	}

	@Override
	public void submitScoreGPGS(int score) {
		requests.add("submitScoreGPGS " + score);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
	}

	@Override
	public void getLeaderboardGPGS() {
		requests.add("getLeaderboardGPGS");
	}

	@Override
	public void getAchievementsGPGS() {
	}

	@Override
	public void openMarket() {
		requests.add("openMarket");
	}

	@Override
	public void showAds(boolean show) {
		requests.add("showAds");
	}

	@Override
	public void showBigAds(boolean show) {
		requests.add("showBigAds");
	}
}
