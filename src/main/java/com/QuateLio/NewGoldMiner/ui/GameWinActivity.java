/*
 * Shows the winning screen, which has a background at the origin, a centered win banner and one
 * Quit button that closes this activity. Each image gets its own atlas with its region at the
 * atlas origin. onLoadScene reads the region sizes filled by onLoadResources to center the banner
 * and the button. The back key asks for confirmation before finishing.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.QuateLio.NewGoldMiner.model.Constants;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * This Class is shown if the player beat the game.
 */
public class GameWinActivity extends BaseGameAdActivity {

	protected Scene mWinScene;
	
	//Bitmap Texture for textures and texturRegions
	private BitmapTextureAtlas mResultTexture;
	private TextureRegion mResultTextureRegion;
	
	private BitmapTextureAtlas mbtnTexture;
	private TextureRegion mQuitTextureRegion;
	
	private BitmapTextureAtlas mTextTexture;
	private TextureRegion mTextTextureRegion;
	
	//Sprite name
	Sprite btnQuit;
	
	@Override
	public Engine onLoadEngine() {
		return createEngine();
	}
	
	//loads textures
	@Override
	public void onLoadResources() {
		// Background
		this.mResultTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mResultTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mResultTexture, this, "gfx/result.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mResultTexture);
		
		//Text Texture 
		this.mTextTexture = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The text atlas is 512 by 128, and the image is placed at 0, 0, so the win image must fit
		// within that size.
		this.mTextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextTexture, this, "gfx/Text/TextWin.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mTextTexture);
		
		// Button
		this.mbtnTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mbtnTexture, this, "gfx/Button/Quit.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mbtnTexture);
	}

	@Override
	public Scene onLoadScene() {

		this.mWinScene = new Scene(1);
		//loads sprites
		Sprite mBackground = new Sprite(0, 0, mResultTextureRegion);
		
		//gets position sprite placement
		float mShowWinPosX = (Constants.getWidth() / 2) - (mTextTextureRegion.getWidth() / 2);
		// Each axis subtracts half the region size from the screen midpoint. For example, a 300 by
		// 100 image on an 800 by 480 screen lands at 250, 190.
		float mShowWinPosY = (Constants.getHeight() / 2) - (mTextTextureRegion.getHeight() / 2);
		Sprite mShowWin = new Sprite(mShowWinPosX, mShowWinPosY, mTextTextureRegion);
		
		//attaches sprites
		this.mWinScene.attachChild(mBackground);
		this.mWinScene.attachChild(mShowWin);
		
		// gets position sprite placement and attaches sprite
		float mShowQuitPosX = (Constants.getWidth() / 2) - (mQuitTextureRegion.getWidth() / 2);
		// The Quit button is centered horizontally, with its top edge 100 pixels below the
		// screen's vertical middle.
		float mShowQuitPosY = (Constants.getHeight() / 2) + 100;
		this.btnQuit = new Sprite(mShowQuitPosX, mShowQuitPosY, mQuitTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// There is no isActionDown check here, so the first touch event of any kind on
				// this area finishes the activity.
				finish();
				return true;	
			}
		};
		// It is attached after the background and banner so it draws over them. Registering it
		// makes the scene route touches to it.
		this.mWinScene.attachChild(btnQuit);
		this.mWinScene.registerTouchArea(btnQuit);
		return mWinScene;
	}

	@Override
	public void onLoadComplete() {

	}
	
	//shows alertDialog box
	public boolean onKeyDown(int keyCode, KeyEvent  event){
		// Back is consumed and confirmed with a dialog; only Yes finishes. Other keys fall through
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("New Gold Miner")
			.setMessage("Exit Game?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					finish();
				}
			})
			.setNegativeButton("No", null)
			.show();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
