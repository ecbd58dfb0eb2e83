// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A step that AdFuture applies to a result or a failure.
package com.adivery.sdk;

public interface FutureFunction<T, R> {
    R apply(T value);
}
