// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A result that arrives later, on a CompletableFuture.
package com.adivery.sdk;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class AdFuture<T> {
    private final CompletableFuture<T> future;

    public AdFuture(CompletableFuture<T> future) {
        this.future = future;
    }

    public static <T> AdFuture<T> supplyAsync(SupplierFunction<T> supplier) {
        return new AdFuture<>(CompletableFuture.supplyAsync(supplier::get));
    }

    public <R> AdFuture<R> thenApply(FutureFunction<? super T, ? extends R> function) {
        return new AdFuture<>(future.thenApply(function::apply));
    }

    public AdFuture<T> exceptionally(FutureFunction<Throwable, ? extends T> function) {
        return new AdFuture<>(future.exceptionally(function::apply));
    }

    /** Waits for the result; a failure comes out as the ExecutionException that wraps it. */
    public T get() throws ExecutionException, InterruptedException {
        return future.get();
    }
}
