/*
 * An iced bomb with bombtype 1: isbomb is false, isiced is true, and unice 12 matches TileBombW's
 * MakeUnfall value. It can be pushed and is rounded, but cannot roll. It draws tile39 without
 * rotation over shadow3, and MakeFall and MakeUnfall return 40 and 39.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombWFrozen extends Tile {

public TileBombWFrozen(Atlas atlas){
		super(atlas);
		
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile39");
			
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
		
		unice = 12;
		isiced = true;
		
	}
	

	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		// Drawn without rotation, and bombdirection is ignored.
		batch.DrawRegion(region, _x, _y);
		
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	
	}
	
	public int MakeFall(){
		return 40;
	}
	
	public int MakeUnfall(){
		return 39;
	}
	
}
