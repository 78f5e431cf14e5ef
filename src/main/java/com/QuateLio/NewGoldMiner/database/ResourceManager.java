/*
 * Holds the game's textures and background music as one shared instance that loads and frees them
 * through the AndEngine engine. Call init first: it stores the Context that every later asset load
 * reads from, and it builds the loading-screen atlas, which is exposed through getLoadingTexture
 * rather than loaded here. loadGameResources then creates the music and two more 1024x1024 atlases
 * and loads them into the engine's texture manager. Each getter returns the field's current value,
 * so it gives null before loading and after unloadGameResources, which unloads all three atlases
 * and releases the music.
 */
package com.QuateLio.NewGoldMiner.database;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ResourceManager {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final ResourceManager ourInstance = new ResourceManager();

    private Context context;

    public static ResourceManager getInstance() {
        return ourInstance;
    }

    private ResourceManager() {

    }

    public void init(final Context context) {
        this.context = context;
        mLoadingTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The loading image sits at the atlas's top-left corner, (0, 0).
        mLoadingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLoadingTexture, this.context, "gfx/loading.png", 0, 0);
    }

    private BitmapTextureAtlas mGameBackgroundTexture;

    private BitmapTextureAtlas mNextLevelTexture;
    private TextureRegion mNextLevelTextureRegion;

    private Music mBackgroundMusic;

    public void loadGameResources(Engine engine) {
        // An IOException from any asset skips the remaining steps and only prints the stack trace,
        // so fields assigned before the failure keep their new values and later ones keep their
        // old values (null on a first call).
        try {
            mBackgroundMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), this.context, "sound/background_sound.mp3");

            mGameBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // The header starts at row 0 and the lake background at row 300 of the same atlas, so
            // the two regions stay apart only while the header is at most 300 pixels tall.
            mHeaderBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameBackgroundTexture, this.context, "gfx/bg/header.png", 0, 0);
            mLakeBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameBackgroundTexture, this.context, "gfx/bg/background_1.png", 0, 300);
            // Loaded only after both regions are defined, so the uploaded atlas already holds both
            // images.
            engine.getTextureManager().loadTexture(this.mGameBackgroundTexture);

            mNextLevelTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mNextLevelTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mNextLevelTexture, this.context, "gfx/Next_Lv.png", 0, 0);
            engine.getTextureManager().loadTexture(this.mNextLevelTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void unloadGameResources(Engine engine) {
        // Regions are cleared along with their atlases so the getters return null once the
        // textures are gone.
        mLoadingTextureRegion = null;
        engine.getTextureManager().unloadTexture(mLoadingTexture);
        mLoadingTexture = null;

        mHeaderBackgroundTextureRegion = null;
        mLakeBackgroundTextureRegion = null;
        engine.getTextureManager().unloadTexture(mGameBackgroundTexture);
        mGameBackgroundTexture = null;

        mNextLevelTextureRegion = null;
        engine.getTextureManager().unloadTexture(mNextLevelTexture);
        mNextLevelTexture = null;
        // The music is null if loading failed before it was created or never ran.
        if (mBackgroundMusic != null) {
            mBackgroundMusic.release();
        }
        mBackgroundMusic = null;
    }

    private BitmapTextureAtlas mLoadingTexture;
    private TextureRegion mLoadingTextureRegion;

    public Texture getLoadingTexture() {
        return this.mLoadingTexture;
    }

    public TextureRegion getLoadingTextureRegion() {
        return this.mLoadingTextureRegion;
    }

    public Music getBackgroundMusic() {
        return mBackgroundMusic;
    }

    public void playBackgroundMusic() {
        // Requires loadGameResources to have created the music first; the play call is skipped
        // while the music is already playing.
        if (!mBackgroundMusic.isPlaying()) {
            mBackgroundMusic.play();
        }
    }

    public void stopBackgroundMusic() {
        // With the null check, this does nothing before loading or after unloading.
        if (mBackgroundMusic != null && mBackgroundMusic.isPlaying()) {
            mBackgroundMusic.stop();
        }
    }

    public void pauseBackgroundMusic() {
        // Has the same precondition as playBackgroundMusic, because there is no null check here.
        if (mBackgroundMusic.isPlaying()) {
            mBackgroundMusic.pause();
        }
    }

    private TextureRegion mHeaderBackgroundTextureRegion;
    public TextureRegion getHeaderBackgroundTextureRegion() {
        return this.mHeaderBackgroundTextureRegion;
    }

    private TextureRegion mLakeBackgroundTextureRegion;
    public TextureRegion getLakeBackgroundTextureRegion() {
        return this.mLakeBackgroundTextureRegion;
    }

    public TextureRegion getNextLevelTextureRegion() {
        return mNextLevelTextureRegion;
    }

}
