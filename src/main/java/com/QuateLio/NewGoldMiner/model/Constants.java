/*
 * Fixed geometry for a 960x640 camera plus a 90-pixel banner strip, and the bounds that random map
 * items are placed within.
 */
package com.QuateLio.NewGoldMiner.model;

public class Constants {
    public static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static final int MAXIMUM_CAMERA_WIDTH = 960;
    public static final int MAXIMUM_CAMERA_HEIGHT = 640;

    public static final int getMinimumMapX() {
        return 0;
    }

    public static final int getMaximumMapX() {
        // 960 - 30 = 930, the exclusive upper bound for a random x.
        return MAXIMUM_CAMERA_WIDTH - 30;
    }

    public static final int getBannerHeight() {
        return 90;
    }

    public static final int getMinimumMapY() {
        // 640 - 325 = 315, the lowest y a map item can get.
        return MAXIMUM_CAMERA_HEIGHT - 325;
    }

    public static final int getMaximumMapY() {
        // 90 + 640 - 45 = 685, the exclusive upper bound for a random y.
        return getBannerHeight() + MAXIMUM_CAMERA_HEIGHT - 45;
    }

    public static final int getMainMenuYOffset() {
        return getBannerHeight();
    }


    public static final int getWidth() {
        return MAXIMUM_CAMERA_WIDTH;
    }

    public static final int getHeight() {
        // 640 + 90 = 730, which is the camera height with the banner added.
        return MAXIMUM_CAMERA_HEIGHT + getBannerHeight();
    }
}
