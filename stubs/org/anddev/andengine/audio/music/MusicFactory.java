// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Makes music that reads no asset, so no sound file ships. */
public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Music();
	}
}
