/*
 * Wraps a request body to report upload progress. OkHttp's writeTo call routes every written chunk
 * through CountingSink, which adds its size to the shared ProgressModel and pushes that same
 * mutable instance to a BehaviorSubject, so late subscribers get the latest state. The subject
 * completes once the written count equals the total length.
 */
package com.baijiayun.network;

import androidx.annotation.NonNull;

import com.baijiayun.network.model.ProgressModel;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

  public final RequestBody requestBody;
  public ProgressModel progress;
  public final Subject<ProgressModel> progressSubject;

  public ProgressRequestBody(RequestBody requestBody) {
    progress = new ProgressModel();
    this.requestBody = requestBody;
    progressSubject = BehaviorSubject.create();
  }

  @Override
  public long contentLength() throws IOException {
    return requestBody.contentLength();
  }

  @Override
  public MediaType contentType() {
    return requestBody.contentType();
  }

  public Observable<ProgressModel> getProgressObservable() {
    return progressSubject;
  }

  @Override
  public void writeTo(@NonNull BufferedSink sink) throws IOException {
    // flush() pushes the last buffered bytes through CountingSink before writeTo returns; without
    // it the final chunk would go uncounted.
    BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
    requestBody.writeTo(bufferedSink);
    bufferedSink.flush();
  }

  /**
   * Declared as an inner class so it can update the outer body's progress and subject.
   */
  public class CountingSink extends ForwardingSink {
    public CountingSink(Sink delegate) {
      super(delegate);
    }

    @Override
    public void write(@NonNull Buffer source, long byteCount) throws IOException {
      progress.bytesWritten += byteCount;
      super.write(source, byteCount);
      // The total is filled lazily on the first write. An unknown length of -1 never equals
      // bytesWritten, so completion is then never signalled.
      if (progress.totalBytes == 0) {
        try {
          progress.totalBytes = contentLength();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      progressSubject.onNext(progress);
      if (progress.bytesWritten == progress.totalBytes) {
        progressSubject.onComplete();
      }
    }
  }
}
