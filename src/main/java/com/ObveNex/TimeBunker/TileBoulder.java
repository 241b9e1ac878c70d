/*
 * A resting boulder that can be pushed, rolled, is rounded and can be destroyed. It is drawn from
 * tile5 over shadow1, and the constructor assigns no bombtype. MakeFall returns 6 and MakeUnfall
 * returns 5, the same pair that TileBolderFalling returns.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileBoulder extends Tile {


	public TileBoulder(Atlas atlas){
		super(atlas);
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile5");
				
		isempty= false;
		isbomb= false;
		
		isdestructable=true;
		isrollable =true;
		isdynamic = true;
		isfalling = false;
		isanimated = false;
		needtocheck=true;
		ispushable=true;
		isrounded=true;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		// Drawn centred at the +25 offset and rotated by bombdirection.
		batch.DrawRegionCentered(region, _x + 25, _y + 25, bombdirection);
		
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
