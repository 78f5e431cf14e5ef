/*
 * Shows a full-screen help image with one Main Menu button over it. onLoadResources fills both
 * texture regions, and onLoadScene builds sprites from them, reading the button region's width to
 * center it. Touching the button opens MainMenuActivity and finishes this one. The back key asks
 * before closing.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
 * This Class is the Help screen. 
 * Tells you what the objects do and how to play the game.
 */
public class HelpActivity extends BaseGameAdActivity {
	
	//Bitmap Texture for textures and texturRegions
	private BitmapTextureAtlas BackgroundTexture;
	private TextureRegion BackTextureRegion;
	
	private BitmapTextureAtlas mbtnTexture;
	private TextureRegion mMainMenuTextureRegion;
	
	@Override
	public Engine onLoadEngine() {
		return createEngine();
	}

	@Override
	public void onLoadResources() {
		this.BackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The help image sits at the origin of its own 1024 by 1024 atlas and is drawn at screen
		// position 0, 0.
		this.BackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackgroundTexture, this, "gfx/Help/help.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.BackgroundTexture);
		
		// The button atlas is 512 by 128, so the main-menu image must fit within that size at its
		// origin.
		this.mbtnTexture = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMainMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mbtnTexture, this, "gfx/Button/mainmenu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.mbtnTexture);

	}

	@Override
	public Scene onLoadScene() {
		
		final Scene aScene = new Scene(1);
		
		Sprite mBackground = new Sprite(0, 0, BackTextureRegion);
		aScene.attachChild(mBackground);
		
		// gets position sprite placement and attaches sprite
		float Mainx = (Constants.getWidth() / 2) - (mMainMenuTextureRegion.getWidth() / 2);
		// The button is centered horizontally; for example, a 200-wide button on an 800-wide
		// screen starts at x 300. Its top edge is 10 pixels above the vertical middle.
		float Mainy = (Constants.getHeight() / 2) - 10;
		
		Sprite mMainMenu = new Sprite(Mainx, Mainy, mMainMenuTextureRegion){
			public boolean onAreaTouched(TouchEvent event, float Xtouch, float Ytouch) {
				// It acts only on the press while still consuming the other touch events, so a tap
				// opens the menu once.
				if (!event.isActionDown()) return true;
				Intent i = new Intent(HelpActivity.this, MainMenuActivity.class);
				startActivity(i);
				finish();
				return true;
			}
		};
		aScene.attachChild(mMainMenu);
		// Registering lets the scene route touches to onAreaTouched. Because the button is
		// attached after the background, it draws on top.
		aScene.registerTouchArea(mMainMenu);

		return aScene;
	}

	@Override
	public void onLoadComplete() {

	}
	
	//shows alertDialog box
	public boolean onKeyDown(int keyCode, KeyEvent  event){
		// Back is consumed and confirmed with a dialog, and only Yes finishes. Other keys keep
		// their default handling.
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
