package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * The isexit flag marks this tile for the scene. It is not dynamic, so unlike TileExitFrozen it
 * never falls or needs checking.
 */
public class TileExit extends Tile 
{


	public TileExit(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow0");
		region = atlas.GetRegionByName("tile20");
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = false;
		isdynamic = false;   //move sometimes automatic
		isfalling = false;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = false; //check its fall and destructable around state
		isrounded = true;
		isexit = true;
	}
	
    public void Draw(Batch batch, float x, float px, float py, float timer)
    {
    	batch.DrawRegion(region, px, py);
    }
	
    public void DrawShadow(Batch batch, float x, float px, float py)
    {
    	batch.DrawRegion(shadow, px, py);
    }
    
    /**
     * Zero fall codes, like the other static tiles.
     */
    public int MakeFall()
    {
    	return 0;
    }

    public int MakeUnfall()
    {
		return 0;
    }
}
