/*
 * Actor that covers the whole stage with a translucent white layer.
 */
package com.torsanix.colorball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PauseMenu extends Actor  {
	ShapeRenderer shapeRenderer =new ShapeRenderer();

	public void draw(Batch batch, float parentAlpha) { 
		// The batch has to be closed while the ShapeRenderer draws and opened again before
		// returning, because the stage hands actors an open batch.
		batch.end();
	
		//画半透明的遮罩区域
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(getStage().getCamera().combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// An RGBA8888 value: white with alpha 0x96, about 59 percent opaque, which shows only
		// because blending was switched on above.
		shapeRenderer.setColor(new Color(0xFFFFFF96));
		shapeRenderer.rect(0, 0, getStage().getWidth(), getStage().getHeight());
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
		batch.begin();
	}
}
