package io.fabric.sdk.android;

/**
 * Stand-in for io.fabric.sdk.android.Kit (Fabric 1.4, not served by Maven Central): a library
 * started through {@link Fabric#with}.
 */
public abstract class Kit {
}
