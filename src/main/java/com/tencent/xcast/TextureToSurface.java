/*
 * Draws GL textures onto a given Android Surface at a requested output size. A private
 * HandlerThread owns the GL context. The constructor posts setup and waits up to 2000 ms on mLock.
 * Each updateInputTexture call records the sizes and queues the texture id as a message, and
 * release queues teardown and then quits the looper. Draws on that thread read the size and
 * timestamp fields the caller last wrote.
 */
package com.tencent.xcast;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import com.tencent.avlab.sdk.Platform;
import com.tencent.avlab.sdk.XcastVariant;

public class TextureToSurface {
	private static final int 		INTERNAL_CMD_SETUP			= 0;
	private static final int 		INTERNAL_CMD_DESTROY		= 1;
	private static final int 		INTERNAL_CMD_UPDATE			= 2;

	private TextureDrawer			mTextureDrawer				= null;
	private Object []				mLock						= new Object[0];
	
	private Handler					mEGLHandler					= null;
	private HandlerThread			mEGLThread					= null;
	private Surface					mTargetSurface				= null;
	
	private int						mInputWidth					= 0;
	private int						mInputHeight				= 0;
	private int						mOutputWidth				= 0;
	private int						mOutputHeight				= 0;
	private int						mPaddingX					= 0;
	private int						mPaddingY					= 0;
	
	/**
	 * 0 means no timestamp: updateTexture then uses the overload that sends no "ts" key.
	 */
	private long					mTimestampNS				= 0;
	private boolean                 mIsInputOES                 = true;
	private boolean                 mSetupDone                  = false;

	public TextureToSurface(boolean isInputOES, Surface surface) {
		mTargetSurface = surface;
		mIsInputOES = isInputOES;
		
		mTextureDrawer = new TextureDrawer();
		
		mEGLThread = new HandlerThread("EGL-Thread");
		mEGLThread.start();
		mEGLHandler = new Handler(mEGLThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case INTERNAL_CMD_SETUP:
					setupEGL();
					break;
				case INTERNAL_CMD_DESTROY:
					destroyEGL();
					break;
				case INTERNAL_CMD_UPDATE:
					updateTexture(msg.arg1);
					break;
				default:
					break;
				}
			}
		};
		mEGLHandler.sendEmptyMessage(INTERNAL_CMD_SETUP);
		
		synchronized (mLock) {
			try {
				if (!mSetupDone) {
					mLock.wait(2000);
				}
			} catch (InterruptedException e) {}
		}
	}
	
    final void destroyEGL() {
    	if (null != mTextureDrawer) {
    		mTextureDrawer.destroy();
    		mTextureDrawer = null;
    	}
    }
    
    final void setupEGL() {
    	// The target Surface goes to the native drawer so frames render onto it. A failed setup
    	// leaves the drawer pointer at 0, so later draws return -1 without drawing.
    	if (!mTextureDrawer.setup(mIsInputOES, mTargetSurface)) {
    		Platform.logError("create native egl failed");
    	}
    	
    	// Signalled even on failure, so the waiting constructor wakes at once instead of after
    	// 2000 ms.
    	synchronized (mLock) {
    		mSetupDone = true;
    		mLock.notifyAll();
    	}
    }
    
    final void updateTexture(int input) {
    	// The drawer is null after destroyEGL, so updates still queued behind a release are
    	// dropped.
    	if (null == mTextureDrawer) {
    		return;
    	}
    	if (0 != mTimestampNS) {
    		mTextureDrawer.drawTexture(input, 0, mInputWidth, mInputHeight, mOutputWidth, mOutputHeight, false, mTimestampNS);
    	} else {
    		// isCopy false means the output id 0 is never sent, and the drawer gets the input and
    		// output sizes and the OES flag from setup.
    		mTextureDrawer.drawTexture(input, 0, mInputWidth, mInputHeight, mOutputWidth, mOutputHeight, false);
    	}
    }
    
    private void updateTexture2(int input) {
    	XcastVariant params = new XcastVariant();
    	
    	params.set("in_w", mInputWidth);
    	params.set("in_h", mInputHeight);
    	params.set("out_w", mOutputWidth);
    	params.set("out_h", mOutputHeight);
    	if (mTimestampNS > 0) {
    		params.set("ts", mTimestampNS);
    	}
    	if (0 != mPaddingX) {
    		params.set("pad_x", mPaddingX);
    	}
    	if (0 != mPaddingY) {
    		params.set("pad_y", mPaddingY);
    	}
    	mTextureDrawer.drawTexture(input, params);
    }
    
    /**
     * Destroy is queued before quitSafely, so it runs before the looper stops.
     */
    @TargetApi(18)
	public void release() {
    	if (null != mEGLHandler) {
    		mEGLHandler.sendEmptyMessage(INTERNAL_CMD_DESTROY);
    	}
    	if (null != mEGLThread) {
    		mEGLThread.quitSafely();
    	}
    }
    
    public void updateInputTexture(int texture, int in_w, int in_h, int out_w, int out_h) {
    	// The sizes are reassigned, and the ratio checked, only when one of the four values
    	// changes.
    	if (mInputWidth != in_w || mInputHeight != in_h 
    		|| mOutputWidth != out_w || mOutputHeight != out_h) {
    		mInputWidth = in_w;
    		mInputHeight = in_h;
    		mOutputWidth = out_w;
    		mOutputHeight = out_h;
    		
    		// Compares aspect ratios by cross-multiplying, with no division. For 640x480 to
    		// 1280x720, 460800 differs from 614400, so the mismatch is logged. For 640x480 to
    		// 320x240, both sides give 153600 and nothing is logged. Drawing proceeds either way.
    		if ( (mInputWidth * mOutputHeight) != (mOutputWidth * mInputHeight) ) {
    			Platform.logInfo(String.format("Ratio not match %dx%d->%dx%d", mInputWidth, mInputHeight, mOutputWidth, mOutputHeight));
    		}
    	}
    		
    	Message msg = mEGLHandler.obtainMessage(INTERNAL_CMD_UPDATE);
    	// The texture id travels in arg1, which handleMessage passes to updateTexture.
    	msg.arg1 = texture;
    	mEGLHandler.sendMessage(msg);
    	
    }
    
    /**
     * The timestamp is stored before queueing, so the queued draw sees it.
     */
    public void updateInputTexture(int texture, int in_w, int in_h, int out_w, int out_h, long timestamp) {
    	mTimestampNS = timestamp;
    	updateInputTexture(texture, in_w, in_h, out_w, out_h);
    }
    
    /**
     * Stores the timestamp and the padding, then takes the same queueing path as the five-size
     * overload.
     */
    public void updateInputTexture(int texture, int in_w, int in_h, int pad_x, int pad_y, int out_w, int out_h, long ts) {
    	mTimestampNS = ts;
    	mPaddingX = pad_x;
    	mPaddingY = pad_y;
    	updateInputTexture(texture, in_w, in_h, out_w, out_h);
    }
}
