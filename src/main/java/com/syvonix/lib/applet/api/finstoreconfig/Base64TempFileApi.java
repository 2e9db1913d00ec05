package com.syvonix.lib.applet.api.finstoreconfig;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.utils.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Base64TempFileApi extends BaseApi {

    public final Host host;

    public Base64TempFileApi(Host host) {
        super(host.getActivity());
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"base64ToTempFilePath"};
    }

    @Override
    public void invoke(String event, final JSONObject param, final ICallback callback) {
        String base64Data = param.optString("base64Data");
        String fileType = param.optString("fileType", "png");
        // Only "jpg" or "png" in any case is accepted, and a missing fileType defaults to "png";
        // the type picks both the file extension and the compression format used when saving.
        if (!"jpg".equalsIgnoreCase(fileType) && !"png".equalsIgnoreCase(fileType)) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("errMsg", "base64ToTempFilePath:fail - fileType must be jpg or png");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onFail(ret);
            return;
        }
        String base64Body = stripBase64Prefix(base64Data);
        AppletTempDirProvider provider =
            AppletTempDirProvider.createByAppConfig(getContext(), host.getAppConfig());
        // Hashing a fresh UUID gives a 32-character hex name, e.g. "tmp_" + 32 hex digits +
        // ".png", so each call writes to its own new file name.
        String fileName = "tmp_" + md5Hex(UUID.randomUUID().toString()) + "." + fileType;
        File outputFile = new File(provider.getDirForWrite(), fileName);
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below and reported through onFail.
            byte[] bytes = Base64.decode(base64Body, Base64.DEFAULT);
            outputFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            // Decoding the file just written checks that the bytes form an image; null here means
            // they do not.
            Bitmap bitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
            if (bitmap == null) {
                callback.onFail();
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width == 0 || height == 0) {
                callback.onFail();
                return;
            }

            // The crop origin is clamped to be non-negative, and width and height default to what
            // remains right of and below it; each is then clamped to that remainder, e.g. image
            // width 100, x 30, width 200 gives min(70, 200) = 70.
            int cropX = Math.max(0, param.optInt("x", 0));
            int cropY = Math.max(0, param.optInt("y", 0));

            int cropWidth = param.optInt("width", width - cropX);
            cropWidth = Math.max(0, cropWidth);
            cropWidth = Math.min(width - cropX, cropWidth);

            int cropHeight = param.optInt("height", height - cropY);
            cropHeight = Math.max(0, cropHeight);
            cropHeight = Math.min(height - cropY, cropHeight);

            // A zero or negative crop size skips cropping instead of failing, e.g. x 150 on a
            // 100-pixel-wide image gives a width of min(-50, 0) = -50, so the whole bitmap is
            // kept.
            if (cropWidth > 0 && cropHeight > 0) {
                try {
                    bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
                } catch (Throwable e) {
                    JSONObject ret = new JSONObject();
                    ret.put("errMsg", "base64ToTempFilePath:fail - " + e.getMessage());
                    callback.onFail(ret);
                    return;
                }
            }

            if (bitmap == null) {
                callback.onFail();
                return;
            }

            width = bitmap.getWidth();
            height = bitmap.getHeight();
            if (width == 0 || height == 0) {
                callback.onFail();
                return;
            }

            // A missing destWidth or destHeight reads as 0; scaling happens only when both are
            // positive, otherwise the cropped size is kept.
            int destWidth = param.optInt("destWidth");
            destWidth = Math.max(0, destWidth);

            int destHeight = param.optInt("destHeight");
            destHeight = Math.max(0, destHeight);

            if (destWidth > 0 && destHeight > 0) { // 输出图片大小
                bitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
            }

            // Overwrites the file that held the raw decoded bytes, at quality 100.
            FileUtils2.saveBitmap(outputFile, bitmap, "jpg".equalsIgnoreCase(fileType) ?
                Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100);

            JSONObject result = new JSONObject();
            result.put("errMsg", "base64ToTempFilePath:ok");
            result.put("tempFilePath", String.format("%s%s", "finfile://", fileName));

            callback.onSuccess(result);
            return;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        callback.onFail();
    }

    /**
     * Returns the text after "base64,", e.g. "data:image/png;base64,AAAA" -> "AAAA"; without that
     * marker the input is returned unchanged, and a null input ends in the catch and gives "".
     */
    public static String stripBase64Prefix(String data) {
        try {
            String[] parts = data.split("base64,");
            return parts.length > 1 ? parts[1] : data;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, padding each byte to two digits; null only
     * if the MD5 algorithm is unavailable.
     */
    private String md5Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() < 2) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
