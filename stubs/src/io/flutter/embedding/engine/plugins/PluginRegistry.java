// Stand-in for Flutter's engine PluginRegistry (the Flutter engine is not available here): adding a
// plugin attaches it to the engine.
package io.flutter.embedding.engine.plugins;


import io.flutter.embedding.engine.FlutterEngine;

public class PluginRegistry {
    private final FlutterEngine engine;

    public PluginRegistry(FlutterEngine engine) {
        this.engine = engine;
    }

    public void add(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(engine));
    }
}
