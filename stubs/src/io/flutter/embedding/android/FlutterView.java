// Stand-in for Flutter's FlutterView (the Flutter engine is not available here): only its RenderMode,
// which FlutterBoost's configuration names. Nothing is rendered.
package io.flutter.embedding.android;

public class FlutterView {
    public enum RenderMode {
        texture
    }
}
