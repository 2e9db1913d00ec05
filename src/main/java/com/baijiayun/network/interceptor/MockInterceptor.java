/*
 * An OkHttp interceptor that short-circuits requests carrying a "Mock" header whose value is
 * exactly "true". Such requests get a 200 JSON response built from the asset mock_response.json
 * and never reach the network. All other requests go through unchanged.
 */
package com.baijiayun.network.interceptor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockInterceptor implements Interceptor {

  public Context context;

  public MockInterceptor(Context context) {
    this.context = context;
  }

  private String readAsset(Context ctx, String assetName) throws IOException {
    // A missing asset makes open() throw IOException, which propagates out of intercept.
    InputStream is = ctx.getAssets().open(assetName);
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    try {
      StringBuilder stringBuilder = new StringBuilder();
      String line;
      // readLine drops line breaks, so the returned JSON is joined into one line. The stream is
      // closed before returning.
      while ((line = reader.readLine()) != null) {
        stringBuilder.append(line);
      }
      return stringBuilder.toString();
    } finally {
      reader.close();
    }
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    // The value is matched case-sensitively, so "TRUE" or "1" still goes to the real network.
    if ("true".equals(request.header("Mock"))) {
      // 1. 读取本地 fake json 文件
      String json = readAsset(context, "mock_response.json");

      // 2. 构造伪造的 Response
      return new Response.Builder()
          .request(request)
          .protocol(Protocol.HTTP_1_1)
          .code(200)
          .message("OK")
          .body(ResponseBody.create(MediaType.parse("application/json"), json))
          .build();
    }

    // 否则走真实网络
    return chain.proceed(request);
  }
}
