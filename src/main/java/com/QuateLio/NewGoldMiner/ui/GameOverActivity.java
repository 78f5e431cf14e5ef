/*
 * Shows the losing screen, which has a background, a game-over banner centered and drawn at double
 * size, and two touchable buttons. One button restarts GamePlayActivity and the other returns to
 * MainMenuActivity. The engine calls onLoadEngine, onLoadResources and onLoadScene in turn, so
 * every texture region is filled before onLoadScene reads region sizes to place the banner and
 * buttons. Each button starts the next screen and then finishes this one, and the back key asks
 * before closing.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.app.AlertDialog;
import android.content.Context;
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
 * This Class is the screen showed when the player loose the game.
 */
public class GameOverActivity extends BaseGameAdActivity {
	
	protected Scene mGameOverScene;
	
	
	//Bitmap Texture for textures and texturRegions
	private BitmapTextureAtlas mResultTexture;
	private TextureRegion mResultTextureRegion;
	
	/**
	 * One atlas holds both button images, and the main-menu image sits 50 pixels below the
	 * play-again image inside it. The play-again image must therefore be at most 50 pixels tall so
	 * the two regions do not overlap.
	 */
	private BitmapTextureAtlas mbtnTexture;
	private TextureRegion mAgainTextureRegion;
	private TextureRegion mMainMenuTextureRegion;
	
	private BitmapTextureAtlas mTextTexture;
	private TextureRegion mTextTextureRegion;
	
	//Name sprites
	Sprite btnPlayAgain;
	Sprite btnMainMenu;
	
	//Context var
	Context context;
	
	//gets position and middle point for sprite placement
	final int centerX = (Constants.getWidth() - Constants.MAXIMUM_CAMERA_WIDTH) / 2;
	/**
	 * These offsets come from Constants. They are used both as each image's pixel position inside
	 * its atlas and as the background sprite's screen position.
	 */
	final int centerY = Constants.getHeight() - Constants.MAXIMUM_CAMERA_HEIGHT;
	
	@Override
	public Engine onLoadEngine() {
		return createEngine();
	}
	
	//loads textures
	@Override
	public void onLoadResources() {
		context = this.getBaseContext();
		
		// Background
		this.mResultTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mResultTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mResultTexture, this, "gfx/result.png", centerX, centerY);
		// The region is created in the atlas before the atlas is handed to the texture manager for
		// loading; the same order is kept for every atlas below.
		mEngine.getTextureManager().loadTexture(this.mResultTexture);
		
		//GameOver Text
		this.mTextTexture = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextTexture, this, "gfx/Text/TextGameOver.png", centerX, centerY);
		mEngine.getTextureManager().loadTexture(this.mTextTexture);
		
		// Button
		this.mbtnTexture = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mAgainTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mbtnTexture, this, "gfx/Button/playAgain.png", centerX, centerY);
		this.mMainMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mbtnTexture, this, "gfx/Button/mainmenu.png", centerX, centerY+50);
		mEngine.getTextureManager().loadTexture(this.mbtnTexture);
	}
	
	//loads sprites
	@Override
	public Scene onLoadScene() {

		this.mGameOverScene = new Scene(1);
		
		//loads sprites
		Sprite Back = new Sprite(centerX, centerY, mResultTextureRegion);
		
		// gets position for sprite
		float mShowGameOverPosX = (Constants.getWidth() / 2) - (mTextTextureRegion.getWidth() / 2);
		// Both coordinates subtract half the region size from the screen midpoint. For example, a
		// 400-wide banner on an 800-wide screen starts at x = 400 - 200 = 200.
		float mShowGameOverPosY = (Constants.getHeight() / 2) - (mTextTextureRegion.getHeight() / 2);
		Sprite mShowGameOver = new Sprite(mShowGameOverPosX, mShowGameOverPosY, mTextTextureRegion);
		// Scaling is applied after the position is computed, so the centering math above uses the
		// unscaled region size.
		mShowGameOver.setScale(2f);
		
		// gets position for sprite
		float mShowPlayAgainPosX = (Constants.getWidth() / 2) - (mAgainTextureRegion.getWidth() + 20);
		// The play-again button's right edge sits 20 pixels left of the midpoint, and the
		// main-menu button starts 20 pixels right of it; both are 100 pixels below center. For
		// example, on an 800-wide screen with a 200-wide image, play-again spans x 180 to 380 and
		// main menu starts at 420.
		float mShowPlayAgainPosY = (Constants.getHeight() / 2) + 100;
		btnPlayAgain = new Sprite(mShowPlayAgainPosX, mShowPlayAgainPosY, mAgainTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press starts the next screen. Move and release events are still
				// consumed by returning true, so one tap launches once.
				if (!pSceneTouchEvent.isActionDown()) return true;
				Intent i = new Intent(GameOverActivity.this, GamePlayActivity.class);
				startActivity(i);
				// Finishing removes this screen, so backing out of the new screen does not come
				// back here.
				finish();
				return true;	
			}
		};
		
		// gets position for sprite
		float mShowMainMenuPosX = (Constants.getWidth() / 2) + 20;
		float mShowMainMenuPosY = (Constants.getHeight() / 2) + 100;
		
		btnMainMenu = new Sprite(mShowMainMenuPosX, mShowMainMenuPosY, mMainMenuTextureRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!pSceneTouchEvent.isActionDown()) return true;
				Intent j = new Intent(GameOverActivity.this, MainMenuActivity.class);
				startActivity(j);
				finish();
				return true;
			}
		};
		
		//attaches sprites
		this.mGameOverScene.attachChild(Back);
		// Children draw in attach order, so the background goes first and the two buttons end up
		// on top.
		this.mGameOverScene.attachChild(mShowGameOver);
		this.mGameOverScene.attachChild(btnPlayAgain);
		this.mGameOverScene.attachChild(btnMainMenu);
		
		//resgisters touch sprites
		this.mGameOverScene.registerTouchArea(btnMainMenu);
		// The scene delivers touches to onAreaTouched only for registered areas, so both buttons
		// must be registered here.
		this.mGameOverScene.registerTouchArea(btnPlayAgain);
		return this.mGameOverScene;
	}

	@Override
	public void onLoadComplete() {

	}
	
	//shows alertDialog box
	public boolean onKeyDown(int keyCode, KeyEvent  event){
		// The back key is consumed and replaced by a confirmation dialog. Yes finishes only this
		// activity, and No, with a null listener, just dismisses the dialog.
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
			// Keys other than back keep their default handling.
			return super.onKeyDown(keyCode, event);
		}
	}
}
