package org.jaltavia.webrtc.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class AssetUtils {

  public AssetUtils() {
    throw new IllegalStateException("AssetUtils class");
  }

  /**
   * Streams the asset into the file in 1 KiB chunks; any failure is printed, the partial file is
   * removed, and the exception is rethrown to the caller.
   */
  public static void copyAssetToFile(String file, String assetName, Context context)
      throws IOException {
    try (OutputStream outStream = new FileOutputStream(file);
        InputStream inputStream = context.getAssets().open(assetName)) {
      byte[] buffer = new byte[1024];
      // Stops at the first read that returns 0 or -1.
      for (int bytesRead = inputStream.read(buffer);
          bytesRead > 0;
          bytesRead = inputStream.read(buffer)) {
        outStream.write(buffer, 0, bytesRead);
      }
      outStream.flush();
    } catch (Exception e) {
      e.printStackTrace();
      new File(file).delete();
      throw e;
    }
  }
}
