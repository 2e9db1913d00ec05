// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.api.standard.filter;

import com.tencent.aekit.openrender.AEChainI;

/** A colour look-up-table filter. */
public class AEFilterGallery extends AEChainI {
    private String lutPath;
    private float adjustParam = 1f;

    public AEFilterGallery(String lutPath) {
        this.lutPath = lutPath;
    }

    public void updateLut(String lutPath) {
        this.lutPath = lutPath;
    }

    public void setAdjustParam(float adjustParam) {
        this.adjustParam = adjustParam;
    }
}
