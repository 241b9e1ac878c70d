package com.ObveNex.TimeBunker;
import triple.gdx.Batch;
import triple.gdx.Font;
import triple.gdx.Region;
import triple.gdx.Scene;

/**
 * Scene that draws the tutorial overlays. Which hints appear depends on tutoriallev, ISDEAD and a
 * few fixed cells of map, and each hint box bobs with tutorialtimer.
 */
public class GameScene extends Scene {
    private Font font;
    private Font fontdesc;
    /**
     * Phase of every bobbing motion. It is only advanced in DrawTutorial and never reset here, so
     * the motion carries on between hints.
     */
    private float tutorialtimer;
    /**
     * Selects the hint set. 0 (the default) and any value outside 1 to 4 show only the death
     * panel, and only levels 1 to 4 read map.
     */
    private int tutoriallev = 0;
    private boolean ISDEAD;
    private Region empty;
    private Region exit, arrow, blow, wall, stone,ice, bomb, bombv,bombh,grass, gem, rotr, rotl, fingerl, fingerr;
    /**
     * Flat array of level cells. Hints fire on fixed indices, so a tutorial level's layout and
     * these indices must change together. With tutoriallev 1 the array needs at least 358 cells
     * (index 357 is read), with 2 at least 189, with 3 at least 242 and with 4 at least 142.
     */
    private int[] map;

