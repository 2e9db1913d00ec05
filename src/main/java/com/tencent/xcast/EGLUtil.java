/*
 * Detects the device's OpenGL ES and EGL capabilities and decides which rendering and codec
 * workarounds to use. A lazily created offscreen context supplies the extension, vendor and
 * renderer strings, and a separate probe supplies the packed GL version. The availability checks
 * combine these with the API level and a global FeatureHolder. loadGPUFeatureListImpl walks JSON
 * entries and keeps those whose matchers all agree with this device. It applies each kept entry to
 * the global holder or, when the entry has a codec name, to per-codec holders kept in two parallel
 * lists. Codec queries check the global flag first, then the last registered codec pattern found
 * in the name.
 */
package com.tencent.xcast;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EGLUtil {
    private static final String TAG = EGLUtil.class.getSimpleName();

    /**
     * Returns an empty string when the context reports EGL_SUCCESS, otherwise the symbolic error
     * name from getEglErrorString.
     */
    @NonNull
    public static String checkEglError(EGLCoreContext eglCore) {
        int eglError = eglCore.eglGetError();
        String eglMessage = "";
        if (eglError != EGL14.EGL_SUCCESS) {
            eglMessage = getEglErrorString(eglError);
        }
        return eglMessage;
    }

    /**
     * Reads one pending GL error, and GL clears the flag it returns, so a second call reports a
     * later error or none. Example: op "draw" with error 0x500 yields "draw: glError ", then the
     * GLU description, then "(0x500)", since %X prints uppercase hex without padding. Returns an
     * empty string when nothing is pending.
     */
    @NonNull
    public static String checkGlError(String op) {
        int glError = GLES20.glGetError();
        String glMessage = "";
        if (glError != GLES20.GL_NO_ERROR) {
            glMessage = String.format(Locale.CHINA,
                    "%s: glError %s(0x%X)", op, GLU.gluErrorString(glError), glError);
        }
        return glMessage;
    }

    /**
     * Maps EGL error codes to their constant names; a code not listed falls back to its decimal
     * text, so the result is never empty.
     */
    @NonNull
    public static String getEglErrorString(int errorCode) {
        switch (errorCode) {
            case EGL10.EGL_SUCCESS:
                return "EGL_SUCCESS";
            case EGL10.EGL_NOT_INITIALIZED:
                return "EGL_NOT_INITIALIZED";
            case EGL10.EGL_BAD_ACCESS:
                return "EGL_BAD_ACCESS";
            case EGL10.EGL_BAD_ALLOC:
                return "EGL_BAD_ALLOC";
            case EGL10.EGL_BAD_ATTRIBUTE:
                return "EGL_BAD_ATTRIBUTE";
            case EGL10.EGL_BAD_CONTEXT:
                return "EGL_BAD_CONTEXT";
            case EGL10.EGL_BAD_CONFIG:
                return "EGL_BAD_CONFIG";
            case EGL10.EGL_BAD_CURRENT_SURFACE:
                return "EGL_BAD_CURRENT_SURFACE";
            case EGL10.EGL_BAD_DISPLAY:
                return "EGL_BAD_DISPLAY";
            case EGL10.EGL_BAD_SURFACE:
                return "EGL_BAD_SURFACE";
            case EGL10.EGL_BAD_MATCH:
                return "EGL_BAD_MATCH";
            case EGL10.EGL_BAD_PARAMETER:
                return "EGL_BAD_PARAMETER";
            case EGL10.EGL_BAD_NATIVE_PIXMAP:
                return "EGL_BAD_NATIVE_PIXMAP";
            case EGL10.EGL_BAD_NATIVE_WINDOW:
                return "EGL_BAD_NATIVE_WINDOW";
            case EGL11.EGL_CONTEXT_LOST:
                return "EGL_CONTEXT_LOST";
            default:
                return String.format(Locale.CHINA, "%d", errorCode);
        }
    }

    /**
     * The major version sits in the upper 16 bits of the packed value, e.g. 3.2 packed as 196610
     * gives 3.
     */
    public static int getGLMajorVersion() {
        return (getGLVersion() >> 16) & 0xFFFF;
    }

    /**
     * The minor version is the lower 16 bits, e.g. 196610 gives 2.
     */
    public static int getGLMinorVersion() {
        return getGLVersion() & 0xFFFF;
    }

    /**
     * Probes the version once with a throwaway context and caches it packed as major<<16 | minor.
     * The 2.0 default is stored before probing, so if context or surface creation fails or
     * GL_VERSION does not match, later calls return 2.0 without probing again.
     */
    public static synchronized int getGLVersion() {
        if (sGLVersion <= 0) {
            sGLVersion = GLES_DEFAULT_VERSION;
            long currentTimeMillis = System.currentTimeMillis();
            EGLCore eglCore = new EGLCore(2);
            if (eglCore.createContext(null, false)
                    && eglCore.createSurface(null)) {
                String versionString = GLES10.glGetString(GLES10.GL_VERSION);
                String.format("glVersion.versionString.%s", versionString);
                // Accepts strings such as "OpenGL ES 3.2 x": group 2 is the major and group 4 the
                // optional minor, so that string packs to (3<<16)|2, and a string with no minor
                // keeps minor 0.
                Matcher m = Pattern.compile("OpenGL\\s?(ES)?\\s?([0-9]+)(\\.([0-9]+))?.*").matcher(versionString);
                if (m.matches()) {
                    sGLVersion = Integer.parseInt(m.group(2)) << 16;
                    String group = m.group(4);
                    if (group != null) {
                        sGLVersion |= Integer.parseInt(group);
                    }
                }
            }
            // Released whether or not the probe succeeded, since the context was needed only for
            // the query.
            eglCore.release();
            String.format(Locale.CHINA, "glVersion.version.%d.time.%dms",
                    sGLVersion, System.currentTimeMillis() - currentTimeMillis);
        }
        return sGLVersion;
    }

    /**
     * Creates the shared offscreen context on first use and caches it. When a step fails, nothing
     * is cached and null is returned, so the next call retries. The EGL and GL strings are read
     * before detachCurrent, because GL queries need a current context.
     */
    public static synchronized EGLCoreContext getOffscreenContext() {
        if (sOffscreenContext == null) {
            EGLCore core = new EGLCore();
            if (!core.createContext(null, true)) {
                return null;
            }
            // Releases the half-built core when surface creation fails, so its context does not
            // outlive this call.
            if (!core.createSurface(null)) {
                core.release();
                return null;
            }
            sOffscreenContext = core;
            // These cached strings feed the extension checks and the gl_vendor and gl_renderer
            // matchers.
            sEGLExtensions = core.eglQueryString(EGL14.EGL_EXTENSIONS);
            sGLESVendor = GLES20.glGetString(GLES20.GL_VENDOR);
            sGLESRender = GLES20.glGetString(GLES20.GL_RENDERER);
            String glesVersion = GLES20.glGetString(GLES20.GL_VERSION);
            sGLESExtensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
            String.format("EGL_EXTENSIONS.%s", sEGLExtensions);
            String.format("GL_VENDOR.%s.\nGL_RENDERER.%s.\nGL_VERSION.%s.\nGL_EXTENSIONS.%s",
                    sGLESVendor, sGLESRender, glesVersion, sGLESExtensions);
            core.detachCurrent();
        }
        return sOffscreenContext;
    }

    /**
     * Returns the native handle of the cached offscreen context, creating that context on first
     * use.
     */
    private static long getSharedEGLContext() {
        return getOffscreenContext().eglGetNativeContext();
    }

    /**
     * Searches from the end of the lists, so the most recently registered codec pattern found
     * anywhere in the name wins (find, not a full match). Returns null for a null or empty name,
     * when no pattern matches, or when the two parallel lists differ in size, since their indexes
     * would no longer pair up.
     */
    @Nullable
    private static FeatureHolder getCodecFeatures(@Nullable String codecName) {
        if (sCodecPatterns.size() != sCodecFeatures.size()) {
            return null;
        }
        if (codecName == null || codecName.length() == 0){
            return null;
        }
        for (int i = sCodecPatterns.size() - 1; i >= 0; --i) {
            Matcher m = sCodecPatterns.get(i).matcher(codecName);
            if (m.find()) {
                return sCodecFeatures.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the per-codec value when a codec pattern matches, otherwise the global holder's
     * value, which is 4 by default.
     */
    public static int getCodecMaxPendingFrames(@Nullable String codecName) {
        FeatureHolder holder = getCodecFeatures(codecName);
        if (holder == null) {
            return sFeatures.mMaxPendingFrames;
        }
        return holder.mMaxPendingFrames;
    }

    public static int getCodecMinFormatSize(@Nullable String codecName) {
        FeatureHolder holder = getCodecFeatures(codecName);
        if (holder == null) {
            return sFeatures.mMinFormatSize;
        }
        return holder.mMinFormatSize;
    }

    /**
     * Does a substring search in the cached EGL extension string; if context creation failed the
     * string stays null and the answer is false.
     */
    public static synchronized boolean hasEGLExtension(String extension) {
        if (sEGLExtensions == null) {
            getOffscreenContext();
        }
        return sEGLExtensions != null && sEGLExtensions.contains(extension);
    }

    public static synchronized boolean hasGLESExtension(String extension) {
        if (sGLESExtensions == null) {
            getOffscreenContext();
        }
        return sGLESExtensions != null && sGLESExtensions.contains(extension);
    }

    /**
     * A true global flag enables every codec; otherwise the matching codec entry decides, and an
     * unmatched codec gets false. The encoder, system decoder and system encoder checks below
     * follow the same rule.
     */
    public static boolean isDecoderSurfaceTextureAvailable(@Nullable String codecName) {
        if (sFeatures.mDecoderOutputSurfaceTexture) {
            return true;
        }
        final FeatureHolder holder = getCodecFeatures(codecName);
        return holder != null && holder.mDecoderOutputSurfaceTexture;
    }

    public static boolean isEncoderSurfaceTextureAvailable(@Nullable String codecName) {
        if (sFeatures.mEncoderInputSurfaceTexture) {
            return true;
        }
        FeatureHolder holder = getCodecFeatures(codecName);
        return holder != null && holder.mEncoderInputSurfaceTexture;
    }

    /**
     * Makes sure the offscreen context, and with it the GL strings, exist before reporting the
     * flag, which loaded entries may have cleared.
     */
    public static synchronized boolean isGLClearAvailable() {
        if (sGLESExtensions == null) {
            getOffscreenContext();
        }
        return sFeatures.mUseGLClear;
    }

    /**
     * Fences need API 18 and either GLES 3 or the GL_ARB_sync extension; the version probe may
     * create its own temporary context.
     */
    public static synchronized boolean isGLFenceAvailable() {
        return sAPILevel >= 18 && (getGLMajorVersion() >= 3 || hasGLESExtension("GL_ARB_sync"));
    }

    /**
     * Needs the hardware buffer flag, which is off by default, plus EGL_KHR_image_base, and from
     * API 26 also EGL_ANDROID_get_native_client_buffer.
     */
    public static boolean isHardwareBufferExtensionAvailable() {
        return sFeatures.mUseHardwareBuffer && hasEGLExtension("EGL_KHR_image_base")
                && (sAPILevel < 26 || hasEGLExtension("EGL_ANDROID_get_native_client_buffer"));
    }

    /**
     * Requires the PBO flag and a GLES major version of at least 3.
     */
    public static boolean isPBOAvailable() {
        return sFeatures.mUsePBO && getGLMajorVersion() >= 3;
    }

    public static boolean isScreenCaptureDrawAvailable() {
        return sFeatures.mScreenCaptureDrawToReader;
    }

    public static boolean isSystemDecoderAvailable(@Nullable String codecName) {
        if (sFeatures.mUseSystemDecoder) {
            return true;
        }
        FeatureHolder holder = getCodecFeatures(codecName);
        return holder != null && holder.mUseSystemDecoder;
    }

    public static boolean isSystemEncoderAvailable(@Nullable String codecName) {
        if (sFeatures.mUseSystemEncoder) {
            return true;
        }
        FeatureHolder holder = getCodecFeatures(codecName);
        return holder != null && holder.mUseSystemEncoder;
    }

    /**
     * VAO support comes from GLES 3 or the OES vertex array object extension; no feature flag
     * applies.
     */
    public static boolean isVAOAvailable() {
        return getGLMajorVersion() >= 3 || hasGLESExtension("GL_OES_vertex_array_object");
    }

    /**
     * Reads the asset whole, sizing the buffer from available(), and parses it only if a single
     * read fills that buffer. Otherwise, or on any I/O or JSON error, the features stay as they
     * were. Bytes are decoded with the default charset.
     */
    public static void loadGPUFeatureListFromAsset(Context context) {
        InputStream input = null;
        try {
            input = context.getAssets().open("hardware_bug_workaround.json");
            int size = input.available();
            byte[] buffer = new byte[size];
            int read = input.read(buffer);
            if (read == size) {
                String json = new String(buffer);
                try {
                    EGLUtil.loadGPUFeatureListImpl(new JSONObject(json));
                } catch (JSONException e) {
                    e.toString();
                }
            }
        } catch (IOException e) {
            e.toString();
        } finally {
            // Closed in finally so the stream is released on every path, including parse failures.
            if (input != null)  {
                try {
                    input.close();
                } catch (IOException e) {
                    e.toString();
                }
            }
        }
    }

    /**
     * Creates the offscreen context first so the gl_vendor and gl_renderer matchers see real
     * strings rather than null, which counts as a mismatch. Entries are applied in array order, so
     * a later matching entry overwrites fields set by an earlier one. Each entry is caught
     * separately, so a malformed entry skips only itself; the outer catch covers a missing
     * "entries" array.
     */
    public static void loadGPUFeatureListImpl(JSONObject json) {
        getOffscreenContext();
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONArray entries = json.getJSONArray("entries");
            int numEntries = entries.length();
            for (int i = 0; i < numEntries; ++i) {
                try {
                JSONObject entry = entries.getJSONObject(i);
                Iterator<String> it = entry.keys();
                boolean skip = false;
                while (it.hasNext()) {
                    String featureName = it.next();
                    // Keys with no matcher, such as "features", are not conditions and are
                    // ignored; the codec name is handled once all conditions have matched.
                    if (!sMatchers.containsKey(featureName) || FEATURE_CODEC_NAME.equals(featureName)) {
                        continue;
                    }
                    DeviceMatcher matcher = sMatchers.get(featureName);
                    // The scan continues only when a matcher reports no mismatch; a mismatch, or a
                    // key mapped to null, drops the entry. For example,
                    // {"os":{"version":{"op":">=","value":"8.0"}}} fails on API 25 because 25 <
                    // 26.
                    if (matcher != null && !matcher.isMismatch(entry)) {
                        continue;
                    }
                    skip = true;
                    break;
                }
                if (skip) {
                    continue;
                }
                // A codec entry that passed the other conditions is registered by the codec
                // matcher as a per-codec holder and then skipped, so it never changes the global
                // features.
                if (entry.has(FEATURE_CODEC_NAME)) {
                    sMatchers.get(FEATURE_CODEC_NAME).isMismatch(entry);
                    continue;
                }
                // Runs the listed setters on the global holder.
                sFeatures.fromJSONObject(entry);
                } catch (JSONException | PatternSyntaxException e) {
                    e.toString();
                }
            }
        } catch (JSONException | PatternSyntaxException e) {
            e.toString();
        }
        String.format(Locale.CHINA, "loadGPUFeatureListImpl.json.parser.%dms",
                System.currentTimeMillis() - currentTimeMillis);
    }

    public static int maxDecoderSurfaceInstance() {
        return sFeatures.mMaxDecoderSurfaceCount;
    }

    public static int maxEncoderSurfaceInstance() {
        return sFeatures.mMaxEncoderSurfaceCount;
    }

    /**
     * These setters write the global holder directly, with no lock, and leave per-codec holders
     * untouched; setting a codec flag true makes the matching per-codec query true for every
     * codec.
     */
    public static void setDecoderOutputSurfaceTexture(boolean available) {
        sFeatures.mDecoderOutputSurfaceTexture = available;
    }

    public static void setEncoderInputSurfaceTexture(boolean available) {
        sFeatures.mEncoderInputSurfaceTexture = available;
    }

    public static void setMaxDecoderSurfaceCount(int maxInstanceCount) {
        sFeatures.mMaxDecoderSurfaceCount = maxInstanceCount;
    }

    public static void setMaxEncoderSurfaceCount(int maxInstanceCount) {
        sFeatures.mMaxEncoderSurfaceCount = maxInstanceCount;
    }

    public static void setScreenCaptureDrawToReader(boolean available) {
        sFeatures.mScreenCaptureDrawToReader = available;
    }

    public static void setUseGLClear(boolean available) {
        sFeatures.mUseGLClear = available;
    }

    public static void setUseHardwareBuffer(boolean available) {
        sFeatures.mUseHardwareBuffer = available;
    }

    public static void setUsePBO(boolean available) {
        sFeatures.mUsePBO = available;
    }

    public static void setUseSystemDecoder(boolean available) {
        sFeatures.mUseSystemDecoder = available;
    }

    public static void setUseSystemEncoder(boolean available) {
        sFeatures.mUseSystemEncoder = available;
    }

    /**
     * Returns true when the entry does not apply. A null value is a mismatch and an absent key
     * matches. Otherwise the key's value is compiled as a regex that must be found somewhere in
     * value, e.g. pattern "^ABC" matches "ABC 100". An invalid regex throws
     * PatternSyntaxException.
     */
    static boolean isPropertyMismatch(JSONObject json, String key, String value) throws JSONException {
        if (value == null || value == "") {
            return true;
        } else if (!json.has(key)) {
            return false;
        } else {
            Pattern p = Pattern.compile(json.getString(key));
            Matcher m = p.matcher(value);
            return !m.find();
        }
    }

    /**
     * Compares the current API level with the level for version using op; a null op or version, or
     * an unknown operator, counts as a match. Example: op "<" with "10" maps to 29, and API 29 is
     * a mismatch because 29 >= 29.
     */
    static boolean isVersionMismatch(String op, String version) {
        int v = androidVersionToApiLevel(version);
        if (op == null || version == null) {
            return false;
        }
        switch (op) {
            case "==":
                return sAPILevel != v;
            case "!=":
                return sAPILevel == v;
            case ">=":
                return sAPILevel < v;
            case ">":
                return sAPILevel <= v;
            case "<":
                return sAPILevel >= v;
            case "<=":
                return sAPILevel > v;
        }
        return false;
    }

    /**
     * Maps a dotted version to an API level using the major and first minor number, ignoring a
     * third part. Examples: "7.1.2" gives 25, "12.1" gives 32 and "14" gives 34. Anything
     * unmatched, such as "3.2" or "beta", gives 15.
     */
    private static int androidVersionToApiLevel(String androidVersion) {
        if (androidVersion == null || androidVersion.length() == 0) {
            // Unparsed or unsupported versions all map to API 15, including "4.0".
            return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
        }
        Matcher m = VERSION_PATTERN.matcher(androidVersion);
        if (!m.matches()) {
            return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
        }
        int ver = Integer.parseInt(m.group(1));
        String minor = m.group(3);
        int sub = 0;
        if (minor != null) {
            sub = Integer.parseInt(minor);
        }
        switch (ver) {
            case 4:
                switch (sub) {
                    case 1:
                        return Build.VERSION_CODES.JELLY_BEAN;
                    case 2:
                        return Build.VERSION_CODES.JELLY_BEAN_MR1;
                    case 3:
                        return Build.VERSION_CODES.JELLY_BEAN_MR2;
                    case 4:
                        return Build.VERSION_CODES.KITKAT;
                }
                break;
            case 5:
                if (sub >= 1) {
                    return Build.VERSION_CODES.LOLLIPOP_MR1;
                } else {
                    return Build.VERSION_CODES.LOLLIPOP;
                }
            case 6:
                return Build.VERSION_CODES.M;
            case 7:
                return sub >= 1 ? Build.VERSION_CODES.N_MR1 : Build.VERSION_CODES.N;
            case 8:
                return sub >= 1 ? Build.VERSION_CODES.O_MR1 : Build.VERSION_CODES.O;
            case 9:
                return Build.VERSION_CODES.P;
            case 10:
                return Build.VERSION_CODES.Q;
            case 11:
                return 30;
            case 12:
                return sub >= 1 ? 32 : 31;
            default:
                if (ver > 12) {
                    // From Android 13 the API level is the major version plus 20.
                    return ver + 20;
                }
                break;
        }
        return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    /**
     * Groups 1 and 3 hold the major and minor numbers, and the whole string must match.
     */
    private static final String VERSION_REGEX = "([0-9]+)(\\.([0-9]+))?(\\.([0-9]+))?";
    private static final Pattern VERSION_PATTERN = Pattern.compile(VERSION_REGEX);

    /**
     * Version 2.0 in the packed major<<16 | minor form.
     */
    private static final int GLES_DEFAULT_VERSION = 2 << 16;

    /**
     * Every OS version condition and the fence check compare against this value, initialised from
     * the running device.
     */
    static int sAPILevel = Build.VERSION.SDK_INT;
    /**
     * A value of zero or below means the GL version has not been probed yet.
     */
    static int sGLVersion = -1;

    /**
     * Filled by getOffscreenContext, and null until a context has been created successfully.
     */
    static String sEGLExtensions = null;
    static String sGLESExtensions = null;
    static String sGLESRender = null;
    static String sGLESVendor = null;
    static EGLCoreContext sOffscreenContext = null;

    // device identity, matched against the "vendor_name" and "device_name" entries
    public static String sDeviceManufacturer = "";
    public static String sDeviceModel = "";

    /**
     * Holds one set of feature flags and limits; the global instance and each per-codec instance
     * start from the defaults below.
     */
    public static final class FeatureHolder {
        /**
         * First applies the setters named in the entry's "features" array, each reading its value
         * from the entry itself. Then it applies the setters named by keys of
         * "default_parameters", which read from that nested object. Unknown names are ignored.
         * Returns this so a holder can be built and filled in one expression, e.g.
         * {"features":["max_encoder_surface_instance"],"max_encoder_surface_instance":2} sets the
         * encoder limit to 2.
         */
        public FeatureHolder fromJSONObject(JSONObject json) throws JSONException {
            if (json.has("features")) {
                JSONArray features = json.getJSONArray("features");
                for (int index = 0; index < features.length(); ++index) {
                    String featureName = features.getString(index);
                    FeatureSetter setter;
                    if (sHolderSetters.containsKey(featureName)) {
                        setter = sHolderSetters.get(featureName);
                        if (setter != null) {
                            setter.set(this, json);
                        }
                    }
                }
            }
            if (json.has(FEATURE_DEFAULT_PARAMETERS)) {
                JSONObject defaults = json.getJSONObject(FEATURE_DEFAULT_PARAMETERS);
                Iterator<String> it = defaults.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    if (sHolderSetters.containsKey(key)) {
                        FeatureSetter setter = sHolderSetters.get(key);
                        if (setter != null) {
                            setter.set(this, defaults);
                        }
                    }
                }
            }
            return this;
        }

        /**
         * These defaults hold until an entry or a setter changes them.
         */
        boolean mUseGLClear = true;
        boolean mUseHardwareBuffer = false;
        boolean mUsePBO = true;
        boolean mUseSystemDecoder = false;
        boolean mUseSystemEncoder = false;

        boolean mDecoderOutputSurfaceTexture = false;
        boolean mEncoderInputSurfaceTexture = false;
        boolean mScreenCaptureDrawToReader = false;

        int mMaxPendingFrames = 4;
        int mMaxDecoderSurfaceCount = 5;
        int mMinFormatSize = 16;
        int mMaxEncoderSurfaceCount = 3;
    }

    public interface FeatureSetter {
        void set(FeatureHolder holder, JSONObject json) throws JSONException;
    }

    /**
     * Returns true when the condition under the matcher's key excludes this device, so the entry
     * must be skipped.
     */
    public interface DeviceMatcher {
        boolean isMismatch(JSONObject json) throws JSONException;
    }

    /**
     * One matcher per condition key; each matcher receives the whole entry and reads its own key.
     */
    static final Map<String, DeviceMatcher> sMatchers = new HashMap<String, DeviceMatcher>() {
        {
            put(FEATURE_GL_VENDOR, new DeviceMatcher() {
                @Override
                public boolean isMismatch(JSONObject json) throws JSONException {
                    // Locks on the class because the vendor string is written inside the
                    // synchronized getOffscreenContext.
                    synchronized (EGLUtil.class) {
                        return EGLUtil.isPropertyMismatch(json, FEATURE_GL_VENDOR, sGLESVendor);
                    }
                }
            });

            put(FEATURE_GL_RENDERER, new DeviceMatcher() {
                @Override
                public boolean isMismatch(JSONObject json) throws JSONException {
                    synchronized (EGLUtil.class) {
                        return isPropertyMismatch(json, FEATURE_GL_RENDERER, sGLESRender);
                    }
                }
            });

            put(FEATURE_OS, new DeviceMatcher() {
                @Override
                public boolean isMismatch(JSONObject json) throws JSONException {
                    // An "os" condition rejects types other than android; a version clause applies
                    // only when both op and value are present, otherwise the entry matches.
                    JSONObject os = json.getJSONObject(FEATURE_OS);
                    if (os.has(FEATURE_OS_TYPE) && !"android".equals(os.getString(FEATURE_OS_TYPE))) {
                        return true;
                    }
                    if (os.has(FEATURE_OS_VERSION)) {
                        JSONObject version = os.getJSONObject(FEATURE_OS_VERSION);
                        return version.has(FEATURE_VERSION_OPERATOR)
                                && version.has(FEATURE_VERSION_VALUE)
                                && isVersionMismatch(version.getString(FEATURE_VERSION_OPERATOR), version.getString(FEATURE_VERSION_VALUE));
                    }
                    return false;
                }
            });

            // entries keyed by codec name are stored per codec and never applied globally
            put(FEATURE_CODEC_NAME, new DeviceMatcher() {
                @Override
                public boolean isMismatch(JSONObject json) throws JSONException {
                    // The regex is compiled and the holder filled before either list grows, so a
                    // bad regex or a JSON error leaves the two parallel lists the same size.
                    String regex = json.getString(FEATURE_CODEC_NAME);
                    Pattern p = Pattern.compile(regex);
                    FeatureHolder holder = new FeatureHolder().fromJSONObject(json);
                    sCodecPatterns.add(p);
                    sCodecFeatures.add(holder);
                    // Always reports a mismatch; the caller skips the entry after this call either
                    // way.
                    return true;
                }
            });

            // Tested against sDeviceManufacturer, which must be assigned before the list is loaded
            // for this condition to see the real value.
            final String FEATURE_VENDOR_NAME = "vendor_name";
            put(FEATURE_VENDOR_NAME, new DeviceMatcher() {
                @Override
                public boolean isMismatch(JSONObject json) throws JSONException {
                    return EGLUtil.isPropertyMismatch(json, FEATURE_VENDOR_NAME, sDeviceManufacturer);
                }
            });

            final String FEATURE_DEVICE_NAME = "device_name";
            put(FEATURE_DEVICE_NAME, new DeviceMatcher() {
                @Override
                public boolean isMismatch(JSONObject json) throws JSONException {
                    return EGLUtil.isPropertyMismatch(json, FEATURE_DEVICE_NAME, sDeviceModel);
                }
            });
        }
    };

    /**
     * Maps the feature names an entry may list to the setters that apply them.
     */
    static final Map<String, FeatureSetter> sHolderSetters = new SetterMap();


    /**
     * Global features consulted by every availability check.
     */
    static final FeatureHolder sFeatures = new FeatureHolder();
    /**
     * Parallel lists: the pattern at index i selects the holder at index i, and each codec entry
     * appends one of each.
     */
    static final List<Pattern> sCodecPatterns = new ArrayList<>();
    static final List<FeatureHolder> sCodecFeatures = new ArrayList<>();

    private static final String FEATURE_GL_VENDOR = "gl_vendor";
    private static final String FEATURE_GL_RENDERER = "gl_renderer";
    private static final String FEATURE_OS = "os";
    private static final String FEATURE_OS_TYPE = "type";
    private static final String FEATURE_OS_VERSION = "version";
    private static final String FEATURE_VERSION_VALUE = "value";
    private static final String FEATURE_VERSION_OPERATOR = "op";
    private static final String FEATURE_CODEC_NAME = "codec_name";

    private static final String FEATURE_DEFAULT_PARAMETERS = "default_parameters";
}
