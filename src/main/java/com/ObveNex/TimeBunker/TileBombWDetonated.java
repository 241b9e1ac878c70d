/*
 * A detonating bomb with bombtype 1. It uses the same shrinking tile12 and spinning blowcircle
 * animation as the other detonated bombs. isbomb stays true, every movement and check flag is
 * false, and MakeFall and MakeUnfall both return 0.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public class TileBombWDetonated extends Tile {

	private Region circle;
	
	
	public TileBombWDetonated(Atlas atlas){
		super(atlas);
		
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile12");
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
		
		bombtype=1;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){
		
		batch.DrawRegionCentered(region, _x + 25, _y + 25,1-GameScene.timer,1-GameScene.timer,0);
		// Both regions shrink as 1-timer while the circle turns by timer*36. For example, at timer
		// 0.25 both are drawn at scale 0.75 and the circle is at angle 9.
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
