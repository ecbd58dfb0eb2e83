// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// What AdFuture.supplyAsync runs.
package com.adivery.sdk;

public interface SupplierFunction<T> {
    T get();
}
