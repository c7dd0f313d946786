package com.torsanix.colorball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * A dark bar with a centred title. Type 1 (the score boards) shows its score under the title;
 * types 2 and 3 (the tabs and the menu buttons) show the title alone.
 */
public class Board extends Actor {
	private String title;
	private int score;
	private int type;

	public Board(float width, float height, float x, float y, String title, int score, int type) {
		setBounds(x, y, width, height);
		this.title = title;
		this.score = score;
		this.type = type;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Resources res = Resources.getInstance();
		res.bg.setBounds(getX(), getY(), getWidth(), getHeight());
		res.bg.draw(batch, parentAlpha);
		if (type == 1) {
			drawCentred(batch, res.font, title, getY() + getHeight() * 3 / 4);
			drawCentred(batch, res.font2, String.valueOf(score), getY() + getHeight() / 3);
		} else {
			drawCentred(batch, res.font, title, getY() + getHeight() / 2);
		}
	}

	/** Draws text centred across the board, its middle at height y. */
	private void drawCentred(Batch batch, BitmapFont font, String text, float y) {
		font.draw(batch, text, getX(), y + font.getCapHeight() / 2, getWidth(), Align.center, false);
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
