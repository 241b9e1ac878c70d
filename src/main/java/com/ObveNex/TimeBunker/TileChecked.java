package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

/**
 * Invisible marker tile with both draw methods empty. ischecked flags it as not to be destroyed
 * even though isdestructable stays true.
 */
public class TileChecked extends Tile
{
	
	public TileChecked(Atlas atlas) {
		super(atlas);
		isempty = false;	//empty tile (empty & player)
		isbomb = false;		//is death dealer
		isdestructable = true;
		isrollable = false;
		isdynamic = false;   //move sometimes automatic
		isfalling = false;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = false; //check its fall and destructable around state
		ischecked = true;		//means tile need not to be destroyed
		isrounded = false;
	}
	
    public void Draw(Batch batch, float x, float px, float py, float timer)
    {
    }
	
    public void DrawShadow(Batch batch, float x, float px, float py)
    {
    	
    }
    
    /**
     * No falling form, so 0.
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
