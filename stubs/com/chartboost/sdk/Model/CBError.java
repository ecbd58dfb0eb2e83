// Stand-in for the Chartboost SDK (an ad service, not rebuilt here): a started SDK caches a rewarded
// video at once and tells the delegate; a show of a cached video displays, completes and closes it.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError { INTERNAL, NO_AD_FOUND, SESSION_NOT_STARTED }
}
