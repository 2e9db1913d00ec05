/*
 * Feature setter for "use_hardware_buffer": listing the name turns the holder's hardware buffer
 * flag on, ignoring any value in the entry.
 */
package com.tencent.xcast;

import org.json.JSONObject;

class UseHardwareBufferSetter implements EGLUtil.FeatureSetter {
    public UseHardwareBufferSetter(SetterMap setterMap) {
        super();
        this.this$0 = setterMap;
    }

    @Override
    public void set(EGLUtil.FeatureHolder features, JSONObject json) {
        features.mUseHardwareBuffer = true;
    }

    final SetterMap this$0;
}
