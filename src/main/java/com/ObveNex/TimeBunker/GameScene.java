package com.ObveNex.TimeBunker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.HSlider;
import triple.gdx.LOG;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleGame;
import triple.gdx.TripleManager;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

/**
 * Draw dispatches on STATE. 0 shows the level title and 1 runs steps. 4 follows a death set by
 * BlowCell. -1 rewinds while the time button is held. 3 overlays the options menu, keeping
 * PREVSTATE for the return. 2 is the completion screen, which ends in a fade back to the menu.
 */
public class GameScene extends Scene
{
	/**
	 * Read from the saved HQ flag in Init; being static, its value is shared by every GameScene
	 * and outlives this one.
	 */
	public static boolean HQ = false;
	
	//settings
	private float gamespeed = (float)(Game.LoadInt("GAMESPEED"))/10 + 1;
	/**
	 * Saved percentage turned into an alpha, so a stored 60 gives 0.6; the rewind stripes in
	 * DrawTV use it, and SaveGuiOpacity refreshes it when the slider is released.
	 */
	private float guiopacity = (float)(Game.LoadInt("GUIOPACITY"))/100;	
	/**
	 * Joystick alpha from a saved percentage; DrawOptions overwrites it from joyopacityslider
	 * every frame while the menu is open.
	 */
	private float joyopacity = (float)(Game.LoadInt("JOYOPACITY"))/100;
	/**
	 * Maps the saved 0 to 100 setting onto a scale around 1: 0 gives 0.51, 50 gives 1.0 and 100
	 * gives 1.49. DrawOptions applies the same formula to the slider value.
	 */
	private float joysize = 0.98f * ((float)(Game.LoadInt("JOYSIZE"))/100 - 0.5f) + 1;
	/**
	 * Raised by any rule that changes the map or a motion during a step, and cleared by UnCheck at
	 * the start of the next step. DrawLevel stores a snapshot only when it is set, and DrawRec
	 * shows the rec icon instead of pause while it holds.
	 */
	private boolean needtosave = false;
	/**
	 * Set in Init for level numbers up to 5; gates both DrawSigns and DrawTutorial.
	 */
	private boolean needtutorial = false;
	
	/**
	 * Gem target read with the level, -1 until LoadLevel runs; the exit only lets the player
	 * through once totalgems reaches it.
	 */
	private int gemstocollect;
	/**
	 * Gems taken since the last ResetLevel; CoinCollect raises it and the HUD prints it against
	 * gemstocollect.
	 */
	public int totalgems;
	
	/**
	 * Event flags for the current step: rule methods raise them, PlayChecked turns them into
	 * sounds, and UnCheck clears them before the next step. They are public, and each ReverseStep
	 * is built with a reference to this scene.
	 */
	public boolean isbombblow, iscoincollect;
	/**
	 * Tile code of what the player ate in the current step: 7 for grass, 10 for a gem, 0
	 * otherwise. DrawLevel hands it to the player tile together with its cell position.
	 */
	public int iscollect;
	public boolean isgrasseaten, iscoindrop, isboulderdrop, isicedrop;
	public boolean ispushed, isroll, isright, isgotoexit;
	
	/**
	 * Tile codes of a 20 by 20 grid stored row by row, so cell (x, y) is y*20+x and the neighbours
	 * of i are i-1, i+1, i-20 and i+20. Rows 0 and 19 and columns 0 and 19 form a border that the
	 * step loops never start from, so reads of index±21 from an inner cell stay within 0..399.
	 */
	private int[] map;
	
	/**
	 * Tile objects indexed by map code: 103 slots, with null for codes that have no tile, which
	 * GetTileAtIndex turns into the empty tile. One instance serves every cell holding its code,
	 * so per-cell state lives in map and dir, not in the tile.
	 */
	public Array<Tile> tiles;

	/**
	 * Per-cell motion used for the slide animation and for pushing. 1 is down, 2 right, 3 left and
	 * 4 up. 5 and 6 are a push being prepared to the right or left. 7 and 8 are the player just
	 * after pushing right or left. 0 is still.
	 */
	private int[] dir;
	
	/**
	 * Marks cells already handled in the current step. Without it, an object moved into a cell the
	 * scan has not reached yet would be moved a second time. UnCheck clears the inner range before
	 * each step.
	 */
	private boolean[] check;
	
	/**
	 * Progress through the current step, from 0 to 1. DrawLevel advances it at game speed, runs a
	 * step when it passes 1, and runs it backwards while rewinding. Static, so it is shared across
	 * scene instances; ResetLevel zeroes it.
	 */
	public static float timer = 0;
	
	/**
	 * Player-controlled zoom, clamped to 0.85..1.45 in UpdateZoom and saved as a whole percentage
	 * by ReturnBack.
	 */
	private float zoom;
	
	/**
	 * Counts down from 1 while the title is shown; static, and reset to 1 by ResetLevel.
	 */
	private static float readytimer = 1;
	
	private Joystick joystick;
	
	/**
	 * Brightness of the level layer. It drops while rewinding and otherwise climbs back at one
	 * unit per second; below 1 it also switches on the tint in DrawShader.
	 */
	private float transparenter;
	/**
	 * Black fade amount. ResetLevel sets it to 2, so the screen stays fully black until repeated
	 * division by 1.08 brings it under 1, and then it fades. On the completion screen it counts up
	 * from 0 to 1 for the exit fade. HUD pieces use it to slide in.
	 */
	private float fader;
	
	private boolean fading;
	
	/**
	 * Slide-in offset of the options panels: UpdateTouch sets it to 1 when the menu opens and
	 * DrawOptions divides it by 1.1 each frame.
	 */
	private float offsetter;
	
	/**
	 * Camera offset, eased toward wantx and wanty by UpdateNowCoord and used both for the level
	 * and, at a quarter, for the background.
	 */
	private float nowx, nowy;
	
	/**
	 * Direction requested for the next step: 2 right, 3 left, 4 up, 1 down, 0 none. UpdateTouch
	 * sets it, CheckPlayer acts on it, and CheckLevel clears it after each step.
	 */
	private int wantdir;
	/**
	 * Copy of wantdir taken just before a step runs; UpdateTouch uses it to drop a request the
	 * step has already carried out once the stick is released.
	 */
	private int prevdir;
	
	/**
	 * Time shown on the completion screen. Each saved step adds 1 and each restored step takes 1
	 * away; the death and rewind phases also move it by the frame time.
	 */
	private float leveltime;
	/**
	 * Shake amplitude on the completion screen; set to 20 or 10 when a banner lands and reduced by
	 * 42 per second.
	 */
	private float boomer;
	
	/**
	 * Phase for the pulse and spin of the gem counter icon; it only grows.
	 */
	private float gemtimer;
	
	/**
	 * Seconds left of the go-to-exit banner; CoinCollect starts it at 1 when the last needed gem
	 * is taken.
	 */
	private float gotoexittimer;
	private String gotoexit;
	/**
	 * Half the measured width of the banner text, used to centre it.
	 */
	private int gotoexitsize;
	
	/**
	 * Extra zoom while dying, set to timer/8; rewinding divides it by 1.4 each frame.
	 */
	private float deathzoom;
	
	/**
	 * Camera target computed from the player's drawn position, or 0 when not zoomed in.
	 */
	private float wantx, wanty;
	/**
	 * Player's drawn position including the slide offset, captured by DrawLevel each frame for the
	 * camera.
	 */
	private float playerx, playery;
	
	//sound
	private boolean sndenabled = false;
	/**
	 * Sounds fetched in Init under the names the constructor preloaded.
	 */
	private TripleSound soundcoincollect;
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
	
	/**
	 * Reversed variants played by PlayChecked while rewinding; grass and roll have none, so their
	 * forward sounds are played in both directions.
	 */
	private TripleSound revsoundcoincollect;
	private TripleSound revsoundboulderdrop;
	private TripleSound revsoundcoindrop;
	private TripleSound revsoundicedrop;
	private TripleSound revsoundblow;
	private TripleSound revsoundpush;
	private TripleSound revsoundgotoexit;
	
	/**
	 * Whichever of the four songs is playing; each switch pauses or stops this one before
	 * assigning and playing the next.
	 */
	private TripleMusic currentsong;
	
	private Game game;
	private Atlas atlas;
	private Font font;
	private Font fontdesc;
	/**
	 * Clock panel drawn behind the level; it is given a zero frame time while the options menu is
	 * open, so it does not advance.
	 */
	private ClockPanel clocks;
		
	/**
	 * True when a tile drawn in the last DrawLevel has isdeath set. DrawLevel clears and rebuilds
	 * it every frame, and the rest of Draw reads that value.
	 */
	private boolean ISDEAD;
	
	/**
	 * Saved option that switches the rewind and death visuals from solid colours to faded alpha.
	 */
	private boolean blur;
	
	/**
	 * Tilt passed to Rotate. It sways while dying, wobbles during rewind once settled, and
	 * otherwise decays toward 0.
	 */
	private float rotator;
	
	//tutorial
	private String engtitle, rustitle;
	private int engtitlesize, rustitlesize;
	/**
	 * Level number used to choose the hint set; only levels 1 to 4 have hints or sign markers.
	 */
	private int tutoriallev = 0;
	/**
	 * Level number announced as unlocked on the completion screen; 0 when nothing was unlocked.
	 */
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
	/**
	 * Phase for the bobbing of hint boxes and sign markers; it advances 4 radians per second.
	 */
	private float tutorialtimer;
	
	/**
	 * Latches used so that each completion-screen banner (complete, time, deaths, flashbacks,
	 * unlock) plays its sound and shake once.
	 */
	private boolean completecheck;
	private float completedtimer;
	/**
	 * Blocks repeated toggles while a touch or key stays down; it is cleared only once nothing is
	 * pressed.
	 */
	private boolean prevtouch;
	
	private boolean timecheck;
	private boolean flashcheck;
	private boolean unlockcheck;
	private boolean deathcheck;
	
	/**
	 * Set once rotator has decayed to within 0.02 of 0; only then does the rewind wobble start.
	 */
	private boolean rotatoronplace;
	private float rotatortimer;
	
	private TripleMusic song;
	private TripleMusic completesong;
	private TripleMusic revsong;
	private TripleMusic deathsong;
	
	/**
	 * Deaths in this attempt, counted in BlowCell and printed on the completion screen.
	 */
	private int deathcount;
	/**
	 * Rewinds started, counted in Draw each frame the time button is read as pressed from play or
	 * death.
	 */
	private int rewindcount;
	
	/**
	 * Ring buffer of step snapshots, filled with fresh objects by InitReverse.
	 */
	private ReverseStep[] reverse;
	/**
	 * Ring capacity; once it is full, each new step drops the oldest one.
	 */
	private int reversemax = 400;
	/**
	 * Number of snapshots held; LoadStep never lets it fall below 1.
	 */
	private int reverserecorded = 1;
	/**
	 * Slot of the oldest snapshot held in the ring.
	 */
	private int reversestartstep = 0;
	
	/**
	 * Steps per second while rewinding: 2 plus a quarter of the saved value, so a saved 8 gives 4.
	 */
	private float rewindspeed = 2.0f + (float)Game.LoadInt("REWINDSPEED") / 4f;
	
	private int STATE;
	/**
	 * State to return to when the options menu closes.
	 */
	private int PREVSTATE;
	
	//test
	private boolean test = false;
	/**
	 * Level data passed to the constructor in test mode: entries 0..399 are cells, 400 is the gem
	 * target, and later entries hold the titles.
	 */
	private String[] args = null;
	
	/**
	 * Level number, used to name the level file and, minus one, as the saved STATUS key for this
	 * level.
	 */
	private int currentlev;
	
	/**
	 * Seconds before returning to the menu when Game.TEST is set, chosen between 5 and 9.
	 */
	private float delay = 5.0f + TripleMath.Random() * 4;
	
	/**
	 * Finger distance of the previous frame; 0 marks that fewer than two touches were down, so the
	 * next pinch starts fresh.
	 */
	private float prevdistance;
	
	/**
	 * Set by Back; the next UpdateTouch opens the options menu with it, or DrawOptions closes the
	 * menu if it is already open.
	 */
	private boolean showmenu;
	
	/**
	 * Press states copied from the joystick each frame by UpdateTouch; timepressed is true while
	 * the rewind button or space is held.
	 */
	private boolean dpress, lpress, restartpressed, rpress, timepressed, upress;
	
	/**
	 * Particles for the completion screen, filled by GoToExit.
	 */
	private ArrayList<Star> stars;
	private ArrayList<Star> backstars;
	
	/**
	 * Option sliders; their values apply live in DrawOptions but reach the preferences only when a
	 * slider's editing stops.
	 */
	private HSlider gamespeedslider;
	private HSlider guislider;
	private HSlider joyslider;
	private HSlider joyopacityslider;
	private HSlider rewindspeedslider;
	
	/**
	 * Only records the arguments and queues assets by name. Init later fetches them under these
	 * same names, so a renamed asset must be changed in both places.
	 */
	public GameScene(Game game, int level, String[] str)
	{
		rewindspeed = 2f + (float)Game.LoadInt("REWINDSPEED")/4;
		
		delay = 5 + TripleMath.Random()*4;
		
		// A non-null str switches LoadLevel to reading the level from str instead of a file.
		if(str != null)
		{
			test = true;
			
			args = str;
			
			LOG.W(args);
		}
		
		currentlev = level;
		this.game = game;
		
		// Sounds are queued as the reversed variants first, then the forward ones; Init fetches
		// each by the same name.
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
		
		// Atlas holding every region the scene draws; Init looks them up by name.
		Assets().PreloadAtlas("game");
	}
	
