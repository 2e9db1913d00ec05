// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.api.standard.filter;

import com.tencent.aekit.openrender.AEChainI;
import com.tencent.ttpic.openapi.PTFaceAttr;
import com.tencent.ttpic.openapi.config.BeautyRealConfig;

import java.util.EnumMap;
import java.util.Map;

/** Face beauty effects driven by detected face points. */
public class AEFaceBeauty extends AEChainI {
    private final Map<BeautyRealConfig.TYPE, Integer> levels = new EnumMap<>(BeautyRealConfig.TYPE.class);
    private PTFaceAttr faceAttr;

    public void setVideoSize(int width, int height, double faceDetectScale) {
    }

    public void setFaceStatus(PTFaceAttr faceAttr, float scale, float phoneRoll) {
        this.faceAttr = faceAttr;
    }

    public void setFaceBeautyLevel(BeautyRealConfig.TYPE type, int level) {
        levels.put(type, level);
    }
}
