/*
 * Reports each OkHttp exchange to Stetho's NetworkEventReporter. intercept takes a request id and,
 * while the reporter is enabled, reports the outgoing request through RequestCapture, whose body()
 * copies the request body into a RequestBodyHelper. It then proceeds down the chain and reports
 * either the failure or the response headers through RequestInfo. Finally it swaps in a
 * RecordingResponseBody, so the reporter sees the response bytes as the caller reads them.
 * isEnabled is checked separately at each stage. The interceptor needs chain.connection(), so it
 * has to run as a network interceptor.
 */
package com.syvonix.lib.applet.devtools;

import com.facebook.stetho.inspector.network.DefaultResponseHandler;
import com.facebook.stetho.inspector.network.NetworkEventReporter;
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl;
import com.facebook.stetho.inspector.network.RequestBodyHelper;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

/**
 * An OkHttp Interceptor which captures requests and responses and reports them to the network reporter.
 */
public class NetworkInterceptor implements Interceptor {

    /**
     * Taken once from the shared reporter at construction and used for every request.
     */
    public final NetworkEventReporter reporter;

    public NetworkInterceptor() {
        reporter = NetworkEventReporterImpl.get();
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        // An id is taken for every request, whether reporting is enabled or not, and it links all
        // events of this exchange.
        String requestId = reporter.nextRequestId();
        Request request = chain.request();

        RequestBodyHelper recorder = null;
        if (reporter.isEnabled()) {
            // The recorder exists only if reporting was enabled when the request was sent;
            // otherwise it stays null and the data-sent step below is skipped.
            recorder = new RequestBodyHelper(reporter, requestId);
            RequestCapture requestCapture = new RequestCapture(requestId, request, recorder);
            reporter.requestWillBeSent(requestCapture);
        }

        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is reported under the same id, then the original exception is rethrown
            // so the caller sees no difference.
            if (reporter.isEnabled()){
                reporter.httpExchangeFailed(requestId, e.toString());
            }
            throw e;
        }

        if (reporter.isEnabled()) {
            // The recorder has a body only if the reporter called RequestCapture.body(), which
            // writes into it through createBodySink.
            if (recorder != null && recorder.hasBody()) {
                // Flush the captured request body before the response is processed.
                recorder.reportDataSent();
            }

            Connection connection = chain.connection();
            if (connection == null) {
                throw new IllegalStateException("No connection associated with this request; did " +
                        "you use addInterceptor instead of addNetworkInterceptor?");
            }
            reporter.responseHeadersReceived(new RequestInfo(requestId, request, response, connection));

            ResponseBody body = response.body();

            MediaType mediaType = null;
            InputStream responseStream = null;
            // For a response without a body, the content type and stream stay null and are passed
            // to the reporter as null.
            if (body != null) {
                mediaType = body.contentType();
                responseStream = body.byteStream();
            }
            String contentType = mediaType != null ? mediaType.toString() : null;
            String contentEncoding = response.header("Content-Encoding");

            // The raw stream goes to the reporter together with its content type and
            // Content-Encoding so it can interpret the bytes; a null result means the response is
            // returned untouched.
            InputStream loggingStream = reporter.interpretResponseStream(requestId, contentType, contentEncoding, responseStream, new DefaultResponseHandler(reporter, requestId));
            if (loggingStream != null) {
                // We need to replace the response with a new one which has the tapping
                // instrumentation.
                return response.newBuilder().body(new RecordingResponseBody(body, loggingStream)).build();
            }
        }

