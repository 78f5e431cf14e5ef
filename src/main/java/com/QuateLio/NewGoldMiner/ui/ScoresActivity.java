/*
 * Shows a high-score table as an AndEngine scene, with a button back to the main menu. The engine
 * calls onLoadEngine, then onLoadResources, then onLoadScene, in that order. onLoadEngine prepares
 * UserData, whose scores are later read when the rows are built. Textures and the font loaded in
 * onLoadResources are what the scene's sprites and texts draw from. The back key asks for
 * confirmation before closing.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import com.QuateLio.NewGoldMiner.model.Constants;
import com.QuateLio.NewGoldMiner.model.score.UserData;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ScoresActivity extends BaseGameAdActivity {

	/**
	 * Computed once when the class loads, so every instance uses the screen size reported at that
	 * moment.
	 */
	private static final int centerX = Constants.getWidth() / 2;
	private static final int centerY = Constants.getHeight() / 2;

	private Font mFont;
	/**
	 * The row count comes from mPosition.length, so mUser and mScore must be at least as long.
	 */
	private Text[] mPosition = new Text[5];
	private Text[] mUser = new Text[5];
	private Text[] mScore = new Text[5];

	private TextureRegion BackTextureRegion;
	private BitmapTextureAtlas BackgroundTexture;

	private TextureRegion mMainMenuTextureRegion;
	private BitmapTextureAtlas mbtnTexture;

	private BitmapTextureAtlas mFontTexture;

	@Override
	public Engine onLoadEngine() {
		// Must run before onLoadScene, which reads high scores from this same singleton.
		UserData.getInstance().init(this.getApplicationContext());
		return this.createEngine();
	}

	@Override
	public void onLoadResources() {
		this.BackgroundTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.BackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.BackgroundTexture, this,
						"gfx/Scores/scores.png", 0, 0);

		this.mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The base path is global to FontFactory and must be set before createFromAsset resolves
		// "Flubber.ttf".
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"Flubber.ttf", 24, true, Color.RED);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mEngine.getTextureManager().loadTexture(this.BackgroundTexture);

		this.mbtnTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMainMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mbtnTexture, this,
						"gfx/Button/mainmenu.png", 0, 50);
		this.mEngine.getTextureManager().loadTexture(this.mbtnTexture);

	}

	@Override
	public Scene onLoadScene() {
		// Scene(1) creates one layer child first, so after mBack is attached, mBack is the scene's
		// last child.
		final Scene mScene = new Scene(1);
		final Sprite mBack = new Sprite(Constants.getWidth() / 2
				- this.BackTextureRegion.getWidth() / 2, Constants.getHeight()
				/ 2 - this.BackTextureRegion.getHeight() / 2,
				this.BackTextureRegion);
		mScene.attachChild(mBack);

		final int mSize = this.mPosition.length;
		// Row offset is (mSize - 1 - i) * 40. With i = 4 (rank 5) it is 0, placing that row at
		// centerY - 200. With i = 0 (rank 1) it is 160, placing that row at centerY - 40, so rank
		// 1 sits lowest.
		for (int i = mSize - 1; i >= 0; i--) {
			mPosition[i] = new Text(centerX - 350, centerY - 200
					+ (mSize - 1 - i) * 40, this.mFont, String.valueOf(i + 1));
			mUser[i] = new Text(centerX - 300, centerY - 200 + (mSize - 1 - i)
					* 40, this.mFont, "Player");
			// Ranks passed to getHighScore are 1-based, so i + 1 is used.
			mScore[i] = new Text(centerX - 200, centerY - 200 + (mSize - 1 - i)
					* 40, this.mFont, "" + UserData.getInstance().getHighScore(i+1));

			// getLastChild() is mBack here, so the texts become children of the background sprite.
			mScene.getLastChild().attachChild(mPosition[i]);
			mScene.getLastChild().attachChild(mUser[i]);
			mScene.getLastChild().attachChild(mScore[i]);
		}
		// main menu button
		this.btnMainMenu = new Sprite(centerX
				- this.mMainMenuTextureRegion.getWidth() / 2, centerY + 150,
				this.mMainMenuTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the initial press navigates; move and up events are consumed without
				// starting another activity.
				if (!pSceneTouchEvent.isActionDown()) return true;
				final Intent myIntent = new Intent(ScoresActivity.this,
						MainMenuActivity.class);
				ScoresActivity.this.startActivity(myIntent);
				// Finishing removes this screen, so back from the main menu does not return here.
				ScoresActivity.this.finish();
				return true;
			}
		};
		mScene.attachChild(this.btnMainMenu);
		// Without registering, onAreaTouched is never delivered to the button.
		mScene.registerTouchArea(this.btnMainMenu);
		return mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	Sprite btnMainMenu; // button

	/* -- exit -- */
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Returning true consumes the back key, so the superclass never handles it; "No" has a
		// null listener and only dismisses the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("New Gold Miner").setMessage("Exit Game?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								public void onClick(
										final DialogInterface dialog,
										final int which) {
									ScoresActivity.this.finish();

								}

							}).setNegativeButton("No", null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
