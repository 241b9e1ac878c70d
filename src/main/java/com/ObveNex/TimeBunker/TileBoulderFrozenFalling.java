package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Falling frozen boulder. It looks the same as the resting one but is neither pushable nor rounded
 * while it drops.
 */
public class TileBoulderFrozenFalling extends Tile 
{


	public TileBoulderFrozenFalling(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile33");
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
		unice = 5;		
		sound = 3;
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
     * This must stay the same 34/33 pair as TileBoulderFrozen, or the two forms disagree on their
     * codes.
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