        return response;
    }

    /**
     * OkHttp ResponseBody which returns a tapped response body stream.
     */
    public static class RecordingResponseBody extends ResponseBody {

        /**
         * The delegate supplies only the content type and length; all bytes come from the tapped
         * stream, so reading this body is what feeds the reporter.
         */
        public final ResponseBody delegate;
        public final BufferedSource bufferedSource;

        public RecordingResponseBody(ResponseBody delegate, InputStream tappedInputStream) {
            this.delegate = delegate;

            // The buffered source is built once, and source() returns that same instance on every
            // call, so the body can be consumed only once.
            BufferedSource tappedBufferedSource = Okio.buffer(Okio.source(tappedInputStream));
            this.bufferedSource = tappedBufferedSource;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            return bufferedSource;
        }
    }

    /**
     * OkHttp Request capture for the network reporter.
     */
    public static class RequestCapture implements NetworkEventReporter.InspectorRequest {

        public final String requestId;
        public final Request request;
        /**
         * The recorder created in intercept; body() writes the captured request bytes into it.
         */
        public RequestBodyHelper buffer;

        public RequestCapture(String requestId, Request request, RequestBodyHelper buffer) {
            this.requestId = requestId;
            this.request = request;
            this.buffer = buffer;
        }

        @Override
        public String id() {
            return requestId;
        }

        @Override
        public String url() {
            return request.url().toString();
        }

        @Override
        public String method() {
            return request.method();
        }

        @Override
        public int headerCount() {
            return request.headers().size();
        }

        @Override
        public String headerName(int i) {
            return request.headers().name(i);
        }

        @Override
        public String headerValue(int i) {
            return request.headers().value(i);
        }

        @Nullable
        @Override
        public String firstHeaderValue(String firstValueName) {
            // OkHttp's Request.header returns one value for the name (the last one when it is
            // repeated), or null if it is absent.
            return request.header(firstValueName);
        }

        @Nullable
        @Override
        public byte[] body() throws IOException {
            RequestBody body = request.body();
            // Requests without a body, such as a plain GET, report a null body.
            if (body == null) {
                return null;
            }

            // The request body is serialized into the recorder's sink, with the request's
            // Content-Encoding passed along. The sink is closed in finally so the captured stream
            // is completed even if writeTo throws, and only then is getDisplayBody read.
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(buffer.createBodySink(firstHeaderValue("Content-Encoding"))));
            try {
                body.writeTo(bufferedSink);
            } finally {
                bufferedSink.close();
            }

            return buffer.getDisplayBody();
        }

        @Override
        public String friendlyName() {
            return null;
        }

        @Nullable
        @Override
        public Integer friendlyNameExtra() {
            return null;
        }
    }

    /**
     * OkHttp Response bridge for the network reporter.
     */
    public static class RequestInfo implements NetworkEventReporter.InspectorResponse {

        public final String requestId;
        public final Request request;
        public final Response response;

        @Nullable
        public final Connection connection;

        /**
         * intercept always passes a non-null connection, but this class also accepts null.
         */
        public RequestInfo(String requestId, Request request, Response response, @Nullable Connection connection) {
            this.requestId = requestId;
            this.request = request;
            this.response = response;
            this.connection = connection;
        }

        @Override
        public int connectionId() {
            // Returns 0 when there is no connection; otherwise the Connection's hashCode serves as
            // the id, so exchanges on the same Connection object report the same id.
            if (connection == null) {
                return 0;
            }
            return connection.hashCode();
        }

        @Override
        public String url() {
            return request.url().toString();
        }

        @Override
        public String requestId() {
            return requestId;
        }

        @Override
        public boolean connectionReused() {
            return false;
        }

        @Override
        public boolean fromDiskCache() {
            // OkHttp sets cacheResponse when the cache served or validated the response, and that
            // case is reported as coming from the disk cache.
            return response.cacheResponse() != null;
        }

        @Override
        public int statusCode() {
            return response.code();
        }

        @Override
        public String reasonPhrase() {
            return response.message();
        }

        @Override
        public int headerCount() {
            return response.headers().size();
        }

        @Override
        public String headerName(int i) {
            return response.headers().name(i);
        }

        @Override
        public String headerValue(int i) {
            return response.headers().value(i);
        }

        @Nullable
        @Override
        public String firstHeaderValue(String firstValueName) {
            return response.header(firstValueName);
        }


    }
}
