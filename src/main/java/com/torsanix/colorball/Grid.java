/*
 * A scene actor that shows one black line, drawn once into a 480 by 480 texture and drawn at (0,0)
 * each frame.
 */
package com.torsanix.colorball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Grid extends Actor {
	Texture texture;
	int srcX,srcY;
	public Grid( int srcX, int srcY, int endX, int endY ) {
		 this.srcX=srcX;
		 this.srcY=srcY;
		Pixmap pixmap = new Pixmap( 480, 480, Pixmap.Format.RGBA8888 );
		pixmap.setColor( Color.BLACK );
		pixmap.drawLine(srcX, srcY, endX, endY);

		texture = new Texture( pixmap );
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The texture holds its own copy of the pixels once it is built, so the pixmap can be
		// freed right away.
		pixmap.dispose();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(texture, 0,0);
	}
	
	@Override
	public void act(float delta) {
	
		super.act(delta);
	}

}
