/*
 * Runs the main menu as one scene whose per-frame Draw acts as a state machine on STATE: 0 is the
 * title screen, 100 the exit prompt over it, 1 the level picker, 2 the options page, 3 the fade
 * into the chosen level, and 666/667 a tutorial prompt. The constructor reads settings and
 * per-level status from Game's key-value store, loads atlas regions, fonts and sounds, and parses
 * the current level file so the picker can draw a miniature of it. State changes reset the shared
 * animation values offsetter, fader, zoomer and leveloffset, which each frame then shrinks or
 * grows. The prevtouched flag makes one press act once until every touch and key is released, and
 * each switch to a GameScene calls Dispose first.
 */
package com.ObveNex.TimeBunker;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.HSlider;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleGame;
import triple.gdx.TripleManager;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

/**
 * Of the Scene hooks it overrides, only Back, Draw and Dispose do any work; Init, Loading and Menu
 * are empty.
 */
public class MenuScene extends Scene 
{
	//////////////////  VARS and FIELDS
	private Game game;
	
	private boolean muzenabled;

	/**
	 * Per-level state loaded from STATUS0..STATUS34: -1 closed, 0 open, 1 completed. The value
	 * picks icons, background colour and clock mode; -1 also hides PLAY and skips the level
	 * miniature.
	 */
	private int[] status; 
	/**
	 * Mode passed to clocks.Draw: 0 for an open level, 3 for closed, 2 for completed; the options
	 * page passes 1 directly.
	 */
	private int clockmode = 0;
	private Atlas menu;
	private Region logo, title, activeicon, closedicon, completedicon, hline, wline, active, closed, completed, sndon, sndoff, downpanel, uppanel;
	private Font font0, font1, fontdigits, fontdescript;
	private HSlider joyslider, guislider, joyopacityslider, gamespeedslider, rewindspeedslider;
	private Region completedicon0, completedicon1, activeicon0, activeicon1, closedicon0, closedicon1, empty, left, leftcan, checked, unchecked, rus, eng;
	private ClockPanel clocks;
	
	/**
	 * Field initializers run before the constructor body, so these sounds and the music below are
	 * loaded as soon as the scene is created; Dispose releases them.
	 */
	private TripleSound cancel = Game.LoadSound("cancel"), click = Game.LoadSound("click"), clickok = Game.LoadSound("clickok");
	
	/**
	 * Applied as a zoom of 1+zoomer/4, so the reset value 0.8 gives 1.2, and the division by 1.09
	 * at the end of each Draw eases it back toward 1.
	 */
	private float zoomer = 0.8f;
	/**
	 * Progress of a level-change animation, set to 1 (or 0.8 on key repeat) when the level changes
	 * and divided by 1.08 per frame in state 1; it slides, scales and fades the miniature, icons
	 * and texts. In state 3 it grows instead.
	 */
	private float leveloffset = 1;
	private float leveltimer = 0;
	/**
	 * Direction of the last level change; picks whether the miniature and icons slide in from the
	 * right or the left.
	 */
	private boolean moveright = true;
	
	/**
	 * offsetter drives slide-in offsets and is divided by 1.09 per frame outside state 3; fader is
	 * the alpha of a full-screen black overlay; titletimer is the phase of the title's slow zoom.
	 */
	private float offsetter = 1, fader = 1, titletimer = 0;
	
	/**
	 * PREVSTATE is only read by DrawPanels: when it is 2 (back from options), the PLAY label
	 * slides up from 150*offsetter below its place.
	 */
	private int STATE = 0, PREVSTATE = 2;
	
	/**
	 * sndenabled is stored inverted under SND, which holds true when sound is off.
	 */
	private boolean sndenabled, BLUR = true, HQ = true, needtutorial;
	
	/**
	 * playoffset is half the PLAY label width, used both to centre the label and to size its hit
	 * box; DrawPanels overwrites optionsoffset and backoffset with fixed values every frame.
	 */
	private int playoffset, optionsoffset, backoffset = -100;
	
	/**
	 * opentimer counts consecutive frames with the top-left corner held, not seconds.
	 */
	private float timeoffset = 0, opentimer = 0;
	
	/**
	 * One-based; every lookup into status uses currentlev-1.
	 */
	private int currentlev = 1;
	
	/**
	 * The 18x18 inner cells of a 20x20 level file, row by row; 18*18 = 324.
	 */
	private int[] map = new int[324];
	private int maxlevels = 35;
	
	/**
	 * Filled from the last four lines of the level file and upper-cased there.
	 */
	private String ruslevname = "", ruslevdesc = "";
	private String englevname = "", englevdesc = "";
	
