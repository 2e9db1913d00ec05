// Stand-in for the image loader bundled with the live-class SDK (a relocated copy that is not
// here): with(context).load(url).into(imageView) fetches the image off the main thread and shows it.
package com.baijiayun.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
