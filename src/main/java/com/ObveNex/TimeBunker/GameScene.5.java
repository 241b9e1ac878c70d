package com.ObveNex.TimeBunker;

import java.util.ArrayList;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Platform;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleMath;
import triple.gdx.TripleMusic;
import triple.gdx.TripleSound;

public class GameScene extends Scene
{
	//scene
	public static float timer = 0;
	private ClockPanel clocks;
	private boolean t;

	//camera
	private float zoom;
	private float nowx;
	private float nowy;
	private float rotator;
	private float rotatortimer;
	private boolean rotatoronplace;
	private float transparenter;
	private float deathzoom;
	private float fader;
	private boolean fading;
	private float prevdistance;
	
	//level specific
	private boolean needtosave = false;
	private boolean needtutorial = false;
	
	//font & decorations
	private Font font;
	private Font fontdesc;
	private Region salut;
	private Region win;
	private Region winback;
	private Region starsback;
	
	private ArrayList stars;
	private ArrayList backstars;
	private Region star;
	
	//menu and death triggers
	private int rewindcount;
	private int deathcount;
	private boolean blur;
	private boolean ISDEAD;
	private boolean prevtouch;
	private boolean menusher;
	private Region shader;
	private TripleMusic song;
	private TripleMusic revsong;
	private TripleMusic deathsong;
	private TripleMusic currentsong;
	private int STATE; //-1 - flashback, 0 - ready, 1 - playing, 2 - complete, 3 - pause, 4 - death
	private Region empty;
	private Region border;

	//sounds & triggers
	private TripleSound winboom;
	private TripleSound boom;
	private TripleSound unlock;
	private boolean unlockcheck;
	private boolean completecheck;
	private boolean timecheck;
	private boolean deathcheck;
	private boolean flashcheck;
	private float boomer;
	private float completedtimer;
	public boolean isbombblow;
	
	//level data
	private int levelunlocked;
	private float leveltime;

