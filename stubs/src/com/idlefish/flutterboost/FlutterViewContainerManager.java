// Stand-in for FlutterBoost's FlutterViewContainerManager (the FlutterBoost library is not available
// here): the object FlutterBoost.containerManager() returns; the app only obtains it.
package com.idlefish.flutterboost;

public class FlutterViewContainerManager {
}