    // draw tutorial
    private void DrawTutorial(Batch batch, float delta) {
        // Draws the death panel and then the hints of the current tutorial level. The timer grows
        // by 4 radians per unit of delta, so E repeats every 2π/4 ≈ 1.57 units. The headers use
        // sin(2 * tutorialtimer), which repeats twice as fast, about every 0.79 units.
        tutorialtimer += 4 * delta;
        float E;
        // E stays in [-1, 1], so an offset of n*E moves an element up to n pixels either way: 18*E
        // is ±18 and 4*E is ±4. It is computed once so that every element drawn in a frame moves
        // in step.
        E=(float) Math.sin(tutorialtimer);

        // The colour is batch state that carries over from one draw to the next, so every block
        // sets it before drawing. Starting at white leaves sprites untinted, and the joystick
        // arrow further down relies on this.
        batch.SetColor(1,1,1,1);

        // draw appeared when player is dead
        if (ISDEAD) {
            // background of window
            batch.SetColor(0.68235296f, 0.4627451f, 0.87058824f, 0.60784316f);
            // The death panel is drawn first, so any level hint drawn later in the same frame is
            // painted over it. The header box bobs by 10 and its text by 20, in the same phase.
            batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, Game.ClientH() - 160 + 10 * (float) Math.sin(2 * tutorialtimer), 600, 100);
            // window text
            batch.SetColor(0.40784314f, 0.10980392f, 0.65882355f, 0.88235295f);
            // Centring by hand: x = centre - width / 2. MeasureText must get the same size (-44)
            // as DrawTextLeft, or the text ends up off centre.
            if (Game.ENGLISH)
                batch.DrawTextLeft( fontdesc, "REWIND", Game.ClientW2() - fontdesc.MeasureText("REWIND",-44,false) / 2, Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer),-44);
            else
                batch.DrawTextLeft(fontdesc, "ОТМОТКА", Game.ClientW2() - fontdesc.MeasureText("ОТМОТКА",-44,false) / 2,  Game.ClientH() - 200 + 20 * (float) Math.sin(2 * tutorialtimer),-44);
            // background of text
            batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
            // The box is 1200 wide and starts 600 left of ClientW2, so it is centred on the
            // screen.
            batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() -100 + 4 * E, 1200, 50);
            // text of hint
            batch.SetColor(0, 0, 0, 1);
            // The English line sits 50 right of centre and the Russian line 40 left of it. Each
            // offset is tuned to its own string.
            if (Game.ENGLISH) {
                batch.DrawTextLeft(font, "YOU ARE DEAD. PRESS TIME BUTTON TO REWIND TIME.", Game.ClientW2()+50 - font.MeasureText("YOU ARE DEAD. PRESS TIME BUTTON TO REWIND TIME.",-14, false) / 2, Game.ClientH2() -100 +4*E, -14);
                batch.SetColor(1,1,1,1);
            }
            else {
                batch.DrawTextLeft(font, "ВЫ УМЕРЛИ. НАЖМИТЕ КНОПКУ ОТМОТКИ ДЛЯ ВОЗВРАТА.", Game.ClientW2() -40 - font.MeasureText("ВЫ УМЕРЛИ. НАЖМИТЕ КНОПКУ ОТМОТКИ ДЛЯ ВОЗВРАТА.",-14, false) / 2, Game.ClientH2() -100 +4*E, -14);
                batch.SetColor(1,1,1,1);
            }
            batch.SetColor(1,1,1,1);
            // The x scale runs from 0.45 to 0.55 and the y scale from 0.55 to 0.65, in opposite
            // directions, which makes the arrow pulse. The same position is used in the level 1
            // first hint and in the level 3 wrong-move hint.
            batch.DrawRegionCentered(arrow, Game.ClientW()-100, Game.ClientH()-200 + 20 * E,0.5f - 0.05f * E, 0.6f + 0.05f * E,80);
        }

        // tutorial of level 1
        if (tutoriallev == 1) {
            // While cell 24 holds 100, this hint ends in a return, so no other level-1 hint is
            // drawn in that frame. The later level-1 checks are separate ifs and can stack on top
            // of each other.
            if (map[24] == 100) { // first hint
                // background of window
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -300, 200 + 18*E, 600, 100);
                // background of text
                batch.DrawRegionInRectangle(empty, Game.ClientW() -360 - 18*E, 210 +  18*E, 230, 50);
                // The box spans ClientW() - 320 to ClientW() - 10, under the REWIND TIME text
                // drawn near ClientW() - 160.
                batch.DrawRegionInRectangle(empty, Game.ClientW() -320, Game.ClientH() -320 +  18*E, 310, 50);

                // fingers
                batch.SetColor(1,1,1,1);
                // The two fingers move in opposite directions (-20*E and +20*E), so they close in
                // and spread apart in turn.
                batch.DrawRegionCentered(fingerl, Game.ClientW2()-100 - 20*E, Game.ClientH2() -20*E, 1,1,0);
                batch.DrawRegionCentered(fingerr, Game.ClientW2() + 20 + 20*E, Game.ClientH2() +80 + 20*E, 1, 1, 0);

                batch.SetColor(0, 0, 0, 1);
                if (!Game.ENGLISH) {
                    batch.DrawTextCentered(font, "ИСПОЛЬЗУЙТЕ ДВА ПАЛЬЦА", Game.ClientW2(), 200 + 20*E, -15);
                    batch.DrawTextCentered(font, "ДЛЯ ПРИБЛИЖЕНИЯ/ОТДАЛЕНИЯ", Game.ClientW2(), 250 + 20*E, -15);
                }
                else {
                    // The English lines are centred through MeasureText at size -16. The Russian
                    // lines use DrawTextCentered at -15.
                    batch.DrawTextLeft(font, "USE TWO FINGERS", Game.ClientW2() - font.MeasureText("USE TWO FINGERS",-16, false) / 2, 200 + 20*E,-16);
                    batch.DrawTextLeft(font, "TO ZOOM IN/OUT", Game.ClientW2() - font.MeasureText("TO ZOOM IN/OUT",-16, false) / 2, 250 + 20*E,-16);
                }

                batch.SetColor(1,1,1,1);
                // Only the x scale pulses here. The y scale stays at 0.6.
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
                // This skips the rest of the method, including the level 2 to 4 blocks. That costs
                // nothing, because tutoriallev is 1 here.
                return;
            }
            if (map[42] == 100) { // joystick
                // No SetColor comes before this arrow, so it is drawn in the white set earlier in
                // this method. A tinted draw placed ahead of it would also tint the arrow.
                batch.DrawRegionCentered(arrow,200,320 + 20*E, 0.5f - 0.05f * E, 0.6f + 0.05f * E, 100);
                // background of text
                batch.SetColor(0.8352941f, 0.7372549f, 0.91764706f, 0.87058824f);
                // The box spans x 20 to 450, centre 235. The Russian text is centred at 240 and
                // the English at 220.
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
            // This is a separate if, so it can draw together with the joystick hint and the later
            // level-1 hints.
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
                    // The run of spaces leaves a gap where the gem and exit icons are drawn at
                    // fixed offsets (+128 and +460). Changing the words, the size -14 or the +50
                    // shift moves the gap away from the icons. The Russian line has its own
                    // offsets (+118 and +508).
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
                // When cell 108 holds a value strictly between 0 and 100, the box grows from 100
                // to 150 tall and a third line is shown. The same condition is repeated for both
                // languages below, and the three checks must stay in step.
                if ((map[108] > 0) && (map[108] < 100))
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() - 150+ 4 * E, 1200, 150);
                else
                    batch.DrawRegionInRectangle(empty, Game.ClientW2() -600, Game.ClientH2() - 150 + 4*E, 1200, 100);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "ROUNDED OBJECTS                     ARE AFFECTED BY GRAVITY,", Game.ClientW2()-200 - font.MeasureText("ROUNDED OBJECTS                     ARE AFFECTED BY GRAVITY,",-14, false) / 2, Game.ClientH2() - 150+ 4*E, -14);
                    batch.DrawTextLeft(font, "HEY CAN BE PUSHED AND ROLL FROM EVERYTHING.", Game.ClientW2()-80 - font.MeasureText("HEY CAN BE PUSHED AND ROLL FROM EVERYTHING.",-14, false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                    // Lines sit 50 px apart (-150, -100, -50), and a 150-tall box covers three of
                    // them.
                    if ((map[108] > 0) && (map[108] < 100))
                        batch.DrawTextLeft(font, "TRY TO PUSH STONE BY LONG PRESSING 'LEFT'", Game.ClientW2()-80 - font.MeasureText("TRY TO PUSH STONE BY LONG PRESSING 'RIGHT'",-14, false) / 2, Game.ClientH2() - 50+ 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    // The icons are 40 px apart from -190 to -30 and fill the gap in the first
                    // line. The same offsets are used for both languages.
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
                // The box is 1260 wide and 150 tall. It covers the lines at -200, -150 and -100,
                // and the text sizes -15 and -14 are mixed.
                batch.DrawRegionInRectangle(empty, Game.ClientW2() -630, Game.ClientH2() - 200 + 4 * E, 1260, 150);
                // text of hint
                batch.SetColor(0, 0, 0, 1);
                if (Game.ENGLISH) {
                    batch.DrawTextLeft(font, "BOMBS ARE BLOWING BY FALLING OR WHEN SOMETHING FALLS ON THEM.", Game.ClientW2()-60 - font.MeasureText("BOMBS ARE BLOWING BY FALLING OR WHEN SOMETHING FALLS ON THEM.",-15, false) / 2, Game.ClientH2() - 200+ 4*E, -15);
                    batch.DrawTextLeft(font, "      - BLOWS EVERYTHING IN ONE SQUARE RADIUS.", Game.ClientW2()-120 - font.MeasureText("      - BLOWS EVERYTHING IN ONE SQUARE RADIUS.",-15,false) / 2, Game.ClientH2() - 150+ 4*E, -15);
                    batch.DrawTextLeft(font, "ALL OBJECTS EXCEPT      ARE DESTRUCTABLE.", Game.ClientW2()-40 - font.MeasureText("ALL OBJECTS EXCEPT      ARE DESTRUCTABLE.",-14, false) / 2, Game.ClientH2() - 100+ 4*E, -14);
                    // pic
                    batch.SetColor(1,1,1,1);
                    // The icons sit 2 px above their lines (-152 and -102 against -150 and -100),
                    // so they fill the gaps left by the spaces.
                    batch.DrawRegion(bomb, Game.ClientW2() -380 , Game.ClientH2()-152+ 4*E);
                    batch.DrawRegion(wall, Game.ClientW2() + 2 , Game.ClientH2()-102+ 4*E);
                }
                else {
                    batch.DrawTextLeft(font, "БОМБЫ ВЗРЫВАЮТСЯ ПРИ ПАДЕНИИ ИЛИ ЕСЛИ НА НИХ ЧТО-ТО УПАДЁТ.", Game.ClientW2()-60 - font.MeasureText("БОМБЫ ВЗРЫВАЮТСЯ ПРИ ПАДЕНИИ ИЛИ ЕСЛИ НА НИХ ЧТО-ТО ПАДАЕТ.",-15, false) / 2, Game.ClientH2() - 200+ 4*E, -15);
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
                // Cell 357 holding 4 shows the blocked-path text. Any other value shows the
                // way-is-free text.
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
            // In level 2 the checks form an else-if chain, so only one hint draws per frame: cell
            // 84 first, then 133, then 188.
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
                // Cell 88 holding 7 doubles the box height to 100 and adds a second line. The same
                // check is repeated for each language and must stay in step.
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
                    // The grass icon fills the space gap in the first line. The English and
                    // Russian offsets (+30 and -60) each follow their own string.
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
                    // The Russian line uses size -16 and the English one -12, and both use a
                    // 50-tall box.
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
                    // The English string leaves a gap after ARROW TILES for the two icons at -430
                    // and -380. The Russian string has no leading words, so its icons sit before
                    // the line at -620 and -570.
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
                // The bytes 174, 118, 222 match the float colour used elsewhere: 0.68235296 =
                // 174/255, 0.4627451 = 118/255 and 0.87058824 = 222/255. The alpha here is 0.8
                // instead of 0.60784316 (155/255), and likewise 104, 28, 168 match 0.40784314,
                // 0.10980392 and 0.65882355.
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
                    // The icon positions differ by language because the gaps fall at different
                    // points in the two strings. The wall sits in the second line and the two
                    // bombs in the first.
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
                // While cell 103 holds 100, the chain-reaction and wrong-move hints are not drawn.
                return;
            }
            // Cells 36 and 241 are checked in separate ifs. Both hints can draw at once, with
            // their boxes overlapping at ClientH2() - 100.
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
            // Cell 241 holding 5 triggers this hint. The box height depends on language because
            // the Russian text takes two lines and the English one.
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
            // In level 4 an else-if gives cell 64 priority over cell 141.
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
                    // The icons fill the gaps in "     +     =". The blow icon is drawn 2 to 3 px
                    // higher than the others, and the Russian offsets are about 120 px further
                    // right to follow the longer line.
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
}
