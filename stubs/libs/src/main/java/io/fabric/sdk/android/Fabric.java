package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric 1.4, not served by Maven Central): keeps the
 * kits started with {@link #with}, so a kit can tell whether it was started.
 */
public class Fabric {
    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    /** The first call starts the kits; later calls keep the kits of the first, as the library does. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        // The context goes unused and no kit is started, unlike Fabric; the kits are only kept for
        // getKit.
        if (singleton == null) {
            singleton = new Fabric(new ArrayList<>(Arrays.asList(kits)));
        }
        return singleton;
    }

    /** The started kit of the given class, or null. */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        if (singleton != null) {
            for (Kit kit : singleton.kits) {
                if (type.isInstance(kit)) {
                    return type.cast(kit);
                }
            }
        }
        return null;
    }
}
