package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Resting frozen boulder. It is pushable and rounded, and shares its region, shadow and unice
 * value with TileBoulderFrozenFalling.
 */
public class TileBoulderFrozen extends Tile 
{


	public TileBoulderFrozen(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile33");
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
		unice = 5;		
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
     * TileBoulderFrozenFalling returns the same 34/33 pair, and 33 matches the "tile33" region
     * name, so keep all three in step.
     */
    public int MakeFall()
    {
    	return 34;
    }

    public int MakeUnfall()
    {
		return 33;
    }
}
