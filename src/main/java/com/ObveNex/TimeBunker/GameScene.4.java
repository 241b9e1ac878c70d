package com.ObveNex.TimeBunker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import triple.gdx.Batch;
import triple.gdx.HSlider;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene{
	private static float readytimer = 1f;
	public static float timer = 0f;
	//instead of Game.LoadBoolean("ISDEAD");
	private boolean ISDEAD;
	//menu stuff
	private int PREVSTATE;
	private int STATE;
	//stars&complete
	private ArrayList backstars;
	//true if checked during the current step
	private boolean[] check;
	//levelcomplete timer for final screen
	private float completedtimer;
	private TripleMusic completesong;
	private TripleMusic currentsong;
	//joystick down pressed
	private boolean d;
	private int deathcount;
	private float deathzoom;
	//movement direction of each cell: 1=down 2=right 3=left 4=up,
	//5/6 = ready to push right/left, 7/8 = cell left behind by a push right/left
	private int[] dir;
	private String engtitle;
	private float fader;
	private HSlider gamespeedslider;
	//gems needed to open the exit
	private int gemstocollect;
	//makes level to complete
	private float gotoexittimer;
	private HSlider guislider;
	public boolean isbombblow;
	public boolean isboulderdrop;
	public boolean iscoincollect;
	public boolean iscoindrop;
	public int iscollect;
	public boolean isgotoexit;
	public boolean isgrasseaten;
	public boolean isicedrop;
	public boolean ispushed;
	public boolean isroll;
	private HSlider joyopacityslider;
	private HSlider joyslider;
	private Joystick joystick;
	//joystick left pressed
	private boolean l;
	private float leveltime;
	private int levelunlocked;
	//20x20 tile ids, 100 is the player
	private int[] map;
	private boolean menusher;
	//camera stuff
	private float nowx;
	private float nowy;
	private float offsetter;
	//for player direction and focus coordinates
	private float playerx;
	private float playery;
	private int prevdir;
	private boolean prevtouch;
	private boolean q;
	//joystick right pressed
	private boolean r;
	private Region restart;
	//for rewind
	private ReverseStep[] reverse;
	//sound&music
	private TripleSound revsoundblow;
	private TripleSound revsoundboulderdrop;
	private TripleSound revsoundcoidcollect;
	private TripleSound revsoundcoindrop;
	private TripleSound revsoundgotoexit;
	private TripleSound revsoundicedrop;
	private TripleSound revsoundpush;
	private int rewindcount;
	private HSlider rewindspeedslider;
	private String rustitle;
	private TripleMusic song;
	private TripleSound soundblow;
	private TripleSound soundboulderdrop;
	private TripleSound soundclick;
	private TripleSound soundcoidcollect;
	private TripleSound soundcoindrop;
	private TripleSound soundcomplete;
	private TripleSound soundgotoexit;
	private TripleSound soundgrasseaten;
	private TripleSound soundicedrop;
	private TripleSound soundpush;
	private TripleSound soundroll;
	private ArrayList stars;
	//time button pressed
	private boolean t;
	public Array tiles;
	private Region tiletutorial;
	private Region time;
	//gems collected so far
	public int totalgems;
	private float tutorialtimer;
	//joystick up pressed
	private boolean u;
	private int wantdir;
	private float wantx;
	private float wanty;
	private float zoom;
	private float guiopacity = Game.LoadInt("GUIOPACITY")/100f;
	private boolean needtosave = false;
	private int reversemax = 400;
	private int reverserecorded = 1;
	private int reversestarttstep = 0;
	//check whether scene was called from command line
	private boolean test = false;
	private String[] args = null;
	private int currentlev;
	private Game game;

	private void DrawTutorialSign(Batch batch, int x, int y){
		// Tile x and y are 1-based on a 40px grid, so (1,1) centres at (20,20); the scale pulses
		// between 0.6 and 1.0.
		batch.DrawRegionCentered(tiletutorial, (x-1)*40+20, (y-1)*40+20,
				0.8f+(float) Math.sin(tutorialtimer)*0.2f, 0.8f+(float) Math.sin(tutorialtimer)*0.2f, 0f);
	}
	private Tile GetTileAtIndex(int index){
		Tile tile = (Tile) tiles.get(map[index]);
		// Ids with no registered tile fall back to tile 0, so callers never get null.
		return tile==null ? (Tile) tiles.get(0) : tile;
	}
	private void GoToExit(){
		//first completion unlocks the next locked level
		if(Game.LoadInt("STATUS"+(currentlev-1))==0){
			// Unlocks only the lowest locked level from 5 to 49; setting lev to 1000 ends the loop
			// after the first hit.
			for(int lev = 5; lev<50; lev++){
				if(Game.LoadInt("STATUS"+lev)==-1){
					Game.SaveInt("STATUS"+lev, 0);
					levelunlocked = lev+1;
					lev = 1000;
				}
			}
			Game.SaveInt("STATUS"+(currentlev-1), 1);
		}
		Game.SaveInt("CURRENTLEV", currentlev+1);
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
		STATE = 2;
	}
	private void GrassCollect(){}
	private void InitReverse(){
		// Every slot gets a fresh ReverseStep, so the history of a previous attempt cannot be
		// rewound into.
		for(int i = 0; i<reversemax; i++){
			reverse[i] = new ReverseStep(this);
		}
		// Set to 0 so that the SaveStep below brings it to 1, with the initial map stored as the
		// one step that can never be undone.
		reverserecorded = 0;
		reversestarttstep = 0;
		SaveStep();
	}
	private void LoadLevel(int level){
		if(test){
			// Test mode takes 400 tile ids, then the gem count at args[400] and the titles at
			// args[401] and args[403].
			for(int i = 0; i<400; i++){
				map[i] = Integer.parseInt(args[i]);
			}
			gemstocollect = Integer.parseInt(args[400]);
			engtitle = args[401];
			rustitle = args[403];
			return;
		}
		try{
			// A level file has 400 tile id lines in row-major order, 20 per row, so index+1 is
			// right and index+20 is down; then the gem count and four title lines.
			BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal("level"
					+level+".lev").read()));
			int i = 0;
			for(int x = 0; x<20; x++){
				for(int y = 0; y<20; y++){
					String str = reader.readLine();
					map[i] = Integer.parseInt(str);
					i++;
				}
			}
			gemstocollect = Integer.parseInt(reader.readLine());
			engtitle = reader.readLine().toUpperCase();
			reader.readLine().toUpperCase();
			rustitle = reader.readLine().toUpperCase();
			reader.readLine().toUpperCase();
			reader.close();
			return;
		}catch(IOException e){}
	}
	private void LoadStep(){
		leveltime -= 1f;
		reverserecorded--;
		// The first recorded step is never popped; rewinding past it restores the count and stops
		// the timer.
		if(reverserecorded<1){
			leveltime += 1f;
			reverserecorded = 1;
			timer = 0f;
		}else{
			//reverse is a ring buffer
			int index = reversestarttstep-1+reverserecorded;
			if(index>=reversemax){
				index -= reversemax;
			}
			reverse[index].LoadStep(map, dir);
		}
	}
	private void MakeBlow(int index){
		needtosave = true;
		isbombblow = true;
		// Player ids 100 and 101 survive at the centre of the blast.
		if(map[index]!=100&&map[index]!=101){
			map[index] = 0;
			map[index] = 0;
		}
		// The nine cells from index-21 to index+21 form the 3x3 block around index, so index must
		// not lie on the map border.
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
			map[index] = 0;
		}
		BlowCell(index);
		// Each direction stops at the first tile that is not destructable, which must come before
		// the edge of the 400-cell map.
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
			map[index] = 0;
		}
		BlowCell(index);
		BlowCell(index);
		for(int offset = -1; GetTileAtIndex(index+offset).isdestructable; offset--){
			BlowCell(index+offset);
		}
		for(int offset = 1; GetTileAtIndex(index+offset).isdestructable; offset++){
			BlowCell(index+offset);
		}
	}
	private void MoveDown(int index){
		Tile tile = GetTileAtIndex(index+20);
		if(tile.isgrass){
			iscollect = 7;
			needtosave = true;
			isgrasseaten = true;
			map[index] = 0;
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
			dir[index] = 6;
		}else{
			if(dir[index]==6){
				needtosave = true;
				if(!tile.isfalling&&tile.ispushable){
					// Needs an empty and unchecked cell two to the left; otherwise dir stays 6 and
					// the push remains armed.
					if(!check[index-2]&&GetTileAtIndex(index-2).isempty){
						map[index] = 0;
						// The pushed tile is copied before the player id overwrites its old cell.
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
			dir[index] = 0;
		}
	}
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
			if(iscoincollect) Play(soundcoidcollect);
			if(iscoindrop) Play(soundcoindrop);
			if(isbombblow) Play(soundblow);
			if(ispushed) Play(soundpush);
			if(isboulderdrop) Play(soundboulderdrop);
			if(isgotoexit) Play(soundgotoexit);
			if(isgrasseaten) Play(soundgrasseaten);
			if(isicedrop) Play(soundicedrop);
			if(isroll) Play(soundroll);
		}else{
			if(iscoincollect) Play(revsoundcoidcollect);
			if(iscoindrop) Play(revsoundcoindrop);
			if(isbombblow) Play(revsoundblow);
			if(ispushed) Play(revsoundpush);
			if(isboulderdrop) Play(revsoundboulderdrop);
			if(isgotoexit) Play(revsoundgotoexit);
			// Grass and roll have no reversed variant and reuse the forward sound.
			if(isgrasseaten) Play(soundgrasseaten);
			if(isicedrop) Play(revsoundicedrop);
			if(isroll) Play(soundroll);
		}
	}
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
		if(ISDEAD){
			currentsong.Pause();
			currentsong = song;
			currentsong.Play();
		}
		// Direction and check flags are cleared before loading and the history is started after
		// it, so the first saved step holds the fresh map.
		UnCheckUnDir();
		LoadLevel(currentlev);
		timer = 0f;
		fader = 2f;
		InitReverse();
	}
	private void ReturnBack(){
		// Zoom is stored as a whole percentage, e.g. 1.25 becomes 125.
		Game.SaveInt("ZOOM", (int) (100f*zoom));
		Dispose();
		Game.SetScene(new MenuScene(game, 1, 0));
	}
	private void SaveGameSpeed(){
		Game.SaveInt("GAMESPEED", gamespeedslider.GetValue());
	}
	private void SaveGuiOpacity(){
		Game.SaveInt("GUIOPACITY", guislider.GetValue());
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
	private void SaveStep(){
		leveltime += 1f;
		reverserecorded++;
		//when full, drop the oldest step
		if(reverserecorded>reversemax){
			reverserecorded = reversemax;
			reversestarttstep++;
			if(reversestarttstep==reversemax){
				reversestarttstep = 0;
			}
		}
		int index = reversestarttstep-1+reverserecorded;
		if(index>=reversemax){
			index -= reversemax;
		}
		reverse[index].SaveStep(map, dir);
	}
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
		// Only cells 21 to 379 are reset; cells 0 to 20 and 380 to 399 keep their flags.
		for(int i = 21; i<380; i++){
			check[i] = false;
		}
	}
	private void UnCheckUnDir(){
		for(int i = 21; i<380; i++){
			dir[i] = 0;
			check[i] = false;
		}
	}
	//camera follows the player when zoomed in
	private void UpdateNowCoord(Batch batch, float delta){
		if(zoom>0.95){
			wantx = playerx-320f;
			wanty = playery-320f;
			// Example at zoom 1.25: x is clamped to between -48 and 128 and y to between -128 and
			// 128.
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
		// Each call moves a tenth of the remaining distance, so the camera eases in and its speed
		// depends on the frame rate.
		nowx += (wantx-nowx)/10f;
		nowy += (wanty-nowy)/10f;
	}
	private void UpdateTouch(){
		t = false;
		q = false;
		// Key -1 is libGDX ANY_KEY; prevtouch is released only when nothing is touched or pressed,
		// so a held press opens the menu once.
		if(!Touch.IsTouched()&&!Gdx.input.isKeyPressed(-1)){
			prevtouch = false;
		}
		if(STATE==1||STATE==4){
			joystick.UpdateTouch();
			if((Touch.IsRectangleTouched(Game.ClientW()-restart.W(), 0f, restart.W(), restart.H())>-1||menusher)
					&&!prevtouch){
				offsetter = 1f;
				soundclick.Play();
				menusher = false;
				prevtouch = true;
				// PREVSTATE keeps whether the menu was opened from state 1 or 4.
				PREVSTATE = STATE;
				STATE = 3;
				return;
			}
		}
		if(Touch.IsRectangleTouched(Game.ClientW()-time.W(), Game.ClientH()-time.H(), time.W(), time.H())>-1
				||Gdx.input.isKeyPressed(62)){
			t = true;
		}
		if(q){
			timer = 0f;
			ResetLevel();
		}
		this.l = joystick.lpress;
		r = joystick.rpress;
		d = joystick.dpress;
		u = joystick.upress;
		boolean leftPressed = this.l;
		boolean anyPressed = false;
		if(leftPressed) anyPressed = true;
		if(r) anyPressed = true;
		if(d) anyPressed = true;
		if(u) anyPressed = true;
		// During the first half second of a step a press is latched with priority right, left,
		// down, up; later, releasing all keys clears wantdir only when prevdir is nonzero.
		if(timer<0.5){
			if(r) wantdir = 2;
			else if(this.l) wantdir = 3;
			else if(d) wantdir = 1;
			else if(u) wantdir = 4;
		}else if(!anyPressed&&prevdir!=0){
			wantdir = 0;
		}else if(r){
			prevdir = 0;
			wantdir = 2;
		}else if(this.l){
			prevdir = 0;
			wantdir = 3;
		}else if(d){
			prevdir = 0;
			wantdir = 1;
		}else if(u){
			prevdir = 0;
			wantdir = 4;
		}
	}
}
