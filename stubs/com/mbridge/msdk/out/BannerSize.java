// Stand-in for the Mintegral SDK (an ad service, not rebuilt here): loads succeed at once and report
// through the listener the adapter set; a show reports shown, then closed with a completed view.
package com.mbridge.msdk.out;

public final class BannerSize {
    public static final int DEV_SET_TYPE = 5;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
