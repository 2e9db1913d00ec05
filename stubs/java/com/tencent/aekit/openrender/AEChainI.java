// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.openrender;

/** A filter that can sit in a {@link YTFilterChain}. */
public abstract class AEChainI {
    private boolean applied;

    public void apply() {
        applied = true;
    }

    public boolean isApplied() {
        return applied;
    }

    public void clear() {
        applied = false;
    }
}
