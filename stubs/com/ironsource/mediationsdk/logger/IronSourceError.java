// Stand-in for the IronSource SDK (an ad service, not rebuilt here): an initialized SDK loads ads at
// once and tells the listener set; a show opens, rewards where it is rewarded, and closes.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
