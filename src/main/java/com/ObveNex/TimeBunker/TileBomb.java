/*
 * A plain bomb with bombtype 0 that can be pushed, rolled and is rounded. It is drawn from tile8
 * over shadow1. MakeUnfall returns 8, which matches both the tile8 name and the unice value in
 * TileBombFrozen; MakeFall returns 9.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBomb extends Tile {


	public TileBomb(Atlas atlas){
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile8");
				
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
		
		bombtype=0;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){
		// Drawn centred at unit scale and rotated by bombdirection, whereas the frozen bombs draw
		// without rotation.
		batch.DrawRegionCentered(region, _x + 25, _y + 25,1,1,bombdirection);
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	}
	
	public int MakeFall(){
		return 9;
	}
	
	public int MakeUnfall(){
		return 8;
	}
}
