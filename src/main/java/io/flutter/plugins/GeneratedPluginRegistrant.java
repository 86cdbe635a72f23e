// Flutter's tooling generates this file in a Flutter app (there is no Flutter tooling here, so it is written by hand).
package io.flutter.plugins;

import com.lorralio.scaffold4android.plugin.FlutterpluginPlugin;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new FlutterpluginPlugin());
    }
}
