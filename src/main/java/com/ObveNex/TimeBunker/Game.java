/*
 * Game object that MainActivity builds. It holds global flags, sets volume 0.5 and 60 fps, and
 * picks the first scene in Init.
 */
package com.ObveNex.TimeBunker;

import android.os.Handler;

import triple.gdx.Batch;
import triple.gdx.Platform;
import triple.gdx.TripleGame;

public class Game extends TripleGame{

/**
 * Static flags, read and written from several scenes and from MainActivity.
 */
public static boolean TEST=false;
public static boolean ENGLISH=true;
public static boolean FULL=false;
public static boolean FIRSTSTART=false;

private String[] args=null;
private Handler handler;

/**
 * Assumes the context is a MainActivity and forwards to its interstitial display.
 */
public void ShowAds() {
	((MainActivity)Context()).ShowAds();
}

public void ShowAds(boolean show) {
}

public Game(String gamename, Object context, int assumedwidth, int assumedheight, Platform platform, String[] args)
	{
	super(gamename, context, assumedwidth, assumedheight, platform);
	this.args=args;
	SetVolume(0.5f);
	SetForegroundFPS(60);
	}
    
  public void Init() 
    {
	// FULL comes from saved storage, so an earlier purchase carries over to new runs.
	FULL=LoadBoolean("FULL");
	// Null args start the logo, which opens the menu. Otherwise the args go straight to a GameScene
	// with -1.
	if (args==null) SetScene(new LogoScene(this));
	else
	SetScene(new GameScene(this, -1, args));
    }
    
    public void Draw(Batch batch, float delta)
    {
    }
    
  public void Dispose() 
    {
    }

	public void Back() 
	{
	}
  public void OnPause()
    {
    }

  public void OnResume()
    {
    }
    
  public void Menu()
    {
    }
 
}