	private void UpdateZoom(float delta)
	{
		if(Touch.IsRollerPressed() == true && Game.Platform() == Platform.Desktop)
		zoom += Touch.RawY()/100f*delta;
		
		if(Touch.IsTouched(0) && Touch.IsTouched(1))
		{
			// Zero means no pinch is in progress. The first two-finger frame only records the
			// baseline, so zoom doesn't jump by the full finger distance.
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
		
		// Zoom stays within 0.85..1.45 whatever the wheel or pinch input adds.
		if(zoom < 0.85)
			zoom = 0.85f;		
		if(zoom > 1.45)
			zoom = 1.45f;		
	}
	
	@Override
	public void Back()
	{
		// Back is ignored while STATE is 5.
		if(STATE != 5)
		{
			menusher = true;
			prevtouch = true;
		}
	}
	
	@Override
	public void Dispose()
	{
		
	}

	@Override
	public void Draw(Batch batch, float delta)
	{
		batch.Begin();
		
		if(STATE == 2)
		{
			// Shake amplitude drops by 42 per second. The 20 set on the first reveal settles in
			// about half a second.
			if(boomer > 0) boomer -= 42*delta;
			if(boomer < 0) boomer = 0;
			
			batch.Translate((float) Math.random()*boomer, (float) Math.random()*boomer);
			
			completedtimer+=delta;
			
			batch.ClearColor(1, 1, 1);
			batch.Zoom((float)(1+0.1*Math.sin(completedtimer/4)));
			// The white overlay fades out over the first second of the completion screen.
			float al = 1-completedtimer;
			if(al <= 0) al = 0;
			
			float shit = (float)(60*Math.sin(completedtimer));
			
			for(int i = 0; i < backstars.size(); i++)
			{
				((Star)backstars.get(i)).Draw(star, batch, delta);
			}
			
			batch.SetColor(1, 1, 1, 1);
			batch.DrawRegionCentered(winback, Game.ClientW2(), 100+Game.ClientH2()-shit/2);
			
			for(int i = 0; i < stars.size(); i++)
			{
				((Star)stars.get(i)).Draw(star, batch, delta);
			}

			batch.SetColor(1, 1, 1, 1);
			
			batch.Zoom((float)(1+0.16*Math.sin(completedtimer/4)));
			batch.DrawRegionCentered(salut, -40+Game.ClientW2(), Game.ClientH2()+shit, 1.6f+(float)Math.cos(completedtimer*2), 1.6f+(float)Math.cos(completedtimer*2), completedtimer*64);

			batch.DrawRegion(win, -win.W2()-40+Game.ClientW2(), -win.H2()+Game.ClientH2()+shit);
			
			batch.Zoom(1);

			batch.SetColor(1, 1, 1, 1);
			batch.DrawRegionInRectangle(shader, -20, -20, Game.ClientW()+40, Game.ClientH()+40);
			batch.SetColor(1, 1, 1, al);
			batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
					
			if(completedtimer > 1)
			{
				// Each reveal step clamps its progress to 0.2 seconds. Its check flag makes the
				// shake and sound fire only once, on the frame the clamp first applies.
				float fukinkomplete = completedtimer - 1;
				if(fukinkomplete > 0.2f)
				{ fukinkomplete = 0.2f; if(completecheck == false) { boomer = 20; boom.Play(); completecheck = true; } }
				
				// Zoom falls from 1.4 at progress 0 to 1.0 at progress 0.2, so the banner slams
				// into place.
				batch.Zoom(1+(0.4f - 2*fukinkomplete));
				batch.Rotate(-10);
			
				{
					batch.SetColor(1, 1, 1, 1);
					if(fukinkomplete >= 0.2f)
					batch.DrawRegion(starsback, -500+Game.ClientW2(), -300+Game.ClientH2());
					batch.SetColor(0, 0, 0, 0.8f+fukinkomplete);
					String str = "LEVEL COMPLETE";
					if(Game.ENGLISH == false) str = "УРОВЕНЬ ПРОЙДЕН";
					batch.DrawTextLeft(fontdesc, str, -600+Game.ClientW2(), -300+Game.ClientH2()+(float)Math.random()*boomer, -48);
				}
				
				batch.Zoom(1);
				batch.Rotate(0);
			}
			
			if(completedtimer > 2)
			{			
				float fukinkomplete = completedtimer - 2;
				if(fukinkomplete > 0.2f)
				{ fukinkomplete = 0.2f; if(timecheck == false) { boomer = 10; winboom.Play(); timecheck = true; } }
							
				batch.Rotate(4);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					batch.SetColor(1, 1, 1, 0.6f);
					if(fukinkomplete >= 0.2f)
					batch.DrawRegion(starsback, 200+Game.ClientW2(), -250+Game.ClientH2());
					batch.SetColor(0, 0, 0, 1);
					// Splits leveltime seconds into minutes and seconds, padding seconds to two
					// digits. For example, 90 gives 1.5, so 1 minute and 0.5*60 = 30 seconds,
					// shown as "1.30".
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
				float fukinkomplete = completedtimer - 2.4f;
				if(fukinkomplete > 0.2f)
				{ fukinkomplete = 0.2f; if(deathcheck == false) { boomer = 10; winboom.Play(); deathcheck = true; } }
							
				batch.Rotate(3);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					batch.SetColor(1, 1, 1, 0.6f);
					if(fukinkomplete >= 0.2f)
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
				float fukinkomplete = completedtimer - 2.8f;
				if(fukinkomplete > 0.2f)
				{ fukinkomplete = 0.2f; if(flashcheck == false) { boomer = 10; winboom.Play(); flashcheck = true; } }
							
				batch.Rotate(-1);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					batch.SetColor(1, 1, 1, 0.6f);
					if(fukinkomplete >= 0.2f)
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

			// The unlock step only appears when completing this level unlocked one (levelunlocked
			// nonzero).
			if(completedtimer > 4 && levelunlocked != 0)
			{
				float fukinkomplete = completedtimer - 4;
				if(fukinkomplete > 0.2f)
				{ fukinkomplete = 0.2f; if(unlockcheck == false) { boomer = 10; unlock.Play(); unlockcheck = true; } }
							
				batch.Rotate(-1);
				batch.SetColor(1, 1, 1, 1);
				
				batch.Zoom(0.6f);
				{
					if(fukinkomplete >= 0.2f)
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
				
				// The first touch starts the fade. Later touches don't reset fader because fading
				// is already true.
				if(Touch.IsTouched()) { if(fading == false) { fader = 0; fading = true; } }
			}
			if(fading)
			{
				fader += delta;
				if(fader >= 1) fader = 1;
				currentsong.SetVolume(1 - fader);
				batch.SetColor(0, 0, 0, fader);
				batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientH());
				// Return to the caller only after the screen is fully black and the music is
				// silent.
				if(fader >= 1)
				ReturnBack();
			}
		}
		else
		{
			// Scene fades in over one second. It is held while paused so resuming doesn't skip the
			// fade.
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
			
			if(STATE == 4 || ISDEAD == true)
			{
				rotator = (float)(2*Math.sin(timer));
				if(blur)
				batch.SetColor(1, 0, 0, timer/2);
				else
				batch.SetColor(1, 0, 0, 1);
				deathzoom = timer/8;
			}
			
			// Tilt decays by a factor of 1.2 per frame. Once it is within ±0.02 it counts as
			// settled, and a flashback then starts its own sway.
			if(rotatoronplace == false && STATE != 3)
			{
				rotator /= 1.2f;
				if(rotator >= -0.02f && rotator <= 0.02f)
				rotatoronplace = true;
			}

			if(rotator != 0)
			batch.Rotate(2*rotator);
			
			// The border, clocks and level are zoomed and shifted by different fractions of the
			// camera, which gives them parallax depth.
			batch.Zoom((1+deathzoom+zoom/9+fader/8));
			
			batch.SetColor(1, 1, 1, transparenter);
			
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
			
			batch.Translate(-nowx/4, -nowy/4);
			batch.DrawRegionInRectangle(border, 0, 0, Game.ClientW(), Game.ClientH());

			batch.Zoom(1+deathzoom+zoom/4+fader/8);
			
			// While paused the clocks are drawn with zero delta so they don't advance.
			if(STATE == 3)
			clocks.Draw(batch, 0, 0);
			else
			clocks.Draw(batch, delta, 0);
			
			batch.SetColor(1, 1, 1, 1);
			if(STATE == 4)
			batch.SetColor(0, 0, 0, 1);
			
			
			// Bomb shake only applies in live play. Its horizontal range of ±5 shrinks as timer
			// approaches 1.
			int bombx = 0;
			int bomby = 0;
			if(isbombblow)
			if(STATE != 4)
			if(ISDEAD == false)
			{
			bombx = (int)((10*Math.random() - 5)*(1 - timer));
			bomby = (int)(1*(10*Math.random() - 5) - timer);
			}
			
			
			float slice = 210;
			if(Game.Platform() == Platform.Desktop) 
				slice = 360;
			
			batch.Translate(bombx + Game.ClientW2() - nowx - slice, bomby + Game.ClientH2() - nowy - 360);
			
			batch.Zoom(zoom+deathzoom+fader/4);
			
			if(rotator != 0)
			batch.Rotate(rotator);
			
			// Touch input is only read while playing, in a flashback or in the death state.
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
			
			DrawGemsToCllect(batch, delta);			

			DrawJoystick(batch);
			
			UpdateNowCoord(batch, delta);
			
			DrawRec(batch, delta);
			
			// After a fade the black overlay decays by a factor of 1.08 per frame instead of
			// snapping off.
			if(fader > 0)
			{
				fader /= 1.08f;
				if(fader > 1)
				batch.SetColor(0, 0, 0, 1);
				else
				batch.SetColor(0, 0, 0, fader);
				if(fader < 0) fader = 0;
				batch.DrawRegionInRectangle(empty, 0, 0, Game.ClientW(), Game.ClientW());
			}
			
			batch.Zoom(1);
			
			DrawGoToExit(batch, delta);
			
			if(STATE == 0)
				DrawReady(batch, delta);
			
			// While t holds, a rewind runs: switch to the reversed song and count one flashback,
			// whether rewinding from play or from death.
			if(t)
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
					STATE = -1;
					needtosave = false;
					
					// From death, leave at once with needtosave cleared, so timer is not reset to
					// 1 on this frame.
					return;
				}
				
				STATE = -1;
				
				// timer is reset only once per rewind. needtosave stays true until the flashback
				// ends or a death starts one.
				if(needtosave == false && ISDEAD == false)
				{
					timer = 1;
					needtosave = true;
				}
			}

			// When the rewind input is released, resume the normal song, or the death song if the
			// player is dead, and go back to playing.
			if(STATE == -1 && !t)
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
			
			if(STATE == 3)
			{
				DrawOptions(batch, delta);
			}
			
		}
		
		batch.End();
	}
}
