/*
 * A falling plain bomb. It has the same tile8 region, bombtype 0 and MakeFall/MakeUnfall pair of 9
 * and 8 as TileBomb. It differs by setting isfalling and clearing ispushable and isrounded.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBombFalling extends Tile {

	
	public TileBombFalling(Atlas atlas){
		super(atlas);
			
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile8");
				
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
		
		bombtype=0;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){
		
		// Drawn centred at the +25 offset and rotated by bombdirection, using the shorter overload
		// with no explicit scale.
		batch.DrawRegionCentered(region, _x + 25, _y + 25,bombdirection);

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
