/*
 * A bomb with bombtype 2, otherwise flagged like TileBomb: it can be pushed, rolled and is
 * rounded. It uses tile14, and MakeUnfall returns 14, the same value TileBombHFrozen stores in
 * unice. MakeFall returns 15.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombH extends Tile {


	public TileBombH(Atlas atlas){
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile14");
				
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
		
		bombtype=2;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){
		// Drawn centred at the +25 offset on each axis and rotated by bombdirection.
		batch.DrawRegionCentered(region, _x + 25, _y + 25,bombdirection);
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	}
	
	public int MakeFall(){
		return 15;
	}
	
	public int MakeUnfall(){
		return 14;
	}
}
