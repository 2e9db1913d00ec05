/*
 * Wraps a response body so download progress can be observed while it is consumed. The first call
 * to source() builds one buffered source over a counting ForwardingSource and caches it, so every
 * read goes through the same counter. The total length is captured when that source is created,
 * and progress is shared as one mutable ProgressModel replayed by a BehaviorSubject.
 */
package com.baijiayun.network;

import androidx.annotation.NonNull;

import com.baijiayun.network.model.ProgressModel;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and counts the bytes read into the shared ProgressModel. Each read is
 * also emitted on the progress subject, which completes at end of stream.
 */
public class ProgressResponseBody extends ResponseBody {
  public final ResponseBody responseBody;
  public BufferedSource bufferedSource;
  public ProgressModel progress;
  public final Subject<ProgressModel> progressSubject;

  public ProgressResponseBody(ResponseBody responseBody) {
    progress = new ProgressModel();
    this.responseBody = responseBody;
    progressSubject = BehaviorSubject.create();
  }

  @Override
  public long contentLength() {
    return responseBody.contentLength();
  }

  @Override
  public MediaType contentType() {
    return responseBody.contentType();
  }

  public Observable<ProgressModel> getProgressObservable() {
    return progressSubject;
  }

  @NonNull
  @Override
  public BufferedSource source() {
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(source(responseBody.source()));
    }
    return bufferedSource;
  }

  private Source source(Source source) {
    // Set once, when the source is first built. It is -1 if the server gave no length.
    progress.totalBytes = contentLength();
    return new ForwardingSource(source) {
      @Override
      public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // End of stream (-1) adds nothing and only completes the subject. For example, reads of
        // 8192 and then 100 bytes leave bytesWritten at 8292 and emit twice.
        progress.bytesWritten += bytesRead != -1 ? bytesRead : 0;
        if (bytesRead == -1) {
          progressSubject.onComplete();
        } else {
          progressSubject.onNext(progress);
        }
        return bytesRead;
      }
    };
  }
}
