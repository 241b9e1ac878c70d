/*
 * On-screen direction pad plus arrow keys, turned into four press flags that are rebuilt each time
 * UpdateTouch runs. Rescale must run before drawing or touch checks, because it sets the pad's
 * radius and position.
 */
package com.ObveNex.TimeBunker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Touch;
import triple.gdx.TripleMath;

public class Joystick {
    public boolean dpress=false;
    public boolean lpress=false;
    public boolean rpress=false;
    public boolean upress=false;
    private Region joy;
    private float xl=0;
    private float yl=0;
    private float scale;
    private float r;

	public Joystick(Atlas atlas){
    	joy=atlas.GetRegionByName("joy");
    }

	public void Draw(Batch batch){
        batch.DrawRegionCentered(joy, xl, yl, scale, scale, 0);
    }
    
    /**
     * r is the region's half width times sc. The pad centre sits at (r, ClientH-r), so the pad
     * fills a 2r square at that corner.
     */
    public void Rescale(float sc){
    	scale=sc;
    	r=joy.W2()*sc;
    	xl=r;
    	yl=Game.ClientH()-r;
    }
    
/**
 * All flags are cleared first. Keys win over touch, checked right, left, up, then down, and only
 * the first key held sets a flag.
 */
public void UpdateTouch(){
	lpress=false;
	rpress=false;
	dpress=false;
	upress=false;
	
	if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
    	rpress=true;
    	return;  
	}
	if (Gdx.input.isKeyPressed(Keys.LEFT)) {
		lpress=true;
		return;  
	}
	if (Gdx.input.isKeyPressed(Keys.UP)){
		upress=true;
		return;
		
	}
	if (Gdx.input.isKeyPressed(Keys.DOWN)){
		dpress=true;
		return;
		
	}

    // A touch counts only inside the pad's 2r square.
    int num=Touch.IsRectangleTouched(0, Game.ClientH()-r*2, r*2, r*2);
    if (num>-1) {
    	float tx=Touch.X(num);
    	float ty=Touch.Y(num);	
    	
    	// Angle sectors: (-45,45] right, (45,135] down, (-135,-45] up, anything else left. Exactly
    	// one flag is set.
    	float angle=TripleMath.GetAngle(xl,yl,tx,ty);
    	if (angle>-45 && angle<=45) rpress=true;
    	else if (angle>45 && angle<=135) dpress=true;
    	else if (angle>-135 && angle<=-45) upress=true;
    	else lpress=true;	
    }
}
}
