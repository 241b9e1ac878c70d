package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Falling frozen gem. It uses sound 3 like the falling frozen boulder, while the unfrozen gems use
 * sound 1.
 */
public class TileGemFrozenFalling extends Tile 
{


	public TileGemFrozenFalling(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile37");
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
		unice = 10;		
		sound = 3;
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
     * Keep this 38/37 pair equal to TileGemFrozen.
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
