// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not available here): it holds the
// method call handlers of the channels by channel name instead of passing binary messages.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers (or, with null, removes) the handler of the channel with this name. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