	private int gemstocollect = 0;
	
	
	private TripleMusic music = Game.LoadMusic("song");
	
	
	/////////////////// CONSTRUCTORS
	public MenuScene(Game game, int STATE, int PREVSTATE)
	{
		this.game = game;
		
		
		this.STATE = STATE;
		this.PREVSTATE = PREVSTATE;
		
		// First start test
		firststart = !TripleGame.LoadBoolean("FIRSTSTART");	
		// OnFirstStart saves FIRSTSTART as true, so the negation holds only while that key was
		// never saved. The `= false` initializer on the field runs before this body and does not
		// overwrite the result.
		if (firststart) OnFirstStart();
		
		// sound
		sndenabled = !Game.LoadBoolean("SND");
		// Game.SetVolume applies to everything played afterwards, including the menu music started
		// below.
		if (sndenabled)
			Game.SetVolume(1);
		else 
			Game.SetVolume(0);
		
		// tutorial
		needtutorial = Game.LoadBoolean("TUTORIAL");
				
		// get current level
		currentlev = Game.LoadInt("CURRENTLEV");
		// A stored value below 1 becomes 1 without being saved.
		if (currentlev < 1) currentlev = 1;
		
		// A stored value above maxlevels, e.g. 40, becomes 35 and is written back so later
		// launches read a valid level.
		if (currentlev > maxlevels)
		{
			currentlev = maxlevels;
			Game.SaveInt("CURRENTLEV", currentlev);
		}
		
		// set graphics quality
		HQ = Game.LoadBoolean("HQ");

		// set blur setting
		BLUR = Game.LoadBoolean("BLUR");
		
		// ENGLISH is stored inverted: a stored false means English.
		Game.ENGLISH = !Game.LoadBoolean("ENGLISH");
		
		// get gui opacity
		if (TripleGame.LoadInt("GUIOPACITY") == -1) 
			Game.SaveInt("GUIOPACITY", 80);
		
		// get status
		status = new int[maxlevels];
		
		// get status of all levels
		for (int i=0; i<maxlevels; i++)
			status[i] = Game.LoadInt("STATUS"+i);
		
		// INIT ALL VARS /////////////////////////////////////////////////////////////////////////////
		
		// entire menu
		menu = Game.CreateAtlasFromFile("menu", false);
		
		logo = menu.GetRegionByName("logo");
		title = menu.GetRegionByName("title");
		activeicon = menu.GetRegionByName("activeicon");
		closedicon = menu.GetRegionByName("closedicon");
		completedicon = menu.GetRegionByName("completedicon");
		// Region names and field names differ here: hline takes the "vline" region and is
		// stretched vertically by DrawHLine, and wline takes "backline".
		hline = menu.GetRegionByName("vline");
		wline = menu.GetRegionByName("backline");
		// sndon holds "muzicon" and sndoff holds "sndicon"; the title screen shows sndoff while
		// sound is enabled and sndon while it is off.
		sndon = menu.GetRegionByName("muzicon");
		sndoff = menu.GetRegionByName("sndicon");
		downpanel = menu.GetRegionByName("downline");
		uppanel = menu.GetRegionByName("upline");
		
		// fonts
		font0 = Game.CreateFont("font0", false);
		// font1 draws the large menu labels (PLAY, OPTIONS, BACK and the dialogs); font0 draws the
		// small captions and level descriptions.
		font1 = Game.CreateFont("touchfont", false);
		fontdigits = Game.CreateFont("digits", false);
		fontdescript = Game.CreateFont("descript", false);
		
		// options
		final MenuScene menuscene = this;
		// Each slider is an anonymous subclass whose OnEditStop writes its value under its own key
		// once dragging ends, through the captured menuscene reference; the matching SetValue call
		// restores the stored value at startup.
		joyslider = new HSlider(menu.GetRegionByName("slider"), menu.GetRegionByName("sliderback"), 100) 
		{
			@Override
			public void OnEditStop()
			{
				menuscene.SaveJoySize();
			}
		};
		guislider = new HSlider(menu.GetRegionByName("slider"), menu.GetRegionByName("sliderback"), 100) 
		{
			@Override
			public void OnEditStop()
			{
				menuscene.SaveGuiOpacity();
			}
		};
		guislider.SetValue(Game.LoadInt("GUIOPACITY"));
		
		joyslider.SetValue(Game.LoadInt("JOYSIZE"));
		
		joyopacityslider = new HSlider(menu.GetRegionByName("slider"), menu.GetRegionByName("sliderback"), 100) 
		{
			@Override
			public void OnEditStop()
			{
				menuscene.SaveJoyOpacity();
			}
		};
		
		joyopacityslider.SetValue(Game.LoadInt("JOYOPACITY"));
		
		gamespeedslider = new HSlider(menu.GetRegionByName("slider"), menu.GetRegionByName("sliderback"), 100) 
		{
			@Override
			public void OnEditStop()
			{
				menuscene.SaveGameSpeed();
			}
		};
		
		gamespeedslider.SetValue(Game.LoadInt("GAMESPEED"));
		
		rewindspeedslider = new HSlider(menu.GetRegionByName("slider"), menu.GetRegionByName("sliderback"), 100) 
		{
			@Override
			public void OnEditStop()
			{
				menuscene.SaveRewindSpeed();
			}
		};
		
		rewindspeedslider.SetValue(Game.LoadInt("REWINDSPEED"));
		completedicon0 = menu.GetRegionByName("completedicon0");
		completedicon1 = menu.GetRegionByName("completedicon1");
		activeicon0 = menu.GetRegionByName("activeicon0");
		activeicon1 = menu.GetRegionByName("activeicon1");
		closedicon0 = menu.GetRegionByName("closedicon0");
		closedicon1 = menu.GetRegionByName("closedicon1");
		
		// A plain region stretched by DrawRegionInRectangle for every filled rectangle in the
		// menu: panels, backgrounds and fade overlays.
		empty = menu.GetRegionByName("empty");
		
		// tiles is already allocated by its field initializer, which runs before this body; codes
		// that get no region stay null and DrawLevel skips them.
		for (int i=0; i<101; i++)
		{
			tiles[i]=null;
		}
		// Tile codes 1, 2 and 3 share one image in the miniature.
		tiles[1] = menu.GetRegionByName("tile1");
		tiles[2] = tiles[1];
		tiles[3] = tiles[1];
		tiles[4] = menu.GetRegionByName("tile4");
		tiles[5] = menu.GetRegionByName("tile5");
		tiles[7] = menu.GetRegionByName("tile7");
		tiles[8] = menu.GetRegionByName("tile8");
		tiles[10] = menu.GetRegionByName("tile10");
		tiles[12] = menu.GetRegionByName("tile12");
		tiles[14] = menu.GetRegionByName("tile14");
		tiles[16] = menu.GetRegionByName("tile16");
		tiles[17] = menu.GetRegionByName("tile17");
		tiles[20] = menu.GetRegionByName("tile20");
		tiles[33] = menu.GetRegionByName("tile33");
		tiles[35] = menu.GetRegionByName("tile35");
		tiles[37] = menu.GetRegionByName("tile37");
		tiles[39] = menu.GetRegionByName("tile39");
		tiles[41] = menu.GetRegionByName("tile41");
		tiles[51] = menu.GetRegionByName("tile51");
		
		tiles[100] = menu.GetRegionByName("tile100");
		
		left = menu.GetRegionByName("left");
		leftcan = menu.GetRegionByName("leftcan");
		checked = menu.GetRegionByName("checked");
		unchecked = menu.GetRegionByName("unchecked");
		rus = menu.GetRegionByName("rus");
		eng = menu.GetRegionByName("eng");
		
		// One ClockPanel serves every state; its offsetx is set to +1000 or -1000 on a level
		// change.
		clocks = new ClockPanel(40, menu.GetRegionByName("clock"), menu.GetRegionByName("clockcompleted"), menu.GetRegionByName("cog"), menu.GetRegionByName("clockclosed"));
		
		// Fills map and the level texts before the first frame, since DrawLevel and DrawMenu read
		// them unconditionally.
		LoadLevel(currentlev);
		
		music.Play();
		
		// init all offsets
		UpdateOffsets();
		
	}
	//////////////////// METHODS
	
	private void LoadLevel(int currentlev)
	{
		int j;
		
		// This local shadows the status field. Closed levels are not read at all, so map keeps the
		// previously loaded tiles; DrawLevel returns early for status -1 and never shows them.
		int status = this.status[currentlev-1];
		
		try
		{
			if (status != -1)
			{
				// Expected layout: 400 lines with one tile code each (20 rows of 20), then the gem
				// count, English name, English description, Russian name and Russian description.
				InputStream is = Gdx.files.internal("level"+currentlev+".lev").read();
				
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				
				j = 0;
				
				// fill with tiles, except borders (not draw!)
				for (int i=0; i<20; i++)
					for (int i2=0; i2<20; i2++)
					{
						// Every one of the 400 lines is read so the reader stays aligned, but
						// border cells are dropped: row 0 is skipped entirely, and in row 1 only
						// columns 1..18 are stored, at map[0]..map[17].
						String str = br.readLine();
						
						// cut borders
						if ((i == 0) || (i2 == 0) || (i == 19) || (i2 == 19)) continue;
						
						// A line that is not an integer throws NumberFormatException, which the
						// IOException handler below does not catch.
						int tiletype = Integer.parseInt(str);
						
						map[j] = tiletype;
						j++;
					}
				
				// read gems count
				gemstocollect = Integer.parseInt(br.readLine());
					
				// read names and descriptions
				englevname = br.readLine().toUpperCase();
				englevdesc = br.readLine().toUpperCase();
				
				ruslevname = br.readLine().toUpperCase();
				ruslevdesc = br.readLine().toUpperCase();
					
					
				// On an IOException the empty handler below leaves map and the text fields with
				// whatever was read up to that point.
				br.close();
			}
			
		}
		catch (IOException e)
		{
		}

	}
	
