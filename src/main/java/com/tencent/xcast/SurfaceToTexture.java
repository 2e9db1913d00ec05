/*
 * Turns frames written into an Android SurfaceTexture into a GL texture, and can copy each frame
 * into a separate output texture. All GL work runs on a private HandlerThread. The constructor
 * posts setup and blocks until setupEGL signals through mLock. Each frame-available callback posts
 * an update, and release posts a destroy before quitting the looper. Producers write frames
 * through getSurfaceTexture, and consumers read the result with getOutputTexture, typically from
 * EventCallback, which fires on the EGL thread after each update.
 */
package com.tencent.xcast;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.avlab.sdk.Platform;

public class SurfaceToTexture implements SurfaceTexture.OnFrameAvailableListener {
	private static final int 		INTERNAL_CMD_SETUP		= 0;
	private static final int 		INTERNAL_CMD_DESTROY	= 1;
	private static final int 		INTERNAL_CMD_UPDATE		= 2;
	
	public interface EventCallback {
		public void onFrameAvailable(SurfaceToTexture stt);
	}
	
	private int						mInputWidth;
	private int						mInputHeight;
	
	private SurfaceTexture			mSurfaceTexture			= null;
	private final int []			mTextures 				= new int[2];    // input and output texture
	private boolean					mIsOutputOES			= true;
	private TextureDrawer			mTextureDrawer			= null;
	
	private EventCallback			mEventCallback			= null;
	
	/**
	 * Zero-length array used only as a monitor; mSetupDone is set under it so the constructor's
	 * wait cannot miss the notify.
	 */
	private Object []				mLock					= new Object[0];
	private boolean					mSetupDone				= false;
	
	private Handler					mEGLHandler				= null;
	private HandlerThread			mEGLThread				= null;
	
	public SurfaceToTexture(int width, int height) {
		this(width, height, true);
	}
	
	public SurfaceToTexture(int width, int height, boolean outputOES) {
		mInputWidth  = width;
		mInputHeight = height;
		mIsOutputOES = outputOES;
		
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
					updateTexture();
					break;
				default:
					break;
				}
			}
		};
		mEGLHandler.sendEmptyMessage(INTERNAL_CMD_SETUP);
		
		// Waits at most 2000 ms, and an interrupt is swallowed; in either case the constructor
		// returns, and getSurfaceTexture may still return null if setup has not run.
		synchronized (mLock) {
			try {
				if (!mSetupDone) {
					mLock.wait(2000);
				}
			} catch (InterruptedException e) {}
		}
	}
    final void destroyEGL() {
    	if (null != mSurfaceTexture) {
    		mSurfaceTexture.setOnFrameAvailableListener(null);
    		mSurfaceTexture.release();
    		mSurfaceTexture = null;
    	}
    	
    	if (null != mTextureDrawer) {
    		mTextureDrawer.destroy();
    		mTextureDrawer = null;
    	}
    }
    
    final void setupEGL() {
    	if (null == mSurfaceTexture) {
    		// create native drawer
    		
    		if (mTextureDrawer.setup(true, null)) {
    			// SurfaceTexture can only write into an external (OES) texture, so the input is
    			// always requested as OES whatever mIsOutputOES says.
    			mTextures[0] = mTextureDrawer.getInputTexture(mInputWidth, mInputHeight, true);
    			if (!mIsOutputOES) {
    				mTextures[1] = mTextureDrawer.getOutputTexture(mInputWidth, mInputHeight);
    			}
    			
	            mSurfaceTexture = new SurfaceTexture(mTextures[0]);
	            mSurfaceTexture.setDefaultBufferSize(mInputWidth, mInputHeight);	
	            mSurfaceTexture.setOnFrameAvailableListener(this);
    		} else {
    			Platform.logError("create native egl failed");
    		}
    	}
    	// Signalled even when native setup fails, so the constructor wakes at once; callers then
    	// see a null SurfaceTexture.
    	synchronized (mLock) {
			mSetupDone = true;
			mLock.notifyAll();
		}
    }
    
    final void updateTexture() {
    	if (null != mSurfaceTexture) {
			// updateTexImage must run on the thread whose GL context owns the texture, which is
			// why frames reach here through the handler rather than from onFrameAvailable
			// directly.
			mSurfaceTexture.updateTexImage();
			
			if (!mIsOutputOES) {
				// With isCopy true the drawer copies the OES input into mTextures[1], flipped
				// vertically because setup passed srcOES true.
				mTextureDrawer.drawTexture(mTextures[0], mTextures[1], mInputWidth, mInputHeight, true);
			}
			
	        if (null != mEventCallback) {
	        	mEventCallback.onFrameAvailable(this);
	        }
		}
    }
    
    public int getOutputTexture() {
    	if (mIsOutputOES) {
    		return mTextures[0];
    	} else {
    		return mTextures[1];
    	}
    }
    
    public SurfaceTexture getSurfaceTexture() {
    	return mSurfaceTexture;
    }
    
    /**
     * SurfaceTexture may call this on a thread other than the EGL thread, so it only queues an
     * update.
     */
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    	if (null != mEGLHandler && null != mSurfaceTexture) {
        	mEGLHandler.sendEmptyMessage(INTERNAL_CMD_UPDATE);
    	}
    }
    
    @TargetApi(18)
	public void release() {
    	// quitSafely lets messages already queued, including this destroy, run before the looper
    	// stops; it needs API 18, hence the annotation.
    	if (null != mEGLHandler) {
    		mEGLHandler.sendEmptyMessage(INTERNAL_CMD_DESTROY);
    	}
    	if (null != mEGLThread) {
    		mEGLThread.quitSafely();
    	}
    }
    
    public void setEventCallback(EventCallback callback) {
    	mEventCallback = callback;
    }
}
