// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.audio.sound;

/** A sound that keeps its volume and plays nothing. */
public class Sound {
	private float mVolume = 1;

	public void play() {
		// no audio here
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}
}
