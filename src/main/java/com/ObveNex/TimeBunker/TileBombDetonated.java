/*
 * A detonating plain bomb with bombtype 0. It keeps isbomb set, but every movement and check flag
 * is false. Draw shrinks the tile8 region together with a spinning blowcircle overlay over
 * GameScene.timer. MakeFall and MakeUnfall both return 0.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public class TileBombDetonated extends Tile {

private Region circle;
	
	
	public TileBombDetonated(Atlas atlas){
		super(atlas);
			
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile8");
		circle = atlas.GetRegionByName("blowcircle");
				
		isempty= false;
		isbomb= true;
		
		isdestructable=true;
		isrollable =false;
		isdynamic = false;
		isfalling = false;
		isanimated = false;
		needtocheck=false;
		ispushable=false;
		isrounded=false;
		
		bombtype=0;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){
		
		
		batch.DrawRegionCentered(region, _x + 25, _y + 25,1-GameScene.timer,1-GameScene.timer,0);
		// Both regions shrink as 1-timer, and the circle also turns by timer*36. For example, at
		// timer 0.5 both are at half size and the circle is turned by 18.
		batch.DrawRegionCentered(circle, _x + 25, _y + 25,1-GameScene.timer,1-GameScene.timer,GameScene.timer*36);

	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
		batch.DrawRegion(shadow, _x, _y);
	}
	
	public int MakeFall(){
		return 0;
	}
	
	public int MakeUnfall(){
		return 0;
	}
	
}
