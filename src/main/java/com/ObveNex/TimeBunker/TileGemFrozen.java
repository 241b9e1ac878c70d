package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Unlike TileGem, this frozen gem is pushable, not rollable, and drawn uncentred from "tile37".
 * Its unice is 10.
 */
public class TileGemFrozen extends Tile 
{


	public TileGemFrozen(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile37");
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = false;
		isdynamic = true;   //move sometimes automatic
		isfalling = false;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = true; //check its fall and destructable around state
		isrounded = true;
		ispushable = true;
		isiced = true;		//true gameplay object! can be destroyed by boulder or bomb
		unice = 10;		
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
     * TileGemFrozenFalling shares this 38/37 pair, and 37 matches the region name.
     */
    public int MakeFall()
    {
    	return 38;
    }

    public int MakeUnfall()
    {
		return 37;
    }
}
