/*
 * Main-thread task posted when a remote image download fails; it reports "image error!" for the
 * download's API name.
 */
package com.syvonix.lib.applet.api.media;

import com.syvonix.lib.applet.api.CallbackHandlerKt;

class ImageErrorTask implements Runnable {

    public final ImageDownloadCallback download;

    public ImageErrorTask(ImageDownloadCallback download) {
        this.download = download;
    }

    @Override
    public void run() {
        download.callback.onFail(CallbackHandlerKt.apiFail(download.apiName, "image error!"));
    }
}
