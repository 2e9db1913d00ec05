/*
 * Builds OkHttp requests and request bodies for the network layer. Every request factory ends in
 * buildRequestWithQuery, which adds a GET query string, an optional max-age cache directive and
 * headers. The body factories produce form-encoded, JSON, text or multipart payloads, and
 * createProgressRequestBody wraps a multipart body so upload bytes can be observed. md5Hex and
 * escapeNonAscii are standalone string helpers; escapeNonAscii is applied to User-Agent values.
 * The class keeps no mutable state; only the MediaType constants are shared across calls.
 */
package com.baijiayun.network;

import android.net.Uri;
import android.text.TextUtils;

import com.baijiayun.network.model.ProgressModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Call;

public class OkHttpHelper {
  public static final MediaType MEDIA_TYPE_MARKDOWN
      = MediaType.parse("text/x-markdown; charset=utf-8");
  public static final MediaType MEDIA_TYPE_JSON
      = MediaType.parse("application/json; charset=utf-8");
  public static final MediaType MEDIA_TYPE_IMAGE
          = MediaType.parse("image/*");
  public static final MediaType MEDIA_TYPE_AUDIO
          = MediaType.parse("audio/*");
  public static final MediaType MEDIA_TYPE_STREAM
          = MediaType.parse("application/octet-stream");

  /**
   * The params map is passed on as request headers, not as query parameters, so for GET the URL
   * only gets its trailing separator.
   */
  public static Request buildRequest(HttpMethod method, RequestBody body, String url, int cacheTime, Map<String, String> params) {
    return OkHttpHelper.buildRequestWithQuery(method, body, url, cacheTime, null, params);
  }

  /**
   * Query parameters are appended to the URL only for GET, so for any other method the queryString
   * map is ignored. Keys are appended as given; values are URL encoded.
   */
  public static Request buildRequestWithQuery(HttpMethod method, RequestBody body, String url, int cacheTime, Map<String, String> queryString, Map<String, String> requestHeaders) {
    // A null or empty URL is rejected here, before OkHttp parses it.
    if (TextUtils.isEmpty(url)) {
      throw new IllegalArgumentException("url is empty!!");
    }
    StringBuilder urlWithQuery = new StringBuilder(url);
    // Methods are compared by their string form, so any method other than GET skips the
    // query-string step entirely.
    if (HttpMethod.GET.getMethod().equals(method.getMethod())) {
      if (urlWithQuery.indexOf("?") == -1) {
        urlWithQuery.append("?");
      } else if (urlWithQuery.charAt(urlWithQuery.length() - 1) != '?'
          && urlWithQuery.charAt(urlWithQuery.length() - 1) != '&') {
        urlWithQuery.append("&");
      }
      if (queryString != null) {
        for (String s : queryString.keySet()) {
          String v = queryString.get(s);
          urlWithQuery.append(s);
          urlWithQuery.append("=");
          urlWithQuery.append(Uri.encode(v));
          urlWithQuery.append("&");
        }
      }
    }
    Request.Builder builder = new Request.Builder();
    // OkHttp requires a null body for GET and a non-null body for POST, so callers must match body
    // to method.
    builder.method(method.getMethod(), body);
    builder.url(urlWithQuery.toString());
    // cacheTime is in seconds, so 60 produces "Cache-Control: max-age=60"; zero or a negative
    // value adds no cache directive.
    if (cacheTime > 0) {
      CacheControl cacheControl = new CacheControl.Builder()
          .maxAge(cacheTime, TimeUnit.SECONDS)
          .build();
      builder.cacheControl(cacheControl);
    }
    if (requestHeaders != null && !requestHeaders.isEmpty()) {
      for (String s : requestHeaders.keySet()) {
        String h = requestHeaders.get(s);
        // Only User-Agent is escaped, because OkHttp rejects header values that contain control or
        // non-ASCII characters; other headers are added exactly as given.
        if ("User-Agent".equals(s)) {
          h = escapeNonAscii(h);
        }
        builder.addHeader(s, h);
      }
    }
    return builder.build();
  }

