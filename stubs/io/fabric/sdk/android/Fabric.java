// Stand-in for Fabric (io.fabric.sdk.android): Fabric, which starts kits once per process.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric() {
    }

    /** Starts the kits (and the kits inside kit groups); later calls keep the first set. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            Fabric fabric = new Fabric();
            for (Kit kit : kits) {
                fabric.add(kit);
            }
            singleton = fabric;
        }
        return singleton;
    }

    private void add(Kit kit) {
        kits.put(kit.getClass(), kit);
        if (kit instanceof KitGroup) {
            for (Kit child : ((KitGroup) kit).getKits()) {
                add(child);
            }
        }
    }

    /** The started kit of that class, or null before Fabric.with. */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        // Unlike Fabric, whose getKit throws IllegalStateException when Fabric has not been
        // initialized, this stub gives null then.
        return singleton == null ? null : type.cast(singleton.kits.get(type));
    }
}
