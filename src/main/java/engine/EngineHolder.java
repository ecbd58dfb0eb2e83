package engine;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Holds the app's one Flutter engine; the first caller creates it and every later one gets the same.
 */
public final class EngineHolder {
    private static FlutterEngine engine;

    /**
     * synchronized so that two first callers cannot each create an engine.
     */
    public static synchronized FlutterEngine obtain(Context context) {
        if (engine == null) {
            // The application context keeps the engine from holding an activity alive.
            engine = new FlutterEngine(context.getApplicationContext());
        }
        return engine;
    }
}
