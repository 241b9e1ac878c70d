/*
 * An iced plain bomb: isbomb is false, isiced is true, and unice 8 matches TileBomb's MakeUnfall
 * value. It can be pushed and is rounded, but cannot roll. It draws tile35 over shadow3, and
 * MakeFall and MakeUnfall return 36 and 35, where 35 matches the region name.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombFrozen extends Tile {

	public TileBombFrozen(Atlas atlas){
		super(atlas);
		
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile35");
			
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
		
		unice = 8;
		isiced = true;
		
	}
	

	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		// Drawn at the given corner with no rotation, so bombdirection has no effect on this tile.
		batch.DrawRegion(region, _x, _y);
		
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	
	}
	
	public int MakeFall(){
		return 36;
	}
	
	public int MakeUnfall(){
		return 35;
	}
	
}
