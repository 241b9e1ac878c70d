package com.ObveNex.TimeBunker;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.HSlider;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleGame;
import triple.gdx.TripleManager;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

/**
 * This scene runs one level. Init loads sounds, music, atlas regions and the option sliders,
 * builds the code-to-tile table, then resets the level.
 */
public class GameScene extends Scene 
{
	public static boolean HQ;
	
	private Region tiletutorial;
	private Region arrow;
	
	private Region fingerl;
	private Region fingerr;
	
	private float tutorialtimer; 
	
    private TripleMusic song;
    private TripleMusic deathsong;
    private TripleMusic currentsong;
    private TripleMusic revsong;
    private TripleMusic completesong;
    
    private TripleSound revsoundcoidcollect;
    private TripleSound revsoundgotoexit;
    private TripleSound revsoundpush;
    private TripleSound revsoundicedrop;
    private TripleSound revsoundboulderdrop;
    private TripleSound revsoundblow;
    private TripleSound revsoundcoindrop;
    
    private TripleSound soundcoidcollect;
    private TripleSound soundgotoexit;
    private TripleSound soundpush;
    private TripleSound soundicedrop;
    private TripleSound soundboulderdrop;
    private TripleSound soundblow;
    private TripleSound soundcoindrop;
    private TripleSound soundgrasseaten;
    private TripleSound soundcomplete;
    private TripleSound soundroll;
    private TripleSound soundclick;
    private TripleSound unlock;
    private TripleSound boom;
    private TripleSound deathboom;
    private TripleSound winboom;
    
    private float deathzoom;
    private float boomer;
    private float completedtimer;
    
    private boolean rotatoronplace;
    
    private float rotator;
    
    private boolean deathcheck;
    private boolean unlockcheck;
    private boolean flashcheck;
    private boolean completecheck;
    private boolean timecheck;
    private boolean fading;
    
    public int totalgems;
    
    private boolean blur;
    
    private String gotoexit; 
    private int gotoexitsize;
    
    private float leveltime;
    private float gotoexittimer;
    
    public boolean iscoincollect;
    public boolean iscoindrop;
    public boolean isgrasseaten;
    public boolean isgotoexit;
    public boolean isroll;
    public boolean isicedrop;
    public boolean isbombblow;
    public boolean isboulderdrop;
    public boolean ispushed;
    public boolean isright;
    
    public int iscollect;
    
    private boolean l;
    private boolean r;
    private boolean u;
    private boolean d;
    
    private float transparenter;
    private float fader;
    
    private int wantdir;
    private float wantx;
    private float wanty;
    
    private int STATE;
    private int PREVSTATE;
    
    private float playerx;
    private float playery;
    
    private float nowx;
    private float nowy;
    
    private boolean t;
    private boolean menusher;
    private int gemstocollect;
    private int levelunlocked;
    private float gemtimer;
    
    private Region tv0;
    private Region tv1;
    private Region tv2;
    private Region tv3;
    private Region tv4;
    private Region gems;
    
    private Region empty;
    private Region star;
    
    private Region salut;
    private Region restart;
    private Region restartactive;
    private Region deathtime;
    private Region border;
    private Region field;
    private Region shader;
    private Region winback;
    private Region rec;
    
    private Region reset;
    private Region home;
    private Region win;
    private Region time;
    private Region sndon;
    private Region sndoff;
    
    private Region pause;
    private Region rewind;
    private Region starsback;
    
    private Region grass;
    private Region bomb;
    private Region gem;
    private Region stone;
    private Region ice;
    private Region exit;
    private Region bombv;
    private Region bombh;
    private Region blow;
    private Region wall;
    private Region rotl;
    private Region rotr;
    
    public Array tiles;
    private int[] map;
	private boolean[] check;
	private int[] dir;
	
	private String engtitle;
	private int engtitlesize;
	
	private String rustitle;
	private int rustitlesize;
    
    private boolean ISDEAD;
    
    private float offsetter;
    private int prevdir;
    private float prevdistance;
    
    private boolean prevtouch;
    
    private ClockPanel clocks;
    private Font font;
    private Font fontdesc;
    
    private HSlider joyslider;
    /**
     * Maps the saved JOYSIZE percent to a joystick scale of about 0.51 to 1.49. For example, 0
     * gives 0.98 * -0.5 + 1 = 0.51, 50 gives 1.0 and 100 gives 1.49. This runs as a field
     * initializer, so the setting is read when the scene is built, before Init.
     */
    private float joysize = 0.98f * (Game.LoadInt("JOYSIZE") / 100f - 0.5f) + 1f;
    private HSlider joyopacityslider;
    private HSlider gamespeedslider;
    private HSlider rewindspeedslider;
    private HSlider guislider;
    
    private boolean needtutorial = false;

    private Joystick joystick;
    
    private int reversemax = 400;
    private ReverseStep[] reverse;
    private ArrayList stars;
    private ArrayList backstars;
    private int deathcount;
    private int rewindcount;
    
    private Atlas atlas;
    
    private boolean sndenabled = false;
    
    private float zoom;
    
    private int tutoriallev = 0;
    
    private int currentlev;
    
    private boolean q;
    
