package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Falling gem. It keeps isrollable and sound 1, but reports not rounded and does not set isgem.
 */
public class TileGemFalling extends Tile 
{


	public TileGemFalling(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile10");
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = true;
		isdynamic = true;   //move sometimes automatic
		isfalling = true;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = true; //check its fall and destructable around state
		isrounded = false;
		sound = 1;
	}
	
    /**
     * Same centred, timer-driven drawing as TileGem, so the gem looks unchanged once it starts
     * falling.
     */
    public void Draw(Batch batch, float x, float px, float py, float timer)
    {
		batch.DrawRegionCentered(region, px + 25, py + 25, timer);    	
    }
	
    public void DrawShadow(Batch batch, float x, float px, float py)
    {
    	batch.DrawRegion(shadow, px, py);
    }
    
    /**
     * This 11/10 pair must match TileGem.
     */
    public int MakeFall()
    {
    	return 11;
    }

    public int MakeUnfall()
    {
		return 10;
    }
}
