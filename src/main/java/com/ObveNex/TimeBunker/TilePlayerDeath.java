/*
 * Draws the player's death tile, which stays dynamic but can't be destroyed; as GameScene.timer
 * grows, the body shifts and a ring of fragments spreads out and scales up.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public class TilePlayerDeath extends Tile {
 
	private Region blow;
	
	public TilePlayerDeath(Atlas atlas) {
		
		super(atlas);
		
		region = atlas.GetRegionByName("playerdead");
		blow = atlas.GetRegionByName("playerblow");
		
		isdestructable = false;
		isdynamic = true;		
		isdeath = true; // GameScene must finish level
	}
	
	@Override
	public void Draw(Batch batch, float x, float px, float py, float timer)
	{		
		// The body moves 20 pixels per unit of GameScene.timer; the timer argument is not used.
		batch.DrawRegion(region, px, py - 20 * GameScene.timer);		
		
	    // Draws 88 fragments at 0, 4, ... 348 degrees. 0.017453292 converts degrees to radians,
	    // and each fragment sits 400 * timer pixels from the tile centre (px + 25), rotated by its
	    // angle.
	    for (int i = 0; i < 350; i+=4) 
		{
	    	batch.DrawRegionCentered(blow,
	    			(float)(25 + px + 400 * Math.cos(0.017453292F * i) * GameScene.timer),
	    			(float)(25 + py + 400 * Math.sin(0.017453292F * i) * GameScene.timer),
	    			GameScene.timer, GameScene.timer,
	    			i
			);
		}
	}
	
	@Override
	public void DrawShadow(Batch batch, float x, float px, float py)
	{
	}
	
	@Override
	public int MakeFall()
	{
		return 0;
	}

	@Override
	public int MakeUnfall()
	{
		return 0;
	}
	

}
