/*
 * Runs the TileBlow animation in reverse. The tile191 region shrinks as 1-timer, and the HQ
 * particles start 200 units out at half scale and shrink away. Unlike TileBlow, the constructor
 * marks the tile as empty.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public class TileBlow0 extends Tile {

	private Region redblow;
	
	public TileBlow0(Atlas atlas){
		
		super(atlas);
		
		region = atlas.GetRegionByName("tile191");
		redblow=atlas.GetRegionByName("blow");
				
		isempty= true;
		isbomb= false;
		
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
	
	
	public void Draw(Batch batch, float size, float tx, float ty, float bombdirection){
		
		if(GameScene.HQ){
		// Uses the same position-based seed as TileBlow, so for a given cell both classes scatter
		// particles along the same angles.
		float r = (tx+1320)*(ty+231);
		for (int i=0;i<3;i++){
			float sin = (float) Math.sin(r);
			float cos = (float) Math.cos(r);
			// For example, at timer 0 a particle sits 200 units out at scale 0.5. At timer 1 it is
			// 400 units out at scale 0, so it can no longer be seen.
			batch.DrawRegionCentered(redblow, tx + 25+ 200*sin+ 200*sin*GameScene.timer, ty+50+ 200*cos+200*cos*GameScene.timer+25*(1+GameScene.timer), 0.5f-GameScene.timer/2,0.5f-GameScene.timer/2,0);
			
			r+=(2+tx)*(5+ty)*(i*5);
			}
		}
		
		// At scale 1-timer the region is full size at timer 0 and reaches zero at timer 1.
		batch.DrawRegionCentered(region, tx + 25, ty + 25, 1f-GameScene.timer,1f-GameScene.timer, (tx + ty+20)*15 );
	}
	
	public void DrawShadow(Batch batch, float size, float _x, float _y){
	
	}
	public int MakeFall(){
		return 0;
	}
	
	public int MakeUnfall(){
		return 0;
	}
}
