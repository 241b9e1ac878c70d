package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Unlike TileExit, this frozen exit is pushable and dynamic. Its unice is 20, against 10 for the
 * frozen gem and 5 for the frozen boulder.
 */
public class TileExitFrozen extends Tile 
{

	public TileExitFrozen(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile51");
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
     * TileExitFrozenFalling shares this 52/51 pair, and 51 matches the "tile51" region name.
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
