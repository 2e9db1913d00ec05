/*
 * Caps the text a field can hold at maxLength UTF-16 chars. Android calls filter for each pending
 * edit, and filter works out how much room is left once the replaced range is removed. With no
 * room it shows a toast and inserts nothing; otherwise it keeps the insert whole or trims it
 * without splitting a surrogate pair.
 */
package com.baijiayun.liveuibase.chat;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.liveuibase.R;

/**
 * 限制输入最大字符长度，支持emoji
 */
public class LengthFilter implements InputFilter {

    public final int maxLength;
    public Context context;
    public String tip;

    public LengthFilter(Context context, int max) {
        this.context = context;
        maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source,
                               int sourcestart, int sourceend,
                               Spanned dest, int destStart, int destEnd) {
        // Room left after the replaced range is dropped; e.g. max 10, dest length 8 with destStart
        // 2 and destEnd 4 gives keep = 10 - (8 - 2) = 4.
        int keep = maxLength - (dest.length() - (destEnd - destStart));
        if (keep <= 0) {
            // A tip set through setTip replaces the default message, which is formatted with
            // maxLength.
            if (TextUtils.isEmpty(tip)) {
                ToastCompat.showToast(context, context.getString(R.string.chat_input_text_beyond_tips, maxLength), Toast.LENGTH_SHORT);
            } else {
                ToastCompat.showToast(context, tip, Toast.LENGTH_SHORT);
            }
            return "";
        } else if (keep >= sourceend - sourcestart) {
            /*
                keep >= sourceend - sourcestart
                - sourcestart：新增长度起始
                - sourceend : 新增长度终止
                新增长度小于最大长度，不作任何处理，系统自动插入新增内容
             */
            return null; // keep original
        } else {
            // End index in source for a partial insert; e.g. sourcestart 2 and keep 3 give result
            // 5, so chars 2..4 are kept.
            int result = keep + sourcestart;
            // 不截断在代理对中间
            if (Character.isHighSurrogate(source.charAt(result - 1))) {
                --result;
                // Stepping back leaves nothing when keep was 1 and the first char is a high
                // surrogate, so the whole insert is dropped.
                if (result == sourcestart) {
                    return "";
                }
            }
            return source.subSequence(sourcestart, result);
        }
    }

    public int getMax() {
        return maxLength;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


}
