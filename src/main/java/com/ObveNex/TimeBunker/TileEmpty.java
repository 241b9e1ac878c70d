package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * This is the only tile here with isempty true. It draws neither a region nor a shadow.
 */
public class TileEmpty extends Tile 
{

	public TileEmpty(Atlas atlas) {
		super(atlas);
		isempty = true;		//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = false;
		isdynamic = false;   //move sometimes automatic
		isfalling = false;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = false; //check its fall and destructable around state
		isrounded = false;
	}
	
    public void Draw(Batch batch, float x, float px, float py, float timer)
    {
    }
	
    public void DrawShadow(Batch batch, float x, float px, float py)
    {
    }
    
    /**
     * No falling or resting counterpart, so 0 as for the other static tiles.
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
