// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.aekit.plugin.core;

/** Detection results of the last frame. */
public class AIAttr {
    private Object faceAttr;

    public Object getFaceAttr() {
        return faceAttr;
    }

    public void setFaceAttr(Object faceAttr) {
        this.faceAttr = faceAttr;
    }
}
