// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.ttpic.openapi;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** Detected faces: points and angles of each, and the scale detection ran at. */
public class PTFaceAttr {
    private final List<List<PointF>> allFacePoints = new ArrayList<>();
    private final List<float[]> allFaceAngles = new ArrayList<>();
    private double faceDetectScale = 1.0;

    public List<List<PointF>> getAllFacePoints() {
        return allFacePoints;
    }

    public List<float[]> getAllFaceAngles() {
        return allFaceAngles;
    }

    public double getFaceDetectScale() {
        return faceDetectScale;
    }
}
