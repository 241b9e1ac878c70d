package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Falling frozen exit. It keeps the region and unice of 20, but is neither pushable nor rounded
 * while dropping.
 */
public class TileExitFrozenFalling extends Tile 
{

	public TileExitFrozenFalling(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile51");
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = false;
		isdynamic = true;   //move sometimes automatic
		isfalling = true;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = true; //check its fall and destructable around state
		isrounded = false;
		ispushable = false;
		isiced = true;		//true gameplay object! can be destroyed by boulder or bomb
		unice = 20;		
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
     * This must stay equal to TileExitFrozen's 52/51 so both forms report the same codes.
     */
    public int MakeFall()
    {
    	return 52;
    }

    public int MakeUnfall()
    {
		return 51;
    }
}
