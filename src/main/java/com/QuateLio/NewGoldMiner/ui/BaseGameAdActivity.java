/*
 * Runs an AndEngine game activity with a banner ad laid over the game's render surface. Subclasses
 * call createEngine from their onLoadEngine, which also sets mCamera for them. Then
 * onSetContentView builds the render surface on that engine. createAd stacks the surface and the
 * ad view in one FrameLayout and makes it the content view.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.QuateLio.NewGoldMiner.model.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class BaseGameAdActivity extends BaseGameActivity {

	protected Camera mCamera;	
	private AdView adView;	
	
	/**
	 * Builds a landscape engine whose camera covers the full Constants width and height.
	 * FillResolutionPolicy stretches that view to fill the screen. Music and sound are enabled so
	 * subclasses can load audio.
	 */
	protected Engine createEngine(){
		mCamera = new Camera(0, 0, Constants.getWidth(), Constants.getHeight());
        EngineOptions options = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), mCamera);        
        options.setNeedsMusic(true);
        options.setNeedsSound(true);  
        options.getRenderOptions().enableExtensionVertexBufferObjects();
        return new Engine(options);
	}

	@Override
    protected void onSetContentView() {
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(mEngine);
    
        createAd(); 
    }	
	private void createAd(){
		// Copies the base class surface layout params into FrameLayout params so that a gravity
		// can be set, anchoring the surface at bottom centre.
		FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        
        final FrameLayout frameLayout = new FrameLayout(this);
        
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
                
        // The ad view is added after the surface, so the FrameLayout draws it on top, pinned top
        // centre at its own wrapped size.
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, 
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER|Gravity.TOP);
        frameLayout.addView(adView = CreateAdView(), adViewLayoutParams);
        this.setContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
	}	
	
    /**
     * Initializes the Mobile Ads SDK on each call, then configures a standard banner and requests
     * a default ad. Any exception is caught and discarded. The view is returned as far as it was
     * set up, or null if the AdView constructor itself threw.
     */
    private final AdView CreateAdView(){
		MobileAds.initialize(this);
    	AdView adView = null;
		try{
			// Create the adView
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setVisibility(View.VISIBLE);
			adView.refreshDrawableState();		
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);	
		} catch (Exception e) {
		}
		return adView;
	}
	
}
