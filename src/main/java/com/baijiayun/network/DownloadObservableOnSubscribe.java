/*
 * Copies a Retrofit response body into a file and emits cumulative progress to an RxJava emitter.
 * subscribe runs the call synchronously on the subscribing thread and reads the body in chunks of
 * up to 8192 bytes. It emits a progress model after each chunk. Disposal sets a flag that stops
 * the copy loop between chunks. Failures become an HttpException with the download error code,
 * unless the emitter was already disposed.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.ProgressModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 文件下载的Observable
 */

public class DownloadObservableOnSubscribe implements ObservableOnSubscribe<ProgressModel> {

    /**
     * Set to true when the subscription is disposed.
     */
    public boolean disposed;

    public Call<ResponseBody> call;

    public File file;

    public DownloadObservableOnSubscribe(Call<ResponseBody> call, File file) {
        this.call = call;
        this.file = file;
    }

    @Override
    public void subscribe(ObservableEmitter<ProgressModel> emitter) throws Exception {
        // Registering this ties downstream disposal to the disposed flag.
        emitter.setDisposable(new Disposable() {
            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        });
        Source source = null;
        BufferedSink bufferedSink = null;
        try {
            Response<ResponseBody> response = call.execute();
            ResponseBody body = response.body();

            source = body.source();
            bufferedSink = Okio.buffer(Okio.sink(file));

            // OkHttp reports -1 when the length is unknown, so progress totals can be -1 while
            // copying.
            long total = body.contentLength();

            long current = 0;
            long len;
            Buffer sink = new Buffer();
            // Disposal is only noticed between reads, so a read already under way still finishes.
            // After the loop exits, onComplete is still called.
            while (!emitter.isDisposed() && (len = source.read(sink, 8192)) != -1) {
                bufferedSink.write(sink, len);
                current += len;
                // Example: for a 20000-byte body with full reads, the events are 8192/20000,
                // 16384/20000 and 20000/20000. Reads may return fewer bytes than 8192.
                emitter.onNext(new ProgressModel(current, total));
            }
            bufferedSink.flush();
            // With an unknown length, one last event reports current as both values, so consumers
            // can see the copy finished.
            if (total == -1) {
                emitter.onNext(new ProgressModel(current, current));
            }
            emitter.onComplete();
        } catch (Exception e) {
            // A disposed emitter does not deliver errors, so the exception is printed instead.
            if (!emitter.isDisposed()) {
                emitter.onError(new HttpException(HttpException.CODE_ERROR_DOWNLOAD_FILE, e.getMessage()));
            } else {
                e.printStackTrace();
            }
        } finally {
            // Both streams are closed whether the copy finished, failed or stopped on disposal.
            if (source != null) {
                source.close();
            }
            if (bufferedSink != null) {
                bufferedSink.close();
            }
        }
    }
}
