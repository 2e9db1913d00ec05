// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.ttpic.openapi.plugin;

import java.util.HashMap;
import java.util.Map;

/** Which detection modules are switched on. */
public class AICtrl {
    private final Map<String, Boolean> modules = new HashMap<>();

    public void switchModule(String module, boolean on) {
        modules.put(module, on);
    }

    public boolean isModuleOn(String module) {
        return Boolean.TRUE.equals(modules.get(module));
    }
}
