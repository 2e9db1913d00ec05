/*
 * Wraps a native texture drawer, addressed by the pointer nativeSetupTexDrawer returns, that draws
 * a texture into another texture or onto a target surface. setup must succeed first: while the
 * pointer is 0, every draw returns -1 and the texture getters return 0. Parameters reach native
 * code as named keys in an XcastVariant. The drawTexture overloads build these keys in layers: the
 * timestamp overload adds "ts", the output-size overload adds "out_w"/"out_h", and the
 * five-argument overload adds the input fields and makes the native call. Both classes in this
 * package call it only from their EGL HandlerThread.
 */
package com.tencent.xcast;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.avlab.sdk.Platform;
import com.tencent.avlab.sdk.XcastVariant;

// draws textures through a native drawer, optionally onto a target surface
public class TextureDrawer {
	private long		mNativeDrawerPtr 		= 0;
	private Surface		mTargetSurface			= null;
	private boolean		mIsOESSource			= true;
	/**
	 * One variant is reused across draws, so keys set by an earlier call stay in it until
	 * overwritten.
	 */
	private XcastVariant		mDrawCallParam 			= new XcastVariant();
	
	/**
	 * A SurfaceTexture target is wrapped in a new Surface, and any other type leaves
	 * mTargetSurface at its previous value. Returns false when the native pointer comes back 0.
	 */
	public boolean setup(boolean srcOES, Object target) {
		if(null == target) {
			mTargetSurface = null;
		} else if (target instanceof Surface) {
			mTargetSurface = (Surface)target;
		} else if (target instanceof SurfaceHolder) {
			mTargetSurface = ((SurfaceHolder)target).getSurface();
		} else if (target instanceof SurfaceTexture) {
			mTargetSurface = new Surface((SurfaceTexture)target);
		}
		
		mIsOESSource = srcOES;

		mNativeDrawerPtr = nativeSetupTexDrawer(mTargetSurface);
		if(0 == mNativeDrawerPtr) {
			Platform.logError("create native TexDrawer failed");
			return false;
		}
		return true;
	}
	
	public void destroy() {
		if(0 != mNativeDrawerPtr) {
			nativeDestroyTexDrawer(mNativeDrawerPtr);
		}
	}
    
    /**
     * Draws with caller-built params, adding only the "input" texture id; returns -1 without a
     * drawer or params, otherwise the native result.
     */
    public int drawTexture(int textureId, XcastVariant params) {
    	if (mNativeDrawerPtr == 0 || null == params) {
    		return -1;
    	}
    	
    	params.set("input", textureId);
    	return nativeDrawTexture(mNativeDrawerPtr, params);
    }
    
    /**
     * Adds only "ts", then falls through the output-size overload to the native call.
     */
    public int drawTexture(int input, int output, int inWidth, int inHeight, int outputWidth, int outputHeight, boolean isCopy, long ts) {
    	if (mNativeDrawerPtr == 0) {
    		return -1;
    	}
    	
    	if (null == mDrawCallParam) {
    		mDrawCallParam = new XcastVariant();
    	}
    	
    	mDrawCallParam.set("ts", ts);
    	
    	return drawTexture(input, output, inWidth, inHeight, outputWidth, outputHeight, isCopy);
    }

    public int drawTexture(int input, int output, int inWidth, int inHeight, int outputWidth, int outputHeight, boolean isCopy) {
    	if (mNativeDrawerPtr == 0) {
    		return -1;
    	}
    	
    	if (null == mDrawCallParam) {
    		mDrawCallParam = new XcastVariant();
    	}
    	
    	mDrawCallParam.set("out_w", outputWidth);
    	mDrawCallParam.set("out_h", outputHeight);
    	
    	return drawTexture(input, output, inWidth, inHeight, isCopy);
    }
    
    public int drawTexture(int input, int output, int inWidth, int inHeight, boolean isCopy) {
    	if (mNativeDrawerPtr == 0) {
    		return -1;
    	}
    	
    	if (null == mDrawCallParam) {
    		mDrawCallParam = new XcastVariant();
    	}
    	
    	mDrawCallParam.set("input", input);
    	mDrawCallParam.set("in_w", inWidth);
    	mDrawCallParam.set("in_h", inHeight);
    	
    	// "output" is only sent when copying; with isCopy false the output argument is ignored.
    	if (isCopy) {
    		mDrawCallParam.set("is_copy", true);
    		mDrawCallParam.set("output", output);
    	}
    	
    	// Both flags depend only on the srcOES value given to setup, not on the texture passed in.
    	if (mIsOESSource) {
            mDrawCallParam.set("flip_v", true);    // up in the bottom
            mDrawCallParam.set("oes_src", true);
    	}

    	int render_in = nativeDrawTexture(mNativeDrawerPtr, mDrawCallParam);
    	
    	return render_in;
    }
    
    /**
     * Returns 0 when no native drawer exists, and callers store that value as the texture id.
     */
    public int getInputTexture(int width, int height, boolean isOES) {
    	if (0 != mNativeDrawerPtr) {
    		return nativeGetInputTexture(mNativeDrawerPtr, width, height, isOES);
    	}
    	return 0;
    }
    
    public int getOutputTexture(int width, int height) {
    	if (0 != mNativeDrawerPtr) {
    		return nativeGetOutputTexture(mNativeDrawerPtr, width, height);
    	}
    	return 0;
    }
    
	private static native long nativeSetupTexDrawer(Surface target_surface);
	private static native void nativeDestroyTexDrawer(long drawer_ptr);
    private static native int  nativeDrawTexture(long drawer_ptr, XcastVariant params);
	private static native int  nativeGetInputTexture(long drawer_ptr, int width, int height, boolean isOES);
	private static native int  nativeGetOutputTexture(long drawer_ptr, int width, int height);
}
