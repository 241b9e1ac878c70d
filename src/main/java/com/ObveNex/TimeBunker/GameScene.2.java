package com.ObveNex.TimeBunker;

import com.badlogic.gdx.Gdx;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.HSlider;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene
{
	private Game game;

	private Region field;
	private Region reset, rec, rewind, empty, pause;
	private Region sndon, sndoff, home;
	private Region restart, restartactive;
	
	private float playerx, playery;

	private boolean ISDEAD;

	private Region tv0, tv1, tv2, tv3, tv4;

	// Game states
	private int STATE, PREVSTATE;
	private Joystick joystick;
	private boolean menusher, prevtouch;
	private float transparenter, offsetter;
	private float leveltime;
	public int iscollect;
	public static float timer = 0;
	private boolean blur, needtosave, needtutorial;
	private int tutoriallev = 0;

	// Options interface
	private float gamespeed = 1f + (float)Game.LoadInt("GAMESPEED") / 10f;
	private float rewindspeed = 2.0f + (float)Game.LoadInt("REWINDSPEED") / 4f;
	private float guiopacity = Game.LoadInt("GUIOPACITY") / (float)100f;
	private float joyopacity = Game.LoadInt("JOYOPACITY") / 100f;
	/**
	 * JOYSIZE 0, 50 and 100 give scales 0.51, 1.0 and 1.49.
	 */
	private float joysize = 1f + 0.98f * (Game.LoadInt("JOYSIZE") / 100f - 0.5f);
	
	private boolean sndenabled = false;
	
	private HSlider rewindspeedslider;
	private HSlider gamespeedslider;
	private HSlider guislider;
	private HSlider joyopacityslider, joyslider;
	
	private int prevdir, wantdir;
	private Font font, fontdesc;
	
	private static float readytimer = 1f;
	private String engtitle, rustitle;
	private int engtitlesize, rustitlesize;
	
	private float delay = 5.0f + TripleMath.Random() * 4;
	
	private int[] dir;
	private TripleMusic currentsong;
	private TripleSound soundclick;
	
	private void DrawLevel(Batch batch, float delta)
	{
		batch.SetColor(1f, 1f, 1f, 0.5f);
		
		if(STATE == -1 && blur)
			batch.SetColor(1f, 1f, 1f, 0.4f);
		
		if(STATE == 4 || ISDEAD)
			batch.SetColor(1f, 0f, 0f, 0.2f);
		
		batch.DrawRegion(field, -40f, -40f);
		
		// Moving tiles are drawn back from their target by the unfinished part of the step: at
		// timer 0.25 the offset is 30 of 40 pixels and rolling tiles have turned 45 degrees.
		float slide = 40f * (1f - timer);
		float roll = 180f * (timer);
		
		int x, y, i;
		
		// Visible 18x18 area inside a 20-wide tile grid with a one-tile border
		i = 21;
		x = -5;
		y = -5;
		
		batch.SetColor(1f, 1f, 1f, 1f);
		
		if(STATE == 4 || ISDEAD)
			batch.SetColor(1f - timer, 0f, 0f, 1f);
		
		// Cleared before the grid pass and set again by any death tile drawn, so the colour checks
		// above still use the previous frame's value.
		ISDEAD = false;
		
		// i starts at 21, row 1 column 1 of a 20-wide grid; each row covers 18 cells and then adds
		// 2 to skip the border, e.g. row 0 is 21..38 and row 1 starts at 41.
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
						// Direction codes: 1 and 4 slide on y, 2/7 and 3/8 slide on x in opposite
						// senses, and only rollable tiles rotate with them.
						int d = dir[i];
						
						if(tile.isdeath)
							ISDEAD = true;
						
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
							tile.SetDir(d);
							
							((TilePlayer)tile).SetCollect(0, 0, 0);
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
				timer += gamespeed * delta;
				
				// Subtracting 1 rather than zeroing keeps the overshoot, so a long frame does not
				// lose time; the step is checked before it is saved.
				if(timer >= 1)
				{
					timer -= 1;
					prevdir = wantdir;
					
					CheckLevel();
					
					if(needtosave)
						SaveStep();
					
					PlayChecked(false);
				}
			}
			else
			{
				// Eases toward 1: each frame closes 2 * delta of the remaining gap, and the clamp
				// stops it at exactly 1.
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
			if(!ISDEAD)
				timer -= rewindspeed * delta;
			else
				timer -= delta * 0.8;
			
			// Rewinding runs level time backwards so it matches the step being replayed.
			leveltime -= delta;
			
			// Crossing 0 wraps to 1 and loads the previous saved step.
			if(timer <= 0f)
			{
				timer += 1f;
				
				PlayChecked(true);
				
				LoadStep();
			}
		}
		
		if(Game.TEST)
		{
			delay -= delta;
			
			// In test mode the scene returns to the menu after the delay set when the field was
			// initialised.
			if(delay <= 0f)
			{
				Game.SetScene(new MenuScene(game, 0, 0));
			}
		}
	}
	
	// Options
	private void DrawOptions(Batch batch, float delta)
	{
		currentsong.SetVolume(0.3f);
		
		// Shrinks by 1.1 each frame, so the panels slide in and fade up as it nears 0.
		offsetter /= 1.1f;
		
		// prevtouch clears only once no touch or key (-1 is any key) is held, so one press toggles
		// once.
		if(!Touch.IsTouched() && !Gdx.input.isKeyPressed(-1))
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
			// The batch is ended here because the scene is replaced in the middle of drawing.
			batch.End();
			Game.SetScene(new MenuScene(game, 1, 2));
		}
		
		if(Touch.IsRectangleTouched(360, 100 - 250f * offsetter, 174f, 180f) == 0)
		{
			currentsong.SetVolume(1);
			menusher = false;
			
			soundclick.Play();
			
			prevtouch = true;
			
			ResetLevel();
			// Restart begins again from state 0; closing the panel returns to the state it was
			// opened from.
			STATE = 0;
		}
		else if(Touch.IsRectangleTouched(Game.ClientW() - restart.W(), 0, restart.W(), restart.H()) == 0 || menusher)
		{
			if(!prevtouch)
			{
				currentsong.SetVolume(1);
				menusher = false;
				
				soundclick.Play();
				
				prevtouch = true;
				
				STATE = PREVSTATE;
			}
		}
	}
	
	/**
	 * readytimer is static, so this countdown starts from whatever value it holds; text alpha
	 * falls with it and zoom goes from 1.5 to 1.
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
		
		// Gameplay starts slightly before 0 so the title is not drawn at zero alpha.
		if(readytimer <= 0.06)
			STATE = 1;
	}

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
	
	private void DrawShader(Batch batch)
	{
		if(transparenter < 1 && !blur && !ISDEAD)
		{
			float b = transparenter;
			
			// Clamping b to at least 0.8 caps the tint alpha at 0.2.
			if(b < 0.8f)
				b = 0.8f;
			
			batch.SetColor(0.67f, 0.72f, 1.0f, 1f - b);
			
			batch.SetBlendingMode(1);
			batch.DrawRegionInRectangle(empty, 0f, 0f, Game.ClientW(), Game.ClientH());
			batch.SetBlendingMode(0);
			
			batch.SetColor(1, 1, 1, 1);
		}
	}
	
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
	
	private void DrawTV(Batch batch, float delta)
	{
		// Ten strips spaced evenly over the height minus 100 pixels, all shifted by one random
		// offset per frame.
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
}
