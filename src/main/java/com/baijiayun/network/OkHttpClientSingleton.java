/*
 * Holds one OkHttpClient with default settings, built when the enum is first used, plus a
 * changeable success code that response parsing reads.
 */
package com.baijiayun.network;

import okhttp3.OkHttpClient;

public class OkHttpClientSingleton {

    /**
     * While it stays negative, LPGsonResponseBodyConverter skips its errNo check.
     */
    public static int CODE_SUCCESS = -1;


    public static OkHttpClient getInstance(){
        return SingletonEnum.INSTANCE.getClient();
    }


    public enum SingletonEnum{
         INSTANCE;

        public final OkHttpClient client;

        SingletonEnum () {
            client = new OkHttpClient.Builder().build();
        }

        public final OkHttpClient getClient(){
            return client;
        }
    }

}
