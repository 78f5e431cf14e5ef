// Stand-in for AndEngine GLES1, which no registry serves: a plain engine that draws nothing.
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/** Colours the item when selected: a drawing effect, and nothing is drawn here. */
public class ColorMenuItemDecorator extends BaseMenuItemDecorator {
	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue,
			final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		super(pMenuItem);
	}
}
