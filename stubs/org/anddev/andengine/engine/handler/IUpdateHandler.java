// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.engine.handler;

/** Called on every tick of the engine with the seconds elapsed since the last one. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