  /**
   * All text fields come first, then one part per file, all under the same field name fk.
   * mediaTypes is matched to files by index, so it needs at least files.size() entries or get(i)
   * throws.
   */
  public static RequestBody batchUploadFileForm(Map<String, String> kv, String fk, List<File> files, List<MediaType> mediaTypes) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    if (kv != null && !kv.isEmpty()) {
      for (String s : kv.keySet()) {
        builder.addFormDataPart(s, kv.get(s));
      }
    }
    if (files != null && files.size() > 0) {
      for (int i = 0; i < files.size(); i++) {
        File f = files.get(i);
        RequestBody requestBody = RequestBody.create(mediaTypes.get(i), f);
        builder.addFormDataPart(fk, f.getName(), requestBody);
      }
    }
    return builder.build();
  }

  public static String escapeNonAscii(String str) {
    StringBuilder retStr = new StringBuilder();
    int len = str.length();
    for (int i = 0; i < len; i++) {
      char c = str.charAt(i);
      // Keeps only 0x20 through 0x7E. Tabs, other control characters, DEL and everything above it
      // are escaped.
      if (c > '\u001f' && c < '\u007f') {
        retStr.append(c);
      } else {
        // Works per UTF-16 char, so a character outside the BMP becomes two escapes, one for each
        // surrogate.
        retStr.append(String.format("\\u%04x", Integer.valueOf(c)));
      }
    }
    return retStr.toString();
  }

  public static RequestBody createMultiRequestBody(Map<String, String> kv, String fk, File file, MediaType mediaType) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    if (kv != null && !kv.isEmpty()) {
      for (String s : kv.keySet()) {
        builder.addFormDataPart(s, kv.get(s));
      }
    }
    // The file part needs both a non-empty field name and a file. With no text fields and no file,
    // OkHttp's build() throws because a multipart body needs at least one part.
    if (!TextUtils.isEmpty(fk) && file != null) {
      RequestBody requestBody = RequestBody.create(mediaType, file);
      builder.addFormDataPart(fk, file.getName(), requestBody);
    }
    builder.setType(MultipartBody.FORM);
    return builder.build();
  }

  /**
   * Upload progress is published through the wrapper's observable as OkHttp writes the body.
   */
  public static ProgressRequestBody createProgressRequestBody(final Map<String, String> kv, final String fk, final File file, final MediaType mediaType) {
    RequestBody requestBody = createMultiRequestBody(kv, fk, file, mediaType);
    return new ProgressRequestBody(requestBody);
  }

  public static RequestBody createWithFormEncode(Map<String, String> kv) {
    if (kv == null || kv.isEmpty()) {
      throw new IllegalArgumentException("kv is empty!");
    }
    // FormBody URL-encodes keys and values itself, so callers pass them raw.
    FormBody.Builder formBuilder = new FormBody.Builder();
    for (String s : kv.keySet()) {
      formBuilder.add(s, kv.get(s));
    }
    return formBuilder.build();
  }

  public static RequestBody createWithJson(String json) {
    return RequestBody.create(MEDIA_TYPE_JSON, json);
  }

  public static RequestBody createWithMultiForm(Map<String, String> kv, Map<String, File> kf, Map<String, MediaType> mediaTypes) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    if (kv != null && !kv.isEmpty()) {
      for (String s : kv.keySet()) {
        builder.addFormDataPart(s, kv.get(s));
      }
    }
    if (kf != null && kf.size() > 0) {
      for (Map.Entry<String, File> entry : kf.entrySet()) {
        File f = entry.getValue();
        // Each file's media type is looked up under the file's own key. mediaTypes must be
        // non-null whenever kf has entries.
        RequestBody requestBody = RequestBody.create(mediaTypes.get(entry.getKey()), f);
        builder.addFormDataPart(entry.getKey(), f.getName(), requestBody);
      }
    }
    builder.setType(MultipartBody.FORM);
    return builder.build();
  }

  public static RequestBody createWithMultiForm(Map<String, String> kv, String fk, File file, MediaType mediaType) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    if (kv != null && !kv.isEmpty()) {
      for (String s : kv.keySet()) {
        builder.addFormDataPart(s, kv.get(s));
      }
    }
    if (!TextUtils.isEmpty(fk) && file != null) {
      RequestBody requestBody = RequestBody.create(mediaType, file);
      builder.addFormDataPart(fk, file.getName(), requestBody);
    }
    builder.setType(MultipartBody.FORM);
    return builder.build();
  }

  public static RequestBody createWithString(String text) {
    // Plain text goes out labelled with the markdown media type.
    return RequestBody.create(MEDIA_TYPE_MARKDOWN, text);
  }

  public static Observable<ProgressModel> getObservableOfDownloadProgress(Call<ResponseBody> call, File file) {
    // Observable.create runs DownloadObservableOnSubscribe only when a subscriber arrives, and
    // subscribeOn moves that work onto the io scheduler.
    return Observable.create(new DownloadObservableOnSubscribe(call, file)).subscribeOn(Schedulers.io());
  }

  /**
   * 用MD5算法定义摘要
   *
   * @param str 需要计算摘要的字符串
   * @return 十六进制的摘要字符串
   */
  public static String md5Hex(String str) {
    try {
      // MD5 and UTF-8 are both required on every Java platform, so the catch is treated as
      // impossible and rethrown as AssertionError.
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] md5Bytes = md.digest(str.getBytes("UTF-8"));

      // Yields 32 lowercase hex characters, two for each of the 16 digest bytes.
      return ByteString.of(md5Bytes).hex();
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  public static Request newGetCall(String url) {
    // No query map, no headers and no caching, but buildRequestWithQuery still appends '?' or '&'
    // to the URL.
    return newGetCall(url, null, null, 0);
  }

  public static Request newPostCall(String url, RequestBody requestBody) {
    return newPostCall(url, requestBody, null);
  }

  public static Request newGetCall(String url, Map<String, String> queryString) {
    return newGetCall(url, queryString, null, 0);
  }

  public static Request newPostCall(String url, RequestBody requestBody, Map<String, String> header) {
    // POST requests never get a cache directive or query string; the map becomes the headers.
    return OkHttpHelper.buildRequest(HttpMethod.POST, requestBody, url, 0, header);
  }

  public static Request newGetCall(String url, Map<String, String> queryString, Map<String, String> requestHeaders) {
    return OkHttpHelper.newGetCall(url, queryString, requestHeaders, 0);
  }

  public static Request newGetCall(String url, Map<String, String> queryString, Map<String, String> requestHeaders, int cacheTime) {
    return OkHttpHelper.buildRequestWithQuery(HttpMethod.GET, null, url, cacheTime, queryString, requestHeaders);
  }
}
