package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Of the static blocks, this is the only tile here with isdestructable false. It is still rounded
 * like brick and exit.
 */
public class TileWall extends Tile 
{

	public TileWall(Atlas atlas) 
	{
		super(atlas);
		shadow = atlas.GetRegionByName("shadow0");
		region = atlas.GetRegionByName("tile1");
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = false;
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
     * No falling form, so both codes are 0.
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