    /**
     * A decorative particle. The no-argument form fills the whole screen with colored stars. The
     * int form makes dark falling stars near the horizontal center.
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
    		// x falls in [10, ClientW) and y in [10, ClientH), so stars avoid the top and left
    		// edges.
    		x = (float) (10 + Math.random() * (Game.ClientW() - 10));
    		startx = x;
    		y = (float) (10 + Math.random() * (Game.ClientH() - 10));
    		// sca falls in 0.1 to 0.5, so a falls in 0.2 to 0.6. Larger stars are brighter, and
    		// they also move faster in Draw.
    		sca = 0.1f + (float) (Math.random() * 0.4f);
            a = sca + 0.1f; 
            if (a > 1f) a = 1; 
        	r = (float) (Math.random() * 300f);
		                		
        	// Each channel has a floor, red 0.3, green 0.6 and blue 0.4, so no star is drawn fully
        	// dark.
        	cr = (float) (Math.random() * 0.7 + 0.3);
        	cg = (float) (Math.random() * 0.4 + 0.6);
        	cb = (float) (Math.random() * 0.6 + 0.4);
    	}
    	
    	public Star(int gamestarsmode)
    	{
    		// x stays within 400 px either side of the screen center. y starts in [10, ClientH -
    		// 390).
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
    	
    	public void Draw(Region reg, Batch batch, float delta)
    	{
    		// Fall speed is 620 * sca px per second, from about 62 to 310. Small stars lag behind,
    		// which gives depth.
    		y += delta * 620f * sca;
    		if (gravity)    
    		{
    			// Falling stars wrap once they pass 200 px above the bottom. They are moved up a
    			// full screen height and their x drift is reset.
    			if (y > Game.ClientH() - 200)
    			{
    				y -= Game.ClientH();
    				x = startx;
    			} 
    		}
    		else
    			if (y > Game.ClientH() + 100)
    			{
    				// Subtracting ClientH + 200 puts a star about 100 px above the top, so it
    				// enters the screen again from off-screen.
    				y -= Game.ClientH() + 200;
    				x = startx;
    			}
        	// The fixed 1.0 step is per frame, not per second, so the spin rate follows the frame
        	// rate.
        	r += 1.0f + delta * sca;
        	
        	// Stars drift toward the horizontal center at 142 * sca px per second. A star exactly
        	// at the center does not move sideways.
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
        revsoundcoidcollect = assets.GetSound("revcoincollect");
        revsoundcoindrop = assets.GetSound("revcoindrop");
        revsoundgotoexit = assets.GetSound("revgotoexit");
        revsoundicedrop = assets.GetSound("revicedrop");
        revsoundpush = assets.GetSound("revpush");
		
        soundblow = assets.GetSound("blow");
        soundboulderdrop = assets.GetSound("boulderdrop");
        soundclick = assets.GetSound("click");
        soundcoidcollect = assets.GetSound("coincollect");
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
        
        // The history is capped at reversemax entries and allocated once per Init, so later levels
        // reuse this array.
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
        l = false;
        r = false;
        u = false;
        d = false;
        t = false;
        q = false;
        gemtimer = 0f;
        prevdir = 0;
        
        isright = true;
        
        menusher = false;
        
		// The board is a flat array of 400 cells. map, dir and check must stay the same length,
		// because one index addresses all three.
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
        
        tiles = new Array();
        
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
        
        stars = new ArrayList();
        backstars = new ArrayList();
        
        font = assets.GetFont("font0");
        
        offsetter = 0f;
        
        prevtouch = false;
        ISDEAD = false;
        
        levelunlocked = 0;
        
        song.Play();

        currentsong = song;
        
        // The stored flag is inverted: SND saved as true means sound is off, so sndenabled becomes
        // false.
        if (TripleGame.LoadBoolean("SND")) sndenabled = false; else sndenabled = true;

        blur = Game.LoadBoolean("BLUR");
        
        // ZOOM is stored as a percent, so 100 gives a zoom of 1.0 and 150 gives 1.5.
        zoom = Game.LoadInt("ZOOM") / 100f;
        
        // This is static and shared by every GameScene. Each Init overwrites it from the saved
        // setting.
        HQ = Game.LoadBoolean("HQ");
        
        atlas = assets.GetAtlas("game");
        
        // currentlev must be set before Init runs. An unset field is 0 and still counts as a
        // tutorial level. The tutorial regions and the tile icons below are loaded only for levels
        // 0 to 5, so they stay null on later levels.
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
        
        // Half of the text width is kept so the label can be centered by subtracting it from a
        // center x.
        gotoexitsize = (int) (fontdesc.MeasureText(gotoexit, -30, false) / 2);        
        
        clocks = new ClockPanel(40, atlas.GetRegionByName("tile1"), null, null, null);

        //OPTIONS METHODS
        
        joyslider = new HSlider (atlas.GetRegionByName("slider"), atlas.GetRegionByName("sliderback"), 100 )
        {
        	// The setting is saved only when the drag ends, not on every value change.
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
		
		
		// Array.set only accepts an index below the current size, so all 103 slots are filled with
		// null first. Map values are used as indexes here. Codes with no tile assigned, such as
		// 18, 19, 21 to 32 and 102, stay null.
		for (int tt =0; tt<103; tt++)
		{
			tiles.add(null);
		}
		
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
		// Code 17 turns left and 16 turns right. This matches the tutorial regions, where rotl is
		// tile17 and rotr is tile16.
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
		
		// The titles are measured only after ResetLevel, because Init itself never assigns
		// engtitle or rustitle.
		ResetLevel();
		engtitlesize = fontdesc.MeasureText(engtitle, -40, false);
		rustitlesize = fontdesc.MeasureText(rustitle, -40, false);
		
		// Loading creates many short-lived objects, so a collection is requested here rather than
		// during play. The call is only a hint to the JVM.
		System.gc();
	}
	
	@Override
	public void Loading(Batch batch, int timeframe) {
		
	}

}