	/**
	 * Writes 0 (open) to STATUS5..STATUS49 in storage only; the status array is not touched, so
	 * the caller builds a fresh MenuScene to reload it.
	 */
	private void CheatOpenLevel()
	{
		for (int i=5; i<50; i++)
			Game.SaveInt("STATUS"+i, 0);
		
	}
	
	/**
	 * Indexed directly by tile code, so every code in map must lie within 0..100.
	 */
	private Region[] tiles = new Region[101];
	
	/**
	 * Draws the level miniature with the batch translated, rotated and zoomed; at leveloffset 0
	 * and moveright it sits at (ClientW2-200, ClientH2-300), and at leveloffset 1 it is 900 px
	 * further right and 640 px lower.
	 */
	private void DrawLevel(Batch batch, float delta, int status)
	{
		if (status == -1) return;
		
		int t = 0;
		
		leveltimer += delta;
		float angle;
		
		// Base tilt of -20 degrees with a ±4 degree sway; during a change the extra 48*leveloffset
		// turns it the opposite way for each direction.
		if (moveright) angle = (-20 + (float) Math.sin(leveltimer/2)*4) + 48 * leveloffset;
		else 
			angle = (-20 + (float) Math.sin(leveltimer/2)*4) - 48 * leveloffset;
		
		// Breathes by ±4 percent; at leveloffset 1 the scale drops to about 0.2, so a new level
		// grows into place as leveloffset falls toward 0.
		float scale = 1 + 0.04f*(float) Math.sin(leveltimer) - 0.8f * leveloffset;
		
		float levelx, levely;
		
		if (moveright)
		{
			levelx = Game.ClientW2() - 200 + 900*leveloffset;
			levely = Game.ClientH2() - 300 + 640*leveloffset;
		}
		else
		{
			levelx = Game.ClientW2() - 200 - 1000*leveloffset;
			levely = Game.ClientH2() - 300 + 640*leveloffset;
		}
		
		
		batch.Translate(levelx, levely);
		batch.Rotate(-angle);
		batch.Zoom(scale);

		// draw background
		batch.SetColor(0f, 0f, 0f, 0.1f);
		// The 18 tiles of 40 px give a 720 px grid, and this translucent square covers it with a 2
		// px margin on the top and left.
		batch.DrawRegionInRectangle(empty, -2, -2, 360*2+2, 360*2+2);
		
		// draw tiles
		t = 0;
		batch.SetColor(0.2f, 0.2f, 0.2f, 0.4f);
		for (int i=0; i<18; i++)
			for (int i2=0; i2<18; i2++)
			{
				// map is laid out row by row, so t runs 0..323 in step with i (row, y) and i2
				// (column, x).
				Region tile = tiles[map[t]];
				
				if (tile != null) batch.DrawRegion(tile, i2*40, i*40);
						
				t++;
			}
		
		batch.SetColor(1f, 1f, 1f, 1f);
		
		// Clears the transform before the rest of the menu is drawn, then restores the frame zoom
		// that Draw set.
		batch.Rotate(0);
		batch.Translate(0, 0);
		batch.Zoom(0);
		
		
		batch.Zoom(1+zoomer/4);
	}
	
	/**
	 * Draws the strip of level icons, with the current level held near screen centre.
	 */
	private void DrawLevelIcons(Batch batch, float delta)
	{
		float x = 0;
		int y = 0;
		batch.SetColor(1, 1, 1, 1);
		
		for (int i=1; i<=maxlevels; i++)
		{
			float offset = leveloffset*50;
			if (!moveright) offset = -offset;
			
			// The current level always sits at ClientW2+20 plus the slide offset; with currentlev
			// 3, level 4 is at ClientW2+70 and level 2 at ClientW2-30.
			x = Game.ClientW2() + 20 - currentlev*50 + offset + i*50;
			y = Game.ClientH2() +168;
			
			if (x <= -40 && x >= Game.ClientW()+40) continue;
			
			// Open is the default; closed (-1) and completed (1) override it, and each status has
			// a highlighted variant for the current level.
			Region region = activeicon0;
			if (i == currentlev) 
			{
				region = activeicon1;
			}
			if (status[i-1] == -1) 
			{
				region = closedicon0;
				if (i == currentlev)
				{
					region = closedicon1;
				}
			}
			if (status[i-1] == 1) 
			{
				region = completedicon0;
				if (i == currentlev)
				{
					region = completedicon1;
				}
			}
			
			batch.DrawRegion(region, x, y);
		}
	}
	
	/**
	 * Draws the fixed black separator lines of the level picker.
	 */
	private void DrawLines(Batch batch)
	{
		batch.SetColor(0, 0, 0, 1);
		
		this.DrawWLine(batch, Game.ClientW2() - 580, Game.ClientH2() - 120, 700 - 200);
		this.DrawWLine(batch, 0, Game.ClientH2() + 150, Game.ClientW());
		this.DrawHLine(batch, Game.ClientW2() - 394, Game.ClientH2() - 118, 270);
		
		batch.SetColor(1, 1, 1, 1);
	}
	
	/**
	 * Draws the status icon and label, the arrows, the level number and the name and description;
	 * it also watches the top-left corner.
	 */
	private void DrawMenu(Batch batch, int status)
	{
		// Fades the status block in as leveloffset falls from 1 to 0.
		batch.SetColor(1-leveloffset, 1-leveloffset, 1-leveloffset, 1-leveloffset);
		
		Region statusicon = null;
		Region statusreg = null;
		
		// draw play, status etc
		if (status == -1) 
		{
			statusicon = closedicon;
			statusreg = closed;
		}
		
		if (status == 0) 
		{
			statusicon = activeicon;
			statusreg = active;
		}
		
		if (status == 1) 
		{
			statusicon = completedicon;
			statusreg = completed;
		}
		
		// holding the top left corner long enough opens the levels
		if (Touch.IsRectangleTouched(0, 0, 150, 150) == 0)
		{
			// Counted in frames, so 200 frames take about 3.3 s at 60 fps.
			opentimer ++;
			if (opentimer > 200)
			{
				CheatOpenLevel();
				this.Dispose();
				// Reopens the menu straight into the level picker so the rewritten STATUS values
				// are read again.
				TripleGame.SetScene(new MenuScene(game, 1, 1));
				
			}
		}
		else opentimer = 0;
		
		batch.DrawRegion(statusicon, Game.ClientW2() - 183 - 427, Game.ClientH2() - 188 - 200*leveloffset);
		batch.DrawRegion(statusreg, Game.ClientW2() - 233 - 327, Game.ClientH2() - 220 - 100*leveloffset);
		
		batch.SetColor(0, 0, 0, 1);
		batch.Zoom(1+leveloffset/8);
		// The right arrow is drawn flipped and shows leftcan while a next level exists, left at
		// the last level; the left arrow does the reverse at level 1.
		if (currentlev < maxlevels)
			batch.DrawRegion(leftcan, Game.ClientW() - left.W() - 20, Game.ClientH2() - 200, true);
		else
			batch.DrawRegion(left, Game.ClientW() - left.W() - 20, Game.ClientH2() - 200, true);
			
		if (currentlev == 1)
			batch.DrawRegion(left, Game.ClientW() - left.W()*2 - 90, Game.ClientH2() - 200, false);
		else
			batch.DrawRegion(leftcan, Game.ClientW() - left.W()*2 - 90, Game.ClientH2() - 200, false);
			
		batch.Zoom(1);
		
		batch.SetColor(0.070588f, 0.26274f, 0.68235f, 1-leveloffset/4);
		// Right-aligns the level number by subtracting its measured width at size -60; the size
		// grows to -100 and the number shifts left while leveloffset is near 1.
		batch.DrawTextLeft(fontdigits, Integer.toString(currentlev), Game.ClientW2() - 366 - leveloffset*200 - fontdigits.MeasureText(Integer.toString(currentlev), -60, false), Game.ClientH2()-50, -60 - 40*leveloffset);
		
		String locdesc = "";
		
		
			
		// Closed levels show no name or description.
		if (status != -1)
		{
			batch.SetColor(0.58039f, 0.17647f, 0.46666f, 1f);
			if (Game.ENGLISH)
				locdesc = englevname;
			else
				locdesc = ruslevname;
			
			batch.DrawTextLeft(fontdescript, locdesc, Game.ClientW2() - 400 + 600*leveloffset, Game.ClientH2()+38, -40+40*leveloffset);
			
			batch.SetColor(0.164705f, 0.0705882f, 0.137254f, 1-leveloffset);
			if (Game.ENGLISH)
				locdesc = englevdesc;
			else
				locdesc = ruslevdesc;
			
			batch.DrawTextLeft(font0, locdesc, Game.ClientW2() - 366 - 20, Game.ClientH2()+20 - 200*leveloffset, -10);
		}	
	}
	
