package org.anddev.andengine;

public final class R {
	private R() {
		// do nothing
	}
}
