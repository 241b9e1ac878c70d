/*
 * Splash scene that shows the logo with a slow shrink, plays the logo sound and fades through
 * black. Then it passes control to the language or menu scene. The constructor queues the atlas
 * and sound, and Init receives them from the manager once loaded. Draw runs the three-state timer,
 * where one float serves as both the fade alpha and the countdown.
 */
package com.ObveNex.TimeBunker;

import triple.gdx.Atlas;
import triple.gdx.Batch;
import triple.gdx.Region;
import triple.gdx.Scene;
import triple.gdx.TripleManager;
import triple.gdx.TripleSound;

public class LogoScene extends Scene
  {
  private Game game;
    private Region empty,logo;
    private TripleSound soundlogo;
  /**
   * The scene always begins with FadeIn, and timer starts at 0.
   */
  private State state=State.FadeIn;
  private float timer=0.0f;
  private float scaler=1.0f;
  
  public LogoScene(Game game)
    {
    this.game=game;
    Assets().PreloadAtlas("loading");
    Assets().PreloadSound("logo");
       }
        
public void Loading(Batch batch, int percent)
    {
    }
  
  public void Init(TripleManager manager) 
    {
     Atlas atlas=manager.GetAtlas("loading");
     logo=atlas.GetRegionByName("logo");
   	 empty=atlas.GetRegionByName("empty");
     soundlogo=manager.GetSound("logo");
     soundlogo.Play();
  }
    
  public void Draw(Batch batch, float delta)
    {
    // Clearing happens before Begin, giving the light grey backdrop behind the logo.
    batch.ClearIntColor(230,230,230);
    batch.Begin();
    batch.SetWhiteColor();
    // Scale is 1+scaler/10. scaler loses 0.1 per second, so the logo goes from 1.1 to about 1.06
    // over the 4 s sequence.
    batch.DrawRegionCentered(logo,Game.ClientW2()-20,Game.ClientH2()+100,1.0f+(scaler/10.0f), false);
      // FadeIn raises timer 0 to 1 in 0.5 s. Wait lowers it back to 0 over 3 s. FadeOut raises it
      // to 1 in 0.5 s, then the language choice opens on the first start, the menu otherwise.
      if (state==State.FadeIn)
        {
        timer+=delta*2.0f;
        if (timer>=1.0f) { timer=1.0f; state=State.Wait; }
        DrawFader(batch,delta,1.0f-timer);
        }else if (state==State.Wait)
          {
          // No fader is drawn in Wait, so the logo stays fully visible for the 3 s hold.
          timer-=delta/3.0f;
          if (timer<=0.0f) { timer=0.0f; state=State.FadeOut; }
          }else if (state==State.FadeOut)
            {
            timer+=delta*2.0f;
            if (timer>=1.0f) timer=1.0f;
            DrawFader(batch,delta,timer);
            // End runs before switching because the return skips the End call below. FIRSTSTART
            // true goes to MenuScene(game,0,0).
            if (timer>=1.0f) { batch.End(); Game.SetScene(Game.LoadBoolean("FIRSTSTART") ? new MenuScene(game,0,0) : new LanguageScene(game)); return; }
            }
   batch.End();
   scaler-=delta/10.0f;
    }
     
  /**
   * Covers the whole screen in black at the given alpha, where 0 is clear and 1 is fully black.
   */
  private void DrawFader(Batch batch, float delta, float alpha)
    {
    batch.SetColor(0,0,0,alpha);
    batch.DrawRegionFullScreen(empty);
    }

  public void Dispose()
    {
  
    }

  public void Back()
    {
    }

  public void Menu()
    {
    }
 
}
