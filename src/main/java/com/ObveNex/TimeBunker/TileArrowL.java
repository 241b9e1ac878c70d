/*
 * Left-pointing arrow tile. It loads tile17 with shadow0 and is not rollable. It is marked
 * needtocheck with isarrow -1. Its fall hooks return 0, and drawing ignores delta and the last
 * float.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;

public class TileArrowL extends Tile {

	public TileArrowL(Atlas a){
		super(a);
		region=atlas.GetRegionByName("tile17");//arrow left
		shadow=atlas.GetRegionByName("shadow0");

		isempty=false;
		isbomb=false;
        isdestructable=true;
        isrollable=false;
        isdynamic=false;
        isfalling=false;
        isanimated=false;
        needtocheck=true;
        ispushable=false;
        isrounded=false;
        // -1 marks left, matching the convention noted in Tile.
        isarrow=-1;
    }
	
	
	@Override
	public int MakeFall() {
		return 0;
	}
	
	@Override
	public int MakeUnfall() {
		return 0;
	}

    @Override
	public void DrawShadow(Batch b, float dt, float x, float y) {
    	b.DrawRegion(shadow,x,y);
    }
	
	   /**
	    * The parameter named scale is ignored, so the arrow always draws at its natural size.
	    */
	   @Override
       public void Draw(Batch b, float dt, float x, float y, float scale){
    		b.DrawRegion(region,x,y);
       }
}
