// Stand-in for the image loader bundled with the live-class SDK: the loads of one context.
package com.baijiayun.glide;

import android.content.Context;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(this, url);
    }
}
