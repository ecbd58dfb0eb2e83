// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A failure the ad server answered with its code.
package com.adivery.sdk;

public class AdiveryException extends RuntimeException {
    private final int code;

    public AdiveryException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
