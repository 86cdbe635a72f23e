// Stand-in for Flutter's FlutterEngine (the Flutter engine is not available here; no Dart runs):
// it holds the messenger (DartExecutor) with the method channels, and the plugins attached to it.
package io.flutter.embedding.engine;


import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins = new PluginRegistry(this);

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
