// Stand-in for the AEKit/ttpic camera-effect SDK (not served by the registries; its filters run in a
// native GL engine): keeps the settings the app passes and draws nothing.
package com.tencent.ttpic.openapi.config;

public class BeautyRealConfig {
    public enum TYPE {
        SMOOTH, WHITEN, RED, EYE_LIGHTEN, TOOTH_WHITEN, REMOVE_POUNCH, REMOVE_WRINKLES, REMOVE_WRINKLES2,
        FOREHEAD, EYE, EYE_DISTANCE, EYE_ANGLE, MOUTH_SHAPE, CHIN, FACE_THIN, FACE_V, NOSE_WING, NOSE_POSITION,
        LIPS_THICKNESS, BASIC3, FACE_SHORTEN, NOSE
    }
}
