package com.QuateLio.NewGoldMiner.ui;

import android.content.Intent;
import android.os.Handler;

import com.QuateLio.NewGoldMiner.model.Constants;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * the activity that displays the splash screen on game load
 */
public class MainActivity extends BaseGameActivity {
	
	//Bitmap Texture for textures and texturRegions
	private BitmapTextureAtlas mTexture;
	private TextureRegion mSplashTextureRegion;
	
	private Camera mCamera;
	
	private Handler mHandler;
	
	//on load engine
	@Override
	public Engine onLoadEngine() {
		//handler for the delayed launch of the menu
		mHandler = new Handler();
		//sets camera
		this.mCamera = new Camera(0, 0, Constants.getWidth(), Constants.getHeight());
		// The handler is created here so it exists before onLoadComplete posts to it and before
		// onDestroy removes from it. FillResolutionPolicy stretches the camera view over the whole
		// screen without keeping the aspect ratio.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera));
	}

	//loads textures
	@Override
	public void onLoadResources() {
		this.mTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, this, "gfx/Splashscreen.png", 0, 0);
		
		mEngine.getTextureManager().loadTexture(mTexture);
	}

	@Override
	public Scene onLoadScene() {
		
		//logs fps of the engine
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		//creates scene and background for it
		final Scene aScene = new Scene(1);
		
		//gets position sprite placement and attaches sprite
		final int centerX = (Constants.getWidth() - this.mSplashTextureRegion.getWidth()) / 2;
		// Centers the splash. For example, with getWidth() 800 and a 512 px wide region, x = (800
		// - 512) / 2 = 144.
		final int centerY = (Constants.getHeight() - this.mSplashTextureRegion.getHeight()) / 2;
		
		final Sprite splash = new Sprite(centerX, centerY, this.mSplashTextureRegion);
		aScene.attachChild(splash);
		return aScene;
	}

	@Override
	public void onLoadComplete() {
		//shows splash for a few seconds
		mHandler.postDelayed(mLaunchTask, 2000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mLaunchTask is posted 2000 ms after loading completes. Removing it here stops a pending
		// launch of the menu if the splash is left early.
		mHandler.removeCallbacks(mLaunchTask);
	}

	// to lauch next activity 
	private Runnable mLaunchTask = new Runnable() {
		 public void run() {
			 Intent i = new Intent(MainActivity.this, MainMenuActivity.class);
			 startActivity(i);
			 // Finishing the splash keeps it out of the back stack.
			 finish();
		 }
	};

}
