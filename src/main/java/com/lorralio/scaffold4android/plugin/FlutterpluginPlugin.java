package com.lorralio.scaffold4android.plugin;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Answers "getPlatformVersion" on the "flutter_boostx" channel, and notImplemented to any other
 * name. Both registration paths attach a new handler instance, not this one.
 */
public class FlutterpluginPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {


    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        FlutterEngine flutterEngine = binding.getFlutterEngine();
        MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor(), "flutter_boostx");
        channel.setMethodCallHandler(new FlutterpluginPlugin());
    }

    // Registration entry point for the legacy plugin API; sets up the same channel as onAttachedToEngine.
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_boostx");
        channel.setMethodCallHandler(new FlutterpluginPlugin());
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }


}
