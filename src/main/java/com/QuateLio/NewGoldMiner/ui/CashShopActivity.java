/*
 * Runs the shop screen, which takes the player's game state in and passes it on. onLoadEngine
 * copies nine state values from the intent extras into fields. onLoadResources loads the
 * background, five item images, two buttons and a font. onLoadScene rolls a random price per item
 * and builds the touchable sprites. Tapping an item records it as the selection and moves the Buy
 * button under it, and Buy spends gold to change the state fields. Next hands every field to
 * GamePlayActivity and closes the shop.
 */
package com.QuateLio.NewGoldMiner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.QuateLio.NewGoldMiner.model.Constants;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CashShopActivity extends BaseGameAdActivity {
	
	protected Scene scene;		
	/**
	 * Holds one price per item in the order boom, clock, diamond, lucky, strong. The item handlers
	 * read it by index 0 to 4.
	 */
	private int[] mPrices;
	private Random rand;
	/**
	 * Horizontal offset that centres a MAXIMUM_CAMERA_WIDTH layout on the screen. For example,
	 * width 1024 with maximum 800 gives 112.
	 */
	final int centerX = (Constants.getWidth() - Constants.MAXIMUM_CAMERA_WIDTH) / 2;
	/**
	 * Vertical offset using the whole height difference rather than half, so the layout sits
	 * against the bottom edge. For example, height 600 with maximum 480 gives 120.
	 */
	final int centerY = Constants.getHeight() - Constants.MAXIMUM_CAMERA_HEIGHT;
	private TextureRegion mTextureRegionBackground;	
	private BitmapTextureAtlas mTextureBackground;
	private TextureRegion mTextureRegionBoom, mTextureRegionClock, mTextureRegionDiamondValues, mTextureRegionLucKy, mTextureRegionStrong;
	private BitmapTextureAtlas mTextureItems;
	private BitmapTextureAtlas mTextureButton;
	private TextureRegion mTextureRegionBtnNext;
	private TextureRegion mTextureRegionBtnBuy;
	private Texture mFontTexture;
	private Font mFontText;
	
	ChangeableText PriceBoom, PriceClock, PriceDiamondValues, PriceLucKy, PriceStrong, GOLD_Text;	
	Sprite Shop_Boom, Shop_Clock, Shop_DiamondValues, Shop_LucKy, Shop_Strong, BtnNext, BtnBuy;
	/**
	 * Price of the currently selected item, 0 until an item is tapped.
	 */
	private int mCost = 0;
	/**
	 * Item sprite last tapped, or null before any tap. Buy compares it by reference with each
	 * Shop_ sprite to pick which effect to apply.
	 */
	private Sprite mItem;
	
	/**
	 * The fields from here to mRATIOSTRONG are read in onLoadEngine, changed only by Buy, and sent
	 * on by Next.
	 */
	private int mLEVEL;
	private int mGOLD;
	private int mTARGET;
	private float mVOLUME;
	private int mTIME;
	private int mNBOOM;
	private float mRATIODIAMOND;
	private float mLUCKY;
	private float mRATIOSTRONG;

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		// mPrices and rand are created here because onLoadScene runs later and fills the prices
		// from them.
		mPrices = new int[5];	
		rand = new Random();
		Bundle b = getIntent().getExtras();	
		// A key missing from the Bundle reads as 0 or 0.0f.
		mLEVEL = b.getInt("mLEVEL");
		mGOLD = b.getInt("mGOLD");
		mTARGET = b.getInt("mTARGET");
		mVOLUME = b.getFloat("mVOLUME");	
		mTIME = b.getInt("mTIME");	
		mNBOOM = b.getInt("mNBOOM");
		mRATIODIAMOND = b.getFloat("mRATIODIAMOND");	
		mLUCKY = b.getFloat("mLUCKY");
		mRATIOSTRONG = b.getFloat("mRATIOSTRONG");
	    return createEngine();
	}

	@Override
	public void onLoadResources() {
		// Each atlas is uploaded right after its regions are defined. In the items atlas the y
		// offsets stack five images in one column, so an image taller than the gap to the next
		// offset would overlap it.
		mTextureBackground = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureRegionBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureBackground, this, "gfx/bg/bg_shop.png", 0, 0);
		mEngine.getTextureManager().loadTexture(mTextureBackground);

		mTextureItems = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureRegionBoom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureItems, this, "gfx/Shop/shop_boom.png", 0, 0);
		mTextureRegionClock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureItems, this, "gfx/Shop/shop_dongho.png", 0, 78);
		mTextureRegionDiamondValues = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureItems, this, "gfx/Shop/shop_giatrikimcuong.png", 0, 166);
		mTextureRegionLucKy = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureItems, this, "gfx/Shop/shop_mayman.png", 0, 241);
		mTextureRegionStrong = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureItems, this, "gfx/Shop/shop_sucmanh.png", 0, 329);
		mEngine.getTextureManager().loadTexture(mTextureItems);
		
		mTextureButton = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureRegionBtnNext = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureButton, this, "gfx/Shop/Next.png", 0, 0);
		mTextureRegionBtnBuy = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureButton, this, "gfx/Shop/Buy.png", 0, 50);
		mEngine.getTextureManager().loadTexture(mTextureButton);	
		
		mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font texture must be loaded and the font registered before any ChangeableText can
		// draw with it.
		mFontText = FontFactory.createFromAsset(mFontTexture, this, "font/TAHOMA.TTF", 25, true , Color.BLUE);
		mEngine.getTextureManager().loadTexture(mFontTexture);
        this.mEngine.getFontManager().loadFont(mFontText);
	}

	@Override
	public Scene onLoadScene() {
		scene = new Scene(1);

		final Sprite background = new Sprite(centerX, centerY, mTextureRegionBackground);
		// Description line with room for 200 characters, empty until an item is tapped.
		final ChangeableText InfoItems = new ChangeableText(centerX+140, centerY+550, mFontText, "", 200);
		
		// Prices run from 0 to 499 inclusive and are rolled anew each time the scene is built.
		for(int i =0; i< mPrices.length; i++){
			mPrices[i] = rand.nextInt(500);
		}
		// A capacity of 3 characters fits every possible price. GOLD_Text below allows 5 digits,
		// so gold up to 99999.
		PriceBoom = new ChangeableText(centerX + 130, centerY + 470, mFontText, mPrices[0] + "", 3);
		PriceClock = new ChangeableText(centerX + 280, centerY + 470, mFontText, mPrices[1] + "", 3);
		PriceDiamondValues = new ChangeableText(centerX + 430, centerY + 470, mFontText, mPrices[2] + "", 3);
		PriceLucKy = new ChangeableText(centerX + 580, centerY + 470, mFontText, mPrices[3] + "", 3);
		PriceStrong = new ChangeableText(centerX + 730, centerY + 470, mFontText, mPrices[4] + "", 3);
		GOLD_Text = new ChangeableText(centerX + 60, centerY + 35, mFontText , mGOLD + "", 5);
		
		// On ACTION_DOWN, forwards every state field, including purchases made here, under the
		// same keys onLoadEngine reads. It then finishes, so the shop does not stay on the back
		// stack. All touch actions are reported as handled.
		BtnNext = new Sprite(centerX + 750, centerY + 50, mTextureRegionBtnNext) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:					
					final Intent intent = new Intent(CashShopActivity.this,GamePlayActivity.class);
					intent.putExtra("mLEVEL", mLEVEL);
					intent.putExtra("mGOLD", mGOLD);
					intent.putExtra("mTARGET", mTARGET);
					intent.putExtra("mVOLUME", mVOLUME);
					intent.putExtra("mTIME", mTIME);
					intent.putExtra("mNBOOM", mNBOOM);
					intent.putExtra("mRATIODIAMOND", mRATIODIAMOND);
					intent.putExtra("mLUCKY", mLUCKY);
					intent.putExtra("mRATIOSTRONG", mRATIOSTRONG);
					startActivity(intent);				
					finish();					
					break;
				}
				return true;
			}
		};
		
		// Starts off screen and is not a touch area until an item tap registers it.
		BtnBuy = new Sprite(-100, -100, mTextureRegionBtnBuy) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Without enough gold nothing changes. Equal gold is allowed, so gold 300 and
					// cost 300 leave 0.
					if(mCost > mGOLD) break;
					mGOLD -= mCost;
					// Pops the gold text by scaling it from 0.1 to 1 over 0.3 s.
					GOLD_Text.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1f));		
					GOLD_Text.setText(mGOLD + "");
					
					// Each item can be bought once: its sprite, price text and Buy are hidden and
					// its touch area removed. Clock adds 20 to mTIME and boom adds one to mNBOOM,
					// while the other three set fixed values.
					if(mItem == Shop_Boom){
						mNBOOM++;
						BtnBuy.setVisible(false);
						Shop_Boom.setVisible(false);
						PriceBoom.setVisible(false);
						scene.unregisterTouchArea(Shop_Boom);
					}
					if(mItem == Shop_Clock){
						mTIME += 20;
						BtnBuy.setVisible(false);
						Shop_Clock.setVisible(false);
						PriceClock.setVisible(false);
						scene.unregisterTouchArea(Shop_Clock);
					}
					if(mItem == Shop_DiamondValues){
						mRATIODIAMOND = 1.5f;
						BtnBuy.setVisible(false);
						Shop_DiamondValues.setVisible(false);
						PriceDiamondValues.setVisible(false);
						scene.unregisterTouchArea(Shop_DiamondValues);
					}
					if(mItem == Shop_LucKy){
						mLUCKY = 2;
						BtnBuy.setVisible(false);
						Shop_LucKy.setVisible(false);
						PriceLucKy.setVisible(false);
						scene.unregisterTouchArea(Shop_LucKy);
					}
					if(mItem == Shop_Strong){
						mRATIOSTRONG = 2;
						BtnBuy.setVisible(false);
						Shop_Strong.setVisible(false);
						PriceStrong.setVisible(false);
						scene.unregisterTouchArea(Shop_Strong);
					}
					// Removes Buy's touch area after a purchase, so another purchase first needs a
					// new item tap.
					scene.unregisterTouchArea(BtnBuy);
					break;
				}
				return true;
			}
		};
		
		// All five item handlers follow the same steps. Each pops its sprite, shows a description
		// and moves Buy under the item at its price's x. It then records mCost and mItem. Buy is
		// unregistered before being registered again so that switching items never registers it
		// twice.
		Shop_Boom = new Sprite(centerX + 130, centerY + 400, mTextureRegionBoom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Shop_Boom.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1f));
					InfoItems.setText("To destroy unnecessary item.");
					BtnBuy.setPosition(centerX + 130, centerY + 500);
					BtnBuy.setVisible(true);
					mCost = mPrices[0];
					mItem = Shop_Boom;
					scene.unregisterTouchArea(BtnBuy);
					scene.registerTouchArea(BtnBuy);
					break;
				}
				return true;
			}
		};
		
		Shop_Clock = new Sprite(centerX + 280, centerY + 400, mTextureRegionClock) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Shop_Clock.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1f));
					InfoItems.setText("Increase 20s at round.");
					BtnBuy.setPosition(centerX + 280, centerY + 500);
					BtnBuy.setVisible(true);
					mCost = mPrices[1];
					mItem = Shop_Clock;
					scene.unregisterTouchArea(BtnBuy);
					scene.registerTouchArea(BtnBuy);
					break;
				}
				return true;
			}
		};
		
		Shop_DiamondValues = new Sprite(centerX + 430, centerY + 400, mTextureRegionDiamondValues) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Shop_DiamondValues.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1f));
					InfoItems.setText("Increase value of diamond.");
					BtnBuy.setPosition(centerX + 430, centerY + 500);
					BtnBuy.setVisible(true);
					mCost = mPrices[2];
					mItem = Shop_DiamondValues;
					scene.unregisterTouchArea(BtnBuy);
					scene.registerTouchArea(BtnBuy);
					break;
				}
				return true;
			}
		};		
		
		Shop_LucKy = new Sprite(centerX + 580, centerY + 400, mTextureRegionLucKy) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Shop_LucKy.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1f));
					InfoItems.setText("Receive lucky item.");
					BtnBuy.setPosition(centerX + 580, centerY + 500);
					BtnBuy.setVisible(true);
					mCost = mPrices[3];
					mItem = Shop_LucKy;
					scene.unregisterTouchArea(BtnBuy);
					scene.registerTouchArea(BtnBuy);
					break;
				}
				return true;
			}
		};	
		
		Shop_Strong = new Sprite(centerX + 730, centerY + 400, mTextureRegionStrong) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Shop_Strong.registerEntityModifier(new ScaleModifier(0.3f, 0.1f, 1f));
					InfoItems.setText("Increase strength.");
					BtnBuy.setPosition(centerX + 730, centerY + 500);
					BtnBuy.setVisible(true);
					mCost = mPrices[4];
					mItem = Shop_Strong;
					scene.unregisterTouchArea(BtnBuy);
					scene.registerTouchArea(BtnBuy);
					break;
				}
				return true;
			}
		};				

		// Attach order sets draw order: the background is drawn first and the texts last, above
		// the sprites.
		scene.attachChild(background);
		scene.attachChild(Shop_Boom);
		scene.attachChild(Shop_Clock);
		scene.attachChild(Shop_DiamondValues);
		scene.attachChild(Shop_LucKy);
		scene.attachChild(Shop_Strong);
		scene.attachChild(BtnNext);
		scene.attachChild(BtnBuy);
		scene.attachChild(InfoItems);
        scene.attachChild(PriceBoom);
        scene.attachChild(PriceClock);
        scene.attachChild(PriceDiamondValues);
        scene.attachChild(PriceLucKy);
        scene.attachChild(PriceStrong);
        scene.attachChild(GOLD_Text);
		// BtnBuy is left out here on purpose; only an item tap makes it touchable.
		scene.registerTouchArea(Shop_Boom);
		scene.registerTouchArea(Shop_Clock);
		scene.registerTouchArea(Shop_DiamondValues);
		scene.registerTouchArea(Shop_LucKy);
		scene.registerTouchArea(Shop_Strong);
		scene.registerTouchArea(BtnNext);
		
		return scene;
	}

	@Override
	public void onUnloadResources() {
		// Unloads each texture atlas and clears the references before the base class cleanup.
		mTextureRegionBackground = null;
		mEngine.getTextureManager().unloadTexture(mTextureBackground);
		mTextureBackground = null;
		mTextureRegionBoom = null;
		mTextureRegionClock = null;
		mTextureRegionDiamondValues = null;
		mTextureRegionLucKy = null;
		mTextureRegionStrong = null;
		mEngine.getTextureManager().unloadTexture(mTextureItems);
		mTextureItems = null;
		mTextureRegionBtnNext =  null;
		mTextureRegionBtnBuy =  null;
		mEngine.getTextureManager().unloadTexture(mTextureButton);
		mTextureButton = null;
		// clear() removes every font from the engine's font manager, not only mFontText.
		mEngine.getFontManager().clear();		
		mFontText = null;
		mEngine.getTextureManager().unloadTexture(mFontTexture);
		mFontTexture = null;			
		super.onUnloadResources();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back opens a confirmation dialog instead of leaving at once. Yes finishes this activity
		// and No just closes the dialog. Returning true consumes the key so the base class never
		// sees it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			AlertDialog.Builder ad = new AlertDialog.Builder(this);  		               		
	   		ad.setIcon(android.R.drawable.ic_dialog_alert);
	   		ad.setTitle("New Gold Miner");
	   		ad.setMessage("Exit Game?");
	   		ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	   			@Override
	   			public void onClick(DialogInterface dialog, int which) {	   				    
	   				finish();
	   			}	
	   		});
	   		ad.setNegativeButton("No", null);  
	   		ad.show();
	   		return true;
		}
		else
			return super.onKeyDown(keyCode, event);		
	}

}
