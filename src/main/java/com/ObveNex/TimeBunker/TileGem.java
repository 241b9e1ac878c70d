package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Resting gem, and the only tile here with isgem set. It is both rollable and rounded.
 */
public class TileGem extends Tile 
{


	public TileGem(Atlas atlas)
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile10");
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = true;
		isdynamic = true;   //move sometimes automatic
		isfalling = false;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = true; //check its fall and destructable around state
		isrounded = true;
		isgem = true;
		sound = 1;
		
	}
	
    /**
     * Drawn centred: the +25 offsets put the anchor at the tile centre, and timer is passed
     * through every frame.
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
     * TileGemFalling returns the same pair, and 10 matches the "tile10" region name.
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
