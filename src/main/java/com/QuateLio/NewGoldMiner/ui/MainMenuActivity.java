/*
 * Builds the main menu, with a background sprite in the main scene and, on top as a child scene, a
 * menu of four button items that grow when selected. The items lead to the play, scores or help
 * screens, or to a quit prompt. onLoadResources loads a font and two atlases. onLoadScene must
 * build the menu scene before setting it as the child, and the menu reports clicks back through
 * the listener set on it. Each screen switch starts the target activity and finishes this one, and
 * both the Quit item and the back key ask before finishing.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLES10;
import android.view.KeyEvent;

import com.QuateLio.NewGoldMiner.model.Constants;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * the activity that displays the main menu
 */

public class MainMenuActivity extends BaseGameAdActivity implements MenuScene.IOnMenuItemClickListener {

	//Bitmap Texture for textures and texturRegions
	private BitmapTextureAtlas backgoundBitmapTextureAtlas;
	private TextureRegion backgoundTextureRegion;
	
	/**
	 * The four button images share one atlas, stacked at y 0, 115, 230 and 345. Each image must
	 * therefore be at most 115 pixels tall so the regions do not overlap.
	 */
	private BitmapTextureAtlas menuItemBitmapTextureAtlas;
	protected TextureRegion mMenuPlayTextureRegion;
	protected TextureRegion mMenuScoresTextureRegion;
	protected TextureRegion mMenuHelpTextureRegion;
	protected TextureRegion mMenuQuitTextureRegion;
	protected TextureRegion mMenuOptionsTextureRegion;
	
	protected MenuScene mStaticMenuScene;
	
	protected Scene mMainScene;
	
	// A unique ID for activity menu items
	protected static final int MENU_PLAY = 100;
	/**
	 * The IDs run consecutively from 100 (scores 101, help 102, quit 103). They identify the
	 * clicked item in onMenuItemClicked's switch, so each must stay distinct.
	 */
	protected static final int MENU_SCORES = MENU_PLAY + 1;
	protected static final int MENU_HELP = MENU_SCORES + 1;
	protected static final int MENU_QUIT = MENU_HELP + 1;

	
	final int centerX = 0;
	/**
	 * This value is the vertical screen offset of the background sprite, taken from Constants.
	 */
	final int centerY = Constants.getMainMenuYOffset();
	
	//Sets Font
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	
	public Engine onLoadEngine() {
		return createEngine();
	}

	//load textures
	@Override
	public void onLoadResources() {
		
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path prefixes later font asset lookups, so Flubber.ttf is read from
		// font/Flubber.ttf.
		FontFactory.setAssetBasePath("font/");
		// The font is created at size 32, antialiased and white.
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Flubber.ttf",	32, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		// A font is usable only once its texture is loaded and the font itself is registered with
		// the font manager, hence both calls.
		this.mEngine.getFontManager().loadFont(this.mFont);
		
		//Load backgound Texture and sets TestureRegion
		this.backgoundBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.backgoundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgoundBitmapTextureAtlas, this, "gfx/MainMenu/Background.png", 0, 0);
		
		mEngine.getTextureManager().loadTexture(this.backgoundBitmapTextureAtlas);
		
