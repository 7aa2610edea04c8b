/*
 * Stand-in for Crashlytics (the crash-reporting service's kit, which cannot be had here): only
 * constructed and handed to Fabric.with, it does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
