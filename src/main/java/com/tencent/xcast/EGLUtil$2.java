/*
 * Lookup table from feature keys to setters that write into an EGLUtil.FeatureHolder; a caller
 * looks a key up and passes the holder plus the JSON object the key came from. Flag keys ignore
 * the JSON and store a fixed boolean. The four numeric keys read an int stored under their own key
 * name in that object. Each enable/disable pair writes the same field, so whichever setter runs
 * last decides its value.
 */
package com.tencent.xcast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

final class EGLUtil$2 extends HashMap<String, EGLUtil.FeatureSetter>
{
  public EGLUtil$2()
  {
    // Registered with an empty body, so the key is recognised but changes nothing in the holder.
    put("use_android_hardware_buffer", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object) {}
    });
    put("disable_android_pbo", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
      {
        holder.mUsePBO = false;
      }
    });
    put("enable_android_system_decoder", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
      {
        holder.mUseSystemDecoder = true;
      }
    });
    put("enable_android_system_encoder", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
      {
        holder.mUseSystemEncoder = true;
      }
    });
    put("disable_android_system_decoder", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
      {
        holder.mUseSystemDecoder = false;
      }
    });
    put("disable_android_system_encoder", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
      {
        holder.mUseSystemEncoder = false;
      }
    });
    // getInt throws JSONException when the key is absent or its value cannot be read as an int,
    // for example "abc"; the holder field then keeps its previous value.
    put("min_format_size", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
        throws JSONException
      {
        holder.mMinFormatSize = object.getInt("min_format_size");
      }
    });
    put("max_pending_frames", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
        throws JSONException
      {
        holder.mMaxPendingFrames = object.getInt("max_pending_frames");
      }
    });
    put("max_decoder_surface_instance", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
        throws JSONException
      {
        holder.mMaxDecoderSurfaceCount = object.getInt("max_decoder_surface_instance");
      }
    });
    put("max_encoder_surface_instance", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
        throws JSONException
      {
        holder.mMaxEncoderSurfaceCount = object.getInt("max_encoder_surface_instance");
      }
    });
    // Declares JSONException but reads nothing from the object; it only clears the flag.
    put("gl_clear_broken", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
        throws JSONException
      {
        holder.mUseGLClear = false;
      }
    });
    put("enable_android_screen_capture_draw", new EGLUtil.FeatureSetter()
    {
      public void set(EGLUtil.FeatureHolder holder, JSONObject object)
        throws JSONException
      {
        holder.mScreenCaptureDrawToReader = true;
      }
    });
  }
}
