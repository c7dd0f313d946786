/*
 * Loads and holds the atlas regions, fonts and sounds the game draws and plays. Field initializers
 * load a first copy, then the constructor loads the font textures and calls reInit, which disposes
 * and reloads the atlas, the main font and both sounds and then reads saved settings. The two
 * sounds are static, so every instance shares them and a reInit on any one replaces them for all.
 */
package com.torsanix.colorball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Resources {
	/**
	 * MyGdxGame assigns this directly, and getInstance creates one only if nothing has been set.
	 */
	public static Resources instance;	
	public static Resources getInstance() {
		if (instance == null) {
			instance = new Resources();
		}
		return instance;
	}
	
	/**
	 * Static sounds are created when the class first loads, which needs the Gdx audio backend
	 * already running.
	 */
	public static Sound mergesnd=Gdx.audio.newSound(Gdx.files.internal("data/efx_ufo.mp3"));
	/** 移动 */
	public static Sound movesnd=Gdx.audio.newSound(Gdx.files.internal("data/pickup_shield.mp3"));
	
	public TextureAtlas atlas=new TextureAtlas(Gdx.files.internal("data/image.pack"));
	public Sprite bg=atlas.createSprite("darkbluebar3");
	public TextureRegion bgb=atlas.findRegion("bgb");
	public TextureRegion ball0=atlas.findRegion("red");
	public TextureRegion ball1=atlas.findRegion("blue");
	public TextureRegion ball2=atlas.findRegion("brightgreen");
	public TextureRegion ball3=atlas.findRegion("yellow");
	public TextureRegion ball4=atlas.findRegion("pink");
	public TextureRegion ball5=atlas.findRegion("purple");
	public TextureRegion ball6=atlas.findRegion("skyblue");
	public TextureRegion ball7=atlas.findRegion("yellow");
	public TextureRegion bound=atlas.findRegion("bound");
	public BitmapFont font=new BitmapFont(Gdx.files.internal("data/font.fnt"), Gdx.files.internal("data/font.png"), false);
	public Texture texture2;
	public Texture texture;
	public BitmapFont font2;
	public Resources(){
		    texture2=new Texture(Gdx.files.internal("data/font2.png"));
		    // texture must be set before reInit, which disposes it first.
		    texture=new Texture(Gdx.files.internal("data/font.png"));
	        font2 = new BitmapFont(Gdx.files.internal("data/font2.fnt"), Gdx.files.internal("data/font2.png"), false);
	    reInit();
	}

	  /**
	   * Frees only the atlas, while fonts, textures and sounds stay loaded.
	   */
	  public void dispose() {	
	      atlas.dispose();
	  }

	/**
	 * Disposes the current atlas, font texture, font and sounds before loading new ones, so
	 * regions taken from the old atlas must not be used afterwards. Also reloads saved settings.
	 */
	public void reInit() {
		dispose();
		atlas = new TextureAtlas(Gdx.files.internal("data/image.pack"));
		bg = atlas.createSprite("darkbluebar3");
		bgb = atlas.findRegion("bgb");
		ball0 = atlas.findRegion("red");
		ball1 = atlas.findRegion("blue");
		ball2 = atlas.findRegion("brightgreen");
		ball3 = atlas.findRegion("yellow");
		ball4 = atlas.findRegion("pink");
		ball5 = atlas.findRegion("purple");
		ball6 = atlas.findRegion("skyblue");
		ball7 = atlas.findRegion("yellow");
		bound = atlas.findRegion("bound");
		texture.dispose();
		texture=new Texture(Gdx.files.internal("data/font.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font.dispose();
		// The main font is rebuilt on the newly filtered texture, so its glyphs use linear
		// filtering; font2 and texture2 are not reloaded.
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), new TextureRegion(texture), false);
		mergesnd.dispose();
		movesnd.dispose();
		mergesnd = Gdx.audio.newSound(Gdx.files.internal("data/efx_ufo.mp3"));
		movesnd = Gdx.audio.newSound(Gdx.files.internal("data/pickup_shield.mp3"));
	    Settings.load();
	}
}
