// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.plugin.core;

import java.util.HashMap;
import java.util.Map;

/** Frame size, rotation and per-module parameters for detection. */
public class AIParam {
    private int width;
    private int height;
    private int rotation;
    private final Map<String, Map<String, Object>> moduleParams = new HashMap<>();

    public void update(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public void setModuleParam(String module, String key, Object value) {
        moduleParams.computeIfAbsent(module, k -> new HashMap<>()).put(key, value);
    }
}
