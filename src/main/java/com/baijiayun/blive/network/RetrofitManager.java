/*
 * Provides a lazily built ApiService whose base URL comes from BLiveConstants.getHostUrl for the
 * static deployType. deployType is read only when a manager is constructed, so it must be set
 * before the first getApiService call or after destroy. Two static fields point at the manager:
 * the outer instance used by getApiService and the holder's instance filled by getOrCreate.
 * destroy clears both, so the next call builds a fresh client.
 */
package com.baijiayun.blive.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    // 缺省配置地址
    public static int deployType = 0;

    public static RetrofitManager instance;

    public static final int TIMEOUT_SECONDS = 10;

    /**
     * Private so that managers come only from SingletonHolder. The OkHttp client is built first
     * because initRetrofit passes it to the builder.
     */
    private RetrofitManager() {
        initOkHttpClient();
        initRetrofit();
    }

    public OkHttpClient okHttpClient;

    public Retrofit retrofit;

    public ApiService apiService;

    public static void destroy() {
        // If only the holder was filled, through getRetrofitManager, the outer instance is null
        // and this leaves the holder's manager in place.
        if (instance != null) {
            SingletonHolder.release();
            instance = null;
        }
    }

    /**
     * On first use this adopts whatever manager the holder already has, creating one if needed.
     */
    public static ApiService getApiService() {
        if (null == instance) {
            instance = getRetrofitManager();
        }
        return instance.apiService;
    }

    public static class SingletonHolder {
        public static RetrofitManager instance;

        /**
         * Builds the manager, and with it the HTTP client and service, only on the first call
         * after a release.
         */
        public static RetrofitManager getOrCreate() {
            if (instance == null) {
                instance = new RetrofitManager();
            }

            return instance;
        }

        public static RetrofitManager get() {
            return getOrCreate();
        }

        public static void release() {
            clear();
        }

        public static void clear() {
            if (instance != null) {
                instance = null;
            }
        }
    }

    public static RetrofitManager getRetrofitManager() {
        return SingletonHolder.get();
    }

    public final void initOkHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public final void initRetrofit() {
        String baseUrl = BLiveConstants.getHostUrl(deployType);

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        apiService = retrofit.create(ApiService.class);
    }
}
