// Stand-in for Flutter's legacy PluginRegistry (the Flutter engine is not available here): only the Registrar's messenger.
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();
    }
}
