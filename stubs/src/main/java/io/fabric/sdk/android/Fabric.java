/*
 * Stand-in for Fabric (the crash-reporting service's SDK, which cannot be had here): with() lets
 * SplashActivity's start-up call run and does nothing else.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
