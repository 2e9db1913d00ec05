/*
 * OkHttp callback for a remote getImageInfo request. It streams the response body into the
 * module's temp directory and posts ImageSuccessTask to the main-thread handler. Network failures
 * post ImageErrorTask instead. A non-2xx response fails the API directly on the OkHttp callback
 * thread.
 */
package com.syvonix.lib.applet.api.media;

import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.utils.HashUtils;
import com.syvonix.lib.applet.utils.HttpRequestUtil;
import com.syvonix.lib.applet.utils.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ImageDownloadCallback implements Callback {

    public final ICallback callback;
    public final String apiName;
    public final ImageInfoModule module;
    public final String url;

    public ImageDownloadCallback(ImageInfoModule module, ICallback os, String event, String url) {
        this.module = module;
        this.callback = os;
        this.apiName = event;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // getHandler and getMainHandler return the same main-looper handler, so both outcomes
        // reach the caller on the main thread.
        ImageInfoModule.getHandler(module).post(new ImageErrorTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        File target = null;
        try {
            // isSuccessful means a 2xx status; the response is closed here because its body is
            // never read.
            if (!response.isSuccessful()) {
                //图片下载出错
                response.close();
                callback.onFail(CallbackHandlerKt.apiFail(this.apiName, "image error!"));
                return;
            } else {
                // The name is tmp_ plus a hash of the URL plus a suffix taken from the response.
                // Downloading the same URL again writes to the same file and overwrites it.
                target = new File(ImageInfoModule.getTempDir(module), "tmp_" + HashUtils.hash(this.url) + HttpRequestUtil.getFileSuffix(response));
                if (!target.getParentFile().exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    target.getParentFile().mkdirs();
                }

                inputStream = response.body().byteStream();
                fos = new FileOutputStream(target);

                byte[] buffer = new byte[4096];
                int length;
                // read returns -1 at end of stream, which ends the copy; each chunk is up to 4096
                // bytes.
                while ((length = inputStream.read(buffer)) >= 0) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
            }
        } catch (IOException e) {
            // A partly written file is deleted on a write error. The success task below then sees
            // no file and reports failure, so the caller still gets an error.
            if (target != null && target.exists()) {
                //noinspection ResultOfMethodCallIgnored
                target.delete();
            }
        } finally {
            // Runs on every path, including the early return, so both streams are released.
            StreamUtil.closeQuietly(inputStream, fos);
        }

        final String path = target.getAbsolutePath();
        ImageInfoModule.getMainHandler(module).post(new ImageSuccessTask(this, target, path));
    }

}
