/*
 * Runs one level of a hook-and-grab mining game on AndEngine. onLoadEngine reads the level, gold,
 * target, volume, time, bomb count and multipliers from the launching intent, along with the
 * stored high scores. onLoadResources loads the level's map entries, and onLoadScene shows a
 * loading image; two seconds after onLoadComplete, loadGameResources and loadGameScene build the
 * playfield. One per-frame handler on the hook drives a four-state machine (rotating, throwing,
 * pulling empty, pulling an item) and shares mState, selEnemy, mAngle and flagBoom with the touch
 * handlers, while a one-second timer counts mTIME down and sets OVERTIME. When time is up, the
 * player either gets a next-level popup, which saves high scores and starts the next activity with
 * carried-over values, or high scores are saved and the game-over screen starts.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.QuateLio.NewGoldMiner.database.ResourceManager;
import com.QuateLio.NewGoldMiner.model.Constants;
import com.QuateLio.NewGoldMiner.model.map.MapHelper;
import com.QuateLio.NewGoldMiner.model.map.MapLevels;
import com.QuateLio.NewGoldMiner.model.objects.Enemy;
import com.QuateLio.NewGoldMiner.model.objects.EnemyType;
import com.QuateLio.NewGoldMiner.model.objects.Hook;
import com.QuateLio.NewGoldMiner.model.objects.Man;
import com.QuateLio.NewGoldMiner.model.score.UserData;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Receives taps on the registered scene areas that do not handle the touch themselves, and clicks
 * on the settings menu items.
 */
