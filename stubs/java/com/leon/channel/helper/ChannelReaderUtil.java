// Stand-in for the channel-reader library (not served by the registries): reads the channel
// string an APK carries in its ZIP archive comment (the v1 channel scheme).
package com.leon.channel.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    private static final int END_OF_CENTRAL_DIR_SIZE = 22;
    private static final int END_OF_CENTRAL_DIR_SIGNATURE = 0x06054b50;

    private ChannelReaderUtil() {
    }

    /** The channel of the installed APK, or null when it carries none. */
    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) return null;
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) return null;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            long maxComment = Math.min(length - END_OF_CENTRAL_DIR_SIZE, 0xFFFF);
            for (long back = 0; back <= maxComment; back++) {
                long pos = length - END_OF_CENTRAL_DIR_SIZE - back;
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) != END_OF_CENTRAL_DIR_SIGNATURE) continue;
                file.seek(pos + 20);
                int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
                if (commentLength == 0 || commentLength != back) return null;
                byte[] comment = new byte[commentLength];
                file.readFully(comment);
                String channel = new String(comment, StandardCharsets.UTF_8).trim();
                return channel.isEmpty() ? null : channel;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
