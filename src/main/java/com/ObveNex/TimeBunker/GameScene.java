package com.ObveNex.TimeBunker;

import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.HSlider;
import triple.gdx.LOG;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene
{
	public static boolean HQ = false;
	
	//settings
	private float gamespeed = (float)(Game.LoadInt("GAMESPEED"))/10 + 1;
	/**
	 * Stored percentage scaled to a 0..1 alpha, so 75 gives 0.75; the same applies to joyopacity.
	 */
	private float guiopacity = (float)(Game.LoadInt("GUIOPACITY"))/100;	
	private float joyopacity = (float)(Game.LoadInt("JOYOPACITY"))/100;
	/**
	 * Stored size percentage mapped around 1.0: 0 gives 0.51, 50 gives 1.0 and 100 gives 1.49.
	 */
	private float joysize = 0.98f * ((float)(Game.LoadInt("JOYSIZE"))/100 - 0.5f) + 1;
	private boolean needtosave = false;
	private boolean needtutorial = false;
	
	private int gemstocollect;
	public int totalgems;
	
	public boolean isbombblow, iscoincollect;
	public int iscollect;
	public boolean isgrasseaten, iscoindrop, isboulderdrop, isicedrop;
	public boolean ispushed, isroll, isright, isgotoexit;
	
	private int[] map;
	
	public Array tiles;

	private int[] dir;
	
	private boolean[] check;
	
	public static float timer = 0;
	
	private float zoom;
	
	private static float readytimer = 1;
	
	private Joystick joystick;
	
	private float transparenter;
	private float fader;
	
	private boolean fading;
	
	private float offsetter;
	
	private float nowx, nowy;
	
	private int wantdir;
	private int prevdir;
	
	private float leveltime;
	private float boomer;
	
	private float gemtimer;
	
	private float gotoexittimer;
	private String gotoexit;
	private int gotoexitsize;
	
	private float deathzoom;
	
	private float wantx, wanty;
	private float playerx, playery;
	
	//sound
	private boolean sndenabled = false;
	private TripleSound soundcoidcollect;
	private TripleSound soundboulderdrop;
	private TripleSound soundgrasseaten;
	private TripleSound soundcoindrop;
	private TripleSound soundcomplete;
	private TripleSound soundicedrop;
	private TripleSound soundblow;
	private TripleSound soundpush;
	private TripleSound soundroll;
	private TripleSound soundclick;
	private TripleSound deathboom;
	private TripleSound unlock;
	private TripleSound boom;
	private TripleSound winboom;
	private TripleSound soundgotoexit;
	
	private TripleSound revsoundcoidcollect;
	private TripleSound revsoundboulderdrop;
	private TripleSound revsoundcoindrop;
	private TripleSound revsoundicedrop;
	private TripleSound revsoundblow;
	private TripleSound revsoundpush;
	private TripleSound revsoundgotoexit;
	
	private TripleMusic currentsong;
	
	private Game game;
	private Atlas atlas;
	private Font font;
	private Font fontdesc;
	private ClockPanel clocks;
		
	private boolean ISDEAD;
	
	private boolean blur;
	
	private float rotator;
	
	//tutorial
	private String engtitle, rustitle;
	private int engtitlesize, rustitlesize;
	private int tutoriallev = 0;
	private int levelunlocked;
	//GAME OBJECTS
	private Region field, grass, wall, bomb, exit, gem, border, shader, stone, ice;
	private Region arrow, star, gems, starsback, deathtime, pause, time, bombv, bombh, blow, empty;
	private Region tv4, tv3, tv2, tv1, tv0, home, salut, rec, rewind, reset;
	private Region sndon, sndoff;
	private Region rotl, rotr, fingerl, fingerr;
	private Region restart, restartactive, winback, win;
	//tuturials
	private Region tiletutorial;
	private float tutorialtimer;
	
	private boolean completecheck;
	private float completedtimer;
	private boolean prevtouch;
	
	private boolean timecheck;
	private boolean flashcheck;
	private boolean unlockcheck;
	private boolean deathcheck;
	
	private boolean rotatoronplace;
	private float rotatortimer;
	
	private TripleMusic song;
	private TripleMusic completesong;
	private TripleMusic revsong;
	private TripleMusic deathsong;
	
	private int deathcount;
	private int rewindcount;
	
	private ReverseStep[] reverse;
	private int reversemax = 400;
	private int reverserecorded = 1;
	private int reversestarttstep = 0;
	
	private float rewindspeed;
	
	private int STATE;
	private int PREVSTATE;
	
	//test
	private boolean test = false;
	private String[] args = null;
	
	private int currentlev;
	
	private float delay;
	
	private float prevdistance;
	
	private boolean menusher;
	
	private boolean d, l, q, r, t, u;
	
	private ArrayList stars;
	private ArrayList backstars;
	
	private HSlider gamespeedslider;
	private HSlider guislider;
	private HSlider joyslider;
	private HSlider joyopacityslider;
	private HSlider rewindspeedslider;
	
	public GameScene(Game game, int level, String[] str)
	{
		// Four stored steps add one unit of speed, e.g. 4 gives 3.0.
		rewindspeed = 2f + (float)Game.LoadInt("REWINDSPEED")/4;
		
		delay = 5 + TripleMath.Random()*4;
		
		// A non-null argument array switches the scene into test mode.
		if(str != null)
		{
			test = true;
			
			args = str;
			
			LOG.W(args);
		}
		
		currentlev = level;
		this.game = game;
		
		Assets()
			.PreloadSound("deathboom")		
			.PreloadSound("revblow")
			.PreloadSound("revboulder")
			.PreloadSound("revcoincollect")
			.PreloadSound("revcoindrop")
			.PreloadSound("revgotoexit")
			.PreloadSound("revicedrop")
			.PreloadSound("revpush")
			
			.PreloadSound("blow")
			.PreloadSound("boulderdrop")
			.PreloadSound("click")
			.PreloadSound("coincollect")
			.PreloadSound("coindrop")
			.PreloadSound("cleared0")
			.PreloadSound("gotoexit")
			.PreloadSound("grass")
			.PreloadSound("icedrop")
			.PreloadSound("push")
			.PreloadSound("roll")
			.PreloadSound("unlock")
			.PreloadSound("boom")
			.PreloadSound("winboom2")
			
		;
		
		Assets()
			.PreloadMusic("song2")
			.PreloadMusic("death")
			.PreloadMusic("revsong2")
			.PreloadMusic("cleared")
		;
		
		Assets()
			.PreloadFont("font0", false)
			.PreloadFont("descript", false)
			;
		
		Assets().PreloadAtlas("game");
	}
	
	/**
	 * Marks the cell as checked so the sweep in progress does not process it again. Bombs become
	 * the 97/96/95 markers, which CheckTile detonates on a later sweep rather than immediately.
	 */
	private void BlowCell(int index)
	{		
		check[index] = true;
		
		Tile tile = GetTileAtIndex(index);
		
		if(tile.isiced)
		{
			map[index] = tile.unice;
			
			dir[index] = 0;
			
			check[index] = true;
		
			return;
		}
		
		if(tile.isbomb)
		{
			if(tile.bombtype == 0)
			{
				map[index] = 97;
				
				check[index] = true;
				
				return;
			}
			if(tile.bombtype == 1)
			{
				map[index] = 96;
				
				check[index] = true;
				
				return;
			}
			if(tile.bombtype == 2)
			{
				map[index] = 95;
				
				check[index] = true;
				
				return;
			}
			// Type 100 ends the run: it counts a death, swaps to the death song and moves to STATE
			// 4.
			if(tile.bombtype == 100)
			{
				deathcount++;				
				
				map[index] = 101;
				
				dir[index] = 0;
				
				wantdir = 0;
				
				Play(deathboom);
				
				currentsong.Pause();
				
				currentsong = deathsong;
				
				currentsong.Play();
				
				STATE = 4;
				
				check[index] = true;
				
				return;
			}
		}
		
		// Destructible or empty cells become 98, which later sweeps turn into 94 and then into 0.
		if(tile.isdestructable || tile.isempty)
		{
			map[index] = 98;
			
			check[index] = true;
		}
	}
	
	/**
	 * Flags are cleared before the sweep, and wantdir is cleared after it, so one input moves the
	 * player by at most one step.
	 */
	private void CheckLevel()
	{
		UnCheck();
	
		if(wantdir != 0)
			needtosave = true;
		
		CheckLevelFromTop();
		
		wantdir = 0;
	}
	
	/**
	 * Markers created during this sweep are already checked, so they wait for the next sweep. This
	 * gives each chain stage one sweep: 98 to 94 to 0.
	 */
	private void CheckTile(int index)
	{
		Tile tile = GetTileAtIndex(index);
		
		if(tile.needtocheck)
		{
			if(!check[index])
				Check(tile, index);
		}
		else
		{
			// transient tiles left behind by rolling and explosions
			if(map[index]==99)
			{
				map[index] = 0;
				needtosave = true;
				return;
			}
			
			if(map[index]==94)
			{
				map[index] = 0;
				needtosave = true;
				return;
			}
			
			if(map[index]==98 && !check[index])
			{
				map[index] = 94;
				needtosave = true;
				return;
			}
			
			if(map[index]==97 && !check[index])
			{
				MakeBlow(index);
				needtosave = true;
				return;
			}
			
			if(map[index]==96 && !check[index])
			{
				MakeWBlow(index);
				needtosave = true;
				return;
			}
			
			if(map[index]==95 && !check[index])
			{
				MakeHBlow(index);
				needtosave = true;
				return;
			}
		}
		
		if(tile.isplayer && !check[index])
		{
			CheckPlayer(index);
		}
	}
	
	/**
	 * Direction codes: 1 down, 2 right, 3 left, 4 up. The same codes are stored in dir for moving
	 * tiles.
	 */
	private void CheckPlayer(int index)
	{
		if(dir[index] != 0 || wantdir != 0)
			needtosave = true;
		
		if(wantdir == 0)
			dir[index] = 0;
		else
		{
			if(wantdir == 2)
				MoveRight(index);
			
			if(wantdir == 3)
				MoveLeft(index);
			
			if(wantdir == 4)
				MoveUp(index);
			
			if(wantdir == 1)
				MoveDown(index);
		}
	}
	
	// walks the inner 18x18 cells of the 20-wide map, row by row
	private void CheckLevelFromTop()
	{
		// Index 21 is row 1, column 1 of the 20-wide map. Adding 2 after each row skips the right
		// border and the next row's left border, so only rows and columns 1..18 are visited.
		int index = 21;
		
		for(int y = 0; y < 18; y++)
		{			
			for(int x = 0; x < 18; x++)
			{
				CheckTile(index);
				
				index++;
			}
			
			index+=2;
		}
	}
	
	private void CheckLevelFromBottom()
	{
		// Visits the same 18x18 cells as CheckLevelFromTop, in reverse order.
		for(int y = 18; y >= 1; y--)
		{
			for(int x = 18; x >= 1; x--)
			{
				CheckTile(y*20+x);
			}
		}
	}
	
	private void CoinCollect()
	{
		totalgems++;
		
		iscoincollect = true;
		
		// An equality test, so the exit prompt starts only once, when the count first reaches the
		// target.
		if(totalgems==gemstocollect)
		{
			isgotoexit = true;			
			gotoexittimer = 1;
		}
	}
	
	private void CheckPlay(int topic)
	{
		// Any landing marks the step for saving, even the silent topic -1.
		needtosave = true;
		
		if(topic==-1)
			return;
		
		else if(topic==1)
		{
			iscoindrop = true;
		}
		else if(topic==2)
		{
			isboulderdrop = true;
		}
		else if(topic==3)
		{
			isicedrop = true;
		}
	}
	
	private void Check(Tile tile, int index)
	{
		if(tile.isdynamic)
		{				
			Tile down = GetTileAtIndex(index+20);
			
			// Both cells are marked checked, so a falling tile drops one cell per sweep and is not
			// handled again at its new position.
			if(down.isempty && !check[index+20])
			{	
				if(tile.isfalling)
				{
					needtosave = true;
					
					map[index] = 0;
					dir[index+20] = 1;
					check[index] = true;
					check[index+20] = true;						
					map[index+20] = tile.MakeFall();					
				}
				else
				{
					// A resting tile over a gap only becomes falling in place. The cell below is
					// reserved so nothing else enters it this sweep.
					needtosave = true;
					
					dir[index] = 0;
					check[index+20] = true;
					map[index] = tile.MakeFall();
				}	
			}
			else
			{
				if(tile.isfalling)
				{
					needtosave = true;
					
					if(tile.isbomb)
					{
						if(tile.bombtype==0)
							MakeBlow(index);
						else
						if(tile.bombtype==1)
							MakeWBlow(index);						
						else
						if(tile.bombtype==2)
							MakeHBlow(index);
					}
					else
						CheckPlay(tile.sound);
					
					if(down.isbomb)
					{
						if(down.bombtype ==0 || down.bombtype == 100)
							MakeBlow(index+20);							
						else
						if(down.bombtype ==1)
						{
							dir[index] = 0;
							MakeWBlow(index+20);
						}						
						else
						if(down.bombtype ==2)
						{
							dir[index] = 0;
							MakeHBlow(index+20);
						}					
					}
					
					// After any explosion the tile does not go on to roll or settle.
					if(tile.isbomb || down.isbomb)
						return;
				}
				
				// A landing tile rolls only off rounded tiles, and only when both the side cell
				// and the cell diagonally below it are free.
				if(!down.isrounded)
				{
					dir[index] = 0;
					map[index] = tile.MakeUnfall();
				}
				else if(tile.isrollable && 
						GetTileAtIndex(index+1).isempty 
						&& GetTileAtIndex(index+21).isempty
						&& !check[index+1] 
						&& !check[index+21] )
				{						
					needtosave = true;
					
					isroll = true;
					
					map[index] = 0;
					check[index] = true;
					
					dir[index+1] = 2;
					check[index+1] = true;
					
					// The 99 blocks the diagonal cell for the rest of this sweep and is cleared on
					// the next one.
					map[index+21] = 99;
					check[index+21] = true;
					
					map[index+1] = tile.MakeFall();					
				}
				else if(tile.isrollable && 
						GetTileAtIndex(index-1).isempty && 
						GetTileAtIndex(index+19).isempty &&
						!check[index-1] && !check[index-19])
				{						
					needtosave = true;
					
					isroll = true;
					
					map[index] = 0;
					check[index] = true;
					
					dir[index-1] = 3;
					check[index-1] = true;
					
					map[index+19] = 99;
					check[index+19] = true;
					
					map[index-1] = tile.MakeFall();					
				}	
				else
				{						
					dir[index] = 0;
					map[index] = tile.MakeUnfall();
				}
			}
		}
		else//not dynamics
		{
			if(tile.isarrow == -1)
				ArrowPushLeft(index);
				
			else if(tile.isarrow == 1)
				ArrowPushRight(index);
		}
	}
	
	/**
	 * Moves the tile resting on the arrow one cell to the right. It keeps falling if the cell
	 * beside the arrow is empty.
	 */
	private void ArrowPushRight(int index)
	{
		Tile me = GetTileAtIndex(index-20);
		Tile niu = GetTileAtIndex(index-19);
		
		if(niu.isempty && !check[index-19] && !check[index-20] 
			&& me.isdynamic)
		{
			if(GetTileAtIndex(index+1).isempty)
				map[index-19] = me.MakeFall();
			else
				map[index-19] = me.MakeUnfall();
			
			needtosave = true;

			map[index-20] = 0;
			
			check[index-19] = true;
			check[index-20] = true;
			
			dir[index-19] = 2;
		}
	}
	
	/**
	 * Mirror of ArrowPushRight: the tile above the arrow shifts one cell left.
	 */
	private void ArrowPushLeft(int index)
	{
		Tile me = GetTileAtIndex(index-20);
		Tile niu = GetTileAtIndex(index-21);
		
		if(niu.isempty && !check[index-21] && !check[index-20] 
			&& me.isdynamic)
		{
			if(GetTileAtIndex(index-1).isempty)
				map[index-21] = me.MakeFall();
			else
				map[index-21] = me.MakeUnfall();
			
			needtosave = true;
				
			map[index-20] = 0;
			
			check[index-21] = true;
			check[index-20] = true;
			
			dir[index-21] = 3;
		}
	}
	
	private void DrawGemsToCllect(Batch batch, float delta)
	{
		gemtimer += delta;
		
		// The scale swings between 0.9 and 1.1. fader slides the counter off the top of the
		// screen.
		float scale = (float)(1 + 0.1f*Math.sin(gemtimer));
		
		batch.DrawRegionCentered(gems, 30, 30 - 100*fader, scale, scale, 20*gemtimer);
		
		batch.SetColor(0, 0, 0, 1);
		
		batch.DrawTextLeft(font, Integer.toString(totalgems) + "/" + Integer.toString(gemstocollect), 55, 10 - 50*fader, -8);
	}
	
	private void DrawGoToExit(Batch batch, float delta)
	{
		if(gotoexittimer > 0)
		{
			gotoexittimer -= delta;
			
			if(gotoexittimer < 0)
				gotoexittimer = 0;
			
			// gotoexittimer starts at 1, so alpha fades from 0.5 to 0 while zoom shrinks from 1.5
			// to 1.
			batch.SetColor(0, 0, 0, gotoexittimer/2);
			batch.Zoom(gotoexittimer/2 + 1);
			
			batch.DrawTextLeft(fontdesc, gotoexit, Game.ClientW2() - gotoexitsize, Game.ClientH2() - 100, -30);
			
			// Color and zoom are reset so later draws are not tinted or scaled.
			batch.SetColor(1, 1, 1, 1);
			batch.Zoom(1);
		}
	}
	
	private void DrawJoystick(Batch batch)
	{
		batch.SetColor(1, 1, 1, joyopacity);
		
		joystick.Draw(batch);
		
		batch.SetColor(0, 0, 0, 1);
		
		// Time and restart buttons are hidden in STATE 3, and fader pushes them off-screen by up
		// to 200 pixels.
		if(STATE != 3)
		{
			if(!ISDEAD)
				batch.DrawRegion(time, Game.ClientW() - time.W() + fader*200, Game.ClientH() - time.H() + fader*200);
			else
			{
				batch.SetColor(1, 1, 1, 1);
				batch.DrawRegion(deathtime, Game.ClientW() - time.W() + fader*200, Game.ClientH() - time.H() + fader*200);
			}
			
			batch.DrawRegion(restart, Game.ClientW() - restart.W() + fader*200, -fader*200);
		}
		
		batch.SetColor(1, 1, 1, 1);
	}
}
