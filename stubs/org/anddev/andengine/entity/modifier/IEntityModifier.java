// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.modifier;

/** Animates an entity as it is drawn; nothing is drawn here. */
public interface IEntityModifier {
}
