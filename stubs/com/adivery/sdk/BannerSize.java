// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A banner's size in dp; width -1 is the screen's width and height -2 the adaptive height.
package com.adivery.sdk;

public class BannerSize {
    private final int width;
    private final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public com.mbridge.msdk.out.BannerSize toMBridgeSize() {
        return new com.mbridge.msdk.out.BannerSize(com.mbridge.msdk.out.BannerSize.DEV_SET_TYPE, width, height);
    }
}