	/**
	 * Draws hline stretched vertically to size pixels at its natural width.
	 */
	private void DrawHLine(Batch batch, float x, float y, int size)
	{
		batch.DrawRegionInRectangle(hline, x, y, hline.W(), size);
	}
	
	/**
	 * Draws wline stretched horizontally to size pixels at its natural height.
	 */
	private void DrawWLine(Batch batch, float x, float y, int size)
	{
		batch.DrawRegionInRectangle(wline, x, y, size, wline.H());
	}
	
	/**
	 * Draws the options page; with offsetter at 1 the sliders and captions start 400 px right of
	 * their place and slide in as offsetter decays.
	 */
	private void DrawOptions(Batch batch, float delta)
	{
		batch.SetColor(0, 0, 0, 1);
		
		this.DrawHLine(batch, Game.ClientW2() - 200, 0, Game.ClientH());
		
		// draw sliders
		joyslider.Draw(batch, Game.ClientW2() - 170 + 400*offsetter, Game.ClientH2() - 94);
		joyopacityslider.Draw(batch, Game.ClientW2() - 170 + 400*offsetter, Game.ClientH2() - 30);
		gamespeedslider.Draw(batch, Game.ClientW2() - 170 + 400*offsetter, Game.ClientH2() + 35);
		rewindspeedslider.Draw(batch, Game.ClientW2() - 170 + 400*offsetter, Game.ClientH2() + 100);
		guislider.Draw(batch, Game.ClientW2() - 170 + 400*offsetter, Game.ClientH2() + 165);
		// graphics quality
		Region highQuality = checked;
		if (!HQ) highQuality = unchecked;
		
		Region lowQuality = checked;
		if (!BLUR) lowQuality = unchecked;
		
		// Russian label by default; English swaps the text and moves it 110 px further left.
		String optstr = "ОПЦИИ";
		float x = -400;
		
		if (Game.ENGLISH) 
		{
			optstr = "   OPTIONS";
			x = -510;
		}
		batch.DrawTextLeft(font1, optstr, Game.ClientW2() - 270 + x, Game.ClientH2() - 240 - 200*offsetter, -42);
		
		optstr = "JOYSTICK SIZE";
		if (!Game.ENGLISH) optstr = "Размер джойстика";
		batch.DrawTextLeft(font0, optstr, Game.ClientW2() + 150 + 400*offsetter, Game.ClientH2() - 97, -12);
		
		optstr = "JOYSTICK OPACITY";
		if (!Game.ENGLISH) optstr = "Прозрачность джойстика";
		batch.DrawTextLeft(font0, optstr, Game.ClientW2() + 150 + 400*offsetter, Game.ClientH2() - 32, -12);
		
		optstr = "GAME SPEED";
		if (!Game.ENGLISH) optstr = "Скорость игры";
		batch.DrawTextLeft(font0, optstr, Game.ClientW2() + 150 + 400*offsetter, Game.ClientH2() + 33, -12);
		
		optstr = "REWIND SPEED";
		if (!Game.ENGLISH) optstr = "Скорость отмотки";
		batch.DrawTextLeft(font0, optstr, Game.ClientW2() + 150 + 400*offsetter, Game.ClientH2() + 98, -12);
		
		optstr = "TAPE EFFECT";
		if (!Game.ENGLISH) optstr = "Эффект кассеты";
		batch.DrawTextLeft(font0, optstr, Game.ClientW2() + 150 + 400*offsetter, Game.ClientH2() + 163, -12);
		
		// language
		if (Game.ENGLISH) batch.SetColor(0.1f, 0.1f, 0.1f, 1); else batch.SetColor(1f, 1f, 1f, 1);
		// The flag of the language not in use is dimmed to dark grey.
		batch.DrawRegion(rus, Game.ClientW2() - rus.W() - 220, Game.ClientH2()+ 110 + 200*offsetter);
		if (!Game.ENGLISH) batch.SetColor(0.1f, 0.1f, 0.1f, 1); else batch.SetColor(1f, 1f, 1f, 1);
		batch.DrawRegion(eng, Game.ClientW2() - rus.W() - 240 - eng.W(), Game.ClientH2()+ 110 + 150*offsetter);
	}
	
	/**
	 * Time a selection arrow or arrow key has been held; reset once nothing is pressed.
	 */
	private float touchtimer = 0;
	private boolean prevtouched = false;
	
	/**
	 * Draws the top and bottom black bars, the logo and the state's bottom-row labels, and handles
	 * input for the exit prompt.
	 */
	private void DrawPanels(Batch batch)
	{
		// draw panels
		batch.SetColor(0, 0, 0, 1);
		batch.DrawRegionInRectangle(uppanel, 0, Game.ClientH2() - 230, Game.ClientW()+1, uppanel.H());
		batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH2() - 230);
		batch.DrawRegionInRectangle(empty, 0, Game.ClientH2() + 180 + downpanel.H(), Game.ClientW()+1, 400);
		batch.SetColor(0, 0, 0, 1);
		batch.DrawRegionInRectangle(downpanel, 0, Game.ClientH2() + 180, Game.ClientW(), downpanel.H());
		batch.SetColor(1, 1, 1, 1);
		
		// Draw Logo
		batch.DrawRegion(logo, Game.ClientW2() - 70, Game.ClientH2() - 228 - logo.H());
		
		String listr;
		
		// Draw play
		if (STATE == 1)
		{
			batch.SetColor(1, 1, 1, 1);
			
			listr = "PLAY";
			if (!Game.ENGLISH) listr = "ИГРАТЬ";
			
			// PLAY is hidden for a closed level, matching the status check on the PLAY hit test in
			// Draw.
			if (status[currentlev-1] != -1)
				batch.DrawTextLeft(font1, listr, Game.ClientW2() - playoffset, Game.ClientH2() + 210, -42);
			
			// Draw back
			listr = "BACK";
			backoffset = -300;
			if (!Game.ENGLISH) 
			{
				listr = "НАЗАД";
				backoffset = -400;
			}
			
			batch.SetColor(0.4f, 0.4f, 0.4f, 1);
			
			// BACK's hit box in Draw starts at ClientW-380, close to this ClientW-400 text
			// position.
			batch.DrawTextLeft(font1, listr, Game.ClientW() - 400, Game.ClientH2() + 210 + 200*offsetter, -42);
			batch.SetColor(1, 1, 1, 1);
		}
		
