/*
 * One background clock sprite. ClockPanel moves its position, and Draw turns it by 10·delta·scale
 * each frame, so bigger clocks spin faster, and draws it in black at its own alpha.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Batch;
import triple.gdx.Region;

class Clock {
    protected float x=0.0f;
    protected float y=0.0f;
    protected float yspeed=0.0f;
    protected float xspeed;
    protected float rot;
    protected float scale;

    protected float alpha;

    protected void Draw(Batch batch, Region clock, float delta) {
        rot+=10.0f*delta*scale;
        batch.SetColor(0.0f,0.0f,0.0f,alpha);
        batch.DrawRegionCentered(clock,x,y,scale,scale,rot);
    }
}
