/*
 * Maps the feature names allowed in JSON entries to their setters; FeatureHolder.fromJSONObject
 * ignores any name absent here.
 */
package com.tencent.xcast;

import java.util.HashMap;

final class SetterMap extends HashMap<String, EGLUtil.FeatureSetter> {
    public SetterMap() {
        put("use_hardware_buffer", new UseHardwareBufferSetter(this));
        put("max_encoder_surface_instance", new MaxEncoderSurfaceSetter(this));
        put("disable_gl_clear", new UseGLClearSetter(this));
    }
}
