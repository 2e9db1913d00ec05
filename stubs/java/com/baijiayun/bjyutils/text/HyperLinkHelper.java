// Stand-in for the live-class SDK's link helper (its utilities are not in the tree): makes the
// web addresses in a text view's text tappable.
package com.baijiayun.bjyutils.text;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class HyperLinkHelper {
    public static void applyUrlSpan(TextView textView) {
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        // The mask is applied when the text is set.
        textView.setText(textView.getText());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Makes the web addresses in [spannable] tappable, each tap handed to [listener] with its address. */
    public static void setClickListener(Spannable spannable, Function2<View, String, Unit> listener) {
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            String url = span.getURL();
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.invoke(widget, url);
                }
            }, start, end, flags);
        }
    }
}
