/*
 * Snapshot of one game state for stepping back. SaveStep copies the 18x18 inner cells of a 20-wide
 * level grid, with their directions, plus GameScene's event flags and gem total. LoadStep writes
 * them back into the arrays and scene. Both walk the grid the same way, so a save then a load
 * restores the same cells.
 */
package com.ObveNex.TimeBunker;

public class ReverseStep {
    private int gemscollected=0;
    private boolean  isbombblow=false;
    private boolean isboulderdrop=false;
    private boolean iscoincollect=false;
    private boolean iscoindrop=false;
    private boolean isgotoexit=false;
    private boolean isgrasseaten=false;
    private boolean isicedrop=false;
    private boolean ispushed=false;
    private boolean isroll=false;
	private int iscollect;
	/**
	 * 324 = 18·18, one entry per inner cell.
	 */
	private int mapcapacity=324;
	private int[] map = new int[mapcapacity]; 
	private int[] dir = new int[mapcapacity]; 
	private int i=0;
	private GameScene gscene;
	
	public ReverseStep(GameScene gscene) {
		this.gscene=gscene;
		i=0;
		while(i<mapcapacity){
			map[i]=0;
			dir[i]=0;
			i++;
		}
	}
	
	public void LoadStep(int[] level, int[] direct){
		int k=0;
		int p=0;
		// Index 21 is row 1, column 1 of a 20-wide grid, just inside the border.
		int z=21;
		
		
		for (i=0; i<mapcapacity; i++){
			level[z]=map[k];
			direct[z]=dir[k];
			k++;
			z++;
			p++;
			// After 18 cells z has reached the border column. Adding 2 skips it and the next row's
			// left border: 39 becomes 41, the start of row 2. The last index read is 378.
			if (p>17){
				p=0;
				z+=2;
			}
		}
		// Restores the event flags and gem count together with the map, so the scene matches the
		// saved step.
		gscene.iscollect=this.iscollect;
		gscene.isbombblow=this.isbombblow;
		gscene.isboulderdrop=this.isboulderdrop;
		gscene.iscoincollect=this.iscoincollect;
		gscene.iscoindrop=this.iscoindrop;
		gscene.isgotoexit=this.isgotoexit;
		gscene.isgrasseaten=this.isgrasseaten;
		gscene.isicedrop=this.isicedrop;
		gscene.ispushed=this.ispushed;
		gscene.isroll=this.isroll;
		gscene.totalgems=this.gemscollected;
	}
	
	public void SaveStep(int[] level, int[] direct){
		int k=0;
		int p=0;
		int z=21;
		
		
		for (i=0; i<mapcapacity; i++){			
			map[k]=level[z];
			dir[k]=direct[z];
			k++;
			z++;
			p++;
			if (p>17){
				p=0;
				z+=2;
			}
		}
		// Flags are copied from the scene at save time, so later changes in the scene do not alter
		// this snapshot.
		isbombblow=gscene.isbombblow;
		iscollect=gscene.iscollect;
		isboulderdrop=gscene.isboulderdrop;
		iscoincollect=gscene.iscoincollect;
		iscoindrop=gscene.iscoindrop;
		isgotoexit=gscene.isgotoexit;
		isgrasseaten=gscene.isgrasseaten;
		isicedrop=gscene.isicedrop ;
		ispushed=gscene.ispushed;
		isroll=gscene.isroll;
		gemscollected=gscene.totalgems;
	}

}
