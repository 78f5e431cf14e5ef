// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.audio.sound;

/** The engine's sound manager: the stand-in's sounds need no managing. */
public class SoundManager {
}
