/*
 * A falling iced plain bomb. It has the same tile35 region, unice 8 and pair of 36 and 35 as
 * TileBombFrozen. It differs by setting isfalling, clearing ispushable and isrounded, and setting
 * sound to 3.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombFrozenFalling extends Tile {

	public TileBombFrozenFalling(Atlas atlas){
		super(atlas);
		
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile35");
			
		isempty= false;
		isbomb= false;
		
		isdestructable=true;
		isrollable =false;
		isdynamic = true;
		isfalling = true;
		isanimated = false;
		needtocheck=true;
		isrounded=false;
		ispushable = false;
		
		unice = 8;
		isiced = true;
		sound = 3;
		
	}
	

	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		// Drawn without rotation, as in TileBombFrozen, and bombdirection is ignored.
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
