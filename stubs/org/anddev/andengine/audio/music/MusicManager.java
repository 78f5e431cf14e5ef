// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.audio.music;

/** The engine's music manager: the stand-in's music needs no managing. */
public class MusicManager {
}
