// Stand-in for the IronSource SDK (an ad service, not rebuilt here): an initialized SDK loads ads at
// once and tells the listener set; a show opens, rewards where it is rewarded, and closes.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
