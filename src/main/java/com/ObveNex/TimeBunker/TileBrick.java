package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Static destructible block. It is neither dynamic nor falling, so it never needs a fall check.
 */
public class TileBrick extends Tile 
{

	public TileBrick(Atlas atlas) {
		super(atlas);
		shadow = atlas.GetRegionByName("shadow0");
		region = atlas.GetRegionByName("tile4");
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = false;
		isdynamic = false;   //move sometimes automatic
		isfalling = false;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = false; //check its fall and destructable around state
		isrounded = true;
		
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
     * Zero is what every tile here without a falling form returns from both MakeFall and
     * MakeUnfall.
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
