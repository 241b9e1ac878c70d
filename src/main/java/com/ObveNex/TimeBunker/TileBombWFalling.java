/*
 * A falling bomb with bombtype 1. It has the tile12 region and the MakeFall/MakeUnfall pair of 13
 * and 12, as in TileBombW. It differs by setting isfalling and clearing ispushable and isrounded.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombWFalling extends Tile {

	
	public TileBombWFalling(Atlas atlas){
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile12");
				
		isempty= false;
		isbomb= true;
		
		isdestructable=true;
		isrollable =true;
		isdynamic = true;
		isfalling = true;
		isanimated = false;
		needtocheck=true;
		ispushable=false;
		isrounded=false;
		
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
