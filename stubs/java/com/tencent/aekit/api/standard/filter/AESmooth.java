// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.api.standard.filter;

import com.tencent.aekit.openrender.AEChainI;

/** Skin smoothing, whitening and ruddiness. */
public class AESmooth extends AEChainI {
    private final String lutPath;
    private int beautyLevel;
    private int whitenLevel;
    private int ruddyLevel;

    public AESmooth(String lutPath) {
        this.lutPath = lutPath;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhitenLevel(int level) {
        whitenLevel = level;
    }

    public void setRuddyLevel(int level) {
        ruddyLevel = level;
    }
}
