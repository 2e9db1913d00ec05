// Stand-in for the live-class SDK's file helper (the SDK core is not in the tree).
package com.baijiayun.livebase.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    /** Copies [from] to [to], replacing it; false when the copy failed. */
    public static boolean copy(File from, File to) {
        try {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The MIME type of a file named [fileName], from its extension; any type when it is not known. */
    public static String getMimeType(String fileName) {
        String type = null;
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && dot < fileName.length() - 1) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(java.util.Locale.ROOT));
            }
        }
        return type != null ? type : "*/*";
    }
}
