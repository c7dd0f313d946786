/*
 * Entry point that builds the shared Resources, then creates the single GameScreen and shows it.
 */
package com.torsanix.colorball;

import com.badlogic.gdx.Game;
import com.torsanix.colorball.screen.GameScreen;

public class MyGdxGame extends Game {
	public static final float VIRTUAL_WIDTH = 480.0f;
	public static final float VIRTUAL_HEIGHT = 800.0f;
	public IActivityRequestHandler  myRequestHandler;
	private GameScreen gameScreen;
	public MyGdxGame(IActivityRequestHandler handler){		
		myRequestHandler = handler;	
	}

	@Override
	public void create() {
		// Resources loads through Gdx, which is only ready by the time create runs.
		Resources.instance = new Resources();
		gameScreen=new GameScreen(this);		
		setScreen(gameScreen);
	}	
}
