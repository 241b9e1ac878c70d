/*
 * Draws a blast on a tile that is not empty but can be destroyed. The tile191 region grows with
 * GameScene.timer. When GameScene.HQ is set, three blow particles are also flung out from the
 * cell. Every movement flag is false, and MakeFall and MakeUnfall both return 0.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public class TileBlow extends Tile {

	private Region redblow;
	
	public TileBlow(Atlas atlas){
		
		super(atlas);
		
		region = atlas.GetRegionByName("tile191");
		redblow=atlas.GetRegionByName("blow");
				
		isempty= false;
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
		
		// The seed r is built from the tile position, so a given tx and ty always give the same
		// particle angles on every frame.
		float r = (tx+1320)*(ty+231);
		
		// debris particles scattered from the tile position, only in high quality mode
		if(GameScene.HQ){
			for (int i=0;i<3;i++){
				float sin = (float) Math.sin(r);
				float cos = (float) Math.cos(r);
				// Each particle moves 200 units along (sin r, cos r) as timer grows, plus
				// 25*(1+timer) on y, and shrinks as 1-timer/2. For example, at timer 0 it sits at
				// (tx+25, ty+50) at scale 1. At timer 1 it is 200 units further out at scale 0.5.
				batch.DrawRegionCentered(redblow, tx + 25+ 200*sin*GameScene.timer, ty+25+25*(1+GameScene.timer)+ 200*cos*GameScene.timer, 1.0f-GameScene.timer/2,1.0f-GameScene.timer/2,0);
				
				r+=(2+tx)*(5+ty)*(i*5);
				}			
		}
		// The scale equals timer, so the region grows from zero at timer 0 to full size at timer
		// 1. Its rotation (tx+ty+20)*15 stays fixed for each cell.
		batch.DrawRegionCentered(region, tx + 25, ty + 25, GameScene.timer,GameScene.timer, (tx + ty+20)*15 );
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