	/**
	 * Applies one cell of an explosion, marking it checked first so the step does not process what
	 * it turns into. Frozen tiles release their content. Bombs become their detonated code, which
	 * explodes on the next step and so builds a chain. A tile with bombtype 100 becomes code 101
	 * and starts the death phase. Destructible or empty cells become blast code 98. Any other tile
	 * keeps its code.
	 */
	private void BlowCell(int index)
	{		
		check[index] = true;
		
		Tile tile = GetTileAtIndex(index);
		
		if(tile.isiced)
		{
			// unice is the code of the frozen content; dir is zeroed so the freed tile does not
			// slide in.
			map[index] = tile.unice;
			
			dir[index] = 0;
			
			check[index] = true;
		
			return;
		}
		
		if(tile.isbomb)
		{
			if(tile.bombtype == 0)
			{
				// 97 is TileBombDetonated; CheckTile fires MakeBlow from it on the next step, so
				// chained bombs go off one step apart.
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
			// Death: swaps in the death song and sets STATE 4, in which DrawLevel only eases timer
			// and runs no more steps.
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
		
		// Tiles that are neither destructible nor empty keep their code.
		if(tile.isdestructable || tile.isempty)
		{
			map[index] = 98;
			
			check[index] = true;
		}
	}
	
	/**
	 * One simulation step: clear flags and check marks, count a pending move as a change, scan the
	 * grid from the top, then drop the request so a new one must come from UpdateTouch.
	 */
	private void CheckLevel()
	{
		UnCheck();
	
		// A requested move counts as a change even if the player turns out to be blocked, so the
		// step is still saved.
		if(wantdir != 0)
			needtosave = true;
		
		CheckLevelFromTop();
		
		wantdir = 0;
	}
	
	/**
	 * Handles one cell. Tiles flagged needtocheck go through Check unless already handled in this
	 * step, while the transient effect codes advance one stage per step. The player is then moved
	 * if its cell is still unhandled.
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
				// Code 99 reserves the diagonal cell during a roll; one step later it reverts to
				// empty.
				map[index] = 0;
				needtosave = true;
				return;
			}
			
			if(map[index]==94)
			{
				// 94 is the last blast stage and clears to empty.
				map[index] = 0;
				needtosave = true;
				return;
			}
			
			if(map[index]==98 && !check[index])
			{
				// A blast from an earlier step becomes 94, so each blast shows for two steps. The
				// check test skips blasts made in this same step, because BlowCell marks them.
				map[index] = 94;
				needtosave = true;
				return;
			}
			
			if(map[index]==97 && !check[index])
			{
				// Detonated bombs explode one step after being triggered; the check test keeps a
				// bomb detonated during this step from exploding in the same scan.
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
		
		// Reached only when the cell was not a transient code; a player already moved into this
		// cell during the step has check set and is not moved again.
		if(tile.isplayer && !check[index])
		{
			CheckPlayer(index);
		}
	}
	
	/**
	 * Applies wantdir to the player at index; with no request its dir is cleared so it stops
	 * sliding.
	 */
	private void CheckPlayer(int index)
	{
		// A player that was moving and now stops also changes dir, so that alone marks the step as
		// changed.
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
		// Starting at 21 is cell (1,1), and adding 2 after each row skips the right border of this
		// row and the left border of the next. Because the scan runs from the top, a falling
		// object is moved into a lower row that is not checked yet, and check then keeps it from
		// falling again in the same step.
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
	
	/**
	 * Visits the same inner cells from the bottom-right corner upward and leftward, computing each
	 * index as y*20+x.
	 */
	private void CheckLevelFromBottom()
	{
		for(int y = 18; y >= 1; y--)
		{
			for(int x = 18; x >= 1; x--)
			{
				CheckTile(y*20+x);
			}
		}
	}
	
	/**
	 * Counts a gem. The banner starts only when the count equals the target exactly, so it fires
	 * once per attempt.
	 */
	private void CoinCollect()
	{
		totalgems++;
		
		iscoincollect = true;
		
		if(totalgems==gemstocollect)
		{
			isgotoexit = true;			
			gotoexittimer = 1;
		}
	}
	
	/**
	 * Turns a tile's landing-sound code into an event flag: 1 coin, 2 boulder, 3 ice. Every call
	 * marks the step as changed, -1 included, and other codes set no flag.
	 */
	private void CheckPlay(int topic)
	{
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
	
	/**
	 * Rules for tiles flagged needtocheck. Dynamic tiles fall in two stages: a resting tile over a
	 * free cell first switches to its falling code in place, and only a falling tile moves down.
	 * When blocked, a falling tile lands: bombs explode by type, others raise their landing sound,
	 * and a bomb underneath is set off too. A tile on a rounded one may roll sideways. Non-dynamic
	 * tiles are only tested for being arrows.
	 */
	private void Check(Tile tile, int index)
	{
		if(tile.isdynamic)
		{				
			Tile down = GetTileAtIndex(index+20);
			
			// The lower cell must also be unchecked; a cell claimed earlier in this step counts as
			// occupied.
			if(down.isempty && !check[index+20])
			{	
				if(tile.isfalling)
				{
					needtosave = true;
					
					// Moving down: the falling code goes one row lower with dir 1, and both cells
					// are marked so the scan does not move it again when it reaches the next row.
					map[index] = 0;
					dir[index+20] = 1;
					check[index] = true;
					check[index+20] = true;						
					map[index+20] = tile.MakeFall();					
				}
				else
				{
					needtosave = true;
					
					// Start of a fall: the tile stays in place in its falling code, and the lower
					// cell is reserved, so the drop itself happens next step.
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
						// Bombs explode where they land: type 0 hits the 3 by 3 area, type 1 the
						// row and type 2 the column.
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
						// Landing on a bomb sets that bomb off. For bombtype 100 the area blast is
						// used; MakeBlow leaves codes 100 and 101 in place, so its own BlowCell on
						// that cell reaches the bombtype checks.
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
					
					// After any explosion the cells involved have been rewritten, so the rolling
					// and resting logic below must not run on the stale tile.
					if(tile.isbomb || down.isbomb)
						return;
				}
				
				// Resting on a tile that is not rounded: stop, and switch back to the resting
				// code.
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
					// Roll right, when both the cell beside and the one below it are free and
					// unclaimed: the tile appears at index+1 already falling, with dir 2 for the
					// slide.
					needtosave = true;
					
					isroll = true;
					
					map[index] = 0;
					check[index] = true;
					
					dir[index+1] = 2;
					check[index+1] = true;
					
					// Code 99 keeps other tiles out of the diagonal cell for the rest of this
					// step; CheckTile clears it to 0 on the next step.
					map[index+21] = 99;
					check[index+21] = true;
					
					map[index+1] = tile.MakeFall();					
				}
				else if(tile.isrollable && 
						GetTileAtIndex(index-1).isempty && 
						GetTileAtIndex(index+19).isempty &&
						!check[index-1] && !check[index+19])
				{						
					// The same roll to the left, tried only when the right side is not free, so
					// right wins when both are open.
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
					// Rounded support but no room on either side: the tile stays and rests.
					dir[index] = 0;
					map[index] = tile.MakeUnfall();
				}
			}
		}
		else//not dynamics
		{
			// Arrow tiles act on the tile sitting above them: -1 pushes it left and 1 pushes it
			// right.
			if(tile.isarrow == -1)
				ArrowPushLeft(index);
				
			else if(tile.isarrow == 1)
				ArrowPushRight(index);
		}
	}
	
	/**
	 * Moves the dynamic tile above the arrow at index one cell right, to index-19, if that cell is
	 * free and neither cell was touched in this step. It arrives falling when the cell under the
	 * destination, index+1 next to the arrow, is empty, so it drops on a later step; otherwise it
	 * arrives resting. dir 2 makes it slide in.
	 */
	private void ArrowPushRight(int index)
	{
		Tile me = GetTileAtIndex(index-20);
		Tile target = GetTileAtIndex(index-19);
		
		if(target.isempty && !check[index-19] && !check[index-20] 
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
	 * Mirror of ArrowPushRight: the tile moves to index-21 and falls when index-1 below its
	 * destination is empty.
	 */
	private void ArrowPushLeft(int index)
	{
		Tile me = GetTileAtIndex(index-20);
		Tile target = GetTileAtIndex(index-21);
		
		if(target.isempty && !check[index-21] && !check[index-20] 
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
	
	/**
	 * Gem counter: the icon pulses between scale 0.9 and 1.1 and turns 20 degrees per second, and
	 * both the icon and the count slide in from above while fader is above 0.
	 */
	private void DrawGemsToCollect(Batch batch, float delta)
	{
		gemtimer += delta;
		
		float scale = (float)(1 + 0.1f*Math.sin(gemtimer));
		
		batch.DrawRegionCentered(gems, 30, 30 - 100*fader, scale, scale, 20*gemtimer);
		
		batch.SetColor(0, 0, 0, 1);
		
		batch.DrawTextLeft(font, Integer.toString(totalgems) + "/" + Integer.toString(gemstocollect), 55, 10 - 50*fader, -8);
	}
	
	/**
	 * Banner shown for one second after the last gem: alpha falls from 0.5 to 0 and zoom from 1.5
	 * to 1 as gotoexittimer runs out. Colour and zoom are restored so later drawing is unaffected.
	 */
	private void DrawGoToExit(Batch batch, float delta)
	{
		if(gotoexittimer > 0)
		{
			gotoexittimer -= delta;
			
			if(gotoexittimer < 0)
				gotoexittimer = 0;
			
			batch.SetColor(0, 0, 0, gotoexittimer/2);
			batch.Zoom(gotoexittimer/2 + 1);
			
			batch.DrawTextLeft(fontdesc, gotoexit, Game.ClientW2() - gotoexitsize, Game.ClientH2() - 100, -30);
			
			batch.SetColor(1, 1, 1, 1);
			batch.Zoom(1);
		}
	}
	
	/**
	 * Draws the joystick at its own opacity, then the rewind button (the death clock while dead)
	 * and the options button in the corners, pushed off screen by fader*200 during the fade-in.
	 * The buttons are hidden in the options menu, where DrawOptions draws its own active button.
	 */
	private void DrawJoystick(Batch batch)
	{
		batch.SetColor(1, 1, 1, joyopacity);
		
		joystick.Draw(batch);
		
		batch.SetColor(0, 0, 0, 1);
		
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
	
	/**
	 * Draws the field and every inner cell, offsetting moving tiles by how far the current step
	 * has progressed. Then it advances timer for the current STATE and runs or rewinds a step when
	 * timer wraps.
	 */
	private void DrawLevel(Batch batch, float delta)
	{
		batch.SetColor(1f, 1f, 1f, 0.5f);
		
		if(STATE == -1 && blur)
			batch.SetColor(1f, 1f, 1f, 0.4f);
		
		if(STATE == 4 || ISDEAD)
			batch.SetColor(1f, 0f, 0f, 0.2f);
		
		batch.DrawRegion(field, -40f, -40f);
		
		// At timer 0 a moving tile is drawn a whole 40-pixel tile behind its new cell, and at 1 it
		// sits exactly on it; at 0.25 the offset is 30 and a rolling tile has turned 45 degrees.
		float slide = 40f * (1f - timer);
		float roll = 180f * (timer);
		
		int x, y, i;
		
		// Visible 18x18 area inside a 20-wide tile grid with a one-tile border
		i = 21;
		// Cell (1,1) is drawn at (-5,-5), and each cell advances 40 pixels.
		x = -5;
		y = -5;
		
		batch.SetColor(1f, 1f, 1f, 1f);
		
		// While dead, tiles fade from red to black as timer rises.
		if(STATE == 4 || ISDEAD)
			batch.SetColor(1f - timer, 0f, 0f, 1f);
		
		// ISDEAD is rebuilt from the tiles drawn below, so after this loop it matches the current
		// map.
		ISDEAD = false;
		
		for(int row = 0; row < 18; row ++, y += 40, x = -5, i += 2)
		{	
			for(int col = 0; col < 18; col ++, i ++, x += 40)
			{
				Tile tile = GetTileAtIndex(i);
				
				if(tile != null)
				{
					float ox = 0f;
					float oy = 0f;
					float rot = 0f;
					
					if(tile.isdynamic || tile.isplayer)
					{
						int d = dir[i];
						
						if(tile.isdeath)
							ISDEAD = true;
						
						// dir picks the slide: 1 came from above, 2 and 7 from the left, 3 and 8
						// from the right, 4 from below. The push-preparation states 5 and 6 get no
						// offset.
						if(d == 1)
							oy = -slide;
						else if(d == 2 || d == 7)
						{
							ox = -slide;
							
							if(tile.isrollable)
								rot = roll;
						}
						else if(d == 3 || d == 8)
						{
							ox = slide;
							
							if(tile.isrollable)
								rot = -roll;
						}
						else if(d == 4)
							oy = slide;
						
						if(tile.isplayer)
						{
							// The player tile object is shared, so it is given this cell's dir and
							// collect state just before it is drawn.
							tile.SetDir(d);
							
							((TilePlayer)tile).SetCollect(iscollect, x, y);
							
							playerx = x + ox;
							playery = y + oy;
						}
					}
					
					tile.Draw(batch, delta, ox + x, oy + y, rot);
				}
			}
		}
		
		DrawSigns(batch);
		
		if(STATE == 1)
		{
			if(!ISDEAD)
			{
				// gamespeed is in steps per second: 1 plus a tenth of the saved value, so a saved
				// 20 gives 3.
				timer += gamespeed * delta;
				
				if(timer >= 1)
				{
					// Subtracting 1 rather than zeroing keeps the leftover time, so a long frame
					// does not slow the game down.
					timer -= 1;
					// Remembers the move about to run, so UpdateTouch can tell it has already been
					// used.
					prevdir = wantdir;
					
					CheckLevel();
					
					// Only steps that changed something are recorded, so standing still does not
					// fill the 400-step ring.
					if(needtosave)
						SaveStep();
					
					PlayChecked(false);
				}
			}
			else
			{
				// While dead, timer only eases toward 1: at 0.5 with a 16 ms frame it rises by
				// 0.016. It never passes 1, so no further steps run until the player rewinds.
				timer += delta * 2f * (1f - timer);
				leveltime += delta;
				
				if(timer >= 1)
					timer = 1f;
			}
		}
		
		if(STATE == 4)
		{
			timer += delta * 2f * (1f - timer);
			leveltime += delta;
			
			if(timer >= 1)
				timer = 1f;
		}
		
		if(STATE == -1)
		{
			// Alive, the rewind runs at rewindspeed steps per second; while dead it runs at 0.8.
			if(!ISDEAD)
				timer -= rewindspeed * delta;
			else
				timer -= delta * 0.8;
			
			leveltime -= delta;
			
			if(timer <= 0f)
			{
				// On each wrap, the flagged sounds are played reversed and the previous snapshot
				// is restored.
				timer += 1f;
				
				PlayChecked(true);
				
				LoadStep();
			}
		}
		
		// Test builds return to the menu once delay seconds have passed.
		if(Game.TEST)
		{
			delay -= delta;
			
			if(delay <= 0f)
			{
				Game.SetScene(new MenuScene(game, 0, 0));
			}
		}
	}
	
	// Options
	private void DrawOptions(Batch batch, float delta)
	{
		// Options overlay drawn over the paused level. Music is lowered to 0.3 while it is open,
		// and the restart and close paths set it back to 1. The buttons are menu, which leaves the
		// scene; restart, which reloads the level; sound, which toggles the volume; and the
		// options button or Back, which return to PREVSTATE.
		currentsong.SetVolume(0.3f);
		
		// Panels slide in as offsetter shrinks by a factor of 1.1 per frame: from 1 it is about
		// 0.39 after 10 frames.
		offsetter /= 1.1f;
		
		// prevtouch clears only once no touch or key is held, so one press toggles once.
		if(!Touch.IsTouched() && !Gdx.input.isKeyPressed(Keys.ANY_KEY))
			prevtouch = false;
		
		batch.SetColor(0, 0, 0, 0.6f - offsetter / 2f);
		batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
		
		batch.SetColor(1, 1, 1, 0.7f - offsetter / 2f);
		batch.DrawRegionInRectangle(empty, 160 - 200f * offsetter, 320, Game.ClientW() - 250, 340);
		
		batch.SetColor(1f, 0.4332f, 0.4f, 0.6f - offsetter / 2f);
		batch.DrawRegionInRectangle(empty, 160, 100 - 300f * offsetter, 160, 180f);
		
		batch.SetColor(0.85f, 0.9332f, 1f, 0.6f - offsetter / 2f);
		batch.DrawRegionInRectangle(empty, 360, 100 - 250f * offsetter, 174f, 180f);
		
		batch.SetColor(0.95f, 0.8332f, 1f, 0.6f - offsetter / 2f);
		batch.DrawRegionInRectangle(empty, 570, 100 - 200f * offsetter, 174f, 180f);
		
		batch.SetColor(1, 1, 1, 1);
		batch.DrawRegion(restartactive, Game.ClientW() - restart.W(), 0);
		
		batch.SetColor(0, 0, 0, 1 - offsetter);
		
		// Values apply live with the same formulas as the field initialisers, so a game-speed
		// slider at 20 gives 3 steps per second and a rewind slider at 8 gives 4.
		gamespeed = 1f + gamespeedslider.GetValue() / 10f;
		rewindspeed = 2f + rewindspeedslider.GetValue() / 4f;
		joyopacity = joyopacityslider.GetValue() / 100f;
		joysize = 1f + 0.98f * (joyslider.GetValue() / 100f - 0.5f);
		
		joystick.Rescale(joysize);
		
		joyslider.Draw(batch, Game.ClientW2() - 390 + 400f * offsetter, 346f);
		joyopacityslider.Draw(batch, Game.ClientW2() - 390 + 350f * offsetter, 410f);
		gamespeedslider.Draw(batch, Game.ClientW2() - 390 + 300f * offsetter, 475f);
		rewindspeedslider.Draw(batch, Game.ClientW2() - 390 + 250f * offsetter, 540f);
		guislider.Draw(batch, Game.ClientW2() - 390 + 250f * offsetter, 605f);
		
		batch.DrawRegion(home, 180 + 300f * offsetter, 140);
		batch.DrawRegion(reset, 380 + 300f * offsetter, 140);
		
		if(sndenabled)
			batch.DrawRegion(sndon, 590 + 300f * offsetter, 140);
		else
			batch.DrawRegion(sndoff, 590 + 300f * offsetter, 140);
		
		String s;
		
		s = "MENU";
		if(Game.ENGLISH == false) s = "МЕНЮ";
		batch.DrawTextLeft(font, s, 180 + 300f * offsetter, 110, -12);
		
		s = "RESTART";
		if(Game.ENGLISH == false) s = "РЕСТАРТ";
		batch.DrawTextLeft(font, s, 370 + 300f * offsetter, 110, -12);
		
		if(Game.ENGLISH == false) batch.DrawTextLeft(font, "ЗВУК", 610 + 300f * offsetter, 110, -12);
		else batch.DrawTextLeft(font, "SOUND", 590 + 300f * offsetter, 110, -12);
		
		s = "JOYSTICK SIZE";
		if(!Game.ENGLISH) s = "РАЗМЕР ДЖОЙСТИКА";
		batch.DrawTextLeft(font, s, Game.ClientW2() - 40 + 400f * offsetter, 343f, -12);
		
		s = "JOYSTICK OPACITY";
		if(!Game.ENGLISH) s = "ПРОЗРАЧНОСТЬ ДЖОЙСТИКА";
		batch.DrawTextLeft(font, s, Game.ClientW2() - 40 + 350f * offsetter, 408f, -12);
		
		s = "GAME SPEED";
		if(!Game.ENGLISH) s = "СКОРОСТЬ ИГРЫ";
		batch.DrawTextLeft(font, s, Game.ClientW2() - 40 + 300f * offsetter, 473f, -12);

		s = "REWIND SPEED";
		if(!Game.ENGLISH) s = "СКОРОСТЬ ОТМОТКИ";
		batch.DrawTextLeft(font, s, Game.ClientW2() - 40 + 250f * offsetter, 538f, -12);
		
		s = "TAPE EFFECT";
		if(!Game.ENGLISH) s = "ЭФФЕКТ КАССЕТЫ";
		batch.DrawTextLeft(font, s, Game.ClientW2() - 40 + 250f * offsetter, 603f, -12);

		// The toggle stores the inverse of sndenabled under SND, which Init reads back the same
		// way; prevtouch stops a held touch from toggling every frame.
		if(Touch.IsRectangleTouched(570, 100 - 300f * offsetter, 160, 180f) == 0)
		{
			if(!prevtouch)
			{
				sndenabled = !sndenabled;
				Game.SaveBoolean("SND", !sndenabled);
				
				if(sndenabled)
				{
					Game.SetVolume(1);
				}
				else
				{
					Game.SetVolume(0);
				}
				
				currentsong.Play();
				
				prevtouch = true;
			}
		}
		
		if(Touch.IsRectangleTouched(160, 100 - 300f * offsetter, 160, 180f) == 0)
		{
			// Ends the batch before handing over to the menu scene.
			batch.End();
			Game.SetScene(new MenuScene(game, 1, 2));
		}
		
		if(Touch.IsRectangleTouched(360, 100 - 250f * offsetter, 174f, 180f) == 0)
		{
			currentsong.SetVolume(1);
			showmenu = false;
			
			soundclick.Play();
			
			prevtouch = true;
			
			// Restart reloads the level and shows its title again, with STATE 0.
			ResetLevel();
			STATE = 0;
		}
		else if(Touch.IsRectangleTouched(Game.ClientW() - restart.W(), 0, restart.W(), restart.H()) == 0 || showmenu)
		{
			// Closing returns to the state the menu was opened from; showmenu lets the Back key
			// close it too.
			if(!prevtouch)
			{
				currentsong.SetVolume(1);
				showmenu = false;
				
				soundclick.Play();
				
				prevtouch = true;
				
				STATE = PREVSTATE;
			}
		}
	}
	
	/**
	 * Level title at start: it fades and shrinks from 1.5 to normal size as readytimer falls from
	 * 1, and play starts once readytimer is at or below 0.06.
	 */
	private void DrawReady(Batch batch, float delta)
	{
		batch.SetColor(0, 0, 0, readytimer);
		
		batch.Zoom(0.5f * readytimer + 1f);
		
		if(Game.ENGLISH == true)
			batch.DrawTextLeft(fontdesc, engtitle, Game.ClientW2() - engtitlesize / 2, Game.ClientH2() - 200, -40);
		else
			batch.DrawTextLeft(fontdesc, rustitle, Game.ClientW2() - rustitlesize / 2, Game.ClientH2() - 200, -40);
		
		readytimer -= delta;
		batch.SetColor(1, 1, 1, 1);
		
		if(readytimer <= 0.06)
			STATE = 1;
	}

	/**
	 * Status icon at the top centre: rec while the last step changed something, pause while idle
	 * or dead, and rewind plus the tape stripes while rewinding.
	 */
	private void DrawRec(Batch batch, float delta)
	{
		if(STATE == 1 || STATE == 4)
		{
			if(needtosave && STATE != 4)
				batch.DrawRegion(rec, Game.ClientW2() - rec.W2(), -22);
			else
				batch.DrawRegion(pause, Game.ClientW2() - pause.W2(), -22);
		}
		
		if(STATE == -1)
		{
			batch.DrawRegion(rewind, Game.ClientW2() - rewind.W2(), -22);
			DrawTV(batch, delta);
		}
	}
	
	/**
	 * Adds a blue tint while transparenter is below 1. Its alpha is capped at 0.2 because b is
	 * held at 0.8 or above. The tint is skipped with the blur option or while dead.
	 */
	private void DrawShader(Batch batch)
	{
		if(transparenter < 1 && !blur && !ISDEAD)
		{
			float b = transparenter;
			
			if(b < 0.8f)
				b = 0.8f;
			
			batch.SetColor(0.67f, 0.72f, 1.0f, 1f - b);
			
			// Blending mode 1 is used only for this overlay, and mode 0 is restored right after.
			batch.SetBlendingMode(1);
			batch.DrawRegionInRectangle(empty, 0f, 0f, Game.ClientW(), Game.ClientH());
			batch.SetBlendingMode(0);
			
			batch.SetColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Pulsing markers on fixed cells for tutorial levels 1 to 4, drawn in grid space with the
	 * level.
	 */
	private void DrawSigns(Batch batch)
	{
		if(needtutorial)
		{
			if(tutoriallev == 1)
			{
				DrawTutorialSign(batch, 2, 2);
				DrawTutorialSign(batch, 4, 1);
				DrawTutorialSign(batch, 5, 3);
				DrawTutorialSign(batch, 9, 5);
				DrawTutorialSign(batch, 9, 10);
				DrawTutorialSign(batch, 13, 17);
			}
			else if(tutoriallev == 2)
			{
				DrawTutorialSign(batch, 4, 4);
				DrawTutorialSign(batch, 13, 6);
				DrawTutorialSign(batch, 8, 9);
			}
			else if(tutoriallev == 3)
			{
				DrawTutorialSign(batch, 3, 5);
				DrawTutorialSign(batch, 16, 1);
			}
			else if(tutoriallev == 4)
			{			
				DrawTutorialSign(batch, 4, 3);
				DrawTutorialSign(batch, 1, 7);
			}
		}
	}
	
	/**
	 * Tape effect: ten full-width strips, each picked at random from four regions, spaced evenly
	 * and all shifted by the same random 0 to 20 pixels each frame. With a 720-pixel window the
	 * spacing is 62, so the strips start at 50, 112, 174 and so on.
	 */
	private void DrawTV(Batch batch, float delta)
	{
		int h = (Game.ClientH() - 100) / 10, y;
		float off = (float)(Math.random() * 20);
		Region r;
		
		batch.SetColor(1, 1, 1, guiopacity);
		
		for(y = 0; y < 10; y ++)
		{		
			int k = (int)(Math.random() * 4);
			r = tv4;
			if(k == 0) r = tv0;
			if(k == 1) r = tv1;
			if(k == 2) r = tv2;
			if(k == 3) r = tv3;
			
			batch.DrawRegionInRectangle(r, 0, off + (y * h + 50), Game.ClientW(), 10);
		}
	}

    /**
     * Draws the tutorial overlays. Which hints appear depends on tutoriallev, ISDEAD and a few
     * fixed cells of map, and each hint box bobs with tutorialtimer.
     */
    // draw tutorial
    private void DrawTutorial(Batch batch, float delta) {
        // E swings between -1 and 1 and bobs the boxes, texts and arrows below.
        tutorialtimer += 4 * delta;
        float E;
        E=(float) Math.sin(tutorialtimer);

        batch.SetColor(1,1,1,1);

        // draw appeared when player is dead
        if (ISDEAD) {
            // background of window
            batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
            // The rewind advice is shown on top of any level hint whenever the player is dead.
            batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() - 160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
            // window text
            batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
            if (Game.ENGLISH)
                batch.DrawTextLeft( fontdesc, "REWIND", Game.ClientW2() - fontdesc.MeasureText("REWIND",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer),-44);
            else
                batch.DrawTextLeft(fontdesc, "ОТМОТКА", Game.ClientW2() - fontdesc.MeasureText("ОТМОТКА",-44,false) / 2,  Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer),-44);
            // background of text
            batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
            batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() -100 + 4 * E, 1200, 50);
            // text of hint
            batch.SetColor(0, 0, 0, 1);
            if (Game.ENGLISH) {
                batch.DrawTextLeft(font, "YOU ARE DEAD. PRESS TIME BUTTON TO REWIND TIME.", Game.ClientW2()+50 - font.MeasureText("YOU ARE DEAD. PRESS TIME BUTTON TO REWIND TIME.",-14, false) / 2, Game.ClientH2() -100 +4*E, -14);
                batch.SetColor(1,1,1,1);
            }
            else {
                batch.DrawTextLeft(font, "ВЫ УМЕРЛИ. НАЖМИТЕ КНОПКУ ОТМОТКИ ДЛЯ ВОЗВРАТА.", Game.ClientW2() -40 - font.MeasureText("ВЫ УМЕРЛИ. НАЖМИТЕ КНОПКУ ОТМОТКИ ДЛЯ ВОЗВРАТА.",-14, false) / 2, Game.ClientH2() -100 +4*E, -14);
                batch.SetColor(1,1,1,1);
            }
            batch.SetColor(1,1,1,1);
            batch.DrawRegionCentered(arrow, Game.ClientW()-100, Game.ClientH()-200 + 20 * E,0.5f - 0.05f * E, 0.6f + 0.05f * E,80);
        }

        // tutorial of level 1
        if (tutoriallev == 1) {
            // Hints appear while the player, code 100, stands on chosen cells; index 24 is row 1,
            // column 4. This first hint returns early, so nothing else is layered over it.
            if (map[24] == 100) { // first hint
                // background of window
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, 200 + 18*E, 600, 100);
                // background of text
                batch.DrawRegionInRectangle(empty, Game.ClientW() -360 - 18*E, 210 +  18*E, 230, 50);
                batch.DrawRegionInRectangle(empty, Game.ClientW() -320, Game.ClientH() -320 +  18*E, 310, 50);

                // fingers
                batch.SetColor(1,1,1,1);
                batch.DrawRegionCentered(fingerl, Game.ClientW2()-100 - 20*E, Game.ClientH2() -20*E, 1,1,0);
                batch.DrawRegionCentered(fingerr, Game.ClientW2() + 20 + 20*E, Game.ClientH2() +80 + 20*E, 1, 1, 0);

                batch.SetColor(0, 0, 0, 1);
                if (!Game.ENGLISH) {
                    batch.DrawTextCentered(font, "ИСПОЛЬЗУЙТЕ ДВА ПАЛЬЦА", Game.ClientW2(), 200 + 20*E, -15);
                    batch.DrawTextCentered(font, "ДЛЯ ПРИБЛИЖЕНИЯ/ОТДАЛЕНИЯ", Game.ClientW2(), 250 + 20*E, -15);
                }
                else {
                    batch.DrawTextLeft(font, "USE TWO FINGERS", Game.ClientW2() - font.MeasureText("USE TWO FINGERS",-16, false) / 2, 200 + 20*E,-16);
                    batch.DrawTextLeft(font, "TO ZOOM IN/OUT", Game.ClientW2() - font.MeasureText("TO ZOOM IN/OUT",-16, false) / 2, 250 + 20*E,-16);
                }

                batch.SetColor(1,1,1,1);
                batch.DrawRegionCentered(arrow, Game.ClientW()-170 - 20*E, 160 + 20*E, 0.5f + 0.05f *E,0.6f,  320);

                // main text
                batch.SetColor(0, 0, 0, 1);
                if (!Game.ENGLISH) {
                    batch.DrawTextCentered(font, "ОПЦИИ", Game.ClientW() -250 - 20*E, 210 +  20*E, -16);
                }
                else {
                    batch.DrawTextLeft(font, "OPTIONS", Game.ClientW() -250 - font.MeasureText("OPTIONS",-16, false) / 2 - 20*E, 210 +  20*E, -16);
                }

                // arrows
                batch.SetColor(1,1,1,1);
                batch.DrawRegionCentered(arrow, Game.ClientW()-100, Game.ClientH()-200 + 20 * E,0.5f - 0.05f * E, 0.6f + 0.05f * E,80);

                // main text
                batch.SetColor(0, 0, 0, 1);
                if (!Game.ENGLISH) {
                    batch.DrawTextCentered(font, "ОТМОТКА ВРЕМЕНИ", Game.ClientW() -160, Game.ClientH() -320 + 20 *E, -16);
                }
                else {
                    batch.DrawTextLeft(font, "REWIND TIME", Game.ClientW() -120 - font.MeasureText("REWIND TIME",-16, false) / 2, Game.ClientH() -320 + 20 *E, -16);
                }

                // background of window
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (!Game.ENGLISH) {
                    batch.DrawTextLeft(fontdesc, "УПРАВЛЕНИЕ", Game.ClientW2() - fontdesc.MeasureText("УПРАВЛЕНИЕ",-44,false) / 2,Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                }
                else {
                    batch.DrawTextLeft(fontdesc, "CONTROLS", Game.ClientW2() - fontdesc.MeasureText("CONTROLS",-44,false) / 2, Game.ClientH() - 200 + 20*(float) Math.sin(2 * tutorialtimer), -44);
                }
                return;
            }
            // Cell 42 is row 2, column 2.
            if (map[42] == 100) { // joystick
                batch.DrawRegionCentered(arrow,200,320 + 20*E, 0.5f - 0.05f * E, 0.6f + 0.05f * E, 100);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, 20, 148 +  18*E, 430, 100);

                batch.SetColor(0, 0, 0, 1);
                if (!Game.ENGLISH) {
                    batch.DrawTextCentered(font, "ИСПОЛЬЗУЙТЕ ДЖОЙСТИК", 240, 150 + 20 *E, -16);
                    batch.DrawTextCentered(font, "ДЛЯ ПЕРЕДВИЖЕНИЯ", 240, 200 + 20*E, -16);
                }
                else {
                    batch.DrawTextLeft(font, "USE JOYSTICK", 220 - font.MeasureText("USE JOYSTICK",-16, false) / 2, 150 + 20 *E, -16);
                    batch.DrawTextLeft(font, "TO MOVE", 220 - font.MeasureText("TO MOVE",-16,false) / 2, 200 + 20*E, -16);
                }

                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                // background of window
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);

                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(fontdesc, "CONTROLS", Game.ClientW2() - fontdesc.MeasureText("CONTROLS",-44,false) / 2, Game.ClientH() - 200 + 20*(float) Math.sin(2 * tutorialtimer), -44);
                }
                else {
                    batch.DrawTextLeft(fontdesc, "УПРАВЛЕНИЕ", Game.ClientW2() - fontdesc.MeasureText("УПРАВЛЕНИЕ",-44,false) / 2,Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                }
            }
            if (map[65] == 100) { // goal hint
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "GOAL", Game.ClientW2() - fontdesc.MeasureText("GOAL",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "ЦЕЛИ", Game.ClientW2() - fontdesc.MeasureText("ЦЕЛИ", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() + 4 * E, 1200, 50);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "COLLECT THE GEMS      AND GO TO EXIT", Game.ClientW2()+50 - font.MeasureText("COLLECT THE GEMS      AND GO TO EXIT",-14, false) / 2, Game.ClientH2() + 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(gem, Game.ClientW2() + 128 , Game.ClientH2()+ 4*E);
                    batch.DrawRegion(exit, Game.ClientW2() + 460 , Game.ClientH2()+ 4*E);
                }
                else {
                    batch.DrawTextCentered(font, "СОБЕРИТЕ НУЖНОЕ КОЛИЧЕСТВО ГЕМОВ      И ИДИТЕ К ВЫХОДУ", Game.ClientW2() -110, Game.ClientH2() + 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(gem, Game.ClientW2() + 118 , Game.ClientH2()+ 4*E);
                    batch.DrawRegion(exit, Game.ClientW2() + 508 , Game.ClientH2()+ 4*E);
                }

                // arrows
                batch.SetColor(1, 1, 1, 1);
                batch.DrawRegionCentered(arrow, 70, 150 + 20 * E, 0.5f - 0.05f * E, 0.6f + 0.05f * E, 250);
            }
            if (map[109] == 100) { // physics hint
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                // The extra line about pushing appears while cell 108 holds a code from 1 to 99,
                // which excludes the empty code and the player.
                if ((map[108] > 0) && (map[108] < 100))
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() - 150+ 4 * E, 1200, 150);
                else
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() - 150 + 4*E, 1200, 100);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "ROUNDED OBJECTS                     ARE AFFECTED BY GRAVITY,", Game.ClientW2()-200 - font.MeasureText("ROUNDED OBJECTS                     ARE AFFECTED BY GRAVITY,",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                    batch.DrawTextLeft(font, "HEY CAN BE PUSHED AND ROLL FROM EVERYTHING.", Game.ClientW2()-80 - font.MeasureText("HEY CAN BE PUSHED AND ROLL FROM EVERYTHING.",-14, false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                    if ((map[108] > 0) && (map[108] < 100))
                        batch.DrawTextLeft(font, "TRY TO PUSH STONE BY LONG PRESSING 'LEFT'", Game.ClientW2()-80 - font.MeasureText("TRY TO PUSH STONE BY LONG PRESSING 'LEFT'",-14, false) / 2, Game.ClientH2() - 50+ 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(gem, Game.ClientW2() -190 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(stone, Game.ClientW2() -150 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(bomb, Game.ClientW2() -110 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(bombv, Game.ClientW2() -70 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(bombh, Game.ClientW2() -30 , Game.ClientH2()-150+ 4*E);
                }
                else {
                    batch.DrawTextLeft(font, "КРЫГЛЫЕ ОБЪЕКТЫ                      ПОДВЕРЖЕНЫ ГРАВИТАЦИИ.", Game.ClientW2()-180 - font.MeasureText("КРЫГЛЫЕ ОБЪЕКТЫ                      ПОДВЕРЖЕНЫ ГРАВИТАЦИИ.",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                    batch.DrawTextLeft(font, "ИХ МОЖНО ТОЛКАТЬ И ОНИ СКАТЫВАЮТСЯ СО ВСЕГО.", Game.ClientW2()-80 - font.MeasureText("ИХ МОЖНО ТОЛКАТЬ И ОНИ СКАТЫВАЮТСЯ СО ВСЕГО.",-14, false)/ 2, Game.ClientH2() - 100+ 4*E, -14);
                    if ((map[108] > 0) && (map[108] < 100))
                        batch.DrawTextLeft(font, "ТОЛКНИТЕ КАМЕНЬ, ЗАЖАВ 'ВЛЕВО'", Game.ClientW2() - font.MeasureText("ТОЛКНИТЕ КАМЕНЬ, ЗАЖАВ 'ВЛЕВО'",-14, false) / 2, Game.ClientH2() - 50+ 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(gem, Game.ClientW2() -190 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(stone, Game.ClientW2() -150 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(bomb, Game.ClientW2() -110 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(bombv, Game.ClientW2() -70 , Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(bombh, Game.ClientW2() -30 , Game.ClientH2()-150+ 4*E);
                }
            }
            if (map[209] == 100) { // bombs
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() - 200 + 4 * E, 1260, 150);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "BOMBS ARE BLOWING BY FALLING OR WHEN SOMETHING FALLS ON THEM.", Game.ClientW2()-60 - font.MeasureText("BOMBS ARE BLOWING BY FALLING OR WHEN SOMETHING FALLS ON THEM.",-15, false) / 2, Game.ClientH2() - 200+ 4*E, -15);
                    batch.DrawTextLeft(font, "      - BLOWS EVERYTHING IN ONE SQUARE RADIUS.", Game.ClientW2()-120 - font.MeasureText("      - BLOWS EVERYTHING IN ONE SQUARE RADIUS.",-15,false) / 2, Game.ClientH2() - 150+ 4*E, -15);
                    batch.DrawTextLeft(font, "ALL OBJECTS EXCEPT      ARE DESTRUCTABLE.", Game.ClientW2()-40 - font.MeasureText("ALL OBJECTS EXCEPT      ARE DESTRUCTABLE.",-14, false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(bomb, Game.ClientW2() -380 , Game.ClientH2()-152+ 4*E);
                    batch.DrawRegion(wall, Game.ClientW2() + 2 , Game.ClientH2()-102+ 4*E);
                }
                else {
                    batch.DrawTextLeft(font, "БОМБЫ ВЗРЫВАЮТСЯ ПРИ ПАДЕНИИ ИЛИ ЕСЛИ НА НИХ ЧТО-ТО УПАДЁТ.", Game.ClientW2()-60 - font.MeasureText("БОМБЫ ВЗРЫВАЮТСЯ ПРИ ПАДЕНИИ ИЛИ ЕСЛИ НА НИХ ЧТО-ТО УПАДЁТ.",-15, false) / 2, Game.ClientH2() - 200+ 4*E, -15);
                    batch.DrawTextLeft(font, "    - ВЗРЫВАЕТ ВСЁ НА РАССТОЯНИИ КЛЕТКИ.", Game.ClientW2()-100 - font.MeasureText("    - ВЗРЫВАЕТ ВСЁ НА РАССТОЯНИИ КЛЕТКИ.",-15,false) / 2, Game.ClientH2() - 150+ 4*E, -15);
                    batch.DrawTextLeft(font, "ВСЕ ОБЪЕКТЫ, КРОМЕ      РАЗРУШАЕМЫ.", Game.ClientW2()-40 - font.MeasureText("ВСЕ ОБЪЕКТЫ, КРОМЕ      РАЗРУШАЕМЫ.",-14, false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(bomb, Game.ClientW2() -415 , Game.ClientH2()-152+ 4*E);
                    batch.DrawRegion(wall, Game.ClientW2() + 55 , Game.ClientH2()-102+ 4*E);
                }
            }
            if (map[353] == 100) { // how to deal with bombs
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() - 150 + 4 * E, 1200, 100);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                // The text changes once cell 357 no longer holds code 4, the brick tile.
                if (map[357] == 4) { // bomb
                    if (Game.ENGLISH) {
                        batch.DrawTextLeft(font, "YOUR WAY IS BLOCKED BY A WALL. PUSH THE BOMB TO THE RIGHT", Game.ClientW2()-80 - font.MeasureText("YOUR WAY IS BLOCKED BY A WALL. PUSH THE BOMB TO THE RIGHT",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                        batch.DrawTextLeft(font, "AND USE UPPER STONE TO BLOW IT.", Game.ClientW2()-80 - font.MeasureText("AND USE UPPER STONE TO BLOW IT.",-14, false)/ 2, Game.ClientH2() - 100+ 4*E, -14);
                    }
                    else {
                        batch.DrawTextLeft(font, "ПУТЬ ПРЕГРАЖДАЕТ СТЕНА. ТОЛКНИТЕ БОМБУ ВПРАВО.", Game.ClientW2()-80 - font.MeasureText("ПУТЬ ПРЕГРАЖДАЕТ СТЕНА. ТОЛКНИТЕ БОМБУ ВПРАВО.",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                        batch.DrawTextLeft(font, "ИСПУЛЬЗУЙТЕ КАМЕНЬ СВЕРХУ, ЧТОБЫ РАСЧИСТИТЬ СЕБЕ ПУТЬ.", Game.ClientW2()-80 - font.MeasureText("ИСПУЛЬЗУЙТЕ КАМЕНЬ СВЕРХУ, ЧТОБЫ РАСЧИСТИТЬ СЕБЕ ПУТЬ.", -14, false)/ 2, Game.ClientH2() - 100+ 4*E, -14);
                    }
                }
                // passed
                else {
                    if (Game.ENGLISH) {
                        batch.DrawTextLeft(font, "NOW YOUR WAY IS FREE", Game.ClientW2()-80 - font.MeasureText("NOW YOUR WAY IS FREE",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                        batch.DrawTextLeft(font, "GO TO THE EXIT AND FINISH THE LEVEL", Game.ClientW2()-80 - font.MeasureText("GO TO THE EXIT AND FINISH THE LEVEL",-14, false)/ 2, Game.ClientH2() - 100+ 4*E, -14);
                    }
                    else {
                        batch.DrawTextLeft(font, "ТЕПЕРЬ ПУТЬ ОТКРЫТ.", Game.ClientW2()-80 - font.MeasureText("ТЕПЕРЬ ПУТЬ ОТКРЫТ.",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                        batch.DrawTextLeft(font, "ИДИТЕ К ВЫХОДУ И ЗАКОНЧИТЕ УРОВЕНЬ.", Game.ClientW2()-80 - font.MeasureText("ИДИТЕ К ВЫХОДУ И ЗАКОНЧИТЕ УРОВЕНЬ.", -14, false)/ 2, Game.ClientH2() - 100+ 4*E, -14);
                    }
                }

            }
        }
        // tutorial of level 2
        if (tutoriallev == 2) {
            // Level 2 hints are chained with else, so only the first matching cell shows its hint.
            if (map[84] == 100) {
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                // Cell 88 holding code 7, grass, adds the second line and doubles the box height.
                if (map[88] == 7) {
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -150+ 4 * E, 1260, 100);
                }
                else {
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -150+ 4 * E, 1260, 50);
                }
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "YOU CAN REMOVE THE GRASS        TO CLEAN UP YOUR WAY.", Game.ClientW2()-100 - font.MeasureText("YOU CAN REMOVE THE GRASS        TO CLEAN UP YOUR WAY.",-14, false) / 2, Game.ClientH2() - 150 + 4*E, -14);
                    if (map[88] == 7) {
                        batch.DrawTextLeft(font, "REMOVE ALL THE GRASS AND PUSH THE STONE TO THE RIGHT.", Game.ClientW2()-100 - font.MeasureText("REMOVE ALL THE GRASS AND PUSH THE STONE TO THE RIGHT.",-14, false)/ 2, Game.ClientH2() - 100+ 4*E, -14);
                    }
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(grass, Game.ClientW2() +30, Game.ClientH2() -152 +4*E);
                }
                else {
                    batch.DrawTextLeft(font, "ВЫ МОЖЕТЕ УБИРАТЬ ТРАВУ        , ЧТОБЫ РАСЧИСТИТЬ СЕБЕ ПУТЬ.", Game.ClientW2()-100 -  font.MeasureText("ВЫ МОЖЕТЕ УБИРАТЬ ТРАВУ        , ЧТОБЫ РАСЧИСТИТЬ СЕБЕ ПУТЬ.",-14,false) / 2, Game.ClientH2() - 150 + 4*E, -14);
                    if (map[88] == 7) {
                        batch.DrawTextLeft(font, "УБЕРИТЕ ТРАВУ И ТОЛКАЙТЕ КАМЕНЬ ВПРАВО.", Game.ClientW2()-100 - font.MeasureText("УБЕРИТЕ ТРАВУ И ТОЛКАЙТЕ КАМЕНЬ ВПРАВО.",-14,false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                    }
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(grass, Game.ClientW2() -60, Game.ClientH2() -152 +4*E);
                }
            }
            else
            if (map[133] == 100) {  // grass sticky
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -100+ 4 * E, 1260, 50);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft( font,"GRASS IS STICKY, SO ROUNDED OBJECTS WON'T ROLL FROM IT.", Game.ClientW2()-60 - font.MeasureText("GRASS IS STICKY, SO ROUNDED OBJECTS WON'T ROLL FROM IT.",-12, false) / 2, Game.ClientH2() - 100 + 4*E, -12);
                }
                else {
                    batch.DrawTextLeft( font,"ТРАВА ЛИПКАЯ, ПОЭТОМУ КРУГЛЫЕ ОБЪЕКТЫ НЕ СКАТЫВАЮТСЯ С НЕЁ.", Game.ClientW2() - 60 - font.MeasureText("ТРАВА ЛИПКАЯ, ПОЭТОМУ КРУГЛЫЕ ОБЪЕКТЫ НЕ СКАТЫВАЮТСЯ С НЕЁ.",-16, false) / 2, Game.ClientH2() - 100 + 4*E, -16);
                }
            }
            else if (map[188] == 100) {  // rotator
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -150+ 4 * E, 1260, 50);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font,"ARROW TILES          ARE MOVING THE UPPER OBJECTS IN THE MATCHING DIRECTION.", Game.ClientW2()-130 - font.MeasureText("ARROW TILES          ARE MOVING THE UPPER OBJECTS IN THE MATCHING DIRECTION.",-15, false) / 2, Game.ClientH2() - 150 + 4*E, -15);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(rotl, Game.ClientW2() -430, Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(rotr, Game.ClientW2() -380, Game.ClientH2()-150+ 4*E);
                }
                else {
                    batch.DrawTextLeft(font,"ДВИГАЮТ ОБЪЕКТЫ СВЕРХУ В СООТВЕТСТВУЮЩЕМ НАПРАВЛЕНИИ.", Game.ClientW2()+18 - font.MeasureText("ДВИГАЮТ ОБЪЕКТЫ СВЕРХУ В СООТВЕТСТВУЮЩЕМ НАПРАВЛЕНИИ.",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(rotl, Game.ClientW2() -620, Game.ClientH2()-150+ 4*E);
                    batch.DrawRegion(rotr, Game.ClientW2() -570, Game.ClientH2()-150+ 4*E);
                }
            }
            // end block of if (tutoriallev == 2)
        }

        // tutorial on bombs (lev 3)
        if (tutoriallev == 3) {
            // bombs
            if (map[103] == 100) {
                // background of window
                batch.SetIntColor(174, 118, 222,0.8f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetIntColor(104, 28, 168, 0.9f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -100+ 4 * E, 1260, 100);

                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font,"VERTICAL     AND      HORIZONTAL BOMBS ARE VERY DANGEROUS.", Game.ClientW2()-100 - font.MeasureText("VERTICAL     AND      HORIZONTAL BOMBS ARE VERY DANGEROUS.",-12, false) / 2, Game.ClientH2() - 100+ 4*E, -12);
                    batch.DrawTextLeft(font, "THEY BLOW EVERYTHING IN A STRAIGTH LINE EXCEPT", Game.ClientW2() - 100 - font.MeasureText("THEY BLOW EVERYTHING IN A STRAIGTH LINE EXCEPT",-12,false) / 2, Game.ClientH2() - 50+ 4*E, -12);

                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(wall, Game.ClientW2()+420, Game.ClientH2() -52 + 4*E);
                    batch.DrawRegion(bombv, Game.ClientW2()-420, Game.ClientH2() -102 + 4*E);
                    batch.DrawRegion(bombh,Game.ClientW2()-280, Game.ClientH2() -102 + 4*E);

                }
                else {
                    batch.DrawTextLeft(font,"ВЕРТИКАЛЬНЫЕ       И       ГОРИЗОНТАЛЬНЫЕ БОМБЫ ОЧЕНЬ ОПАСНЫ.", Game.ClientW2()-120 - font.MeasureText("ВЕРТИКАЛЬНЫЕ       И       ГОРИЗОНТАЛЬНЫЕ БОМБЫ ОЧЕНЬ ОПАСНЫ.",-16, false) / 2, Game.ClientH2() - 100+ 4*E, -16);
                    batch.DrawTextLeft(font, "ОНИ ВЗРЫВАЮТ ВСЁ НА ЛИНИИ, КРОМЕ       .", Game.ClientW2()-100 - font.MeasureText("ОНИ ВЗРЫВАЮТ ВСЁ НА ЛИНИИ, КРОМЕ       .",-15,false) / 2, Game.ClientH2() - 50+ 4*E, -15);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(wall, Game.ClientW2()+280, Game.ClientH2() -52 + 4*E);
                    batch.DrawRegion(bombv, Game.ClientW2()-285, Game.ClientH2() -102 + 4*E);
                    batch.DrawRegion(bombh,Game.ClientW2()-180, Game.ClientH2() -102 + 4*E);
                }
                // Returning here keeps the other level 3 hints hidden while this one shows.
                return;
            }
            if (map[36] == 100) { // chain reaction
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() -100+ 4 * E, 1200, 50);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "WHEN ONE BOMB BLOWS ANOTHER, THEY CAN MAKE THE CHAIN REACTION.", Game.ClientW2()-60 - font.MeasureText("WHEN ONE BOMB BLOWS ANOTHER, THEY CAN MAKE THE CHAIN REACTION.",-14, false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                }
                else {
                    batch.DrawTextLeft(font, "БОМБЫ МОГУТ ОБРАЗОВЫВАТЬ ЦЕПНУЮ РЕАКЦИЮ.", Game.ClientW2()-60 - font.MeasureText("БОМБЫ МОГУТ ОБРАЗОВЫВАТЬ ЦЕПНУЮ РЕАКЦИЮ.",-14,false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                }
            }
            // Code 5, a resting boulder, at cell 241 brings up the advice to rewind.
            if (map[241] == 5) { // you did wrong move
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                if (Game.ENGLISH)
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -100+ 4 * E, 1260, 50);
                else
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -100+ 4 * E, 1260, 100);

                // arrows
                batch.SetColor(1,1,1,1);
                batch.DrawRegionCentered(arrow, Game.ClientW()-100, Game.ClientH()-200 + 20*E,0.5f - 0.05f * E, 0.6f + 0.05f * E,80);

                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "YOU MADE A WRONG MOVE. REWIND TIME AND TRY AGAIN.", Game.ClientW2()-100 - font.MeasureText("YOU MADE A WRONG MOVE. REWIND TIME AND TRY AGAIN.",-12,false) / 2, Game.ClientH2() - 100+ 4*E, -12);
                }
                else {
                    batch.DrawTextLeft(font, "ВЫ СДЕЛАЛИ НЕВЕРНОЕ ДВИЖЕНИЕ.", Game.ClientW2()-60 - font.MeasureText("ВЫ СДЕЛАЛИ НЕВЕРНОЕ ДВИЖЕНИЕ.",-16,false) / 2, Game.ClientH2() - 100+ 4*E, -16);
                    batch.DrawTextLeft(font, "НАЖМИТЕ КНОПКУ ОТМОТКИ И ИСПРАВЬТЕ.", Game.ClientW2()-60 - font.MeasureText("НАЖМИТЕ КНОПКУ ОТМОТКИ И ИСПРАВЬТЕ.",-15,false) / 2, Game.ClientH2() - 50+ 4*E, -15);
                }
            }

        }

        // frozen objects
        if (tutoriallev == 4) {
            // Level 4 hints for cells 64 and 141, shown one at a time.
            if (map[64] == 100) {
                // background of window
                batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -100+ 4 * E, 1260, 100);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font,"FROZEN OBJECTS ARE PUSHABLE AND AFFECTED BY GRAVITY.", Game.ClientW2()-60 - font.MeasureText("FROZEN OBJECTS ARE PUSHABLE AND AFFECTED BY GRAVITY.",-12,false) / 2, Game.ClientH2() - 100 + 4*E, -12);
                    batch.DrawTextLeft(font, "BLOW THEM TO FREE THEIR CONTENT     +     =", Game.ClientW2()-100 - font.MeasureText("BLOW THEM TO FREE THEIR CONTENT     +     =", -12,false)/ 2, Game.ClientH2() - 50+ 4*E, -12);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(ice, Game.ClientW2() +230, Game.ClientH2() -52 + 4*E);
                    batch.DrawRegion(blow, Game.ClientW2() +304, Game.ClientH2() -55 + 4*E);
                    batch.DrawRegion(stone,Game.ClientW2()+380, Game.ClientH2() -52 + 4*E);
                }
                else {
                    batch.DrawTextLeft(font,"ЗАМОРОЖЕННЫЕ ОБЪЕКТЫ МОЖНО ТОЛКАТЬ И ОНИ ПАДАЮТ.", Game.ClientW2()-60 - font.MeasureText("ЗАМОРОЖЕННЫЕ ОБЪЕКТЫ МОЖНО ТОЛКАТЬ И ОНИ ПАДАЮТ.",-16, false) / 2, Game.ClientH2() - 100+ 4*E, -16);
                    batch.DrawTextLeft(font, "ВЗОРВИТЕ ИХ, ЧТОБЫ ОСВОБОДИТЬ СОДЕРЖИМОЕ     +     =", Game.ClientW2()-100 - font.MeasureText("ВЗОРВИТЕ ИХ, ЧТОБЫ ОСВОБОДИТЬ СОДЕРЖИМОЕ     +     =",-15, false) / 2, Game.ClientH2() - 50+ 4*E, -15);
                    // pic
                    batch.SetColor(1,1,1,1);
                    batch.DrawRegion(ice, Game.ClientW2() +350, Game.ClientH2() -52 + 4*E);
                    batch.DrawRegion(blow, Game.ClientW2() +418, Game.ClientH2() -54 + 4*E);
                    batch.DrawRegion(stone,Game.ClientW2()+490, Game.ClientH2() -52 + 4*E);
                }
            } else if(map[141] == 100) { // frozen objects
                // background of window
                batch.SetIntColor(174, 118, 222,0.8f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() -160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
                // window text
                batch.SetIntColor(104, 28, 168, 0.9f);
                if (Game.ENGLISH)
                    batch.DrawTextLeft(fontdesc, "MECHANICS", Game.ClientW2() - fontdesc.MeasureText("MECHANICS",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer), -44);
                else
                    batch.DrawTextLeft(fontdesc, "МЕХАНИКА", Game.ClientW2() - fontdesc.MeasureText("МЕХАНИКА", -44,false)/ 2, Game.ClientH() - 200 + 20* (float)Math.sin(2 * tutorialtimer),-44);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() -100+ 4 * E, 1260, 100);

                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font,"FROZEN OBJECTS WILL LOSE THEIR COMMON PROPERTIES.", Game.ClientW2()-60 - font.MeasureText("FROZEN OBJECTS WILL LOSE THEIR COMMON PROPERTIES.",-12,false) / 2, Game.ClientH2() - 100 + 4*E, -12);
                    batch.DrawTextLeft(font, "O RETURN THEIR PROPERTIES UNFROZE THEM FIRST WITH EXPLOSION.", Game.ClientW2()-100 - font.MeasureText("O RETURN THEIR PROPERTIES UNFROZE THEM FIRST WITH EXPLOSION.", -12,false)/ 2, Game.ClientH2() - 50+ 4*E, -12);
                }
                else {
                    batch.DrawTextLeft(font,"ЗАМОРОЖЕННЫЕ ОБЪЕКТЫ ТЕРЯЮТ СВОИ ОБЫЧНЫЕ СВОЙСТВА.", Game.ClientW2()-60 - font.MeasureText("ЗАМОРОЖЕННЫЕ ОБЪЕКТЫ ТЕРЯЮТ СВОИ ОБЫЧНЫЕ СВОЙСТВА.",-16, false) / 2, Game.ClientH2() - 100+ 4*E, -16);
                    batch.DrawTextLeft(font, "РАЗМОРОЗЬТЕ ИХ ВЗРЫВОМ, ЧТОБЫ ВЕРНУТЬ ИМ НАЧАЛЬНЫЕ АТТРИБУТЫ.", Game.ClientW2()-60 - font.MeasureText("РАЗМОРОЗЬТЕ ИХ ВЗРЫВОМ, ЧТОБЫ ВЕРНУТЬ ИМ НАЧАЛЬНЫЕ АТТРИБУТЫ.",-15, false) / 2, Game.ClientH2() - 50+ 4*E, -15);
                }
            }
            // end block of if (tutoriallev == 4)
        }

        // end block draw tutorial
    }

	/**
	 * Converts a 1-based cell to the centre of its 40-pixel square, so (2,2) lands on (60,60); the
	 * marker scales between 0.6 and 1.0.
	 */
	private void DrawTutorialSign(Batch batch, int x, int y){
		batch.DrawRegionCentered(tiletutorial, (x-1)*40+20, (y-1)*40+20,
				0.8f+(float) Math.sin(tutorialtimer)*0.2f, 0.8f+(float) Math.sin(tutorialtimer)*0.2f, 0f);
	}
	/**
	 * Returns the shared tile for the code at index, with the empty tile for codes that have none.
	 * Codes must stay below 103, the size of tiles, or Array.get throws.
	 */
	private Tile GetTileAtIndex(int index){
		Tile tile = tiles.get(map[index]);
		return tile==null ? tiles.get(0) : tile;
	}
	private void GoToExit(){
		//first completion unlocks the next locked level
		if(Game.LoadInt("STATUS"+(currentlev-1))==0){
			// Scans STATUS5 to STATUS49 for the first -1, sets it to 0, and sets lev to 1000 to
			// end the loop. levelunlocked is that key plus one, so STATUS7 is announced as level
			// 8, matching the currentlev-1 key used for this level.
			for(int lev = 5; lev<50; lev++){
				if(Game.LoadInt("STATUS"+lev)==-1){
					Game.SaveInt("STATUS"+lev, 0);
					levelunlocked = lev+1;
					lev = 1000;
				}
			}
			// Marking this level 1 means a replay skips the unlock.
			Game.SaveInt("STATUS"+(currentlev-1), 1);
		}
		// CURRENTLEV is saved as the next level number.
		Game.SaveInt("CURRENTLEV", currentlev+1);
		// 80 drifting coloured stars and 40 black falling ones for the completion screen.
		for(int i = 0; i<80; i++){
			stars.add(new Star());
		}
		for(int i = 0; i<40; i++){
			backstars.add(new Star(0));
		}
		soundcomplete.Play();
		currentsong.Stop();
		currentsong = completesong;
		currentsong.Play();
		completedtimer = 0f;
		// Draw switches to the completion branch from the next frame.
		STATE = 2;
	}
	private void GrassCollect(){}
	/**
	 * Creates 400 fresh snapshots and records the starting position as the only step, so rewinding
	 * stops at the level start.
	 */
	private void InitReverse(){
		for(int i = 0; i<reversemax; i++){
			reverse[i] = new ReverseStep(this);
		}
		reverserecorded = 0;
		reversestartstep = 0;
		SaveStep();
	}
	/**
	 * Fills map and reads the gem target and the titles. The file holds 400 lines of codes in
	 * index order, then the target, the English title, a skipped line, the Russian title and
	 * another skipped line. An IOException leaves the previous data in place.
	 */
	private void LoadLevel(int level){
		// Test mode takes the same values from args; titles come from entries 401 and 403.
		if(test){
			for(int i = 0; i<400; i++){
				map[i] = Integer.parseInt(args[i]);
			}
			gemstocollect = Integer.parseInt(args[400]);
			engtitle = args[401];
			rustitle = args[403];
			return;
		}
		try{
			BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal("level"
					+level+".lev").read()));
			int i = 0;
			// i runs from 0 to 399 in file order, so line n of the file sets map[n] whatever the
			// loop variables are named.
			for(int x = 0; x<20; x++){
				for(int y = 0; y<20; y++){
					String str = reader.readLine();
					map[i] = Integer.parseInt(str);
					i++;
				}
			}
			gemstocollect = Integer.parseInt(reader.readLine());
			engtitle = reader.readLine().toUpperCase();
			reader.readLine();
			rustitle = reader.readLine().toUpperCase();
			reader.readLine();
			reader.close();
			return;
		}catch(IOException e){}
	}
	/**
	 * Steps back one snapshot: dropping the count and then reading the newest remaining slot
	 * restores the step before the current one. At the first snapshot the count, time and timer
	 * are held, so rewinding stops there. Example: with the ring starting at slot 0 and 3
	 * recorded, the count becomes 2 and slot 1 is loaded.
	 */
	private void LoadStep(){
		leveltime -= 1f;
		reverserecorded--;
		if(reverserecorded<1){
			leveltime += 1f;
			reverserecorded = 1;
			timer = 0f;
		}else{
			//reverse is a ring buffer
			int index = reversestartstep-1+reverserecorded;
			if(index>=reversemax){
				index -= reversemax;
			}
			reverse[index].LoadStep(map, dir);
		}
	}
	/**
	 * Area blast: BlowCell on the 3 by 3 block around index. The centre is cleared first unless it
	 * holds code 100 or 101, so that BlowCell can still act on those.
	 */
	private void MakeBlow(int index){
		needtosave = true;
		isbombblow = true;
		if(map[index]!=100&&map[index]!=101){
			map[index] = 0;
		}
		BlowCell(index);
		BlowCell(index-21);
		BlowCell(index-20);
		BlowCell(index-19);
		BlowCell(index-1);
		BlowCell(index+1);
		BlowCell(index+19);
		BlowCell(index+20);
		BlowCell(index+21);
	}
	//vertical blast through destructable tiles
	private void MakeHBlow(int index){
		needtosave = true;
		isbombblow = true;
		if(map[index]!=100&&map[index]!=101){
			map[index] = 0;
		}
		BlowCell(index);
		// Walks up from the centre and then down, blasting while tiles are destructible; the first
		// tile that is not stops that direction and is not blasted.
		for(int offset = -20; GetTileAtIndex(index+offset).isdestructable; offset -= 20){
			BlowCell(index+offset);
		}
		for(int offset = 20; GetTileAtIndex(index+offset).isdestructable; offset += 20){
			BlowCell(index+offset);
		}
	}
	//horizontal blast through destructable tiles
	private void MakeWBlow(int index){
		needtosave = true;
		isbombblow = true;
		if(map[index]!=100&&map[index]!=101){
			map[index] = 0;
		}
		BlowCell(index);
		// The same walk along the row, left first and then right.
		for(int offset = -1; GetTileAtIndex(index+offset).isdestructable; offset--){
			BlowCell(index+offset);
		}
		for(int offset = 1; GetTileAtIndex(index+offset).isdestructable; offset++){
			BlowCell(index+offset);
		}
	}
	/**
	 * Moves the player down into grass or a resting gem, eating it and setting iscollect to 7 or
	 * 10, or into an empty cell. It enters the exit once enough gems are held, and otherwise it
	 * stops.
	 */
	private void MoveDown(int index){
		Tile tile = GetTileAtIndex(index+20);
		if(tile.isgrass){
			iscollect = 7;
			needtosave = true;
			isgrasseaten = true;
			map[index] = 0;
			// 100 is the player's code: moving writes it into the new cell and clears the old one,
			// and dir 1 makes it slide in from above.
			map[index+20] = 100;
			check[index] = true;
			check[index+20] = true;
			dir[index+20] = 1;
			GrassCollect();
		}else if(tile.isgem&&!tile.isfalling){
			iscollect = 10;
			needtosave = true;
			map[index] = 0;
			map[index+20] = 100;
			check[index] = true;
			check[index+20] = true;
			dir[index+20] = 1;
			CoinCollect();
		}else if(tile.isempty){
			needtosave = true;
			map[index] = 0;
			map[index+20] = 100;
			check[index] = true;
			check[index+20] = true;
			dir[index+20] = 1;
		}else{
			// The exit blocks the move until the gem target is met.
			if(tile.isexit){
				needtosave = true;
				if(gemstocollect<=totalgems){
					GoToExit();
					return;
				}
			}
			dir[index] = 0;
		}
	}
	/**
	 * Moves the player left like MoveDown, but the empty target must also be unclaimed, and
	 * pushable resting tiles can be pushed.
	 */
	private void MoveLeft(int index){
		Tile tile = GetTileAtIndex(index-1);
		if(tile.isgrass){
			iscollect = 7;
			needtosave = true;
			isgrasseaten = true;
			map[index] = 0;
			map[index-1] = 100;
			check[index] = true;
			check[index-1] = true;
			dir[index-1] = 3;
			GrassCollect();
		}else if(tile.isgem&&!tile.isfalling){
			iscollect = 10;
			needtosave = true;
			map[index] = 0;
			map[index-1] = 100;
			check[index] = true;
			check[index-1] = true;
			dir[index-1] = 3;
			CoinCollect();
		}else if(tile.isempty&&!check[index-1]){
			needtosave = true;
			map[index] = 0;
			map[index-1] = 100;
			check[index] = true;
			check[index-1] = true;
			dir[index-1] = 3;
		}else if(tile.isexit&&gemstocollect<=totalgems){
			GoToExit();
		}else if(dir[index]==8){
			needtosave = true;
			dir[index] = 6;
		}else if(dir[index]!=6&&!tile.isfalling&&tile.ispushable){
			//force to push twice
			needtosave = true;
			// First contact with a pushable resting tile only sets 6; the push happens on the next
			// step if left is still held. Holding left therefore pushes every second step: 0 to 6,
			// push (8), 8 to 6, push.
			dir[index] = 6;
		}else{
			if(dir[index]==6){
				needtosave = true;
				if(!tile.isfalling&&tile.ispushable){
					// The cell two away must be empty and unclaimed; if not, the player stays in
					// state 6 and tries again next step.
					if(!check[index-2]&&GetTileAtIndex(index-2).isempty){
						map[index] = 0;
						// The pushed code is copied before the player's 100 overwrites index-1.
						map[index-2] = map[index-1];
						map[index-1] = 100;
						check[index] = true;
						check[index-1] = true;
						check[index-2] = true;
						dir[index-1] = 8;
						dir[index-2] = 3;
						ispushed = true;
					}
					return;
				}
			}
			// Anything else stops the player, including a prepared push whose target is no longer
			// pushable.
			dir[index] = 0;
		}
	}
	/**
	 * Mirror of MoveLeft with +1 and +2: dir 2 for sliding, 5 for a prepared push and 7 after a
	 * push.
	 */
	private void MoveRight(int index){
		Tile tile = GetTileAtIndex(index+1);
		if(tile.isgrass){
			iscollect = 7;
			needtosave = true;
			isgrasseaten = true;
			map[index] = 0;
			map[index+1] = 100;
			check[index] = true;
			check[index+1] = true;
			dir[index+1] = 2;
			GrassCollect();
		}else if(tile.isgem&&!tile.isfalling){
			iscollect = 10;
			needtosave = true;
			map[index] = 0;
			map[index+1] = 100;
			check[index] = true;
			check[index+1] = true;
			dir[index+1] = 2;
			CoinCollect();
		}else if(tile.isempty&&!check[index+1]){
			needtosave = true;
			map[index] = 0;
			map[index+1] = 100;
			check[index] = true;
			check[index+1] = true;
			dir[index+1] = 2;
		}else if(tile.isexit&&gemstocollect<=totalgems){
			GoToExit();
		}else if(dir[index]==7){
			needtosave = true;
			dir[index] = 5;
		}else if(dir[index]!=5&&!tile.isfalling&&tile.ispushable){
			//force to push twice
			needtosave = true;
			dir[index] = 5;
		}else{
			if(dir[index]==5){
				needtosave = true;
				if(!tile.isfalling&&tile.ispushable){
					if(!check[index+2]&&GetTileAtIndex(index+2).isempty){
						map[index] = 0;
						map[index+2] = map[index+1];
						map[index+1] = 100;
						check[index] = true;
						check[index+1] = true;
						check[index+2] = true;
						dir[index+1] = 7;
						dir[index+2] = 2;
						ispushed = true;
					}
					return;
				}
			}
			dir[index] = 0;
		}
	}
	/**
	 * Like MoveDown but upward: grass, resting gem, empty cell or open exit; there is no pushing
	 * vertically.
	 */
	private void MoveUp(int index){
		Tile tile = GetTileAtIndex(index-20);
		if(tile.isgrass){
			iscollect = 7;
			needtosave = true;
			isgrasseaten = true;
			map[index] = 0;
			map[index-20] = 100;
			check[index] = true;
			check[index-20] = true;
			dir[index-20] = 4;
			GrassCollect();
		}else if(tile.isgem&&!tile.isfalling){
			iscollect = 10;
			needtosave = true;
			map[index] = 0;
			map[index-20] = 100;
			check[index] = true;
			check[index-20] = true;
			dir[index-20] = 4;
			CoinCollect();
		}else if(tile.isempty){
			needtosave = true;
			map[index] = 0;
			map[index-20] = 100;
			check[index] = true;
			check[index-20] = true;
			dir[index-20] = 4;
		}else if(tile.isexit&&gemstocollect<=totalgems){
			GoToExit();
		}else{
			dir[index] = 0;
		}
	}
	private void Play(TripleSound sound){
		sound.Play();
	}
	//plays the sounds of the events flagged this step, reversed ones when rewinding
	private void PlayChecked(boolean reversed){
		if(!reversed){
			if(iscoincollect) Play(soundcoincollect);
			if(iscoindrop) Play(soundcoindrop);
			if(isbombblow) Play(soundblow);
			if(ispushed) Play(soundpush);
			if(isboulderdrop) Play(soundboulderdrop);
			if(isgotoexit) Play(soundgotoexit);
			if(isgrasseaten) Play(soundgrasseaten);
			if(isicedrop) Play(soundicedrop);
			if(isroll) Play(soundroll);
		}else{
			if(iscoincollect) Play(revsoundcoincollect);
			if(iscoindrop) Play(revsoundcoindrop);
			if(isbombblow) Play(revsoundblow);
			if(ispushed) Play(revsoundpush);
			if(isboulderdrop) Play(revsoundboulderdrop);
			if(isgotoexit) Play(revsoundgotoexit);
			if(isgrasseaten) Play(soundgrasseaten);
			if(isicedrop) Play(revsoundicedrop);
			if(isroll) Play(soundroll);
		}
	}
	/**
	 * Returns to the start of the level: counters, title timer, the music if the player was dead,
	 * motions, map and the snapshot ring. LoadLevel runs before InitReverse so that the first
	 * snapshot holds the fresh map.
	 */
	private void ResetLevel(){
		deathcount = 0;
		totalgems = 0;
		readytimer = 1f;
		STATE = 0;
		gotoexittimer = 0f;
		leveltime = 2f;
		rewindcount = 0;
		isbombblow = false;
		deathzoom = 0f;
		// ISDEAD still reflects the last drawn frame, so a restart from death switches back from
		// the death song.
		if(ISDEAD){
			currentsong.Pause();
			currentsong = song;
			currentsong.Play();
		}
		UnCheckUnDir();
		LoadLevel(currentlev);
		timer = 0f;
		// A fader of 2 keeps the screen fully black for nine frames before it starts to fade.
		fader = 2f;
		InitReverse();
	}
	/**
	 * Saves the zoom as a whole percentage, so 1.23 becomes 123, and switches to the menu scene.
	 */
	private void ReturnBack(){
		Game.SaveInt("ZOOM", (int) (100f*zoom));
		Dispose();
		Game.SetScene(new MenuScene(game, 1, 0));
	}
	/**
	 * Slider callbacks store raw slider values; the derived speeds and sizes are recomputed from
	 * them on load.
	 */
	private void SaveGameSpeed(){
		Game.SaveInt("GAMESPEED", gamespeedslider.GetValue());
	}
	private void SaveGuiOpacity(){
		Game.SaveInt("GUIOPACITY", guislider.GetValue());
		// GUI opacity is also applied at once, not only on the next load.
		guiopacity = guislider.GetValue()/100f;
	}
	private void SaveJoyOpacity(){
		Game.SaveInt("JOYOPACITY", joyopacityslider.GetValue());
	}
	private void SaveJoySize(){
		Game.SaveInt("JOYSIZE", joyslider.GetValue());
	}
	private void SaveRewindSpeed(){
		Game.SaveInt("REWINDSPEED", rewindspeedslider.GetValue());
	}
	/**
	 * Appends the current map and dir as the newest snapshot, in slot
	 * reversestartstep-1+reverserecorded, wrapped. When 400 are held, the start moves on and the
	 * newest overwrites the oldest: with start 0 and 400 recorded, the next save makes the start 1
	 * and writes slot 0.
	 */
	private void SaveStep(){
		leveltime += 1f;
		reverserecorded++;
		//when full, drop the oldest step
		if(reverserecorded>reversemax){
			reverserecorded = reversemax;
			reversestartstep++;
			if(reversestartstep==reversemax){
				reversestartstep = 0;
			}
		}
		int index = reversestartstep-1+reverserecorded;
		if(index>=reversemax){
			index -= reversemax;
		}
		reverse[index].SaveStep(map, dir);
	}
	/**
	 * Resets per-step state before each step: event flags, needtosave, and the check marks from
	 * cell 21 through 379.
	 */
	private void UnCheck(){
		iscollect = 0;
		needtosave = false;
		iscoindrop = false;
		iscoincollect = false;
		isgrasseaten = false;
		isgotoexit = false;
		isicedrop = false;
		isbombblow = false;
		isboulderdrop = false;
		ispushed = false;
		isroll = false;
		for(int i = 21; i<380; i++){
			check[i] = false;
		}
	}
	/**
	 * Also zeroes dir, so nothing slides when a level restarts.
	 */
	private void UnCheckUnDir(){
		for(int i = 21; i<380; i++){
			dir[i] = 0;
			check[i] = false;
		}
	}
	//camera follows the player when zoomed in
	private void UpdateNowCoord(Batch batch, float delta){
		// When zoomed past 0.95, the camera targets the player, clamped to a window that widens
		// with zoom; at 1.45, x may range from -72 to 192 and y from -192 to 192. Otherwise it
		// recentres. nowx and nowy cover a tenth of the remaining gap each frame.
		if(zoom>0.95){
			wantx = playerx-320f;
			wanty = playery-320f;
			float maxx = 320f*(zoom-0.85f);
			float minx = -120f*(zoom-0.85f);
			float maxy = 320f*(zoom-0.85f);
			float miny = -320f*(zoom-0.85f);
			if(wantx<minx) wantx = minx;
			if(wantx>maxx) wantx = maxx;
			if(wanty<miny) wanty = miny;
			if(wanty>maxy) wanty = maxy;
		}else{
			wantx = 0f;
			wanty = 0f;
		}
		nowx += (wantx-nowx)/10f;
		nowy += (wanty-nowy)/10f;
	}
	/**
	 * Reads the buttons and joystick for this frame and turns them into wantdir.
	 */
	private void UpdateTouch(){
		timepressed = false;
		restartpressed = false;
		// prevtouch is released only when nothing is touched or pressed, so a held press opens the
		// menu once.
		if(!Touch.IsTouched()&&!Gdx.input.isKeyPressed(Keys.ANY_KEY)){
			prevtouch = false;
		}
		// The options button works only during play or death; opening the menu saves STATE and
		// returns before any move is read.
		if(STATE==1||STATE==4){
			joystick.UpdateTouch();
			if((Touch.IsRectangleTouched(Game.ClientW()-restart.W(), 0f, restart.W(), restart.H())>-1||showmenu)
					&&!prevtouch){
				offsetter = 1f;
				soundclick.Play();
				showmenu = false;
				prevtouch = true;
				PREVSTATE = STATE;
				STATE = 3;
				return;
			}
		}
		// The rewind button or space sets timepressed, which Draw acts on later in this frame.
		if(Touch.IsRectangleTouched(Game.ClientW()-time.W(), Game.ClientH()-time.H(), time.W(), time.H())>-1
				||Gdx.input.isKeyPressed(Keys.SPACE)){
			timepressed = true;
		}
		if(restartpressed){
			timer = 0f;
			ResetLevel();
		}
		lpress = joystick.lpress;
		rpress = joystick.rpress;
		dpress = joystick.dpress;
		upress = joystick.upress;
		boolean anyPressed = false;
		if(lpress) anyPressed = true;
		if(rpress) anyPressed = true;
		if(dpress) anyPressed = true;
		if(upress) anyPressed = true;
		// In the first half of a step, any held direction is taken, with right, left, down and up
		// in that order of priority.
		if(timer<0.5){
			if(rpress) wantdir = 2;
			else if(lpress) wantdir = 3;
			else if(dpress) wantdir = 1;
			else if(upress) wantdir = 4;
		}else if(!anyPressed&&prevdir!=0){
			// Later in the step, releasing everything after a move has run cancels the request, so
			// the player does not move once more; a tap in this half has cleared prevdir and is
			// kept.
			wantdir = 0;
		}else if(rpress){
			// Pressing in the second half clears prevdir, so the request survives a release before
			// the step runs.
			prevdir = 0;
			wantdir = 2;
		}else if(lpress){
			prevdir = 0;
			wantdir = 3;
		}else if(dpress){
			prevdir = 0;
			wantdir = 1;
		}else if(upress){
			prevdir = 0;
			wantdir = 4;
		}
	}

	/**
	 * Zoom from the mouse wheel on desktop or a two-finger pinch. Each pinch frame adds the change
	 * in finger distance divided by 40 and scaled by the frame time, and the first frame only
	 * records the distance.
	 */
	private void UpdateZoom(float delta)
	{
		if(Touch.IsRollerPressed() == true && Game.Platform() == Platform.Desktop)
		zoom += Touch.RawY()/100f*delta;
		
		if(Touch.IsTouched(0) && Touch.IsTouched(1))
		{
			if(prevdistance == 0)
			{
				prevdistance = TripleMath.Distance(Touch.X(0), Touch.Y(0), Touch.X(1), Touch.Y(1));
			}
			else
			{
				float distance = TripleMath.Distance(Touch.X(0), Touch.Y(0), Touch.X(1), Touch.Y(1));
				zoom += (distance-prevdistance)/40*delta;
				prevdistance = distance;
			}
		}
		else
			prevdistance = 0;
		
		if(zoom < 0.85)
			zoom = 0.85f;		
		if(zoom > 1.45)
			zoom = 1.45f;		
	}
	
	/**
	 * Back key: asks for the options menu toggle unless STATE is 5; prevtouch makes UpdateTouch or
	 * DrawOptions wait until nothing is pressed.
	 */
	@Override
	public void Back()
	{
		if(STATE != 5)
		{
			showmenu = true;
			prevtouch = true;
		}
	}
	
	@Override
	public void Dispose()
	{
		
	}

	/**
	 * Per-frame entry: the completion screen when STATE is 2, otherwise the level with its HUD,
	 * followed by the rewind and options transitions.
	 */
	@Override
	public void Draw(Batch batch, float delta)
	{
		batch.Begin();
		
		if(STATE == 2)
		{
			// Shake decays by 42 pixels per second and is applied as a random translation.
			if(boomer > 0) boomer -= 42*delta;
			if(boomer < 0) boomer = 0;
			
			batch.Translate((float) Math.random()*boomer, (float) Math.random()*boomer);
			
			completedtimer+=delta;
			
			batch.ClearColor(1, 1, 1);
			batch.Zoom((float)(1+0.1*Math.sin(completedtimer/4)));
			// A white cover fades out over the first second.
			float al = 1-completedtimer;
			if(al <= 0) al = 0;
			
			float shift = (float)(60*Math.sin(completedtimer));
			
			for(int i = 0; i < backstars.size(); i++)
			{
				backstars.get(i).Draw(star, batch, delta);
			}
			
			batch.SetColor(1, 1, 1, 1);
			batch.DrawRegionCentered(winback, Game.ClientW2(), 100+Game.ClientH2()-shift/2);
			
			for(int i = 0; i < stars.size(); i++)
			{
				stars.get(i).Draw(star, batch, delta);
			}

			batch.SetColor(1, 1, 1, 1);
			
			batch.Zoom((float)(1+0.16*Math.sin(completedtimer/4)));
			batch.DrawRegionCentered(salut, -40+Game.ClientW2(), Game.ClientH2()+shift, 1.6f+(float)Math.cos(completedtimer*2), 1.6f+(float)Math.cos(completedtimer*2), completedtimer*64);

			batch.DrawRegion(win, -win.W2()-40+Game.ClientW2(), -win.H2()+Game.ClientH2()+shift);
			
			batch.Zoom(1);

			batch.SetColor(1, 1, 1, 1);
			batch.DrawRegionInRectangle(shader, -20, -20, Game.ClientW()+40, Game.ClientH()+40);
			batch.SetColor(1, 1, 1, al);
			batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
					
			// Each banner zooms in from 1.4 to 1.0 over 0.2 seconds after its start time, then
			// plays its sound once and shakes the screen.
			if(completedtimer > 1)
			{
				float progress = completedtimer - 1;
				if(progress > 0.2f)
				{ progress = 0.2f; if(completecheck == false) { boomer = 20; boom.Play(); completecheck = true; } }
				
				batch.Zoom(1+(0.4f - 2*progress));
				batch.Rotate(-10);
			
				{
					batch.SetColor(1, 1, 1, 1);
					if(progress >= 0.2f)
					batch.DrawRegion(starsback, -500+Game.ClientW2(), -300+Game.ClientH2());
					batch.SetColor(0, 0, 0, 0.8f+progress);
					String str = "LEVEL COMPLETE";
					if(Game.ENGLISH == false) str = "УРОВЕНЬ ПРОЙДЕН";
					batch.DrawTextLeft(fontdesc, str, -600+Game.ClientW2(), -300+Game.ClientH2()+(float)Math.random()*boomer, -48);
				}
				
				batch.Zoom(1);
				batch.Rotate(0);
			}
			
			if(completedtimer > 2)
			{			
				float progress = completedtimer - 2;
				if(progress > 0.2f)
				{ progress = 0.2f; if(timecheck == false) { boomer = 10; winboom.Play(); timecheck = true; } }
							
				batch.Rotate(4);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					batch.SetColor(1, 1, 1, 0.6f);
					if(progress >= 0.2f)
					batch.DrawRegion(starsback, 200+Game.ClientW2(), -250+Game.ClientH2());
					batch.SetColor(0, 0, 0, 1);
					// Formats leveltime as minutes and seconds with the seconds padded to two
					// digits, so 125.7 gives 2.05.
					String res = Integer.toString(((int)(leveltime/60)))+"."+(((int)(60*(leveltime/60-(int)(leveltime/60)))) < 10 ? "0"+ Integer.toString(((int)(60*(leveltime/60-(int)(leveltime/60))))) : Integer.toString(((int)(60*(leveltime/60-(int)(leveltime/60))))));
					String str = "TIME:"+res;
					if(Game.ENGLISH == false) str = "ВРЕМЯ:"+res;
					batch.Zoom(1.4f);
					batch.DrawTextLeft(font, str, Game.ClientW2()+80, -100+Game.ClientH2()+(float)Math.random()*boomer, -8);				
				}
				batch.Zoom(0);
				batch.Rotate(0);
			}
			
			if(completedtimer > 2.4f)
			{
				float progress = completedtimer - 2.4f;
				if(progress > 0.2f)
				{ progress = 0.2f; if(deathcheck == false) { boomer = 10; winboom.Play(); deathcheck = true; } }
							
				batch.Rotate(3);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					batch.SetColor(1, 1, 1, 0.6f);
					if(progress >= 0.2f)
					batch.DrawRegion(starsback, 200+Game.ClientW2(), -100+Game.ClientH2(), true);
					batch.SetColor(0, 0, 0, 1);
					String res = Integer.toString(deathcount);
					String str = "DEATHS:"+res;
					if(Game.ENGLISH == false) str = "СМЕРТЕЙ:"+res;
					batch.Zoom(1.4f);
					batch.DrawTextLeft(font, str, Game.ClientW2()+80, -40+Game.ClientH2()+(float)Math.random()*boomer, -8);				
				}
				batch.Zoom(0);
				batch.Rotate(0);
			}
			
			if(completedtimer > 2.8f)
			{
				float progress = completedtimer - 2.8f;
				if(progress > 0.2f)
				{ progress = 0.2f; if(flashcheck == false) { boomer = 10; winboom.Play(); flashcheck = true; } }
							
				batch.Rotate(-1);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					batch.SetColor(1, 1, 1, 0.6f);
					if(progress >= 0.2f)
					batch.DrawRegion(starsback, 150+Game.ClientW2(), +10+Game.ClientH2(), true);
					batch.SetColor(0, 0, 0, 1);
					String res = Integer.toString(rewindcount);
					String str = "FLASHBACKS:"+res;
					if(Game.ENGLISH == false) str = "ВОЗВРАТОВ:"+res;
					batch.Zoom(1.4f);
					batch.DrawTextLeft(font, str, +60+Game.ClientW2(), +18+Game.ClientH2()+(float)Math.random()*boomer, -10);				
				}
				batch.Zoom(0);
				batch.Rotate(0);
			}

			// Shown only when GoToExit unlocked a level.
			if(completedtimer > 4 && levelunlocked != 0)
			{
				float progress = completedtimer - 4;
				if(progress > 0.2f)
				{ progress = 0.2f; if(unlockcheck == false) { boomer = 10; unlock.Play(); unlockcheck = true; } }
							
				batch.Rotate(-1);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					if(progress >= 0.2f)
					{
						batch.SetColor(0, 0, 0, 1);
						String res = Integer.toString(levelunlocked)+" UNLOCKED";
						String str = "LEVEL "+res;
						if(Game.ENGLISH == false) str = "УРОВЕНЬ "+Integer.toString(levelunlocked)+" РАЗБЛОКИРОВАН";
						batch.Zoom(1.6f);
						batch.DrawTextLeft(font, str, -230+Game.ClientW2(), +50+Game.ClientH2()+(float)Math.random()*boomer, -15);
					}
					
				}
				batch.Zoom(1);
				batch.Rotate(0);
			}
			
			batch.SetColor(0.7f, 0.2f, 0.9f, 1);
			
			if(completedtimer > 5)
			{
				String str = "CONTINUE";
				if(Game.ENGLISH == false) str = "ПРОДОЛЖИТЬ";
				
				batch.Zoom((float)(1.16f+0.06f*Math.sin(completedtimer*4)));
				batch.Rotate((float)(2*Math.sin(completedtimer*2)));
				batch.SetColor(104f/255, 21f/255, 162f/255, 1);
				batch.DrawTextLeft(fontdesc, str, Game.ClientW2()-fontdesc.MeasureText(str, 1, -50, false)/2, Game.ClientH()-200, -44);
				batch.Zoom(1);
				batch.Rotate(0);			
				
				// From 5 seconds on, any touch starts the fade back to the menu.
				if(Touch.IsTouched()) { if(fading == false) { fader = 0; fading = true; } }
			}
			// The fade takes one second and lowers the music with it; at full black, ReturnBack
			// leaves the scene.
			if(fading)
			{
				fader += delta;
				if(fader >= 1) fader = 1;
				currentsong.SetVolume(1 - fader);
				batch.SetColor(0, 0, 0, fader);
				batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
				if(fader >= 1)
				ReturnBack();
			}
		}
		else
		{
			// The level layer brightens back at one unit per second, except in the options menu.
			if(transparenter < 1 && STATE != 3) { transparenter += delta; if(transparenter >= 1) transparenter = 1; }
			
			if(STATE == -1)
			{
				deathzoom /= 1.4f;
			}
			
			if(STATE == 1)
			{
				rotatortimer = 0;
				rotatoronplace = false;
			}
			
			// During death the level sways and zooms in with timer.
			if(STATE == 4 || ISDEAD == true)
			{
				rotator = (float)(2*Math.sin(timer));
				if(blur)
				batch.SetColor(1, 0, 0, timer/2);
				else
				batch.SetColor(1, 0, 0, 1);
				deathzoom = timer/8;
			}
			
			// Any leftover tilt shrinks by a factor of 1.2 per frame; within 0.02 of 0 it counts
			// as settled.
			if(rotatoronplace == false && STATE != 3)
			{
				rotator /= 1.2f;
				if(rotator >= -0.02f && rotator <= 0.02f)
				rotatoronplace = true;
			}

			if(rotator != 0)
			batch.Rotate(2*rotator);
			
			batch.Zoom((1+deathzoom+zoom/9+fader/8));
			
			batch.SetColor(1, 1, 1, transparenter);
			
			// Rewinding dims the layer to 0.6 at three units per second net, or drops it to 0.1
			// with blur.
			if(STATE == -1)
			{
				if(blur == false)
				{ if(transparenter > 0.6f) transparenter -= 4*delta; }
				else
				transparenter = 0.1f;
				
				if(rotatoronplace)
				{
					rotatortimer += 4*delta;
					rotator = (float)(3*Math.sin(rotatortimer));
				}
				
				if(ISDEAD == false)
				{
					if(blur)
					batch.SetColor(1, 1, 1, transparenter);
					else
					batch.SetColor(1, 1, 1, 1);
				}
			}
			
			if(ISDEAD == true)
			{

				if(blur == false)
				batch.SetColor(1, 0, 0, 1);
				else
				batch.SetColor(1, 0, 0, transparenter);
			
			}
			
			// The background moves at a quarter of the camera offset for parallax.
			batch.Translate(-nowx/4, -nowy/4);
			batch.DrawRegionInRectangle(border, 0, 0, Game.ClientW(), Game.ClientH());

			batch.Zoom(1+deathzoom+zoom/4+fader/8);
			
			if(STATE == 3)
			clocks.Draw(batch, 0, 0);
			else
			clocks.Draw(batch, delta, 0);
			
			batch.SetColor(1, 1, 1, 1);
			if(STATE == 4)
			batch.SetColor(0, 0, 0, 1);
			
			
			int bombx = 0;
			int bomby = 0;
			if(isbombblow)
			if(STATE != 4)
			if(ISDEAD == false)
			{
			// Blast shake of up to about 5 pixels, shrinking as the step completes.
			bombx = (int)((10*Math.random() - 5)*(1 - timer));
			bomby = (int)(10*Math.random() - 5 - timer);
			}
			
			
			// With 360, the 720-pixel field is centred horizontally, as the vertical 360 centres
			// it; other platforms use 210.
			float slice = 210;
			if(Game.Platform() == Platform.Desktop) 
				slice = 360;
			
			batch.Translate(bombx + Game.ClientW2() - nowx - slice, bomby + Game.ClientH2() - nowy - 360);
			
			batch.Zoom(zoom+deathzoom+fader/4);
			
			if(rotator != 0)
			batch.Rotate(rotator);
			
			// Input is read before DrawLevel, so a press this frame can affect a step that wraps
			// this frame.
			if(STATE == 1 || STATE == -1 || STATE == 4)
			UpdateTouch();
			DrawLevel(batch, delta);
			
			batch.Rotate(0);
			
			if(STATE == 1 || ISDEAD == true)
			UpdateZoom(delta);
			
			batch.Translate(0, 0);
			
			batch.Zoom(1+fader/6);
			DrawShader(batch);
			
			if(needtutorial)
			DrawTutorial(batch, delta);
			
			DrawGemsToCollect(batch, delta);			

			DrawJoystick(batch);
			
			UpdateNowCoord(batch, delta);
			
			DrawRec(batch, delta);
			
			// Fade from black after a reset: division by 1.08 per frame, drawn solid while still
			// above 1.
			if(fader > 0)
			{
				fader /= 1.08f;
				if(fader > 1)
				batch.SetColor(0, 0, 0, 1);
				else
				batch.SetColor(0, 0, 0, fader);
				if(fader < 0) fader = 0;
				batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
			}
			
			batch.Zoom(1);
			
			DrawGoToExit(batch, delta);
			
			if(STATE == 0)
				DrawReady(batch, delta);
			
			// While timepressed holds, a rewind runs: switch to the reversed song and count one flashback,
			// whether rewinding from play or from death.
			if(timepressed)
			{
				if(STATE == 1)
				{
					rewindcount++;
					currentsong.Pause();
					currentsong = revsong;
					currentsong.Play();
				}
				
				if(STATE == 4)
				{
					rewindcount++;
					currentsong.Pause();
					currentsong = revsong;
					currentsong.Play();
					// Rewinding from death ends the frame here and skips the timer reset below;
					// timer is already near 1 from the death easing.
					STATE = -1;
					needtosave = false;
					
					batch.End();
					return;
				}
				
				STATE = -1;
				
				// When the last step changed nothing, timer is set to 1 so the rewind starts from
				// the end of a whole step. Setting needtosave makes this happen only once per
				// press, since no step runs while rewinding.
				if(needtosave == false && ISDEAD == false)
				{
					timer = 1;
					needtosave = true;
				}
			}

			// Releasing the button returns to play with the matching song; if the player is still
			// dead, STATE 1 with ISDEAD lets DrawLevel ease timer without stepping.
			if(STATE == -1 && !timepressed)
			{
				if(ISDEAD == false)
				{
					currentsong.Pause();
					currentsong = song;
					currentsong.Play();
				}
				else
				{
					currentsong.Pause();
					currentsong = deathsong;
					currentsong.Play();
				}
				
				STATE = 1;
			}
			
			// The options overlay is drawn last, over everything else.
			if(STATE == 3)
			{
				DrawOptions(batch, delta);
			}
			
		}
		
		batch.End();
	}
    
    /**
     * Particle for the completion screen. The no-argument form makes a coloured star anywhere on
     * screen that drifts toward the centre as it falls. The other form makes a black star in a
     * band around the centre that restarts higher up.
     */
    class Star
    {
    	public float x;
    	public float y;
    	public float sca;
    	public float a;
    	public float r;
    	
    	private float cr;
    	private float cg;
    	private float cb;
    	private float startx = 0f;
    	
    	private boolean gravity = false;
    	
    	public Star()
    	{
    		x = (float) (10 + Math.random() * (Game.ClientW() - 10));
    		startx = x;
    		y = (float) (10 + Math.random() * (Game.ClientH() - 10));
    		sca = 0.1f + (float) (Math.random() * 0.4f);
            a = sca + 0.1f; 
            if (a > 1f) a = 1; 
        	r = (float) (Math.random() * 300f);
		                		
        	cr = (float) (Math.random() * 0.7 + 0.3);
        	cg = (float) (Math.random() * 0.4 + 0.6);
        	cb = (float) (Math.random() * 0.6 + 0.4);
    	}
    	
    	public Star(int gamestarsmode)
    	{
    		x = (float) (Game.ClientW2() + Math.random() * 800 - 400);
    		startx = x;
    		y = (float) (10 + Math.random() * (Game.ClientH() - 400));
    		sca = 0.1f + (float) (Math.random() * 0.1f);
            a = 0.2f + sca;
        	r = (float) (Math.random() * 300f);
		                		
        	cr = 0;
        	cg = 0;
        	cb = 0;
    		
    		gravity = true;
    	}
    	
    	/**
    	 * Falls at 620*sca pixels per second. An ordinary star wraps once 100 pixels below the
    	 * screen, and a gravity star once it reaches 200 above the bottom; each then returns to
    	 * its starting x. It spins a little over a degree per frame and eases toward the
    	 * horizontal centre at 142*sca pixels per second.
    	 */
    	public void Draw(Region reg, Batch batch, float delta)
    	{
    		y += delta * 620f * sca;
    		if (gravity)    
    		{
    			if (y > Game.ClientH() - 200)
    			{
    				y -= Game.ClientH();
    				x = startx;
    			} 
    		}
    		else
    			if (y > Game.ClientH() + 100)
    			{
    				y -= Game.ClientH() + 200;
    				x = startx;
    			}
        	r += 1.0f + delta * sca;
        	
        	if (x < Game.ClientW2()) x += delta * 142f * sca;
        	if (x > Game.ClientW2()) x -= delta * 142f * sca;
        	
    		batch.SetColor(cr, cg, cb, a);
    		
    		batch.DrawRegionCentered(reg, x, y, sca, sca, r);  
    	}
    }

	@Override
	public void Menu()
	{		
	}

	public void Loading(Batch batch, float progress, int timeframe)
	{
		
	}

	/**
	 * Builds the scene: fetches assets under the names preloaded by the constructor, allocates the
	 * 400-cell arrays, resets every flag, and creates the sliders and the tile table before
	 * loading the level. The title widths are measured after ResetLevel because LoadLevel is what
	 * sets the titles.
	 */
	@Override
	public void Init(TripleManager assets) //Get all assets here
	{
		completesong = assets.GetMusic("cleared");
		
		song = assets.GetMusic("song2");
		
		deathsong = assets.GetMusic("death");
		
		revsong = assets.GetMusic("revsong2");
		
        revsoundblow = assets.GetSound("revblow");
        deathboom = assets.GetSound("deathboom");
        revsoundboulderdrop = assets.GetSound("revboulder");
        revsoundcoincollect = assets.GetSound("revcoincollect");
        revsoundcoindrop = assets.GetSound("revcoindrop");
        revsoundgotoexit = assets.GetSound("revgotoexit");
        revsoundicedrop = assets.GetSound("revicedrop");
        revsoundpush = assets.GetSound("revpush");
		
        soundblow = assets.GetSound("blow");
        soundboulderdrop = assets.GetSound("boulderdrop");
        soundclick = assets.GetSound("click");
        soundcoincollect = assets.GetSound("coincollect");
        soundcoindrop = assets.GetSound("coindrop");
        soundcomplete = assets.GetSound("cleared0");
        soundgotoexit = assets.GetSound("gotoexit");
        soundgrasseaten = assets.GetSound("grass");
        soundicedrop = assets.GetSound("icedrop");
        soundpush = assets.GetSound("push");
        soundroll = assets.GetSound("roll");
        
        unlock = assets.GetSound("unlock");
        
        boom = assets.GetSound("boom");
        winboom = assets.GetSound("winboom2");
        
        reverse = new ReverseStep[reversemax]; //up to 400 reversesteps
        
        leveltime = 2;
        
        iscoindrop = false;
        iscoincollect = false;
        isgrasseaten = false;
        isgotoexit = false;
        isicedrop = false;
        isbombblow = false;
        isboulderdrop = false;
        ispushed = false;
        isroll = false;
        
        wantx = 0f;
        iscollect = 0;
        wanty = 0f;
        nowx = 0f;
        nowy = 0f;
        
        playerx = 0f;
        playery = 0f;
        prevdistance = 0f;
        fader = 2f;
        lpress = false;
        rpress = false;
        upress = false;
        dpress = false;
        timepressed = false;
        restartpressed = false;
        gemtimer = 0f;
        prevdir = 0;
        
        isright = true;
        
        showmenu = false;
        
		// 400 cells: the 20 by 20 grid including its border.
		map = new int[400];
		dir = new int[400];
		check = new boolean[400];
		
        gemstocollect = -1;
        
        totalgems = 0;
		
		wantdir = 0;
        //gamestate
        STATE = 0;
        PREVSTATE = STATE; 
        gotoexittimer = 0;
       
        rotator = 0;
        tutorialtimer = 0;
        
        tiles = new Array<Tile>();
        
        deathzoom = 0f;
        transparenter = 1f;
        
        completedtimer = 0f;
        
        rotatoronplace = false;
        
        fading = false;
        
        deathcount = 0;
        rewindcount = 0;
        
        boomer = 0;
        
        deathcheck = false;
        unlockcheck = false;
        flashcheck = false;
        completecheck = false;
        timecheck = false;
        
        stars = new ArrayList<Star>();
        backstars = new ArrayList<Star>();
        
        font = assets.GetFont("font0");
        
        offsetter = 0f;
        
        prevtouch = false;
        ISDEAD = false;
        
        levelunlocked = 0;
        
        song.Play();

        currentsong = song;
        
        // SND stores true for muted, so sndenabled is its inverse.
        if (TripleGame.LoadBoolean("SND")) sndenabled = false; else sndenabled = true;

        blur = Game.LoadBoolean("BLUR");
        
        // Zoom was saved as a whole percentage.
        zoom = Game.LoadInt("ZOOM") / 100f;
        
        HQ = Game.LoadBoolean("HQ");
        
        atlas = assets.GetAtlas("game");
        
        // Levels up to 5 show tutorial hints, and only for them are the regions used in the hints
        // loaded.
        if (currentlev <= 5)
        {
        	needtutorial = true;
        	tutoriallev = currentlev;
	        tiletutorial = atlas.GetRegionByName("tiletutorial");
	        arrow = atlas.GetRegionByName("arrow");
	        gem = atlas.GetRegionByName("tile10");
	        exit = atlas.GetRegionByName("tile20");
	        stone = atlas.GetRegionByName("tile5");
	        bomb = atlas.GetRegionByName("tile8");
	        bombv = atlas.GetRegionByName("tile12");
	        bombh = atlas.GetRegionByName("tile14");
	        grass = atlas.GetRegionByName("tile7");
	        wall = atlas.GetRegionByName("tile1");
	        ice = atlas.GetRegionByName("tile33");
	        blow = atlas.GetRegionByName("tile191");
	        rotl = atlas.GetRegionByName("tile17");
	        rotr = atlas.GetRegionByName("tile16");
	        
	        fingerl = atlas.GetRegionByName("fingerl");
	        fingerr = atlas.GetRegionByName("fingerr");
        }
        
        border = atlas.GetRegionByName("background");
        field = atlas.GetRegionByName("back");
        
        fontdesc = assets.GetFont("descript");
        
        if (Game.ENGLISH) gotoexit = "GO TO EXIT"; else gotoexit = "ИДИТЕ К ВЫХОДУ";
        
        // Half of the banner width, so DrawGoToExit can centre the text.
        gotoexitsize = fontdesc.MeasureText(gotoexit, -30, false) / 2;        
        
        clocks = new ClockPanel(40, atlas.GetRegionByName("tile1"), null, null, null);

        //OPTIONS METHODS
        
        joyslider = new HSlider (atlas.GetRegionByName("slider"), atlas.GetRegionByName("sliderback"), 100 )
        {
        	// Each slider saves its value when editing stops.
        	public void OnEditStop()
        	{
        		SaveJoySize();
        	}
        };
        joyslider.SetValue(Game.LoadInt("JOYSIZE"));
        
        joyopacityslider = new HSlider (atlas.GetRegionByName("slider"), atlas.GetRegionByName("sliderback"), 100 )
        {
        	public void OnEditStop()
        	{
        		SaveJoyOpacity();
        	}
        };
        joyopacityslider.SetValue(Game.LoadInt("JOYOPACITY"));
        
        gamespeedslider = new HSlider (atlas.GetRegionByName("slider"), atlas.GetRegionByName("sliderback"), 100 )
        {
        	public void OnEditStop()
        	{
        		SaveGameSpeed();
        	}
        };
        gamespeedslider.SetValue(Game.LoadInt("GAMESPEED"));
        
        rewindspeedslider = new HSlider (atlas.GetRegionByName("slider"), atlas.GetRegionByName("sliderback"), 100 )
        {
        	public void OnEditStop()
        	{
        		SaveRewindSpeed();
        	}
        };
        
        guislider = new HSlider (atlas.GetRegionByName("slider"), atlas.GetRegionByName("sliderback"), 100 )
        {
        	public void OnEditStop()
        	{
        		SaveGuiOpacity();
        	}
        };
        guislider.SetValue(Game.LoadInt("GUIOPACITY"));
        //!OPTIONS METHODS
        
        
        rewindspeedslider.SetValue(Game.LoadInt("REWINDSPEED"));
        
        win = atlas.GetRegionByName("win");
        
        tv0 = atlas.GetRegionByName("tv0");
        tv1 = atlas.GetRegionByName("tv1");
        tv2 = atlas.GetRegionByName("tv2");
        tv3 = atlas.GetRegionByName("tv3");
        tv4 = atlas.GetRegionByName("tv4");
        
        sndon = atlas.GetRegionByName("sndon");
        sndoff = atlas.GetRegionByName("sndoff");
        winback = atlas.GetRegionByName("winback");
        salut = atlas.GetRegionByName("salut");
        
        reset = atlas.GetRegionByName("reset");
        home = atlas.GetRegionByName("home");
        star = atlas.GetRegionByName("star");
        
        time = atlas.GetRegionByName("time");
        
        shader = atlas.GetRegionByName("shader");
        
        gems = atlas.GetRegionByName("gemtocollect");
        
        empty = atlas.GetRegionByName("empty");
        
        restart = atlas.GetRegionByName("restart");
        
        rec = atlas.GetRegionByName("rec");
        
        deathtime = atlas.GetRegionByName("clockdeath");
        
        pause = atlas.GetRegionByName("pause");
        
        rewind = atlas.GetRegionByName("rewind");
        
        starsback = atlas.GetRegionByName("stars");
        
        restartactive = atlas.GetRegionByName("restartactive");
        
		joystick = new Joystick(atlas);
		joystick.Rescale(joysize);
		
		
		// 103 slots, so every code from 0 to 102 is a valid index; unset slots stay null and read
		// as the empty tile.
		for (int tt =0; tt<103; tt++)
		{
			tiles.add(null);
		}
		
		// The index is the code stored in map and in level files. Most falling variants sit one
		// above their resting code, and 94 to 101 are codes written at runtime for blasts,
		// detonated bombs, roll reservations and the player.
		tiles.set( 0, new TileEmpty(atlas));
		tiles.set( 1, new TileWall(atlas));
		tiles.set( 2, new TileWall(atlas));
		tiles.set( 3, new TileWall(atlas));
		tiles.set( 4, new TileBrick(atlas));
		tiles.set( 5, new TileBoulder(atlas));
		tiles.set( 6, new TileBolderFalling(atlas));
		tiles.set( 7, new TileGrass(atlas));
		tiles.set( 8, new TileBomb(atlas));
		tiles.set( 9, new TileBombFalling(atlas));
		tiles.set(10, new TileGem(atlas));
		tiles.set(11, new TileGemFalling(atlas));
		tiles.set(12, new TileBombW(atlas));
		tiles.set(13, new TileBombWFalling(atlas));
		tiles.set(14, new TileBombH(atlas));
		tiles.set(15, new TileBombHFalling(atlas));
		tiles.set(17, new TileArrowL(atlas));
		tiles.set(16, new TileArrowR(atlas));
		tiles.set(20, new TileExit(atlas));
		tiles.set(33, new TileBoulderFrozen(atlas));
		tiles.set(34, new TileBoulderFrozenFalling(atlas));
		tiles.set(35, new TileBombFrozen(atlas));
		tiles.set(36, new TileBombFrozenFalling(atlas));
		tiles.set(37, new TileGemFrozen(atlas));
		tiles.set(38, new TileGemFrozenFalling(atlas));
		tiles.set(39, new TileBombWFrozen(atlas));
		tiles.set(40, new TileBombWFrozenFalling(atlas));
		tiles.set(41, new TileBombHFrozen(atlas));
		tiles.set(42, new TileBombHFrozenFalling(atlas));
		tiles.set(51, new TileExitFrozen(atlas));
		tiles.set(52, new TileExitFrozenFalling(atlas));
		tiles.set(94, new TileBlow0(atlas));
		tiles.set(95, new TileBombHDetonated(atlas));
		tiles.set(96, new TileBombWDetonated(atlas));
		tiles.set(97, new TileBombDetonated(atlas));
		tiles.set(98, new TileBlow(atlas));
		tiles.set(99, new TileChecked(atlas));
		tiles.set(100, new TilePlayer(this, atlas));
		tiles.set(101, new TilePlayerDeath(atlas));
		
		ResetLevel();
		// Title widths for centring in DrawReady; they need the titles that ResetLevel just
		// loaded.
		engtitlesize = fontdesc.MeasureText(engtitle, -40, false);
		rustitlesize = fontdesc.MeasureText(rustitle, -40, false);
		
		System.gc();
	}
	
	@Override
	public void Loading(Batch batch, int timeframe) {
		
	}
}
