// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The camera fills the whole render view. */
public class FillResolutionPolicy {
}
