/*
 * Manages two extra camera output streams, each with its own ImageReader, and passes their frames
 * to native code. init creates one StreamConfigHW per slot and uses the list index as the stream
 * id. generateSurfaceList then gives each config a reader and returns the reader surfaces for
 * session setup. applyConfigToSession reads per-stream flags and parameters from an XcastVariant,
 * adds or removes reader targets on a CaptureRequest.Builder, and lets the subclass apply provider
 * settings. Each reader's callback hands images to XCVideoCapture.onCaptureStream along with the
 * native capture handle.
 */
package com.tencent.xcast;

import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import com.tencent.avlab.sdk.Platform;
import com.tencent.avlab.sdk.XcastVariant;
import com.tencent.xcast.vendorHW.StreamCaptureHW;
import com.tencent.xcast.vendorHW.StreamConfigHW;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api=21)
public abstract class StreamCapture
{
  private static final int MAX_STREAM_COUNT = 2;
  /**
   * The index in this list equals the stream id, which applyConfigToSession relies on when it
   * looks configs up by stream-id.
   */
  private List<StreamConfigHW> mEncodeConfigs = new ArrayList(2);
  private long mNativeCapture;
  private VideoCapture2 mVideoCapture;
  
  public StreamCapture(long nativeCapture, VideoCapture2 videoCapture)
  {
    this.mVideoCapture = videoCapture;
    this.mNativeCapture = nativeCapture;
    init();
  }
  
  public static StreamCapture getStreamCapture(Provider provider, long nativeCapture, VideoCapture2 videoCapture)
  {
    switch (provider) {
    case HUAWEI: 
      return new StreamCaptureHW(nativeCapture, videoCapture);
    }
    return null;
  }
  
  public abstract void applyBasicConfigToSession(CaptureRequest.Builder builder, List<StreamConfigHW> configs);
  
  /**
   * Re-adds the surface of every enabled stream as a target and passes only those configs to the
   * subclass; with stream 0 on and stream 1 off, only stream 0 is added.
   */
  public void applyConfigToSession(CaptureRequest.Builder builder)
  {
    ArrayList enabledConfigs = new ArrayList();
    int i = 0;
    while (i < this.mEncodeConfigs.size())
    {
      StreamConfigHW config = (StreamConfigHW) this.mEncodeConfigs.get(i);
      if (config.isEnabled)
      {
        builder.addTarget(config.imageReader.getSurface());
        enabledConfigs.add(config);
      }
      i += 1;
    }
    applyBasicConfigToSession(builder, enabledConfigs);
  }
  
  /**
   * Returns 1 when needRestart is set and 0 otherwise. With a null builder, state is parsed but
   * nothing is applied and the result is 0. For example, if stream 0 is already enabled and an
   * entry {stream-id 0, stream-enabled true} makes parseEncoderConfigFromParams report a change, 1
   * is returned after setRequestBuilderConfig, and applyBasicConfigToSession is skipped.
   */
  public int applyConfigToSession(CaptureRequest.Builder builder, XcastVariant variant)
  {
    ArrayList activeConfigs = new ArrayList();
    XcastVariant streamConfigs = variant.get("stream-config");
    boolean needRestart = false;
    boolean needCommit = false;
    for (int index = 0; index < streamConfigs.size(); index++)
    {
      XcastVariant streamParams = streamConfigs.getAt(index);
      if (streamParams == null) {
        continue;
      }
      int streamId = streamParams.getInt("stream-id");
      // With two configs only ids 0 and 1 pass; an id of 2 or -1 is skipped.
      if ((streamId < 0) || (streamId >= this.mEncodeConfigs.size())) {
        continue;
      }
      StreamConfigHW config = (StreamConfigHW) this.mEncodeConfigs.get(streamId);
      activeConfigs.add(config);
      // An entry without stream-enabled still counts as active for the subclass, but it changes
      // neither targets nor flags.
      if (!streamParams.contains("stream-enabled")) {
        continue;
      }
      boolean wasEnabled = config.isEnabled;
      boolean configChanged;
      if (streamParams.getBoolean("stream-enabled"))
      {
        configChanged = parseEncoderConfigFromParams(streamParams, config);
        ImageReader imageReader = config.imageReader;
        // isEnabled becomes true only when a reader and a builder both exist; otherwise the parsed
        // config is kept and the flag stays as it was.
        if ((imageReader != null) && (builder != null))
        {
          builder.addTarget(imageReader.getSurface());
          config.isEnabled = true;
          Platform.logInfo("stream " + streamId + " enabled");
        }
      }
      else
      {
        if ((builder != null) && (config.imageReader != null))
        {
          config.isEnabled = false;
          activeConfigs.remove(config);
          builder.removeTarget(config.imageReader.getSurface());
          Platform.logInfo("stream " + streamId + " disabled");
        }
        configChanged = false;
      }
      // a stream that stays enabled got a new encoder config
      if (configChanged && wasEnabled && config.isEnabled) {
        needRestart = true;
      }
      if (configChanged || (wasEnabled != config.isEnabled)) {
        needCommit = true;
      }
    }
    if (builder != null)
    {
      setRequestBuilderConfig(builder, streamConfigs, activeConfigs);
      if (needRestart) {
        return 1;
      }
      if (needCommit)
      {
        Platform.logInfo("commit basic config");
        applyBasicConfigToSession(builder, activeConfigs);
      }
    }
    return 0;
  }
  
