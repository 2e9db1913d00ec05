/*
 * Feature setter for "disable_gl_clear": listing the name turns the holder's GL clear flag off,
 * whatever value the entry holds.
 */
package com.tencent.xcast;

import org.json.JSONException;
import org.json.JSONObject;

class UseGLClearSetter implements EGLUtil.FeatureSetter {
    public UseGLClearSetter(SetterMap setterMap) {
        super();
        this.this$0 = setterMap;
    }

    @Override
    public void set(EGLUtil.FeatureHolder features, JSONObject json) throws JSONException {
        features.mUseGLClear = false;
    }

    final SetterMap this$0;
}
