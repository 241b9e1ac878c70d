/*
 * A bomb with bombtype 1, flagged like TileBomb: it can be pushed, rolled and is rounded. Its
 * tile12 region matches the 12 that MakeUnfall returns, which is also the unice value in
 * TileBombWFrozen. MakeFall returns 13.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombW extends Tile {


	public TileBombW(Atlas atlas){
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile12");
				
		isempty= false;
		isbomb= true;
		
		isdestructable=true;
		isrollable =true;
		isdynamic = true;
		isfalling = false;
		isanimated = false;
		needtocheck=true;
		ispushable=true;
		isrounded=true;
		
		bombtype=1;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){
		// Drawn centred at the +25 offset and rotated by bombdirection.
		batch.DrawRegionCentered(region, _x + 25, _y + 25,bombdirection);		
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	}
	
	public int MakeFall(){
		return 13;
	}
	
	public int MakeUnfall(){
		return 12;
	}
}
