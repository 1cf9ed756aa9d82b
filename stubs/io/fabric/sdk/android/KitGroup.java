// Stand-in for Fabric (io.fabric.sdk.android): KitGroup, a kit made of other kits.
package io.fabric.sdk.android;

import java.util.Collection;

public interface KitGroup {
    Collection<? extends Kit> getKits();
}
