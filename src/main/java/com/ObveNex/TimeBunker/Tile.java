/*
 * Base for grid tiles. Each subclass sets these property flags in its constructor and loads its
 * regions from the atlas given here. The game logic reads the flags to decide falling, pushing,
 * rolling and destruction. Subclasses must supply the fall hooks and both draw methods.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

public abstract class Tile {
    protected boolean isdestructable=true;
    protected boolean isrollable=true;              //arrows - false
    protected boolean isdynamic=false;
    protected boolean isfalling=false;              //true - falling tile
    protected boolean ispushable=false;             //true - pushable tile
    /**
     * -1 when the tile is not a bomb type.
     */
    protected int bombtype=-1;
    protected int isarrow=0;                        //1 - right, -1 - left, 0 - no
    protected boolean isanimated=false;
    protected boolean needtocheck=false;
    protected boolean isplayer=false;               //true - player
    protected boolean isempty=false;                //empty tile
    protected boolean isbomb=false;				   
    protected boolean isgem=false;					  	
    protected boolean isexit=false;				  
    protected boolean isdeath=false;
    protected boolean isgrass=false;
    protected boolean isrounded=false;
    protected boolean isiced=false;

    protected int sound=-1;
   protected boolean ischecked=false;
   protected int unice=0;
   protected Atlas atlas;
   /**
    * shadow stays null unless a subclass loads one, so a subclass that draws its shadow must set
    * it.
    */
   public Region region,shadow=null;


	public Tile(Atlas atlas){
		this.atlas=atlas;  		
    }

    /**
     * The fall hooks return an int. Both arrow tiles return 0.
     */
    public abstract int MakeFall();
	public abstract int MakeUnfall();
	public abstract void DrawShadow(Batch batch, float delta, float x, float y);
	public abstract void Draw(Batch batch, float delta, float x, float y, float rotation);
	/**
	 * The default ignores direction. Tiles that face a way override it.
	 */
	public void SetDir(int direction) {};
}
