// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends Scene.ITouchArea {
	int getID();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
