/*
 * A detonating bomb with bombtype 2. It keeps isbomb set, but every movement and check flag is
 * false. Draw shrinks tile14 and a blowcircle overlay as GameScene.timer rises, spinning the
 * circle as it goes. MakeFall and MakeUnfall both return 0.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public class TileBombHDetonated extends Tile {

	private Region circle;
	
	
	public TileBombHDetonated(Atlas atlas){
		super(atlas);
			
		shadow = atlas.GetRegionByName("shadow1");
		region = atlas.GetRegionByName("tile14");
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
		
		bombtype=2;
	}
	
	public void Draw(Batch batch, float size, float _x, float _y, float bombdirection){

		batch.DrawRegionCentered(region, _x + 25, _y + 25,1-GameScene.timer,1-GameScene.timer,0);
		// Uses the same animation as TileBombDetonated: both regions are drawn at scale 1-timer
		// and the circle is turned by timer*36. At timer 1 both reach scale 0 with the circle at
		// angle 36.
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