public class GamePlayActivity extends BaseGameAdActivity 
							  implements Scene.IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {
	
	/**
	 * Item IDs given to the TextMenuItems in createMenuScene and matched by the switch in
	 * onMenuItemClicked.
	 */
	protected static final int MENU_CONTINUE = 100;
	protected static final int MENU_PLAY_AGAIN = 101;
	protected static final int MENU_BACK_TO_MAIN = 102;
	protected static final int MENU_QUIT = 103;

	// =================
	// CONSTANTS
	// =================
	
	final int BOOM_RANGE = 200;
	/**
	 * Offsets that centre the camera-sized playfield horizontally and align it to the bottom of
	 * the screen; for a screen 100 px wider than MAXIMUM_CAMERA_WIDTH, centerX is 50. Every
	 * playfield position below is relative to these two values.
	 */
	final int centerX = (Constants.getWidth() - Constants.MAXIMUM_CAMERA_WIDTH) / 2;
	final int centerY = Constants.getHeight() - Constants.MAXIMUM_CAMERA_HEIGHT;
    protected Scene mLoadingScene;
    private ChangeableText timerText, goldText, targetText, nBoomText, levelText;
    private TimerHandler timerHandler;
	/**
	 * The item caught on the current throw. It is set in the STATE_THROWING branch and then read
	 * by the STATE_PULL_WITH_A_THING branch, BoomDestroy and playCollisionSound, which all
	 * dereference it without a null check.
	 */
	private Enemy selEnemy = null;
	Sprite BoomActionSprite;
	
	// ====================
	// TEXTURE REGION, TEXTURE
	// ====================
	private float mAngle = 0;
	
	private Font mFontTime, mFontMenu, mFontTarget_Gold;
	
	/**
	 * Three parallel arrays of 15 slots; slot i of each describes the same map item.
	 * loadResourceForEnemies fills the regions and types, and setPositionForEnemies builds
	 * arrEnemy from them.
	 */
	private TiledTextureRegion[] enemyTextureRegion;
	Enemy[] arrEnemy;
	EnemyType[] arrEnemyTypes;
	
	private TextureRegion mSoundOnTextureRegion;
	private TextureRegion mSoundOffTextureRegion;
	private BitmapTextureAtlas mBoomTexture, mSoundOnTexture, mSoundOffTexture, mSettingsTexture, mEnemyTexture;
	private Texture mFontTimeTexture, mFontMenuTexture,  mFontTarget_GoldTexture;
	
	private TextureRegion mSettingsTextureRegion, mBoomTextureRegion;
	Sound  mClockSound;
	
	
	/**
	 * Khi nhay vao scene thi cho phep click vao Sprite de quay Settings Menu
	 */
	private Sprite mSettings, mSoundOnSprite, mSoundOffSprite;
	protected Scene mMainScene, mPopUpScene;
	
	// ==========================
	// AUDIO
	// ==========================
	Sound mRockSound, mTNTSound, 
	mHookSound, mGold_BigSound, mGold_SmallSound, mDiamondSound, 
	mLucky_BagSound, mAdd_MoneySound;
	
	// ===========================
	// MANS
	// ===========================
	private TiledTextureRegion mManTextureRegion;
	private BitmapTextureAtlas mManTexture;
	private Man mManSprite;
	
	AnimatedSprite mTNTAnimatedSprite;
	private BitmapTextureAtlas mTNTTexture;
	private TiledTextureRegion mTNTTextureRegion;

	// =========================
	// HOOK
	// =========================
	private BitmapTextureAtlas mHookTexture;
	private TiledTextureRegion mHookTextureRegion;
	private Hook mHookSprite;
	/**
	 * flagBoom is raised by a tap on the bomb button and consumed in a single frame of the
	 * pull-with-item branch. isRewindingWithThing is set on every frame of that branch and cleared
	 * when the hook arrives; the throwing branch switches to an empty pull only while it is false.
	 */
	Boolean flagBoom = false, isRewindingWithThing = false;
	/**
	 * Fixed top end of the wire; the hook starts here and is snapped back here whenever a pull
	 * reaches this y.
	 */
	float mWireRootX, mWireRootY;
	/**
	 * Distance per update call, not per second: deltaX and deltaY do not scale it by elapsed time,
	 * so the throw speed depends on frame rate.
	 */
	float speed = 4;

	/**
	 * Holds one of the four STATE_ constants below; only STATE_ROTATING accepts a throw tap, and
	 * only STATE_PULL_WITH_A_THING accepts a bomb.
	 */
	private int mState;
	private final int STATE_ROTATING = 1;
	private final int STATE_THROWING = 2;
	private final int STATE_PULLING = 3;
	private final int STATE_PULL_WITH_A_THING = 4;
	
	/**
	 * Raised by the countdown once mTIME reaches 0 and checked at the top of every hook update.
	 */
	private boolean OVERTIME = false;
	private Line mWire;
	protected MenuScene mMenuScene;
	
	/**
	 * Zero means muted. The sound buttons switch it between 0 and 0.3, and nextLevel passes it on
	 * so the next level starts with the same setting.
	 */
	private float mVOLUME = 0.3f;
	final int DEFAULT_SCENE_TIME = 60;
	private int mTIME = DEFAULT_SCENE_TIME;
	private int mGOLD = 0;
	/**
	 * Gold needed when time runs out to get the next-level popup instead of the game-over screen.
	 */
	private int mTARGET = 1500;
	/**
	 * Flat map of triples, one per item: type code at 3i, x at 3i+1 and y at 3i+2. The 15 slots
	 * therefore read entries 0 to 44.
	 */
	private int[] mLEVEL_ENTITIES = null;
	protected int mLEVEL = 1;
	private int mNBOOM = 0;
	/**
	 * Multipliers: diamond score, lucky-bag gold, and hook movement (mRATIOSTRONG scales deltaX
	 * and deltaY for throwing and every kind of pull).
	 */
	private float mRATIODIAMOND = 1;
	private float mLUCKY = 1;
	private float mRATIOSTRONG = 1;
	Sprite Next_Level;
	// =========================
	// HIGHSCORE
	// =========================
	private int[] mHighScores = new int[5];
	
	// =========================
	// LOAD ENGINE
	// =========================
	@Override
	public Engine onLoadEngine() {
		
		// With extras present, every value comes from them, and a missing key reads as 0 or 0f.
		// MENU_PLAY_AGAIN starts this activity without extras, so the else branch restarts at
		// level 1 with 0 gold, and the other fields keep their initial values: target 1500, volume
		// 0.3, no bombs, multipliers 1.
		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	this.mLEVEL = bundle.getInt("mLEVEL");
        	this.mGOLD = bundle.getInt("mGOLD");
        	this.mTARGET = bundle.getInt("mTARGET");
        	this.mVOLUME = bundle.getFloat("mVOLUME");
        	this.mTIME = bundle.getInt("mTIME");
        	this.mNBOOM = bundle.getInt("mNBOOM");
        	this.mRATIODIAMOND = bundle.getFloat("mRATIODIAMOND");
        	this.mLUCKY = bundle.getFloat("mLUCKY");
        	this.mRATIOSTRONG = bundle.getFloat("mRATIOSTRONG");
        } else {
        	this.mTIME = DEFAULT_SCENE_TIME;
        	this.mLEVEL = 1;
        	this.mGOLD = 0;
        }
        
        /**
         * LOAD HIGHSCORE
         */
        UserData.getInstance().init(this.getApplicationContext());
        // Ranks 1 to 5 are stored so that index 4 holds rank 5. updateHighScore treats the array
        // as ascending, with index 0 the lowest score kept.
        mHighScores[4] = UserData.getInstance().getHighScore(5);
        mHighScores[3] = UserData.getInstance().getHighScore(4);
        mHighScores[2] = UserData.getInstance().getHighScore(3);
        mHighScores[1] = UserData.getInstance().getHighScore(2);
        mHighScores[0] = UserData.getInstance().getHighScore(1);

        
        // Khoi tao mang xay dung khoang 15 entity
        enemyTextureRegion = new TiledTextureRegion[15];
    	// The slot count is fixed at 15, so every level map must describe at least 15 items.
    	arrEnemyTypes = new EnemyType[15];
    	arrEnemy = new Enemy[15];
        return createEngine();
	}
	
	// =========================
	// LOAD RESOURCES, SCENE, COMPLETE
	// =========================
		
	@Override
	public void onLoadResources() {
		Context c = this.getBaseContext();
		AssetManager assetManager = this.getAssets();
		try {
			// The map data is initialised once and then reused. Any exception is printed and
			// swallowed; if it happens before getMap returns, mLEVEL_ENTITIES stays null for
			// loadGameResources.
			if ( !MapHelper.isInit(c) ) {
				MapHelper.init(assetManager, c);
			}
			ResourceManager.getInstance().init(c);
	        // The loading texture is loaded here because onLoadScene, which runs next, builds its
	        // only sprite from this region.
	        mEngine.getTextureManager().loadTexture( ResourceManager.getInstance().getLoadingTexture() );
	        
	        // get level entities
	        mLEVEL_ENTITIES = MapHelper.getMap(mLEVEL, c);
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Scene onLoadScene() {
		// A single full-size loading image placed at the playfield origin, shown while the
		// two-second timer in onLoadComplete runs.
		this.mLoadingScene = new Scene();
	    Sprite background = new Sprite(centerX, centerY, ResourceManager.getInstance().getLoadingTextureRegion());
	    this.mLoadingScene.attachChild(background);
		return mLoadingScene;
	}

	@Override
	public void onLoadComplete() {
		// One-shot delay: the callback unregisters its own handler so it fires only once.
		// Resources must load before loadGameScene, which builds sprites from those regions and
		// fonts, and setScene comes last so the scene is shown only once it is complete.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				loadGameResources();
				loadGameScene();
				mEngine.setScene(mMainScene);
			}
		}));
	}	
	
	/**
	 * Builds every atlas, font and sound the main scene uses. It runs inside the delayed timer
	 * callback and needs mLEVEL_ENTITIES from onLoadResources.
	 */
	public void loadGameResources() {
		// All things on layer of the screen
		mEnemyTexture = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Load resources for enemies
		loadResourceForEnemies(enemyTextureRegion, mLEVEL_ENTITIES);
		// The atlas is loaded only after loadResourceForEnemies has placed all item regions into
		// it.
		mEngine.getTextureManager().loadTexture(mEnemyTexture);

    	mFontMenuTexture 		= new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mFontTimeTexture 		= new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mFontTarget_GoldTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One face at three sizes, each on its own atlas: 15 for the timer and bomb count, 25 for
		// target, gold and level, and 50 for menu items.
		this.mFontTime   = FontFactory.createFromAsset(mFontTimeTexture, this, "font/QuartzMS.TTF", 15, true, Color.BLACK);
		this.mFontTarget_Gold = FontFactory.createFromAsset(mFontTarget_GoldTexture, this, "font/QuartzMS.TTF", 25, true, Color.GRAY);
		this.mFontMenu = FontFactory.createFromAsset(mFontMenuTexture, this, "font/QuartzMS.TTF", 50, true, Color.BLUE);
		mEngine.getTextureManager().loadTexture(this.mFontMenuTexture);
		mEngine.getTextureManager().loadTexture(this.mFontTimeTexture);
		mEngine.getTextureManager().loadTexture(this.mFontTarget_GoldTexture);
		mEngine.getFontManager().loadFont(this.mFontTime);
		mEngine.getFontManager().loadFont(this.mFontMenu);
		mEngine.getFontManager().loadFont(this.mFontTarget_Gold);	
		
		// Bom
		mBoomTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoomTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBoomTexture, this, "gfx/enemy/boom.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mBoomTexture);
		
		// Khai baoo TuriMin
		mTNTTexture = new BitmapTextureAtlas(2048, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// An 11-frame horizontal strip, matching the frame range 0 to 10 animated in
		// loadGameScene.
		mTNTTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTNTTexture, this, "gfx/no.png", 0, 0, 11, 1);
		mEngine.getTextureManager().loadTexture(mTNTTexture);

		// man picture
		mManTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 4 x 3 grid gives tiles 0 to 11. Tile 11 is used while idle, tile 4 on a throw, and 0
		// to 11 loop while pulling an item.
		mManTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mManTexture, this, "gfx/nhanvat_nang.png", 0, 0, 4, 3);
		mEngine.getTextureManager().loadTexture(mManTexture);
		
		/**
		 *  hook and control buttons
		 */
		mHookTexture = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two tiles: tile 0 is shown while rotating, tile 1 once an item is caught.
		mHookTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mHookTexture, this, "gfx/hook.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(mHookTexture);

		mSoundOnTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSoundOnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSoundOnTexture, this, "gfx/control/sound_on.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSoundOnTexture);
		
		mSoundOffTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSoundOffTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSoundOffTexture, this, "gfx/control/sound_off.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSoundOffTexture);

		mSettingsTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSettingsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSettingsTexture, this, "gfx/control/settings.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mSettingsTexture);
		
        // Sound load
		try{
	    	// The background music loops at the current volume. An exception anywhere in this
	    	// block is printed, and any sounds after the failing call stay unassigned.
	    	ResourceManager.getInstance().loadGameResources( mEngine );
	    	ResourceManager.getInstance().getBackgroundMusic().setLooping(true);
	    	ResourceManager.getInstance().getBackgroundMusic().setVolume(mVOLUME);

	    	// Each sound starts at mVOLUME, so a volume of 0 carried over from the previous level
	    	// keeps the game muted.
	    	this.mRockSound  = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/an_da.mp3");
	    	this.mRockSound.setVolume(mVOLUME);

	    	this.mTNTSound  = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/min_no.mp3");
	    	this.mTNTSound.setVolume(mVOLUME);
	    	
	    	this.mHookSound  = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/tha_ngam.mp3");
	    	this.mHookSound.setVolume(mVOLUME);
	    	
	    	this.mGold_BigSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/vang_lon.mp3");
	    	this.mGold_BigSound.setVolume(mVOLUME);

	    	this.mGold_SmallSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/vang_nho.mp3");
	    	this.mGold_SmallSound.setVolume(mVOLUME);

	    	this.mDiamondSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/diamond.mp3");
	    	this.mDiamondSound.setVolume(mVOLUME);

	    	this.mLucky_BagSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/tuimayman.wav");
	    	this.mLucky_BagSound.setVolume(mVOLUME);
	    	
	    	this.mAdd_MoneySound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/add_money.wav");
	    	this.mAdd_MoneySound.setVolume(mVOLUME);
	    	
	    	this.mClockSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "sound/clock.wav");
	    	this.mClockSound.setVolume(mVOLUME);
	    	
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the main scene: backdrops, HUD buttons and texts, the man, wire and hook, and the
	 * update handlers that run the game. The order of attachChild calls sets the drawing order.
	 */
	public void loadGameScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		// Main scene 
        this.mMainScene = new Scene(1);
        
        // init state
        this.mState = STATE_ROTATING;
        
        // The header sits at the playfield top, and the lake layer starts 158 px lower. The lake
        // is attached first so the header draws over it.
        Sprite background = new Sprite(centerX, centerY, ResourceManager.getInstance().getHeaderBackgroundTextureRegion());
        Sprite layerBottom = new Sprite(centerX, centerY + 158, ResourceManager.getInstance().getLakeBackgroundTextureRegion());

        this.mMainScene.attachChild(layerBottom);
        this.mMainScene.attachChild(background);

        // Popup scene - menu scene
        mPopUpScene = createPopUpScene();
        
        // Settings
        mMenuScene = this.createMenuScene();
        
        // Settings Button init
        mSettings = new Sprite(Constants.getWidth() - 122, centerY + 27, mSettingsTextureRegion) {
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			// Pauses the music and opens the settings menu as a child scene that blocks
    			// updates and touches. This freezes the countdown and the hook handler until
    			// MENU_CONTINUE calls back().
    			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) {
    				
    		        ResourceManager.getInstance().pauseBackgroundMusic();
    				mMainScene.setChildScene(mMenuScene, false, true, true);
    			}
    			// Returning true marks the touch as handled, so the scene's own area listener does
    			// not also throw the hook.
    			return true;
    		}
    	};
        this.mMainScene.attachChild(mSettings);
        this.mMainScene.registerTouchArea(mSettings);
        
        // Both sound buttons share this spot. The one not in use is parked at -100,-100,
        // off-screen, and each tap swaps the two.
        final int offsetX = Constants.getWidth() - 205;
        final int offsetY = centerY + 26; 
        // Sound On Button
        mSoundOnSprite = new Sprite(offsetX, offsetY, mSoundOnTextureRegion) {
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) {
    				// Turn off the volume sound
    				mVOLUME = 0;
    				ResourceManager.getInstance().getBackgroundMusic().setVolume( mVOLUME );
    				mRockSound.setVolume( mVOLUME );
    				mTNTSound.setVolume( mVOLUME );
    				mHookSound.setVolume( mVOLUME );
    				mGold_BigSound.setVolume( mVOLUME );
    		    	mGold_SmallSound.setVolume( mVOLUME );
    		    	mDiamondSound.setVolume( mVOLUME );
    		    	mLucky_BagSound.setVolume( mVOLUME );
    		    	mAdd_MoneySound.setVolume( mVOLUME );
    		    	mClockSound.setVolume( mVOLUME );
    	
    		    	this.setPosition(-100, -100);
    		    	mSoundOffSprite.setPosition(offsetX, offsetY);
    			}
    			return true;
    		}
    	};

        this.mMainScene.attachChild(mSoundOnSprite);
    	this.mMainScene.registerTouchArea(mSoundOnSprite);

    	// SoundS Off Button
    	mSoundOffSprite = new Sprite(offsetX, offsetY, mSoundOffTextureRegion) {
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ) {
    				// Turn on the volume sound
    				mVOLUME = 0.3f;
    				ResourceManager.getInstance().getBackgroundMusic().setVolume( mVOLUME );
    				mRockSound.setVolume( mVOLUME );
    				mTNTSound.setVolume( mVOLUME );
    				mHookSound.setVolume( mVOLUME );
    				mGold_BigSound.setVolume( mVOLUME );
    		    	mGold_SmallSound.setVolume( mVOLUME );
    		    	mDiamondSound.setVolume( mVOLUME );
    		    	mLucky_BagSound.setVolume( mVOLUME );
    		    	mAdd_MoneySound.setVolume( mVOLUME );
    		    	mClockSound.setVolume( mVOLUME );
    		    	
    		    	this.setPosition(-100, -100);
    		    	mSoundOnSprite.setPosition(offsetX, offsetY);
    			}
    			return true;
    		}
    	};
        // Chooses the visible button from the volume read out of the extras.
        if ( mVOLUME == 0.0f) {
        	mSoundOnSprite.setPosition(-100, -100);
        }
        else {
        	mSoundOffSprite.setPosition(-100, -100);
        }
    	this.mMainScene.attachChild(mSoundOffSprite);
    	this.mMainScene.registerTouchArea(mSoundOffSprite);
        
    	// Man
    	mManSprite = new Man(centerX + ResourceManager.getInstance().getHeaderBackgroundTextureRegion().getWidth() / 2 - 50, centerY + 40, mManTextureRegion);
    	// Starts the man on his idle tile 11.
    	mManSprite.stopAnimation(11);
    	
    	// Wire
    	mWireRootX = centerX + ResourceManager.getInstance().getHeaderBackgroundTextureRegion().getWidth() / 2 - 12;
    	mWireRootY = centerY + 130;
    	this.mWire = new Line(mWireRootX, mWireRootY, mWireRootX, mWireRootY, 3);
    	this.mWire.setColor(0, 0, 0, 0.6f);
    	
    	// Hook
    	this.mHookSprite = new Hook(mWireRootX - this.mHookTextureRegion.getWidth() / 4, mWireRootY, this.mHookTextureRegion);
    	this.mHookSprite.setRotationCenter(this.mHookTextureRegion.getWidth() / 4, 0);
    	
    	// Boom when selected enemy is TNT
		this.mTNTAnimatedSprite = new AnimatedSprite(0, 0, mTNTTextureRegion);
        // The explosion loops at 250 ms per frame from the start, but stays hidden until a TNT
        // catch or a bomb shows it.
        long[] frameDurations = new long[11];
        Arrays.fill(frameDurations, 250);
		this.mTNTAnimatedSprite.animate(frameDurations, 0, 10, true);
		mTNTAnimatedSprite.setVisible(false);
		
		// The flying bomb starts at the bomb button's spot and is shown only while a bomb is in
		// use.
		BoomActionSprite = new Sprite(585, 115, mBoomTextureRegion);
		BoomActionSprite.setVisible( false );
		
		// Boom Position
		final Sprite boomStaticSprite = new Sprite(585, 115, this.mBoomTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A bomb is accepted only on a press, with at least one left, while an item is
				// being pulled. The tap only raises flagBoom; the next hook update plays the
				// effect and spends the bomb.
				if (pSceneTouchEvent.isActionDown() && mNBOOM > 0 && mState == STATE_PULL_WITH_A_THING ) {
					// Chuyen boom sang vi tri
					BoomActionSprite.setVisible( true );
					// Cho chuyen dong qua clip
					flagBoom = true;
				}
				return true;
			}
		};
        
		// Boom Text
		nBoomText = new ChangeableText(575, 120, 
				mFontTime, "" + mNBOOM, 3);
		
        // Main Scene : Text Obj
        this.targetText = new ChangeableText(centerX + 60, centerY + 33, 
                				this.mFontTarget_Gold, "" + this.mTARGET, 5);
        // Each ChangeableText has a fixed character capacity: 5 for gold and target, 3 for the
        // timer and 2 for the level.
        this.goldText = new ChangeableText(centerX + 60, centerY + 95, 
                			 this.mFontTarget_Gold, "" + this.mGOLD, 5);
        this.timerText = new ChangeableText(centerX + 682, centerY + 32, 
		 				this.mFontTime, "" + this.mTIME, 3); 
        levelText = new ChangeableText(centerX + 292, centerY + 60, 
	 				mFontTarget_Gold, "" + mLEVEL, 2); 
        
        
        // Count down one second per tick
        this.timerText.registerUpdateHandler(this.timerHandler = new TimerHandler(1, new ITimerCallback() {                                      
        	// A TimerHandler built without auto-reset fires once, so it re-arms itself before
        	// counting down. Ticks 10 down to 1 play the clock sound and make the timer shrink to
        	// 0.1 and grow back over 0.3 s. At 0 the music stops and OVERTIME is raised for the
        	// hook handler.
        	public void onTimePassed(final TimerHandler pTimerHandler) {    
        		timerHandler.reset();
        		mTIME--;  
        		if (mTIME <= 10 && mTIME > 0) {
        			mClockSound.play();
        			timerText.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1));
        		}
        		if (mTIME <= 0) {
        			ResourceManager.getInstance().stopBackgroundMusic();

        			OVERTIME = true;
        		}
        		                     
        	}                                      
        }));
        // Runs every frame while the main scene updates. It handles the end of time, refreshes the
        // HUD texts and moves the hook according to mState.
        mHookSprite.registerUpdateHandler(new IUpdateHandler()
        {
        	// Swing rate in degrees per second. The rotating branch flips its sign at ±70 degrees.
        	int rotationIncrementalFactor = 50;
        	@Override
        	public void reset() { }

        	@Override
        	public void onUpdate(float pSecondsElapsed) {
        		
        		// Called every frame, so music paused by the settings button resumes once the menu
        		// closes.
        		ResourceManager.getInstance().playBackgroundMusic();
        		// If the target is met, the popup becomes a child scene that blocks the main
        		// scene's updates, so this branch does not run again. Otherwise OVERTIME is
        		// cleared first so the save and game-over switch happen once.
        		if (OVERTIME) {
        			if ( mGOLD >= mTARGET ) {
    					// Attach pop up scene
        				mPopUpScene.setBackgroundEnabled(false);
    					mMainScene.setChildScene(mPopUpScene, false, true, true);
        			} 
        			else {
        				OVERTIME = false;
        				updateHighScore();
        				Intent intent = new Intent(GamePlayActivity.this, GameOverActivity.class);
        				startActivity(intent);
        				finish();
        			}
        		}
        		
        		// Pads single digits, so 7 shows as "07".
        		if (mTIME <= 9 && mTIME >= 0)
        			timerText.setText("0" + mTIME);
        		else
        			timerText.setText("" + mTIME);
        		
        		nBoomText.setText(mNBOOM+"");

        		// At 60 fps, 50 * 0.0167 gives about 0.83 degrees per frame.
        		final float rotationDelta = rotationIncrementalFactor * pSecondsElapsed;
        		float temx , temy = 0;
        		double length = 0;
        		switch (mState) {
        		case STATE_ROTATING:
        			mHookSprite.stopAnimation(0);
        			mManSprite.stopAnimation(11);
        			// An angle beyond ±80 is snapped to 70. The delta above was already computed
        			// with the old factor, so a reversal takes effect one frame later and the
        			// swing can pass ±70 by one step.
        			if (mHookSprite.getRotation() > 80f || mHookSprite.getRotation() < -80f)
        				mHookSprite.setRotation(70f);
        			if (mHookSprite.getRotation() > 70f){
        				rotationIncrementalFactor = -50;
        			} else if (mHookSprite.getRotation() < -70f) {
        				rotationIncrementalFactor = 50;
        			}
        			mHookSprite.setRotation(mHookSprite.getRotation() + rotationDelta);
        			// mAngle freezes when the state leaves rotating. deltaX and deltaY use it for
        			// the whole throw and pull.
        			mAngle = mHookSprite.getRotation();
        			break;
        		case STATE_THROWING:
        			mManSprite.stopAnimation(11);
        			mHookSprite.setPosition(mHookSprite.getX() + deltaX(speed), 
        					mHookSprite.getY() + deltaY(speed));
        			
        			// The wire's lower end is placed 18 px right of the hook's x.
        			temx = mHookSprite.getX() + 18;
        			temy = mHookSprite.getY();
        			mWire.setPosition(mWireRootX, mWireRootY, temx, temy);
        			
        			// Every item is tested against a rectangle built from its bounds. Hidden items
        			// (already taken or blown up) are skipped, and if several collide, the last
        			// one in array order is caught.
        			selEnemy = null;
        			for (Enemy entity : arrEnemy) {
        				Rectangle enemyRect = new Rectangle(entity.getX(), entity.getY(), 
        							entity.getWidth(), entity.getHeight());
        				if (mHookSprite.collidesWith(enemyRect) && entity.isVisible() ) {
        					selEnemy = entity;
        				}
        			}
        			// On a catch, the hook switches to its closed tile and the man loops all 12
        			// frames for the pull.
        			if (selEnemy != null) {
        				mState = STATE_PULL_WITH_A_THING;
        				mHookSprite.stopAnimation(1);
        				
        				long[] frameDurations = new long[12];
        		        Arrays.fill(frameDurations, 250);
        		        mManSprite.animate(frameDurations, 0, 11, true);	
        				// A TNT catch shows the explosion, which is offset by half the item's
        				// size. BoomDestroy then hides the TNT and its neighbours, so the hook
        				// returns with a hidden item that earns nothing.
        				if (selEnemy.getType() == EnemyType.TNT) {
        					mTNTAnimatedSprite.setPosition(selEnemy.getX() - selEnemy.getWidth()/2, 
        							selEnemy.getY() - selEnemy.getHeight()/2);
        					mTNTAnimatedSprite.setVisible(true);
        					BoomDestroy();
        				} else {
        					// Places the item 0.7 hook-heights along the wire direction from the
        					// wire end, centred horizontally and tilted to the wire angle. At
        					// mAngle 0, sin is 0 and cos is 1, so the item drops straight down by
        					// 0.7 * height.
        					length = mHookSprite.getHeight() * 0.7f;
        					
        					temx = (float) (temx - length*Math.sin(mAngle*Math.PI/180));
        					temy = (float) (temy + length*Math.cos(mAngle*Math.PI/180));
        					
        					temx -= selEnemy.getWidth() / 2;
        					
        					
        					selEnemy.setPosition(temx, temy);
        					
        					selEnemy.setRotationCenter(selEnemy.getWidth() / 2, 0);
        					selEnemy.setRotation(mAngle);
        				}
        				playCollisionSound();
        			}
        			
        			// The hook turns back empty at any playfield edge: x outside
        			// centerX..centerX+930 or y outside centerY..centerY+610.
        			if (mHookSprite.getX() >= (centerX + 930) || mHookSprite.getY() >= (centerY + 610) 
        					|| mHookSprite.getX() <= centerX || mHookSprite.getY() <= centerY) {
        				if (!isRewindingWithThing)
        					mState = STATE_PULLING;
        			}
        			break;
        		case STATE_PULLING:
        			// Moves back along the same angle at the throw speed. The test is on y because
        			// a retracting hook only rises.
        			mHookSprite.setPosition(mHookSprite.getX() - deltaX(speed), 
        					mHookSprite.getY() - deltaY(speed));
        			if (mHookSprite.getY() <= (mWireRootY)) {
        				mState = STATE_ROTATING;
        				mHookSprite.setPosition(mWireRootX - mHookTextureRegion.getWidth() / 4, mWireRootY);
        				mWire.setPosition(mWireRootX, mWireRootY, mWireRootX, mWireRootY);
        			} else {
        				temx = mHookSprite.getX() + 18;
        				temy = mHookSprite.getY();
        				mWire.setPosition(mWireRootX, mWireRootY, temx, temy);
        			}
        			break;
        		case STATE_PULL_WITH_A_THING:
        			// The pull speed comes from the caught item. Hook and item move by the same
        			// delta, so the item stays under the hook.
        			isRewindingWithThing = true;
        			float deltax = deltaX(selEnemy.getSpeed());
        			float deltay = deltaY(selEnemy.getSpeed());
        			mHookSprite.setPosition(mHookSprite.getX() - deltax, 
        					mHookSprite.getY() - deltay);
        			selEnemy.setPosition(selEnemy.getX() - deltax, selEnemy.getY() - deltay);

        			// Runs once per bomb tap. The bomb flies from the wire root to the item in 0.5
        			// s and the explosion shows there. The item is hidden, so it earns nothing,
        			// and its speed is set to 4 so the now-empty hook returns at throw speed.
        			if (flagBoom) {
    					BoomActionSprite.registerEntityModifier(new MoveModifier(0.5f,  
    							mWireRootX, selEnemy.getX(), 
    							mWireRootY, selEnemy.getY()));
    					mTNTAnimatedSprite.setPosition( 	selEnemy.getX() - selEnemy.getWidth() / 2, 
    														selEnemy.getY() - selEnemy.getHeight() / 2);
    					mTNTAnimatedSprite.setVisible(true);
    					selEnemy.setSpeed(4);
    					mTNTSound.play();
    					selEnemy.setVisible(false);
    					mNBOOM--;
    					flagBoom = false;
        			}
        			
        			// The hook has reached the root: it is reset, and the caught item is scored
        			// only if it is still visible.
        			if (mHookSprite.getY() <= mWireRootY) {
        				mState = STATE_ROTATING;
        				mHookSprite.setPosition(mWireRootX - mHookTextureRegion.getWidth() / 4, mWireRootY);
        				mWire.setPosition(mWireRootX, mWireRootY, mWireRootX, mWireRootY);
        				// reward the assets of the game
        				isRewindingWithThing = false;
            			mState = STATE_ROTATING;
            			if (selEnemy.isVisible()) {
            				// Lucky Bag Process
        					if (selEnemy.getType() == EnemyType.LUCKY_BAG) {
        						// A lucky bag whose score is a multiple of 5 gives a bomb instead
        						// of gold. The int += float assignment truncates the product: with
        						// mGOLD 100, a score of 47 and mLUCKY 1.5, the sum 170.5 stores
        						// 170.
        						if (selEnemy.getScore() % 5 == 0) {
        							mNBOOM++;
        							boomStaticSprite.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1));
        						}
        						else 
        							mGOLD += selEnemy.getScore() * mLUCKY;
        					} else if (selEnemy.getType() == EnemyType.DIAMOND) {
    							mGOLD += selEnemy.getScore() * mRATIODIAMOND;
            				} else 
        					mGOLD += selEnemy.getScore();
            			}
        				// The coin sound and gold pulse run on every return with an item,
        				// including hidden ones that added nothing.
        				mAdd_MoneySound.play();
            			goldText.setText(mGOLD+"");
            			goldText.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1));
            			// Hides the explosion left by a TNT catch or a bomb, and hides the item so
            			// later throws pass through it.
            			if (selEnemy.getType() == EnemyType.TNT || BoomActionSprite.isVisible() ) {
            				mTNTAnimatedSprite.setVisible(false);
            			}
            			BoomActionSprite.setVisible(false);
            			selEnemy.setVisible(false);
        			} else {
        				// Keeps the wire attached to the returning hook.
        				mWire.setPosition(mWireRootX, mWireRootY, mHookSprite.getX() + 18, mHookSprite.getY());
        			}
        			break;
        		}
        	}
        });

        // Items are attached inside setPositionForEnemies, after the man and before the wire and
        // hook, so the hook draws over them.
        this.mMainScene.attachChild(boomStaticSprite);

        this.mMainScene.attachChild(BoomActionSprite);
        this.mMainScene.attachChild(mTNTAnimatedSprite);
        this.mMainScene.attachChild(nBoomText);

        this.mMainScene.attachChild(timerText);
        this.mMainScene.attachChild(goldText);
        this.mMainScene.attachChild(targetText);
    	this.mMainScene.attachChild(levelText);
        this.mMainScene.attachChild(mManSprite);
    	setPositionForEnemies(mLEVEL_ENTITIES);
    	this.mMainScene.attachChild(mWire);
    	this.mMainScene.attachChild(mHookSprite);
    	
		// The two backdrops are plain sprites that do not handle touches, so a tap on them reaches
		// this activity's onAreaTouched and throws the hook.
		this.mMainScene.registerTouchArea(boomStaticSprite);
        this.mMainScene.registerTouchArea(background);
        this.mMainScene.registerTouchArea(layerBottom);
        
        this.mMainScene.setOnAreaTouchListener(this);

	}

	/**
	 * Goes to the shop while levels remain, or to the win screen after the last one. The target
	 * grows by 1800 to 2499, so 1500 becomes 3300 to 3999. Gold, bombs and volume carry over; time
	 * resets to 60 and all multipliers to 1.
	 */
	protected void nextLevel() {
		Intent intent = new Intent(GamePlayActivity.this, mLEVEL < MapLevels.values().length ? CashShopActivity.class : GameWinActivity.class);
		mLEVEL++;
		mTARGET += 1800 + new Random().nextInt(700);
		intent.putExtra("mLEVEL", mLEVEL);
		intent.putExtra("mGOLD", mGOLD);
		intent.putExtra( "mTARGET", mTARGET);
		intent.putExtra( "mVOLUME", mVOLUME);
		intent.putExtra( "mTIME",   DEFAULT_SCENE_TIME);
		intent.putExtra( "mNBOOM",  mNBOOM);
		intent.putExtra( "mRATIODIAMOND", 1f);
		intent.putExtra( "mLUCKY",		  1f);
		intent.putExtra( "mRATIOSTRONG",  1f);
		startActivity(intent);
		finish();
	}

	/**
	 * Converts a speed into per-frame steps along mAngle. With speed 4 at 30 degrees, x changes by
	 * -4 * 0.5 = -2 and y by 4 * 0.866 ≈ 3.46, each then multiplied by mRATIOSTRONG.
	 */
	private float deltaX(float speed) {
		return (float) (-speed*Math.sin(mAngle*Math.PI/180)) * this.mRATIOSTRONG;
	}

	private float deltaY(float speed) {
		return (float) (speed*Math.cos(mAngle*Math.PI/180)) * this.mRATIOSTRONG;
	}

	/**
	 * The blast area extends BOOM_RANGE/2 = 100 px past each side of the TNT. An item is hit only
	 * when its top-left corner falls inside, and the TNT is hidden as well.
	 */
	private void BoomDestroy() {
		Rectangle rect = new Rectangle(selEnemy.getX() - BOOM_RANGE / 2, selEnemy.getY() - BOOM_RANGE / 2, 
					selEnemy.getWidth() + BOOM_RANGE, selEnemy.getHeight() + BOOM_RANGE);
		for (Enemy entity : arrEnemy) {
			if (rect.contains(entity.getX(), entity.getY()) ) {
				entity.setVisible(false);
			}
		}
		selEnemy.setVisible(false);
	}
	
	/**
	 * Picks the catch sound from the item type; any type not listed plays nothing.
	 */
	private void playCollisionSound() {
		switch (selEnemy.getType()) {
		
		case GOLD_BIG:
		case GOLD_VERY_BIG:
			mGold_BigSound.play();
			break;
		case GOLD_NORMAL:
		case GOLD_SMALL:
			mGold_SmallSound.play();
			break;
		case DIAMOND:
			mDiamondSound.play();
			break;
		case ROCK_BIG:
		case ROCK_SMALL:
			mRockSound.play();
			break;
		case TNT:
			mTNTSound.play();
			break;
		case LUCKY_BAG:
			mLucky_BagSound.play();
			break;
		}
	}
	
	/**
	 * Builds one Enemy per slot from the region and type loadResourceForEnemies stored. Slot i
	 * takes x and y from entries 3i+1 and 3i+2, so that method must run first.
	 */
	private void setPositionForEnemies(int[] ENTITIES_MAP) {
		/**
		 *  set position for items
		 */
		int index = 0;
		int pNumber = 0;
      	while ( index < arrEnemy.length ) {
      		arrEnemy[index] = new Enemy(0, 0, enemyTextureRegion[index].getWidth(), enemyTextureRegion[index].getHeight(), 
  					enemyTextureRegion[index], arrEnemyTypes[index]);
        	arrEnemy[index].setPosition(ENTITIES_MAP[1 + pNumber],ENTITIES_MAP[2 + pNumber]);
        	pNumber += 3;
        	this.mMainScene.attachChild(arrEnemy[index]);
        	index++;
        }
	}

	/**
	 * Reads the type code at entry 3i for each slot. Each type has a fixed spot in the enemy
	 * atlas, so repeated types reuse the same area.
	 */
	private void loadResourceForEnemies(TiledTextureRegion[] enemyTextureRegion, int[] ENTITIES_MAP) {
        int pNumber = 0;
        int index = 0;
        while ( index < enemyTextureRegion.length ) {
        	
        	EnemyType entityType = EnemyType.fromInt( ENTITIES_MAP[pNumber] );
        	pNumber += 3;
 
        	switch ( entityType ) {
        	case DIAMOND:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, this, 
    					"gfx/enemy/kimcuong.png", 0, 121, 1, 1);
        		arrEnemyTypes[index] = EnemyType.DIAMOND;
        		break;
        	case ROCK_BIG:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, this, 
    					"gfx/enemy/dalon.png", 0, 0, 1, 1);
        		arrEnemyTypes[index] = EnemyType.ROCK_BIG;
        		break;
        	case ROCK_SMALL:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, this, 
    					"gfx/enemy/danho.png", 0, 68, 1, 1);
        		arrEnemyTypes[index] = EnemyType.ROCK_SMALL;
        		break;
        	case TNT:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, 	this, 
        					"gfx/enemy/tnt.png", 0, 289, 1, 1);
        		arrEnemyTypes[index] = EnemyType.TNT;
        		break;
        	case LUCKY_BAG:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, 	this, 
        					"gfx/enemy/tuimayman.png", 0, 349, 1, 1);
        		arrEnemyTypes[index] = EnemyType.LUCKY_BAG;
        		break;
        	case GOLD_BIG:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, 	this, 
        					"gfx/enemy/vanglon.png", 0, 405, 1, 1);
        		arrEnemyTypes[index] = EnemyType.GOLD_BIG;
        		break;
        	case GOLD_VERY_BIG:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, 	this, 
        					"gfx/enemy/vangsieulon.png", 0, 487, 1, 1);
        		arrEnemyTypes[index] = EnemyType.GOLD_VERY_BIG;
        		break;
        	case GOLD_SMALL:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, 	this, 
        					"gfx/enemy/vangnho.png", 0, 459, 1, 1);
        		arrEnemyTypes[index] = EnemyType.GOLD_SMALL;
        		break;
        	case GOLD_NORMAL:
        		enemyTextureRegion[index] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mEnemyTexture, 	this, 
    					"gfx/enemy/vangvua.png", 0, 547, 1, 1);
        		arrEnemyTypes[index] = EnemyType.GOLD_NORMAL;
        		break;
        	}
        	index++;
        }
	}

	/**
	 * Reached by taps not handled by a button. A press starts a throw only in the rotating state,
	 * sets the man to tile 4 and plays the hook sound; at any other time taps are ignored.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, 
									final float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown() ) {
			if (mState == STATE_ROTATING) {
				mManSprite.stopAnimation(4);
				mState = STATE_THROWING;
				mHookSound.play();
			}
		}
        return true;
	}

    /**
     * Four text items. Each is wrapped with a selected colour of (1,0,0) and an unselected colour
     * of (255,255,255), and uses alpha blending. buildAnimations lays the items out, and the
     * enabled background covers the game behind the menu.
     */
    protected MenuScene createMenuScene() {
    	final MenuScene menuScene = new MenuScene(this.mCamera);

		final IMenuItem continueMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_CONTINUE, 
				 mFontMenu, "CONTINUE"), 1.0f, 0, 0, 255, 255, 255);
		continueMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(continueMenuItem);

		final IMenuItem playAgainMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_PLAY_AGAIN, 
				mFontMenu, "PLAY AGAIN"), 1.0f, 0, 0, 255, 255, 255);
		playAgainMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	menuScene.addMenuItem(playAgainMenuItem); 

		final IMenuItem mainMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_BACK_TO_MAIN, 
				mFontMenu, "MAIN MENU"), 1.0f, 0, 0, 255, 255, 255);
		mainMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	menuScene.addMenuItem(mainMenuItem); 
    	
		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, 
				mFontMenu, "QUIT"), 1.0f, 0, 0, 255, 255, 255);
		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	menuScene.addMenuItem(quitMenuItem);
    	
    	menuScene.buildAnimations();

    	menuScene.setBackgroundEnabled(true);

    	menuScene.setOnMenuItemClickListener(this);
    	return menuScene;
    }
    
    protected Scene createPopUpScene() {
    	// The local centerX and centerY hide the playfield fields and centre the next-level image
    	// on the whole screen. The popup's background is turned off when it is shown, so the
    	// playfield stays visible.
    	Scene popUpScene = new MenuScene(mCamera);
    	final float centerX = Constants.getWidth() / 2 - ResourceManager.getInstance().getNextLevelTextureRegion().getWidth() / 2;
    	final float centerY = Constants.getHeight() / 2 - ResourceManager.getInstance().getNextLevelTextureRegion().getHeight() / 2;
    	
    	// Next level button
    	Next_Level = new Sprite(centerX, centerY, ResourceManager.getInstance().getNextLevelTextureRegion()) {
			@Override
    		public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
    							final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			// On a press of the visible button, the high scores are saved before nextLevel
    			// finishes this activity.
    			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && Next_Level.isVisible()) {
    				updateHighScore();
    				nextLevel();
    			}
    			return true;
    		}
    	};
    	popUpScene.attachChild( Next_Level );
    	popUpScene.registerTouchArea(Next_Level);
    	return popUpScene;
    }
    
    /**
     * Inserts mGOLD into the ascending table and drops the lowest score. For [10,20,30,40,50] and
     * 35, indexes 4 and 3 keep 50 and 40, index 2 takes 35, and the lower ones shift down to
     * [20,30,35,40,50]. A score no higher than every entry leaves the table unchanged. All five
     * ranks are then written back with an empty name.
     */
    private void updateHighScore() {
    	int[] scores = new int[5];
    	
    	int index = 4;
    	boolean exitLoop = false;
    	while (index > -1 && !exitLoop) {
    		if (mGOLD <= mHighScores[index]) {
    			scores[index] = mHighScores[index];
    		} else {
    			scores[index] = mGOLD;
    			for (int i = index - 1; i > -1; i--) {
    				scores[i] = mHighScores[i + 1];
    			}
    			exitLoop = true;
    		}
    		index--;
    	}
    	// update new score
    	for (int i = 0; i < 5; i++) {
    		mHighScores[i] = scores[i];
    	}
    	for (int i = 0; i < 5; i++) {
    		UserData.getInstance().setHighScore(i+1, mHighScores[i], "");
    	}
    }

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, 
								IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		// back() removes the menu child scene and resumes the main scene's updates. reset()
		// returns the menu to its initial state for the next time it opens.
		case MENU_CONTINUE:
			this.mMainScene.back();
			this.mMenuScene.reset();
			return true;
		// Restarts without extras, so onLoadEngine falls back to a fresh level-1 game.
		case MENU_PLAY_AGAIN:
			Intent intent = new Intent(GamePlayActivity.this, GamePlayActivity.class);
			startActivity(intent);
			finish();
			return true;
		case MENU_BACK_TO_MAIN:
			intent = new Intent(GamePlayActivity.this, MainMenuActivity.class);
			startActivity(intent);
			finish();
			return true;
		// "No" has no listener, so it only dismisses the dialog and the game stays paused under
		// the menu.
		case MENU_QUIT:
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("New Gold Miner")
			.setMessage("Do you really want to exit?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {						
					finish();
				}					
			})
			.setNegativeButton("No", null)
			.show();
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Stops the music and asks before finishing. Returning true keeps the default back
	    // handling from closing the activity at once.
	    if(keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	ResourceManager.getInstance().stopBackgroundMusic();
	        new AlertDialog.Builder(this)
	           .setIcon(android.R.drawable.ic_dialog_alert)
	           .setTitle("New Gold Miner")
	           .setMessage("Do you really want to exit?")
	           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int which) {						
	            	 finish();
	              }					
	           })
	           .setNegativeButton("No", null)
	           .show();
	       return true;
	    } 
	    else return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onUnloadResources() { 
		// Frees the game resources held by ResourceManager and the enemy atlas built in
		// loadGameResources.
		ResourceManager.getInstance().unloadGameResources( mEngine );
		mEngine.getTextureManager().unloadTexture(mEnemyTexture);
		mEnemyTexture = null;
		super.onUnloadResources();
	}
	
}
