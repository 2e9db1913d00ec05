/*
 * Applies a GPU beauty filter to texture-backed video frames. An OES input filter feeds a beautify
 * filter, and the group draws into an offscreen framebuffer whose texture is wrapped as the output
 * frame. Capturer start builds the filter group and capturer stop tears it down along with the
 * framebuffer. Beauty level, whiteness level and the enabled flag arrive through IBeautyObserver
 * callbacks, and an optional IVideoFrameListener sees each frame before filtering. stop() takes
 * the same lock as frame processing.
 */
package org.jaltavia.webrtc.sdk.video;

import android.opengl.GLES20;
import android.os.Handler;

import com.baijiayun.RendererCommon;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;
import com.baijiayun.gpuimage.FrameBuffer;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;
import com.baijiayun.gpuimage.GPUImageFilterGroup;
import com.baijiayun.gpuimage.GPUImageOesInputFilter;
import com.baijiayun.gpuimage.OpenGlUtils;
import com.baijiayun.gpuimage.TextureRotationUtil;
import com.baijiayun.utils.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GPUImage处理器
 */
public class GPUImageProcessor implements VloudVideoProcessor, IBeautyObserver {

    public static final String TAG = "GPUImageProcessor";

    public YuvConverter yuvConverter;

    public Handler handler;

    public GPUImageBeautifyFilter beautifyFilter;
    public GPUImageFilterGroup filterGroup;

    /**
     * These hold the full-screen quad vertices and unrotated texture coordinates in direct
     * native-order buffers that GL can read.
     */
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;

    public FrameBuffer frameBuffer;
    /**
     * This is the size of the current framebuffer. It is set to zero by release(), so the next
     * frame allocates a new one.
     */
    public int outputWidth;
    public int outputHeight;

    public boolean enabled;
    public boolean initialized;

    public final Object lock = new Object();

    public GPUImageProcessor(Handler handler) {
        this.handler = handler;

        //build vertex buffer
        vertexBuffer = ByteBuffer.allocateDirect(OpenGlUtils.CUBE.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) vertexBuffer.put(OpenGlUtils.CUBE)).position(0);
        // Each position is reset to zero after filling so that draw reads the buffer from its
        // start.
        float[] textures = TextureRotationUtil.TEXTURE_NO_ROTATION;
        textureBuffer = ByteBuffer.allocateDirect(textures.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) textureBuffer.put(textures)).position(0);

        //new yuvConvertor
        yuvConverter = new YuvConverter();

        // prepare filter group
        initFilters();
    }

    public final void initFilters() {
        // The guard stops a second capturer start from building a second filter group; release()
        // clears it.
        if (initialized) {
            return;
        }
        LogUtil.d(TAG, "init");
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(new GPUImageOesInputFilter());
        beautifyFilter = new GPUImageBeautifyFilter();
        filterGroup.addFilter(beautifyFilter);
        initialized = true;
    }

    public final VideoFrame renderFrame(VideoFrame frame) {
        if (filterGroup == null) {
            return null;
        }
        TextureBufferImpl inputTexture = (TextureBufferImpl) frame.getBuffer();

        // A size change, or the first frame after release(), resizes the filters and replaces the
        // framebuffer. For example, switching from 1280x720 to 640x480 destroys the old target and
        // allocates a 640x480 one.
        if (outputWidth != inputTexture.getWidth() || outputHeight != inputTexture.getHeight()) {
            outputWidth = inputTexture.getWidth();
            outputHeight = inputTexture.getHeight();
            filterGroup.onOutputSizeChanged(outputWidth, outputHeight);
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }
            frameBuffer = new FrameBuffer(outputWidth, outputHeight);
            frameBuffer.init();
        }
        filterGroup.setTextureTransform(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(inputTexture.getTransformMatrix()));
        filterGroup.draw(inputTexture.getTextureId(), frameBuffer.getFrameBufferId(), vertexBuffer, textureBuffer);
        // This blocks until drawing finishes, so the output texture holds the complete image
        // before the frame is passed on.
        GLES20.glFinish();

        // No release callback is given, so the texture stays owned by frameBuffer and is drawn
        // over by the next frame. A consumer must therefore finish with this frame before the next
        // render. The input frame is not released here.
        TextureBufferImpl buffer = new TextureBufferImpl(
                outputWidth,
                outputHeight,
                VideoFrame.TextureBuffer.Type.RGB,
                frameBuffer.getTextureId(),
                inputTexture.getTransformMatrix(),
                handler,
                yuvConverter,
                (Runnable) null);
        return new VideoFrame(buffer, frame.getRotation(), frame.getTimestampNs());
    }

    public final void release() {
        LogUtil.d(TAG, "release");
        if (filterGroup != null) {
            filterGroup.destroy();
            filterGroup = null;
        }
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }
        outputWidth = 0;
        outputHeight = 0;
        // Clearing initialized lets the next onCapturerStarted call build a fresh filter group.
        initialized = false;
    }

    public YuvConverter getYuvConverter() { return yuvConverter; }

    @Override
    public void onBeautyLevelUpdated(float level) {
        LogUtil.d(TAG, "set beauty level: " + level);
        if (beautifyFilter != null) {
            beautifyFilter.setBeautyLevel(level);
        }
    }

    @Override
    public void onCapturerStarted(boolean is_screencast) {
        initFilters();
        if (filterGroup != null) {
            filterGroup.ifNeedInit();
        }
        if (frameListener != null) {
            frameListener.onCapturerStarted(is_screencast);
        }
    }

    @Override
    public void onCapturerStopped() {

        if (frameListener != null){
            frameListener.onCapturerStopped();
        }

        release();
    }

    @Override
    public void onEnabled(boolean enabled) {
        LogUtil.d(TAG, "set enabled: " + enabled);
        this.enabled = enabled;
    }

    @Override
    public void onWhitenessLevelupdated(float level) {
        LogUtil.d(TAG, "set whiteness level: " + level);
        if (beautifyFilter != null) {
            beautifyFilter.setWhitenessLevel(level);
        }
    }

    @Override
    public VideoFrame processorVideoFrame(VideoFrame frame) {
        // The listener may substitute the frame, and its result is what gets filtered or passed
        // through.
        if (frameListener != null) {
            frame = frameListener.onProcessVideoFrame(frame);
        }


        // This unlocked check avoids the lock when the processor is disabled. The check is
        // repeated under the lock because stop() may have disabled the processor and released the
        // filters in between.
        if (!enabled) {
            return frame;
        }

        synchronized (lock) {
            if (!enabled) {
                return frame;
            }
            // Only texture frames are filtered; other buffer types pass through unchanged.
            if (frame.getBuffer() instanceof VideoFrame.TextureBuffer) {
                return renderFrame(frame);
            }
        }
        return frame;
    }

    public IVideoFrameListener frameListener;

    public void setVideoFrameListener(IVideoFrameListener frameListener){
        this.frameListener = frameListener;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Holding the lock ensures no renderFrame call is using the filters or framebuffer while
        // they are destroyed.
        synchronized (lock) {
            enabled = false;
            release();
            handler = null;
            yuvConverter = null;
        }
    }
}
