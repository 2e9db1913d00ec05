package com.syvonix.lib.applet.api.media;

import android.graphics.BitmapFactory;

import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.modules.log.FLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ImageSuccessTask implements Runnable {

    public final ImageDownloadCallback download;
    public final File file;
    public final String path;

    public ImageSuccessTask(ImageDownloadCallback download, File file, String path) {
        this.download = download;
        this.file = file;
        this.path = path;
    }

    @Override
    public void run() {
        // The file is absent when a write error deleted it, which leads straight to the failure
        // below.
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            JSONObject res = new JSONObject();
            try {
                res.put("width", options.outWidth);
                res.put("height", options.outHeight);
                res.put("path", "finfile://" + file.getName());
                res.put("orientation", ImageInfoModule.readExifOrientationOf(download.module, path));
                res.put("type", ImageInfoModule.parseMimeSubtype(download.module, options.outMimeType));
                download.callback.onSuccess(res);
                // Returning here keeps a success from falling through to the failure report.
                return;
            } catch (JSONException e) {
                FLog.e("ImageInfoModule", "getImageInfo assemble result exception!");
            }
        }
        download.callback.onFail(CallbackHandlerKt.apiFail(download.apiName, "image error!"));
    }
}
