/*
 * The falling form of the boulder. It shares TileBoulder's tile5 region, shadow1 and its
 * MakeFall/MakeUnfall pair of 6 and 5. It differs by setting isfalling, clearing ispushable and
 * isrounded, and setting sound to 2.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBolderFalling extends Tile {

	
	public TileBolderFalling(Atlas atlas){
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile5");
				
		isempty= false;
		isbomb= false;
		
		isdestructable=true;
		isrollable =true;
		isdynamic = true;
		isfalling = true;
		isanimated = false;
		needtocheck=true;
		ispushable=false;
		isrounded=false;
		
		sound = 2;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		// Rotated by bombdirection about the point 25 units in from the given corner, at unit
		// scale.
		batch.DrawRegionCentered(region, _x + 25, _y + 25, 1, 1, bombdirection);
	
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	
	}
	
	public int MakeFall(){
		return 6;
	}
	
	public int MakeUnfall(){
		return 5;
	}
	
}
