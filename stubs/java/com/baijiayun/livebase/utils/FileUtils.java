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

    private static String extension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** Whether [path] is a file that converts to animated courseware (PowerPoint). */
    public static boolean checkAnimFilePathValid(String path) {
        String ext = extension(path);
        return ext.equals("ppt") || ext.equals("pptx");
    }

    /** Whether [path] is a file that converts to still courseware (documents and images). */
    public static boolean checkStaticFilePathValid(String path) {
        return java.util.Arrays.asList("ppt", "pptx", "pdf", "doc", "docx", "xls", "xlsx", "txt").contains(extension(path))
                || isImageFile(path);
    }

    public static boolean isImageFile(String path) {
        return java.util.Arrays.asList("jpg", "jpeg", "png", "bmp", "gif", "webp").contains(extension(path));
    }
}
