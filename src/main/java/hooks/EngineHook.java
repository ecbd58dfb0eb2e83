package hooks;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * A plugin that the channel handler adds to the engine; it keeps the binding it was attached with.
 */
public final class EngineHook implements FlutterPlugin {
    public FlutterPluginBinding binding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // Replaced on each attach; it stays null until the first one.
        this.binding = binding;
    }
}
