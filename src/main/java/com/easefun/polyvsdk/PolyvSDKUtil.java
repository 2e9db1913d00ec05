package com.easefun.polyvsdk;

import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers of the player SDK: an exception's full text for the logs, MD5 digests of request
 * parameters, and JSON of the log entries.
 */
public class PolyvSDKUtil {
    private static final Gson GSON = new Gson();

    private PolyvSDKUtil() {
    }

    /** The exception's stack trace as text. */
    public static String getExceptionFullMessage(Throwable e) {
        return getExceptionFullMessage(e, -1);
    }

    /**
     * The exception's stack trace as text, cut to its first [maxLines] lines; -1 keeps every line.
     */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        if (e == null) return "";
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String text = writer.toString();
        if (maxLines < 0) return text;
        String[] lines = text.split("\n");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < Math.min(maxLines, lines.length); i++) {
            if (i > 0) builder.append('\n');
            builder.append(lines[i]);
        }
        return builder.toString();
    }

    /** The lower-case hex MD5 digest of [text] (UTF-8). */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
