// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// What a failed AdFuture step turns its failure into.
package com.adivery.sdk;

public interface h0_2 {
    Object a_5(Object failure);
}
