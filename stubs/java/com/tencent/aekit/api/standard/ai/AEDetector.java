// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.api.standard.ai;

import com.tencent.aekit.plugin.core.AIAttr;
import com.tencent.aekit.plugin.core.AIParam;
import com.tencent.ttpic.openapi.plugin.AICtrl;

/** Face detector; with no engine here it finds no face and returns the input texture. */
public class AEDetector {
    private int load;

    public void init() {
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public int detectFrame(int texture, Object frameData, AIAttr attr, AIParam param, AICtrl ctrl) {
        return texture;
    }

    public void clear() {
    }
}
