// Stand-in for Fabric (io.fabric.sdk.android): Kit, one SDK that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
