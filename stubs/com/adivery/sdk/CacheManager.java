// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The host's cache of ad assets; this stand-in caches nothing.
package com.adivery.sdk;

public class CacheManager {
}
