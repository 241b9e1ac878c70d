package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;

/**
 * Player tile. isbomb with bombtype 100 marks it among the death dealers, and DrawShadow draws
 * nothing.
 */
public class TilePlayer extends Tile 
{
    private Region push;
    private Region up;
    private Region down;
    private Region right;
    
    private GameScene gscene;
    /**
     * Draw also uses 5 and 7 for the push frame facing right, and 6 and 8 for push facing left.
     */
    private int dir = 0;	//0-stand, 1-down, 2-right, 3-left, 4-up
    /**
     * Zero means nothing is being collected; any other value is an index into gscene.tiles.
     */
    private int iscollect = 0;
    private float collectx, collecty;
    /**
     * Kept across frames, so standing, up and down keep the last horizontal facing.
     */
    private boolean isright = true;
	
	public TilePlayer(GameScene gscene, Atlas atlas)
	{
		super(atlas);
		this.gscene = gscene;
		
		region = atlas.GetRegionByName("playerstand");
		push = atlas.GetRegionByName("playerpush");
		up = atlas.GetRegionByName("playerup");
		down = atlas.GetRegionByName("playerdown");
		right = atlas.GetRegionByName("playerr");
		
		isempty = false;	//empty tile (empty & player)
		isbomb = true;		//is death dealer
		isdestructable = true;
		isrollable = false;
		isdynamic = false;   //move sometimes automatic
		isfalling = false;   //make it fall immediately when possible
		isanimated = false;  //check distance and sound and change graphic
		needtocheck = false; //check its fall and destructable around state
		isrounded = false;
		ispushable = false;
		isiced = false;		//true gameplay object! can be destroyed by boulder or bomb
		bombtype = 100;		//it mean player
		isplayer = true;
		iscollect = 0;
		
	}
	
    public void Draw(Batch batch, float x, float px, float py, float timer)
    {
    	// This uses GameScene.timer, not the timer argument: at 0.25 the item is drawn at scale
    	// 0.75. It is drawn before the player so the player sits on top.
    	if (iscollect!=0)
    	{
    		// collected item shrinks as the timer runs
    		batch.DrawRegionCentered(gscene.tiles.get(iscollect).region, 25+collectx, 25+collecty, 1-GameScene.timer, 1-GameScene.timer, 0);
    	}
    	
    	Region reg = region;	
    	
    	//0-stand, 1-down, 2-right&stand, 3-left&stand, 4-up
    	if (dir == 1) reg = down;
    	if (dir == 4) reg = up;
    	if (dir == 2)
    	{
    		reg = right;
    		isright = true;
    	}
    	if (dir == 3)
    	{
    		reg = right;
        	isright = false;
    	}
    	
    	if (dir == 7 || dir == 5)
    	{
    		reg = push;
        	isright = true;
    	}
    	if (dir == 8 || dir == 6)
    	{
    		reg = push;
        	isright = false;
    	}
    	
    	// Offset 5 pixels and flipped when facing left, since right and push are the only side
    	// frames.
    	batch.DrawRegion(reg, px + 5, py + 5, !isright);    	
    }
	
    public void DrawShadow(Batch batch, float x, float px, float py)
    {    	
    }
    
    public int MakeFall()
    {
    	return 0;
    }

    public int MakeUnfall()
    {
		return 0;
    }    
    
    @Override
    public void SetDir(int direction)
    {
    	dir = direction;
    }

    
    /**
     * typecollect must be 0 or a valid gscene.tiles index, and it stays set until the next call
     * replaces it.
     */
    public void SetCollect(int typecollect, float xpix, float ypix)
    {
    	iscollect = typecollect;
    	collectx = xpix;
    	collecty = ypix;
    }
    
}
