/*
 * Reads the first 16 bytes of a file, turns them into a hex string and matches that string against
 * fixed header prefixes to produce an integer type code. getFileTypeCode chains readFileHeaderHex
 * (open, read through readHeadBytes, close, hex-encode) into matchSignature, and
 * getDocumentExtension maps three of the resulting codes to extension strings. All state is static
 * constants, so the methods can be called in any order. A file that cannot be opened yields a null
 * hex string, which matchSignature turns into -1, distinct from the 0 returned when a header
 * matches no prefix.
 */
package com.syvonix.lib.applet.api.file;

import com.syvonix.lib.applet.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileTypeDetector {
    public static int getFileTypeCode(File file) {
        return matchSignature(readFileHeaderHex(file));
    }

    /**
     * Always asks for exactly 16 bytes, so a successful read gives a 32-character lowercase hex
     * string. A file shorter than 16 bytes, even an empty one, still yields 32 characters because
     * the unread tail of the buffer stays zero. Returns null when the file cannot be opened. The
     * stream is closed here because readHeadBytes closes it only on failure.
     */
    public static String readFileHeaderHex(File file) {
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        byte[] head = readHeadBytes(inputStream, 16);
        StreamUtil.closeQuietly(inputStream);
        return bytesToHex(head);
    }

    public static String getDocumentExtension(String filePath) {
        int fileTypeCode = getFileTypeCode(new File(filePath));
        // Only IMAGE_PDF (9), IMAGE_XLSX_XLS (16) and IMAGE_DOC (167) map to an extension ("pdf",
        // "xls", "doc"); every other code, including IMAGE_DOCX, -1 and 0, gives an empty string.
        return fileTypeCode != 9 ? fileTypeCode != 16 ? fileTypeCode != 167 ? "" : "doc" : "xls" : "pdf";
    }

    /**
     * Fills a buffer of headSize bytes, or of stream.available() bytes when headSize is zero or
     * negative, looping because one read call may return fewer bytes than asked. On success the
     * caller keeps ownership of the stream; on any exception the stream is closed here and null is
     * returned.
     */
    public static byte[] readHeadBytes(InputStream stream, int headSize) {
        byte[] ret;
        int sz;
        if (stream == null) {
            return null;
        }
        try {
            // available() is only an estimate, so with headSize <= 0 the buffer may be shorter
            // than the whole stream.
            sz = headSize > 0 ? headSize : stream.available();
            ret = new byte[sz];
            int totalRead = 0;
            // Caps the number of read calls so a stream that keeps returning 0 bytes cannot loop
            // forever; the counter is checked before each read, so the IOException comes on the
            // attempt after the budget is spent.
            int interval = 10000;
            while (totalRead < sz) {
                if (interval < 0) {
                    throw new IOException("failed to complete after " + 10000 + " reads;");
                }
                int retOfRead = stream.read(
                        ret,
                        totalRead,
                        sz - totalRead
                );
                // End of stream stops the loop early; the returned array keeps its full length,
                // with zeros after the last byte read.
                if (retOfRead < 0) {
                    break;
                }
                totalRead += retOfRead;
                interval--;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StreamUtil.closeQuietly(stream);
            ret = null;
        }
        return ret;
    }

    /**
     * 将readHeadBytes返回的结果转化为16进制字符串
     *
     * @param bytes 资源字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int v;
        for (byte aByte : bytes) {
            // Masking turns the signed byte into 0..255 first, e.g. byte -1 becomes 255 and prints
            // as "ff" rather than a sign-extended "ffffffff".
            v = aByte & 0xff;
            String hexCode = Integer.toHexString(v);
            // Single-digit values get a leading zero so every byte takes exactly two characters,
            // e.g. 10 -> "a" -> "0a"; matchSignature depends on this fixed width when it reads at
            // fixed offsets.
            if (hexCode.length() < 2) {
                builder.append(0);
            }
            builder.append(hexCode);
        }

        return builder.toString();
    }

    /**
     * Expects the hex string from bytesToHex; null gives -1. Checks run in this order and the
     * first matching prefix wins, so reordering them can change which code a header gets.
     */
    public static int matchSignature(String type) {
        if (type == null) {
            return -1;
        }
        // The tokens are written in upper case while bytesToHex emits lower case.
        type = type.toUpperCase();
        if (type.startsWith(FILE_JPEG_TOKEN)) {
            return IMAGE_JPEG;
        }
        if (type.startsWith(FILE_XLSX_XLS_TOKEN)) {
            return IMAGE_XLSX_XLS;
        }
        if (type.startsWith(FILE_PNG_TOKEN)) {
            return IMAGE_PNG;
        }
        if (type.startsWith(FILE_GIF_TOKEN)) {
            return IMAGE_GIF;
        }
        if (type.startsWith(FILE_WEBP_TOKEN)) {
            // Headers that share FILE_WEBP_TOKEN are told apart at hex offset 16, which is byte 8
            // of the file: FILE_WAVE_TOKEN there gives IMAGE_WAVE, FILE_AVI_TOKEN gives IMAGE_AVI,
            // anything else IMAGE_WEBP.
            if (type.startsWith(FILE_WAVE_TOKEN, 16)) {
                return IMAGE_WAVE;
            }
            if (type.startsWith(FILE_AVI_TOKEN, 16)) {
                return IMAGE_AVI;
            }
            return IMAGE_WEBP;
        }
        if (type.startsWith(FILE_TIFF_TOKEN)) {
            return IMAGE_TIFF;
        }
        if (type.startsWith(FILE_BMP_TOKEN)) {
            return IMAGE_BMP;
        }
        if (type.startsWith(FILE_XML_TOKEN)) {
            return IMAGE_XML;
        }
        if (type.startsWith(FILE_HTML_TOKEN)) {
            return IMAGE_HTML;
        }
        if (type.startsWith(FILE_PDF_TOKEN)) {
            return IMAGE_PDF;
        }
        if (type.startsWith(FILE_DOCX_TOKEN)) {
            // Fewer than 14 hex characters means byte 6 is absent, so the inner check is skipped
            // and IMAGE_DOCX is returned.
            if (type.length() < 14) {
                return IMAGE_DOCX;
            }
            // Hex characters 12 and 13 are byte 6 of the file; e.g. "504B030414000600..." gives
            // "06", which equals FILE_DATA_INTERNAL_DOCX and returns IMAGE_DOC (167) instead of
            // IMAGE_DOCX.
            String internalType = type.substring(12, 14);
            if (internalType.equals(FILE_DATA_INTERNAL_DOCX)) {
                return IMAGE_DOC;
            }
            return IMAGE_DOCX;
        }
        if (type.startsWith(FILE_RAR_TOKEN)) {
            return IMAGE_RAR;
        }
        if (type.startsWith(FILE_WAVE_TOKEN)) {
            return IMAGE_WAVE;
        }
        if (type.startsWith(FILE_AVI_TOKEN)) {
            return IMAGE_AVI;
        }
        if (type.startsWith(FILE_RAMFILE_TOKEN)) {
            return IMAGE_RAMFILE;
        }
        if (type.startsWith(FILE_MPEG_TOKEN)) {
            return IMAGE_MPEG;
        }
        return IMAGE_INVAILID;
    }

    // 以下是图片格式码
    public static final int IMAGE_JPEG = 1;
    public static final int IMAGE_PNG = 2;
    public static final int IMAGE_WEBP = 3;
    public static final int IMAGE_GIF = 4;
    public static final int IMAGE_TIFF = 5;
    public static final int IMAGE_BMP = 6;
    public static final int IMAGE_XML = 7;
    public static final int IMAGE_HTML = 8;
    public static final int IMAGE_PDF = 9;
    public static final int IMAGE_DOCX = 10;
    public static final int IMAGE_RAR = 11;
    public static final int IMAGE_WAVE = 12;
    public static final int IMAGE_AVI = 13;
    public static final int IMAGE_RAMFILE = 14;
    public static final int IMAGE_MPEG = 15;
    public static final int IMAGE_XLSX_XLS = 16;

    /**
     * Sits outside the 1..16 run of codes; getDocumentExtension maps it to "doc".
     */
    public static final int IMAGE_DOC = 167;
    /**
     * Returned when a header matches none of the tokens; the -1 for a missing header has no named
     * constant.
     */
    public static final int IMAGE_INVAILID = 0;

    // 以下是文件标志符
    private static final String FILE_TIFF_TOKEN = "49492A00";
    private static final String FILE_JPEG_TOKEN = "FFD8FF";
    private static final String FILE_PNG_TOKEN = "89504E";
    private static final String FILE_GIF_TOKEN = "474946";
    private static final String FILE_BMP_TOKEN = "424D";
    private static final String FILE_XML_TOKEN = "3C3F786D6C";
    private static final String FILE_HTML_TOKEN = "68746D6C3E";
    private static final String FILE_PDF_TOKEN = "255044462D312E";
    private static final String FILE_WAVE_TOKEN = "57415645";
    private static final String FILE_AVI_TOKEN = "41564920";
    private static final String FILE_RAMFILE_TOKEN = "2E524D46";
    /**
     * Seven hex digits, so it matches the first three bytes plus the high half of the fourth.
     */
    private static final String FILE_MPEG_TOKEN = "000001B";
    private static final String FILE_WEBP_TOKEN = "524946";
    private static final String FILE_XLSX_XLS_TOKEN = "D0CF11E0";
    private static final String FILE_DOCX_TOKEN = "504B0304";
    private static final String FILE_RAR_TOKEN = "52617221";
    /**
     * Compared with hex characters 12-13 (byte 6), not with the start of the header.
     */
    private static final String FILE_DATA_INTERNAL_DOCX = "06";
}
