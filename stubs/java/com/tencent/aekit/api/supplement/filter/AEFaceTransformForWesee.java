// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.api.supplement.filter;

import android.graphics.PointF;

import com.tencent.aekit.openrender.AEChainI;
import com.tencent.ttpic.openapi.config.BeautyRealConfig;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Face shape transforms driven by detected face points. */
public class AEFaceTransformForWesee extends AEChainI {
    private final Map<BeautyRealConfig.TYPE, Integer> levels = new EnumMap<>(BeautyRealConfig.TYPE.class);

    public void setFaceStatus(List<List<PointF>> facePoints, List<float[]> faceAngles, double faceDetectScale, int mode) {
    }

    public void setFaceTransformLevel(BeautyRealConfig.TYPE type, int level) {
        levels.put(type, level);
    }
}
