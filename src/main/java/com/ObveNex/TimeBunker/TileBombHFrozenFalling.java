/*
 * A falling iced bomb with bombtype 2. It has the same tile41 region, unice 14 and pair of 42 and
 * 41 as TileBombHFrozen. It differs by setting isfalling, clearing ispushable and isrounded, and
 * setting sound to 3, like the other frozen falling tiles.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombHFrozenFalling extends Tile {

public TileBombHFrozenFalling(Atlas atlas){
		super(atlas);
		
		shadow = atlas.GetRegionByName("shadow3");
		region = atlas.GetRegionByName("tile41");
			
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
		
		unice = 14;
		isiced = true;
		sound = 3;
		
	}
	

	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		// Drawn at the given corner without rotation.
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
