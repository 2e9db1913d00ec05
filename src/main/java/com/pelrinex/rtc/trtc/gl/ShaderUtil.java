package com.pelrinex.rtc.trtc.gl;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shader sources kept as raw resources.
 */
public class ShaderUtil {

    /**
     * The text of the raw resource [id]; fails when it can't be read, as a filter can't be built
     * without its shader.
     */
    public static String readShader(Context context, int id) {
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("shader resource " + id + " can't be read", e);
        }
    }
}