  public void close()
  {
    // Each reader is closed and nulled while holding its monitor, the same monitor
    // onImageAvailable takes, so a callback already in progress finishes before its reader closes.
    Iterator iterator = this.mEncodeConfigs.iterator();
    while (iterator.hasNext())
    {
      StreamConfigHW config = (StreamConfigHW)iterator.next();
      ImageReader imageReader = config.imageReader;
      if (imageReader != null) {
        synchronized (imageReader)
        {
          config.imageReader.setOnImageAvailableListener(null, null);
          config.imageReader.close();
          config.imageReader = null;
        }
      }
    }
  }
  
  public List<Surface> generateSurfaceList()
  {
    ArrayList surfaces = new ArrayList();
    int i = 0;
    while (i < this.mEncodeConfigs.size())
    {
      StreamConfigHW config = (StreamConfigHW) this.mEncodeConfigs.get(i);
      // Each reader is sized from its config and bound to a callback for that config; the surfaces
      // come back in stream-id order.
      config.imageReader = this.mVideoCapture.prepareImageReader(config.imageReader, config.getWidth().intValue(), config.getHeight().intValue(), 40961, new StreamImageReaderCallback(config));
      surfaces.add(config.imageReader.getSurface());
      i += 1;
    }
    return surfaces;
  }
  
  public void init()
  {
    int i = 0;
    while (i < 2)
    {
      StreamConfigHW config = new StreamConfigHW();
      config.setStreamId(i);
      this.mEncodeConfigs.add(config);
      i += 1;
    }
  }
  
  public abstract boolean parseEncoderConfigFromParams(XcastVariant params, StreamConfigHW config);
  
  public abstract boolean setRequestBuilderConfig(CaptureRequest.Builder builder, XcastVariant streamConfigs, List<StreamConfigHW> configs);
  
  public void stop()
  {
    Iterator iterator = this.mEncodeConfigs.iterator();
    while (iterator.hasNext()) {
      ((StreamConfigHW)iterator.next()).isEnabled = false;
    }
  }
  
  public class StreamImageReaderCallback
    implements ImageReader.OnImageAvailableListener
  {
    StreamConfigHW mStramConfig;
    
    public StreamImageReaderCallback(StreamConfigHW streamConfig)
    {
      this.mStramConfig = streamConfig;
    }
    
    @WorkerThread
    public void onImageAvailable(ImageReader reader)
    {
      // Drops events from any reader that is no longer this config's reader, including after close
      // has set it to null.
      if (reader != this.mStramConfig.imageReader)
      {
        Platform.logError("reader is null");
        return;
      }
      synchronized (reader)
      {
        try
        {
          Image image;
          if (reader.getMaxImages() > 0) {
            image = reader.acquireNextImage();
          } else {
            image = null;
          }
          if (image != null)
          {
            long startTime = System.currentTimeMillis();
            // The image is closed here when the stream is disabled or onCaptureStream returns
            // false; when it returns true, the image is not closed here.
            if ((!this.mStramConfig.isEnabled) || (!XCVideoCapture.onCaptureStream(StreamCapture.this.mNativeCapture, image, StreamCapture.this.mVideoCapture.getRotate(), this.mStramConfig.getStreamId())))
            {
              Platform.logInfo("onCaptureStream return false or stream not enabled:" + this.mStramConfig.getStreamId());
              image.close();
            }
            long cost = System.currentTimeMillis() - startTime;
            // A hand-off slower than 100 ms is only logged with its stream id.
            if (cost > 100L) {
              Platform.logError("onCaptureStream costs " + cost + " ms id:" + this.mStramConfig.getStreamId());
            }
          }
          else
          {
            Platform.logError("no image available id:" + this.mStramConfig.getStreamId());
          }
        }
        catch (Exception e)
        {
          Platform.logInfo(e.toString());
        }
      }
    }
  }
  
  public static enum Provider
  {
    HUAWEI;
    
    private Provider() {}
  }
}
