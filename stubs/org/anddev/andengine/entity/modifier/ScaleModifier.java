// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
	/**
	 * The arguments are ignored here, unlike AndEngine, which scales the entity over the duration.
	 */
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
	}
}
