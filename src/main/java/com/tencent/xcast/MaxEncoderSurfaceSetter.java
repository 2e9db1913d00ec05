/*
 * Feature setter that copies the entry's integer "max_encoder_surface_instance" into the holder's
 * encoder surface limit, throwing JSONException when that key is absent or not numeric.
 */
package com.tencent.xcast;

import org.json.JSONException;
import org.json.JSONObject;

class MaxEncoderSurfaceSetter implements EGLUtil.FeatureSetter {
    public MaxEncoderSurfaceSetter(SetterMap setterMap) {
        super();
        this.this$0 = setterMap;
    }

    @Override
    public void set(EGLUtil.FeatureHolder features, JSONObject json) throws JSONException {
        features.mMaxEncoderSurfaceCount = json.getInt("max_encoder_surface_instance");
    }

    final SetterMap this$0;
}