		// Draw back
		if (STATE == 2)
		{
			listr = "BACK";
			batch.SetColor(0.4f, 0.4f, 0.4f, 1);
			backoffset = -350;
			if (!Game.ENGLISH) 
			{
				listr = "НАЗАД";
				backoffset = -400;
			}
			
			batch.DrawTextLeft(font1, listr, Game.ClientW() + backoffset, Game.ClientH2() + 210 + 200*offsetter, -42);
		}
		
		if (STATE == 0 || STATE == 100)
		{
			// Draw play
			listr = "PLAY";
			batch.SetColor(1, 1, 1, 1);
			
			if (!Game.ENGLISH) listr = "ИГРАТЬ";
			
			float y = Game.ClientH2() + 210;
			// Only when returning from options does PLAY slide up with the other labels.
			if (PREVSTATE == 2) y += 150*offsetter;
			
			batch.DrawTextLeft(font1, listr, Game.ClientW2() - playoffset, y, -42);

			// Draw options
			listr = "OPTIONS";
			optionsoffset = -420;
			if (!Game.ENGLISH) 
			{
				listr = "ОПЦИИ";
				optionsoffset = -380;
			}
			
			batch.DrawTextLeft(font1, listr, Game.ClientW() + optionsoffset - 60, Game.ClientH2() + 210 + 200*offsetter, -42);
			
			// exit confirmation dialog
			if (STATE == 100)
			{
				batch.SetColor(0, 0, 0, 0.9f);
				batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
				batch.SetColor(1, 0.6f, 0.6f, 1);
				
				listr = "EXIT TIME BUNKER?";
				if (!Game.ENGLISH) 
				{
					listr = "ВЫЙТИ ИЗ ИГРЫ?";
				}
				
				// Centres each label by subtracting half its measured width from the x position.
				int halfwidth = font1.MeasureText(listr, -42, false) / 2;
				
				batch.DrawTextLeft(font1, listr, Game.ClientW2() - halfwidth, Game.ClientH2() - 150, -42);
				
				batch.SetColor(1, 1, 1, 1);
				listr = "YES";
				if (!Game.ENGLISH) listr = "ДА";
				halfwidth = font1.MeasureText(listr, -42, false) / 2;
				batch.DrawTextLeft(font1, listr, Game.ClientW2()  - halfwidth- 200, Game.ClientH2() + 50, -42);
				
				listr = "NO";
				if (!Game.ENGLISH) listr = "НЕТ";
				halfwidth = font1.MeasureText(listr, -42, false) / 2;
				batch.DrawTextLeft(font1, listr, Game.ClientW2() - halfwidth + 200, Game.ClientH2() + 50, -42);
					
				// The lower-right quarter of the screen, under NO, cancels the prompt and restores
				// the title-screen animation values.
				if (Touch.IsRectangleTouched(Game.ClientW2(), Game.ClientH2(), Game.ClientW2(),  Game.ClientH2()) == 0)
				{
					cancel.Play();
					zoomer = 0.8f;
					offsetter = 1;
					fader = 1;
					STATE = 0;
				}
				// The lower-left quarter, under YES, leaves the game.
				if (Touch.IsRectangleTouched(0, Game.ClientH2(), Game.ClientW2(),  Game.ClientH2()) == 0)
				{
					// Setting -999 makes no state branch match for the rest of this frame.
					STATE = -999;
					this.ExitGame();
				}
			}
		}
		
	}
	
	private void ExitGame()
	{
		game.Exit();
	}
	
	/**
	 * Each of these save methods runs from its slider's OnEditStop and writes the slider's current
	 * value under a key read back in the constructor and set by OnFirstStart.
	 */
	private void SaveJoySize()
	{
		Game.SaveInt("JOYSIZE", joyslider.GetValue());
	}
	
	private void SaveJoyOpacity()
	{
		Game.SaveInt("JOYOPACITY", joyopacityslider.GetValue());
	}
	
	private void SaveGuiOpacity()
	{
		Game.SaveInt("GUIOPACITY", guislider.GetValue());
	}
	
	private void SaveGameSpeed()
	{
		Game.SaveInt("GAMESPEED", gamespeedslider.GetValue());
	}
	
	private void SaveRewindSpeed()
	{
		Game.SaveInt("REWINDSPEED", rewindspeedslider.GetValue());
	}
	
	/**
	 * Fades the black overlay out at twice frame time, so from fader 1 it clears in 0.5 s; the
	 * clamp keeps it from going below 0.
	 */
	private void DrawFader(Batch batch, float delta)
	{
		if (fader >= 0)
		{
			batch.SetColor(0, 0, 0, fader);
			batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
			fader -= delta*2;
			if (fader < 0) fader = 0;
			batch.SetColor(1, 1, 1, 1);
		}
	}
	
	/**
	 * Default settings for a first launch. SND false means sound on, because the key is stored
	 * inverted. STATUS0..STATUS4 are opened and STATUS5..STATUS49 closed, which covers the 35
	 * levels.
	 */
	private void OnFirstStart()
	{
		Game.SaveBoolean("TUTORIAL", false);
		Game.FIRSTSTART = true;
		
		Game.SaveInt("CURRENTLEV", 1);
		
		Game.SaveInt("JOYSIZE", 50);
		Game.SaveInt("JOYOPACITY", 80);
		Game.SaveInt("GUIOPACITY", 80);
		Game.SaveInt("GAMESPEED", 30);
		Game.SaveInt("REWINDSPEED", 60);
		
		Game.SaveBoolean("FIRSTSTART", true);
		Game.SaveBoolean("HQ", true);
		Game.SaveBoolean("SND", false);
		Game.SaveBoolean("BLUR", false);
		
		Game.SaveInt("ZOOM", 94);
		
		// open first levels
		for (int i=0; i<5; i++)
			Game.SaveInt("STATUS"+i, 0);
		
		// close the remaining levels
		for (int i=5; i<50; i++)
			Game.SaveInt("STATUS"+i, -1);
	}
	
	/**
	 * Measures labels for the current language and picks the language-specific status label
	 * regions; it must run again after every language switch, as the options page does.
	 */
	private void UpdateOffsets()
	{
		if (Game.ENGLISH)
		{
			// playoffset is halved because it is used as a centring offset and, doubled, as the
			// hit-box width.
			playoffset = font1.MeasureText("PLAY", -42, false) / 2;
			backoffset = font1.MeasureText("BACK", -42, false);
			optionsoffset = font1.MeasureText("OPTIONS", -42, false);
			timeoffset = font0.MeasureText("TIME", -4, false);	
			active = menu.GetRegionByName("activeeng");
		}
		else
		{
			playoffset = font1.MeasureText("\u0420\ufffd\u0420\u201c\u0420\u00a0\u0420\u0452\u0420\u045e\u0420\u00ac", -42, false) / 2;
			backoffset = font1.MeasureText("\u0420\u045c\u0420\u0452\u0420\u2014\u0420\u0452\u0420\u201d", -42, false);
			optionsoffset = font1.MeasureText("\u0420\u045b\u0420\u045f\u0420\u00a6\u0420\ufffd\u0420\ufffd", -42, false);
			timeoffset = font0.MeasureText("\u0420\u2019\u0420\u00a0\u0420\u2022\u0420\u045a\u0420\u0407", -4, false);		
			active = menu.GetRegionByName("activerus");
		}
		if (Game.ENGLISH) 
			closed = menu.GetRegionByName("closedeng");
		else
			closed = menu.GetRegionByName("closedrus");
		
		if (Game.ENGLISH) 
			completed = menu.GetRegionByName("completedeng"); 
		else
			completed = menu.GetRegionByName("completedrus"); 
	}
	
	//////////// EVENTS
	@Override public void Init(TripleManager sceneManager) {}
	@Override public void Loading(Batch batch, int framebuffer){}
	
	public void Loading(Batch batch, float delta, int framebuffer) {}
	
	/**
	 * Handles the back key: on the title it opens the exit prompt, on the prompt it closes it, and
	 * on the level picker or options it returns to the title with prevtouched set.
	 */
	@Override public void Back()
	{
		if (STATE == 0) 
		{
			cancel.Play(); 
			STATE = 100;
			return;
		}
		
		if (STATE == 100)
		{
			zoomer = 0.8f;
			offsetter = 1;
			fader = 1;
			cancel.Play();  
			STATE = 0; 
			return;
		}
			
		if (STATE == 1)
		{
			cancel.Play();
			// PREVSTATE records where the title was entered from, for the PLAY slide in
			// DrawPanels.
			PREVSTATE = 1;
			STATE = 0;
			offsetter = 1;
			fader = 1;
			prevtouched = true;
		}
		if (STATE == 2)
		{
			cancel.Play();
			PREVSTATE = 2;
			STATE = 0;
			offsetter = 1;
			fader = 1;
			prevtouched = true;
		}
			 
	}
	
	@Override public void Menu() { }
	
	private boolean firststart = false;
	
	/**
	 * Called every frame: sets the zoom, runs the branch for the current STATE, then decays the
	 * animation values and clears prevtouched once everything is released.
	 */
	@Override public void Draw(Batch batch, float delta) 
	{
		// With the TEST flag, every frame goes to the state-3 fade and then straight into the
		// current level.
		if (Game.TEST)
			STATE = 3;
		
		batch.Begin();
		
		// Each frame starts at zoom 1+zoomer/4 and ends at 1, so the zoom effects apply to this
		// scene only.
		batch.Zoom(1+zoomer/4);
		
		// draw Yes / No Tutorial dialog
		if (STATE == 666 || STATE == 667)
		{
			// The tutorial prompt draws over a black clear and skips the other state branches
			// unless it moves to state 3.
			batch.ClearColor(0, 0, 0);
			
			batch.SetColor(0.2f, 0.2f, 0.2f, 1);
			batch.DrawRegionInRectangle(empty, 0, Game.ClientH2() - 250, Game.ClientW(), 500);
			
			String listr = "THERE IS NO COMPLETED LEVELS.";
			String listr2 = "START TUTORIAL?";
			String yes = "YES";
			String no = "NO";
			
			if (!Game.ENGLISH)
			{
				listr = "\u0420\u00a0\u0421\u045a\u0420\u00a0\u0432\u0402\u045e\u0420\u00a0\u0421\u045b\u0420\u00a0\u0420\u20ac \u0420\u00a0\u0421\u045f\u0420\u00a0\u0412\u00a0\u0420\u00a0\u0421\u203a\u0420\u00a0\u0432\u201e\u045e\u0420\u00a0\u0432\u0402\u045c\u0420\u00a0\u0432\u0402\u045e\u0420\u00a0\u0421\u045a\u0420\u00a0\u0421\u045a\u0420\u00a0\u0412\u00ab\u0420\u00a0\u0422\u0452 \u0420\u00a0\u0420\u20ac\u0420\u00a0\u0412\u00a0\u0420\u00a0\u0421\u203a\u0420\u00a0\u0432\u0402\u2122\u0420\u00a0\u0421\u045a\u0420\u00a0\u0432\u0402\u045e\u0420\u00a0\u0432\u201e\u045e.";
				listr2 = "\u0420\u00a0\u0421\u045a\u0420\u00a0\u0421\u2019\u0420\u00a0\u0412\u00a7\u0420\u00a0\u0421\u2019\u0420\u00a0\u0421\u045b\u0420\u00a0\u0412\u00ac \u0420\u00a0\u0421\u203a\u0420\u00a0\u0432\u0402\ufffd\u0420\u00a0\u0420\u20ac\u0420\u00a0\u0412\u00a7\u0420\u00a0\u0432\u0402\u045e\u0420\u00a0\u0421\u045a\u0420\u00a0\u043f\u0457\u0405\u0420\u00a0\u0432\u0402\u045e";
				
				yes = "\u0420\u00a0\u0432\u0402\u045c\u0420\u00a0\u0421\u2019";
				no = "\u0420\u00a0\u0421\u045a\u0420\u00a0\u0432\u0402\u045e\u0420\u00a0\u0421\u045b";	
			}
			
			int halfwidth = 0;
			
			batch.SetColor(1, 1, 1, 1);
			halfwidth = font0.MeasureText(listr, -10, false)/2;
			batch.DrawTextLeft(font0, listr, Game.ClientW2() - halfwidth, Game.ClientH2() - 200, -10);
			
			batch.SetColor(1, 1, 0.2f, 1);
			halfwidth = font1.MeasureText(listr2, -40, false)/2;
			batch.DrawTextLeft(font1, listr2, Game.ClientW2() - halfwidth, Game.ClientH2() - 140, -40);
			
			batch.SetColor(1, 1, 1, 1);
			halfwidth = font1.MeasureText(yes, -40, false)/2;
			batch.DrawTextLeft(font1, yes, Game.ClientW2() - 300 - halfwidth, Game.ClientH2() + 50, -40);
			
			halfwidth = font1.MeasureText(no, -40, false)/2;
			batch.DrawTextLeft(font1, no, Game.ClientW2() + 300 - halfwidth, Game.ClientH2() + 50, -40);
			
			// prevtouched keeps the press that opened this prompt from also answering it.
			if (!prevtouched && STATE == 666)
			{
				// The left half, under YES, starts the fade in state 667; the right half, under
				// NO, goes to state 3 and enters the current level.
				if (Touch.IsRectangleTouched(100, Game.ClientH2(), Game.ClientW2()-100, 300) > -1)
				{
					clickok.Play();
					STATE = 667;
					fader = 0;
					
					batch.End();
					return;
				}
				else 
					if (Touch.IsRectangleTouched(Game.ClientW2(), Game.ClientH2(), Game.ClientW2()-100, 300) > -1)
					{
						clickok.Play();
						prevtouched = true;
						STATE = 3;
						fader = 0;
						offsetter = 0;
						
						batch.End();
						return;
					}
			}
			
			
			// Fades to black over one second, then opens level 1 in a new GameScene after
			// releasing this scene's resources.
			if (STATE == 667)
			{
				batch.SetColor(0, 0, 0, fader);
				batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
				
				if (fader >= 1) 
				{
					fader = 1;
					STATE = 1; 
					batch.Zoom(1);
					this.Dispose();
					batch.End();
					Game.SetScene(new GameScene(game, 1, null));
					return;
				}
				
				fader += delta;
				zoomer += 0.04f;
			}
		}
		

		if (STATE == 3)
		{
			// The music fades out as the black overlay fades in.
			music.SetVolume(1-fader);
			
			// leveloffset and offsetter grow here instead of shrinking, so the miniature and
			// labels slide away while the screen darkens.
			leveloffset += delta*2.08f; 
			offsetter += delta*2;
			
			if (status[currentlev-1] == 0) 
			{ 
				clockmode = 0; 
				// The clear colour follows the level status: beige when open, pink when closed,
				// green when completed.
				batch.ClearColor(0.9372549f, 0.88235294117647058823529411764706f, 0.80784313725490196078431372549020f);
			}
			if (status[currentlev-1] == -1) 
			{ 
				clockmode = 3;
				batch.ClearColor(0.9372549f, 0.64705882352941176470588235294118f, 0.72156862745098039215686274509804f);
			}
			if (status[currentlev-1] == 1) 
			{ 
				clockmode = 2; 
				batch.ClearColor(0.81960784313725490196078431372549f, 0.90588f, 0.73456f);
			}
			
			clocks.Draw(batch, delta, clockmode);

			DrawLevel(batch, delta, status[currentlev-1]);
			
			DrawLines(batch);
			
			DrawMenu(batch, status[currentlev-1]);
			DrawPanels(batch);
			batch.SetColor(0, 0, 0, fader);
			batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
			
			fader += delta;
			
			// Adding 0.04 before the shared /1.09 makes zoomer settle near 0.04/0.09 ≈ 0.44, a
			// zoom of about 1.11.
			zoomer += 0.04f;
			
			// After about one second the scene is disposed and the chosen level opens in a
			// GameScene.
			if (fader > 1)
			{
				fader = 0;
				STATE = 1;
				batch.Zoom(1);
				this.Dispose();
				batch.End();
				
				batch.ClearColor(0, 0, 0);
				
				if (!Game.FULL)
				{
					if (Game.Platform() == Platform.Desktop)
					{
						batch.End();
						
						Game.SetScene(new GameScene(game, currentlev, null));
						return;
					}
					else
					{						
						batch.End();
						
						// Outside the FULL build and the desktop platform, ads are shown before
						// starting level 3 or later.
						if (currentlev > 2)
							game.ShowAds();
						
						Game.SetScene(new GameScene(game, currentlev, null));
						
						return;
					}
				}
				else
					{
					batch.End();
					Game.SetScene(new GameScene(game, currentlev, null));
					
					return;
					}
			}
		}
		else
		
		if (STATE == 1)
		{
			// Eases the miniature, icons and status text into place after a level change.
			if (leveloffset > 0) leveloffset /= 1.08f;
			
			if (status[currentlev-1] == 0) 
			{ 
				clockmode = 0; 
				batch.ClearColor(0.9372549f, 0.88235294117647058823529411764706f, 0.80784313725490196078431372549020f);
			}
			if (status[currentlev-1] == -1) 
			{ 
				clockmode = 3;
				batch.ClearColor(0.9372549f, 0.64705882352941176470588235294118f, 0.72156862745098039215686274509804f);
			}
			if (status[currentlev-1] == 1) 
			{ 
				clockmode = 2; 
				batch.ClearColor(0.81960784313725490196078431372549f, 0.90588f, 0.73456f);
			}
			
			clocks.Draw(batch, delta, clockmode);
			
			// draw level
			DrawLevel(batch, delta, status[currentlev-1]);
			
			// draw all lines
			DrawLines(batch);
			
			DrawLevelIcons(batch, delta);
			
			// draw status of level and left / right arrows
			DrawMenu(batch, status[currentlev-1]);

			// A black overlay with alpha leveloffset fades the level view in after each change.
			batch.SetColor(0, 0, 0, leveloffset);
			batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
			batch.SetColor(1, 1, 1, 1);
			
			DrawFader(batch, delta);
			
			batch.Zoom(1+zoomer/4);
			
			DrawPanels(batch);
			
			if (!prevtouched)
			{
				
				// BACK returns to the title; PREVSTATE 1 tells DrawPanels not to slide PLAY.
				if (Touch.IsRectangleTouched(Game.ClientW() - 380, Game.ClientH2() + 210, 600, 600) == 0)
				{
					cancel.Play();
					PREVSTATE = 1;
					STATE = 0;
					offsetter = 1;
					fader = 1;
					zoomer = 0.8f;
					prevtouched = true;
				}
				
				
				// ENTER works like tapping PLAY, and neither starts a closed level.
				if ((Touch.IsRectangleTouched(Game.ClientW2() - playoffset, Game.ClientH2() + 210, playoffset*2, 600) == 0 || Gdx.input.isKeyPressed(Keys.ENTER))
						&& status[currentlev-1] != -1)
				{
					clickok.Play();
					prevtouched = true;
					STATE = 3;
					fader = 0;
					offsetter = 0;
				}
				
				else
				if (Touch.IsRectangleTouched(Game.ClientW() - left.W() - 20, Game.ClientH2() - 200, left.W(), left.H()) == 0 || Gdx.input.isKeyPressed(Keys.RIGHT))
				{
					// The first press steps one level and sets prevtouched; holding then goes to
					// the repeat branch below.
					prevtouched = true;
					
					if (currentlev < maxlevels)
					{
						currentlev ++;
						Game.SaveInt("CURRENTLEV", currentlev);
						clocks.offsetx = -1000;
						moveright = true;
						
						leveloffset = 1;
						LoadLevel(currentlev);
						click.Play();
					}
				}

				else
				if (Touch.IsRectangleTouched(Game.ClientW() - left.W()*2 - 90, Game.ClientH2() - 200, left.W(), left.H()) == 0 || Gdx.input.isKeyPressed(Keys.LEFT))
				{
					prevtouched = true;
					if (currentlev > 1)
					{
						currentlev --;
						Game.SaveInt("CURRENTLEV", currentlev);
						clocks.offsetx = 1000;
						moveright = false;
						leveloffset = 1;
						
						LoadLevel(currentlev);
						click.Play();
					}
				}
			}
			else
			{
				// Auto-repeat while an arrow is held: the first repeat comes after 0.8 s.
				touchtimer += delta;
				
				if (touchtimer > 0.8f)
				{
					if (Touch.IsRectangleTouched(Game.ClientW() - left.W() - 20, Game.ClientH2() - 200, left.W(), left.H()) == 0
							|| Gdx.input.isKeyPressed(Keys.RIGHT))
					{
						// Resetting to 0.7 makes the next step come 0.1 s later, so holding gives
						// ten levels per second after the first delay.
						touchtimer = 0.7f;
						if (currentlev < maxlevels)
						{
							currentlev ++;
							Game.SaveInt("CURRENTLEV", currentlev);
							clocks.offsetx = -1000;
							moveright = true;
							
							leveloffset = 0.8f;
							LoadLevel(currentlev);
							click.Play();
						}
					}
					
					if (Touch.IsRectangleTouched(Game.ClientW() - left.W()*2 - 90, Game.ClientH2() - 200, left.W(), left.H()) == 0
							|| Gdx.input.isKeyPressed(Keys.LEFT))
					{
						touchtimer = 0.7f;
						if (currentlev > 1)
						{
							currentlev --;
							Game.SaveInt("CURRENTLEV", currentlev);
							clocks.offsetx = 1000;
							moveright = false;
							
							leveloffset = 0.8f;
							LoadLevel(currentlev);
							click.Play();
						}
					}
				}
			}
			
		}
		else
		if (STATE == 0 || STATE == 100)
		{
			// Title screen and, as state 100, the exit prompt over it.
			batch.ClearColor(0.87058f, 0.99411f, 0.882352f);
			
			float z = batch.GetZoom();
			titletimer += delta*0.14F;
			// The title breathes between zoom 1.0 and 1.2, with titletimer advancing 0.14 radians
			// per second.
			batch.Zoom((float) (1.1 + 0.1*Math.sin(titletimer)));
			
			batch.DrawRegionInRectangle(title, 0, Game.ClientH2() - 300, Game.ClientW(), Game.ClientH2() + 300);
			batch.Zoom(z);
			
			// sound icon
			if (sndenabled)
				batch.DrawRegion(sndoff, Game.ClientW() - sndon.W(), Game.ClientH2() - sndon.H2());
			else
				batch.DrawRegion(sndon, Game.ClientW() - sndon.W(), Game.ClientH2() - sndon.H2());
			
			DrawFader(batch, delta);
			
			DrawPanels(batch);

			// do mouse response			
			if (!prevtouched)
			{
				// RESPONCE ON MOUSE
					
				if (Touch.IsRectangleTouched(Game.ClientW2() - playoffset, Game.ClientH2() + 210, playoffset*2, 600) == 0)
				{
					clickok.Play();
					prevtouched = true;
					leveloffset = 1;
					PREVSTATE = 0;
					zoomer = 0.8f;
					offsetter = 1;
					STATE = 1;
					fader = 1;
				}
				
				
				if (Touch.IsRectangleTouched(Game.ClientW() - 380, Game.ClientH2() + 210, 600, 600) == 0)
				{
					clickok.Play();
					STATE = 2;
					offsetter = 1;
					fader = 1;
					zoomer = 0.8f;
					prevtouched = true;
				}
				
				
				// Toggles sound, stores it inverted under SND, and sets the global volume;
				// music.Play restarts the menu music.
				if (Touch.IsRectangleTouched(Game.ClientW() - sndon.W(), Game.ClientH2() - sndon.H2(), sndon.W(), sndon.H()) == 0)
				{
					sndenabled = !sndenabled;
					Game.SaveBoolean("SND", !sndenabled);
					
					if (sndenabled)
						Game.SetVolume(1);
					else
						Game.SetVolume(0);
					
					music.Play();
					prevtouched = true;
					clickok.Play();
				}

			}
		}
		else
		if (STATE == 2)
		{		
			// Options page; the clock panel always uses mode 1 here.
			batch.ClearColor(0.67058f, 0.89411f, 0.882352f);
			clocks.Draw(batch, delta, 1);
			DrawFader(batch, delta);
			
			DrawOptions(batch, delta);

			DrawPanels(batch);
			
			// In the FULL build the bottom-left button is a review link, otherwise a purchase
			// button.
			String listr = "ОТЗЫВ";
			if (Game.FULL) 
			{
				if (Game.ENGLISH) listr = "REVIEW";
			}
			else
			{
				listr = "КУПИТЬ";
				if (Game.ENGLISH) 
					listr  = "UPGRADE";				
			}
			batch.SetWhiteColor();
			batch.DrawTextLeft(font1, listr, 10, Game.ClientH2() + 210 + 230*offsetter, -46);
			
			if (!prevtouched) 
			{

				
				// Hit box spans the left part of the bottom bar, up to the PLAY label's left edge.
				if (Touch.IsRectangleTouched(0, Game.ClientH2() + 210, Game.ClientW2() - playoffset, 600) == 0)
				{
					if (Game.FULL)
					{
						clickok.Play();
						PREVSTATE = 1;
						STATE = 1;
						offsetter = 1;
						fader = 1;
						zoomer = 0.8f;
						prevtouched = true;
						
						// Sends the player to the app's store page with a view intent; before that
						// the menu switches to the level picker.
						Intent goToMarket = new Intent(Intent.ACTION_VIEW)
					      .setData(Uri.parse("market://details?id=com.ObveNex.TimeBunker"));
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
					((MainActivity) game.Context()).startActivity(goToMarket);
						batch.End();
						return;
					}
					else
					{
						((MainActivity) game.Context()).BuyFull();
						// The purchase flow is started on the activity; the menu stays on the
						// options page.
						clickok.Play();
						batch.End();
						return;
					}

				}
				
				
				// Same BACK hit box as in the level picker; PREVSTATE 2 makes PLAY slide up on the
				// title.
				if (Touch.IsRectangleTouched(Game.ClientW() - 380, Game.ClientH2() + 210, 600, 600) == 0)
				{
					cancel.Play();
					PREVSTATE = 2;
					offsetter = 1;
					STATE = 0;
					zoomer = 0.8f;
					fader = 1;
					prevtouched = true;
				}
				// This hit box matches the English flag when both flags are the same width, and
				// selects English only if it is not already active.
				if (Touch.IsRectangleTouched(Game.ClientW2() - rus.W()*2 - 240, Game.ClientH2() + 110, rus.W(), rus.H()) == 0)
				{
					if (!Game.ENGLISH)
					{
						click.Play();
						Game.ENGLISH = !Game.ENGLISH;
						// stored inverted, as read in the constructor
						Game.SaveBoolean("ENGLISH", !Game.ENGLISH);
						UpdateOffsets();
					}
				}
				
				// Hit box of the Russian flag; selects Russian only if English is active.
				if (Touch.IsRectangleTouched(Game.ClientW2() - rus.W() - 220, Game.ClientH2() + 110, rus.W(), rus.H()) == 0)
				{
					if (Game.ENGLISH)
					{
						click.Play();
						Game.ENGLISH = !Game.ENGLISH;
						Game.SaveBoolean("ENGLISH", !Game.ENGLISH);
						UpdateOffsets();
					}
				}		
			}
		}
		

		// Each frame divides offsetter by 1.09, so from 1 it is about 0.42 after 10 frames; state
		// 3 is excluded because there it grows.
		if (offsetter > 0 && STATE != 3) offsetter /= 1.09f;
		
		// prevtouched clears only once nothing is touched or pressed, so one press triggers one
		// action. This holds even when the next state has a button in the same
		// place, such as Back in state 1 and Options in state 0.
		if (!Touch.IsTouched() && !Gdx.input.isKeyPressed(Keys.ANY_KEY))
		{
			touchtimer = 0;
			prevtouched = false;
		}

		
		// Shrinks zoomer by the same factor every frame, in every state.
		zoomer /= 1.09f;
		
		
		// Resets the zoom so whatever draws next with this batch starts unscaled.
		batch.Zoom(1);
		
		batch.End();
	}
	
	/**
	 * Frees the music, atlas, fonts and sounds; every transition to another scene calls this
	 * before SetScene, and nothing in this scene may be drawn or played afterwards.
	 */
	@Override public void Dispose()
	{
		
		music.Dispose();
		menu.Dispose();
		font0.Dispose();
		font1.Dispose();
		fontdescript.Dispose();
		fontdigits.Dispose();
		cancel.Dispose();
		click.Dispose();
		clickok.Dispose();
	}
}
