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
		Resources res = Resources.getInstance();
		TextureRegion[] regions = {res.ball0, res.ball1, res.ball2, res.ball3, res.ball4, res.ball5, res.ball6, res.ball7};
		// An Image drawn before may have left its tint on the batch.
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(regions[type], getX(), getY(), getWidth(), getHeight());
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
