/*
 * An Android activity that starts the engine with a GameHost and configures audio, the renderer
 * and the frame timer. It then creates and shows the More Games panel. Key and touch events go
 * straight to the GameHost, the ad listener callbacks do nothing, and each resume reapplies
 * fullscreen.
 */
package com.game.MarbleSaga;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.utils.FrameTimer;
import com.dalretec.gbd.view.GameActivity;

public class main extends GameActivity implements AdListener {

	private GameHost gameHost;
	
	public void setFullscreen(boolean isFullscreen) {
	    final WindowManager.LayoutParams attrs = getWindow().getAttributes(); 
	    if (isFullscreen)
	    {
	        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; 
	    }
	    else
	    {
	        // Clears only the fullscreen bit and leaves the other window flags as they were;
	        // FLAG_LAYOUT_NO_LIMITS is added in both cases.
	        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	    }
	    getWindow().setAttributes(attrs);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	    
	    
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// startEngine receives this GameHost, so it has to be built first.
		gameHost = new GameHost();
 
		startEngine(this, gameHost, 480, 800, 3, 1700);

        Engine.audio.initialize(1, 12, 45);
		Engine.renderer.configure(15);
        FrameTimer.configure(20);
        Engine.renderer.allocate(2000, 4, 64);
        
        // initAds has to come before setVisible, which uses GameHost.moreGames.
        GameHost.initAds(this, this);
        GameHost.moreGames.setVisible(true);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return gameHost.handleKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return gameHost.handleKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gameHost.handleTouch(event);
	}
    
    /*
     * Google Ads listeners
     * Empty
     */
    
	@Override
	public void onDismissScreen(Ad ad) { }

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) { }

	@Override
	public void onLeaveApplication(Ad ad) { }

	@Override
	public void onPresentScreen(Ad ad) { }

	@Override
	public void onReceiveAd(Ad ad) { }
 
	@Override
	protected void onResume() {
		super.onResume();
		setFullscreen(true);
	};
}
