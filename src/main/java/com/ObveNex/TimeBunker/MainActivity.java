/*
 * Android host activity. It starts the ad SDK, builds the Game and manages a billing processor for
 * the remove-ads product. onCreate sets up billing, and Create then makes the Game with null args,
 * so play begins at LogoScene. A purchase or a restored purchase sets Game.FULL and saves it,
 * which Game.Init reads back on the next launch. readyToPurchase stays false until billing reports
 * itself initialized, and BuyFull checks it first. The billing processor is released in onDestroy.
 */
package com.ObveNex.TimeBunker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import triple.gdx.Platform;
import triple.gdx.TripleActivity;
import triple.gdx.TripleGame;

public class MainActivity extends TripleActivity {
	
	private static String LICENSE_KEY="YOUR_LICENSE_KEY";
	private BillingProcessor bp;
    private Game game;
	private boolean readyToPurchase = false;
	
	
	/**
	 * Messages on this handler: SHOW_ADS (1) shows an interstitial. HIDE_ADS (0) does nothing.
	 */
	protected Handler handler = new Handler(){ 
	    @Override 
	    public void handleMessage(Message msg){ 
	        switch (msg.what){ 
	        case HIDE_ADS: 
	            break; 
	        case SHOW_ADS: 
	        	ShowAds();
	            break; 
	           
	        }
	    
	    }
	    }; 
	 
	 private final int SHOW_ADS = 1; 
	 private final int HIDE_ADS = 0; 
	 
    /**
     * The Game uses an assumed 1280x720 layout, which the engine scales to the real screen.
     */
    @Override
    public TripleGame Create(int w, int h, float density) {
    	HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID",this);
    	game=new Game("TIMEBUNKER",this,1280,720,Platform.Android,null);
        return game;
    }
    
	
    private void CreateIAP(){
        // The handler's callbacks may arrive later than this call, so readyToPurchase gates
        // purchasing until onBillingInitialized runs.
        bp = new BillingProcessor(this, LICENSE_KEY, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
            	// Only this product id unlocks FULL. Any other purchase is ignored.
            	if (productId.equals("time_bunker_remove_ads")) {
                    Game.FULL=true;
                    Game.SaveBoolean("FULL", Game.FULL);
            	}
            }
            @Override
            
            public void onBillingError(int arg0, Throwable arg1) {
            }
            
            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
            }
            
            @Override
            public void onPurchaseHistoryRestored() {
            // Restores ownership after reinstalling by checking the owned product list for the
            // same id.
            for (String product : bp.listOwnedProducts()) {
            	if (product.equals("time_bunker_remove_ads")) {
                    Game.FULL=true;
                    Game.SaveBoolean("FULL", Game.FULL);
            	}
            }
            for (String subscriptionId : bp.listOwnedSubscriptions()) {
            	
            } 
            }
});
    }
    	
	@Override
	public void PostCreate() {
        
   }
    
	
	@Override
    public void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        // Billing is created after super.onCreate, so bp exists before any purchase or activity
        // result uses it.
        CreateIAP();
    }
    
    /**
     * Game.ShowAds reaches this through the activity context.
     */
    public void ShowAds(){
    	InterstitialAd.display(this);	
    }

    @Override
    public boolean  dispatchTouchEvent (MotionEvent ev){  
    	return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public void onPause() {
        super.onPause();
    };
    
    @Override
    public void onResume() {
        super.onResume();
    };
    
    @Override
    public void onStart() {
      super.onStart();
    };
    
    @Override
    public void onDestroy() {
        // bp may be null if onCreate never reached CreateIAP.
        if (bp != null) 
            bp.release();
             super.onDestroy();
    };
    
    /**
     * Does nothing if the game is already full or billing is not initialized yet.
     */
    public void BuyFull(){
       if (!Game.FULL && readyToPurchase) bp.purchase(MainActivity.this,"time_bunker_remove_ads");
    }
    
    @Override
    public void onStop() {
      super.onStop();
    };
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the billing handler and super are called only for results that carry data.
        if (!(data == null)) {
            bp.handleActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    };


}
