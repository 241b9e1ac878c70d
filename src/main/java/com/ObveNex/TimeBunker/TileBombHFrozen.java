/*
 * An iced bomb with bombtype 2: isbomb is false, isiced is true, and unice 14 equals TileBombH's
 * MakeUnfall value. It can be pushed and is rounded, but cannot roll. It draws tile41 without
 * rotation over shadow3, and MakeFall and MakeUnfall return 42 and 41.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombHFrozen extends Tile {

	public TileBombHFrozen(Atlas atlas){
		super(atlas);
		
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile41");
			
		isempty= false;
		isbomb= false;
		
		isdestructable=true;
		isrollable =false;
		isdynamic = true;
		isfalling = false;
		isanimated = false;
		needtocheck=true;
		isrounded=true;
		ispushable = true;
		
		unice = 14;
		isiced = true;
		
	}
	

	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		// Drawn with no rotation, so bombdirection is not used.
		batch.DrawRegion(region, _x, _y);
		
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	
	}
	
	public int MakeFall(){
		return 42;
	}
	
	public int MakeUnfall(){
		return 41;
	}
	
}
