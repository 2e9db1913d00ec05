/*
 * Answers requests that carry a Mock header of true locally instead of over the network. Such a
 * request gets a 200 JSON response whose body is the asset mock_response.json, read again for each
 * request. Any other request continues down the chain unchanged.
 */
package com.baijiayun.livecore.network.retrofit.interceptor;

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

    // 读取assets目录中的JSON文件
    public final String readAssetFile(Context context, String fileName) throws IOException {
        // The try-with-resources closes the reader, and with it this stream, even when reading
        // fails.
        InputStream is = context.getAssets().open(fileName);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so lines are joined with nothing between them: a
                // file with the lines "{", "\"a\":1" and "}" becomes {"a":1}.
                builder.append(line);
            }
            return builder.toString();
        }
    }

    public MockInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The match on the value is exact and case-sensitive, so "True" or a missing header goes
        // to the network.
        if ("true".equals(request.header("Mock"))) {
            String mockResponse = readAssetFile(context, "mock_response.json");
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), mockResponse))
                    .build();
        } else {
            return chain.proceed(request);
        }
    }
}
