/*
 * Fills the screen with a field of faint clocks that drift down, wrap around the edges and share
 * one region picked by a mode number. The constructor scatters count clocks at random, and Draw
 * moves and draws them all each frame. Sideways motion comes only from offsetx, which shrinks
 * every frame.
 */
package com.ObveNex.TimeBunker;

import com.badlogic.gdx.utils.Array;

import triple.gdx.Batch;
import triple.gdx.Region;

public class ClockPanel {
	protected Region region;
	protected Region regiontitle;
	protected Region regionoptions;
	private Region closed;
	private Array<Clock> clocks= new Array<Clock>();
	private int count;

	public float offsetx=0.0f;
    
public ClockPanel(int count, Region r, Region title, Region options, Region closed) {
	this.region=r;
	this.regiontitle=title;
	this.regionoptions=options;
	this.closed=closed;
	this.count=count;
for (int i=0; i<this.count; i++){
	Clock c=new Clock();
	// x starts in [-40, ClientW+40) so some clocks begin partly off screen. alpha is 0.1–0.22 and
	// scale is 0.2–2.0.
	c.x=(float)(Math.random()*(Game.ClientW()+80)-40.0);
	c.y=(float)(Math.random()*Game.ClientH());   	
	c.alpha=0.1f+(float)(Math.random()*0.12f);
	c.yspeed=12.2f+(float)(Math.random()*4.8f);
	c.rot=(float)(Math.random()*340.0f);
	c.xspeed=(float)(Math.random()*20.0f+20.0f);
	c.scale=0.2f+(float)(Math.random()*1.8f);
	clocks.add(c);
}
}

/**
 * mode 1 picks regionoptions, 2 regiontitle and 3 closed. Any other value keeps region.
 */
public void Draw(Batch batch, float delta, int mode) {
	Region curr=region;
	if (mode==2) curr=regiontitle;
	if (mode==3) curr=closed;
	if (mode==1) curr=regionoptions;
	
	for (int i=0; i<count; i++){ 		
		Clock cl=clocks.get(i);
		cl.y-=cl.yspeed*delta;
		// y is negative here, so a clock at -3 reappears at ClientH+3, just past that edge.
		if (cl.y<0.0f) cl.y=Game.ClientH()-cl.y;
		// Larger clocks move further sideways for the same offsetx.
		cl.x+=cl.scale*delta*offsetx;
		if (cl.x>Game.ClientW()) cl.x=-100.0f;
		if (cl.x<-100.0f) cl.x=Game.ClientW();
    	cl.Draw(batch,curr,delta);
	}
	batch.SetColor(1.0f,1.0f,1.0f,1.0f);
	// offsetx decays to 1/1.06 per frame: 100 becomes about 94.3, then 89.0, so each push fades
	// out.
	offsetx/=1.06f;
}

}
