/*
 * First-run language picker. A black cover fades off while the two flags slide in. A tap on either
 * half saves the choice, and the cover fades back in. Once it is fully black the atlas is disposed
 * and MenuScene opens. One value, fader, drives both the cover's alpha and the flags' offsets. Its
 * direction depends on whether anything is selected yet.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.LOG;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.Touch;
import triple.gdx.TripleManager;
import triple.gdx.TripleSound;

public class LanguageScene extends Scene {
Game game;
Atlas atlas;
    Region rus,eng,empty;
    /**
     * fader 1 means fully black. It falls during the intro and rises after a choice.
     */
    private float fader=1.0f;
    /**
     * -1 means nothing chosen yet, 0 means rus and 1 means eng.
     */
    private int selected=-1;
    private TripleSound click=Game.LoadSound("clickok");

	public LanguageScene(Game game) {
		this.game=game;

        atlas=Game.CreateAtlasFromFile("language",false);
        rus=atlas.GetRegionByName("rus");
        eng=atlas.GetRegionByName("eng");
        empty=atlas.GetRegionByName("empty");
	}
    @Override
    public void Loading(Batch batch, int percentloaded) {
        
    }

    @Override
    public void Init(TripleManager manager) {

    }

    @Override
    public void Draw(Batch batch, float delta) {

        batch.Begin();
        batch.SetColor(1.0f,1.0f,1.0f,1.0f);
        batch.ClearColor(0,0,0);
    	batch.DrawRegionInRectangle(empty, 0, Game.ClientH2()-100, Game.ClientW(), 150);
    	// Each flag is pushed 500·fader px outward while nothing is chosen or the other flag is
    	// chosen. The chosen flag stays in place while the other slides away.
    	batch.DrawRegion(rus, Game.ClientW2()-550-500*(selected==-1 || selected==1?fader:0), Game.ClientH2()-200);
    	batch.DrawRegion(eng, Game.ClientW2()+50+500*(selected==-1 || selected==0?fader:0), Game.ClientH2()-200);
    	batch.SetColor(0.0f, 0.0f, 0.0f,fader);
    	batch.DrawRegionInRectangle(empty,0, 0, Game.ClientW(), Game.ClientH());

    	if (selected==-1) {
        // Divides rather than subtracts, so fader only nears 0. It drops below 0.05 after about 39
        // frames, since 1.08^39 is about 20.1.
        fader/=1.08f;
        if (fader<0) fader=0;
    	} else {
	        // Rises at 4 per second, so from about 0.05 it passes 1 in roughly 0.24 s.
	        fader+=4.0f*delta;
	        if (fader>1.0f) OnFinish();
    	}
        
    	// Taps count only once the intro fade is nearly done (fader below 0.05). The left half
    	// picks 0 (rus), the right half picks 1 (eng). ENGLISH is saved inverted, as MenuScene reads it.
    	if (Touch.IsRectangleTouched(0,Game.ClientH2()-200,Game.ClientW2()-100,400)==0 && fader<0.05f){
    		click.Play();
    		selected=0;
    		LOG.W("RUS PRESSED");
            Game.SaveBoolean("ENGLISH", true);
    	}

    	// The right half starts at ClientW2+100 and the left half ends at ClientW2-100, leaving a
    	// 200 px dead band at the centre.
    	if (Touch.IsRectangleTouched(Game.ClientW2()+100,Game.ClientH2()-200,Game.ClientW2()-100,400)==0 && fader<0.05f){
    		click.Play();
    		selected=1;
            LOG.W("ENG PRESSED");
            Game.SaveBoolean("ENGLISH", false);
    	}

        batch.End();
    }

    /**
     * Saves ENGLISH again from selected (0 gives true), frees the atlas, then opens the menu.
     */
    private void OnFinish(){
        if (selected==0) Game.SaveBoolean("ENGLISH",true);
            else Game.SaveBoolean("ENGLISH", false);
    	Dispose();
    	Game.SetScene(new MenuScene(game,0,2));
    }
    
    public void Dispose() {
        atlas.Dispose();
    }

    @Override
    public void Menu() {
       
    }
	@Override
	public void Back() {
		
	}
}