		// all button/Sprites are put in one atlas and separated into Texture Regions
		this.menuItemBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mMenuPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemBitmapTextureAtlas, this, "gfx/MainMenu/btnPlay.png", 0, 0);
		
		this.mMenuScoresTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemBitmapTextureAtlas, this, "gfx/MainMenu/btnScores.png", 0, 115);
		
		this.mMenuHelpTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemBitmapTextureAtlas, this, "gfx/MainMenu/btnHelp.png", 0, 230);
		
		this.mMenuQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuItemBitmapTextureAtlas, this, "gfx/MainMenu/btnQuit.png", 0, 345);
		
		// The atlas is loaded once, after all four regions have been placed in it.
		mEngine.getTextureManager().loadTexture(this.menuItemBitmapTextureAtlas);
	}

	//on load scene
	public Scene onLoadScene() {
		//logs fps of the engine
		this.mEngine.registerUpdateHandler(new FPSLogger());
		//creates the menu scene
		this.createStaticMenuScene();
		// Scene(1) creates the scene with a single child layer, and getLastChild below returns
		// that layer.
		this.mMainScene = new Scene(1);

		//attaches the background sprite to the scene
		final Sprite backgound = new Sprite(0, centerY, this.backgoundTextureRegion);
		mMainScene.getLastChild().attachChild(backgound);
		
		// The menu becomes the child scene, drawn over the background and given touches first. It
		// must already exist here, which is why createStaticMenuScene runs at the start of this
		// method.
		this.mMainScene.setChildScene(mStaticMenuScene);
		
		return mMainScene;
	}
	
	//on complete
	@Override
	public void onLoadComplete() {

	}
	
	//creates  scene for the menu
	protected void createStaticMenuScene() {
		// mCamera is inherited from the base activity rather than declared here.
		this.mStaticMenuScene = new MenuScene(mCamera);
		
		//sets position to the menu items
		mStaticMenuScene.setPosition(0, 38);
		
		//Creates the play game button
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, this.mMenuPlayTextureRegion), 1.1f, 1);
		// Every item is built the same way: scale 1.1 when selected and 1 otherwise, drawn with
		// standard source-alpha blending so transparent pixels show the background.
		playMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		// Items are added in display order: play, scores, help, then quit.
		this.mStaticMenuScene.addMenuItem(playMenuItem);
				
		//Creates the scores button
		final IMenuItem scoresMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SCORES, this.mMenuScoresTextureRegion), 1.1f, 1);
		scoresMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		this.mStaticMenuScene.addMenuItem(scoresMenuItem);
				
		//Creates the help button
		final IMenuItem helpMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HELP, this.mMenuHelpTextureRegion), 1.1f, 1);
		helpMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		this.mStaticMenuScene.addMenuItem(helpMenuItem);
				
		//Creates the quit button
		final IMenuItem quitMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_QUIT, this.mMenuQuitTextureRegion), 1.1f, 1);
		quitMenuItem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		this.mStaticMenuScene.addMenuItem(quitMenuItem);

		//builds the animation in the menu items
		mStaticMenuScene.buildAnimations();
		
		//disables the menu backround
		mStaticMenuScene.setBackgroundEnabled(false);
		// buildAnimations runs only after all four items are added, so every item is laid out.
		// Disabling the menu's own background lets the main scene's sprite show through. Clicks on
		// any item are then sent to this activity's onMenuItemClicked.
		this.mStaticMenuScene.setOnMenuItemClickListener(this);

	
	}

	//Listens to the item click events
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

		// Dispatches on the item ID. Each screen case starts its target and finishes this
		// activity, and returning true marks the click as handled.
		switch(pMenuItem.getID()) {
			case MENU_PLAY:
				startActivity(new Intent(this, GamePlayActivity.class));
				finish();
				return true;
			case MENU_SCORES:
				startActivity(new Intent(this, ScoresActivity.class));
				finish();
				return true;
			case MENU_HELP:
				startActivity(new Intent(this, HelpActivity.class));
				finish();
				return true;
			case MENU_QUIT:
			    // Quit does not finish at once; it asks first, and only Yes finishes the activity.
			    new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
			    .setTitle("New Gold Miner")
				.setMessage("Do you really want to exit?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which){
								finish();
							}

						}).setNegativeButton("No", null).show();
				return true;
			default:
				// Unknown IDs return false, leaving the click unhandled.
				return false;
		}
	}
	
	//Shows alertDialog
	 public boolean onKeyDown(int keyCode, KeyEvent  event){
    	 // Back shows the same prompt as the Quit item and is consumed. Other keys keep their
    	 // default handling.
    	 if (keyCode == KeyEvent.KEYCODE_BACK) {
    		 new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
    		 .setTitle("New Gold Miner")
    		 .setMessage("Do you really want to exit?")
    		 .setPositiveButton("Yes",
    				 new DialogInterface.OnClickListener(){
    			 public void onClick(DialogInterface dialog, int which){
    				 finish();
    			 }
    		 }).setNegativeButton("No", null).show();
    		 return true;
    	 }
    	 else {
    		 return super.onKeyDown(keyCode, event);
    	 }
	}

	
}
