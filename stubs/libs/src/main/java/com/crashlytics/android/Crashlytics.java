package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics 2.x, not served by Maven
 * Central): the crash-reporting kit. Nothing is reported anywhere.
 */
public class Crashlytics extends Kit {
}
