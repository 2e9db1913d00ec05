/*
 * Joins the names into one spannable text in which each name carries its own clickable span
 * holding its index. The listener is read at tap time, so it may be set before or after
 * updateItems. For example, a tap on docs in root > docs > a reports level 1.
 */
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/** The folder path walked, as "a > b > c"; a tap on a folder name reports its level. */
public class DirRecordTextView extends AppCompatTextView {
    public interface OnItemClickListener {
        void onItemClick(int level);
    }

    private OnItemClickListener listener;

    public DirRecordTextView(Context context) {
        this(context, null);
    }

    public DirRecordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable spans respond to taps only when a link movement method is set.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateItems(List<String> names) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) text.append(" > ");
            // The start is taken after the separator, so only the name is clickable.
            int start = text.length();
            text.append(names.get(i));
            final int level = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Without a listener a tap does nothing.
                    if (listener != null) listener.onItemClick(level);
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
