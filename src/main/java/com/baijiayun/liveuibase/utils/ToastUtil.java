package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.bjyutils.toast.ToastCompat;

/**
 * A short toast built in steps: the text is set first, then shown in the middle of the screen.
 */
public class ToastUtil {
    private final Context context;
    private CharSequence text;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public ToastUtil setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public void show() {
        // Nothing is shown without a text.
        if (text == null || text.length() == 0) {
            return;
        }
        ToastCompat.showToastCenter(context, text, Toast.LENGTH_SHORT);
    }
}
