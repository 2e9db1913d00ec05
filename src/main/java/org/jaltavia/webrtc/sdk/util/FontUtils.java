/*
 * Returns a filesystem path to the default font, copying it from the app's assets into the cache
 * directory on first use and reusing that file on later calls. Returns null if the copy fails.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FontUtils {

  public static final String DEFAULT_FONT_FILE_NAME = "SourceHanSansCN-Regular.otf";

  public FontUtils() {
    throw new IllegalStateException("FontUtils class");
  }

  public static String createDefaultFont(Context context) {
    String fontPath = context.getCacheDir().getAbsolutePath() + "/" + DEFAULT_FONT_FILE_NAME;
    File fontFile = new File(fontPath);
    if (fontFile.exists()) {
      return fontPath;
    }
    try {
      AssetUtils.copyAssetToFile(fontFile.getAbsolutePath(), DEFAULT_FONT_FILE_NAME, context);
      return fontPath;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }
}
