// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.modifier;

public class MoveModifier implements IEntityModifier {
	/**
	 * The arguments are ignored here, unlike AndEngine, which moves the entity over the duration.
	 */
	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
	}
}
