// Stand-in for the live-class SDK's HTTP logging interceptor (the SDK's network layer is not in
// the tree): logs each request's method, address and answer code.
package com.baijiayun.network.interceptor;

import com.baijiayun.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BJYHttpLoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtil.d("BJYHttp", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
