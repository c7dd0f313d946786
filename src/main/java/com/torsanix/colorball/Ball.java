package com.torsanix.colorball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A ball of one colour (type 0 to 7, Resources' ball0 to ball7). (x, y) is its cell's corner:
 * the ball sits 5 px inside it, where the move animation puts it too.
 */
public class Ball extends Actor {
	private int type;
	private int num;
	private int state;

	public Ball(float width, float height, float x, float y, int type) {
		setBounds(x + 5, y + 5, width, height);
		this.type = type;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// An Image drawn before may have left its tint on the batch.
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region(Resources.getInstance()), getX(), getY(), getWidth(), getHeight());
	}

	/** Read at each draw, as Resources.reInit replaces the regions. */
	private TextureRegion region(Resources res) {
		switch (type) {
		case 0: return res.ball0;
		case 1: return res.ball1;
		case 2: return res.ball2;
		case 3: return res.ball3;
		case 4: return res.ball4;
		case 5: return res.ball5;
		case 6: return res.ball6;
		default: return res.ball7;
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setState(int state) {
		this.state = state;
	}
}
